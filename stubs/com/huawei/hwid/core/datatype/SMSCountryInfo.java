/*
 * Stand-in for SMSCountryInfo of Huawei ID SDK (com.huawei.hwid.core.datatype), outside code that no
 * Maven registry serves: a country of the SMS country list, with the calling code PhoneNumInfo reads.
 */
package com.huawei.hwid.core.datatype;

public class SMSCountryInfo {
    private String callingCode;

    public SMSCountryInfo(String callingCode) {
        this.callingCode = callingCode;
    }

    public String getCallingCode() {
        return callingCode;
    }
}
