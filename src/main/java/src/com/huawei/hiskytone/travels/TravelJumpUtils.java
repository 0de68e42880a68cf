/*
 * Decides whether a fast-card jump message may be forwarded to FastMessageUtils, showing the user
 * a dialog or toast whenever it is blocked. dispatchMessage asks canDispatch, which checks in
 * turn: the message's action type, the caller's loading flag, network connectivity, Wi-Fi, the
 * current ViewStatus in SLAVE_PRELOAD, and finally whether a booking web URL needs a login. Jump
 * parameters are parsed on demand from the same raw JSON by parseJumpParams, and the jump targets
 * are walked in a priority order. A single shared instance holds the guide dialog reference, which
 * its own dismiss action clears.
 */
package com.huawei.hiskytone.travels;

import android.view.View;
import android.widget.TextView;

import com.huawei.android.vsim.utils.CoverageUtil;
import com.huawei.fastmessage.dispatcher.MessageDispatcher;
import com.huawei.fastmessage.models.CardMessage;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.cardjump.message.FastCardBaseMessage;
import com.huawei.hiskytone.cardjump.message.FastCardJumpMessage;
import com.huawei.hiskytone.cardjump.message.JumpParamsMessage;
import com.huawei.hiskytone.cardjump.message.NativeAppMessage;
import com.huawei.hiskytone.cardjump.message.QuickAppMessage;
import com.huawei.hiskytone.cardjump.message.WebUrlMessage;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.hiskytone.logic.task.EnableVSimSubTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.utils.BookingHelper;
import com.huawei.hiskytone.utils.FastMessageUtils;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TravelJumpUtils {
    private static final String TAG = "TravelJumpUtils";
    private static final String VSIM_QUICK_APP = "quickApp";
    private static final String VSIM_NATIVE_APP = "nativeApp";
    private static final String VSIM_WEB_URL = "webURL";
    private static final TravelJumpUtils instance = new TravelJumpUtils();
    /**
     * parseJumpParams accepts only actions whose msgType equals this value; any other type yields
     * null.
     */
    private static int jumpMsgType = 1;

    /**
     * Holds the no-network guide dialog while one exists; showGuideDialog uses it to avoid
     * stacking dialogs, and the dismiss action resets it to null.
     */
    private SimpleDialog guideDialog;
    /**
     * Target order used when a message gives no priority list of its own.
     */
    private List<String> defaultPriority = new ArrayList<>(
            Arrays.asList(VSIM_QUICK_APP, VSIM_NATIVE_APP, VSIM_WEB_URL));

    /**
     * Statuses for which showStatusToast shows the network error tip.
     */
    private final List<ViewStatus> networkErrorStatuses = Arrays.asList(ViewStatus.CLOSING, ViewStatus.ROOT, ViewStatus.LOW_VERSION, ViewStatus.AIRMODE, ViewStatus.NOT_SUPPORT,
            ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOAD_ERROR, ViewStatus.SLAVE_LOW_STOCK, ViewStatus.WIFI_NETWORK_ERROR);

    /**
     * Statuses for which showStatusToast shows the loading tip; this list is checked before
     * networkErrorStatuses.
     */
    private final List<ViewStatus> loadingStatuses = Arrays.asList(ViewStatus.OPENING, ViewStatus.MASTER_REGISTERING, ViewStatus.LOADING_MASTER,
            ViewStatus.MASTER_NORMAL, ViewStatus.LOADING_SLAVE, ViewStatus.SLAVE_REGISTERING, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
            ViewStatus.CHECKPAY_LOADING_LIMIT, ViewStatus.SHOW_SPEED_ORDER_LOADING, ViewStatus.CHECKPAY_LOADING_NORMAL);

    public static TravelJumpUtils getInstance() {
        return instance;
    }

    /**
     * Forwards the raw string unchanged when allowed; otherwise the message is only logged and
     * dropped, and any user feedback has already come from canDispatch.
     */
    public void dispatchMessage(String msg, boolean isLoading, boolean isLogin) {
        if (!canDispatch(msg, isLoading, isLogin)) {
            Logger.error(TAG, "Card message was intercepted!");
            return;
        }
        FastMessageUtils.receiveCardMessage(msg);
    }

    /**
     * Returns false at the first failing check, and may show a dialog or toast as a side effect,
     * so the order of checks decides which feedback the user sees.
     */
    private boolean canDispatch(String msg, boolean isLoading, boolean isLogin) {
        CardMessage cardMessage = JsonUtils.fromJson(msg, CardMessage.class, MessageDispatcher.gsonBuilder);
        if (cardMessage != null && cardMessage.getAction() != null) {
            int message = cardMessage.getAction().getType();
            // Type 2 returns before the loading, network and login checks, so these messages are
            // never blocked.
            if (message == 2) {
                // HiAnalytics统计消息直接下发，不需要校验任何条件
                Logger.info(TAG, (Object) "onHiAnalytics: HiAnalytics message");
                return true;
            } else if (message == 1) {
                HmsService hmsService = Hive.INST.route(HmsService.class);
                HwAccount account =  hmsService.getHwAccountFromCache();
                if (account != null && account.isChild()) {
                    new SimpleDialog()
                            .setMessage2(ResUtils.getString5(R.string.child_mode_remind_tip))
                            .setPositiveText(ResUtils.getString5(R.string.ok_iknow))
                            .allowCancel(false)
                            .show2(BaseActivity.getCurrentActivity());
                    return false;
                }
            }
        }
        // Any message other than type 2 is refused while the caller reports loading.
        if (isLoading) {
            Logger.info(TAG, (Object) "isLoading");
            return false;
        }

        ViewStatus status = CombinedTranslator.getInstance().getStatus3();
        // With no connection the result is always false: out-of-service coverage gives the network
        // tip, a closed status opens the guide dialog, and any other status falls to
        // showStatusToast.
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getApplicationContext2())) {
            Logger.info(TAG, (Object) "NO NETWORK");
            if (CoverageUtil.getCoverageState() == Coverage.CoverageState.OUT_OF_SERVICE) {
                ToastUtils.showShortToast(ResUtils.getString5(R.string.nererrot_tip_txt));
                return false;
            }
            if (ViewStatusUtils.isClosedStatus(status)) {
                showGuideDialog(BaseActivity.getCurrentActivity());
            } else {
                showStatusToast();
            }
            return false;
        }

        // On Wi-Fi the SLAVE_PRELOAD jump-target check below is skipped.
        if (NetworkUtils.isWifiConnected2(ContextUtils.getApplicationContext2())) {
            return checkWebUrlBooking(msg, isLogin);
        }

        // On a non-Wi-Fi connection in SLAVE_PRELOAD, only a jump that resolves to this app's
        // native package passes; for example, priority [quickApp, nativeApp] with a quick-app URL
        // set gives false and the "order and retry" toast.
        if (status == ViewStatus.SLAVE_PRELOAD && !hasValidJumpTarget(msg)) {
            ToastUtils.showShortToast(ResUtils.getString5(R.string.please_order_and_retry));
            return false;
        }
        return checkWebUrlBooking(msg, isLogin);
    }

    /**
     * Parses in two steps: the outer JSON's action must exist and carry msgType equal to
     * jumpMsgType, then its inner msg string is parsed again as JumpParamsMessage; a failure at
     * any step yields null.
     */
    private JumpParamsMessage parseJumpParams(String msg) {
        FastCardBaseMessage baseMessage = JsonUtils.parseObject(msg, FastCardBaseMessage.class);
        if (baseMessage == null) {
            Logger.info(TAG, (Object) "NO FastCardBaseMessage");
            return null;
        }
        FastCardJumpMessage fastCardJumpMessage = baseMessage.getAction();
        if (fastCardJumpMessage == null) {
            Logger.info(TAG, (Object) "NO fastCardJumpMessage");
            return null;
        }
        if (!(fastCardJumpMessage.getMsgType() == jumpMsgType)) {
            return null;
        }
        return JsonUtils.parseObject(fastCardJumpMessage.getMsg(), JumpParamsMessage.class);
    }

    private boolean hasValidJumpTarget(String msg) {
        final JumpParamsMessage args = parseJumpParams(msg);
        if (args == null) {
            return false;
        }
        // Only act 0 messages are checked further; any other act counts as no valid target.
        if (args.getAct() != 0) {
            return false;
        }
        List<String> priorityList = resolvePriority(args);
        // The first entry whose message has a non-empty URL decides the result; entries with a
        // null message or empty URL, and unknown names, are skipped. If no entry decides, the
        // result is false.
        for (String priority : priorityList) {
            switch (priority) {
                case VSIM_QUICK_APP:
                    QuickAppMessage message = args.getQuickApp();
                    if (message != null && !StringUtils.isEmpty7(message.getUrl())) {
                        // A quick-app target never counts as valid.
                        return false;
                    }
                    break;
                case VSIM_NATIVE_APP:
                    NativeAppMessage element = args.getNativeApp();
                    if (element != null && !StringUtils.isEmpty7(element.getUrl())) {
                        return isHiskytonePackage(element.getUrl(), element.getAppPackage());
                    }
                    break;
                case VSIM_WEB_URL:
                    WebUrlMessage webUrlMessage = args.getWebURL();
                    if (webUrlMessage != null && !StringUtils.isEmpty7(webUrlMessage.getUrl())) {
                        // A web URL target never counts as valid.
                        return false;
                    }
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Falls back to a fresh copy of defaultPriority when the message's list is null or empty, so
     * the shared default list itself is not handed out.
     */
    private List<String> resolvePriority(final JumpParamsMessage args) {
        List<String> priority = args.getPriority();
        if (ArrayUtils.isEmpty(priority)) {
            priority = new ArrayList<>();
            priority.addAll(defaultPriority);
        }
        return priority;
    }

    /**
     * An explicit package must match exactly; with no package the URL is searched instead, so an
     * empty package and a URL containing "com.huawei.hiskytone" gives true.
     */
    private boolean isHiskytonePackage(final String url, final String appPackage) {
        if (StringUtils.isEmpty7(appPackage)) {
            return url.contains("com.huawei.hiskytone");
        } else {
            return "com.huawei.hiskytone".equals(appPackage);
        }
    }

    /**
     * Returns true when the caller already reports a login. Otherwise an unparsable message is
     * blocked, a booking web URL is blocked with a toast, and any other message passes.
     */
    private boolean checkWebUrlBooking(String msg, boolean isLogin) {
        if (isLogin) { // 已经登录的情况下不需要多次判断
            return true;
        }

        JumpParamsMessage jumpParamsMessage = parseJumpParams(msg);
        if (jumpParamsMessage == null) {
            return false;
        }

        WebUrlMessage webUrlMessage = jumpParamsMessage.getWebURL();
        if (webUrlMessage != null) {
            if (BookingHelper.isBookingUrl(webUrlMessage.getUrl())) {
                // The caller's flag was false, so the HwID service is queried directly to choose
                // which toast explains the refusal.
                boolean isLogin2 = ServiceManager.getHwIDService().isLogin();
                Logger.info(TAG, (Object) ("isLogin: " + isLogin2));
                if (isLogin2) {
                    ToastUtils.showShortRes(R.string.go_booking_failed_login_new);
                } else {
                    // When no one is logged in, the travel page is scrolled to the top before the
                    // booking failure toast.
                    UIServiceBusMethod.handleTravelScrollTop();
                    ToastUtils.showShortRes(R.string.card_go_booking_failed);
                }

                return false;
            }
            return true;
        }
        return true;
    }

    /**
     * Does nothing while a guide dialog is already showing or when the activity is not valid.
     */
    private void showGuideDialog(final BaseActivity act) {
        Logger.info(TAG, (Object) "showGuideDialog");
        if (guideDialog != null && guideDialog.isShowing2()) {
            Logger.error(TAG, "guideDialog exist");
            return;
        }
        if (!BaseActivity.isActivityValid(act)) {
            Logger.error(TAG, "guideDialog activity invalid");
            return;
        }

        // A dialog that still exists but is not showing is dismissed before it is replaced.
        if (guideDialog != null) {
            guideDialog.dismiss2();
        }

        guideDialog = new SimpleDialog();
        View view = ViewUtils.inflateViewById(R.layout.custom_preload_layout);
        TextView customPreloadView = ViewUtils.findViewOfType(
                view, R.id.custom_preload_view, TextView.class);
        PreloadMgrShowTimeUtils.showLeftTime(customPreloadView);
        guideDialog.setContentView(view);
        guideDialog.setNegativeText(ResUtils.getString5(R.string.common_cancel));
        guideDialog.setPositiveText(ResUtils.getString5(R.string.guide_experience_slave_preload_button_2));
        guideDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // The positive button enables the VSIM default before the dialog is dismissed.
                EnableVSimSubTask.getInstance().enableVSimDefault();
                return super.shouldDismiss();
            }
        });
        guideDialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                return super.shouldDismiss();
            }
        });

        // Clearing the field on dismiss lets the next call build a new dialog instead of treating
        // this one as still present.
        guideDialog.setDismissAction(new Action0() {
            @Override
            public void call() {
                guideDialog = null;
            }
        });
        guideDialog.show2(act);
    }

    private void showStatusToast() {
        // Reads the status again, not the value captured in canDispatch; a status in neither list
        // shows no toast.
        ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus3();
        Logger.info(TAG, (Object) ("hasToast viewStatus " + viewStatus));
        if (loadingStatuses.contains(viewStatus)) {
            ToastUtils.showShortToast(ResUtils.getString5(R.string.loading_network_tips));
        } else if (networkErrorStatuses.contains(viewStatus)) {
            ToastUtils.showShortToast(ResUtils.getString5(R.string.nererrot_tip_txt));
        }
    }
}
