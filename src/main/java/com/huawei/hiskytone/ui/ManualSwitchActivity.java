/*
 * Hosts a screen that lets the user switch off the virtual SIM by hand after confirming. onCreate
 * binds ManualSwitchModel, sends its switch event to a confirm dialog, and sends its blocked event
 * to a RESULT_OK finish. The dialog's positive button runs SwitchHandler.manualSwitch through
 * VSimApiExecutor behind a progress dialog, then shows a toast for a nonzero outcome. Dispatcher
 * event 144 finishes with RESULT_OK. Event 66 navigates away only when it names the order id that
 * handleIntent saved in mCurrentOrderId. Callers launch it with start, or with startForResult,
 * which hands the returned BundleRequest to a callback.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import androidx.lifecycle.Observer;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.hiskytone.model.vsim.VsimConfig;
import com.huawei.hiskytone.ui.databinding.ManualSwitchBinding;
import com.huawei.hiskytone.viewmodel.ManualSwitchModel;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.hms.network.networkkit.api.BundleRequest;

/**
 * 跳转到运营商网络
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.ManualSwitchActivity")
public class ManualSwitchActivity extends UiBaseActivity implements EventDispatcher.EventListener {
    private static final String TAG = "ManualSwitchActivity";

    /**
     * 页面跳转来源
     */
    public static final String EXTRA_FROM = "from";
    /**
     * 页面跳转订单号
     */
    public static final String EXTRA_ORDER_ID = "order_Id";

    // 超时错误码
    private static final int TIMEOUT_CODE = 1000;

    /**
     * Set in handleIntent from the launching intent and read only in onEvent for event 66; it
     * stays null when the intent is missing or has no order extra.
     */
    private String mCurrentOrderId;

    /**
     * onCreate attaches this to the view model's switch event, so each emission opens a new
     * confirm dialog.
     */
    private Observer<Void> getManualSwitchObserver() {
        return voidValue -> onManualSwitchChanged(voidValue);
    }

    private Observer<Void> getVSimDisableObserver() {
        return voidValue -> onVSimDisabled(voidValue);
    }

    /**
     * Called at the end of onCreate, after the observers are attached. A null intent returns
     * before both the order id assignment and the analytics report.
     */
    private void handleIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "handleIntent intent is null.");
            return;
        }

        // A missing "from" extra gives -1, and reportManualSwitch still receives that -1.
        int from = intent.getIntExtra(EXTRA_FROM, -1);
        mCurrentOrderId = intent.getStringExtra(EXTRA_ORDER_ID);
        Logger.debug(TAG, "handleIntent from : " + from);
        HianalyticsReporter.reportManualSwitch(from);
    }

    /**
     * 跳转
     *
     * @param context 跳转上下文
     * @param from 从哪个页面跳转
     * @param orderId orderId
     */
    public static void start(Activity context, int from, String orderId) {
        // A one-way launch: unlike startForResult, nothing here receives the activity's result.
        Intent intent = new Intent(context, ManualSwitchActivity.class);
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        BaseActivity.startActivitySafely(context, intent);
    }

    private void onManualSwitchChanged(Void voidValue) {
        Logger.info(TAG, "getManualSwitchObserver onChanged.");
        showSwitchDialog();
    }

    private void onVSimDisabled(Void voidValue) {
        Logger.info(TAG, "getVSimDisableObserver onChanged.");
        // The same empty RESULT_OK intent is set by onBackPressed when initialized and by event
        // 144, so callers see one uniform success result.
        setResult(Activity.RESULT_OK, new Intent());
        finish();
    }

    /**
     * Runs from the dialog's positive action. The progress dialog cannot be cancelled, so it stays
     * up until the asynchronous manualSwitch call returns, and the callback dismisses it before
     * any other check.
     */
    private void requestManualSwitch() {
        final ProgressDialogBuilder progressDialog = new ProgressDialogBuilder().setCancelable(false)
            .setTitle(ResourceUtils.getString(R.string.order_inactive_open_tips));
        progressDialog.show2(this);
        HianalyticsReporter.reportManualSwitchBtnClick();
        VSimApiExecutor.createDefault().executeWithResult(SwitchHandler::manualSwitch)
                .whenComplete(new MainThreadCallback<Integer>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<Integer> result) {
                        progressDialog.dismiss();
                        int code = CallResults.getCode(result);
                        // A nonzero call code means the call itself failed; this path only logs
                        // and shows no toast.
                        if (code != 0) {
                            Logger.warn(TAG, "getManualSwitchObserver promise code : " + code);
                            return;
                        }
                        int manualResult = CallResults.getResult2(result, null).intValue();
                        Logger.info(TAG, "getManualSwitchObserver manualResult: " + manualResult);
                        // A result of 0 counts as success and shows nothing. TIMEOUT_CODE shows
                        // the overtime toast and any other value shows the generic failure toast;
                        // for example, 7 gives the failure toast.
                        if (manualResult == 0) {
                            return;
                        }
                        if (manualResult == TIMEOUT_CODE) {
                            ToastUtils.showShortTextToast(
                                ResourceUtils.getString(R.string.net_manual_switch_overtime));
                        } else {
                            ToastUtils.showShortTextToast(
                                ResourceUtils.getString(R.string.net_manual_switch_failed));
                        }
                    }
                });
    }

    /**
     * The dialog cannot be cancelled or dismissed by an outside touch, so the user must press a
     * button. It is shown on ActivityStack.getBaseActivity() rather than on this activity
     * directly.
     */
    private void showSwitchDialog() {
        Logger.debug(TAG, "create switchDialog");
        SimpleDialog2 switchDialog = new SimpleDialog2().setMessage(
            ResourceUtils.getString(R.string.net_manual_switch_dialog_content))
            .setTitle(ResourceUtils.getString(R.string.net_manual_switch_dialog_title))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false)
            .setPositiveText(ResourceUtils.getString(R.string.riskurl_continue_text))
            .setNegativeText(ResourceUtils.getString(R.string.feedback_submitdialog_cancel));
        switchDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // The switch request starts inside shouldDismiss, so it fires as part of the
                // positive click; the base class's return value still decides whether the dialog
                // closes.
                requestManualSwitch();
                return super.shouldDismiss();
            }
        });
        switchDialog.show2(ActivityStack.getBaseActivity());
    }
    /**
     * ManualSwitchActivity跳转统一启动方法
     */
    public static void startForResult(BaseActivity activity, int from, String orderId,
        final ResultCallback10<BundleRequest> callback) {
        // Builds the same extras as start. getResult2's null default means the callback receives
        // null when the task carries no result, and a null callback simply drops the result.
        Intent intent = new Intent();
        intent.putExtra(EXTRA_FROM, from);
        intent.putExtra(EXTRA_ORDER_ID, orderId);
        intent.setClass(activity, ManualSwitchActivity.class);

        activity.startActivityForResultAsync(intent)
            .whenComplete(new MainThreadCallback<BundleRequest>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<BundleRequest> taskResult) {
                    final BundleRequest result = CallResults.getResult2(taskResult, null);
                    // 解析ManualSwitchActivity返回的数据
                    if (callback != null) {
                        callback.call(result);
                    }
                }
            });
    }

    @Override
    public void onBackPressed() {
        // RESULT_OK is set only when VsimConfig.isInitialized() reports true; otherwise no result
        // is set here before the default back handling runs.
        boolean isManualSwitch = VsimConfig.isInitialized();
        Logger.debug(TAG, "onBackPressed isManualSwitch\uff1a " + isManualSwitch);
        if (isManualSwitch) {
            setResult(Activity.RESULT_OK, new Intent());
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        ManualSwitchBinding binding = DataBindingExUtils.setContentView(this,
            R.layout.activity_manual_switch);
        // Returning early skips the observers, handleIntent and event registration; onDestroy
        // still calls unregisterHandlers.
        if (binding == null) {
            Logger.warn(TAG, "binding is null.");
            return;
        }
        ManualSwitchModel model =
            ViewModelProviderEx.of(this).get(ManualSwitchModel.class);
        // Both observers are bound to this activity's lifecycle, so they stop once it is
        // destroyed.
        model.getEvents().getSwitchEvent().observe(this, getManualSwitchObserver());
        model.getEvents().getBlockedEvent().observe(this, getVSimDisableObserver());
        binding.setViewModel(model);
        handleIntent();
        // Registers for events 144 and 66; onDestroy unregisters exactly this pair.
        EventDispatcher.getInstance().registerHandlers(this, 144, 66);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance()
            .unregisterHandlers(this, 144, 66);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger.info(TAG, "handleEvent event: " + event);
        // Event 144 ends the screen the same way as the blocked observer.
        if (event == 144) {
            setResult(Activity.RESULT_OK, new Intent());
            finish();
        } else if (event == 66) {
            Logger.info(TAG, "NORMAL_PRODUCT_EXPIRED");
            if (bundle == null) {
                Logger.warn(TAG, "bundle is null");
                return;
            }
            String orderId = bundle.getString("orderId");
            // Bundle.getInt returns 0 for a missing key, so an event without "type" is treated as
            // type 0.
            int type = bundle.getInt("type");
            Logger.info(TAG, "type: " + type);
            // Only types 0 and 1 go on to the order check; for example, type 2 is logged and
            // ignored.
            if (type != 0 && type != 1) {
                Logger.warn(TAG, "ignore");
                return;
            }
            Logger.debug(TAG,
                "handleEvent mCurrentOrderId: " + mCurrentOrderId + " ,orderId: " + orderId);
            // The order id must not be empty per StringUtils3.isEmpty and must equal the current order. A null
            // mCurrentOrderId therefore never matches.
            if (!StringUtils3.isEmpty(orderId) && orderId.equals(mCurrentOrderId)) {
                navigateToMainTravel(this);
            }
        }
    }
}
