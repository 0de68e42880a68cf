package com.huawei.skytone.framework.ability.chain;

/** 责任链处理单元.
 *
 * @param <RESULT> 对当前责任链节点的处理结果
 * @param <CONTEXT> 处理的上下文
 */
public interface Chain<RESULT, CONTEXT> {
    /**
     * 当前节点真正处理 CONTEXT 的地方.
     * @param context 需要处理的上下文
     * @return 处理需要的结果
     */
    RESULT handle(final CONTEXT context);

    /**
     * 判断当前处理的结果，是否满足对应的需求，决定责任链，是否结束传递.
     * @param value 上一个节点处理的结果
     * @return true if 满足，责任链直接结束
     */
    boolean isAccepted(final RESULT value);
}
