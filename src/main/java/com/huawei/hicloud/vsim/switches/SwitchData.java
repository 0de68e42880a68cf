/*
 * Mutable holder pairing a boolean value with an identifier string. Equality and hashing cover
 * both fields, and canEqual lets a subclass refuse equality with a plain SwitchData. The class is
 * marked @Keep so shrinking keeps it intact.
 */
package com.huawei.hicloud.vsim.switches;

import androidx.annotation.Keep;

@Keep
public class SwitchData {
    private boolean value;
    private String identifier;

    public SwitchData(boolean value, String identifier) {
        this.value = value;
        this.identifier = identifier;
    }

    protected boolean canEqual(Object other) {
        return other instanceof SwitchData;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof SwitchData)) return false;
        SwitchData other = (SwitchData) o;
        // Asking the other object, rather than this one, keeps equals symmetric when a subclass
        // overrides canEqual.
        if (!other.canEqual(this)) return false;
        if (this.isValue() != other.isValue()) return false;
        String this$identifier = this.getIdentifier();
        String other$identifier = other.getIdentifier();
        // Two null identifiers count as equal. A null paired with a non-null identifier does not.
        if (this$identifier == null ? other$identifier != null : !this$identifier.equals(other$identifier))
            return false;
        return true;
    }

    public String getIdentifier() {
        return this.identifier;
    }

    @Override
    public int hashCode() {
        int PRIME = 59;
        int result = 1;
        // Each field is folded in with multiplier 59. A true value adds 79 and a false one adds
        // 97, and a null identifier adds 43. For example, value true with a null identifier gives
        // (1*59+79)*59+43 = 8185.
        result = result * PRIME + (this.isValue() ? 79 : 97);
        String $identifier = this.getIdentifier();
        result = result * PRIME + ($identifier == null ? 43 : $identifier.hashCode());
        return result;
    }

    public boolean isValue() {
        return this.value;
    }

    public void setIdentifier(String identifier) {
        this.identifier = identifier;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return "SwitchData(value=" + this.isValue() + ", identifier=" + this.getIdentifier() + ")";
    }
}
