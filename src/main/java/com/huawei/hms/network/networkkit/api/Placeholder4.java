/*
 * Empty final class with no members, so nothing here runs or holds state.
 */
package com.huawei.hms.network.networkkit.api;

public final class Placeholder4 {
}
