/*
 * Opens an H5 page described by a JumpToH5 model and serves as the BaseJumper handler registered
 * under "webURL". parseModel takes the H5 part of the message, checkPrecondition requires a
 * non-empty url and a context, and doJump performs the launch. Unlike ActionJumper's H5 path, a
 * launch source that is present but fails to start falls through to the next source.
 */
package com.huawei.fastmessage.handler.jump.jumper;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.handler.jump.BaseJumper;
import com.huawei.fastmessage.models.jump.JumpToH5;
import com.huawei.fastmessage.models.jump.JumpToMessage;
import com.huawei.fastviewsdk.R;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.IntentProvider;
import com.huawei.hms.network.networkkit.api.H5JumpHandler;
import com.huawei.hms.network.networkkit.api.StringMatcher2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * H5跳转
 */
public class H5Jumper extends BaseJumper<JumpToH5> {

    private static final String TAG = "MSGSDK-H5Jumper";

    public H5Jumper() {
        super("webURL");
    }

    /**
     * Gives false when no matcher is configured, so every url then counts as external and gets the
     * tip toast.
     */
    private boolean isUrlMatched(String url, StringMatcher2 selfUrlMatcher) {
        if (selfUrlMatcher == null) {
            return false;
        }
        return selfUrlMatcher.matches(url);
    }

    @Override
    protected JumpToH5 parseModel(JumpToMessage message, MessageConfig config) {
        return message.getH5Message();
    }

    /**
     * Asks the interceptor first, then tries the configured intent with title and url extras, then
     * an IntentProvider intent built from title and url, then the system browser if allowed. False
     * means the interceptor declined or every available source failed to start.
     */
    @Override
    protected boolean doJump(JumpToH5 message, MessageConfig config) {
        String url = message.getUrl();
        // 尝试通过 H5Interceptor 进行跳转，并最终返回需要处理的结果
        // 即：该接口的返回结果，表示是否需要接着当前的结果处理流程继续执行
        H5JumpHandler h5JumpHandler = config.getH5JumperInterceptor();
        if (h5JumpHandler != null && !h5JumpHandler.canHandle(message)) {
            return false;
        }

        Context context = config.getContext();

        // The tip toast is skipped only for urls that the self-url matcher accepts.
        if (!isUrlMatched(url, config.getSelfURLMatcher())) {
            ToastUtils.showShortResToast(R.string.card_jump_act_tips);
        }

        Intent intent = config.getH5Intent();
        if (intent != null) {
            intent.putExtra(config.getH5TitleKey(), message.getTitle());
            intent.putExtra(config.getH5UrlKey(), message.getUrl());
            Logger2.info(TAG, "Start to jump to H5 by provided Intent.");
            if (ActivityUtils2.startActivitySafely(context, intent)) {
                return true;
            }
        }

        IntentProvider intentProvider = config.getCreator();
        if (intentProvider != null) {
            intent = intentProvider.createIntent(message.getTitle(), message.getUrl());
            if (intent != null) {
                Logger2.info(TAG, "Start to jump to H5 by provided H5IntentCreator.");
                if (ActivityUtils2.startActivitySafely(context, intent)) {
                    return true;
                }
            }
        }

        if (config.isJumpToBrowser()) {
            Logger2.info(TAG, "Start to jump to H5 by system default browser.");
            return ActivityUtils2.startActivitySafely(context,
                    new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        }

        return false;
    }

    @Override
    protected boolean checkPrecondition(JumpToH5 message, MessageConfig config) {
        if (StringUtils3.isEmpty(message.getUrl())) {
            Logger2.error(TAG, "Unable to jump to H5. Field 'url' is null.");
            return false;
        }
        if (config.getContext() == null) {
            Logger2.error(TAG, "Unable to jump to H5. You have to provide a context in config.");
            return false;
        }
        return true;
    }
}
