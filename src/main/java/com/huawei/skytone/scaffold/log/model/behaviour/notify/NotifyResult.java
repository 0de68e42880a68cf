/*
 * A two-valued outcome for whether a prompt was given: NOT_REMINDED with code 0 and
 * ALREADY_REMINDED with code 1.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 提醒结果
 */
public class NotifyResult extends NameValueSimplePair {

    private static final long serialVersionUID = -3685672445169996962L;

    /**
     * Private, so these two constants are the only results this class can make.
     */
    private NotifyResult(int type, String note) {
        super(type, note);
    }

    /**
     * 已经提醒
     */
    public static final NotifyResult ALREADY_REMINDED = new NotifyResult(1, "已经提醒");

    /**
     * 未提醒
     */
    public static final NotifyResult NOT_REMINDED = new NotifyResult(0, "未提醒");
}
