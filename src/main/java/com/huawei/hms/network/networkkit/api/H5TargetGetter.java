/*
 * Builds the BlockPageBundle that opens a deep-link URL as an H5 page when the source is "3" or
 * "11". matches records in externalMessageScene whether the source was "3", and create reads that
 * field, so both must be called on the same instance, in that order. For booking hosts, create
 * blocks on an async chain: login check, sign-in if needed, open id, then buildJumpResult. The URL
 * that chain produces replaces the original. The bundle's from and returnPageType then depend on
 * the deep link's status and on whether the final URL is an NPS URL.
 */
package com.huawei.hms.network.networkkit.api;

import android.net.Uri;
import android.webkit.URLUtil;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.BookingHelper;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Set;

/**
 * 生成H5页面跳转需要的参数
 *
 */
@HubService(group = TypedFactory.class)
public class H5TargetGetter implements TypedFactory<BlockPageBundle> {
    private static final String TAG = "H5TargetGetter";

    private boolean externalMessageScene;

    /**
     * Runs checkLoginState on the global executor. Each later step receives the previous
     * TaskResult, and the last step turns the account code and open id into the final URL or a
     * result with no URL.
     */
    private AsyncTasks<String> queryJumpUrl(String url) {
        return AsyncTasks.callAsync(H5TargetGetter::checkLoginState, GlobalExecutor.getInstance())
                .thenCompose(H5TargetGetter::handleLoginResult)
                .thenCompose(H5TargetGetter::handleOpenIdResult)
                .thenApply(result -> buildJumpResult(url, result));
    }

    /**
     * If the label query parameter contains ${userId}, the placeholder is replaced and the rest of
     * the query is kept. Otherwise BookingHelper builds the URL. Example: label "a${userId}b" with
     * user id "u1" becomes "au1b", and an empty user id gives "ab".
     */
    private String buildUrlWithUserId(String url, String userId) {
        SafeUri uri = SafeUri.parse(url);
        String label = uri.getQueryParameter("label");
        String newUrl;
        if (!StringUtils3.isEmpty(label) && label.contains("${userId}")) {
            // 判断是否包含占位符
            Logger2.debug(TAG, "getNewUrl: url contains $userid ");
            newUrl = replaceQueryParam(uri, "label",
                    label.replace("${userId}", StringUtils3.isEmpty(userId) ? "" : userId)).toString();
        } else {
            Logger2.debug(TAG, "getNewUrl: url not contains $userid ");
            newUrl = BookingHelper.buildBookingUrl(url, userId);
        }
        return newUrl;
    }

    /**
     * A signed-in user gives 0. A user who is not signed in gets 9011 when isHwIDInstalled is
     * false and 9008 otherwise, and handleLoginResult answers 9008 with a sign-in.
     */
    private static Integer checkLoginState() throws Exception {
        if (AccountService2.get().isLogin()) {
            return 0;
        }
        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            return 9011; //华为帐号未安装
        }
        return 9008;
    }

    /**
     * Only 9008 starts updateByLaunchHwId from the base activity. Every other code is passed on as
     * an already completed task.
     */
    private static AsyncTasks<Integer> handleLoginResult(AsyncTasks.TaskResult<Integer> result) {
        int accountCode = (int) CallResults.getResult2(result, null);
        if (accountCode == 9008) {
            return Hive.INST.route(HmsService.class).updateByLaunchHwId(ActivityStack.getBaseActivity());
        }
        return AsyncTasks.completed(accountCode);
    }

    /**
     * For code 0 the token becomes the open id, and an empty token falls back to
     * BookingHelper.getOpenIdPromise. Any other code is passed on without a value, so
     * buildJumpResult sees a null open id.
     */
    private static AsyncTasks<CodeValue<String>> handleOpenIdResult(AsyncTasks.TaskResult<Integer> result) {
        int accountCode = (int) CallResults.getResult2(result, null);
        if (accountCode == 0) {
            final String openId = TokenProvider.get().getToken();
            if (StringUtils3.isEmpty(openId)) {
                return BookingHelper.getOpenIdPromise();
            }
            return AsyncTasks.completed(new CodeValue<String>()
                    .withCode(accountCode)
                    .withValue(openId));
        }
        return AsyncTasks.completed(new CodeValue<String>().withCode(accountCode));
    }

    private AsyncTasks.TaskResult<String> buildJumpResult(String url,
            final AsyncTasks.TaskResult<CodeValue<String>> result) {
        final CodeValue<String> data = CallResults.getResult2(result, null);
        if (data == null) {
            ToastUtils.showShortResToast(R.string.jump_booking_failed_retry_new);
            // Returning null makes get() in create() yield null, which then aborts the jump.
            return null;
        }

        boolean isJump = false;
        final String openId = data.getValue();
        int accountCode = data.getCode();
        Logger2.debug(TAG, "accountCode is : " + accountCode + ", openId is: " + openId);
        // 9007 and 9011 block the jump, each with its own toast. Any other code allows it, but the
        // jump still needs a non-empty open id; without one the retry toast shows and the result
        // carries no URL.
        switch (accountCode) {
            case 9007:
                isJump = false;
                ToastUtils.showShortResToast(R.string.go_booking_failed_login_new);
                break;
            case 9011: //华为帐号未安装
                isJump = false;
                ToastUtils.showShortResToast(R.string.uninstall_hw_account);
                break;
            default:
                if (StringUtils3.isEmpty(openId)) {
                    ToastUtils.showShortResToast(R.string.jump_booking_failed_retry_new);
                }
                //其他错误码不影响跳转外链
                isJump = true;
                break;
        }
        Logger2.debug(TAG, "isJump is : " + isJump);
        if (!StringUtils3.isEmpty(openId) && isJump) {
            final String jumpUrl = buildUrlWithUserId(url, openId);
            return new AsyncTasks.TaskResult<>(0, jumpUrl);
        } else {
            return new AsyncTasks.TaskResult<>(null);
        }
    }

    /**
     * Rebuilds the query in the order of getQueryParameterNames, putting newValue under the
     * matching key and keeping the other parameters' values.
     */
    private Uri replaceQueryParam(SafeUri uri, String key, String newValue) {
        final Set<String> names = uri.getQueryParameterNames();
        final Uri.Builder builder = uri.getBuilder().clearQuery();
        for (String name : names) {
            builder.appendQueryParameter(name, name.equals(key) ? newValue : uri.getQueryParameter(name));
        }
        return builder.build();
    }

    @Override
    public boolean matches(String source, DeepLink deepLink) {
        // The first comparison always runs, so every call overwrites externalMessageScene. "3"
        // sets it true and matches, "11" sets it false and still matches, and anything else sets
        // it false and fails.
        return (externalMessageScene = "3".equals(source)) || "11".equals(source);
    }

    @Override
    public BlockPageBundle create(DeepLink deepLink, String source, ViewModelEx viewModelEx) {
        //Url校验
        String url = deepLink.getUrl();
        if (!URLUtil.isNetworkUrl(url)) {
            return null;
        }
        //外链消息跳转第三方提示
        if (externalMessageScene && WebUrlHelper.UrlType.EXTERNAL_MESSAGE == WebUrlHelper.getUrlType(url)) {
            ToastUtils.showShortResToast(R.string.jump_to_third_service);
        }

        String from = "external_url";
        String returnPageType = deepLink.getReturnPageType();
        if (StatusCheckUtils.isStatusFour(deepLink)) {
            from = "wechat_subscri";
        }

        if (BookingHelper.isBookingHost(url)) {
            // get() blocks the calling thread until the login and open id chain has finished.
            url = queryJumpUrl(url).get();
        }

        if (StringUtils3.isEmpty(url)) {
            Logger2.warn(TAG, "url is null!");
            return null;
        }

        //Nps特殊处理
        if (WebUrlHelper.isNpsUrl(url)) {
            // This check runs on the final URL, after any booking rewrite, and overrides the from
            // value chosen above.
            Logger2.debug(TAG, "jump2WebQrCode isNpsUrl");
            from = "nps_h5";
            returnPageType = "21";
        }

        return new BlockPageBundle()
                .setFrom(from)
                .setMessageUrl(url)
                .setReturnPageType(returnPageType)
                .setTitle(deepLink.getH5Title());
    }
}
