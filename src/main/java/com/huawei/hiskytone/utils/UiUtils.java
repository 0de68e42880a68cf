/*
 * Groups static UI helpers that get their own context. They read the status bar height from the
 * system dimen resource, open the dialer, start the main and error pages by class name, and check
 * a page's source string. The back handlers combine these: for an outside source they open the
 * main page at tab 0 and finish the current activity. They then return true so that the caller
 * skips its own back handling.
 */
package com.huawei.hiskytone.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.io.File;

/**
 * 界面公共工具：状态栏高度、拨号、返回首页、页面来源判断
 */
public final class UiUtils {
    private static final String TAG = "UiUtils";

    /**
     * 首页
     */
    private static final String MAIN_ACTIVITY = "com.huawei.hiskytone.ui.UIMainActivity";

    /**
     * 通用错误页
     */
    private static final String ERROR_ACTIVITY = "com.huawei.hiskytone.ui.NoDeviceIdActivity";

    /**
     * Source values compared with the caller's from string; a null from matches none of them.
     */
    private static final String FROM_A2P = "jump_from_a2p";

    private static final String FROM_REFUND = "jump_from_refund";

    private static final String FROM_PUSH_NOTICE = "jump_from_push_notice";

    private UiUtils() {
    }

    /**
     * 状态栏高度（像素）
     *
     * @return 高度，取不到时为0
     */
    public static int getStatusBarHeight() {
        Context context = ContextUtils.getApplicationContext();
        if (context == null) {
            return 0;
        }
        // Looks up the platform's status_bar_height dimen by name; a missing resource gives id 0,
        // hence the fallback of 0.
        int resId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resId > 0 ? context.getResources().getDimensionPixelSize(resId) : 0;
    }

    /**
     * 当前是否为从右到左布局
     *
     * @return 是否RTL
     */
    public static boolean isRtlLayout() {
        return FrameworkUtils.isRtlLayout();
    }

    /**
     * 打开拨号界面并填入号码
     *
     * @param phoneNumber 号码
     */
    public static void callPhone(String phoneNumber) {
        startDial(phoneNumber);
    }

    /**
     * 拨打客服电话
     *
     * @param phoneNumber 号码
     */
    public static void dial(String phoneNumber) {
        startDial(phoneNumber);
    }

    private static void startDial(String phoneNumber) {
        Context context = ContextUtils.getApplicationContext();
        // Both cases are only logged, and the dialer is not opened.
        if (context == null || phoneNumber == null) {
            Logger.w(TAG, "dial: no context or number");
            return;
        }
        // ACTION_DIAL only fills the number into the dialer and needs no call permission. NEW_TASK
        // is required because the start comes from the application context, not from an activity.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumber));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException | SecurityException e) {
            Logger.e(TAG, "dial failed: " + e.getMessage());
        }
    }

    /**
     * 回到首页
     *
     * @param activity 当前页面
     * @param tabIndex 首页要显示的页签，-1 表示不指定
     */
    public static void backToMain(Activity activity, int tabIndex) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, MAIN_ACTIVITY);
        // CLEAR_TOP with SINGLE_TOP reuses an existing main activity and drops the pages above it,
        // so the extras reach that instance through onNewIntent instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A negative index such as -1 leaves out skip_index, so no tab is requested.
        if (tabIndex >= 0) {
            intent.putExtra("skip_index", tabIndex);
        }
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "backToMain failed: " + e.getMessage());
        }
    }

    /**
     * 打开错误页
     *
     * @param activity 当前页面
     * @param errorType 错误类型
     */
    public static void showErrorPage(Activity activity, int errorType) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent();
        intent.setClassName(activity, ERROR_ACTIVITY);
        intent.putExtra("error_type", errorType);
        try {
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Logger.e(TAG, "showErrorPage failed: " + e.getMessage());
        }
    }

    /**
     * 是否从短信链接进入
     */
    public static boolean isFromA2p(String from) {
        return FROM_A2P.equals(from);
    }

    /**
     * 是否从退款流程进入
     */
    public static boolean isFromRefund(String from) {
        return FROM_REFUND.equals(from);
    }

    /**
     * 是否从应用外部（短信链接、推送通知）进入
     */
    public static boolean isFromOutside(String from) {
        // Refund is not an outside source here, so pages opened from a refund keep the normal back
        // behaviour.
        return FROM_A2P.equals(from) || FROM_PUSH_NOTICE.equals(from);
    }

    /**
     * 系统返回键：从外部进入的页面返回时回到首页
     *
     * @return 是否已处理
     */
    public static boolean handleCustomBack(Activity activity, String from) {
        return backToMainIfFromOutside(activity, from);
    }

    /**
     * 标题栏返回：从外部进入的页面返回时回到首页
     *
     * @return 是否已处理
     */
    public static boolean interceptBackClick(Activity activity, String from) {
        return backToMainIfFromOutside(activity, from);
    }

    private static boolean backToMainIfFromOutside(Activity activity, String from) {
        // Returning false tells the caller to run its normal back behaviour.
        if (activity == null || !isFromOutside(from)) {
            return false;
        }
        // Tab 0 is always requested here, and finishing after the start leaves the main page on
        // top.
        backToMain(activity, 0);
        activity.finish();
        return true;
    }

    /**
     * 文件的对外Uri
     */
    public static Uri getFileUri(Context context, File file) {
        return FileUriUtils.getFileUri(context, file);
    }
}
