/*
 * Has only a private constructor and no members, so no other class can create an instance.
 */
package com.huawei.android.vsim.model;

public final class CountryChangedInfo {
    private CountryChangedInfo() {
    }
}
