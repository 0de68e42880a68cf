/*
 * Runs the customer-service screen: a list of frequently asked questions plus contact entry points
 * that depend on whether VSim is supported. initView builds the list with a header and shows the
 * contact views for the current mode, then starts the question load. queryFaqData shows the
 * progress view and returns a Promise. With VSim support that Promise is filled from the stored
 * cache; otherwise it comes from the help helper. showFaqResult checks the result step by step and
 * settles on either the list or the no-data view. Clicks are routed by view id to handlers that
 * send an analytics event and then open a chat, a web page, an app or the phone dialer.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.ServiceParamsCache;
import com.huawei.android.vsim.cache.FaqsCache;
import com.huawei.android.vsim.cache.FaqsCacheData;
import com.huawei.android.vsim.interfaces.message.FaqItem;
import com.huawei.android.vsim.interfaces.message.ServiceParams;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.state.vsim.VSimStateManager;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.DiagnoseReportBean;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.helper.CopyHelper;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.ui.adapter.DiagnoseFaqsListAdapter;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiListView;

import java.util.ArrayList;
import java.util.List;

/**
 * Customer service activity
 *
 */
public class CustomServicesActivity extends UiBaseActivity implements View.OnClickListener,
        AdapterView.OnItemClickListener {
    private static final String TAG = "CustomServicesActivity";

    private View processLineView;
    private View noDataView;
    private EmuiListView faqListView;
    /**
     * Starts empty and is replaced once questions load. onItemClick indexes into it, so it must
     * stay in the same order as the adapter's items.
     */
    private List<FaqItem> faqItemList = new ArrayList<FaqItem>(0);
    /**
     * Written on a background thread in openOnlineService and read on the UI thread afterwards.
     */
    private String serviceClientName;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.diagnose_problem_layout);
        initView();
    }

    /**
     * init view
     */
    private void initView() {
        Logger.info(TAG, "initView");
        setTitle(ResUtils.getString(R.string.tools_help_custom));
        TextView phoneServices = findView(R.id.phone_services, TextView.class);
        LinearLayout noVSim = findView(R.id.no_vsim_ll, LinearLayout.class);
        faqListView = findView(R.id.diagnose_problem_list, EmuiListView.class);
        faqListView.setOnItemClickListener(this);
        // The header is added as not selectable, so taps on it are not delivered to onItemClick.
        // List positions still count it, and onItemClick subtracts it.
        View header = LayoutInflater.from(this).inflate(R.layout.custom_hot_question_layout, null);
        faqListView.addHeaderView(header, null, false);
        DiagnoseFaqsListAdapter faqsListAdapter = new DiagnoseFaqsListAdapter();
        faqListView.setAdapter(faqsListAdapter);
        processLineView = findViewById(R.id.diagnose_process_line);
        noDataView = findViewById(R.id.diagnose_no_data);
        // Only one of the two contact areas is shown. The three extra entries get click listeners
        // only when VSim is not supported.
        if (isSupportVSim()) {
            Logger.info(TAG, "initView, support vsim");
            phoneServices.setVisibility(View.VISIBLE);
            noVSim.setVisibility(View.GONE);
            phoneServices.setOnClickListener(this);
        } else {
            phoneServices.setVisibility(View.GONE);
            noVSim.setVisibility(View.VISIBLE);
            LinearLayout subscription = findView(R.id.diagnose_subscription, LinearLayout.class);
            LinearLayout onlineService = findView(R.id.diagnose_online_service, LinearLayout.class);
            LinearLayout telephone = findView(R.id.diagnose_telephone, LinearLayout.class);
            subscription.setOnClickListener(this);
            onlineService.setOnClickListener(this);
            telephone.setOnClickListener(this);
        }
        showFaqResult(faqsListAdapter);
    }

    interface ViewType {
        int PROCESS_LINE_VIEW = 0;
        int FAQ_LIST_VIEW = 1;
        int NO_DATA_VIEW = 2;
    }

    /**
     * Hides all three views first and then shows the one requested, so at most one is visible at a
     * time. An unknown type leaves all three hidden.
     */
    private void showLoadView(int viewType) {
        Logger.info(TAG, "showLoadView, viewType is: " + viewType);
        processLineView.setVisibility(View.GONE);
        noDataView.setVisibility(View.GONE);
        faqListView.setVisibility(View.GONE);
        switch (viewType) {
            case ViewType.PROCESS_LINE_VIEW:
                processLineView.setVisibility(View.VISIBLE);
                break;
            case ViewType.FAQ_LIST_VIEW:
                faqListView.setVisibility(View.VISIBLE);
                break;
            case ViewType.NO_DATA_VIEW:
                noDataView.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    private boolean isSupportVSim() {
        return VSimContext.getInstance().isVSimSupported();
    }

    private void showFaqResult(final DiagnoseFaqsListAdapter faqsListAdapter) {
        queryFaqData().then(new ConsumerEx<CommonResult<FaqsCacheData>>() {
            @Override
            public void onResult2(Promise.Result<CommonResult<FaqsCacheData>> result) {
                // Any failed step, whether a null result, a non-zero code, a missing wrapper,
                // missing data or an empty list, ends in the no-data view.
                if (result == null) {
                    Logger.warn(TAG, "showFaqQueryResult, result is null!");
                    showLoadView(ViewType.NO_DATA_VIEW);
                    return;
                }

                int resultCode = result.getCode();
                if (resultCode != 0) {
                    Logger.warn(TAG, "showFaqQueryResult, result code is not success");
                    showLoadView(ViewType.NO_DATA_VIEW);
                    return;
                }

                CommonResult<FaqsCacheData> cacheDataCommonResult = result.getResult();
                if (cacheDataCommonResult == null) {
                    Logger.warn(TAG, "showFaqQueryResult, cacheDataCommonResult is null!");
                    showLoadView(ViewType.NO_DATA_VIEW);
                    return;
                }

                FaqsCacheData faqsCacheData = cacheDataCommonResult.getData();
                if (faqsCacheData == null) {
                    Logger.warn(TAG, "showFaqQueryResult, faqsCacheData is null!");
                    showLoadView(ViewType.NO_DATA_VIEW);
                    return;
                }

                faqItemList = faqsCacheData.getFaqs();
                if (ArrayUtils.isEmpty(faqItemList)) {
                    Logger.info(TAG, "showFaqQueryResult, mFaqItemList is null!");
                    showLoadView(ViewType.NO_DATA_VIEW);
                } else {
                    if (faqsListAdapter != null) {
                        faqsListAdapter.setItems(faqItemList);
                        showLoadView(ViewType.FAQ_LIST_VIEW);
                    } else {
                        showLoadView(ViewType.NO_DATA_VIEW);
                    }
                }
            }
        });
    }

    private Promise<CommonResult<FaqsCacheData>> queryFaqData() {
        Logger.info(TAG, "queryFaqData");
        // The progress view is shown before the query starts and stays until showFaqResult swaps
        // it out.
        showLoadView(ViewType.PROCESS_LINE_VIEW);
        Promise<CommonResult<FaqsCacheData>> result = new Promise<>();
        if (isSupportVSim()) {
            Logger.info(TAG, "queryFaqData, from vsim, get cache data");
            // The cached data is used even when stale, and the Promise completes at once with code
            // 0. If nothing was cached, the data is null and the result handler shows the no-data
            // view.
            FaqsCacheData faqsCacheData = FaqsCache.restoreFromPreference().getStale();
            result.complete(0, new CommonResult<>(0, faqsCacheData));
        } else {
            result = HelpAndCustomServicesHelper.getInstance().queryFaqData();
        }
        return result;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phone_services:
                // Dials the same fixed number as onCallTelClick, but without sending an analytics
                // event.
                UiUtils.dial("555-0100");
                break;
            case R.id.diagnose_subscription:
                onWeixinClick();
                break;
            case R.id.diagnose_online_service:
                onOnlineServiceClick();
                break;
            case R.id.diagnose_telephone:
                onCallTelClick();
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // List positions include the header rows. For example, with one header, tapping position 1
        // opens item 0.
        int headCount = faqListView.getHeaderViewsCount();
        FaqItem currItem = ArrayUtils.get(faqItemList, position - headCount, null);
        if (currItem == null) {
            Logger.info(TAG, "item null");
            return;
        }

        String answer = currItem.getAnswer();
        String question = currItem.getQuestion();
        String textPicDesc = currItem.getTextPicDesc();
        Intent intent = new Intent();
        intent.putExtra("answer", answer);
        intent.putExtra("question", question);
        intent.putExtra("textPicDesc", textPicDesc);
        intent.setClass(this, DiagnoseAnswerActivity.class);
        // The question, answer and text-and-picture description are passed to the answer screen as
        // string extras under those exact keys.
        startActivitySafely(this, intent);
    }

    /**
     * Copies the account name to the clipboard, trimmed, and uses a fixed fallback string when the
     * resource is empty or blank. It then offers to open the app named by the hard-coded package
     * if that app is installed, or its store page if not.
     */
    public void onWeixinClick() {
        Logger.debug(TAG, "onWeixinClick");

        HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().setTab("1")
                .withPageName("hiskytone_action_settings_help_wx_office_accounts"));
        String wechatAccount = ResUtils.getString(R.string.about_weixin_name);
        if (!StringUtils.isEmpty7(wechatAccount) && !TextUtils.isEmpty(wechatAccount.trim())) {
            CopyHelper.copyToClipboard(wechatAccount.trim());
        } else {
            CopyHelper.copyToClipboard("\u793a\u4f8b\u670d\u52a1");
        }
        if (PackageUtils.isPackageInstalled(this, "com.tencent.mm")) {
            PackageManager packageManager = getPackageManager();
            if (packageManager != null) {
                // This may be null if the package has no launcher activity. The dialog still opens
                // and the jump is then skipped.
                Intent intent = packageManager.getLaunchIntentForPackage("com.tencent.mm");
                showJumpDialog(this, R.string.about_weixin_is_install_go, R.string.about_weixin_goto, intent);
            } else {
                Logger.error(TAG, "PackageManager is null");
            }
        } else {
            Uri uri = Uri.parse("market://details?id=com.tencent.mm");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // A new-task flag is added so the store page opens in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showJumpDialog(this, R.string.about_weixin_no_install, R.string.about_weixin_download, intent);
        }
    }

    /**
     * The dialog cannot be cancelled by a back press. Only the positive button starts the intent,
     * and the negative button just closes the dialog.
     */
    private void showJumpDialog(final BaseActivity baseActivity, int messageId, int buttonId, final Intent intent) {
        SimpleDialog dlg = new SimpleDialog();
        dlg.setMessage2(ResUtils.getString(messageId))
                .setPositiveText(ResUtils.getString(buttonId))
                .setNegativeText(ResUtils.getString(R.string.location_dialog_cancel))
                .allowCancel(false);
        dlg.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                if (intent != null) {
                    CustomServicesActivity.this.startActivity(intent);
                } else {
                    Logger.warn(TAG, "showJumpDialog, intent is null");
                }
                // Delegating to the base shouldDismiss keeps the default dismiss behaviour after
                // the launch attempt.
                return super.shouldDismiss();
            }
        });
        dlg.show2(baseActivity);
    }

    private void onOnlineServiceClick() {
        Logger.debug(TAG, "onlineServiceClick");

        HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().setTab("1").
                withPageName("hiskytone_action_settings_help_online"));

        // When a network toast was shown, the online service is not opened.
        if (isShowNetworkToast()) {
            return;
        }
        openOnlineService();
    }

    /**
     * Both checks run on their own, so both toasts can appear at once. For example, with no
     * network and the master normal state, both toasts show and the method returns true.
     */
    private boolean isShowNetworkToast() {
        boolean isShown = false;
        State state = VSimStateManager.getInstance().getCurrentState();
        Logger.debug(TAG, "isShowNetworkToast state" + state);
        boolean isPause = state == VSimStateManager.masterNormalState;
        boolean isPreload = state == VSimStateManager.slavePreloadState;
        if (!NetworkUtils.hasConnectedNetwork(this)) {
            ToastUtils.showShortToast(ResUtils.getString(R.string.nererrot_tip_txt));
            isShown = true;
        }
        // A second toast shows when the VSim state is master normal or slave preload and Wi-Fi is
        // not connected, even if another network is up.
        boolean isPromotePlmnWlanOff = ((isPause || isPreload) && !NetworkUtils.isWifiConnected2(this));
        if (isPromotePlmnWlanOff) {
            ToastUtils.showShortToast(ResUtils.getString(R.string.please_order_and_retry));
            isShown = true;
        }
        return isShown;
    }

    private void openOnlineService() {
        // The parameter cache is read off the UI thread, and the chat screen is then started back
        // on the UI thread.
        GlobalExecutor.getInstance4().execute(new Runnable() {
            @Override
            public void run() {
                ServiceParams params = ServiceParamsCache.getInstance().getValidParams();
                if (params != null) {
                    serviceClientName = params.getOnlineChatClientURL();
                    // The client URL from the parameters is used when present. A null parameter
                    // set or an empty URL falls back to the default string in resources.
                    if (StringUtils.isEmpty7(serviceClientName)) {
                        serviceClientName = ResUtils.getString(R.string.online_service_client);
                    }
                } else {
                    serviceClientName = ResUtils.getString(R.string.online_service_client);
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        WebMessageActivity.start(CustomServicesActivity.this, serviceClientName,
                                "diagnose_online_service");
                    }
                });
            }
        });
    }

    private void onCallTelClick() {
        Logger.debug(TAG, "onCallTelClick");

        HiAnalyticsReport.getInstance().onEvent(new DiagnoseReportBean().setTab("1")
                .withPageName("hiskytone_action_settings_help_tel"));
        // Sends the analytics event before dialing the fixed number.
        UiUtils.dial("555-0100");
    }
}
