/*
 * Supplies the MCC of hardware card slot 1, taken from the PLMN that ApInterface reports for that
 * slot and parsed by Plmn.
 */
package com.huawei.hiskytone.logic.destination.mcc.chain;

import com.huawei.hiskytone.base.common.type.Plmn;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;

/**
 * 获取硬卡卡2的mcc。
 */
public class HardCard2Chain extends AbstractDestMccChain {
    @Override
    public String handle(Void aVoid) {
        return getCardTwoMcc(aVoid);
    }

    @Override
    protected String getChainName() {
        return "HardCard2Chain";
    }

    /**
     * handle delegates here, and the argument is ignored.
     */
    public String getCardTwoMcc(Void aVoid) {
        // 硬卡2
        String mcc = new Plmn(ApInterface.getInstance().getPlmn(1)).getMcc();
        return mcc;
    }
}
