/*
 * An empty class with no fields or methods, carrying no state.
 */
package com.huawei.skytone.location;

public class FusedLocation {
}
