/*
 * Works like the slot 0 chain but reads the PLMN of SIM slot 1. It is the last candidate
 * registered in the MCC chain.
 */
package com.huawei.hiskytone.controller.impl.destination.mcc.chain;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.base.common.type.PlmnIdentity;

public class HardCardTwoChain
        extends AbstractMccChain {

    @Override
    public String apply(Void context) {
        return new PlmnIdentity(ApInterface.getInstance().getPlmn(1))
                .getMcc();
    }

    @Override
    protected String getChainName() {
        return "HardCard2Chain";
    }
}
