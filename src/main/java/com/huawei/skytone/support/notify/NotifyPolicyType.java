package com.huawei.skytone.support.notify;

/**
 * 我们在进行提醒提供给用户操作时,这里定义了点击通知或者对话框的一些列默认行为.
 */
public interface NotifyPolicyType {
}
