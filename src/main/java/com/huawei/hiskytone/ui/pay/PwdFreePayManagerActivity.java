/*
 * Screen for checking and cancelling password-free pay-after-use signing. onCreate binds the views
 * and queries the signing status. The result picks one of four mutually exclusive panels (loading,
 * signed data, empty, network error) through the show* helpers, each of which sets all five
 * containers. Tapping the signed entry opens a confirmation dialog whose negative button calls
 * cancelSigning. cancelSigning blocks with a progress dialog; on success it switches to the empty
 * panel, clears the local subscribed flag and invalidates the available orders cache. The network
 * error panel is clickable and reruns the status query.
 */
package com.huawei.hiskytone.ui.pay;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hms.network.networkkit.api.HiAnalyticsParams;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.hms.network.networkkit.api.PageNameReport;
import com.huawei.hms.network.networkkit.api.ResultRepository;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.error.ErrorView;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;

@StatisticPage("com.huawei.hiskytone.ui.PwdFreePayManagerActivity")
@LauncherTarget(path = "PwdFreePayManagerActivity")
public class PwdFreePayManagerActivity extends UiBaseActivity {
    private static final String LOG_TAG = "PwdFreePayManagerActivity";

    private View alipayLayout;
    private EmuiTextView protocolView;
    private View loadingView;
    private ErrorView emptyView;
    private View netErrorView;
    private TextView netErrorClickable;

    /**
     * Created by the first showLoading call and reused afterwards; dismissLoading tolerates it
     * still being null.
     */
    private SimpleProgressDialog loadingDialog;

    /**
     * Must run after setContentView, since every lookup resolves against the inflated layout, and
     * the show* helpers rely on these fields being set.
     */
    private void initViews() {
        alipayLayout = findViewById(R.id.alipay_manager_layout, View.class);
        protocolView = findViewById(R.id.protocol, EmuiTextView.class);
        loadingView = findViewById(R.id.loading_view, View.class);
        emptyView = findViewById(R.id.empty_view, ErrorView.class);
        netErrorView = findViewById(R.id.net_error, View.class);
        netErrorClickable = findViewById(R.id.net_error_clickable, TextView.class);
        // Builds the protocol text from an HTML string resource, turning its actions into
        // clickable spans that call openAgreement with the action's value, styled with the given
        // colour and medium font.
        CharSequence content = SpanUtils.fromHtmlWithActions(
                ResourceUtils.getString(R.string.pay_after_use_protocol),
                agreement -> openAgreement(agreement), R.color.h_emuiColor2, false, R.string.h_textFontFamilyMedium);
        // Without LinkMovementMethod the TextView would not dispatch touches to the clickable
        // spans, so the agreement links would do nothing.
        protocolView.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils2.setTextSequence(protocolView, content);
        alipayLayout.setOnClickListener(view -> onLayoutClick(view));
    }

    private void openAgreement(String agreement) {
        Launcher.of(this).target(new BlockPageBundle().setMessageUrl("").setFrom("pay_after_use_agreement")).launch();
    }

    private void onLayoutClick(View view) {
        showDialog();
    }

    private void onRetryClick(View view) {
        querySigningStatus();
    }

    /**
     * Switches to the loading panel first; with no connection it goes straight to the network
     * error panel without sending a request.
     */
    private void querySigningStatus() {
        showLoadingView();
        if (!NetworkUtils2.isNetworkConnected(this)) {
            showNetError();
            return;
        }
        ResultRepository.get().isEnabledById(1).addCallback(
                new MainThreadCallback<CommonResult<Boolean>>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<CommonResult<Boolean>> result) {
                        // The loading panel is hidden before any checks. A null result or null
                        // CommonResult therefore returns with all four panels hidden, since
                        // showLoadingView had already hidden the others.
                        ViewUtils2.setVisibilityValue(loadingView, View.GONE);
                        if (null == result) {
                            Logger.error(LOG_TAG, "result is null");
                            return;
                        }
                        CommonResult<Boolean> commonResult = result.getResult();
                        if (null == commonResult) {
                            Logger.error(LOG_TAG, "querySigningStatus commonResult is null");
                            return;
                        }
                        Logger.info(LOG_TAG,
                                "querySigningStatus result: " + commonResult.getData());
                        // True means signed, which shows the manager entry and protocol; false
                        // shows the empty panel.
                        if (commonResult.getData()) {
                            Logger.info(LOG_TAG, "querySigningStatus: true");
                            showDataView();
                        } else {
                            showEmptyView();
                        }
                    }
                });
    }

    private void showDialog() {
        Logger.info(LOG_TAG, "showDialog");
        // Marks the analytics common params with the item-click page type before the dialog is
        // built.
        HiAnalyticsReporter.getInstance().setCommonParams((new HiAnalyticsParams()).setPageType("hiskytone_free_pay_manager_item_click"));
        String type = PayAfterUseUtils.getCycleEndDateText();
        SimpleDialog dialog = new SimpleDialog();
        // The negative button is the cancel path: it reports value 1 and starts cancelSigning. The
        // positive button reports 0 and only dismisses. Both keep the default dismissal from
        // super.shouldDismiss.
        dialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(LOG_TAG, "onNegativeClick");
                HianalyticsReporter.reportEventWithValue("hiskytone_free_pay_manager_confirm_btn_click", 1);
                cancelSigning();
                return super.shouldDismiss();
            }
        });
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                HianalyticsReporter.reportEventWithValue("hiskytone_free_pay_manager_confirm_btn_click", 0);
                return super.shouldDismiss();
            }
        });
        // The message text depends on whether the type from PayAfterUseUtils.getCycleEndDateText passes StringUtils3.isEmpty.
        dialog.setMessage(ResourceUtils.getString(StringUtils3.isEmpty(type) ? R.string.alipay_cancel_pwd_free_dialog_content : R.string.alipay_cancel_pwd_free_content))
                .setNegativeText(ResourceUtils.getString(R.string.alipay_cancel_pwd_free_cancel))
                .setPositiveText(ResourceUtils.getString(R.string.alipay_cancel_pwd_free_confirm))
                .show(this);
        // Switches the common page type to the confirm-dialog value once the dialog has been
        // shown.
        HiAnalyticsReporter.getInstance().setCommonParams(
                (new PageNameReport()).setPageType("hiskytone_free_pay_manager_confirm_show"));
    }

    private void cancelSigning() {
        final AsyncTasks<CommonResult<Boolean>> task =
                ResultRepository.get().isAvailableById(1);
        showLoading();
        task.addCallback(new MainThreadCallback<CommonResult<Boolean>>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<CommonResult<Boolean>> result) {
                // Dismisses the progress dialog before inspecting the result, so it closes on
                // every outcome. A null result or null CommonResult only logs, leaving the panel
                // and the subscribed flag untouched with no toast.
                dismissLoading();
                if (null == result) {
                    Logger.error(LOG_TAG, "result is null");
                    return;
                }
                CommonResult<Boolean> commonResult = result.getResult();
                if (null == commonResult) {
                    Logger.error(LOG_TAG, "cancelSigning commonResult is null");
                    return;
                }
                // After a successful cancel, the local subscribed flag is cleared and
                // the available orders cache is invalidated so later reads do not keep reporting the old
                // signing state.
                if (commonResult.getData()) {
                    Logger.info(LOG_TAG, "cancelSigning success");
                    ToastUtils.show(
                            ResourceUtils.getString(R.string.alipay_cancel_pwd_free_succeed));
                    showEmptyView();
                    Logger.info(LOG_TAG, "cancelSign setPayAfterUseSubscribed false");
                    PayAfterUseUtils.updatePayAfterUseSubscribed(false);
                    AvailableOrdersCache.getInstance().invalidate();
                } else {
                    // A false result shows the failure toast and leaves the current panel and
                    // subscribed flag as they were.
                    ToastUtils.show(
                            ResourceUtils.getString(R.string.alipay_cancel_pwd_free_failed));
                }
            }
        });
    }

    /**
     * The dialog is configured once with allowCancel(false), but its key action is set again on
     * every call.
     */
    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new SimpleProgressDialog().setMessage(
                    ResourceUtils.getString(R.string.alipay_cancel_pwd_free_loading))
                    .allowCancel(false);
        }
        // A key press dismisses the progress dialog and returns true. The pending request is not
        // cancelled, so its callback still runs later and updates the view and flags.
        loadingDialog.setKeyAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                super.shouldDismiss();
                dismissLoading();
                return true;
            }
        });
        loadingDialog.show(this);
    }

    private void dismissLoading() {
        // Does nothing when showLoading has never created the dialog.
        if (null != loadingDialog) {
            loadingDialog.dismiss();
        }
    }

    /**
     * Loading state: only the loading view is visible, and the manager entry and protocol text are
     * hidden together.
     */
    private void showLoadingView() {
        Logger.info(LOG_TAG, "showLoadingView");
        ViewUtils2.setVisibilityValue(alipayLayout, View.GONE);
        ViewUtils2.setVisibilityValue(protocolView, View.GONE);
        ViewUtils2.setVisibilityValue(loadingView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(emptyView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);
    }

    /**
     * Signed state: the manager entry and protocol text are shown together, and every other panel
     * is hidden.
     */
    private void showDataView() {
        Logger.info(LOG_TAG, "showDataView");
        ViewUtils2.setVisibilityValue(alipayLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(protocolView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(loadingView, View.GONE);
        ViewUtils2.setVisibilityValue(emptyView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);
    }

    /**
     * Not-signed state, also used after a successful cancel: only the empty view remains visible.
     */
    private void showEmptyView() {
        Logger.info(LOG_TAG, "showEmptyView");
        ViewUtils2.setVisibilityValue(alipayLayout, View.GONE);
        ViewUtils2.setVisibilityValue(protocolView, View.GONE);
        ViewUtils2.setVisibilityValue(loadingView, View.GONE);
        ViewUtils2.setVisibilityValue(emptyView, View.VISIBLE);
        ViewUtils2.setVisibilityValue(netErrorView, View.GONE);
    }

    /**
     * Network error state: the panel gets its retry text and a click listener that reruns
     * querySigningStatus, rebound each time this panel is shown.
     */
    private void showNetError() {
        Logger.info(LOG_TAG, "showNetError");
        ViewUtils2.setVisibilityValue(alipayLayout, View.GONE);
        ViewUtils2.setVisibilityValue(protocolView, View.GONE);
        ViewUtils2.setVisibilityValue(loadingView, View.GONE);
        ViewUtils2.setVisibilityValue(emptyView, View.GONE);
        ViewUtils2.setVisibilityValue(netErrorView, View.VISIBLE);
        ViewUtils2.setTextSequence(netErrorClickable, ResourceUtils.getString(R.string.network_exception_please_click_retry));
        ViewUtils2.setOnClickListenerSafe(netErrorView, view -> onRetryClick(view));
        SetNetworkBtn setNetworkTextView = ViewUtils2.findViewOfType(netErrorView, R.id.btn_setnetwork,
                SetNetworkBtn.class);
        // INVISIBLE hides the network settings button while keeping its space in the layout,
        // unlike GONE.
        ViewUtils2.setVisibilityValue(setNetworkTextView, View.INVISIBLE);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Order matters here: the layout must be set before initViews looks up views, and
        // initViews must finish before querySigningStatus toggles them.
        setContentView(R.layout.pwd_free_pay_manager_layout);
        initViews();
        querySigningStatus();
    }
}
