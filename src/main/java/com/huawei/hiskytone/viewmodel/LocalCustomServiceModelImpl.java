/*
 * Backs the contact-customer-service screen. The constructor decides which contact and tab views
 * show from VSim support and region, wires the four click actions, starts loading the FAQ list and
 * builds a list binder whose items open a question detail page. FAQs come either straight from the
 * raw FAQ cache or asynchronously through CacheAccessor. A main-thread callback then either fills
 * items and shows the list or shows the empty view. The online-service path checks VSim state and
 * network, fetches service parameters on a background executor and opens a block page with the
 * chat URL, while the Weixin path copies a name to the clipboard and offers a dialog that opens or
 * downloads the package.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hicloud.databinding.item.Item;
import com.huawei.hicloud.databinding.item.ListItemBinder;
import com.huawei.hicloud.databinding.item.PendingItem;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.FaqItem;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.FaqsCache;
import com.huawei.hiskytone.repositories.cache.FaqsCacheData;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.CacheAccessor;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.QuestionItem;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.HelpAnalyticsEvent;
import com.huawei.hms.network.networkkit.api.CopyHelper;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks.TaskResult;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.ui.BaseDialog2.ClickAction2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.List;

/**
 * 联系客服
 */
@HiSkyToneFlavor(region = Region.ALL)
@ViewModel(api = LocalCustomServicesModel.class)
public class LocalCustomServiceModelImpl extends LocalCustomServicesModel {
    private static final String LOG_TAG = "LocalCustomServiceModelImpl";
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    /**
     * Customer service hotline, the number the other help screens dial.
     */
    private static final String SERVICE_HOTLINE = "555-0100";
    /**
     * Set by launchOnlineService on the GlobalExecutor thread to the online chat URL from service
     * params, or to the online_service_client string when the params are null or the URL is empty;
     * stays null until an online-service click first gets past the network check.
     */
    private String onlineServiceTitle;

    public LocalCustomServiceModelImpl() {
        // helpTitle is read from resources only when the onCreate hook fires, not during
        // construction.
        onCreate(this::loadHelpTitle);

        // The contact view shows only when VSim is supported and the context reports China; for
        // example, supported but not China hides it.
        getContactView().setValue(isVSim() && VSimContext.getInstance().isChina());

        // Shown exactly when VSim is not supported, so it never shows together with the contact
        // view.
        getNoVsimTabView().setValue(!isVSim());

        initClickActions();
        // The FAQ result reaches items through the MainThreadCallback registered in loadFaqList.
        loadFaqList();

        listBinder = new ListItemBinder<>();
        // Each FaqItem binds into diagnose_problem_item_layout under UiBindingIds.response, clicks
        // go to onFaqItemClick with the adapter position, and one hot-question header sits above
        // the items.
        listBinder.addItem(PendingItem.of(R.layout.diagnose_problem_item_layout,
                FaqItem.class, UiBindingIds.response))
                .onItemClick((int position, FaqItem faqItem) -> onFaqItemClick(position, faqItem))
                .addHeader(Item.of(R.layout.custom_hot_question_layout));
    }

    private void initClickActions() {
        // The call-service action only dials the hotline; the telephone click below does the
        // same after reporting its event.
        callServiceAction = new ClickActionWrapper<>(LocalCustomServiceModelImpl::onCallServiceItemClick);
        // The chat, email and diagnose actions route to the Weixin, online-service and telephone
        // handlers; the telephone handler reports an analytics event before dialing.
        chatServiceAction = new ClickActionWrapper<>(this::onWeixinItemClick);
        emailServiceAction = new ClickActionWrapper<>(this::onOnlineServiceItemClick);
        diagnoseAction = new ClickActionWrapper<>(this::onCallTelItemClick);
    }

    private static void onCallServiceItemClick(Void voidInfo) {
        UiUtils.dial(SERVICE_HOTLINE);
    }

    private void onWeixinItemClick(Void voidInfo) {
        onWeixinClick();
    }

    private void onOnlineServiceItemClick(Void voidInfo) {
        onOnlineServiceClick();
    }

    private void onCallTelItemClick(Void voidInfo) {
        onCallTelClick();
    }

    private void loadHelpTitle() {
        helpTitle = ResourceUtils.getString(R.string.tools_help_custom);
    }

    /**
     * Copies answer, question and picture description into a QuestionItem and launches its detail
     * page; position is not used, and a null item is only logged.
     */
    private void onFaqItemClick(int position, FaqItem model) {
        if (model == null) {
            Logger2.info(LOG_TAG, "item null");
            return;
        }
        String answer = model.getAnswer();
        String question = model.getQuestion();
        String textPicDesc = model.getTextPicDesc();
        QuestionItem questionItem = new QuestionItem();
        questionItem.setAnswer(answer);
        questionItem.setQuestion(question);
        questionItem.setTextPicDesc(textPicDesc);
        launcher().target(questionItem).launch();
    }

    /**
     * 判断是否显示网络提示
     *
     * @return false 不需要显示无网络提示
     */
    private boolean shouldBlockByNetwork() {
        // Blocks in two cases: VSim is enabling or abnormal while Wi-Fi is off, or there is no
        // network at all. An enabling state on mobile data shows please_order_and_retry and
        // returns true. A normal state with no connection shows the no-network toast and returns
        // true. A normal state on mobile data returns false.
        State sState = VSimStateManager.getInstance().getState();
        Logger2.debug(LOG_TAG, "isShowNetworkToast state" + sState);
        State<Integer> enableingState = VSimStateManager.enablingState;
        // Identity comparison against the shared state instances held by VSimStateManager.
        boolean isVidable = (sState == enableingState);
        boolean isAbnormalState = (sState == VSimStateManager.abnormalState);
        boolean isNoNetwork = !NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
        if (isNoNetwork) {
            // Shown whenever there is no network, before the state check, so no network plus an
            // enabling or abnormal state shows both toasts.
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
        }
        boolean isWifi = NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext());
        if ((isVidable || isAbnormalState) && !isWifi) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.please_order_and_retry));
            return true;
        } else {
            return isNoNetwork;
        }
    }

    private boolean isVSim() {
        return VSimContext.getInstance().isVSimSupported();
    }

    private void launchOnlineService() {
        // Runs on the GlobalExecutor thread via startOnlineServiceAsync, so the service params
        // query happens there.
        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(true);
        if (serviceParams != null) {
            onlineServiceTitle = serviceParams.getOnlineChatClientURL();
            if (StringUtils3.isEmpty(onlineServiceTitle)) {
                onlineServiceTitle = ResourceUtils.getString(R.string.online_service_client);
            }
        } else {
            onlineServiceTitle = ResourceUtils.getString(R.string.online_service_client);
        }
        // The block page receives the chat URL as its message URL and diagnose_online_service as
        // its origin tag.
        BlockPageBundle blockPageBundle = new BlockPageBundle()
                .setFrom("diagnose_online_service")
                .setMessageUrl(onlineServiceTitle);
        launcher().target(blockPageBundle).launch();
    }

    /**
     * 电话客服点击事件
     */
    private void onCallTelClick() {
        Logger2.debug(LOG_TAG, "onCallTelClick");
        // Reports the telephone action on tab 1, with the current hintText as source page, then
        // dials the same hotline as the call-service action.
        HiAnalyticsReporter.getInstance().setCommonParams(new HelpAnalyticsEvent()
                .setTab("1")
                .setAction("hiskytone_action_settings_help_tel")
                .setFromPage(this.hintText));
        UiUtils.dial(SERVICE_HOTLINE);
    }

    /**
     * 在线客服点击事件
     * 1.跳转在线客服页面
     */
    private void onOnlineServiceClick() {
        Logger2.debug(LOG_TAG, "onlineServiceClick");
        HiAnalyticsReporter.getInstance().setCommonParams(new HelpAnalyticsEvent()
                .setTab("1")
                .setAction("hiskytone_action_settings_help_online")
                .setFromPage(this.hintText));
        // The analytics event above is reported even when the network check blocks the launch.
        if (shouldBlockByNetwork()) {
            return;
        }
        startOnlineServiceAsync();
    }

    private AsyncTasks<CommonResult<FaqsCacheData>> queryFaqData() {
        Logger2.info(LOG_TAG, "queryFaqData");
        // The loading view is turned on before either source is queried.
        getLoadView().setValue(true);
        AsyncTasks<CommonResult<FaqsCacheData>> taskFuture = new AsyncTasks<>();
        // With VSim support the cached raw FAQs are wrapped as an already-completed success with
        // code 0; otherwise the query goes through CacheAccessor asynchronously.
        if (VSimContext.getInstance().isVSimSupported()) {
            Logger2.info(LOG_TAG, "queryFaqData, from vsim, get cache data");
            FaqsCacheData faqsCacheData = FaqsCache.getInstance().getRaw();
            // A code of 0 on both the task and the CommonResult is what loadFaqList treats as
            // success; the cache data itself may still be null.
            taskFuture.setResult(0, new CommonResult<>(0, faqsCacheData));
        } else {
            taskFuture = CacheAccessor.get().loadCache();
        }
        return taskFuture;
    }

    private void loadFaqList() {
        // Each failure step (null task result, non-zero task code, null CommonResult, null data,
        // empty localized list) shows the empty view and stops; only a non-empty localized list
        // fills items and shows the diagnose list.
        queryFaqData().addCallback(new MainThreadCallback<CommonResult<FaqsCacheData>>() {
            @Override
            public void onResult(TaskResult<CommonResult<FaqsCacheData>> result) {
                if (result == null) {
                    Logger2.warn(LOG_TAG, "showFaqQueryResult, result is null!");
                    getEmptyView().setValue(true);
                    return;
                }
                if (result.getCode() != 0) {
                    Logger2.warn(LOG_TAG, "showFaqQueryResult, result code is not success");
                    getEmptyView().setValue(true);
                    return;
                }
                CommonResult<FaqsCacheData> cacheDataCommonResult = result.getResult();
                if (cacheDataCommonResult == null) {
                    Logger2.warn(LOG_TAG, "showFaqQueryResult, cacheDataCommonResult is null!");
                    getEmptyView().setValue(true);
                    return;
                }
                FaqsCacheData faqsCacheData = cacheDataCommonResult.getData();
                if (faqsCacheData == null) {
                    Logger2.warn(LOG_TAG, "showFaqQueryResult, faqsCacheData is null!");
                    getEmptyView().setValue(true);
                    return;
                }
                List<FaqItem> mFaqItemList = faqsCacheData.getLocalizedFaqs();
                if (CollectionUtils.isCollectionEmpty(mFaqItemList)) {
                    Logger2.info(LOG_TAG, "showFaqQueryResult, mFaqItemList is null!");
                    getEmptyView().setValue(true);
                    return;
                }
                items.set(mFaqItemList);
                getDiagnoseListView().setValue(true);
            }
        });
    }

    /**
     * title and rid are string resource ids for the title and positive button. The negative button
     * always uses location_dialog_cancel, and setCancelable(false) is applied.
     */
    private void showJumpDialog(int title, int rid, Intent intent) {
        SimpleDialog2 dialog = new SimpleDialog2();
        dialog.setTitle(ResourceUtils.getString(title))
                .setPositiveText(ResourceUtils.getString(rid))
                .setNegativeText(ResourceUtils.getString(R.string.location_dialog_cancel))
                .setCancelable(false);
        // 设置点击OK的动作
        dialog.setPositiveAction(new ClickAction2() {

            @Override
            public boolean shouldDismiss() {
                // 设置点击OK的动作
                launcher().with(intent).launch();
                return super.shouldDismiss();
            }
        });
        show(dialog);
    }

    private void startOnlineServiceAsync() {
        // Moves launchOnlineService onto the global executor so the params query runs off the
        // calling thread.
        GlobalExecutor.getInstance().execute(this::launchOnlineService);
    }

    public String getOnlineServiceTitle() {
        return onlineServiceTitle;
    }

    public void onWeixinClick() {
        Logger2.debug(LOG_TAG, "onWeixinClick");
        HiAnalyticsReporter.getInstance().setCommonParams(new HelpAnalyticsEvent()
                .setTab("1")
                .setAction("hiskytone_action_settings_help_wx_office_accounts")
                .setFromPage(this.hintText));
        String name = ResourceUtils.getString(R.string.about_weixin_name);
        if (StringUtils3.isEmpty(name)) {
            Logger2.debug(LOG_TAG, "onWeixinClick, name is null!");
            return;
        }
        // The trimmed name goes to the clipboard before either dialog is shown, whether or not the
        // package is installed.
        CopyHelper.setClipboard(name.trim());
        if (PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), WECHAT_PACKAGE)) {
            PackageManager manager = ApplicationContextHolder.getContext().getPackageManager();
            if (manager != null) {
                // Launch intent for the installed package; it is used only when the user confirms
                // the dialog.
                Intent launchIntent = manager.getLaunchIntentForPackage(WECHAT_PACKAGE);
                showJumpDialog(R.string.about_weixin_is_install_go, R.string.about_weixin_goto, launchIntent);
            } else {
                Logger2.error(LOG_TAG, "PackageManager is null");
            }
        } else {
            Uri uri = Uri.parse("market://details?id=" + WECHAT_PACKAGE);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            showJumpDialog(R.string.about_weixin_no_install, R.string.about_weixin_download, intent);
        }
    }

}
