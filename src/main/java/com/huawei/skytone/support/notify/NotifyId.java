package com.huawei.skytone.support.notify;

/**
 * 所有的消息通知ID定义
 */
public interface NotifyId {
    /**
     * 通知栏定义, 这里主要定义进行通知的类型编号
     */
    interface Notification {
    }

    /**
     * 对话框定义, 这里主要定义进行提示的类型编号
     */
    interface Dialog {
    }
}
