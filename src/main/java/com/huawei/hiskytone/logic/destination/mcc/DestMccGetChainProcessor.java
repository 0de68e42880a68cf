/*
 * Lists the four chains that the destination MCC processor works with, each taking no input and
 * returning an MCC string: soft card first, then ShakingMccChain, then hard card slot 0 and slot
 * 1.
 */
package com.huawei.hiskytone.logic.destination.mcc;

import com.huawei.hiskytone.logic.destination.mcc.chain.HardCard1Chain;
import com.huawei.hiskytone.logic.destination.mcc.chain.HardCard2Chain;
import com.huawei.hiskytone.logic.destination.mcc.chain.ShakingMccChain;
import com.huawei.hiskytone.logic.destination.mcc.chain.SoftCardChain;
import com.huawei.skytone.framework.ability.chain.AbstractChainProcessor;
import com.huawei.skytone.framework.ability.chain.Chain;

import java.util.List;

/**
 * 获取目的地Mcc的链式处理器。
 */
public class DestMccGetChainProcessor extends AbstractChainProcessor<String, Void> {
    /**
     * Chains are appended in this order, so reordering these calls changes the sequence the
     * processor receives.
     */
    @Override
    public void registerChains(List<Class<? extends Chain<String, Void>>> chains) {
        // 获取软卡mcc
        chains.add(SoftCardChain.class);

        // 获取摇配mcc
        chains.add(ShakingMccChain.class);

        // 获取硬卡1的mcc
        chains.add(HardCard1Chain.class);

        // 获取硬卡2的mcc
        chains.add(HardCard2Chain.class);
    }
}
