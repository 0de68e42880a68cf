/*
 * Routes a JumpToMessage by its integer action code to one of four launch paths: an H5 page, an
 * activity in the host package, an activity in another app's package, or a quick app run by the
 * fast engine. jump first runs checkMessage, which rejects a missing action or param and an
 * Activity context that is finishing or destroyed. It then switches on the code and passes the
 * message's JumpByAction and the shared MessageConfig to the matching private method, which reads
 * only the fields it needs. A false result at any step makes jump show the failure toast, while
 * the quick app path may return true before the engine download ends.
 */
package com.huawei.fastmessage.handler.jump.jumper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.fastmessage.handler.jump.Jumper;
import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.models.jump.JumpByAction;
import com.huawei.fastmessage.models.jump.JumpToH5;
import com.huawei.fastmessage.models.jump.JumpToMessage;
import com.huawei.fastmessage.models.jump.JumpToQuickApp;
import com.huawei.fastviewsdk.R;
import com.huawei.fastviewsdk.api.FastDownloader;
import com.huawei.fastviewsdk.api.FastLauncher;
import com.huawei.fastviewsdk.utils.FastEngineUtil;
import com.huawei.hms.network.networkkit.api.QuickAppJumpHandler;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.IntentUtils;
import com.huawei.hms.network.networkkit.api.IntentProvider;
import com.huawei.hms.network.networkkit.api.H5JumpHandler;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 基于 action 的统一跳转
 */
public class ActionJumper implements Jumper {

    /**
     * Tag carried by every log line from this class.
     */
    private static final String TAG = "MSGSDK-ActionJumper";

    /**
     * Tries three launch sources in a fixed order and uses the first one present: the configured
     * H5 intent with the url stored under the configured key, then an intent that the configured
     * IntentProvider builds from the url, then the system browser if the config allows it. A start
     * that fails on the first or second source is returned as is and does not fall through to the
     * next source. An empty url, or no source at all, gives false.
     */
    private boolean jumpToH5(JumpByAction action, MessageConfig config) {
        String url = action.getUrl();
        if (StringUtils3.isEmpty(url)) {
            Logger2.error(TAG, "Failed to jump to H5. Parameter 'url' is null.");
            return false;
        }
        H5JumpHandler h5JumpHandler = config.getH5JumperInterceptor();
        // The interceptor is asked with a JumpToH5 holding the url; if it declines, the jump fails
        // here.
        JumpToH5 h5Message = new JumpToH5();
        h5Message.setUrl(url);
        if (h5JumpHandler != null && !h5JumpHandler.canHandle(h5Message)) {
            return false;
        }
        Context context = config.getContext();

        // The tip toast comes before any start is tried, so it shows even when the launch later
        // fails.
        ToastUtils.showShortResToast(R.string.card_jump_act_tips);

        Intent intent = config.getH5Intent();
        if (intent != null) {
            intent.putExtra(config.getH5UrlKey(), url);
            Logger2.info(TAG, "Start to jump to H5 by provided Intent.");
            return ActivityUtils2.startActivitySafely(context, intent);
        }

        IntentProvider intentProvider = config.getCreator();
        if (intentProvider != null) {
            // Only the url is passed here; the title-taking overload is used by H5Jumper.
            intent = intentProvider.createIntent(action.getUrl());
            if (intent != null) {
                Logger2.info(TAG, "Start to jump to H5 by provided H5IntentCreator.");
                return ActivityUtils2.startActivitySafely(context, intent);
            }
        }

        // Last resort: an ACTION_VIEW intent on the parsed url, left to whatever the system
        // resolves it to.
        if (config.isJumpToBrowser()) {
            Logger2.info(TAG, "Start to jump to H5 by system default browser.");
            return ActivityUtils2.startActivitySafely(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        return false;
    }

    /**
     * Builds an explicit intent whose action is actionName and whose component is className inside
     * the host package taken from config, not a package carried by the message. Both fields must
     * be non-empty. The method returns true once the intent resolves to an activity.
     */
    private boolean jumpToNativeApp(JumpByAction action, MessageConfig config) {
        String actionName = action.getActionName();
        if (StringUtils3.isEmpty(actionName)) {
            Logger2.error(TAG, "Failed to jump to Native. Parameter 'actionName' is null.");
            return false;
        }

        String className = action.getClassName();
        if (StringUtils3.isEmpty(className)) {
            Logger2.error(TAG, "Failed to jump to Native. Parameter 'className' is null.");
            return false;
        }

        Context context = config.getContext();
        Intent intent = new Intent(actionName);
        intent.setClassName(config.getPackageName(), className);

        // Resolving first lets the method report false up front instead of trying to start an
        // intent that no activity accepts.
        if (!IntentUtils.isActivitySupported(context, intent)) {
            Logger2.error(TAG, "Failed to jump to other native APP. There is no support activity.");
            return false;
        }

        Logger2.info(TAG, "Jump to target native app success.");
        ActivityUtils2.startActivitySafely(context, intent);
        return true;
    }

    /**
     * Parses url as an intent URI for pkgName, wraps it in SafeIntent and pins the package, so
     * only an activity inside pkgName can receive it. Both pkgName and url must be non-empty, and
     * success is reported once the intent resolves.
     */
    private boolean jumpToOtherNativeApp(JumpByAction action, MessageConfig config) {
        String pkgName = action.getPkgName();
        if (StringUtils3.isEmpty(pkgName)) {
            Logger2.error(TAG, "Failed to jump to other native APP. Parameter 'pkgName' is null.");
            return false;
        }
        String url = action.getUrl();
        if (StringUtils3.isEmpty(url)) {
            Logger2.error(TAG, "Failed to jump to other native APP. Parameter 'url' is null.");
            return false;
        }

        SafeIntent intent = new com.huawei.skytone.framework.secure.SafeIntent(
                IntentUtils.parseIntentUri(url, pkgName));
        intent.setPackage(pkgName);

        Context context = config.getContext();

        if (!IntentUtils.isActivitySupported(context, intent)) {
            Logger2.error(TAG, "Failed to jump to other native APP. There is no support activity.");
            return false;
        }

        Logger2.info(TAG, "Jump to target native app success.");
        ToastUtils.showShortResToast(R.string.card_jump_app_tips);
        ActivityUtils2.startActivitySafely(context, intent);
        return true;
    }

    /**
     * If an interceptor is configured and refuses the jump, its canHandle answer becomes the
     * result, so an integrator that takes over the link can report success without the SDK
     * launching anything. Otherwise deepLink opens at once when the engine is installed, or the
     * engine download is requested.
     */
    private boolean jumpToQuickApp(JumpByAction action, MessageConfig config) {
        // 尝试通过 QuickAppInterceptor 进行跳转，并最终返回需要处理的结果
        // 即：该接口的返回结果，表示是否需要接着当前的结果处理流程继续执行
        QuickAppJumpHandler quickAppJumpHandler = config.getQuickAppJumperInterceptor();
        // The model is built before the deepLink emptiness check, so the interceptor is consulted
        // even for an empty link.
        JumpToQuickApp message = new JumpToQuickApp(action.getJumpDeepLink());
        if (quickAppJumpHandler != null && !quickAppJumpHandler.canJump(message)) {
            return quickAppJumpHandler.canHandle(message);
        }

        String deepLink = action.getJumpDeepLink();
        if (StringUtils3.isEmpty(deepLink)) {
            Logger2.error(TAG, "Failed to jump to Quick App. Parameter 'deepLink' is null.");
            return false;
        }

        // 如果引擎已安装，则进行快应用跳转
        Context context = config.getContext();
        if (FastEngineUtil.exists(context)) {
            // Only code 0 counts as an opened quick app; any other code is logged and becomes
            // false, which leads jump to show the failure toast.
            int result = FastLauncher.make(config.getContext()).open(deepLink);
            if (result == 0) {
                ToastUtils.showShortResToast(R.string.card_jump_act_tips);
                return true;
            } else {
                Logger2.error(TAG, "Failed to jump to quick app：" + result);
                return false;
            }
        }

        // 当引擎不存在时，尝试下载引擎，当下载成功后尝试重新跳转
        Logger2.warn(TAG, "Engine doesn't exist. Request to download.");
        // Runs when the download request ends. Code 0 opens deepLink; other codes are logged and
        // the jump is dropped. Whatever happens here cannot change the value this method has
        // already returned.
        FastDownloader.Callback callback = new FastDownloader.Callback() {
            @Override
            public void onResult(final int result) {
                if (result == 0) {
                    ToastUtils.showShortResToast(R.string.card_jump_act_tips);
                    FastLauncher.make(config.getContext()).open(deepLink);
                } else {
                    Logger2.warn(TAG, "User canceled download engine. No longer to jump. result: " + result);
                }
            }
        };
        FastDownloader.downloadIfNotExist(context, callback);
        // True here means the download was requested, not that the quick app opened, so jump shows
        // no failure toast on this path.
        return true;
    }

    /**
     * Checks only the action code, the param object and the activity state of the context; the
     * fields inside param are checked by each jump method. A context that is not an Activity
     * passes unchecked.
     */
    private boolean checkMessage(JumpToMessage message, MessageConfig config) {
        if (message.getAction() == null) {
            Logger2.error(TAG, "Unable to jump by action. Parameter 'action' is null.");
            return false;
        }

        if (message.getParam() == null) {
            Logger2.info(TAG, "Unable to jump by action. Parameter 'param' is null.");
            return false;
        }

        // 需要根据 context 进行活动跳转的场景需要检查 context 的有效性
        Context context = config.getContext();
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger2.warn(TAG, "Unable to jump by action! Invalid activity context.");
                return false;
            }
        }

        // 各方法内部如果要求参数不能为空，则这里就不对各方法内部参数进行检查了
        return true;
    }

    /**
     * 按 action 进行统一跳转
     * 具体 action 的取值及其含义，详见：{@link JumpByAction}
     *
     * @param message 跳转消息体
     * @param config 全局跳转配置
     * @return 成功或者失败
     */
    @Override
    public boolean jump(JumpToMessage message, MessageConfig config) {
        // A rejected message gets the same failure toast as a failed jump.
        if (!checkMessage(message, config)) {
            ToastUtils.showShortResToast(R.string.card_jump_act_failed);
            return false;
        }

        Integer action = message.getAction();
        JumpByAction param = message.getParam();

        boolean result = false;

        Logger2.info(TAG, "Start to jump by action: " + action);
        // 1: H5，2: 原生页面，3: 三方原生 APP，4: 快应用
        switch (action) {
            case 1:
                result = jumpToH5(param, config);
                break;
            case 2:
                result = jumpToNativeApp(param, config);
                break;
            case 3:
                result = jumpToOtherNativeApp(param, config);
                break;
            case 4:
                result = jumpToQuickApp(param, config);
                break;
            default:
                Logger2.error(TAG, "Unable to jump by action. Not supported action: " + action);
                break;
        }

        if (!result) {
            ToastUtils.showShortResToast(R.string.card_jump_act_failed);
        }
        return result;
    }
}
