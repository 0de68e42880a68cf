/*
 * Declares an empty public dispatcher class with no fields or behavior.
 */
package com.huawei.hicloud.report.file;

public class FileDispatcher {
}
