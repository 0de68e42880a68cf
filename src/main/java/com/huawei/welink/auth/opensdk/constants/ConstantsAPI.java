/*
 * Declares an interface with no members, so it holds no constants.
 */
package com.huawei.welink.auth.opensdk.constants;

public interface ConstantsAPI {
}
