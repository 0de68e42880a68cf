/*
 * Empty public class with no fields, methods or state.
 */
package com.huawei.cloudwifi.report.code;

public class OkDetail {
}
