/*
 * Remembers, in a process-wide singleton map, whether each travel card was expanded or collapsed,
 * keyed by destination mcc and industry code. The three public methods accept any BaseExpandItem
 * and try casts in a fixed order to the compose order, recommend and traffic types, taking mcc and
 * industry code from whichever type matches. Recommend items use the fixed code "Recommend". The
 * private helpers build the key and read, write or remove the HashMap entry, and a missing entry
 * reads as NONE.
 */
package com.huawei.hiskytone.travels;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.model.http.skytone.response.block.TravelTrafficOrderInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 保存MCC下对应业务展开/合上的状态。
 */
public final class TravelExpandStateRecord {
    /**
     * LOG TAG
     */
    private static final String TAG = "TravelExpandStateRecord";

    /**
     * 对应key展开状态
     */
    public enum State {
        /** 展开状态 */
        EXPANDED,

        /** 合上状态  */
        COLLAPSED,

        /** 无状态 */
        NONE;
    }

    /**
     * 单例对象
     */
    private static final TravelExpandStateRecord INSTANCE = new TravelExpandStateRecord();

    /**
     * 保存Expand状态,key为mcc-industryCode,value为State
     */
    private final Map<String, State> expandStates = new HashMap<>();

    /** 私有化 */
    private TravelExpandStateRecord() {
    }

    /**
     * 清除mcc和业务对应的展开状态
     * @param mcc 当前选中的国家mcc
     * @param industryCode 当前选中的业务Code
     */
    private void clearState(String mcc, String industryCode) {
        String key = buildKey(mcc, industryCode);
        expandStates.remove(key);
    }

    /**
     * 构建Key
     *
     * @param mcc 当前选中的国家mcc
     * @param industryCode 当前选中的业务Code
     * @return 构建的Key
     */
    private String buildKey(String mcc, String industryCode) {
        // Joins the two parts with a hyphen; for example, mcc "123" and code "A" give "123-A". A
        // null part becomes the text "null" through string concatenation, so it still forms a key.
        return mcc + "-" + industryCode;
    }

    /**
     * 保存当前state下的industryCode的展开状态
     *
     * @param mcc 当前选中的国家mcc
     * @param industryCode 当前选中的业务Code
     * @param expand 展开/合上
     */
    private void saveState(String mcc, String industryCode, boolean expand) {
        String key = buildKey(mcc, industryCode);
        Logger2.info(TAG, "saveState:" + key + ", expand:" + expand);
        // A later save for the same key overwrites the earlier one; NONE is never stored, and the
        // only way back to NONE is removing the key.
        expandStates.put(key, expand ? State.EXPANDED : State.COLLAPSED);
    }

    /**
     * 查询当前state下的industryCode的展开状态
     *
     * @param mcc 当前选中的国家mcc
     * @param industryCode 当前选中的业务Code
     * @return 当前业务展开状态
     */
    private State queryState(String mcc, String industryCode) {
        String key = buildKey(mcc, industryCode);
        State state = expandStates.get(key);
        Logger2.info(TAG, "expand:" + key + ", state:" + state);
        // Absent keys map to NONE, so callers never receive null.
        if (state == null) {
            return State.NONE;
        }
        return state;
    }

    /**
     * 查询recommend的展开状态
     *
     * @param mcc 选中的国家mcc
     * @return 展开状态,未保存时为NONE
     */
    private State queryRecommendState(String mcc) {
        // Recommend items share one entry per mcc, stored under the industry code "Recommend".
        return queryState(mcc, "Recommend");
    }

    /**
     * 获取单例对象
     *
     * @return 单例对象
     */
    public static TravelExpandStateRecord getInstance() {
        return INSTANCE;
    }

    /**
     * recommend展开/合上状态
     *
     * @param mcc 当前选中的国家mcc
     * @param expand 展开/合上
     */
    private void setRecommendExpanded(String mcc, boolean expand) {
        saveState(mcc, "Recommend", expand);
    }

    /**
     * 清除展开状态
     *
     * @param item 需要清除状态的Expandable项
     */
    public void clearExpandState(BaseExpandItem item) {
        // Only compose and traffic items are matched here; any other item, recommend items
        // included, leaves the map unchanged. Compose items supply mcc from getTravelDest, traffic
        // items from getTravelMcc.
        ComposeTravelCPOrderInfo compose = ClassCastUtils.cast(item, ComposeTravelCPOrderInfo.class);
        if (compose != null) {
            clearState(compose.getTravelDest(), compose.getIndustryCode());
            return;
        }
        TravelTrafficOrderInfo traffic = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
        if (traffic != null) {
            clearState(traffic.getTravelMcc(), traffic.getIndustryCode());
        }
    }

    /**
     * 判断item展开状态并且返回展开状态数据
     *
     * @param item BaseExpandItem
     * @return State
     */
    public State getExpandState(BaseExpandItem item) {
        // Cast order decides the branch: the first type that matches wins. An item that matches
        // none, or a null item, is logged by class and reported as NONE.
        ComposeTravelCPOrderInfo composeTravel = ClassCastUtils.cast(item, ComposeTravelCPOrderInfo.class);
        if (composeTravel != null) {
            return queryState(composeTravel.getTravelDest(), composeTravel.getIndustryCode());
        }
        RecommendInfo recommend = ClassCastUtils.cast(item, RecommendInfo.class);
        if (recommend != null) {
            return queryRecommendState(recommend.getTravelDest());
        }
        TravelTrafficOrderInfo traffic = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
        if (traffic != null) {
            return queryState(traffic.getTravelMcc(), traffic.getIndustryCode());
        }
        String name = item == null ? "<NULL>" : item.getClass().toString();
        Logger2.info(TAG, "unknow BaseExpandItem:" + name);
        return State.NONE;
    }

    /**
     * 记录当前条目的展开状态
     *
     * @param item 需要状态展开记录的条目
     * @param expand 对应的展开状态
     */
    public void setExpandState(BaseExpandItem item, boolean expand) {
        // Uses the same cast order and key fields as getExpandState, so a saved state is read back
        // from the same key.
        ComposeTravelCPOrderInfo composeTravel = ClassCastUtils.cast(item, ComposeTravelCPOrderInfo.class);
        if (composeTravel != null) {
            saveState(composeTravel.getTravelDest(), composeTravel.getIndustryCode(), expand);
            return;
        }

        RecommendInfo recommend = ClassCastUtils.cast(item, RecommendInfo.class);
        if (recommend != null) {
            setRecommendExpanded(recommend.getTravelDest(), expand);
            return;
        }

        TravelTrafficOrderInfo traffic = ClassCastUtils.cast(item, TravelTrafficOrderInfo.class);
        if (traffic != null) {
            saveState(traffic.getTravelMcc(), traffic.getIndustryCode(), expand);
        }
    }
}
