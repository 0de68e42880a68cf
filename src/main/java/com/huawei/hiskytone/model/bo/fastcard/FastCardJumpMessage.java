/*
 * Holds a jump message as a string msg plus an int msgType, and prints both in toString.
 */
package com.huawei.hiskytone.model.bo.fastcard;

import androidx.annotation.Keep;

@Keep
public class FastCardJumpMessage {
    private static final String TAG = "FastCardJumpMessage";
    private String msg;
    private int msgType;

    public String getMsg() {
        return this.msg;
    }

    public int getMsgType() {
        return this.msgType;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    /**
     * For example, msgType 2 with msg null gives "msgType: 2;msg: null".
     */
    @Override
    public String toString() {
        return "msgType: " + this.msgType + ";msg: " + this.msg;
    }
}
