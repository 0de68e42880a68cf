/*
 * Supplies the MCC held in MccCache, or null when the VSim context says VSim is unsupported;
 * handle delegates to getShakingMcc.
 */
package com.huawei.hiskytone.logic.destination.mcc.chain;

import com.huawei.android.vsim.event.MccCache;
import com.huawei.hiskytone.context.VSimContext;

/**
 * 获取摇配mcc。
 */
public class ShakingMccChain extends AbstractDestMccChain {
    @Override
    public String handle(Void aVoid) {
        return getShakingMcc(aVoid);
    }

    @Override
    protected String getChainName() {
        return "ShakingMccChain";
    }

    public String getShakingMcc(Void aVoid) {
        // On unsupported devices the cache is never read, so the chain yields null.
        if (!VSimContext.getInstance().isVSimSupported()) {
            return null;
        }
        String mcc = MccCache.getInstance().getMcc();
        return mcc;
    }
}
