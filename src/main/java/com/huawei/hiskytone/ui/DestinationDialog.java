/*
 * Shows a non-cancelable destination-picking dialog. Its content height is forced to the given
 * height, and its country list is filled in once its frame layout attaches to a window. While the
 * dialog is showing it listens for event 44. An event from DestinationFrameLayout carrying a
 * countryInfo starts an arrival-order execution for that country's mcc behind a progress dialog.
 * The response code is written into the event bundle and may update the coupon's arrival data;
 * then the dialog is dismissed and a TakeCouponResultDialog shows the bundle. Cancelling instead
 * shows the result dialog with the last event bundle, or with result_code 0 if none arrived, while
 * the host activity's destroy callback and a close-system-dialogs receiver handle teardown and
 * window animations.
 */
package com.huawei.hiskytone.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.facade.message.OverwriteRsp;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.List;

/**
 * 目的地弹窗
 */
public class DestinationDialog implements EventDispatcher.EventListener {
    private static final String TAG = "DestinationDialog";

    /**
     * Coupon handed to the result dialog. Its ArrivalExecuteStatus is changed in place when an
     * order returns code 0, and that update is skipped when the coupon is null.
     */
    private final CouponInfo2 couponInfo;

    private final String source;

    /**
     * Passed as the forceRefresh flag of every coverage query started from a country selection.
     */
    private final boolean refreshFlag;

    private final BaseActivity activity;

    /**
     * Height in pixels, applied both to the inflated content view and to the dialog window in
     * show().
     */
    private final int dialogHeight;

    /**
     * Set to null by dismissAlertDialog, so a dismissed instance cannot be shown again; show(),
     * onResume and the receiver all check for null.
     */
    private AlertDialog alertDialog;

    /**
     * Built lazily on the first query and reused for later queries.
     */
    private ProgressDialogBuilder progressDialog;

    /**
     * bundle param
     */
    private Bundle resultBundle;

    /**
     * Registered at the end of the constructor; the activity's onDestroy callback unregisters it
     * only while it is marked active.
     */
    private final SystemDialogReceiver homeReceiver;

    public DestinationDialog(BaseActivity activity, List<Coverage> coverageList,
        Coverage.CountryInfo defaultCountry,int dialogHeight,CouponInfo2 couponInfo,String source, boolean refreshFlag) {
        this.activity = activity;
        this.dialogHeight = dialogHeight;
        this.couponInfo = couponInfo;
        this.source = source;
        this.refreshFlag = refreshFlag;

        AlertDialog.Builder builder = new AlertDialog.Builder(ActivityStack.getBaseActivity());

        View inflatedView = ViewUtils2.inflateView(R.layout.destination_country_dialog_layout);
        View contentLay = ViewUtils2.findViewOfType(inflatedView, R.id.content, View.class);
        LinearLayout.LayoutParams layoutParams = BundleParser.cast(contentLay.getLayoutParams(),LinearLayout.LayoutParams.class);

        // Forces the content area to dialogHeight; the dialog window itself gets the same height
        // in show().
        if(layoutParams!=null){
            layoutParams.height = dialogHeight;
        }

        contentLay.setLayoutParams(layoutParams);

        DestinationFrameLayout frameLayout = ViewUtils2.findViewOfType(inflatedView, R.id.destination_content,
            DestinationFrameLayout.class);

        // Coverages are handed to the frame layout only when it is attached to a window, which
        // happens after the dialog is shown, not at construction.
        frameLayout.getViewTreeObserver().addOnWindowAttachListener(createAttachListener(activity,coverageList,defaultCountry,frameLayout));


        TextView tv = ViewUtils2.findViewOfType(inflatedView, R.id.app_title, TextView.class);
        tv.setText(activity.getResources().getString(R.string.destination_target));

        builder.setNegativeButton(R.string.dialog_cancel, (dialogInterface, i) -> onNegativeClick(dialogInterface, i));
        builder.setView(inflatedView);
        // Back key and outside taps cannot close the dialog; it ends through the cancel button, an
        // order result, or the activity being destroyed.
        builder.setCancelable(false);

        this.alertDialog = builder.create();
        alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        activity.addStatusListener(new BaseActivity.ActivityStatusListener() {
            @Override
            public void onDestroy() {
                // Dismissing here also fires onDismissed, which unregisters the event 44 handler.
                DestinationDialog.this.dismissAlertDialog();
                activity.removeStatusListener(this);
                if (homeReceiver != null && homeReceiver.isActive()) {
                    BroadcastUtils2.unregisterNetworkAwareReceiver(homeReceiver);
                }
            }

            @Override
            public void onResume() {
                // Null after dismissal, so a resume after the dialog closed changes nothing.
                if (alertDialog != null) {
                    alertDialog.getWindow().setWindowAnimations(R.style.destination_dialog_anim_resume);
                }
            }
        });

        // Event 44 is handled only while the dialog is on screen: registered on show, unregistered
        // on dismiss.
        alertDialog.setOnDismissListener((dialogInterface) -> onDismissed(dialogInterface));

        alertDialog.setOnShowListener((dialogInterface) -> onShown(dialogInterface));

        homeReceiver = new SystemDialogReceiver();
        BroadcastUtils2.registerPublicReceiver(homeReceiver, Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        // Marked active right after registration so onDestroy knows the receiver must be
        // unregistered.
        homeReceiver.setActive(true);
    }

    /**
     * Needs a serializable Coverage.CountryInfo under countryInfo with a non-null mcc; if either
     * is missing it logs and returns without showing progress or querying.
     */
    private void updateCoverages(Bundle bundle, boolean forceRefresh) {
        Coverage.CountryInfo countryInfo =
                BundleParser.cast(bundle.getSerializable("countryInfo"), Coverage.CountryInfo.class);
        if (countryInfo == null) {
            Logger2.error(TAG, "countryInfo is null");
            return;
        }
        String mcc = countryInfo.getMcc();
        String country = countryInfo.getName();
        if (mcc == null) {
            Logger2.error(TAG, "mcc is null");
            return;
        }
        Logger2.error(TAG, "updateCoverages mcc:" + mcc + " name:" + country);
        queryCoverage(mcc, forceRefresh, bundle);
    }

    private void dismissAlertDialog() {
        if (alertDialog != null) {
            alertDialog.dismiss();
            alertDialog = null;
        }
    }

    private void dismissProgressDialog() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Maps the order response code to a follow-up. Code 0 updates the coupon's arrival data for
     * the mcc. The four listed codes close the dialog, finish the activity and show the
     * servicetoken_invalid toast. Any other code, including -1 for a missing response, shows the
     * switch-failed toast. The caller still dismisses the dialog and shows the result dialog
     * afterwards in every case.
     */
    private void dispatchCode(int code, String mcc) {
        Logger2.info(TAG, "dispatchCode accept: mcc = " + mcc);
        switch (code) {
            case 0:
                updateCouponData(mcc);
                break;
            case 90042:
            case 90047:
            case 10024:
            case 10025:
                dismissAlertDialog();
                activity.finish();
                ToastUtils.showShortResToast(R.string.servicetoken_invalid);
                break;
            default:
                ToastUtils.showLongResToast(R.string.toast_switch_destination_fail);
                break;
        }
    }

    /**
     * Each window attach passes the coverage list and default country to the frame layout, with 3
     * as the last argument; detaching does nothing.
     */
    private static ViewTreeObserver.OnWindowAttachListener createAttachListener(BaseActivity activity, List<Coverage> coverageList, Coverage.CountryInfo defaultCountry, DestinationFrameLayout frameLayout) {
        return new ViewTreeObserver.OnWindowAttachListener() {
            @Override
            public void onWindowAttached() {
                frameLayout.setCoverages(activity, coverageList, defaultCountry, 3);
            }

            @Override
            public void onWindowDetached() {

            }
        };
    }

    /**
     * 更新目的地
     */
    private void refreshCoverages(Bundle bundle){
        updateCoverages(bundle, refreshFlag);
    }

    /**
     * 点击取消
     */
    private void onNegativeClick(DialogInterface dialogInterface, int which){
        // If a country event already arrived, its bundle is shown as it is, with no result_code
        // unless the sender put one; otherwise a new bundle with result_code 0 is shown.
        dismissAlertDialog();
        if(resultBundle == null){
            resultBundle = new Bundle();
            resultBundle.putInt("result_code",0);
        }
        dispatchResult(resultBundle);
    }

    /**
     * dismiss
     */
    private void onDismissed(DialogInterface dialogInterface){
        Logger2.info(TAG,  "DestinationDialog onDismiss");
        EventDispatcher.getInstance().unregisterHandler(44, this);
    }

    /**
     * on show
     */
    private void onShown(DialogInterface dialogInterface){
        Logger2.info(TAG, "DestinationDialog onShow");
        EventDispatcher.getInstance().registerHandler(44, this);
    }


    /**
     * Runs on the UI thread. A null result keeps code -1; otherwise the result is cast to
     * OverwriteRsp. The code goes into the same bundle that came with the event, so the result
     * dialog sees the event data plus result_code.
     */
    private void onOrderResult(AsyncTasks.TaskResult taskResult, Bundle bundle, String mcc) {
        dismissProgressDialog();
        int code = -1;
        if (taskResult.getResult() != null) {
            code = ((OverwriteRsp)taskResult.getResult()).getCode();
        }
        Logger2.info(TAG, "code = " + code);
        bundle.putInt("result_code", code);
        dispatchCode(code, mcc);

        dismissAlertDialog();
        dispatchResult(bundle);
    }

    private void handleOrderResponse(Bundle bundle, String mcc, AsyncTasks.TaskResult taskResult) {
        // When the activity is no longer alive the response is dropped; otherwise it is handled on
        // the UI thread.
        if (ActivityUtils2.isActivityAlive(activity)) {
            activity.runOnUiThread(() -> onOrderResult(taskResult, bundle, mcc));
        }
    }

    private void queryCoverage(String mcc, boolean forceRefresh, Bundle bundle) {
        // The progress dialog shown here is dismissed only in onOrderResult.
        showProgressDialog();
        //执行进行查询
        ArrivalOrderAutoExec.ArrivalExecuteAsync.setArrivalExecute(2, source, true, mcc, forceRefresh)
            .onResult((taskResult) -> handleOrderResponse(bundle, mcc, taskResult));
    }

    private void showProgressDialog() {
        Logger2.info(TAG, "showOrderProgressDlg");
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder()
                    .setTitle(ResourceUtils.getString(R.string.setting_paymode_loading))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        progressDialog.show2(activity);
    }

    private void dispatchResult(Bundle bundle){
        TakeCouponResultDialog takeCouponResultDialog = new TakeCouponResultDialog(activity,couponInfo, bundle);
        takeCouponResultDialog.showDialog();
    }

    /**
     * Changes the coupon's ArrivalExecuteStatus: coverage becomes 1 for mcc "000" and 0 for any
     * other mcc, and the mcc list is replaced by the single mcc. For example, mcc "460" gives
     * coverage 0 and the list [460].
     */
    private void updateCouponData(String mcc) {
        if(couponInfo == null){
            Logger2.info(TAG,"update data failed,couponInfo is null.");
            return;
        }
        ArrivalExecuteStatus arrivalExecute = couponInfo.getArrivalExecute();
        if(arrivalExecute == null){
            Logger2.info(TAG,"update data failed,ArrivalExecuteStatus is null.");
            return;
        }

        if("000".equals(mcc)){
            arrivalExecute.setCoverage(1);
        }else{
            arrivalExecute.setCoverage(0);
        }
        arrivalExecute.getMccList().clear();
        arrivalExecute.getMccList().add(mcc);
        Logger2.info(TAG,"update data success,coverage:"+arrivalExecute.getCoverage()+" mcc:"+mcc);
    }

    @Override
    public void onEvent(int eventId, Bundle bundle) {
        // Every non-null event 44 bundle is stored as resultBundle, whoever sent it. Only a bundle
        // whose from value equals the DestinationFrameLayout class name starts a coverage query,
        // and that query runs on the UI thread.
        if (eventId != 44) {
            return;
        }
        if(bundle == null){
            return;
        }
        String fromWhere = bundle.getString("from");
        resultBundle = bundle;
        if (DestinationFrameLayout.class.getName().equals(fromWhere)) {
            Logger2.error(TAG, "DestinationDialog is equals from");
            if (ActivityUtils2.isActivityAlive(activity)) {
                activity.runOnUiThread(()->refreshCoverages(bundle));
            }
        }
    }

    public void show(){
        if(alertDialog == null){
            Logger2.debug(TAG,"mAlertDialog is null");
            return;
        }
        // Nothing happens when the dialog was dismissed earlier, the activity is not alive, or the
        // dialog is already showing.
        if (ActivityUtils2.isActivityAlive(activity)) {
            if (!alertDialog.isShowing()) {
                // The entry animation is set before show(); onResume and the receiver swap it
                // later.
                alertDialog.getWindow().setWindowAnimations(R.style.destination_dialog_anim_style);
                alertDialog.show();
                Window dialogWindow = alertDialog.getWindow();
                WindowManager.LayoutParams layoutParams = dialogWindow.getAttributes();
                // The height is applied to the window after show(); the dialog is notified of the
                // changed attributes and they are set back on the window.
                layoutParams.height = dialogHeight;
                alertDialog.onWindowAttributesChanged(layoutParams);
                dialogWindow.setAttributes(layoutParams);
            }else{
                Logger2.debug(TAG,"mAlertDialog is showing");
            }
        }else{
            Logger2.debug(TAG,"mActivity is invaild");
        }
    }

    private class SystemDialogReceiver extends SuperSafeBroadcastReceiver {
        /**
         * Written in the constructor and read in the activity's onDestroy callback; volatile makes
         * the write visible across threads.
         */
        private volatile boolean active = false;

        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String tag) {
            // On a close-system-dialogs broadcast the open dialog switches to the platform's
            // default dialog animation.
            Logger2.debug(TAG, " DestinationDialog Home is down ");

            if (alertDialog != null) {
                alertDialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
            }
        }

        @Override
        protected String getTag() {
            return null;
        }

        protected boolean isActive() {
            return active;
        }

        protected void setActive(boolean isActive) {
            active = isActive;
        }
    }
}
