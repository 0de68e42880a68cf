/*
 * Supplies the soft card's MCC. When VSim is supported and a soft-card slot id is present, it
 * reads that slot's network operator string and extracts the MCC with VSimPlmnUtils; otherwise it
 * returns null.
 */
package com.huawei.hiskytone.logic.destination.mcc.chain;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.utils.VSimPlmnUtils;
import com.huawei.hiskytone.context.VSimContext;

/**
 * 获取软卡mcc.
 */
public class SoftCardChain extends AbstractDestMccChain {
    @Override
    public String handle(Void aVoid) {
        return getSoftCardMcc(aVoid);
    }

    @Override
    protected String getChainName() {
        return "SoftCardChain";
    }

    public String getSoftCardMcc(Void aVoid) {
        if (!VSimContext.getInstance().isVSimSupported()) {
            return null;
        }
        // 获取软卡id
        int softCardId = VSim.get().getVSimSlotId();
        String mcc;

        // 软卡有卡
        if (softCardId > -1) {
            // 软卡mcc
            String softCardNumeric = VSim.getApi().getNetworkOperator(softCardId);
            mcc = VSimPlmnUtils.getMcc(softCardNumeric);
        } else {
            // A slot id of -1 or lower means there is no soft card, which gives null; an id of 0
            // or above reads that slot's operator.
            mcc = null;
        }
        return mcc;
    }
}
