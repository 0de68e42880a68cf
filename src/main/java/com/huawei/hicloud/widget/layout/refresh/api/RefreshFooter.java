/*
 * Footer contract that adds a no-more-data toggle returning a boolean.
 */
package com.huawei.hicloud.widget.layout.refresh.api;

public interface RefreshFooter extends RefreshInternal{
    boolean setNoMoreData(boolean noMoreData);
}
