/*
 * Builds service-quality log records through AppLogManager and sends them out as EventDispatcher
 * events. One method reports the unread push count. The other copies a splash bean into a
 * splash-init log field by field.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.push.PushNpsLog;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.splash.SplashInitLog;

/**
 * 服务质量上报
 */
public class ServiceQualityReporter {
    private static final String TAG = "ServiceQualityReport";

    public static void reportPushNpsUnreadCount(int count) {
        // The cast assumes createLog2 returns a PushNpsLog for this LogType; any other type throws
        // ClassCastException.
        PushNpsLog log = (PushNpsLog) AppLogManager.get().createLog2(LogType.PushNpsLog);
        log.setUnreadMsgNum(count);
        log.setDownchannel(AppLogManager.get().getLogLevel());
        // The bundled push log is sent under event id 114, so listeners must watch that id.
        EventDispatcher.getInstance().notifyEvent(114, AppLogManager.get().buildBundle(log));
    }

    /**
     * 上报开屏
     * @param bean 实体
     */
    public static void reportSplashInit(SplashReportBean bean) {
        // Same cast rule as above, with SplashInitLog expected for this LogType.
        SplashInitLog log = (SplashInitLog) AppLogManager.get().createLog2(LogType.SplashInitLog);
        log.setFrom(bean.getFromType());
        log.setAssessId(bean.getEvaId());
        log.setChannel(bean.getChannel());
        log.setAppID(bean.getAppId());
        log.setPromotionId(bean.getPromotionId());
        log.setActivityType(bean.getActivityType());
        log.setParamsVer(bean.getParamsVersion());
        log.setSourceIso(bean.getSourceIso());
        log.setPid(bean.getPid());
        log.setWorkTaskId(bean.getWotaskId());
        log.setParams(bean.getParams());
        // The raw unread count is turned into an UnreadMsgType before it is stored.
        log.setUnreadMsg(SplashInitLog.UnreadMsgType.getUnreadMsgType(bean.getUnreadMsgCount()));
        log.setUrl(bean.getUrl());
        log.setBehaviorAct(bean.getBehaviorAct());
        log.setBehaviorParam(bean.getBehaviorParam());
        // Splash logs go out under event id 127, apart from the push logs.
        EventDispatcher.getInstance().notifyEvent(127, AppLogManager.get().buildBundle(log));
    }
}
