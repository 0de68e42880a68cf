/*
 * Holds two boolean flags, hwLogin and fastAppVersionLow, and gives them value semantics. equals
 * and hashCode use exactly these two fields, and toString prints both, so instances with the same
 * flags are interchangeable as map keys.
 */
package com.huawei.hiskytone.model.bo.vsim;

/**
 * vsim扩展字段封装类
 */
public class VSimExtInfo {

    /**
     * 用于快应用协议：表示设备是否登录
     */
    private boolean hwLogin;

    /**
     * 用于快应用协议：表示快应用版本是否过低
     */
    private boolean fastAppVersionLow;

    /**
     * 默认构造器.
     */
    public VSimExtInfo() {

    }

    /**
     * A subclass can override this to refuse equality with plain VSimExtInfo instances, which
     * keeps equals symmetric. equals calls it on the other object.
     */
    protected boolean canEqual(Object other) {
        return other instanceof VSimExtInfo;
    }

    public boolean isFastAppVersionLow() {
        return fastAppVersionLow;
    }

    public boolean isHwLogin() {
        return hwLogin;
    }

    public void setFastAppVersionLow(boolean fastAppVersionLow) {
        this.fastAppVersionLow = fastAppVersionLow;
    }

    public void setHwLogin(boolean hwLogin) {
        this.hwLogin = hwLogin;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof VSimExtInfo)) {
            return false;
        }
        VSimExtInfo other = (VSimExtInfo) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (this.isFastAppVersionLow() != other.isFastAppVersionLow()) {
            return false;
        }
        if (this.isHwLogin() != other.isHwLogin()) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        // Each flag adds 79 when true or 97 when false, after multiplying by 59. Both false gives
        // (1*59+97)*59+97 = 9301, and both true gives 8221.
        result = result * PRIME + (this.isFastAppVersionLow() ? 79 : 97);
        result = result * PRIME + (this.isHwLogin() ? 79 : 97);
        return result;
    }

    @Override
    public String toString() {
        return "VSimExtInfo(fastAppVersionLow=" + this.isFastAppVersionLow() + ", hwLogin=" + this.isHwLogin() + ")";
    }
}
