/*
 * Declares an empty public class with no fields or methods.
 */
package com.huawei.hiskytone.logic.wlan;

public class HwSecurityPhoneCode {
}
