/*
 * Declares a checked exception type with only the default constructor.
 */
package com.huawei.oversea.pay.server.http.nsphelper;

public class NSPException extends Exception {
}
