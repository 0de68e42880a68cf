/*
 * Holds a VSIM status, an optional slave entry and an array of master entries that is never null.
 */
package com.huawei.android.vsim.interfaces.message;

/**
 * Vsim实体信息
 */
public class VSimInfo {
    private int status;
    private MasterInfo[] masterInfos = new MasterInfo[] {};
    private SlaveInfo slaveInfo = null;

    public void setStatus(final int status) {
        this.status = status;
    }

    public SlaveInfo getSlaveInfo() {
        return slaveInfo;
    }

    public void setSlaveInfo(final SlaveInfo slaveInfo) {
        this.slaveInfo = slaveInfo;
    }

    public void setMasterInfos(final MasterInfo[] masterInfoArray) {
        // A null array becomes empty and any other is shallow-cloned, so later changes to the
        // caller's array do not reach this object.
        if (masterInfoArray == null) {
            this.masterInfos = new MasterInfo[] {};
        } else {
            this.masterInfos = masterInfoArray.clone();
        }
    }
}
