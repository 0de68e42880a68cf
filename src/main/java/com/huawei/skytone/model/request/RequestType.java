/*
 * Empty marker interface; it declares no members to implement.
 */
package com.huawei.skytone.model.request;

public interface RequestType {
}
