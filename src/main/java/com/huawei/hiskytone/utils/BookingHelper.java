/*
 * Opens a web page whose URL is a base URL plus the account's openId. jumpBooking drops rapid
 * repeat taps and passes launchBookingFlow to AuthGateway's login prompt. launchBookingFlow takes
 * one of three routes. It launches at once when an openId is cached. It fetches a token when the
 * account is logged in but none is cached. Otherwise it chains getLoginPromise,
 * createLoginFunction and createOpenIdConsumer. getLoginPromise raises the shared loginInProgress
 * flag and the openId consumer lowers it. isBookingHost separately tests a URL's host against the
 * booking host from service params or resources.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.net.Uri;
import androidx.annotation.NonNull;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockMoreMenu;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.android.vsim.interfaces.message.BookingParam;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import java.util.Locale;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.TokenProvider;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.Function;

/**
 * BookingHelper class
 *
 */
public class BookingHelper {

    private static final String LOG_TAG = "BookingHelper";

    public static final int REQUEST_CODE = 2007;

    private static final int TIMEOUT_MS = 6 * 1000;

    // openid结果处理响应的flag
    private static final int FLAG_DEFAULT = 1;

    /**
     * Raised when getLoginPromise starts and lowered by the openId consumer; callers read it
     * through isLoginInProgress to ignore repeat taps. It is volatile so that writes made inside
     * task callbacks are visible to readers on other threads.
     */
    private static volatile boolean loginInProgress = false;

    // 连续点击阈值
    private static final long CLICK_INTERVAL_MS = 500L;
    // 上次跳转时间
    private static volatile long lastJumpTime = 0L;

    /**
     * Builds the step that turns the login task into the openId task. A null login task gives code
     * -1. A result value of 3 gives code 3, which the openId consumer treats as a silent cancel.
     * Any other non-zero value gives code -1, and zero goes on. For example, a 2012 cancel in
     * getLoginPromise finishes with value 3 and ends quietly here.
     */
    @NonNull
    private static Function<AsyncTasks.TaskResult<Integer>, AsyncTasks<CodeValue<String>>> createLoginFunction(final ProgressDialogBuilder dialogBuilder, final Activity activity) {
        return (AsyncTasks.TaskResult<Integer> integerTaskResult) -> {
            AsyncTasks<CodeValue<String>> openIdPromise = new AsyncTasks<>();
            if (integerTaskResult == null) {
                Logger2.error(LOG_TAG, "getLoginFunction result is null ");
                openIdPromise.finish(-1, null);
                return openIdPromise;
            }
            // A null result value unboxes to -1, so it takes the failure branch below.
            int result = BoxingUtils.unboxIntOrDefault(integerTaskResult.getResult(), -1);
            Logger2.info(LOG_TAG, "getLoginFunction resultCode : " + result);
            if (result == 3) {
                Logger2.error(LOG_TAG, "getLoginFunction resultCode CODE_CANCEL");
                openIdPromise.finish(3, null);
                return openIdPromise;
            }
            if (result != 0) {
                openIdPromise.finish(-1, null);
                return openIdPromise;
            }

            // 进行成年人和未成年的判断，如果是未成年，那么提示并且退出
            HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
            // A child account gets a notice that can't be cancelled. The chain then ends with code
            // 3, so the consumer does not add a failure toast on top of the notice.
            if (hwAccount != null && hwAccount.isChild()) {
                new SimpleDialog2()
                    .setTitle(ResourceUtils.getString(R.string.child_mode_remind_tip))
                    .setPositiveText(ResourceUtils.getString(R.string.ok_iknow))
                    .setCancelable(false)
                    .show2(activity);
                openIdPromise.finish(3, null);
                return openIdPromise;
            }
            // The dialog may already be up from the login callback in getLoginPromise; the
            // isShowing check avoids showing it twice.
            if (dialogBuilder != null && !dialogBuilder.isShowing()) {
                dialogBuilder.show2(activity);
            }
            return getOpenIdPromise();
        };
    }

    /**
     * Starts account login and yields a task whose value createLoginFunction reads. The value is 0
     * when AccountService2 reports a login and 3 when the response value is 2012. It is -1
     * otherwise, including a null response and the no-account-app case, which also shows a toast.
     * The flag is raised first, so even the not-installed path keeps it raised until the consumer
     * lowers it.
     */
    private static AsyncTasks<Integer> getLoginPromise(ProgressDialogBuilder dialogBuilder, Activity activity) {
        AsyncTasks<Integer> f1 = new AsyncTasks<>();
        loginInProgress = true;
        if (Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            Hive.INST.route(HmsService.class)
                .updateByLaunchHwId(Launcher.of(ActivityStack.getBaseActivity()), new ResultCallback10<Integer>() {
                    @Override
                    public void call(Integer integer) {
                        // The progress dialog appears only when the launch callback reports 0, so
                        // a cancelled login shows no spinner.
                        if (integer.intValue() == 0 && dialogBuilder != null && !dialogBuilder.isShowing()) {
                            dialogBuilder.show2(activity);
                            Logger2.debug(LOG_TAG, "getLoginPromise login success , show dialog");
                        } else {
                            Logger2.debug(LOG_TAG, "getLoginPromise login cancel , don't show dialog");
                        }
                    }
                })
                .thenAccept(new ValueConsumer<AsyncTasks.TaskResult<Integer>>() {
                    @Override
                    public void accept(AsyncTasks.TaskResult<Integer> rsp) {
                        // Success is judged by the account service's current login state, not by
                        // the response value.
                        if (AccountService2.get().isLogin()) {
                            f1.finish(0, 0);
                            Logger2.info(LOG_TAG, "getLoginPromise login success");
                        } else {
                            if (rsp == null) {
                                Logger2.warn(LOG_TAG,
                                    "getLoginPromise login failed, rsp is null.");
                                f1.finish(-1, -1);
                            } else {
                                if (rsp.getResult().intValue() == 2012) {
                                    Logger2.warn(LOG_TAG, "getLoginPromise login cancel");
                                    f1.finish(-1, 3);
                                } else {
                                    f1.finish(-1, -1);
                                }
                            }
                        }
                    }
                });
        } else {
            ToastUtils.showShortResToast(R.string.uninstall_hw_account);
            f1.finish(-1, -1);
        }
        return f1;
    }

    /**
     * Builds the final step that consumes the openId task. It first dismisses the dialog, if one
     * was given, and lowers loginInProgress. Code 3 then returns silently. A null value or an
     * empty openId shows the retry toast, and inner code 9007 shows the login-failed toast.
     * Otherwise the booking URL is built from the openId and the page is launched with from,
     * title, prompt and the more-menu.
     */
    @NonNull
    private static ValueConsumer<AsyncTasks.TaskResult<CodeValue<String>>> createOpenIdConsumer(final Activity activity, final String baseUrl, final String from, final String title, final BlockMoreMenu moreMenu, final String prompt, final ProgressDialogBuilder dialogBuilder) {
        return (AsyncTasks.TaskResult<CodeValue<String>> rs) -> {
            if (dialogBuilder != null) {
                dialogBuilder.dismiss();
            }
            // The flag is lowered only when raised; on the route that fetches a token without
            // login it was never set.
            if (isLoginFlagSet()) {
                setLoginInProgress(false);
            }
            // login取消处理
            if (CallResults.getCode(rs) == 3) {
                return;
            }
            CodeValue<String> result = CallResults.getResult2(rs, null);
            // openid失败处理
            if (result == null) {
                Logger2.error(LOG_TAG, "getOpenIdConsumer CommonResult is null ");
                ToastUtils.showShortResToast(R.string.jump_booking_failed_retry_new);
                return;
            }
            int code = result.getCode();
            Logger2.debug(LOG_TAG, "getOpenIdConsumer() code:" + code);
            if (code == 9007) {
                Logger2.error(LOG_TAG, "getOpenIdConsumer failed, errcode: HMS_FAILED_CODE");
                ToastUtils.showShortResToast(R.string.go_booking_failed_login_new);
                return;
            }
            if (StringUtils3.isEmpty(result.getValue())) {
                Logger2.error(LOG_TAG, "getOpenIdConsumer result is null ");
                ToastUtils.showShortResToast(R.string.jump_booking_failed_retry_new);
                return;
            }

            String bookingUrl = buildBookingUrl(baseUrl, result.getValue());
            Launcher.of(activity)
                    .target(new BlockPageBundle()
                .setMessageUrl(bookingUrl)
                .setFrom(from)
                .setTitle(title)
                .setPrompt(prompt)
                .setBlockMoreMenu(moreMenu))
                    .launch();
        };
    }

    /**
     * 获取openid
     */
    public static AsyncTasks<CodeValue<String>> getOpenIdPromise() {
        // The token task's value is what the consumer uses as the openId in the booking URL.
        Logger2.warn(LOG_TAG, "getOpenIdPromise start");
        return TokenProvider.get().getTokenAsync();
    }

    /**
     * 查询booking
     */
    public static String buildBookingUrl(String baseUrl, String label) {
        // A null or empty label is normalised before being set on BookingParam.
        if (StringUtils3.isEmpty(label)) {
            label = "";
        }
        BookingParam bookingParam = new BookingParam();
        bookingParam.setFrom(FLAG_DEFAULT);
        bookingParam.setOpenId(label);
        JSONObject json = bookingParam.toJson();
        Uri uri = Uri.parse(baseUrl).buildUpon()
            .appendQueryParameter("label", json.toString())
            .build();
        if (Logger2.isDebugEnabled()) {
            // The logged form drops the whole query, so the openId never reaches the debug log.
            Logger2.debug(LOG_TAG, "getbooking URL:" + uri.buildUpon().clearQuery().build());
        }
        return uri.toString();
    }

    /**
     * 判断是否是booking的url
     */
    public static boolean isBookingHost(String url) {
        // A URL with no readable host is never treated as a booking host.
        String host = WebUrlHelper.getHostByUri(url);
        if (StringUtils3.isEmpty(host)) {
            Logger2.error(LOG_TAG, "booking host is null");
            return false;
        }
        // Lowercasing uses the default locale.
        host = host.toLowerCase(Locale.getDefault());
        Logger2.debug(LOG_TAG, "WebUrlHelper.getHost(url) toLowerCase= " + host);
        ServiceParams params = ServiceParamsCache.getInstance().getRaw();
        String bookingHost = null;
        if (params != null) {
            // The value from cached service params wins; the string resource is used when params
            // are missing or the value is empty.
            bookingHost = params.getNotJointLoginCpHosts();
            Logger2.debug(LOG_TAG, "params, bookingHost: " + bookingHost);
        }
        if (StringUtils3.isEmpty(bookingHost)) {
            bookingHost = ResourceUtils.getString(R.string.booking_host);
        }
        Logger2.debug(LOG_TAG, "bookingHost: " + bookingHost);
        return host.endsWith("." + bookingHost) || bookingHost.equals(host);
    }

    /**
     * 判断是否在获取openid中 防止用户快速点击
     */
    public static boolean isLoginInProgress() {
        return loginInProgress;
    }

    /**
     * jumpBooking
     */
    public static void jumpBooking(BaseActivity activity, String baseUrl, String from, String title, BlockMoreMenu moreMenu, String prompt) {
        // 判断连续点击，如果0.5s内有连续点击，两次点击只执行一次
        if (Math.abs(System.currentTimeMillis() - lastJumpTime) < CLICK_INTERVAL_MS) {
            Logger2.info(LOG_TAG, "jumpBooking ,click frequently");
            return;
        }
        // The timestamp is recorded before the activity check, so a tap on a dead activity still
        // starts a new 500 ms window.
        lastJumpTime = System.currentTimeMillis();
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(LOG_TAG, "jumpBooking activity is illegal");
            return;
        }

        // The prompt is shown on the stack's base activity, while the flow later launches from the
        // given activity.
        AuthGateway.get().showLoginPrompt(ActivityStack.getBaseActivity(),
                () -> launchBookingFlow(prompt, baseUrl, activity, from, title, moreMenu));

    }

    /**
     * Picks a route by login state and cached token. The progress dialog is built on every call,
     * titled with the prompt, and can't be cancelled or dismissed by an outside touch. It is shown
     * only on the two routes that wait on a task.
     */
    private static void launchBookingFlow(String prompt, String baseUrl, BaseActivity activity, String from, String title, BlockMoreMenu moreMenu) {
        ProgressDialogBuilder dialogBuilder = new ProgressDialogBuilder().setCancelable(false).setCanceledOnTouchOutside(false)
            .setTitle(ResourceUtils.getString(R.string.webview_jumping_text, prompt));

        boolean isHwIdLogged = Hive.INST.route(HmsService.class).isHwIDLogined();
        String openId = TokenProvider.get().getToken();
        Logger2.info(LOG_TAG, "jumpBooking isLogin==" + isHwIdLogged);
        if (isHwIdLogged) {
            if (!StringUtils3.isEmpty(openId)) {
                // With a cached openId the page opens at once, with a toast in place of the
                // dialog.
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.webview_jumping_text, prompt));
                String bookingUrl = buildBookingUrl(baseUrl, openId);

                Launcher.of(activity)
                    .target(new BlockPageBundle()
                        .setMessageUrl(bookingUrl)
                        .setFrom(from)
                        .setTitle(title)
                        .setPrompt(prompt)
                        .setBlockMoreMenu(moreMenu))
                        .launch();
            } else {
                dialogBuilder.show2(activity);
                // This token-only route leaves loginInProgress untouched.
                getOpenIdPromise().thenAccept(createOpenIdConsumer(activity, baseUrl, from, title, moreMenu, prompt, dialogBuilder));
            }
        } else {
            // The login result goes through createLoginFunction, which maps it to the openId task,
            // and the consumer then launches the page or reports the failure.
            getLoginPromise(dialogBuilder, activity)
                .thenCompose(createLoginFunction(dialogBuilder, activity))
                .thenAccept(createOpenIdConsumer(activity, baseUrl, from, title, moreMenu, prompt, dialogBuilder));
        }
    }

    /**
     * Reads the same flag as isLoginInProgress; the openId consumer uses it to decide whether to
     * lower the flag.
     */
    static boolean isLoginFlagSet() {
        return loginInProgress;
    }

    static void setLoginInProgress(boolean inProgress) {
        BookingHelper.loginInProgress = inProgress;
    }
}
