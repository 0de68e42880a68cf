package com.huawei.skytone.scaffold.annotation.log.encode;

/**
 * 编码类型扩展
 */
public enum EncodeType {

    /** 不编码 */
    NONE,
    /** BASE64编码 */
    BASE64,
    /** URL编码 */
    URL,
    /**
     * Encoding type with no description here; encoders are looked up by this constant.
     */
    WB;
}
