package com.huawei.support.widget;

/**
 * 栅栏布局标记接口
 */
public interface HwColumnLayoutable {
}
