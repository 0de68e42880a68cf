/*
 * Defines three fixed click-response codes, 0 cancel, 1 click and 2 try out, whose public
 * constructor lets other code add codes with any value, including repeats of these.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.notify;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

/**
 * 点击响应
 *
 */
public class ResponseType extends NameValueSimplePair {

    private static final long serialVersionUID = -4223317191674572646L;

    /**
     * 取消
     */
    public static final ResponseType CANCEL = new ResponseType(0, "CANCEL");

    /**
     * 点击
     */
    public static final ResponseType CLICK = new ResponseType(1, "CLICK");

    /**
     * 试用
     */
    public static final ResponseType TRYOUT = new ResponseType(2, "TRYOUT");

    public ResponseType(int value, String name) {
        super(value, name);
    }
}
