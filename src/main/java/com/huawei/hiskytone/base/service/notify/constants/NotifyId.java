/*
 * An empty final class with no fields or methods.
 */
package com.huawei.hiskytone.base.service.notify.constants;

public final class NotifyId {
}
