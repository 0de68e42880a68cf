/*
 * Declares no members and holds no constants.
 */
package com.huawei.hiskytone.base.service.reportlog.core.common;

public class ReportConstants {
}
