/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.huawei.hms.network.networkkit.api;

public final class ApiDefaults {}
