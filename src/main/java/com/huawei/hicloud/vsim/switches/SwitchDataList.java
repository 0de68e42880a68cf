/*
 * Wraps a list of SwitchData, starting as an empty ArrayList. Equality and hashing delegate to the
 * list, so two wrappers are equal when their elements are equal in the same order.
 */
package com.huawei.hicloud.vsim.switches;

import androidx.annotation.Keep;

import java.util.ArrayList;
import java.util.List;

@Keep
public class SwitchDataList {
    /**
     * Starts non-null, but setSwitchs can store null. equals and hashCode handle that case, and a
     * null list hashes to 59+43 = 102.
     */
    private List<SwitchData> switchs = new ArrayList<>();

    protected boolean canEqual(Object other) {
        return other instanceof SwitchDataList;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SwitchDataList)) return false;
        SwitchDataList other = (SwitchDataList) o;
        if (!other.canEqual(this)) return false;
        List<SwitchData> this$switchs = this.getSwitchs();
        List<SwitchData> other$switchs = other.getSwitchs();
        if (this$switchs == null ? other$switchs != null : !this$switchs.equals(other$switchs)) return false;
        return true;
    }

    /**
     * Returns the stored list itself, so changes made by a caller change this object.
     */
    public List<SwitchData> getSwitchs() {
        return this.switchs;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        List<SwitchData> $switchs = this.getSwitchs();
        result = result * PRIME + ($switchs == null ? 43 : $switchs.hashCode());
        return result;
    }

    public void setSwitchs(List<SwitchData> switchs) {
        this.switchs = switchs;
    }

    @Override
    public String toString() {
        return "SwitchDataList(switchs=" + this.getSwitchs() + ")";
    }
}
