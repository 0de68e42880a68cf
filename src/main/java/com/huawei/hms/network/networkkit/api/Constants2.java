/*
 * A final class that declares no members.
 */
package com.huawei.hms.network.networkkit.api;

public final class Constants2 {
}
