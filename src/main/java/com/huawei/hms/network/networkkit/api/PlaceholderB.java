/*
 * Empty final class with no fields or methods; it carries no behavior.
 */
package com.huawei.hms.network.networkkit.api;

public final class PlaceholderB {
}
