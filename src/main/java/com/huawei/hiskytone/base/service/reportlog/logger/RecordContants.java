/*
 * Empty final class with no members.
 */
package com.huawei.hiskytone.base.service.reportlog.logger;

public final class RecordContants {
}
