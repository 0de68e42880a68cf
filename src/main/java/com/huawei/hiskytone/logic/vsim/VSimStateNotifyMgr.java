/*
 * Singleton NotifyHelper.NotifyListener that turns VSIM service callbacks into toasts, tips, local
 * broadcasts, dispatched events and calls to other controllers. onMessage posts each code to the
 * main looper. There, handleErrorCode handles some codes first, a chain of code checks handles
 * others, and anything unmatched goes to VSimController.onMessage. Status callbacks fire events
 * for certain transitions, then pass the change on to SlaveRegisterTimerLogic and
 * ViewStatusTranslator. onPayLogChanged builds a confirm-pay log event. The only mutable state is
 * lastCode, the code last sent in the VSIM_SERVICE_INIT broadcast.
 */
package com.huawei.hiskytone.logic.vsim;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.controller.R;
import com.huawei.hiskytone.controller.impl.logout.LogoutTool;
import com.huawei.hiskytone.controller.impl.logout.LogoutType;
import com.huawei.hiskytone.controller.impl.vsim.SlaveRegisterTimerLogic;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.CommonStatusChangeHandler;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.components.MasterRecycleNotifyMgr;
import com.huawei.hiskytone.logic.vsim.components.VsimSystemErrMgr;
import com.huawei.hiskytone.model.vsim.PayLogInfo;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.repositories.memory.VSimCellInfoMemoryCache;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.HardCardFailNotifier;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.order.manage.OrderManageConfirmPay;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;

/**
 * VSIM事件和状态通知处理类
 */
public final  class VSimStateNotifyMgr extends NotifyHelper.NotifyListener {
    private static final String TAG = "VSimStateNotifyMgr";

    static {
        // Static initialisers run in textual order, so the tag item is added before INSTANCE's
        // constructor runs.
        Logger2.addTagItem(TAG, "VSimUI");
    }

    /**
     * Eagerly created at class load, which is when the constructor registers its handler with
     * VSimController.
     */
    private static final VSimStateNotifyMgr INSTANCE = new VSimStateNotifyMgr();

    /**
     * Null until the first init broadcast; afterwards it is one of 80006 through 80011, the only
     * codes that reach sendVsimInitBroadcast.
     */
    private Integer lastCode = null;

    /**
     * The singleton adds exactly one CommonStatusChangeHandler, when this class is initialised.
     */
    private VSimStateNotifyMgr() {
        VSimController.getInstance().addListener(new CommonStatusChangeHandler());
    }

    /**
     * 处理错误码
     * @param code 错误码
     * @return 错误码已处理标识
     */
    private boolean handleErrorCode(int code) {
        // Service exception codes are checked first and answered with the init broadcast instead
        // of any other handling.
        if (isVsimServiceExceptionCode(code)) {
            sendVsimInitBroadcast(code);
            Logger2.debug(TAG, "end exit msg");
            return true;
        }

        // Code 90004 is swallowed only while the app is in the foreground. In the background it
        // drops through to VSimController.onMessage.
        if (SysUtils.isAppForeground() && code == 90004) {
            Logger2.info(TAG, "end onError vsim_error_online_failed ");
            return true;
        }

        // Each remaining check acts and returns true, so the caller stops at the first match.
        if (code == 90020) {
            HardCardFailNotifier.sendHardCardFail(true);
            Logger2.info(TAG, "end onMessage  SendNotifyCtrlMsgMgr.sendHardCardFail");
            return true;
        }

        if (code == 90021) {
            LogoutTool.logout(LogoutType.LOGOUT_IMEDIATELY, null);
            Logger2.info(TAG, "end onMessage  code_ta_version_not_match");
            return true;
        }

        if (code == 80004) {
            Logger2.info(TAG, "end onMessage  not system app");
            ToastUtils.showLongResToast(R.string.vsim_nosystem_tip);
            return true;
        }

        // False lets onMessage try its own code checks and then VSimController.
        return false;
    }

    /**
     * <p>
     * Description: 获取单例VSimStateNotifyMgr对象
     * <p>
     */
    public static VSimStateNotifyMgr getInstance() {
        return INSTANCE;
    }

    private void sendVsimInitBroadcast(int code) {
        lastCode = code;
        // The same action string is used for the intent and for the local send; receivers read the
        // code from the "code" extra.
        Intent intent = new Intent("com.huawei.skytone.VSIM_SERVICE_INIT");
        intent.putExtra("code", code);
        BroadcastUtils2.sendLocalActionIntent("com.huawei.skytone.VSIM_SERVICE_INIT", intent);
        Logger2.debug(TAG, "send vsim init code:" + code);
    }

    @Override
    public void onPayLogChanged(PayLogInfo payLogInfo) {
        if (payLogInfo != null) {
            Logger2.debug(TAG, "onLoadLogs enter: " + payLogInfo.getType());
            final PayLogInfo.TYPE type = payLogInfo.getType();
            // Only COMFIRM_PAY entries produce an event; other types and a null entry are ignored.
            if (PayLogInfo.TYPE.COMFIRM_PAY == type) {
                // The current log level is mapped through NetworkType.getType to fill the event's
                // channel.
                final int subStrategy = AppLogManager.get().getLogLevel();
                final OrderManageConfirmPay eventParam =
                        (OrderManageConfirmPay) AppLogManager.get()
                                .createLog2(LogType.OrderManageConfirmPay);
                eventParam.setOrderId(payLogInfo.getOrderId());
                eventParam.setResult(payLogInfo.getResultCode());
                eventParam.setChannel(NetworkType.getType(subStrategy));
                eventParam.setRemark("");
                // The log object is turned into a Bundle by AppLogManager and dispatched as event
                // 42.
                EventDispatcher.getInstance().notifyEvent(
                        42,
                        AppLogManager.get().buildBundle(eventParam));
                Logger2.debug(TAG, "dispather order syncstrategy pay  confirm end res code: "
                        + payLogInfo.getResultCode() + " ProductType:" + payLogInfo.getProductTypeId());
            }
        }
    }

    @Override
    public void onMessage(final int code, final String des) {
        Logger2.debug(TAG,
                "Begin onMessage code: " + code + " |desc: " + des + "|isVsimServiceExceptionMsg:"
                        + isVsimServiceExceptionCode(
                        code));
        // Handling runs on the main thread; when onMessage itself runs on that thread, the end log
        // below is written before the posted work runs.
        new Handler(ApplicationContextHolder.getContext().getMainLooper()).post(new Runnable() {
            public void run() {
                // handleErrorCode runs first, so a code it consumes never reaches the switch below
                // or VSimController. Codes not matched anywhere fall through to
                // VSimController.onMessage.
                if (handleErrorCode(code)) {
                    return;
                }

                // Example: 80011 is outside 80006 to 80010, so handleErrorCode declines it and it
                // is broadcast below; a code matching no branch, such as 12345, goes to
                // VSimController.onMessage.
                if (code == 90024) {
                    Logger2.info(TAG, "end onMessage  sim_card_changed");
                    BroadcastUtils2.sendLocalAction("com.huawei.skytone.SIM_CARD_CHANGED");
                } else if (code == 80003) {
                    Logger2.info(TAG, "end onMessage  SystemErrMgr");
                    VsimSystemErrMgr.getInstance().showSystemErrorTip();
                } else if (code == 80011) {
                    sendVsimInitBroadcast(code);
                } else if (code == 82001){
                    Logger2.info(TAG, "end onMessage master recycle");
                    MasterRecycleNotifyMgr.getInstance().showMasterRecycleTip();
                } else if (code == 90008) { //root设备
                    Logger2.info(TAG, "end onMessage root device");
                    Bundle data = new Bundle();
                    // Event 78 carries only the int "type" set to 3.
                    data.putInt("type", 3);
                    EventDispatcher.getInstance().notifyEvent(
                            78,
                            data);
                } else if (code == 10406) {
                    //订单他用
                    final int resId = R.string.order_used_other_device;
                    ToastUtils.showShortResToast(resId);
                } else if (code == 90042 || code == 10024 || code == 10025 || code == 90047) {
                    final int toastResId = R.string.servicetoken_invalid;
                    ToastUtils.showShortResToast(toastResId);
                } else if (code == 90043) {
                    final int toastResId = R.string.userid_not_match;
                    ToastUtils.showShortResToast(toastResId);
                } else {
                    VSimController.getInstance().onMessage(code);
                }
            }
        });
        Logger2.info(TAG, "end onMessage code: " + code + " |desc: " + des);
    }

    @Override
    public void onVSimInfoChanged(ServiceConfig vsimInfo) {
        Logger2.info(TAG, "onNetworkChanged begin");
        // The cell info cache is reloaded before event 28 is fired; vsimInfo itself is never read.
        VSimCellInfoMemoryCache.getInstance().load();
        EventDispatcher.getInstance().notifyEvent(28, null);
        Logger2.info(TAG, "onNetworkChanged end");
    }

    /**
     * Range 80006 through 80010 inclusive; 80011 is deliberately outside it and handled in
     * onMessage.
     */
    private boolean isVsimServiceExceptionCode(int code) {
        // VSIM服务异常码
        if (code == 80006
                || code == 80007
                || code == 80008
                || code == 80009
                || code == 80010) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onPayStatusChanged(int newPayStatus, int oldPayStatus) {
        Logger2.info(TAG, "begin onPayStateChanged newStatus is: " + newPayStatus + " |oldStatus: "
                + oldPayStatus);
        // Only the new pay status is forwarded; the old one is logged and dropped.
        ViewStatusTranslator.getInstance().onPayStatusChanged(newPayStatus);
        Logger2.info(TAG, "end onPayStateChanged ");
    }

    @Override
    public void onVSimStatusChanged(int newVSimStatus, int oldVSimStatus) {
        Logger2.info(TAG, "begin onVSimStatusChanged newStatus is: " + newVSimStatus + " |oldStatus: "
                + oldVSimStatus);
        // Event 167 fires on a move from 0 or 1 to 2; for example, 1 to 2 fires it, while 3 to 2
        // or 2 to 2 does not.
        if ((1 == oldVSimStatus && 2 == newVSimStatus) || (0 == oldVSimStatus && 2 == newVSimStatus)) {
            EventDispatcher.getInstance().notifyEvent(167, null);
        }
        // Event 71 fires only when the old status is 8 and the new one is 9 or 10.
        if((newVSimStatus == 9 || newVSimStatus == 10) && oldVSimStatus == 8){
            Logger2.info(TAG, "preload to normal dismissAvailableFragment");
            EventDispatcher.getInstance().notifyEvent(71, null);
        }
        // The slave register timer is updated before the view status translator, and both receive
        // every change, including ones that fire no event.
        SlaveRegisterTimerLogic.getInstance().pushSlaveRegisterNotifyUI(newVSimStatus, oldVSimStatus);

        // The translator gets the new status only, after the slave register timer has seen both
        // values.
        ViewStatusTranslator.getInstance().onVSimStatusChanged(newVSimStatus);
        Logger2.info(TAG, "end onVSimStatusChanged ");
    }

    public Integer getLastCode() {
        return lastCode;
    }
}
