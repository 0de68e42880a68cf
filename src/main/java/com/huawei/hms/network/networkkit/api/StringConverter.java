/*
 * Single-method contract that maps one string to another and can be used as a lambda.
 */
package com.huawei.hms.network.networkkit.api;

public interface StringConverter
{
    String convert(String value);
}
