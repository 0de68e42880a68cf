/*
 * Declares an abstract class with no declared fields or methods.
 */
package com.huawei.hiskytone.base.service.permission;

public abstract class ResultCode {
}
