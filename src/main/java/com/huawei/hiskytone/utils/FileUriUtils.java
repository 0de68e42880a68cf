/*
 * Groups helpers for screens entered from outside the main flow: tests of the entry source string,
 * a back action that returns to the main activity, FileProvider Uris for sharing files and the
 * start of the background connection. handleBackPressed holds the back logic, and
 * hasCustomBackAction, hasCustomAction and handleCustomBack only delegate to it.
 * needRefreshOnResume gives the same answer as hasCustomFrom. backToTab launches the main activity
 * the same way, but with a tab the caller chooses.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import androidx.core.content.FileProvider;

import com.huawei.hiskytone.logic.ProductCodes;
import com.huawei.hiskytone.ui.JumpConstants;
import com.huawei.hms.network.networkkit.api.ConnectionController;
import com.huawei.hms.network.networkkit.api.SkytoneConstants;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.io.File;

/**
 * 文件Uri工具，经本应用的FileProvider对外提供文件
 *
 */
public final class FileUriUtils {
    /**
     * Joined to the package name to form the provider authority, which must match a FileProvider
     * declared in the manifest.
     */
    private static final String AUTHORITY_SUFFIX = ".fileProvider";

    /**
     * Launched by class name, so renaming that activity is not caught at compile time.
     */
    private static final String MAIN_ACTIVITY = "com.huawei.hiskytone.ui.UIMainActivity";

    private static final String FROM_MAIN = "from_main";

    private static final String FROM_HOME = "from_home";

    private static final String FROM_MINE = "from_mine";

    private FileUriUtils() {
    }

    /**
     * 来源是否为退款入口
     *
     * @param from 来源
     * @return 是否从退款入口进入
     */
    public static boolean isFromRefund(String from) {
        // Calling equals on the constant makes a null source give false.
        return JumpConstants.JUMP_FROM_REFUND.equals(from);
    }

    /**
     * 来源是否为出境前提醒
     *
     * @param from 来源
     * @return 是否出境前提醒来源
     */
    public static boolean isPreOutboundSource(String from) {
        // Prefix match: any source starting with the pre-outbound constant counts, and null gives
        // false.
        return from != null && from.startsWith(SkytoneConstants.PRE_OUT_BOUND);
    }

    /**
     * 来源是否为通知栏渠道
     *
     * @param from 来源
     * @return 是否通知栏渠道
     */
    public static boolean isNotificationSource(String from) {
        return ProductCodes.NOTIFY_CHANNEL_CODES.contains(from);
    }

    /**
     * 来源是否有自定义的返回处理（外部入口进入，返回时回到主页）
     *
     * @param from 来源
     * @return 是否自定义来源
     */
    public static boolean hasCustomFrom(String from) {
        return isPreOutboundSource(from) || isNotificationSource(from);
    }

    /**
     * 自定义来源进入的页面，onResume时需刷新
     *
     * @param from 来源
     * @return 是否需要刷新
     */
    public static boolean needRefreshOnResume(String from) {
        return hasCustomFrom(from);
    }

    /**
     * 处理返回键：自定义来源回到主页
     *
     * @param activity 当前页面
     * @param from 来源
     * @return 是否已处理
     */
    public static boolean handleBackPressed(Activity activity, String from) {
        // False lets the caller run its default back behaviour.
        if (activity == null || !hasCustomFrom(from)) {
            return false;
        }
        Intent intent = new Intent();
        // If the main activity is already in the task, the activities above it are finished
        // instead of a new copy being stacked.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity, MAIN_ACTIVITY);
        intent.putExtra("skip_index", 0);
        // The current page closes only after a successful start. True is returned either way, so
        // the caller treats the back press as handled even when the launch failed.
        if (BaseActivity.startActivitySafely(activity, intent)) {
            activity.finish();
        }
        return true;
    }

    /**
     * 同 {@link #handleBackPressed(Activity, String)}
     *
     * @param activity 当前页面
     * @param from 来源
     * @return 是否已处理
     */
    public static boolean hasCustomBackAction(Activity activity, String from) {
        return handleBackPressed(activity, from);
    }

    /**
     * 同 {@link #handleBackPressed(Activity, String)}
     *
     * @param activity 当前页面
     * @param from 来源
     * @return 是否已处理
     */
    public static boolean hasCustomAction(Activity activity, String from) {
        return handleBackPressed(activity, from);
    }

    /**
     * 同 {@link #handleBackPressed(Activity, String)}
     *
     * @param activity 当前页面
     * @param from 来源
     * @return 是否已处理
     */
    public static boolean handleCustomBack(Activity activity, String from) {
        return handleBackPressed(activity, from);
    }

    /**
     * 来源是否为首页主入口。No caller in this build passes this source yet; the code is this
     * class's own name for it.
     *
     * @param from 来源
     * @return 是否从首页进入
     */
    public static boolean isFromMain(String from) {
        return FROM_MAIN.equals(from);
    }

    /**
     * 来源是否为首页tab
     *
     * @param from 来源
     * @return 是否从首页tab进入
     */
    public static boolean isFromHome(String from) {
        return FROM_HOME.equals(from);
    }

    /**
     * 来源是否为“我的”tab
     *
     * @param from 来源
     * @return 是否从“我的”tab进入
     */
    public static boolean isFromMine(String from) {
        return FROM_MINE.equals(from);
    }

    /**
     * 回到主页的指定tab，启动成功后关闭当前页面
     *
     * @param activity 当前页面
     * @param tabIndex 主页tab下标
     */
    public static void backToTab(Activity activity, int tabIndex) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.setClassName(activity, MAIN_ACTIVITY);
        // tabIndex is passed unchecked in the skip_index extra; handleBackPressed puts 0 in the
        // same extra.
        intent.putExtra("skip_index", tabIndex);
        if (BaseActivity.startActivitySafely(activity, intent)) {
            activity.finish();
        }
    }

    /**
     * 获取文件对外分享的Uri
     *
     * @param context 上下文
     * @param file 文件
     * @return 文件Uri
     */
    public static Uri getUriForFile(Context context, File file) {
        // Example: for package a.b the authority is a.b.fileProvider. The file must lie under a
        // path the provider declares, or getUriForFile throws IllegalArgumentException.
        return FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, file);
    }

    /**
     * 获取文件Uri，同 {@link #getUriForFile(Context, File)}
     *
     * @param context 上下文
     * @param file 文件
     * @return 文件Uri
     */
    public static Uri getFileUri(Context context, File file) {
        return getUriForFile(context, file);
    }

    /**
     * 开启后台业务：隐私已同意且允许后台服务时（拉起流程结束后）由应用调用，建立后台连接通道
     */
    public static void startBackgroundTasks() {
        // Takes its context from ApplicationContextHolder rather than from the caller, so it needs
        // no activity.
        ConnectionController.get().init(ApplicationContextHolder.getContext());
    }
}
