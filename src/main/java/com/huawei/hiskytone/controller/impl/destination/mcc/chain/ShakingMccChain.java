/*
 * Offers the MCC held in MccCache as a chain candidate, but only when the device supports VSim.
 * Otherwise it returns null, and the inherited accept check judges that result.
 */
package com.huawei.hiskytone.controller.impl.destination.mcc.chain;

import com.huawei.hiskytone.com.memory.MccCache;
import com.huawei.hiskytone.context.VSimContext;

public class ShakingMccChain
        extends AbstractMccChain {

    @Override
    public String apply(Void context) {
        VSimContext vSimContext = VSimContext.getInstance();
        if (!vSimContext.isVSimSupported()) {
            /* VSim Unsupported, not replying */
            return null;
        }
        return MccCache.getInstance()
                .getMcc();
    }

    @Override
    protected String getChainName() {
        return "ShakingMccChain";
    }
}
