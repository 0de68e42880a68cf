/*
 * Stand-in for ReportOption of Huawei wisesecurity kfs/ucs (com.huawei.wisesecurity.ucs.common.report), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.wisesecurity.ucs.common.report;

public class ReportOption {
    public static final int REPORT_NORMAL = 0;
}
