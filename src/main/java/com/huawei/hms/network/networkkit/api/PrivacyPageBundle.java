package com.huawei.hms.network.networkkit.api;

/**
 * 隐私声明网页的跳转参数：与网页消息页的参数相同，以单独的类型把跳转目标指向隐私声明页
 *
 */
public class PrivacyPageBundle extends BlockPageBundle {
}
