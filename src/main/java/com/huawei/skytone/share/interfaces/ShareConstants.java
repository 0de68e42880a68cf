/*
 * Empty interface that declares no constants or methods.
 */
package com.huawei.skytone.share.interfaces;

public interface ShareConstants {
}
