/*
 * Header contract with no members beyond those it inherits.
 */
package com.huawei.hicloud.widget.layout.refresh.api;

public interface RefreshHeader extends RefreshInternal{
}
