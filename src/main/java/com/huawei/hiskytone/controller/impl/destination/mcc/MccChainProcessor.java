package com.huawei.hiskytone.controller.impl.destination.mcc;

import com.huawei.hiskytone.controller.impl.destination.mcc.chain.HardCardOneChain;
import com.huawei.hiskytone.controller.impl.destination.mcc.chain.HardCardTwoChain;
import com.huawei.hiskytone.controller.impl.destination.mcc.chain.ShakingMccChain;
import com.huawei.hiskytone.controller.impl.destination.mcc.chain.SoftCardChain;
import com.huawei.hiskytone.controller.impl.destination.mcc.interfaces.AbstractChainProcessor;

import com.huawei.hms.network.networkkit.api.ContextProcessor;
import java.util.List;

public class MccChainProcessor
        extends AbstractChainProcessor<String, Void> {

    /**
     * Each entry is instantiated by reflection, so every chain needs an accessible no-arg
     * constructor.
     */
    @Override
    protected void registerChains(
            List<Class<? extends ContextProcessor<String, Void>>> chainProcessors) {
        /* The Order of  Processors Executing Here would be consistent with the list order  */
        /* Attention! Don't shuffle it, unless you know how it works */
        chainProcessors.add(SoftCardChain.class);
        // Soft card first, then the cached MCC, then physical slots 0 and 1. The first MCC that
        // passes accept wins, so moving an entry changes which SIM decides the destination.
        chainProcessors.add(ShakingMccChain.class);
        chainProcessors.add(HardCardOneChain.class);
        chainProcessors.add(HardCardTwoChain.class);
    }
}
