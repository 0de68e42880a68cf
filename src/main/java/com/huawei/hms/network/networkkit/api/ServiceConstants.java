/*
 * An empty final class; it declares no constants, fields or methods.
 */
package com.huawei.hms.network.networkkit.api;

public final class ServiceConstants {}
