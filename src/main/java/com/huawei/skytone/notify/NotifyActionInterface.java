/*
 * Declares an empty public interface with no methods in this package.
 */
package com.huawei.skytone.notify;

public interface NotifyActionInterface
{
}
