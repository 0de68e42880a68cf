/*
 * Decides whether to show a promotional pop-up dialog on the main screen, then shows it and
 * records the show. A policy is picked by time window from the cached policy list, and the rest of
 * the flow uses it: showPopIfNeeded checks the per-activity display quota with canShowDialog, then
 * shows at once if the image is already cached, or preloads it and shows it when loading finishes.
 * Display counts, the start of the 24-hour quota window and the last activity id live in
 * OpenPopSpManager preferences, which canShowDialog resets and showDialog updates. The single
 * visible dialog is kept in a static field so other code can query or dismiss it.
 */
package com.huawei.hiskytone.logic;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.cache.OpenPopPolicyCache;
import com.huawei.android.vsim.cache.OpenPopPolicyCacheData;
import com.huawei.android.vsim.interfaces.message.OpenPopPolicy;
import com.huawei.android.vsim.interfaces.message.OpenPopPolicyBehavior;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.base.common.sharedpreference.OpenPopSpManager;
import com.huawei.hiskytone.logic.wlan.ProtocolSignMgr;
import com.huawei.hiskytone.ui.PopAdDialog;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.FileUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.imageloader.ImageLoader;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import okio.ByteString;

/**
 * PopAd工具类
 *
 */
public abstract class OpenPopUtil {
    private static final String TAG = "OpenPopUtil";
    /**
     * Holds the one dialog currently shown. It is set by showDialog and cleared by that dialog's
     * dismiss action, and volatile so that the UI thread and other threads see the latest
     * reference.
     */
    private static volatile PopAdDialog currentDialog = null;

    /**
     * 根据当前时间获取生效时间段内的缓存策略
     *
     * @param currentTime 当前时间
     * @return 返回策略
     */
    public static OpenPopPolicy findPolicyForTime(long currentTime) {
        // A new formatter is built on each call, and it parses in the device's default time zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        OpenPopPolicyCacheData cacheData =
                (OpenPopPolicyCacheData) OpenPopPolicyCache.getInstance().getCacheData();
        if (cacheData == null) {
            Logger.error(TAG, "Cache data is null. No current activity");
            return null;
        }

        List<OpenPopPolicy> list = cacheData.getPolicies();
        if (ArrayUtils.isEmpty(list)) {
            Logger.error(TAG, "OpenPopPolicy is null. No current activity");
            return null;
        }

        // Returns the first policy in list order whose window contains currentTime, with both ends
        // inclusive. For example, with begin "2020-01-01 00:00:00" and end "2020-01-02 00:00:00",
        // any millisecond from the begin instant through the end instant matches.
        for (int index = 0; index < list.size(); index++) {
            OpenPopPolicy policy = list.get(index);
            if (policy == null) {
                continue;
            }
            String begin = policy.getBeginTime();
            String end = policy.getEndTime();
            long rStart = 0;
            long rEnd = 0;
            try {
                rStart = sdf.parse(begin).getTime();
                rEnd = sdf.parse(end).getTime();
            } catch (ParseException e) {
                Logger.error(TAG, "data formate exception: " + e.getMessage());
            }
            if (currentTime >= rStart && currentTime <= rEnd) {
                return policy;
            }
        }
        return null;
    }

    /**
     * 检测是否能够显示pop
     *
     * @param popPolicy 检测是否能够显示pop
     * @return 返回是否显示pop
     */
    public static boolean canShowDialog(OpenPopPolicy popPolicy) {
        if (popPolicy == null) {
            Logger.error(TAG, "OpenPopPolicy is null. Don't show dialog");
            return false;
        }

        // Returns here before any preference is changed, so the quota state is left as it was
        // while the protocol dialog is up.
        if (ProtocolSignMgr.isProtocolDialogShowing()) {
            Logger.info(TAG, "showDialog() : Protocol Dialog is Showing!");
            return false;
        }

        // A new activity id starts a fresh quota: the window start and the count are both zeroed
        // before they are read below.
        if (!StringUtils
                .isEqual(OpenPopSpManager.getInstance().getActivityId(), popPolicy.getActivityId())) {
            OpenPopSpManager.getInstance().setFirstPopTime(0);
            OpenPopSpManager.getInstance().setPopNum(0);
        }

        long firstPopTime = OpenPopSpManager.getInstance().getFirstPopTime();
        // Once more than 24 hours (86400000 ms) have passed since the window start, the count is
        // zeroed. After the reset above, the window start is 0, so this branch also runs.
        if (System.currentTimeMillis() - firstPopTime > 86400000L) {
            OpenPopSpManager.getInstance().setPopNum(0);
        }
        int frequency = popPolicy.getFrequency();
        // A frequency of -1 means no limit. Otherwise, with frequency 3, a count of 2 still allows
        // a show and a count of 3 does not. A frequency of 0 never allows one.
        boolean canShow = (frequency == -1)
                || (OpenPopSpManager.getInstance().getPopNum() < frequency);
        return canShow;
    }

    /**
     * 是否存在本地缓存
     *
     * @param url url
     * @return boolean
     */
    public static boolean isExistLocalCache(String url) {
        // 检测是否有对应的缓存
        Logger.debug(TAG, "Dir = " + ImageLoader.getGlideCacheDir());
        // Cached file names are compared with the MD5 hex of the URL, because urlToName builds the
        // name in the same way the cache check expects.
        Set<String> cacheNames = loadCachedNames(ImageLoader.getGlideCacheDir());
        String realUrl = urlToName(url);
        Logger.debug(TAG, "urlToName: " + realUrl);
        if (cacheNames.contains(realUrl)) {
            return true;
        }
        return false;
    }

    /**
     * 获取Url的MD5编码值
     *
     * @param url 链接地址
     * @return md5编码后的值
     */
    public static String urlToName(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger.error(TAG, "url is empty!");
            return "";
        }
        // Gives 32 lowercase hex characters computed from the UTF-8 bytes of the URL.
        return ByteString.encodeUtf8(url).md5().hex();
    }

    /**
     * 加载图片Url所对应的名称
     *
     * @param dir 文件夹
     * @return 文件名
     */
    private static Set<String> loadCachedNames(File dir) {
        List<String> names = FileUtils.listFileNames(dir);
        Set<String> result = new HashSet<>();
        for (String n : names) {
            // Keeps only the text before the first dot, so "abc123.0" becomes "abc123" and can
            // match urlToName output.
            String name = n.split("\\.")[0];
            result.add(name);
        }
        return result;
    }

    /**
     * 增加显示次数
     */
    public static void incrementShowCount() {
        // Reads the count, adds one and writes it back; this count is the one canShowDialog
        // compares against the policy frequency.
        int num = OpenPopSpManager.getInstance().getPopNum() + 1;
        OpenPopSpManager.getInstance().setPopNum(num);

        Logger.info(TAG, "showDialog() : show NUM = " + num);
    }

    /**
     * 更新最后显示时间
     *
     * @param currentTime 当前弹出时间
     */
    public static void updateLastShowTime(long currentTime) {
        long lastPopTime = OpenPopSpManager.getInstance().getFirstPopTime();
        // The stored value marks the start of the 24-hour window, not the latest show. It is set
        // on the first show and replaced only when a show comes more than 24 hours later. For
        // example, a first show at 10:00 and a second at 15:00 keep 10:00, and a show at 10:01 the
        // next day replaces it.
        if (lastPopTime == 0) {
            OpenPopSpManager.getInstance().setFirstPopTime(currentTime);
        } else if (currentTime - lastPopTime > 86400000L) {
            OpenPopSpManager.getInstance().setFirstPopTime(currentTime);
        } else {
            Logger.debug(TAG,
                    "The time interval between the last dialog shown is less than 24 hours");
        }
    }

    /**
     * 保存上一个策略
     *
     * @param newActivityId String
     */
    public static void saveLastPolicyId(String newActivityId) {
        // Writes only when the id changes, so canShowDialog sees the new id and does not reset the
        // quota on the next check.
        if (!StringUtils.isEqual(OpenPopSpManager.getInstance().getActivityId(), newActivityId)) {
            OpenPopSpManager.getInstance().setActivityId(newActivityId);
        }
    }

    /**
     * Show PopAdDialog, if need
     *
     * @param popPolicy OpenPopPolicy
     * @param activity  BaseActivity
     */
    public static void showPopIfNeeded(OpenPopPolicy popPolicy, BaseActivity activity) {
        if (!(activity instanceof UIMainActivity)) {
            Logger.error(TAG, "the activity is not UIMainActivity");
            return;
        }

        final UIMainActivity uiMainActivity = ClassCastUtils.cast(activity, UIMainActivity.class);

        final String activityId = popPolicy.getActivityId();
        OpenPopPolicyBehavior tempPopBehavior = popPolicy.getEnUsBehavior();
        // The English behavior is the default; the Chinese one replaces it only when the framework
        // reports a Chinese locale.
        if (FrameworkUtils.isChinese()) {
            tempPopBehavior = popPolicy.getZhCnBehavior();
        }

        if (tempPopBehavior == null) {
            Logger.error(TAG, "the policy hasn't popBehavior, don't show pop");
            return;
        }

        final OpenPopPolicyBehavior popBehavior = tempPopBehavior;
        final String url = popBehavior.getUrl();
        if (url == null) {
            Logger.error(TAG, "the policy hasn't URL, don't show pop");
            return;
        }

        boolean canShow = canShowDialog(popPolicy);
        Logger.debug(TAG, "canShowDialog: " + canShow);
        if (canShow) {
            boolean isExist = isExistLocalCache(url);
            Logger.debug(TAG, "isExistLocalCache: " + isExist);
            if (isExist) {
                showDialog(activityId, uiMainActivity, popBehavior);
            } else {
                // The URL is marked as not cached before preloading, and preloadAndShow flips both
                // records once the load succeeds.
                OpenPopSpManager.getInstance().addCache(url, false);
                OpenPopSpManager.getInstance().removeAlreadyCache(url);
                preloadAndShow(activityId, uiMainActivity, url, popBehavior);
            }
        } else {
            // When the quota is used up, the cached policy and its file are dropped, so this
            // policy is not offered again until new policy data arrives.
            OpenPopPolicyCache.getInstance().clearCache();
            OpenPopPolicyCache.getInstance().clearCacheFile();
        }
    }

    /**
     * @param activityId      活动ID
     * @param uiMainActivity  UIMainActivity
     * @param url             String
     * @param openPopBehavior OpenPopPolicyBehavior
     */
    @NonNull
    private static void preloadAndShow(String activityId, UIMainActivity uiMainActivity, String url,
            OpenPopPolicyBehavior openPopBehavior) {
        ImageLoader.preloadUrl(url, new ImageLoader.OnPreloadUrl() {
            @Override
            public void onLoaded(boolean isSuccess) {
                // A failed load with success false does nothing here; clean-up for failures
                // happens in onFailed.
                if (!isSuccess) {
                    return;
                }
                OpenPopSpManager.getInstance().addCache(url, true);
                OpenPopSpManager.getInstance().addAlreadyCache(url);
                // The loader callback may arrive off the main thread, so the dialog work is posted
                // to the UI thread.
                uiMainActivity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // 当前界面在前台时才显示，否则不做任何处理
                        if (uiMainActivity.isForeground()) {
                            // If the screen is no longer in the foreground, nothing is shown and
                            // the policy cache is kept for a later attempt.
                            showDialog(activityId, uiMainActivity, openPopBehavior);
                            // 移除已经使用过的1次性缓存
                            OpenPopPolicyCache.getInstance().clearCache();
                            OpenPopPolicyCache.getInstance().clearCacheFile();
                        }
                    }
                });

            }

            @Override
            public void onFailed(boolean isPreLoad) {
                // The policy cache is cleared only when the failure was a preload, so that failed
                // policy is not retried from cache.
                if (isPreLoad) {
                    // 移除已经使用过的1次性缓存
                    OpenPopPolicyCache.getInstance().clearCache();

                    OpenPopPolicyCache.getInstance().clearCacheFile();
                }
            }
        });
    }

    /**
     * Show Dialog2 with the given url and blockBehavior
     *
     * @param popId          活动ID
     * @param uiMainActivity UIMainActivity
     * @param behavior       OpenPopPolicyBehavior
     */
    private static void showDialog(String popId, UIMainActivity uiMainActivity,
            OpenPopPolicyBehavior behavior) {
        // Both early returns leave the show count, activity id and window time untouched, so a
        // skipped show does not use up quota.
        if (AccessibilityUtils.isAccessibilityEnabled(uiMainActivity)) {
            Logger.info(TAG, "isInTalkBack, so don't show openpop");
            return;
        }

        if (uiMainActivity.isTakeCouponResultDialogShowing()) {
            Logger.info(TAG, "TakeCouponResultDialog is showing, so don't show openpop");
            return;
        }

        currentDialog = new PopAdDialog(uiMainActivity);
        currentDialog.setPopId(popId);
        currentDialog.setImageUrl(behavior.getUrl());
        currentDialog.setBlockBehavior(behavior.getBehavior());
        // The dialog's action closes the dialog, and its dismiss action clears the static
        // reference so that isDialogShowing then returns false.
        currentDialog.setAction(new Action0() {
            @Override
            public void call() {
                if (currentDialog != null) {
                    currentDialog.dismiss2();
                }
            }
        });
        currentDialog.setDismissAction(new Action0() {
            @Override
            public void call() {
                Logger.info(TAG, "call() : ad dialog dimiss");
                currentDialog = null;
            }
        });

        currentDialog.show2(uiMainActivity);
        // The underlying dialog is read after show2, and its window is stretched to full screen in
        // both directions.
        Dialog dialog2 = currentDialog.getDialog2();
        if (dialog2 != null) {
            Window window = dialog2.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }

        currentDialog.reportEvent("hiskytone_action_uimain_pop_popad");

        // The show is recorded only after the dialog is shown: first the count, then the activity
        // id, then the window start. The next canShowDialog call depends on all three.
        incrementShowCount();

        // save last policy id
        saveLastPolicyId(popId);

        //更新最后显示时间
        updateLastShowTime(System.currentTimeMillis());
    }

    public static boolean isDialogShowing() {
        // True only while a dialog has been created by showDialog, its dismiss action has not run
        // yet and it reports that it is showing.
        return (currentDialog != null && currentDialog.isShowing2());
    }

    public static void dismissDialog() {
        if (currentDialog != null && currentDialog.isShowing2()) {
            Logger.info(TAG, "dismissDialog() : Protocol dismiss this openPop!");

            int num = OpenPopSpManager.getInstance().getPopNum();
            Logger.info(TAG, "dismissDialog() : before dismiss NUM = " + num);

            // Gives back the show that this dismissal interrupts, so a dialog closed here does not
            // use up quota. For example, a count of 2 becomes 1. The positive check keeps the
            // count from going below zero.
            if (num > 0) {
                Logger.info(TAG, "dismissDialog() : reset openPop num!");
                OpenPopSpManager.getInstance().setPopNum(--num);

                Logger.info(TAG, "dismissDialog() : after dismiss NUM = " + num);
            }

            currentDialog.dismiss2();
        }
    }
}
