/*
 * Shares text to the Weibo app with a plain Android SEND intent and otherwise relies on
 * SimpleShareHandler. share reports result 2 when the Weibo package is missing and delegates to
 * the parent when it is present. The overridden shareText first checks that Weibo answers
 * text/plain SEND intents and then launches it. It returns 0 on launch, 3 when the content type is
 * unsupported, or whichItem when the launch fails.
 */
package com.huawei.skytone.share.handler;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.skytone.share.interfaces.OnShareListener;
import com.huawei.hiskytone.model.share.ShareEntity;

import java.util.List;

/**
 * 微博分享处理类
 *
 */
public class WeiBoShareHandler extends SimpleShareHandler {
    /**
     * 构造方法
     */
    public WeiBoShareHandler(Context context, int shareType) {
        super(context, shareType);
    }

    @Override
    protected void share(ShareEntity content, OnShareListener onShareListener, ShareConfiguration configuration) {
        if (PackageUtils.isPackageInstalled(context, "com.sina.weibo")) {
            super.share(content, onShareListener, configuration);
        } else {
            Logger.info("WeiBoShareHandler", "onShare: weiBo is not install");
            if (onShareListener != null) {
                // 2: 客户端未安装
                onShareListener.onShareResult(shareType, 2);
            }
        }
    }

    @Override
    protected int shareText(int whichItem, String txt) {

        // The support check runs before each text share, so an installed Weibo without a
        // text/plain SEND activity still yields 3.
        if (!supportsWeiboText()) {
            // 3: 客户端不支持该内容类型
            return 3;
        }

        Intent weiBoTxtIntent = new Intent();
        weiBoTxtIntent.setAction("android.intent.action.SEND");
        weiBoTxtIntent.putExtra("android.intent.extra.TEXT", txt);
        weiBoTxtIntent.setType("text/plain");
        // Setting the package sends the intent straight to Weibo rather than to a chooser of all
        // text handlers.
        weiBoTxtIntent.setPackage("com.sina.weibo");
        // On a failed launch the caller's whichItem value is returned unchanged as the result.
        if (!ActivityUtils.startActivitySafely(context, weiBoTxtIntent)) {
            return whichItem;
        }

        return 0;
    }

    /**
     * 判断微博是否支持文本分享
     */
    private boolean supportsWeiboText() {
        Logger.info("WeiBoShareHandler", "hasSupportWeiBoTextType");
        Intent textSend = new Intent(Intent.ACTION_SEND);
        textSend.setType("text/plain");
        PackageManager pm = context.getPackageManager();
        // Lists every activity on the device that accepts a text/plain SEND; flags 0 applies no
        // extra filtering.
        List<ResolveInfo> textSendInfos = pm.queryIntentActivities(textSend, 0);
        if (ArrayUtils.isEmpty4(textSendInfos)) {
            Logger.error("WeiBoShareHandler", "hasSupportWeiBoTextType, Share failed, share list is empty or null.");
            return false;
        }

        // Entries without activityInfo or a package name are skipped; the first entry from the
        // Weibo package ends the scan with true.
        for (ResolveInfo textSendInfo : textSendInfos) {
            ActivityInfo activityInfo = textSendInfo.activityInfo;
            if (activityInfo == null) {
                Logger.warn("WeiBoShareHandler", "hasSupportWeiBoTextType, activityInfo is null");
                continue;
            }
            String packageName = activityInfo.packageName;
            if (StringUtils.isEmpty7(packageName)) {
                Logger.warn("WeiBoShareHandler", "hasSupportWeiBoTextType, packageName is null");
                continue;
            }

            if ("com.sina.weibo".equals(packageName)) {
                Logger.info("WeiBoShareHandler", "hasSupportWeiBoTextType, is support!");
                return true;
            }

        }
        return false;
    }
}
