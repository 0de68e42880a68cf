package com.huawei.hiskytone.ui;

/**
 * 目的：Fragment和Activtiy通信接口
 */
public interface IAvailServiceListFragmentToActivtiy {
}
