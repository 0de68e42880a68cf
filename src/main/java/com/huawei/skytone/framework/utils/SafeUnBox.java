/*
 * Declares an empty, deprecated, package-private class with no members.
 */
package com.huawei.skytone.framework.utils;

@Deprecated
class SafeUnBox {
}
