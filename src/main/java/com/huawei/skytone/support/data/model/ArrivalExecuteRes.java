/*
 * Carries four values that Gson fills from the JSON keys named in each SerializedName annotation.
 * equals, hashCode and toString all read the same four fields through the getters, so two
 * instances holding the same values compare equal and hash alike. Nothing checks the values, and
 * any field may be null or zero.
 */
package com.huawei.skytone.support.data.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * 上抛到达服务的实体类
 *
 */
@Keep
public class ArrivalExecuteRes {
    /**
     *  id
     **/
    @SerializedName("id")
    String id;
    /**
     *  上抛类型
     **/
    @SerializedName("type")
    int type;
    /**
     * Primitive boolean, so a JSON object without the switchFlag key leaves it false, which cannot
     * be told apart from an explicit false.
     */
    @SerializedName("switchFlag")
    boolean switchFlag;
    /**
     *  mcc
     **/
    @SerializedName("mcc")
    String mcc;

    protected boolean canEqual(Object other) {
        return other instanceof ArrivalExecuteRes;
    }

    public boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (!(o instanceof ArrivalExecuteRes)) {
            return false;
        } else {
            ArrivalExecuteRes other = (ArrivalExecuteRes) o;
            // Asks the other object as well, so a subclass that overrides canEqual can refuse to
            // equal a plain instance and keep equals symmetric in both directions.
            if (!other.canEqual(this)) {
                return false;
            } else if (this.getType() != other.getType()) {
                return false;
            } else if (this.isSwitchFlag() != other.isSwitchFlag()) {
                return false;
            } else {
                // A null id matches only another null id, and a non-null id is compared with
                // String.equals. Breaking out of the block means the ids match. Falling through to
                // the return false means they differ.
                idCheck:
                {
                    Object this$id = this.getId();
                    Object other$id = other.getId();
                    if (this$id == null) {
                        if (other$id == null) {
                            break idCheck;
                        }
                    } else if (this$id.equals(other$id)) {
                        break idCheck;
                    }
                    return false;
                }

                Object this$mcc = this.getMcc();
                Object other$mcc = other.getMcc();
                if (this$mcc == null) {
                    if (other$mcc != null) {
                        return false;
                    }
                } else if (!this$mcc.equals(other$mcc)) {
                    return false;
                }
                return true;
            }
        }
    }


    public String getId() {
        return this.id;
    }

    public String getMcc() {
        return this.mcc;
    }

    public int getType() {
        return this.type;
    }

    public int hashCode() {
        int result = 1;
        // Each step multiplies by 59 and adds the next field, with 79 or 97 for the flag and 43
        // for a null string. For type 2, switchFlag true and both strings null: 1*59+2=61,
        // 61*59+79=3678, 3678*59+43=217045, 217045*59+43=12805698.
        result = result * 59 + this.getType();
        result = result * 59 + (this.isSwitchFlag() ? 79 : 97);
        Object $id = this.getId();
        result = result * 59 + ($id == null ? 43 : $id.hashCode());
        Object $mcc = this.getMcc();
        result = result * 59 + ($mcc == null ? 43 : $mcc.hashCode());
        return result;
    }

    public boolean isSwitchFlag() {
        return this.switchFlag;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setSwitchFlag(boolean switchFlag) {
        this.switchFlag = switchFlag;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String toString() {
        // String concatenation prints a null id or mcc as the text null rather than throwing.
        return "ArrivalExecuteRes(id=" + this.getId() + ", type=" + this.getType() + ", switchFlag=" + this.isSwitchFlag() + ", mcc=" + this.getMcc() + ")";
    }
}
