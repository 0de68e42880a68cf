/*
 * A closed set of NPS dialog outcomes: CANCEL 0 when the user gives up, OPERATE 1 when the user
 * responds, and OTHER 2 when another dialog displaced it.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * nps执行结果
 */
public class NpsExecResult extends NameValueSimplePair {

    /**
     * 用户响应
     */
    public static final NpsExecResult OPERATE = new NpsExecResult(1, "用户响应");

    /**
     * 用户放弃
     */
    public static final NpsExecResult CANCEL = new NpsExecResult(0, "用户放弃");

    /**
     * 其他
     */
    public static final NpsExecResult OTHER = new NpsExecResult(2, "其他（被其他弹窗顶替）");

    private NpsExecResult(int type, String note) {
        super(type, note);
    }

}
