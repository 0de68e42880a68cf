/*
 * Declares an empty, non-final class with no fields or methods.
 */
package com.huawei.hms.network.networkkit.api;

public class EmptyStubB {
}
