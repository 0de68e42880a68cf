/*
 * Pairs an op value with a serType value, with plain accessors and a one-line toString.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import com.huawei.hiskytone.base.common.proguard.INonObfuscateable;

public class OpSerType implements INonObfuscateable {
    private int op;
    private int serType;

    public int getOp() {
        return op;
    }

    public void setOp(int op) {
        this.op = op;
    }

    public int getSerType() {
        return serType;
    }

    public void setSerType(int serType) {
        this.serType = serType;
    }

    @Override
    public String toString() {
        // Example: op 2 and serType 5 give " op:2 serType:5", with a leading space.
        StringBuffer sb = new StringBuffer();
        sb.append(" op:").append(op);
        sb.append(" serType:").append(serType);
        return sb.toString();
    }
}
