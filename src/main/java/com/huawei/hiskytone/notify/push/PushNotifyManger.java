/*
 * Takes an incoming push message through a series of checks: its own error code, the system
 * notification permission, the in-app receive switch and network connectivity. If a background
 * picture URL is present and the network is up, the picture is loaded on the global executor. The
 * flow then waits for the VSim service binding, asks for a notification limit, and either shows a
 * notification on the UI thread or only reports why not. The PushMessage is shared mutable state:
 * downLoadUrl, errorCode, bitmap and notifyLimitReason are set along the way and read by
 * reportPushCondition when it builds the log sent as event 122. This makes the order of setter
 * calls before each report significant.
 */
package com.huawei.hiskytone.notify.push;

import android.graphics.Bitmap;

import androidx.core.app.NotificationManagerCompat;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.base.common.util.EncryptUtils;
import com.huawei.hiskytone.base.service.notify.NotifySwitch;
import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.hiskytone.components.behaviour.base.ReportBehaviourBase;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.notify.message.PushMessage;
import com.huawei.hiskytone.utils.GlideFacadeUi;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Function;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeRandom;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyUtil;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.notify.PushNotifyCondition;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;

import java.util.concurrent.Callable;

/**
 * Push 消息通知类
 */
public class PushNotifyManger {
    private static final String TAG = "PushNotifyManger";

    /**
     * Public entry point; handlePush is the only method and the rest of the outer class serves it.
     * Each rejecting check below writes a distinct errorCode and downLoadUrl, reports, and
     * returns. A null message returns without any report.
     */
    public static class PushNotify {

        /**
         * 处理PUSH类型的消息
         */
        public static void handlePush(PushMessage pushMessage) {
            if (pushMessage == null) {
                Logger.info(TAG, "pushMessage is null");
                return;
            }
            String eventId = pushMessage.getEventId();
            String deepLink = pushMessage.getDeepLink();
            if (!StringUtils.isEmpty(eventId) && !StringUtils.isEmpty(deepLink)) {
                // 跳转时携带点击参数
                deepLink += "&eventid=" + eventId;
                pushMessage.setDeepLink(deepLink);
            }
            int errorCode = pushMessage.getErrorCode();
            // A nonzero code already carried by the message skips every later check and is
            // reported as is, with downLoadUrl 3.
            if (errorCode != 0) {
                // 如果有错误,直接上报
                Logger.info(TAG, "errorCodes" + errorCode);
                pushMessage.setErrorCode(errorCode);
                pushMessage.setDownLoadUrl(3);
                reportPushCondition(pushMessage);
                return;
            }

            // Checks the app-level system notification permission; a disabled permission is
            // reported as errorCode 4.
            if (!isNotificationEnabled()) {
                Logger.info(TAG, "isSkyToneNotifyEnable");
                pushMessage.setErrorCode(4);
                pushMessage.setDownLoadUrl(3);
                reportPushCondition(pushMessage);
                return;
            }
            // The in-app receive switch being off is reported as errorCode 5.
            if (!NotifySwitch.getInstance().isReceiveNotifyOn()) {
                Logger.info(TAG, "NotifySwitch");
                pushMessage.setErrorCode(5);
                pushMessage.setDownLoadUrl(3);
                reportPushCondition(pushMessage);
                return;
            }
            // Without a network the picture is not fetched at all; downLoadUrl 1 records that, and
            // the flow still goes on to bind and may show a plain notification.
            if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext())) {
                Logger.info(TAG, "network is not connect");
                pushMessage.setDownLoadUrl(1);
                pushMessage.setErrorCode(0);
                // 等待绑定服务连接成功再获取通知限制
                VSim.getBinder().bind().thenAccept(createBindAidlConsumer(pushMessage));
                return;
            }
            String picUrl = pushMessage.getActivityPicUrl();
            if (StringUtils.isEmpty(picUrl)) {
                Logger.info(TAG, "PicUrl is null show PushNotification");
                // 弹出无背景的Notification
                pushMessage.setDownLoadUrl(0);
                pushMessage.setErrorCode(0);
                // 等待绑定服务连接成功再获取通知限制
                VSim.getBinder().bind().thenAccept(createBindAidlConsumer(pushMessage));
            } else {
                // 加载图片
                Promise.submit(getBitmapCallable(pushMessage, picUrl), GlobalExecutor.getInstance())
                        .thenCompose((Function<Promise.Result<Void>, Promise<Boolean>>) result ->
                                // 等待绑定服务连接成功再获取通知限制
                                VSim.getBinder().bind()).thenAccept(createBindAidlConsumer(pushMessage));
            }
        }
    }

    /**
     * Loads the picture synchronously on the executor thread and records the outcome on the
     * message: downLoadUrl 0 with the bitmap on success, or downLoadUrl 2 on failure. errorCode
     * stays 0 either way, and the Void result is always null.
     */
    private static Callable<Void> getBitmapCallable(PushMessage pushMessage,String url) {
        return new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                Logger.info(TAG, "getCallable call.");
                Bitmap bitmap = GlideFacadeUi.loadBitmap(url);
                if (bitmap != null) {
                    Logger.info(TAG, "onBitmapLoaded.");
                    pushMessage.setDownLoadUrl(0);
                    pushMessage.setErrorCode(0);
                    pushMessage.setBitmap(bitmap);
                } else {
                    Logger.info(TAG, "onBitmapFailed.");
                    pushMessage.setDownLoadUrl(2);
                    pushMessage.setErrorCode(0);
                }
                return null;
            }
        };
    }

    /**
     * Runs once the binding promise completes. A false or missing result, read with default false,
     * is reported as errorCode 6 while notifyLimitReason keeps its current value. A nonzero limit
     * from the service is reported as errorCode 6 with that limit stored. Only a limit of 0 leads
     * to showPushNotification.
     */
    private static Consumer<Promise.Result<Boolean>> createBindAidlConsumer(final PushMessage pushMessage) {
        return new Consumer<Promise.Result<Boolean>>() {
            @Override
            public void accept(Promise.Result<Boolean> result) {
                if (!PromiseUtils.getBooleanResult(result, false)) {
                    Logger.error(TAG, "getBindAIDLConsumer fail, result=" + result);
                    // 此时不能获取到通知限制原因
                    pushMessage.setErrorCode(6);
                    reportPushCondition(pushMessage);
                    return;
                }
                Logger.info(TAG, "getBindAIDLConsumer success");
                // 0 means no limit; 1 and 2 match the NotifyPolicyType constants, and
                // getLimitReason maps any other value to OTHER.
                int notifyLimit = VSim.getApi().getNotificationLimit();
                Logger.info(TAG, "getNotificationLimit fail, policyType =" + notifyLimit);
                // 通知已被限制
                if (notifyLimit != 0) {
                    // 通知限制原因,供数据采集使用
                    pushMessage.setErrorCode(6);
                    // 通知限制类型: 一、二
                    pushMessage.setNotifyLimitReason(notifyLimit);
                    reportPushCondition(pushMessage);
                    return;
                }
                // 通知显示展示
                showPushNotification(pushMessage);
            }
        };
    }


    /**
     * Showing the notification and reporting both happen inside the same UI-thread Runnable, so
     * the report follows the display.
     */
    private static void showPushNotification(final PushMessage pushMessage) {
        ThreadUtils.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Logger.info(TAG, "showPushNotification");
                // 生成随机ID防止互相覆盖
                int randomId = SafeRandom.nextInt(1000) + 1000;
                NotifyUtil.showNotificationBar(new PushNotification(randomId), pushMessage);
                // 放在上报埋点前,因为防止在bindAIDLConsumer里已置过
                pushMessage.setNotifyLimitReason(0);
                reportPushCondition(pushMessage);
            }
        });
    }

    /**
     * Builds the PushNotifyCondition log from the message fields plus the current VSim id, network
     * type and SkyTone view status, and dispatches it as event 122 in a Bundle. Source is always
     * 1, and a null VSim id is sent as an empty string.
     */
    private static void reportPushCondition(PushMessage pushMessage) {
        PushNotifyCondition condition = (PushNotifyCondition) BehaviorLogFactory.getInstance().createLog(LogType.PushNotifyCondition);
        // 采集埋点数据
        VSim vSim = VSim.getInstance();
        String vSimId = vSim.getInfo().getVSimId();
        SkyToneStatus skyToneStatus = SkyToneStatus.of(getViewStatusCode(CombinedTranslator.getInstance().getStatus()));
        // The deep link, including any appended eventid, is URL-encoded before it goes into the
        // log.
        String deepLink = EncryptUtils.urlEncode(pushMessage.getDeepLink());
        condition.setEventId(pushMessage.getEventId());
        condition.setDeepLink(deepLink);
        condition.setSource(1);
        condition.setVSimId(vSimId != null ? vSimId : "");
        condition.setNetworkType(NetworkType.of(ReportBehaviourBase.getNetworkState()));
        condition.setSkyToneStatus(skyToneStatus);
        condition.setDownloadUrl(pushMessage.getDownLoadUrl());
        condition.setErrorCode(pushMessage.getErrorCode());
        condition.setLimitReason(getLimitReason(pushMessage));
        // 采集
        Dispatcher.getInstance().notifyEvent(122,
                VSimReportBehaviour.toBundle(condition));
    }

    /**
     * Maps the stored limit to the log enum: 0 gives NONE, 1 gives POLICY_ONE, 2 gives POLICY_TWO,
     * and anything else, for example 3 or -1, gives OTHER.
     */
    private static PushNotifyCondition.LimitReason getLimitReason(PushMessage pushMessage) {
        int notifyLimitReason = pushMessage.getNotifyLimitReason();
        PushNotifyCondition.LimitReason reason;
        if (notifyLimitReason == 0) {
            reason = PushNotifyCondition.LimitReason.NONE;
        } else if (notifyLimitReason == NotifyPolicyType.FOREGROUNDTOHOME) {
            reason = PushNotifyCondition.LimitReason.POLICY_ONE;
        } else if (notifyLimitReason == NotifyPolicyType.USING) {
            reason = PushNotifyCondition.LimitReason.POLICY_TWO;
        } else {
            reason = PushNotifyCondition.LimitReason.OTHER;
        }
        return reason;
    }

    private static boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(ContextUtils.getApplicationContext()).areNotificationsEnabled();
    }

    /**
     * Limit values as returned by getNotificationLimit, compared in getLimitReason.
     */
    interface NotifyPolicyType {
        // 前台切换至后台
        int FOREGROUNDTOHOME = 1;
        // 正在使用
        int USING = 2;
    }

    /**
     * Turns a view status into the code string "0" to "5" that SkyToneStatus.of expects. The
     * checks run top to bottom, so a status that is both closed and a transition state gets "1".
     * Any status matched by no check gets "0", the same code as UNKNOWN.
     */
    private static String getViewStatusCode(ViewStatus status) {
        if (status == ViewStatus.UNKNOWN) {
            return "0";
        }
        if (ViewStatusUtils.isClosedStatus(status)) {
            return "1";
        }
        if (ViewStatusUtils.isSlaveTransitionStatus(status)) {
            return "2";
        }
        if (status == ViewStatus.SLAVE_PRELOAD) {
            return "3";
        }
        if (status == ViewStatus.SLAVE_NORMAL) {
            return "4";
        }
        if (status == ViewStatus.SLAVE_LIMIT) {
            return "5";
        }
        return "0";
    }
}
