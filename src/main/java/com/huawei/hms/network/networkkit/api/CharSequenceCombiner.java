package com.huawei.hms.network.networkkit.api;

/**
 * 字符序列组合器接口<br>
 * 用于将输入的两个字符序列组合成指定类型的结果对象
 *
 */
public interface CharSequenceCombiner<R> {

    /**
     * 组合两个字符序列组成成指定类型
     * @param first 第一个字符序列
     * @param second 第二个字符序列
     * @return 指定类型实例
     */
    R combine(CharSequence first, CharSequence second);
}
