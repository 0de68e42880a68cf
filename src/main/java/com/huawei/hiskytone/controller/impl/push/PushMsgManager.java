/*
 * Keeps the push device token reported to the server and passes incoming push messages on. The
 * constructor registers with the default EventBus, whose HmsPushDeviceToken and HmsPushMessage
 * subscriptions bring tokens and messages in. init asks HMS for a token and, if none is held yet,
 * arms a 3-second alarm handled by PushTimeReceiver. Dispatcher events 81 and 0 trigger a new
 * request when the stored token is missing or over a day old. A new token is kept in PushUtils and
 * reported; only its SHA-256 hex and the report time are saved in preferences.
 */
package com.huawei.hiskytone.controller.impl.push;

import android.app.PendingIntent;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.service.alarm.AlarmScheduler;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.hms.network.networkkit.api.ApiInitializer;
import com.huawei.hms.network.networkkit.api.FreeAgreementChecker;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.push.model.HmsPushDeviceToken;
import com.huawei.skytone.hms.push.model.HmsPushMessage;
import com.huawei.skytone.push.PushMsgProcessor;
import com.huawei.skytone.servicehub.model.anno.HubService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * push manager
 */
@Flavors({@HiSkyToneFlavor(region = Region.CHINA),
        @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false)})
@HubService(group = ApiInitializer.class, isSingleton = true)
public final class PushMsgManager extends AbstractEventListener implements EventDispatcher.EventListener,
        ApiInitializer {
    private static final String TAG = "PushMsgManager";

    // 86,400,000 ms, which fits in an int.
    private static final int ONE_DAY_MILLIS = 3600 * 1000 * 24;

    /**
     * 构造函数
     */
    public PushMsgManager() {
        // Without this registration the @Subscribe methods below receive nothing.
        EventBus.getDefault().register(this);
    }

    // Uses the absolute difference, so a clock set back by more than a day also counts as expired.
    private boolean isTokenExpired() {
        return Math.abs(System.currentTimeMillis() - SkytoneSpManager.getLastNewTokenTime())
                > ONE_DAY_MILLIS;
    }

    // True only when privacy and background service are allowed, the VSim is active, and the
    // stored token is empty or over a day old. Example: with the first gates passed, a token
    // reported 30 hours ago returns true.
    private boolean isNeedGetNewToken() {
        Logger2.debug(TAG, "isNeedGetNewToken enter .");
        if (!(PrivacyAgreementChecker.isPrivacyAgreed() && SwitchManager
                .get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE))) {
            Logger2.info(TAG, "Privacy/Background service not allowed!");
            return false;
        }

        // (1) update only when cardSwitch is on
        if (!VSimManager2.getVSimInitService().isVSimActivate()) {
            Logger2.info(TAG, "Master card not exist!");
            return false;
        }

        // (2) update when token not exists or is expired
        String token = SkytoneSpManager.getVsimPushToken();
        if (!TextUtils.isEmpty(token) && !isTokenExpired()) {
            Logger2.info(TAG, "Token not null and less than INTERVAL since last update.");
            return false;
        }
        return true;
    }

    // Reads whether VSim is supported; this gates both handler registration and token reporting.
    private boolean isVSimSwitchOn() {
        return VSimContext.getInstance().isVSimSupported();
    }

    // Sends the raw token. Only a response with code 0 saves the token's SHA-256 hex and the
    // current time, which isNeedGetNewToken and dispatchDeviceToken compare against. A null or
    // failed response leaves both unchanged, so the same token is reported again the next time it
    // arrives.
    private void reportUiDeviceToken(String token) {
        SkytoneResponse res = SkytoneFacade.get().getStatusDetail(token);
        if (res == null) {
            Logger2.error(TAG, "reportUiDeviceToken rsp is null");
            return;
        }
        Logger2.info(TAG, "reportUiDeviceToken getCode= " + res.getCode());
        if (res.getCode() != 0) {
            Logger2.error(TAG, "reportUiDeviceToken code is not success");
            return;
        }
        String deviceTokenHash = StringUtils3.bytesToHex(StringUtils3.sha256OfString(token));
        SkytoneSpManager.setVsimPushToken(deviceTokenHash);
        SkytoneSpManager.setLastNewTokenTime(System.currentTimeMillis());
    }

    @Override
    public void init(Context context) {
        Logger2.debug(TAG, "start request push token...");
        Hive.INST.route(HmsService.class).getDeviceToken();
        // If no token is held right after the request, a 3-second alarm wakes PushTimeReceiver,
        // which can start network-change retries.
        if (TextUtils.isEmpty(PushUtils.getDeviceToken())) {
            // 注册3秒定时器
            Logger2.debug(TAG, "register push 3s timer...");
            BroadcastUtils2.registerPublicReceiver(PushTimeReceiver.getInstance(),
                    PushTimeReceiver.PUSH_TIMER_RECEIVER_ACTION);

            // 获取定时器唯一tag
            AlarmScheduler scheduler = AlarmScheduler.getInstance(context);
            // The keyed alarm id is also the PendingIntent request code, and FLAG_UPDATE_CURRENT
            // reuses the same PendingIntent on repeated init calls.
            int tag = scheduler.getAlarmId("push_max_timer_tag");

            // 注册3秒定时器唤醒广播
            SafeIntent intent = new com.huawei.skytone.framework.secure.SafeIntent();
            intent.setAction(PushTimeReceiver.PUSH_TIMER_RECEIVER_ACTION);
            // Limits delivery of the broadcast to this app's package.
            intent.setPackage(ApplicationContextHolder.getContext().getPackageName());
            PendingIntent pendingIntent = PendingIntent
                    .getBroadcast(context, tag, intent, PendingIntent.FLAG_UPDATE_CURRENT);
            scheduler.startTimer(pendingIntent, 3000);
        }
    }

    @Override
    public void register(final EventDispatcher dispatcher) {
        Logger2.debug(TAG, "register dispatcher");
        // Handlers are added only when VSim is supported, so onEvent sees events 81 and 0 only
        // then.
        if (isVSimSwitchOn()) {
            dispatcher.registerHandler(81, this);
            dispatcher.registerHandler(0, this);
        }
    }

    @Subscribe
    public void dispatchDeviceToken(HmsPushDeviceToken event) {
        final String token = event.getToken();
        if (TextUtils.isEmpty(token)) {
            return;
        }
        // Stored before any gate, so the timer and network receivers stop retrying even when
        // reporting is skipped.
        PushUtils.setDeviceToken(token);

        Logger2.debug(TAG, "dispatchDeviceToken enter");
        // The saved value is a hash, so the new token is hashed the same way before comparing.
        final String lastToken = SkytoneSpManager.getVsimPushToken();
        if (TextUtils.isEmpty(token) || !isVSimSwitchOn()
                || lastToken.equals(StringUtils3.bytesToHex(StringUtils3.sha256OfString(token)))) {
            Logger2.debug(TAG, "vsim deviceToken is null or same with the last Token");
            return;
        }
        if (PrivacyAgreementChecker.isPrivacyAgreed() && SwitchManager.get()
                .isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE)) {
            Logger2.info(TAG, "sendPushTokenToVsimServer");
            // The report runs on GlobalExecutor instead of inside this handler.
            GlobalExecutor.getInstance().execute(new Runnable() {
                @Override
                public void run() {
                    reportUiDeviceToken(token);
                }
            });
        }
    }

    @Override
    public void onEvent(final int type, final Bundle data) {
        Logger2.debug(TAG, "handleEvent event=" + type);
        if (type == 81
                || type == 0) {
            // Requests only when isNeedGetNewToken passes; a token delivered as an
            // HmsPushDeviceToken event is then handled by dispatchDeviceToken.
            if (isNeedGetNewToken()) {
                Logger2.debug(TAG, "getPushToken");
                Hive.INST.route(HmsService.class).getDeviceToken();
            }
        }
    }

    @Subscribe
    public void dispatchPushInfo(HmsPushMessage event) {
        // The message is forwarded in every case; the consent flags are passed along with it.
        boolean isAllowUse = PrivacyAgreementChecker.isPrivacyAgreed() && SwitchManager.get()
                .isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
        boolean isFreeAgree = !FreeAgreementChecker.isFreeAgreementRefused();
        Logger2.debug(TAG, "dispatchPushInfo enter");
        PushMsgProcessor.getInstance()
                .process(event.getMessage(), true, isAllowUse, isFreeAgree);
    }
}
