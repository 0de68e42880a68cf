/*
 * Wraps one int as a message object; the value is set once in the constructor and has no setter.
 */
package com.huawei.hiskytone.ui.been;

/**
 * 推荐页面消息，携带一个整型值
 *
 */
public class RecommendMessage {
    private int value;

    public int getValue() {
        return value;
    }

    public RecommendMessage(int value) {
        this.value = value;
    }
}
