/*
 * Runs a context through an ordered list of Chain classes registered by a subclass and returns the
 * first result a chain accepts. Each chain is created by reflection on every process call, so
 * chain classes need an accessible no-argument constructor and keep no state between calls.
 */
package com.huawei.skytone.framework.ability.chain;

import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 责任链融合骨架类.
 *
 * @param <RESULT> 每一个处理节点返回的类型
 * @param <CONTEXT> 要在链中处理的上下文
 */
public abstract class AbstractChainProcessor<RESULT, CONTEXT> {
    private List<Class<? extends Chain<RESULT, CONTEXT>>> chainClasses;

    /**
     * registerChains runs inside this constructor, before any subclass field initializers, so
     * implementations must fill the list without relying on their own instance fields.
     */
    public AbstractChainProcessor() {
        chainClasses = new ArrayList<>();
        registerChains(chainClasses);
    }

    /**
     * 依次执行责任链节点，返回第一个满足条件的节点处理结果.
     *
     * @param context 用于在链中处理的上下文信息.
     * @return 第一个满足条件的节点处理结果，均不满足时返回 null
     */
    public RESULT process(final CONTEXT context) {
        RESULT value;
        for (Class<? extends Chain<RESULT, CONTEXT>> chainClass : chainClasses) {
            try {
                Logger.buildHeader(
                    "AbstractChainProcessor",
                        String.format(Locale.ENGLISH, "Begin to process chain--%s", chainClass.getSimpleName()))
                    ;
                // Registration order is trial order: with A, B, C registered, if A's result is
                // rejected and B's is accepted, B's value is returned and C is never created.
                final Chain<RESULT, CONTEXT> chain = chainClass.newInstance();
                value = chain.handle(context);
                if (chain.isAccepted(value)) {
                    return value;
                }
            } catch (IllegalAccessException e) {
                // A chain that cannot be instantiated is skipped and the loop moves on; exceptions
                // thrown by handle are not caught here. An empty list, or no accepted result, ends
                // in null.
                Logger.error(
                        "AbstractChainProcessor", "IllegalAccessException occurred while processing chains.");
                Logger.buildHeader("AbstractChainProcessor", "Details: " + e.getMessage());

            } catch (InstantiationException e) {
                Logger.error(
                        "AbstractChainProcessor", "InstantiationException occurred while processing chains.");
                Logger.buildHeader("AbstractChainProcessor", "Details: " + e.getMessage());
            }
        }
        return null;
    }

    /**
     * 注册责任链.
     *
     * @param chainClasses 需要注册的责任链
     */
    protected abstract void registerChains(List<Class<? extends Chain<RESULT, CONTEXT>>> chainClasses);
}
