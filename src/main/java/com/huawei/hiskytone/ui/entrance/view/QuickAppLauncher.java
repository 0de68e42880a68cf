/*
 * Opens the target of a DeepLink from the entrance screen. handleDeepLink prefers the QA jump URI.
 * That URI is URL-decoded and parsed into an Intent, has its selector and URI-grant flags removed,
 * is rejected if it resolves into this app, and is then started. Otherwise the deep link URL is
 * opened as a quick app through FastLauncher, and the engine is downloaded first if it is absent.
 * In that branch the main activity is also launched through GlobalExecutor.
 */
package com.huawei.hiskytone.ui.entrance.view;

import android.content.ComponentName;
import android.content.Intent;

import com.huawei.fastviewsdk.api.FastDownloader;
import com.huawei.fastviewsdk.api.FastLauncher;
import com.huawei.fastviewsdk.utils.FastEngineUtil;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.skytone.framework.utils.IntentUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

/**
 * 入口界面跳转快应用的相关动作
 */
class QuickAppLauncher {

    private static final String logTag = "EntranceLaunchFastAppHelper";

    private final BaseActivity activity;

    QuickAppLauncher(BaseActivity activity) {
        this.activity = activity;
    }

    private void openQuickApp(String url) {
        // Result 0 means success; any other value shows the failure toast.
        int openResult = FastLauncher.make(activity).open(url);
        if (openResult == 0) {
            Logger2.info(logTag, "Success to jump to quick app：" + openResult);
            ToastUtils.showShortResToast(R.string.card_jump_act_tips);
        } else {
            Logger2.error(logTag, "Failed to jump to quick app：" + openResult);
            ToastUtils.showShortResToast(R.string.card_jump_failed_new);
        }
    }

    private void jumpToQuickApp(boolean isLogin, String url) {
        if (StringUtils3.isEmpty(url)) {
            Logger2.debug(logTag, "jumpToQuickApp is null");
            return;
        }
        try {
            String urlDecode = URLDecoder.decode(url, StandardCharsets.UTF_8.name());
            Intent intent = IntentUtils.parseUri(urlDecode);
            if (intent == null) {
                Logger2.error(logTag, "jumpToQuickApp intent is null");
                return;
            }
            // Clearing the selector and the grant flags stops the parsed URI from choosing a
            // component through a selector or carrying URI permissions.
            intent.setSelector(null);
            intent.removeFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION | Intent.FLAG_GRANT_PREFIX_URI_PERMISSION);
            ComponentName target = intent.resolveActivity(activity.getPackageManager());
            // An intent that resolves to this app's own package is refused, so a link cannot open
            // internal screens.
            if (target != null && activity.getPackageName().equals(target.getPackageName())) {
                Logger2.error(logTag, "jumpToQuickApp intent target is not allowed");
                return;
            }
            // With the login flag the target starts in a new, cleared task; otherwise existing
            // activities above it are cleared.
            if (isLogin) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            } else {
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            }

            BlockBehaviourUtils.ActivityStarter.startActivity(activity, intent, 1);
            activity.overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
            Logger2.info(logTag, "jumpToQuickApp");
        } catch (UnsupportedEncodingException exception) {
            Logger2.error(logTag, "jumpToQuickApp UnsupportedEncodingException");
        } catch (IllegalArgumentException exception) {
            Logger2.error(logTag, "jumpToQuickApp IllegalArgumentException");
        }
    }

    private void launchQuickApp(boolean isLogin, String deepLink) {
        Logger2.info(logTag, "Jump to quick app...");
        if (StringUtils3.isEmpty(deepLink)) {
            Logger2.error(logTag, "Failed to jump to Quick App. Parameter 'deepLink' is null.");
            return;
        }
        // With the engine installed the quick app opens at once; otherwise it opens from the
        // download callback.
        if (FastEngineUtil.exists(activity)) {
            openQuickApp(deepLink);
        } else {
            Logger2.warn(logTag, "Engine doesn't exist. Request to download.");
            FastDownloader.downloadIfNotExist(activity, (result) -> onEngineDownloaded(deepLink, result));
        }
        // Queued whether the quick app opened, is waiting for a download or failed.
        GlobalExecutor.getInstance().execute(() -> launchMainActivity(isLogin));
    }

    private void onEngineDownloaded(String deepLink, int result) {
        // Download result 0 opens the quick app; any other value only logs.
        if (result == 0) {
            openQuickApp(deepLink);
        } else {
            Logger2.warn(logTag, "User canceled download engine. No longer to jump. result: " + result);
        }
    }

    private void launchMainActivity(boolean isFirst) {
        Launcher launcher = Launcher.of(activity).target(HomeTarget.mainActivityTarget()).transition(R.anim.push_left_in,
            R.anim.push_left_out);
        // First and later launches pass different flag values.
        launcher.flags(isFirst ? 268468224 : 67108864);
        launcher.launch();
    }

    /**
     * The boolean is forwarded unchanged as the isLogin argument of whichever path is taken.
     */
    void handleDeepLink(boolean fromNotification, DeepLink deepLink) {
        String jumpUri = deepLink.getSkyToneQaJump();
        // A non-empty QA jump URI takes priority; null or empty falls back to the deep link URL.
        if (!StringUtils3.isEmpty(jumpUri)) {
            jumpToQuickApp(fromNotification, jumpUri);
        } else {
            launchQuickApp(fromNotification, deepLink.getUrl());
        }
    }
}
