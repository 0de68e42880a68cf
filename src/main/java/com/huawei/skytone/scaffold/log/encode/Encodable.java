package com.huawei.skytone.scaffold.log.encode;

/**
 * Encodes and decodes string field values; extra arguments are encoder-specific inputs.
 */
public interface Encodable {
    /**
     * 对字符串参数值进行编码<br>
     *
     * @param value 待编码的字符串参数值
     * @param args 编码器入参
     * @return 编码结果
     */
    String encode(String value, String... args);

    /**
     * 对字符串参数值进行解码<br>
     *
     * @param value 待解码的字符串参数值
     * @param args 编码器入参
     * @return 解码结果
     */
    String decode(String value, String... args);
}
