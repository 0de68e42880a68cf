/*
 * Holds a count and a value. count has a setter but no getter, so outside this class it is seen
 * only through toString.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class PresentTimeSlice {
    private int count;

    private int value;

    public void setCount(int count) {
        this.count = count;
    }

    public int getValue() {
        return this.value;
    }

    public void setValue(int value) {
        this.value = value;
    }

    @Override
    public String toString() {
        // Example: count 3 and value 10 give " count:3 value:10".
        StringBuffer sb = new StringBuffer();
        sb.append(" count:").append(this.count);
        sb.append(" value:").append(this.value);
        return sb.toString();
    }
}
