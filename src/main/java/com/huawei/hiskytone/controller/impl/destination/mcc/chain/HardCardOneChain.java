/*
 * Supplies the MCC of the PLMN reported for SIM slot 0 as a candidate in the MCC chain; the shared
 * accept check then validates it.
 */
package com.huawei.hiskytone.controller.impl.destination.mcc.chain;

import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.base.common.type.PlmnIdentity;

public class HardCardOneChain
        extends AbstractMccChain {

    @Override
    public String apply(Void context) {
        return new PlmnIdentity(ApInterface.getInstance().getPlmn(0))
                .getMcc();
    }

    @Override
    protected String getChainName() {
        return "HardCard1Chain";
    }
}
