/*
 * Acts on a notification tap by reading the current activity's launch intent and starting the
 * matching action. Actions include accelerate-list dialogs, VSim enabling or disabling, order and
 * coupon activation, a service query, the smart notify task and a restart dialog. doNotifyMessage
 * first handles the "reason" extra, then splits the intent's notify id into a control id and a sub
 * control id. It calls handleNotifyMessage only when that notification still exists or the id is
 * 10000, 111 or 505, and then clears notifications. Most branches read the shared view status from
 * CombinedTranslator and hand the work to singleton tasks. Several branches also post message 1000
 * to a static main-thread handler that reports the notification as handled.
 */
package com.huawei.hiskytone.travels;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ProductPackage;
import com.huawei.hicloud.base.secure.SuperSafeIntent;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.notify.NotifyEngine;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.hiskytone.base.service.notify.utils.NotifyUtils;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.logic.helper.ActiveOrderCouponHelper;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.task.DisableVSimSubTask;
import com.huawei.hiskytone.logic.task.EnableVSimSubTask;
import com.huawei.hiskytone.logic.task.QueryAvailableServiceTask;
import com.huawei.hiskytone.logic.task.SmartNotifyTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.SwitchStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.ui.AccelerateListDialog;
import com.huawei.hiskytone.ui.AccelerateProducts;
import com.huawei.hiskytone.ui.dialog.ActivateVSimHelper;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;

/**
 * Holds no instance fields, so every instance shares only the static handler and the singletons it
 * calls.
 */
public class HandleNotifyHelp {

    /**
     * Bound to the main looper, so onNotifyHandled runs on the UI thread. handleMessage never
     * reads msg.what; the value 1000 used by every post here has no effect on the result.
     */
    private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            UIServiceBusMethod.onNotifyHandled();
        }
    };

    // 处理通知栏业务
    public void doNotifyMessage(BaseActivity activity) {
        // Only NotifyIDIllegalException from NotifyIdMgr is caught. If it is thrown, a dialog for
        // the reason extra may already be showing, but no ctrl branch runs and notifications are
        // not cleared.
        try {
            Logger.info("HandleNotifyHelp", (Object) "doNotifyMessage");
            if (!BaseActivity.isActivityValid(activity)) {
                Logger.error("HandleNotifyHelp", "the activity is invalid.");
                return;
            }
            Intent intent = activity.getIntent();
            if (intent == null) {
                Logger.debug("HandleNotifyHelp", "doNotifyMessage intent is null.");
                return;
            }
            // 加速列表通知处理
            Bundle bundle = intent.getExtras();
            // Without extras, both the reason step and the notify id step are skipped.
            if (bundle == null) {
                return;
            }
            // The default -1 means no reason. Only 11601 and 11606 are acted on, and both fall
            // through to the notify id step below instead of returning.
            int reason = bundle.getInt("reason", -1);
            if (reason == 11601) {
                new AccelerateProducts().show(null);
            } else if (reason == 11606) {
                String orderId = bundle.getString("orderId");
                //noinspection unchecked
                ArrayList<ProductPackage> products =
                        (ArrayList<ProductPackage>) bundle.getSerializable(ProductPackage.class.getName());
                // A missing product list or order id returns here, before the notify id step, so
                // the notification stays in place.
                if (ArrayUtils.isEmpty(products) || StringUtils.isEmpty(orderId)) {
                    Logger.error("HandleNotifyHelp", "productList or orderId is null.");
                    return;
                }
                AccelerateListDialog dialog = new AccelerateListDialog(activity, products, orderId, null);
                dialog.show(activity);
            }

            int notifyId = NotifyIdMgr.getNotifyId(new SuperSafeIntent(intent));
            // The control id selects the branch in handleNotifyMessage. The sub control id is
            // passed along but no branch reads it.
            int notifyCtrlId = NotifyIdMgr.getCtrlId(notifyId);
            int notifySubCtrlId = NotifyIdMgr.getSubCtrlId(notifyId);
            Logger.info("HandleNotifyHelp", (Object) ("onResume onCurrentTabChanged notifyCtrlId:" + notifyCtrlId));
            // 移除通知
            if (NotifyEngine.getInstance().hasNotify(notifyCtrlId) || notifyCtrlId == 10000
                    || notifyCtrlId == 111 || notifyCtrlId == 505) {
                // Ids 10000, 111 and 505 are handled even when the engine no longer holds such a
                // notification. 10000 matches no branch in handleNotifyMessage, so it only logs
                // the unknown-ctrl warning.
                handleNotifyMessage(activity, notifyCtrlId, notifySubCtrlId, intent);
                // Runs after handling, so branches that return early still lead to the clear.
                NotifyUtils.clearNotify(activity);
            }
        } catch (NotifyIDIllegalException e) {
            Logger.error("HandleNotifyHelp", "NotifyIDIllegalException: " + e.getMessage());
        }
    }

    /**
     * 处理通知栏消息
     *
     * @param notifyCtrlId 表征类别
     * @param notifySubCtrlId 表征内容
     * @param intent 通知栏包含信息
     */
    private void handleNotifyMessage(BaseActivity baseActivity, int notifyCtrlId,
                                     int notifySubCtrlId, Intent intent) {
        Logger.debug("HandleNotifyHelp", "handleNotifyMessage notifyId " + notifyCtrlId);
        // Ctrl 103 starts the disable task only when the switch status is ON_ENABLE or the view is
        // OPENING; otherwise it just logs the status.
        if (notifyCtrlId == 103) {
            NotifyLog.info("HandleNotifyHelp", "enableVSim(false)");
            ViewStatus viewStatus =  CombinedTranslator.getInstance().getViewStatus();
            if (viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE || viewStatus == ViewStatus.OPENING) {
                DisableVSimSubTask.getInstance().start();
            } else {
                Logger.info("HandleNotifyHelp", (Object) ("AreaHomeNotify failed, ViewStatus:" + viewStatus));
            }
        } else if (notifyCtrlId == 106 || notifyCtrlId == 501
                || notifyCtrlId == 502 || notifyCtrlId == 503 || notifyCtrlId == 504) {
            // In this group, only 106 reaches the delayed post at the end. 503 and 504 post
            // immediately and return, while 501 and 502 return without posting anything.
            if (notifyCtrlId == 106) {
                NotifyLog.info("HandleNotifyHelp", "performAccelerateBtn");
                // The accelerate list appears only if the current view status allows acceleration,
                // but the delayed post happens either way.
                if (ViewStatusUtils.canAccelerate(CombinedTranslator.getInstance().getViewStatus())) {
                    AccelerateProducts products = new AccelerateProducts();
                    products.show(null);
                }
            } else if (notifyCtrlId == 503) {
                // Posted before the intent null check, so onNotifyHandled fires even when the
                // method then returns on a null intent.
                mainHandler.sendEmptyMessage(1000);
                if (intent == null) {
                    Logger.error("HandleNotifyHelp", "intent is null.");
                    return;
                }
                String gPid = intent.getStringExtra("pid");
                // type defaults to 0 and is only used on the enable path below.
                int type = intent.getIntExtra("type", 0);
                Logger.debug("HandleNotifyHelp", "handleOtherNotifyMessage type = " + type);
                // With the VSim on, the pid is activated through the coupon task with null order
                // and coupon ids. Otherwise the VSim is enabled with that same pid.
                if (ViewStatusUtils.isVSimOn(CombinedTranslator.getInstance().getViewStatus())) {
                    ActiveOrderCouponTask.getInstance().activate(null, null, gPid, true)
                            .thenAccept(ActiveOrderCouponHelper.createResultConsumer(null, null, gPid));
                } else {
                   EnableVSimSubTask.getInstance().enableVSim(type, null, null, gPid);
                }
                return;
            } else if (notifyCtrlId == 504) {
                mainHandler.sendEmptyMessage(1000);
                enableCloseVSim(intent);
                return;
            } else if (notifyCtrlId == 502) {
                NotifyLog.info("HandleNotifyHelp", "perform load product notify");
                useCurrentProduct(intent);
                return;
            } else if (notifyCtrlId == 501) {
                NotifyLog.info("HandleNotifyHelp", "perform show dialog notify");
                showChangeDialog(intent);
                return;
            }
            mainHandler.sendEmptyMessageDelayed(1000, 100);
        } else if (notifyCtrlId == 105 || notifyCtrlId == 111 || notifyCtrlId == 505) {
            // Ctrl 105, 111 and 505 all run the same available-service query and then the delayed
            // notify-handled post.
            QueryAvailableServiceTask.getInstance().query(0);
            mainHandler.sendEmptyMessageDelayed(1000, 100);
        } else if (notifyCtrlId == 109) {
            // Only the activity is passed, so startSmartNotifyTask reads the launch intent again
            // itself.
            startSmartNotifyTask(baseActivity);
        } else if (notifyCtrlId == 108) {
            NotifyLog.info("HandleNotifyHelp", "perform hardcardfail notify");
            showRestartDialog();
        } else {
            NotifyLog.warn("HandleNotifyHelp", "unknown ctrl-id");
        }
    }

    /**
     * Uses the target order, coupon and pid extras. If the view is INACTIVE and the VSim status is
     * 101, the VSim is activated first and enabling moves into the callback. Otherwise a view that
     * is on gets coupon activation, and any other view enables the VSim.
     */
    private void enableCloseVSim(Intent intent) {
        Logger.debug("HandleNotifyHelp", "enableCloseVSim.");
        if (intent == null) {
            Logger.debug("HandleNotifyHelp", "activeCouponOrder intent is null.");
            return;
        }
        String orderId = intent.getStringExtra("target_orderid");
        String couponId = intent.getStringExtra("target_couponid");
        String gPid = intent.getStringExtra("target_pid");
        int type = intent.getIntExtra("type", 0);
        Logger.debug("HandleNotifyHelp", "enableCloseVSim type = " + type);
        ViewStatus viewStatus = CombinedTranslator.getInstance().getViewStatus();
        if (viewStatus == ViewStatus.INACTIVE) {
            int vsimStatus = VSim.getInstance().getVSimStatus();
            Logger.debug("HandleNotifyHelp", "enableCloseVSim vsimStatus is " + vsimStatus);
            // On status 101 the method returns here, and enabling happens only later in
            // createActivateCallback if activation succeeds.
            if (101 == vsimStatus) {
                ActivateVSimHelper activateHelper = new ActivateVSimHelper();
                activateHelper.activate().thenAccept(createActivateCallback(orderId, couponId, gPid, type));
                return;
            } else {
                // Only the translator's status is set to UNKNOWN. The local viewStatus still holds
                // INACTIVE, so the isVSimOn check below sees the old value.
                CombinedTranslator.getInstance().setViewStatus(ViewStatus.UNKNOWN);
            }
        }
        if (ViewStatusUtils.isVSimOn(viewStatus)) {
            ActiveOrderCouponTask.getInstance().activate(orderId, couponId, gPid, true)
                    .thenAccept(ActiveOrderCouponHelper.createResultConsumer(orderId, couponId, gPid));
        } else {
            // The start flag is read from the task just before the call and passed straight back
            // into it.
            int start = EnableVSimSubTask.getInstance().getStartFlag();
            EnableVSimSubTask.getInstance().enableVSimWithStart(type, orderId, gPid, couponId, start);
        }
    }

    /**
     * Returns a raw Consumer whose accept casts its argument to Promise.Result and delegates to
     * onActivateResult. Enabling continues only when both code and result are 0; for example, code
     * 0 with result 1 does nothing.
     */
    @NonNull
    private static Consumer<Promise.Result<Integer>> createActivateCallback(final String orderId,
                                                                            final String couponId, final String gPid, final int type) {
        return new Consumer() {
            public void onActivateResult(Promise.Result<Integer> result) {
                if (result == null) {
                    Logger.error("HandleNotifyHelp", "enableCloseVSim ActivateVSimSubTask result is null");
                    return;
                }
                int resultCode = result.getCode();
                int resultResult = result.getResult();
                Logger.info("HandleNotifyHelp", (Object) ("enableCloseVSim resultCode = " + resultCode
                        + " resultResult = " + resultResult));
                if (resultCode != 0) {
                    return;
                }
                if (resultResult == 0) {
                    // The view status is published as UNKNOWN through notifyViewStatus before the
                    // enable call, using the same start-flag steps as enableCloseVSim.
                    CombinedTranslator.getInstance().notifyViewStatus(ViewStatus.UNKNOWN);
                    int start = EnableVSimSubTask.getInstance().getStartFlag();
                    EnableVSimSubTask.getInstance().enableVSimWithStart(type, orderId, gPid, couponId, start);
                }
            }

            @Override
            public void accept(Object o) {
                onActivateResult((Promise.Result) o);
            }
        };
    }

    /**
     * 启动智能通知任务
     *
     */
    private void startSmartNotifyTask(BaseActivity baseActivity) {
        // A null activity or intent ends the method before the delayed post, so onNotifyHandled is
        // not triggered.
        if (baseActivity == null) {
            Logger.warn("HandleNotifyHelp", "startSmartNotifyTask failed,getActivity is null.");
            return;
        }
        Intent intent = baseActivity.getIntent();
        if (intent == null) {
            Logger.warn("HandleNotifyHelp", "startSmartNotifyTask failed,intent is null.");
            return;
        }
        String gPid = intent.getStringExtra("target_pid");
        String mcc = intent.getStringExtra("mcc");
        String channel = intent.getStringExtra("channel");
        String campaignid = intent.getStringExtra("campaignId");
        // Int extras default to 0 when absent. Missing string extras stay null and are copied into
        // the bundle as null.
        int notifyType = intent.getIntExtra("notifyType", 0);
        int needStartPromotion = intent.getIntExtra("needStart", 0);
        int backToProductList = intent.getIntExtra("backToProductList", 0);
        String campignChannel = intent.getStringExtra("campaignchannel");
        String extendId = intent.getStringExtra("extendId");
        ViewStatus viewStatus = CombinedTranslator.getInstance().getViewStatus();
        Logger.info("HandleNotifyHelp", (Object) ("startSmartNotifyTask pid is null:" + TextUtils.isEmpty(gPid)
                + " mcc:" + mcc + " ViewStatus:" + viewStatus + " notifyType " + notifyType
                + "campaignID " + campaignid + "channel " + channel));
        // Most keys are copied as they are, but target_pid is stored as pid and campaignId as
        // campaignID.
        Bundle bundle = new Bundle();
        bundle.putString("pid", gPid);
        bundle.putString("mcc", mcc);
        bundle.putString("channel", channel);
        bundle.putString("campaignID", campaignid);
        bundle.putInt("notifyType", notifyType);
        bundle.putInt("needStart", needStartPromotion);
        bundle.putInt("backToProductList", backToProductList);
        bundle.putString("campaignchannel", campignChannel);
        bundle.putString("extendId", extendId);
        SmartNotifyTask.getInstance().start(bundle);
        // Posted after the task starts, with a 100 ms delay, like the 106 and query branches.
        mainHandler.sendEmptyMessageDelayed(1000, 100);
    }

    // 弹出重启提示框
    private void showRestartDialog() {
        // Shown on the top activity rather than the one passed to doNotifyMessage. It has only a
        // negative button and cannot be cancelled, so the user closes it with that button.
        new SimpleDialog().setMessage(ResUtils.getString(R.string.skytone_sim_restart2))
                .setSubMessage(ResUtils.getString(R.string.skytone_sim_find))
                .setNegative(ResUtils.getString(R.string.ok_iknow))
                .setCancelable(false)
                .show(BaseActivity.getTopActivity());
    }

    /**
     * 显示切换确认对话框，确认后使用当前产品
     */
    private void showChangeDialog(Intent intent) {
        SimpleDialog dialog = new SimpleDialog()
                .setMessage(ResUtils.getString(R.string.experience_change_dialog_content))
                .setPositive(ResUtils.getString(R.string.alert_change_dialog_ok))
                .setNegative(ResUtils.getString(R.string.alert_change_dialog_cancel))
                .setCancelable(false);
        // The product activation is triggered inside shouldDismiss, before the default dismissal
        // decision is returned.
        dialog.setOnAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                useCurrentProduct(intent);
                return super.shouldDismiss();
            }
        });
        dialog.show(BaseActivity.getTopActivity());
    }

    /**
     * Reads the order_id, coupon_id and pid extras and activates with false as the last argument,
     * whereas the 503 and 504 paths pass true. The result consumer receives the same three ids.
     */
    private void useCurrentProduct(Intent intent) {
        if (intent == null) {
            Logger.warn("HandleNotifyHelp", "intent is null.");
            return;
        }
        Logger.debug("HandleNotifyHelp", "start use cur product.");
        String orderId = intent.getStringExtra("order_id");
        String couponId = intent.getStringExtra("coupon_id");
        String gPid = intent.getStringExtra("pid");
        ActiveOrderCouponTask.getInstance().activate(orderId, couponId, gPid, false)
                .thenAccept(ActiveOrderCouponHelper.createResultConsumer(orderId, couponId, gPid));
    }
}
