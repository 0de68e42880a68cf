/*
 * Routes an activity launched from a notification to VSim actions. handleNotifyIntent reads the
 * intent extras and first handles a reason code that opens accelerate-product UI. It then splits
 * the notify ID into a control ID and a sub ID and, when NotifyEngine or a fixed set of control
 * IDs allows it, passes them to the nested HandleNotifyHelp, which switches on the control ID to
 * query services, show dialogs, enable or disable the VSim, or activate an order or coupon.
 * Several branches post to a shared main-thread handler that calls
 * UIServiceBusMethod.onAllProcedureFinish, and the current ViewStatus from CombinedTranslator
 * decides which enable path is taken.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.aidl.VSimAIDLInterface;
import com.huawei.android.vsim.interfaces.message.ProductPackage;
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
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;

/**
 * Keeps no state of its own. Each call to handleNotifyIntent creates a fresh HandleNotifyHelp, so
 * nothing carries between calls except the static handler below.
 */
public class FullVSimConnectPagePresenter {
    private static final String TAG = "FullVSimConnectPagePresenter";

    /**
     * Holds the handlers for each control ID. Its methods read only the passed intent or activity
     * and global singletons, so an instance carries no state of its own.
     */
    static class HandleNotifyHelp {
        /**
         * Shared by all instances and bound to the main looper, so onAllProcedureFinish runs on
         * the UI thread. It ignores msg.what, so the 1000 sent everywhere is only a tag; the sends
         * use either a 100 ms delay or none.
         */
        private static Handler mainHandler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(final Message msg) {
                UIServiceBusMethod.onAllProcedureFinish();
            }
        };

        /**
         * Private, but the enclosing presenter can still construct it, which handleNotifyIntent
         * does once per handled notification.
         */
        private HandleNotifyHelp() {}

        /***
         * processing the Intent msg which from notification
         * @param ctrlId the id of notification
         * @param subId the sub id of notification
         * @param intent the intent of Control ID
         */
        private void handleNotifyMessage(BaseActivity activity, int ctrlId,
                                         int subId, Intent intent) {
            Logger.i(TAG, "handleNotifyMessage notifyId " + ctrlId);
            // Control IDs not matched here fall through to handleOtherNotifyMessage, so a new ID
            // must go into only one of the two switches; the first match wins.
            switch (ctrlId) {
                case 105:
                case 111:
                case 505:
                    // Refreshes available services, then signals procedure finish 100 ms later;
                    // the query result is not awaited.
                    QueryAvailableServiceTask.getInstance().query(0);
                    mainHandler.sendEmptyMessageDelayed(1000, 100);
                    break;
                case 106:
                    NotifyLog.i(TAG, "performAccelerateBtn");
                    // The product list is shown only when the current view status allows
                    // acceleration, but the finish signal below is sent either way.
                    if (ViewStatusUtils.canAccelerate(CombinedTranslator.getInstance().getViewStatus())) {
                        new AccelerateProducts().showProducts(null);
                    }
                    mainHandler.sendEmptyMessageDelayed(1000, 100);
                    break;
                case 108:
                    NotifyLog.i(TAG, "perform hardcardfail notify");
                    // No finish message is posted for this case; only the dialog is shown.
                    showHardcardFailDialog();
                    break;
                case 109:
                    // Reads its data from the activity's own intent, not the intent parameter;
                    // when called from handleNotifyIntent the two are the same intent.
                    startSmartNotifyTask(activity);
                    break;
                case 103:
                    // disable the vsim
                    NotifyLog.i(TAG, "enableVSim(false)");
                    final ViewStatus status = CombinedTranslator.getInstance().getViewStatus();
                    // Disabling starts only if the switch is ON_ENABLE or the view is OPENING; any
                    // other status, for example INACTIVE, only logs.
                    if (status.getSwitchStatus() == SwitchStatus.ON_ENABLE
                            || status == ViewStatus.OPENING) {
                        DisableVSimSubTask.getInstance().start();
                    } else {
                        Logger.d(TAG, "AreaHomeNotify failed, ViewStatus:" + status);
                    }
                    break;
                default:
                    handleOtherNotifyMessage(ctrlId, subId, intent);
            }
        }

        private void handleOtherNotifyMessage(int ctrlId, int subId, Intent intent) {
            // Second switch, for control IDs 501 to 504. Anything else, including 10000 which
            // handleNotifyIntent lets through, lands in default and only logs a warning.
            switch (ctrlId) {
                case 501:
                    NotifyLog.i(TAG, "perform show dialog notify");
                    showChangeDialog(intent);
                    break;
                case 502:
                    NotifyLog.i(TAG, "perform load product notify");
                    startUseCurProduct(intent);
                    break;
                case 504:
                    // Finish is signalled immediately, before enableCloseVSim runs, so the signal
                    // does not wait for the enable work.
                    mainHandler.sendEmptyMessage(1000);
                    enableCloseVSim(intent);
                    break;
                case 503:
                    // Signalled before the null check, so the finish message goes out even when
                    // the intent is missing.
                    mainHandler.sendEmptyMessage(1000);
                    if (intent == null) {
                        Logger.e(TAG, "intent is null.");
                        return;
                    }
                    final String pid = intent.getStringExtra("pid");
                    // type defaults to 0 when the extra is absent; pid may be null and is passed
                    // on as it is.
                    final int type = intent.getIntExtra("type", 0);
                    Logger.i(TAG, "handleOtherNotifyMessage type = " + type);
                    final ViewStatus viewStatus = CombinedTranslator.getInstance().getViewStatus();
                    boolean isOpeningV3 = ViewStatusUtils.isOpeningV3(viewStatus);
                    // In the V3 opening state the pid is activated as an order coupon with no
                    // order or coupon ID; otherwise the VSim is enabled directly with the
                    // requested type.
                    if (isOpeningV3) {
                        ActiveOrderCouponTask.getInstance().activate(
                                null, null, pid, true)
                                .thenAccept(ActiveOrderCouponHelper.createResultConsumer(null, null, pid));
                    } else {
                        EnableVSimSubTask.getInstance().enable(
                                type, null, null, pid);
                    }
                    break;
                default:
                    NotifyLog.w(TAG, "unknown ctrl-id");
                    break;
            }
        }

        /**
         * Enables the VSim for the target order, coupon and pid. From INACTIVE it may first have
         * to activate; in that case the activation callback performs the same enable step
         * asynchronously and this method returns early.
         */
        private void enableCloseVSim(Intent intent) {
            Logger.i(TAG, "enableCloseVSim.");
            if (intent == null) {
                Logger.i(TAG, "activeCouponOrder intent is null.");
                return;
            }
            // Uses target_-prefixed keys, unlike startUseCurProduct, which reads order_id,
            // coupon_id and pid.
            String orderId = intent.getStringExtra("target_orderid");
            String couponId = intent.getStringExtra("target_couponid");
            String pid = intent.getStringExtra("target_pid");
            int type = intent.getIntExtra("type", 0);
            Logger.i(TAG, "enableCloseVSim type = " + type);
            ViewStatus viewStatus = CombinedTranslator.getInstance().getViewStatus();
            if (viewStatus == ViewStatus.INACTIVE) {
                int vsimStatus = VSimAIDLInterface.getInstance().getVSimStatus();
                Logger.i(TAG, "enableCloseVSim vsimStatus is " + vsimStatus);
                // Only the raw status 101 takes the activate-then-enable path; any other status
                // resets the view to UNKNOWN and falls through.
                if (101 == vsimStatus) {
                    // activate first, the callback enables the VSim afterwards
                    new ActivateVSimHelper().activate().thenAccept(
                            createActivateVSimCallback(orderId, couponId, pid, type));
                    return;
                } else {
                    // The local viewStatus still holds INACTIVE after this reset, so the
                    // isOpeningV3 check below is made on INACTIVE, not UNKNOWN.
                    CombinedTranslator.getInstance().setViewStatus(ViewStatus.UNKNOWN);
                }
            }
            boolean isOpeningV3 = ViewStatusUtils.isOpeningV3(viewStatus);
            if (isOpeningV3) {
                ActiveOrderCouponTask.getInstance().activate(orderId, couponId, pid, true)
                        .thenAccept(ActiveOrderCouponHelper.createResultConsumer(orderId, couponId, pid));
            } else {
                // The VSim type is read from the task at call time and passed on together with the
                // notification's type.
                int vsimType = EnableVSimSubTask.getInstance().getVSimType();
                EnableVSimSubTask.getInstance().enableWithType(type, orderId, pid, couponId, vsimType);
            }
        }

        @NonNull
        private static Consumer<Promise.Result<Integer>> createActivateVSimCallback(
            String orderId, String couponId, String pid, int type) {

            // Runs after activation completes. It enables only when both the promise code and the
            // integer result are 0; for example, code 0 with result 1 only logs and stops.
            return new Consumer<Promise.Result<Integer>>() {
                @Override
                public void accept(Promise.Result<Integer> integerResult) {
                    if (integerResult == null) {
                        Logger.e(TAG, "enableCloseVSim ActivateVSimSubTask result is null");
                        return;
                    }
                    int getResult = integerResult.getCode();
                    int getVal = integerResult.getResult();
                    Logger.d(TAG, "enableCloseVSim resultCode = " + getResult
                            + " resultResult = " + getVal);
                    if (getResult == 0 && getVal == 0) {
                        // The view status is set to UNKNOWN before enabling, and the VSim type is
                        // fetched now rather than when the callback was created.
                        CombinedTranslator.getInstance().updateViewStatus(ViewStatus.UNKNOWN);
                        final int vsimType = EnableVSimSubTask.getInstance().getVSimType();
                        EnableVSimSubTask.getInstance().enableWithType(type, orderId, pid, couponId, vsimType);
                    }
                }
            };
        }

        private void startSmartNotifyTask(BaseActivity activity) {
            if (null == activity) {
                Logger.w(TAG, (Object) "startSmartNotifyTask failed,getActivity is null.");
                return;
            }
            Intent intent = activity.getIntent();
            if (intent == null) {
                Logger.w(TAG, (Object) "startSmartNotifyTask failed,intent is null.");
                return;
            }
            String pid = intent.getStringExtra("target_pid");
            String mcc = intent.getStringExtra("mcc");
            String channel = intent.getStringExtra("channel");
            String campaignId = intent.getStringExtra("campaignId");
            // Absent int extras default to 0, and absent strings stay null in the bundle.
            int notifyType = intent.getIntExtra("notifyType", 0);
            int needStart = intent.getIntExtra("needStart", 0);
            int backToProductList = intent.getIntExtra("backToProductList", 0);
            ViewStatus viewStatus = CombinedTranslator.getInstance().getViewStatus();
            Logger.d(TAG, "startSmartNotifyTask pid is null:" + TextUtils.isEmpty(pid)
                    + " mcc:" + mcc + " ViewStatus:" + viewStatus
                    + " notifyType " + notifyType + "campaignID " + campaignId + "channel " + channel);
            Bundle bundle = new Bundle();
            bundle.putString("pid", pid);
            bundle.putString("mcc", mcc);
            bundle.putString("channel", channel);
            // The key changes case here: the intent extra is campaignId, but SmartNotifyTask
            // receives campaignID.
            bundle.putString("campaignID", campaignId);
            bundle.putInt("notifyType", notifyType);
            bundle.putInt("needStart", needStart);
            bundle.putInt("backToProductList", backToProductList);
            SmartNotifyTask.getInstance().start(bundle);
            // Finish is signalled 100 ms after the task start is requested, and only when both
            // null checks passed.
            mainHandler.sendEmptyMessageDelayed(1000,
                    100);
        }

        private void showHardcardFailDialog() {
            // Built on whichever activity is on top, not necessarily the one that received the
            // notification. It has only a negative button and is set non-cancelable.
            SimpleDialog dialog = new SimpleDialog(BaseActivity.getTopActivity());
            dialog.setMessage(ResUtils.getString(R.string.skytone_sim_restart2));
            dialog.setTitle(ResUtils.getString(R.string.skytone_sim_find));
            dialog.setNegative(ResUtils.getString(R.string.ok_iknow));
            dialog.setCancelable(false);
            dialog.showDialog();
        }

        /***
         * 展示激活失败该API将执行的操作，和使用当前保存产品列表中一项产品的操作是一样的
         */
        private void showChangeDialog(final Intent intent) {
            // The positive button runs the same use-current-product request as control ID 502,
            // using the intent captured by the listener.
            SimpleDialog dialog = new SimpleDialog(BaseActivity.getTopActivity());
            dialog.setMessage(ResUtils.getString(R.string.experience_change_dialog_content));
            dialog.setPositive(ResUtils.getString(R.string.alert_change_dialog_ok));
            dialog.setNegative(ResUtils.getString(R.string.alert_change_dialog_cancel));
            dialog.setCancelable(false);
            dialog.setOnAction(new BaseDialog.OnAction() {
                @Override
                public boolean onPositiveClick() {
                    startUseCurProduct(intent);
                    // Returns the base class's result, so its default positive-click handling
                    // still applies after the request starts.
                    return super.onPositiveClick();
                }
            });
            dialog.showDialog();
        }

        /***
         * 执行 "使用当前产品" 的请求
         * @param intent 产品信息的intent
         */
        private void startUseCurProduct(Intent intent) {
            if (intent == null) {
                Logger.w(TAG, (Object) "intent is null.");
                return;
            }
            Logger.i(TAG, "start use cur product.");
            String orderId = intent.getStringExtra("order_id");
            String couponId = intent.getStringExtra("coupon_id");
            String pid = intent.getStringExtra("pid");
            // Passes false as the last flag, where the V3 paths above pass true; the result
            // consumer is built from the same three IDs.
            ActiveOrderCouponTask.getInstance().activate(orderId, couponId, pid, false)
                    .thenAccept(ActiveOrderCouponHelper.createResultConsumer(orderId, couponId, pid));
        }
    }

    /**
     * Entry point; call it with the activity that was launched from a notification. An invalid
     * activity, a missing intent or missing extras end the call with only a log line.
     */
    public void handleNotifyIntent(BaseActivity activity) {
        try {
            Logger.d(TAG, "doNotifyMessage");
            if (!BaseActivity.isValid(activity)) {
                Logger.e(TAG, "the activity is invalid.");
                return;
            }
            Intent intent = activity.getIntent();
            if (intent == null) {
                Logger.i(TAG, "doNotifyMessage intent is null.");
                return;
            }
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // reason defaults to -1 when absent, which matches neither branch and goes
                // straight to notify-ID handling.
                int excibition = extras.getInt("reason", -1);
                if (excibition == 11601) {
                    new AccelerateProducts().showProducts(null);
                } else if (excibition == 11606) {
                    // show the product list dialog for the given order
                    String orderId = extras.getString("orderId");
                    ArrayList<ProductPackage> productList = (ArrayList<ProductPackage>) extras
                            .getSerializable(ProductPackage.class.getName());
                    // An empty list or orderId returns from the whole method, so the notify-ID
                    // handling below is also skipped for that intent.
                    if (ArrayUtils.isEmpty(productList)
                            || StringUtils.isEmpty(orderId)) {
                        Logger.e(TAG, "productList or orderId is null.");
                        return;
                    }
                    new AccelerateListDialog(activity, productList, orderId, null).showDialog();
                }
                // The catch at the end logs a NotifyIDIllegalException and skips everything after
                // the failing call, including the clear.
                SuperSafeIntent mIntent = new SuperSafeIntent(intent);
                // The notify ID is split into a control ID, which picks the handler, and a sub ID,
                // which is passed along but not read by any of the handlers.
                int notifyId = NotifyIdMgr.getNotifyId(mIntent);
                int notifyCtrlId = NotifyIdMgr.getCtrlId(notifyId);
                int notifySubId = NotifyIdMgr.getSubId(notifyId);
                Logger.d(TAG, "onResume onCurrentTabChanged notifyCtrlId:" + notifyCtrlId);
                boolean isNeedExecute = NotifyEngine.getInstance().isNeedExecute(notifyCtrlId);
                // Control IDs 10000, 111 and 505 run even when NotifyEngine says not to; every
                // other ID needs isNeedExecute to be true.
                if (isNeedExecute
                    || notifyCtrlId == 10000
                    || notifyCtrlId == 111
                    || notifyCtrlId == 505) {
                    new HandleNotifyHelp().handleNotifyMessage(activity, notifyCtrlId, notifySubId, intent);

                    // Cleared only when a handler ran, and after it returns; async work the
                    // handler started may still be pending.
                    NotifyUtils.clearNotify(activity);
                }
            }
        } catch (NotifyIDIllegalException e) {
            Logger.e(TAG, "NotifyIDIllegalException: " + e.getMessage());
        }

    }
}
