package com.huawei.fastmessage.handler.jump;

/**
 * 跳转器定义接口
 */
public interface Jumper {
}
