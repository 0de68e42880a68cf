/*
 * Supplies the MCC of hardware card slot 0, taken from the PLMN that ApInterface reports for that
 * slot and parsed by Plmn.
 */
package com.huawei.hiskytone.logic.destination.mcc.chain;

import com.huawei.hiskytone.base.common.type.Plmn;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;

/**
 * 获取硬卡卡1的mcc。
 */
public class HardCard1Chain extends AbstractDestMccChain {
    @Override
    public String handle(Void aVoid) {
        return getCardOneMcc(aVoid);
    }

    @Override
    protected String getChainName() {
        return "HardCard1Chain";
    }

    /**
     * handle delegates here, and the argument is ignored.
     */
    public String getCardOneMcc(Void aVoid) {
        // 硬卡1
        String mcc = new Plmn(ApInterface.getInstance().getPlmn(0)).getMcc();
        return mcc;
    }
}
