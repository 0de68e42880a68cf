package com.huawei.hiskytone.viewmodel;

/**
 * 设置页各版本实现共用的基类，开关和点击的处理在{@link SettingViewModel2}中
 *
 */
public class SettingViewModelBaseImpl extends SettingViewModel2 {
}
