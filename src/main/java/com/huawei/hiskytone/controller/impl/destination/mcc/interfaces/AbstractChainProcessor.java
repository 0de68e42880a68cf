/*
 * Runs an ordered list of processor classes until one produces an accepted result. Subclasses fill
 * the list once in registerChains, which the constructor calls. process then creates a fresh
 * instance of each class in list order, applies it to the shared context, and returns the first
 * result whose own accept approves it, or null if none does.
 */
package com.huawei.hiskytone.controller.impl.destination.mcc.interfaces;

import com.huawei.hms.network.networkkit.api.ContextProcessor;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public abstract class AbstractChainProcessor<RESULT, CONTEXT> {
    private static final String TAG = "AbstractChainProcessor";

    private final List<Class<? extends ContextProcessor<RESULT, CONTEXT>>> chains = new ArrayList<>();

    public AbstractChainProcessor() {
        // This runs during superclass construction, before subclass fields are initialised, so
        // registerChains must not depend on them.
        registerChains(chains);
    }

    protected abstract void registerChains(
            List<Class<? extends ContextProcessor<RESULT, CONTEXT>>> targetChains);

    public RESULT process(CONTEXT context) {

        for (Class<? extends ContextProcessor<RESULT, CONTEXT>> chainType : chains) {
            try {
                Logger2.debug(TAG,
                        String.format(Locale.ENGLISH, "Begin to process chain--%s", chainType.getSimpleName()));
                // newInstance needs an accessible no-arg constructor. A reflection failure is
                // logged and that chain is skipped, and the loop continues.
                ContextProcessor<RESULT, CONTEXT> chainProcessor = chainType.newInstance();
                RESULT result = chainProcessor.apply(context);
                if (chainProcessor.accept(result)) {
                    return result;
                }
            } catch (IllegalAccessException e) {
                Logger2.error(TAG, "IllegalAccessException occurred while processing chains.");
                Logger2.debug(TAG, "Details: " + e.getMessage());
            } catch (InstantiationException e) {
                Logger2.error(TAG, "InstantiationException occurred while processing chains.");
                Logger2.debug(TAG, "Details: " + e.getMessage());
            }
        }

        // Can be null
        return null;
    }

    /**
     * Falls back only when process returns null; any non-null result is returned unchanged.
     */
    public RESULT processOrDefault(CONTEXT context, RESULT defaultResult) {
        RESULT result = process(context);
        return (result != null) ? result : defaultResult;
    }
}
