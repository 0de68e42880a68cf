/*
 * Declares an empty, final, public class with no fields, methods or behaviour.
 */
package com.huawei.hms.network.networkkit.api;

public final class ApiPlaceholder2 {
}
