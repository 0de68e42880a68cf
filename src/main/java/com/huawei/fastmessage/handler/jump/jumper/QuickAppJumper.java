/*
 * Opens a quick app from a JumpToQuickApp model through the fast engine and serves as the
 * BaseJumper handler registered under "quickApp". checkPrecondition needs a non-blank url and a
 * live Activity context. doJump lets the configured interceptor decide first, then launches
 * directly if the engine exists, and otherwise requests the engine download and launches from the
 * callback. launchQuickApp is shared by both launch paths.
 */
package com.huawei.fastmessage.handler.jump.jumper;

import android.app.Activity;
import android.content.Context;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.handler.jump.BaseJumper;
import com.huawei.fastmessage.models.jump.JumpToMessage;
import com.huawei.fastmessage.models.jump.JumpToQuickApp;
import com.huawei.fastviewsdk.R;
import com.huawei.fastviewsdk.api.FastDownloader;
import com.huawei.fastviewsdk.api.FastLauncher;
import com.huawei.fastviewsdk.utils.FastEngineUtil;
import com.huawei.hicloud.framework.utils.ResUtils;
import com.huawei.hms.network.networkkit.api.QuickAppJumpHandler;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 快应用通知消息处理
 * 1. 消息合法性检查：
 * 1.1 必须存在 url 字段
 * 2. 消息发送：
 * 2.1 尝试调用外部传入的集成方跳转接口，以支持集成方二次处理快应用消息跳转
 * 2.2 调起快应用 sdk 框架进行快应用的具体消息跳转
 * 3. 消息额外处理：检查快应用引擎是否缺失以及对缺失引擎的下载
 */
public class QuickAppJumper extends BaseJumper<JumpToQuickApp> {

    private static final String TAG = "MSGSDK-QuickAppJumper";

    public QuickAppJumper() {
        super("quickApp");
    }

    /**
     * Opens the url with FastLauncher, where only result code 0 counts as success. The toast
     * follows the launch and names the app when appName is non-empty.
     */
    private boolean launchQuickApp(JumpToQuickApp message, MessageConfig config) {

        Logger2.info(TAG, "Jump to quick app...");

        Context context = config.getContext();

        int result = FastLauncher.make(context).open(message.getUrl());
        if (result != 0) {
            Logger2.error(TAG, "Unable to jump to quick app. result code: " + result);
            return  false;
        }

        String appName = message.getAppName();

        if (StringUtils3.isEmpty(appName)) {
            ToastUtils.showShortResToast(R.string.card_jump_act_tips);
        } else {
            ToastUtils.showShortTextToast(ResUtils.getString(
                    context, R.string.card_jum_appname_tips, appName));
        }

        return true;
    }

    @Override
    protected JumpToQuickApp parseModel(JumpToMessage message, MessageConfig config) {
        return message.getQuickApp();
    }

    /**
     * 引擎不存在时请求下载引擎，下载成功后再跳转，此时直接返回 true
     */
    @Override
    protected boolean doJump(final JumpToQuickApp message, final MessageConfig config) {

        Context context = config.getContext();

        // 尝试通过 QuickAppInterceptor 进行跳转，并最终返回需要处理的结果
        // 即：该接口的返回结果，表示是否需要接着当前的结果处理流程继续执行
        QuickAppJumpHandler quickAppJumpHandler = config.getQuickAppJumperInterceptor();
        // A refusing interceptor has its canHandle answer returned, so the SDK launches nothing
        // itself.
        if (quickAppJumpHandler != null && !quickAppJumpHandler.canJump(message)) {
            return quickAppJumpHandler.canHandle(message);
        }

        // 如果引擎已安装，则进行快应用跳转
        if (FastEngineUtil.exists(context)) {
            return launchQuickApp(message, config);
        }

        // 当引擎不存在时，尝试下载引擎，当下载成功后尝试重新跳转
        Logger2.warn(TAG, "Engine doesn't exist. Request to download.");
        // Launches only on download code 0. Its launchQuickApp result cannot change what doJump
        // has already returned.
        FastDownloader.Callback callback = new FastDownloader.Callback() {
            @Override
            public void onResult(final int result) {
                if (result == 0) {
                    Logger2.info(TAG, "Download success. Start to jump.");
                    launchQuickApp(message, config);
                } else {
                    Logger2.warn(TAG, "User canceled download engine. No longer to jump. result: " + result);
                }
            }
        };
        FastDownloader.download(context, callback);
        // True means the download was requested, not that the app opened.
        return true;
    }

    @Override
    protected boolean checkPrecondition(JumpToQuickApp message, MessageConfig config) {

        // Trimming makes a url of only spaces invalid as well.
        if (message.getUrl() == null || message.getUrl().trim().isEmpty()) {
            Logger2.error(TAG, "Invalid message. Parameter 'url' is null or empty");
            return false;
        }

        // 需要根据 context 进行活动跳转的场景需要检查 context 的有效性
        Context context = config.getContext();
        if (context instanceof Activity) {
            Activity activity = ((Activity) context);
            if (activity.isDestroyed() || activity.isFinishing()) {
                Logger2.warn(TAG, "Unable to jump to quick app! Invalid activity context.");
                return false;
            }
        }

        return true;
    }
}
