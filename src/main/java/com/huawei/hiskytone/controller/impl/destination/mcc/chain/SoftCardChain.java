/*
 * Reads the network operator of the VSim slot, resolved through TextResolver, as the first
 * candidate in the MCC chain. It yields null when VSim is unsupported or no slot is assigned, and
 * the inherited accept check decides on whatever is returned.
 */
package com.huawei.hiskytone.controller.impl.destination.mcc.chain;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.TextResolver;

public class SoftCardChain
        extends AbstractMccChain {

    @Override
    public String apply(Void context) {

        VSimContext vSimContext = VSimContext.getInstance();
        if (!vSimContext.isVSimSupported()) {
            /* VSim Unsupported, not replying */
            return null;
        }
        int index = VSimManager2.getVSimInitService()
                .getVSimSlotId();
        // A negative slot id means no VSim slot, so the operator is not queried.
        if (index <= -1) {
            return null;
        }
        String plmn = TextResolver.get()
                .resolve(VSimManager2.getApi()
                        .getNetworkOperator(index));
        return plmn;
    }

    @Override
    protected String getChainName() {
        return "SoftCardChain";
    }
}
