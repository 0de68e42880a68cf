/*
 * Turns a component click into an HA record log and dispatches it as an app event. reportHaRecord
 * drops any type other than the two component identifiers. It then creates the log through
 * AppLogManager, stamps the current time in milliseconds, and reads ten keys from params through
 * emptyIfNull. From these it builds either a RecommendComponent, which carries the activity name
 * and frag, or a DestinationComponent, which does not. The record is set on the log, and
 * AppLogManager turns the log into a bundle that EventDispatcher sends under event id 149.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.harecord.DestinationComponent;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.harecord.HiskytoneHaRecordLog;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.harecord.RecommendComponent;

import java.util.LinkedHashMap;

/**
 * HA记录上报类
 */

public class HaRecordReporter {
    private static final String TAG = "HiskytoneHaRecordLogOperate";

    /**
     *  组件填充数据后，明细上报接口
     * @param type 组件标识, hiskytone_action_recommend_component-攻略推荐组件, hiskytone_action_dest_component-目的地组件
     * @param params 上报参数，缺失的值按空字符串上报
     *  activity_name 组件所在的页面名称(攻略推荐)
     *  frag 组件所在卡片(攻略推荐)
     *  type 组件类型
     *  title 组件标题
     *  line 组件行数
     *  index 组件位置
     *  click_area 组件点击区域
     *  click_text 点击文本
     *  act 跳转行为
     *  param 事件参数
     */

    public static void reportHaRecord(@NonNull String type, @NonNull LinkedHashMap<String, String> params) {
        // Unknown types return before any log is created, so nothing is dispatched for them.
        if (!isHaComponent(type)) {
            return;
        }
        // The cast relies on createLog2 returning a HiskytoneHaRecordLog for this LogType; any
        // other type would throw ClassCastException here.
        HiskytoneHaRecordLog haRecordLog = (HiskytoneHaRecordLog) AppLogManager.get().createLog2(LogType.HiskytoneHaRecordLog);
        Logger2.debug(TAG, "reportHaRecordsLog haRecordLog.getModelType(): " + haRecordLog.getModelType());
        //点击时间戳
        String clickTime = String.valueOf(System.currentTimeMillis());
        //"hiskytone_action_recommend_component" 攻略推荐组件独有参数
        String mActivityName = emptyIfNull(params.get("activity_name"));
        // Each key is read through emptyIfNull, so, as the method's doc states, a key missing from
        // params is reported as an empty string rather than left absent.
        String mFrag = emptyIfNull(params.get("frag"));
        String mComponentType = emptyIfNull(params.get("type"));
        String mTitle = emptyIfNull(params.get("title"));
        String mLine = emptyIfNull(params.get("line"));
        String mIndex = emptyIfNull(params.get("index"));
        String mClickArea = emptyIfNull(params.get("click_area"));
        String mClickText = emptyIfNull(params.get("click_text"));
        String mAct = emptyIfNull(params.get("act"));
        String mParam = emptyIfNull(params.get("param"));

        // Because isHaComponent has already passed, the else branch below is reached only for
        // hiskytone_action_dest_component.
        if ("hiskytone_action_recommend_component".equals(type)) {
            RecommendComponent recommendComponent = new RecommendComponent(
                    type,
                    clickTime,
                    mActivityName,
                    mFrag,
                    mComponentType,
                    mTitle,
                    mLine,
                    mIndex,
                    mClickArea,
                    mClickText,
                    mAct,
                    mParam
            );
            haRecordLog.setRecord(recommendComponent);
        } else {
            // The destination record takes the same values as the recommend record, without
            // activity name and frag.
            DestinationComponent destinationComponent = new DestinationComponent(
                    type,
                    clickTime,
                    mComponentType,
                    mTitle,
                    mLine,
                    mIndex,
                    mClickArea,
                    mClickText,
                    mAct,
                    mParam
            );
            haRecordLog.setRecord(destinationComponent);
        }
        // The bundle is built from the log as it stands now, so setRecord must run before this
        // call.
        EventDispatcher.getInstance().notifyEvent(149, AppLogManager.get().buildBundle(haRecordLog));
    }

    /**
     * Returns "" whenever StringUtils3.isEmpty reports the value as empty, otherwise the value
     * unchanged.
     */
    private static String emptyIfNull(String value) {
        return StringUtils3.isEmpty(value) ? "" : value;
    }
    
    /**
     * An exact, case-sensitive match on the two identifiers; a null type gives false because
     * equals is called on the literals.
     */
    private static boolean isHaComponent(String type){
    	return "hiskytone_action_recommend_component".equals(type)||"hiskytone_action_dest_component".equals(type);
    }
}
