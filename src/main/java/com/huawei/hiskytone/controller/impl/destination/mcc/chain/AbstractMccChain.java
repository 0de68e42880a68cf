package com.huawei.hiskytone.controller.impl.destination.mcc.chain;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.ContextProcessor;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * accept rejects any value that is not MCC-formatted, so a chain returns null to pass control to
 * the next one.
 */
public abstract class AbstractMccChain implements ContextProcessor<String, Void> {
    private static final String CHINA_MCC = "460";

    @Override
    public boolean accept(String mccResult) {
        if (!PlmnUtils.isMccFormat(mccResult)) {
            Logger2.info(getChainName(), "MCC is illegal!");
            return false;
        }
        VSimContext vSimContext = VSimContext.getInstance();
        // While the VSim is online, a Chinese MCC is rejected so a later chain can report the
        // roaming destination.
        if (vSimContext.isOnline() && CHINA_MCC.equals(mccResult)) {
            /* Obtain the MCC of Chinese when the vsim is online, not replying */
            Logger2.info(getChainName(), "MCC in china");
            return false;
        }
        /* Other MCC is Acceptable */
        return true;
    }

    /**
     * Get Chain Name, used as the log tag.
     */
    @NonNull
    protected abstract String getChainName();
}
