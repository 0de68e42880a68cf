/*
 * Holds seven int values (opType, ssidCount, duration, status, priority, level and flags) plus one
 * ResWithDef resource, through plain getters and setters with no validation. The ints start at 0
 * until set.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public class Operator {
    private int opType;
    private int ssidCount;
    private int duration;
    private int status;
    private int priority;
    private int level;

    private int flags;

    /**
     * Null until setResource is called. The setter keeps the given object and getResource returns
     * that same object, so a change made through either side is seen by the other.
     */
    private ResWithDef resource;

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public ResWithDef getResource() {
        return resource;
    }

    public void setResource(ResWithDef resource) {
        this.resource = resource;
    }

    public int getSsidCount() {
        return ssidCount;
    }

    public void setSsidCount(int count) {
        this.ssidCount = count;
    }

    public int getDuration() {
        return duration;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getOpType() {
        return opType;
    }

    public void setOpType(int opType) {
        this.opType = opType;
    }

    public int getLevel() {
        return level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public int getFlags() {
        return flags;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
