/*
 * Represents the CHR event type by storing its own integer code and label, reporting the code as a
 * decimal string through getName. It provides one shared constant for telephony records.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.chr;

import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

/**
 * CHR事件类型
 */
public class ChrTypeTelephonyType extends NameValuePair {

    private static final long serialVersionUID = -181438171414543834L;

    private final int type;

    private final String value;

    public ChrTypeTelephonyType(int type, String value) {
        this.type = type;
        this.value = value;
    }

    @Override
    public String getName() {
        // For CHR_TELEPHONY_TYPE this yields "1".
        return String.valueOf(type);
    }

    @Override
    public String getValue() {
        return value;
    }

    /**
     * CHR 日志记录
     */
    public static final ChrTypeTelephonyType CHR_TELEPHONY_TYPE =
            new ChrTypeTelephonyType(1, "CHR 日志记录");
}
