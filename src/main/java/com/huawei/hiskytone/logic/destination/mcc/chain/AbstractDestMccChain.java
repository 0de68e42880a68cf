/*
 * Base class for the destination MCC chains. isAccepted rejects a candidate MCC that fails the
 * format check, or that is "460" while the VSim context reports online, and logs the reason under
 * the subclass's getChainName.
 */
package com.huawei.hiskytone.logic.destination.mcc.chain;

import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.chain.Chain;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 目的地Mcc获取逻辑。
 */
public abstract class AbstractDestMccChain implements Chain<String, Void> {
    /**
     * MCC是否满足
     * @param mcc MCC
     * @return true 满足，false 不满足
     */
    @Override
    public boolean isAccepted(String mcc) {
        if (!PlmnUtils.isMccFormat(mcc)) {
            Logger.info(getChainName(), "MCC is illegal!");
            return false;
        }

        // 检查MCC是否在中国。
        if (VSimContext.getInstance().isOnline() && "460".equals(mcc)) {
            Logger.info(getChainName(), "MCC in china");
            return false;
        }
        // For example, "460" is accepted only while offline, and a well-formed MCC other than
        // "460" is always accepted.
        return true;
    }

    protected abstract String getChainName();
}
