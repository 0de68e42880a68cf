/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package com.huawei.hiskytone.logic.sitekit.server.message;

public final class SiteKitReturnCode {}
