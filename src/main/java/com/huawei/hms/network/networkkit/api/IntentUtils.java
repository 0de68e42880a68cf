/*
 * Static helpers for intents: one checks that some activity can resolve an intent, the other turns
 * an intent URI string into an intent bound to a given package.
 */
package com.huawei.hms.network.networkkit.api;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 判定 Intent 属性
 *
 */
public final class IntentUtils {
    private static final String TAG = "MSGSDK-IntentUtils";

    /**
     * 判断是否存在可处理该 Intent 的 Activity
     *
     * @param context 上下文对象
     * @param intent  待检查的 intent
     * @return boolean true代表存在可处理的 Activity，反之不存在
     */
    @SuppressLint("WrongConstant")
    public static boolean isActivitySupported(Context context, Intent intent) {
        if (context == null || intent == null) {
            Logger2.warn(TAG, "Failed to check support activity! Argument context or intent is null.");
            return false;
        }
        int intentFlag = PackageManager.GET_ACTIVITIES;
        // Asks the package manager for matching activities; an empty list means no activity can
        // handle the intent, and null arguments give false.
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, intentFlag);
        return list.size() > 0;
    }

    /**
     * 解析 intent:uri 配置
     *
     * @param uriStr intent:uri
     * @param packageName 包名
     * @return Intent, null表示解析uri异常
     */
    public static Intent parseIntentUri(String uriStr, String packageName) {
        if (StringUtils.isEmpty(uriStr)) {
            return null;
        }
        SafeIntent intent;
        try {
            // Intent.parseUri recognises only the capitalised '#Intent;' fragment marker, so a
            // lowercase '#intent;' is rewritten first. For example, 'x#intent;action=A;end'
            // becomes 'x#Intent;action=A;end'. An empty string or a URISyntaxException yields
            // null.
            String tempUriStr = uriStr.replace("#intent;", "#Intent;");
            intent = new com.huawei.skytone.framework.secure.SafeIntent(Intent.parseUri(tempUriStr, 0));
        } catch (URISyntaxException e) {
            Logger2.error(TAG, "Failed to parse uri to Intent.");
            Logger2.debug(TAG, "Detail: " + e);
            return null;
        }
        // Any selector carried by the URI is dropped and the package is set to packageName, so
        // resolution is limited to that package.
        intent.setSelector(null);
        intent.setPackage(packageName);
        return intent;
    }
}
