package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import java.util.Optional;

public class StatusCheckUtils {
    /**
     * 判断DeepLink中的渠道值(channel)是否有效
     *
     * @param deepLink DeepLink对象，包含了渠道值
     * @return 如果渠道值为"1"或"2"，则返回true，否则返回false
     */
    public static boolean isAllowedStatus(DeepLink deepLink) {
        // A null link or a null channel yields false.
        return Optional.ofNullable(deepLink) // 使用Optional包装DeepLink对象，以处理可能的null值情况
                .map(DeepLink::getChannel) // 提取渠道值
                .map(StatusCheckUtils::isOneOrTwo) // 检查渠道值是否为"1"或"2"
                .orElse(Boolean.FALSE); // 如果DeepLink为null或渠道值无效，则返回false
    }

    /**
     * 判断DeepLink对象中的channel值是否为"4"
     *
     * @param deepLink DeepLink对象，包含了渠道信息
     * @return 如果channel为"4"，则返回true，否则返回false
     */
    public static boolean isStatusFour(DeepLink deepLink) {
        // 使用Optional类来避免空指针异常
        return Optional.ofNullable(deepLink) // 将deepLink包装为Optional对象
                .map(DeepLink::getChannel) // 提取channel值
                .map("4"::equals) // 将channel值与"4"比较
                .orElse(Boolean.FALSE); // 如果channel为null，默认值为false
    }

    /**
     * 判断渠道值是否为"1"或"2"。
     *
     * @param channel 渠道值，待检查的字符串。
     * @return 如果渠道值为"1"或"2"，则返回true，否则返回false。
     */
    private static Boolean isOneOrTwo(String channel) {
        // 使用TextUtils.equals进行字符串比较，以避免空指针异常
        boolean isOne = TextUtils.equals("1", channel);
        boolean isTwo = TextUtils.equals("2", channel);
        // 返回两个布尔值的或操作结果
        return isOne || isTwo;
    }
}
