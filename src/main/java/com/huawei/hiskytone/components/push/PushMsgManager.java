/*
 * Singleton that obtains the push token, reports new tokens and forwards push messages. Building
 * the instance registers it with the default EventBus, whose @Subscribe callbacks deliver tokens
 * to onDeviceToken and messages to onPushMessage. requestPushToken asks HmsService for a token
 * and, if PushUtils still holds none, arms a 3-second alarm handled by PushTimeReceiver, which can
 * fall back to PushNetChangeReceiver. A token whose SHA-256 hex differs from the stored one is
 * reported on a background thread through ServerInterface.checkVSim, and a successful report saves
 * the hash and the time. Dispatcher events 81 and 0 request a token again when isNeedGetNewToken
 * allows it.
 */
package com.huawei.hiskytone.components.push;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.alarm.TAlarmManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
import com.huawei.secure.android.common.util.HexUtil;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.event.Flow;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.push.model.HmsPushDeviceToken;
import com.huawei.skytone.hms.push.model.HmsPushMessage;
import com.huawei.skytone.push.PushMsgProcessor;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public final class PushMsgManager extends Flow implements Dispatcher.Handler {
    private static final String TAG = "PushMsgManager";
    /**
     * The instance is created when the class initialises, so EventBus registration happens then
     * and only once.
     */
    private static final PushMsgManager instance = new PushMsgManager();

    private PushMsgManager() {
        EventBus.getDefault().register(this);
    }

    public static PushMsgManager getInstance() {
        return instance;
    }

    /**
     * 申请push_token，当前没有token时设置3秒定时器，超时后仍无token则注册网络任务
     *
     * @param context 上下文
     */
    public void requestPushToken(Context context) {
        Logger.debug(TAG, "start request push token...");
        //申请push token，当前仍没有token时注册3秒定时任务
        Hive.INST.route(HmsService.class).getDeviceToken();

        // If PushUtils is still empty right after the request, the alarm fallback below is armed.
        if (TextUtils.isEmpty(PushUtils.getToken())) {
            Logger.debug(TAG, "register push 3s timer...");
            //注册定时任务等待3秒
            BroadcastUtils.registerReceiver2(PushTimeReceiver.getInstance(),
                PushTimeReceiver.PUSH_TIMER_RECEIVER_ACTION);
            // The timer receiver is registered before the alarm is started, and the alarm id is
            // looked up by a fixed tag.
            TAlarmManager alarmManager = TAlarmManager.getInstance(context);
            int id = alarmManager.getAlarmId("push_max_timer_tag");

            Intent intent = new Intent(PushTimeReceiver.PUSH_TIMER_RECEIVER_ACTION);
            // Setting the package limits the timer broadcast to this app's components.
            intent.setPackage(ContextUtils.getApplicationContext2().getPackageName());

            // With FLAG_UPDATE_CURRENT, a second call with the same id and action updates the
            // existing PendingIntent instead of creating another.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, id,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
            //3秒后广播通知
            alarmManager.startAlarm(pendingIntent, 3 * 1000);
        }
    }

    /**
     * 处理获取到的device token，必要时上报到服务器
     *
     * @param deviceToken token
     */
    @Subscribe
    public void onDeviceToken(HmsPushDeviceToken deviceToken) {
        // An empty token is ignored entirely and PushUtils keeps its old value.
        String token = deviceToken.getToken2();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // The token is cached before the reporting checks, so the timer and network receivers stop
        // requesting even when nothing is reported.
        PushUtils.setToken(token);
        Logger.debug(TAG, "dispatchDeviceToken enter");
        // The stored value is a hex SHA-256 digest of the last reported token, so the new token is
        // hashed the same way before comparing.
        String lastToken = SkytoneSpManager.getVsimPushToken();
        // Reporting needs VSim support and a hash different from the stored one; the emptiness
        // test repeats the check above.
        if (!TextUtils.isEmpty(token) && isVSimSupported()
            && !lastToken.equals(HexUtil.byteArray2HexStr(StringUtils.sha256Bytes(token)))) {
            // Without privacy agreement or background permission the method returns without
            // logging, and because no hash is saved, the same token passes the comparison again
            // next time.
            if (PrivacyAgreedChecker.isPrivacyAgreed() &&
                    SkytoneSpManager.isAllowBackgroundService()) {
                Logger.info(TAG, "sendPushTokenToVsimServer");
                // The server call runs on a GlobalExecutor thread, not on the thread that
                // delivered the event.
                GlobalExecutor.getInstance4().execute(new Runnable() {
                    @Override
                    public void run() {
                        reportUiDeviceToken(token);
                    }
                });
                return;
            } else {
                return;
            }
        }
        // token为空、不支持VSim或与上次token相同，不处理
        Logger.debug(TAG, "vsim deviceToken is null or same with the last Token");
    }

    /**
     * 上报PushToken到UI服务器
     *
     * @param token 要上传的推送token
     */
    private void reportUiDeviceToken(String token) {
        // Only a non-null response with code 0 counts as success; otherwise nothing is saved, so
        // the token is reported again when it next arrives.
        VSimResponse rsp = ServerInterface.getInstance().checkVSim(token);
        if (rsp == null) {
            Logger.error(TAG, "reportUiDeviceToken rsp is null");
            return;
        }
        Logger.info(TAG, "reportUiDeviceToken getCode= " + rsp.getCode());
        if (rsp.getCode() != 0) {
            Logger.error(TAG, "reportUiDeviceToken code is not success");
            return;
        }
        // Saving the hash makes onDeviceToken skip this token later, and the time saved next is
        // what isTokenExpired measures from.
        SkytoneSpManager.setVsimPushToken(HexUtil.byteArray2HexStr(StringUtils.sha256Bytes(token)));
        // 上报成功后，记录本次获取新token的时间
        SkytoneSpManager.setLastNewTokenTime(System.currentTimeMillis());
    }

    /**
     * 处理push消息
     *
     * @param pushMessage 消息
     */
    @Subscribe
    public void onPushMessage(HmsPushMessage pushMessage) {
        // Privacy agreement and background permission are merged into one flag for the processor.
        boolean isPrivacyAgreed = PrivacyAgreedChecker.isPrivacyAgreed() &&
                SkytoneSpManager.isAllowBackgroundService();
        boolean isSufficientPermission = true;
        // Only a free-agreement status of exactly 2 marks the permission as insufficient; every
        // other value counts as sufficient.
        if (SkytoneSpManager.getFreeAgreementStatus() == 2) {
            isSufficientPermission = false;
        }
        Logger.debug(TAG, "dispatchPushInfo enter");
        PushMsgProcessor.getInstance11().process(pushMessage.getMessage2(), true,
                isPrivacyAgreed, isSufficientPermission);
    }

    @Override
    public void onAttached(Dispatcher dispatcher) {
        Logger.debug(TAG, "register dispatcher");
        // Events 81 and 0 are registered only when VSim is supported; otherwise this object
        // registers no handler here.
        if (isVSimSupported()) {
            dispatcher.registerHandler(81, this);
            dispatcher.registerHandler(0, this);
        }
    }

    @Override
    public void onEvent2(int event, Bundle data) {
        Logger.debug(TAG, "handleEvent event=" + event);
        // Other events are ignored, and these two only lead to a token request when
        // isNeedGetNewToken returns true.
        if ((event == 81 || event == 0) && isNeedGetNewToken()) {
            Logger.debug(TAG, "getPushToken");
            Hive.INST.route(HmsService.class).getDeviceToken();
        }
    }

    /**
     * 获取新的Push Token原则
     * 1、隐私声明已签署，并且同意后台行为。
     * 2、存在母卡，vsim处于激活状态。
     * 3、当前无缓存的最新token，或者距离上次获取新token已经超过INTERVAL 24小时。
     *
     * @return true：需要获取token；false：不需要获取token
     */
    private boolean isNeedGetNewToken() {
        Logger.debug(TAG, "isNeedGetNewToken enter .");
        // The checks run in the order listed above, and the first failing one decides the result.
        if (!PrivacyAgreedChecker.isPrivacyAgreed() || !SkytoneSpManager.isAllowBackgroundService()) {
            Logger.info(TAG, "Privacy/Background service not allowed!");
            return false;
        }
        if (!VSim.getVSimManager().isMasterCardExist()) {
            Logger.info(TAG, "Master card not exist!");
            return false;
        }
        // A token is requested when no hash is stored, or when a hash exists but the last
        // successful report is more than a day old.
        if (!TextUtils.isEmpty(SkytoneSpManager.getVsimPushToken()) && !isTokenExpired()) {
            Logger.info(TAG, "Token not null and less than INTERVAL since last update.");
            return false;
        }
        return true;
    }

    private boolean isTokenExpired() {
        // 86400000 ms is 24 hours. Example: saved at 1,000,000 and now 87,400,001 gives
        // 86,400,001, which is expired. abs() also counts a clock set back by more than a day as
        // expired.
        return Math.abs(System.currentTimeMillis() - SkytoneSpManager.getLastNewTokenTime())
            > 86400000L;
    }

    private boolean isVSimSupported() {
        return VSimContext.getInstance().isSupportVSim();
    }
}
