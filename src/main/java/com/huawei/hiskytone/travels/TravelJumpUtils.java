/*
 * Decides whether a message raised by a fast-view card may go on, and dispatches it through
 * FastMessageHelper when it may. handleCardMessage calls checkCardMessage in this order. Analytics
 * messages pass at once, and jump messages from child accounts are blocked with a dialog. The
 * isLoading flag, network state, coverage and the VSim view status can then stop the message with
 * a toast or a guide dialog. Jump targets come from a nested JSON payload (parseJumpParams),
 * walked in priority order. The shared singleton keeps at most one guide dialog in guideDialog.
 * handleBuyMore is a separate entry point that routes a buy-more click by network, coverage and
 * VSim status.
 */
package com.huawei.hiskytone.travels;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.huawei.fastmessage.dispatcher.MessageDispatcher;
import com.huawei.fastmessage.models.CardMessage;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.fastcard.FastCardBaseMessage;
import com.huawei.hiskytone.model.bo.fastcard.FastCardJumpMessage;
import com.huawei.hiskytone.model.bo.fastcard.JumpParamsMessage;
import com.huawei.hiskytone.model.bo.fastcard.NativeAppMessage;
import com.huawei.hiskytone.model.bo.fastcard.QuickAppMessage;
import com.huawei.hiskytone.model.bo.fastcard.WebUrlMessage;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.task.EnableVSimSubTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.utils.BookingHelper;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.FastMessageHelper;
import com.huawei.hms.network.networkkit.api.LayoutUtils;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Card的跳转方式可以有三种：快应用、原生、H5，该类主要是对这三种跳转方式做处理<br/>
 *
 */
public class TravelJumpUtils {
    private static final String TAG = "TravelJumpUtils";
    /**
     * An action msgType equal to this value marks the inner msg as jump parameters; any other
     * msgType makes parseJumpParams return null.
     */
    private static final int MSG_TYPE_JUMP = 1;
    private static final String QUICK_APP_TYPE = "quickApp";
    private static final String NATIVE_APP_TYPE = "nativeApp";
    private static final String WEB_URL_TYPE = "webURL";
    private static final String HISKYTONE_PACKAGE = "com.huawei.hiskytone";
    private static final TravelJumpUtils INSTANCE = new TravelJumpUtils();
    /**
     * Fallback target order for a message that lists no priorities; callers get a fresh copy, so
     * this list is never handed out.
     */
    private final List<String> defaultPriority = new ArrayList<String>(
        Arrays.asList(QUICK_APP_TYPE, NATIVE_APP_TYPE, WEB_URL_TYPE));
    /**
     * View statuses that produce the network-error toast in showStatusToast.
     */
    private final List<ViewStatus> errorStatuses = Arrays.asList(
        ViewStatus.CLOSING,
        ViewStatus.ROOT,
        ViewStatus.LOW_VERSION,
        ViewStatus.AIRMODE,
        ViewStatus.NOT_SUPPORT,
        ViewStatus.VSIM_REGISTER_LIMIT,
        ViewStatus.SLAVE_LOAD_ERROR,
        ViewStatus.SLAVE_LOW_STOCK,
        ViewStatus.WIFI_NETWORK_ERROR
    );
    /**
     * View statuses that produce the loading toast in showStatusToast. They are checked before
     * errorStatuses.
     */
    private final List<ViewStatus> loadingStatuses = Arrays.asList(
        ViewStatus.OPENING,
        ViewStatus.MASTER_REGISTERING,
        ViewStatus.LOADING_MASTER,
        ViewStatus.MASTER_NORMAL,
        ViewStatus.LOADING_SLAVE,
        ViewStatus.SLAVE_REGISTERING,
        ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
        ViewStatus.CHECKPAY_LOADING_LIMIT,
        ViewStatus.SHOW_SPEED_ORDER_LOADING,
        ViewStatus.CHECKPAY_LOADING_NORMAL
    );
    /**
     * The guide dialog currently tracked, if any; it is reset to null when the dialog is
     * dismissed.
     */
    private SimpleDialog guideDialog;

    public static TravelJumpUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Card跳转有三个维度：1、快应用2、原生应用3、H5页面<br/>
     * @param cardMessage Card传递的消息
     * @return com.huawei.hiskytone.model.bo.fastcard.JumpParamsMessage
     */
    private JumpParamsMessage parseJumpParams(final String cardMessage) {
        // The payload is JSON at two levels: the outer message's action carries msg, a JSON string
        // parsed separately. A failure at either level, or a non-jump msgType, gives null.
        FastCardBaseMessage baseMessage = JsonUtils.fromJson(cardMessage, FastCardBaseMessage.class);
        if (baseMessage == null) {
            Logger.i(TAG, "NO FastCardBaseMessage");
            return null;
        }

        FastCardJumpMessage baseJump = baseMessage.getAction();
        if (baseJump == null) {
            Logger.i(TAG, "NO fastCardJumpMessage");
            return null;
        }

        if (baseJump.getMsgType() != MSG_TYPE_JUMP) {
            return null;
        }

        return JsonUtils.fromJson(baseJump.getMsg(), JumpParamsMessage.class);
    }

    private List<String> getPriorityList(JumpParamsMessage jumpParams) {
        List<String> priorityList = jumpParams.getPriority();
        // When the message supplies no priorities, the default quick app, native app, web URL
        // order is used.
        if (CollectionUtils.isCollectionEmpty(priorityList)) {
            priorityList = new ArrayList<>(defaultPriority);
        }
        return priorityList;
    }

    private void showStatusToast() {
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Logger.i(TAG, "hasToast viewStatus " + viewStatus);

        // Statuses in neither list produce no toast.
        if (loadingStatuses.contains(viewStatus)) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.loading_network_tips));
        } else if (errorStatuses.contains(viewStatus)) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
        }
    }

    private boolean checkCardMessage(String cardMessage, boolean isLoading, boolean needGuide) {
        // Parsed with the message dispatcher's own Gson instance.
        CardMessage message = JsonUtils.fromJsonWithGson(cardMessage, CardMessage.class, MessageDispatcher.GSON);
        if (message != null && message.getAction() != null) {
            int type = message.getAction().getType();
            // Analytics actions (type 2) are let through at once, skipping the loading, network
            // and link checks.
            if (type == 2) {
                Logger.i(TAG, "onHiAnalytics: HiAnalytics message");
                return true;
            } else if (type == 1) {
                HmsService ACCOUNT = Hive.INST.route(HmsService.class);
                HwAccount account = ACCOUNT.getHwAccountFromCache();
                // A cached child account blocks a type-1 action with a non-cancelable notice.
                // Other action types, and type 1 for other accounts, go on to the checks below.
                if (account != null && account.isChild()) {
                    // 儿童模式
                    new SimpleDialog()
                        .setTitle(ResourceUtils.getString(R.string.child_mode_remind_tip))
                        .setPositiveText(ResourceUtils.getString(R.string.ok_iknow))
                        .setCancelable(false)
                        .show(ActivityStack.getBaseActivity());
                    return false;
                }
            }
        }
        // Any remaining message is blocked while isLoading is true.
        if (isLoading) {
            Logger.i(TAG, "isLoading");
            return false;
        }

        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        // With no network the message is always blocked. Out of coverage gives the error toast;
        // otherwise a closed VSim status opens the guide dialog and any other status gets the
        // status toast.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            Logger.i(TAG, "NO NETWORK");
            if (CoverageManager.get().getCoverageState() == Coverage.CoverageState.OUT_OF_SERVICE) {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            } else {
                if (ViewStatusUtils.isClosed(viewStatus)) {
                    showGuideDialog(ActivityStack.getBaseActivity());
                } else {
                    showStatusToast();
                }
            }
            return false;
        } else if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return canOpenCard(cardMessage, needGuide);
        } else if (viewStatus == ViewStatus.SLAVE_PRELOAD && !isPreloadJumpable(cardMessage)) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.please_order_and_retry));
            return false;
        }
        return canOpenCard(cardMessage,needGuide);
    }

    /**
     * Returns true only when act is 0 and the first priority type with a non-empty URL is a native
     * app that targets this app's package. A quick app or web URL found first, or no usable
     * target, gives false. For example, priorities [nativeApp, webURL] with a native URL and
     * package com.huawei.hiskytone give true.
     */
    private boolean isPreloadJumpable(String cardMessage) {
        JumpParamsMessage jumpParams = parseJumpParams(cardMessage);
        if (jumpParams == null) {
            return false;
        }

        if (jumpParams.getAct() != 0) {
            return false;
        }

        List<String> priorities = getPriorityList(jumpParams);
        for (String priority : priorities) {
            switch (priority) {
                case QUICK_APP_TYPE:
                    QuickAppMessage quickApp = jumpParams.getQuickApp();
                    if (quickApp != null && !StringUtils3.isEmpty(quickApp.getUrl())) {
                        return false;
                    }
                    continue;
                case NATIVE_APP_TYPE:
                    NativeAppMessage nativeApp = jumpParams.getNativeApp();
                    if (nativeApp != null && !StringUtils3.isEmpty(nativeApp.getUrl())) {
                        return matchesHiskytonePackage(nativeApp.getUrl(), nativeApp.getAppPackage());
                    }
                    continue;
                case WEB_URL_TYPE:
                    WebUrlMessage webPage = jumpParams.getWebURL();
                    if (webPage != null && !StringUtils3.isEmpty(webPage.getUrl())) {
                        return false;
                    }
                    continue;
                default:
                    // Unknown priority names are skipped.
                    continue;
            }
        }
        return false;
    }

    /**
     * An exact package match decides when a package is given; without one, the native URL only has
     * to contain the package name.
     */
    private boolean matchesHiskytonePackage(String nativeAppUrl, String appPackage) {
        if (StringUtils3.isEmpty(appPackage)) {
            return nativeAppUrl.contains(HISKYTONE_PACKAGE);
        }
        return HISKYTONE_PACKAGE.equals(appPackage);
    }

    private boolean canOpenCard(String cardMessage, boolean needGuide) {
        // needGuide skips all link checks.
        if (needGuide) {
            return true;
        }

        JumpParamsMessage jumpParams = parseJumpParams(cardMessage);
        if (jumpParams == null) {
            return false;
        }

        WebUrlMessage urlMessage = jumpParams.getWebURL();
        // A message with no web URL entry is allowed.
        if (urlMessage == null) {
            return true;
        }

        String url = urlMessage.getUrl();
        // Booking-host links are always blocked. A logged-in user gets a failure toast; otherwise
        // the VSim connect page opens and a different toast is shown.
        if (BookingHelper.isBookingHost(url)) {
            boolean isLogin = AccountService2.get().isLogin();
            Logger.i(TAG, "isLogin: " + isLogin);
            if (isLogin) {
                ToastUtils.showShortResToast(R.string.go_booking_failed_login_new);
            } else {
                UIServiceBusMethod.showVSimConnectPage();
                ToastUtils.showShortResToast(R.string.card_go_booking_failed);
            }
            return false;
        }
        return true;
    }

    private void clearGuideDialog() {
        guideDialog = null;
    }

    /**
     * Does nothing if a guide dialog is already showing or the activity is not alive. A tracked
     * dialog that is no longer showing is dismissed before a new one replaces it.
     */
    private void showGuideDialog(BaseActivity activity) {
        Logger.i(TAG, "showGuideDialog");
        if (guideDialog != null && guideDialog.isShowing()) {
            Logger.e(TAG, "guideDialog exist");
            return;
        }

        if (!ActivityUtils.isActivityAlive(activity)) {
            Logger.e(TAG, "guideDialog activity invalid");
            return;
        }

        if (guideDialog != null) {
            guideDialog.dismiss();
        }

        guideDialog = new SimpleDialog();
        View view = ViewUtils2.inflateView(R.layout.custom_preload_layout);
        TextView title = ViewUtils2.findViewOfType(view, R.id.custom_preload_view, TextView.class);
        LayoutUtils.adjustLayout(title);
        guideDialog.setContentView(view);

        guideDialog.setNegativeText(ResourceUtils.getString(R.string.common_cancel));
        guideDialog.setPositiveText(ResourceUtils.getString(R.string.guide_experience_slave_preload_button_2));
        // Confirming enables the default VSim through EnableVSimSubTask before the default
        // dismissal.
        guideDialog.setPositiveAction(new BaseDialog.ClickAction() {
            @Override
            public boolean shouldDismiss() {
                EnableVSimSubTask.getInstance().enableDefault();
                return super.shouldDismiss();
            }
        });
        // Cancel keeps the default dismissal.
        guideDialog.setNegativeAction(new BaseDialog.ClickAction() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        });
        // 弹窗关闭后释放引用
        guideDialog.setDismissAction(() -> clearGuideDialog());
        guideDialog.show(activity);
    }

    /**
     * 处理购买更多商品 跳转事件
     *
     * @param activity 当前页面
     * @param mcc 目的地mcc
     * @param prePage 来源页面
     */
    public void handleBuyMore(BaseActivity activity, String mcc, String prePage) {
        // The overall coverage state is read here and used only on the offline path; the online
        // path checks the coverage of the given mcc.
        Coverage.CoverageState coverageState = CoverageManager.get().getCoverageState();
        Logger.i(TAG, "getOnBuyClickListener mccInCoverage: " + coverageState + " ,travelMcc: " + mcc);
        if (ClickBuyButtonTask.isNetworkConnected()) {
            // An empty mcc, or one out of service, opens the country search page. Otherwise the
            // main page opens for that mcc.
            if (StringUtils3.isEmpty(mcc) ||
                CoverageManager.get().getCoverageStateByCode(mcc) == Coverage.CoverageState.OUT_OF_SERVICE) {
                // 兜底逻辑, 以使得用户可以选择购买
                SearchCountryActivity.start(activity, prePage);
            } else {
                Launcher.of(activity)
                    .target(new MainPageParams().setFromMain(true).setMcc(mcc).setFromWhere(101).
                        setFrom(prePage))
                    .launch();
            }
        } else {
            Logger.i(TAG, "getBuyMoreListener buyMore onClick no netWork");
            // Offline, the buy flow goes on only when overall coverage is in service or unknown;
            // out of coverage gives the error toast.
            if (coverageState == Coverage.CoverageState.IN_SERVICE
                || coverageState == Coverage.CoverageState.UNKNOWN) {
                Bundle bundle = new Bundle();
                bundle.putInt("clickType", 1);
                bundle.putString("mcc", mcc);
                bundle.putString("prePageSecond", prePage);
                ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
                Logger.i(TAG, "getBuyMoreListener, status: " + viewStatus);
                // With VSim closed, an observer is registered before the buy task starts, so it is
                // in place for any status change that follows.
                if (ViewStatusUtils.isClosed(viewStatus)) {
                    // 监听状态离开关闭态
                    VSimDataSupplier.getInstance().addObserver(new ResultCallback10<VSimUsingInfo>() {
                        @Override
                        public void call(VSimUsingInfo vSimUsingInfo) {
                            // Updates that are still closed are ignored. The first non-closed one
                            // removes the observer and opens the VSim connect page, so this
                            // happens once.
                            if (ViewStatusUtils.isClosed(vSimUsingInfo.getStatus())) {
                                return;
                            }
                            //-受控制器状态切换, 取消此监听
                            VSimDataSupplier.getInstance().removeObserver(this);
                            UIServiceBusMethod.showVSimConnectPage();
                        }
                    });
                    ClickBuyButtonTask.getInstance().startWithBundle(bundle);
                } else {
                    // Any status other than closed gets the status toast, and the buy task is not
                    // started.
                    showStatusToast();
                }
            } else {
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            }
        }
    }

    /**
     * 处理Card信息，以及弹出Card
     *
     * @param cardMessage Card传递的参数
     * @param isLoading 是否在加载，用来判断是否可以弹出Card
     * @param needGuide 为true时跳过跳转链接的校验
     */
    public void handleCardMessage(String cardMessage, boolean isLoading, boolean needGuide) {
        // The message is forwarded unchanged, and only when every check passes.
        if (!checkCardMessage(cardMessage, isLoading, needGuide)) {
            Logger.e(TAG, "Card message was intercepted!");
            return;
        }
        FastMessageHelper.sendCardMessage(cardMessage);
    }
}
