/*
 * Defines two named result-source constants, each pairing a numeric code with a description on the
 * shared name–value pair base.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.overseascene.pairs;

import com.huawei.skytone.scaffold.log.model.common.NameValueSimplePair;

public class HaResultType extends NameValueSimplePair {

    /**
     * 结果来源于缓存
     */
    public static final HaResultType HA_RESULT_FROM_CACHE = new HaResultType(-1, "从缓存获取预测结果");

    /**
     * 结果刚从服务器返回
     */
    public static final HaResultType HA_RESULT_FROM_SERVER = new HaResultType(0, "刚从服务器获取到预测结果");

    /**
     * Public, so callers can create codes beyond the two constants.
     */
    public HaResultType(int type, String desc) {
        super(type, desc);
    }

}
