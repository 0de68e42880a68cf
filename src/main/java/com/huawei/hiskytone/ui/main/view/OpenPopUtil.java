/*
 * Holds the pop-up ad logic for the main page. It picks the policy whose time window contains now,
 * limits displays per activity over a 24-hour window, checks the local image cache and shows a
 * single PopAdDialog. handlePolicy is the entry point: it picks the behavior for the locale and
 * asks canShowDialog. It then shows the ad at once if the image is cached, or starts a download
 * whose callback shows it later. OpenPopSpManager stores the pop count, the window start and the
 * last activity id, and showDialog updates all three after each display. The static currentDialog
 * is shared with hasActiveDialog and dismissOpenPop.
 */
package com.huawei.hiskytone.ui.main.view;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.Window;
import android.view.WindowManager;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.base.common.sharedpreference.OpenPopSpManager;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicy;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicyBehavior;
import com.huawei.hiskytone.model.http.skytone.response.OpenPopPolicyCacheData;
import com.huawei.hiskytone.repositories.cache.OpenPopPolicyCache;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.imageloader.ImageLoader;
import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import okio.ByteString;
import com.huawei.hms.network.networkkit.api.FileUtils2;

/**
 * 处理主页弹窗的工具类
 *
 */
public abstract class OpenPopUtil {
    private static final String TAG = "OpenPopUtil";
    /**
     * 86,400,000 ms, the length of the window in which the pop count applies.
     */
    private static final long MILLIS_PER_DAY = 24 * 60 * 60 * 1000L;
    /**
     * Set by showDialog and cleared by the dialog's on-dismiss callback. It is volatile, so reads
     * from any thread see the latest write.
     */
    private static volatile PopAdDialog currentDialog;
    /**
     * Analytics page type reported each time a dialog is shown.
     */
    private static final String ACTION_POP_AD = "hiskytone_action_uimain_pop_popad";

    /**
     * 显示弹窗时，增加显示次数。
     */
    public static void incrementShowCount() {
        // Reads the stored count, adds one and writes it back.
        int showNum = OpenPopSpManager.getInstance().getPopNum() + 1;
        OpenPopSpManager.getInstance().setPopNum(showNum);
        Logger2.info(TAG, "showDialog() : show NUM = " + showNum);
    }


    /**
     * 检查是否可以显示对话框。
     *
     * @param popPolicy 打开弹出策略。
     * @return 如果可以显示对话框，返回true。否则返回false。
     */
    public static boolean canShowDialog(OpenPopPolicy popPolicy) {
        // After the null and privacy checks, this method can reset stored state. A new activity id
        // clears both the first pop time and the count, and a window older than 24 hours clears
        // the count. For example, with frequency 3, counts 0, 1 and 2 allow a show and a count of
        // 3 does not.
        boolean result = false;
        if (popPolicy == null) {
            Logger2.error(TAG, "OpenPopPolicy is null. Don't show dialog");
            return false;
        }

        if (PrivacyDialogManager.get().isShowing()) {
            Logger2.info(TAG, "showDialog() : Protocol Dialog is Showing!");
            return false;
        }

        if (!StringUtils3.equalsNullSafe(OpenPopSpManager.getInstance().getActivityId(), popPolicy.getActivityId())) {
            // 如果是新的弹窗活动，则重置首次弹出时间和次数
            OpenPopSpManager.getInstance().setFirstPopTime(0L);
            OpenPopSpManager.getInstance().setPopNum(0);
        }

        // 判断此活动显示时间是否大于24小时
        long firstShowTime = OpenPopSpManager.getInstance().getFirstPopTime();
        long currentTime = System.currentTimeMillis();
        // After the reset above, the first pop time is 0, so this gap is always more than a day
        // and the count is cleared again, which leaves it at 0 either way.
        if (currentTime - firstShowTime > MILLIS_PER_DAY) {
            OpenPopSpManager.getInstance().setPopNum(0);
        }

        // 频率为-1表示不限次数
        int frequency = popPolicy.getFrequency();
        // The limit check is skipped here, but the resets above have already run.
        if (frequency == -1) {
            return true;
        }

        int num = OpenPopSpManager.getInstance().getPopNum();
        if (num < frequency) {
            result = true;
        }
        return result;
    }

    /**
     * 获取当前策略。
     *
     * @param curTime 当前时间戳。
     * @return 打开弹出策略。
     */
    public static OpenPopPolicy findCurrentPolicy(long curTime) {
        // 获取缓存中的打开弹出策略
        OpenPopPolicyCacheData openPopPolicyCacheData = OpenPopPolicyCache.getInstance().getValid();
        // Scans the valid cached policies in list order and returns the first one whose begin and
        // end times, both inclusive, contain curTime. It returns null when the cache is invalid,
        // the list is empty or no policy matches.
        if (openPopPolicyCacheData == null) {
            Logger2.error(TAG, "Cache data is null. No current activity");
            return null;
        }
        List<OpenPopPolicy> openPopPolicyList = openPopPolicyCacheData.getPolicies();
        if (CollectionUtils.isCollectionEmpty(openPopPolicyList)) {
            Logger2.error(TAG, "OpenPopPolicy is null. No current activity");
            return null;
        }
        // 获取位于当前时间的活动的弹出策略
        for (int i = 0; i < openPopPolicyList.size(); i++) {
            OpenPopPolicy curPolicy = openPopPolicyList.get(i);
            if (curPolicy != null) {
                String startTime = curPolicy.getBeginTime();
                String endTime = curPolicy.getEndTime();
                long start = 0;
                long end = 0;
                try {
                    // A new formatter is made for each policy. Times are read as wall-clock times
                    // in the device's default time zone.
                    SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
                    Date startDate = simpleDateFormat.parse(startTime);
                    Date endDate = simpleDateFormat.parse(endTime);
                    start = startDate == null ? 0 : startDate.getTime();
                    end = endDate == null ? 0 : endDate.getTime();
                } catch (ParseException pe) {
                    Logger2.error(TAG, "data formate exception: " + pe.getMessage());
                }
                if (curTime >= start && curTime <= end) {
                    return curPolicy;
                }
            }
        }
        return null;
    }

    /**
     * 关闭打开的弹出对话框。
     */
    public static void dismissOpenPop() {
        // Acts only while a dialog is showing. It takes one off the stored count, never going
        // below 0, and then dismisses; for example, a count of 2 becomes 1.
        if (currentDialog != null && currentDialog.isShowing()) {
            Logger2.info(TAG, "dismissDialog() : Protocol dismiss this openPop!");
            int num = OpenPopSpManager.getInstance().getPopNum();
            Logger2.info(TAG, "dismissDialog() : before dismiss NUM = " + num);
            if (num > 0) {
                Logger2.info(TAG, "dismissDialog() : reset openPop num!");
                num--;
                OpenPopSpManager.getInstance().setPopNum(num);
                Logger2.info(TAG, "dismissDialog() : after dismiss NUM = " + num);
            }
            currentDialog.dismiss();
        }
    }

    /**
     * 该方法用于判断指定url对应的本地图片缓存是否存在。
     *
     * @param url 需要检查的url
     * @return 若本地缓存存在，返回true；否则返回false
     */
    public static boolean isLocalCacheExist(String url) {
        Logger2.debug(TAG, "Dir = " + ImageLoader.getCacheDir());

        // Cached files are matched by base name only, so the file extension does not matter.
        Set<String> nameSet = loadCachedNames(
                ImageLoader.getCacheDir());

        // The MD5 hex of the URL is the name looked up in the set.
        String name = urlToCacheName(url);
        Logger2.debug(TAG, "urlToName: " + name);
        return nameSet.contains(name);
    }

    /**
     * 下载图像，并显示
     *
     * @param adId     广告id
     * @param activity 当前activity
     * @param url      图片地址
     * @param behavior 扩展行为
     */
    private static void downloadImage(String adId, UIMainActivity activity,
            String url, OpenPopPolicyBehavior behavior) {
        // The callback carries the ad id, the page and the behavior so the dialog can be shown
        // once preload finishes.
        ImageLoader.preload(url,
                new OpenPopDownloadCallback(url, activity, adId, behavior));
    }

    /**
     * 从缓存目录加载已缓存文件名
     *
     * @param cacheDir 缓存目录
     * @return 文件名集合，不包括扩展名
     */
    private static Set<String> loadCachedNames(File cacheDir) {
        List<String> fileNames = FileUtils2.listFileNames(cacheDir);
        Set<String> noExtensionNames = new HashSet<>();
        for (String fileName : fileNames) {
            // Keeps the part before the first dot: "abc.0" becomes "abc", and a name with no dot
            // is kept whole.
            String[] strs = fileName.split("\\.");
            noExtensionNames.add(strs[0]);
        }
        return noExtensionNames;
    }

    /**
     * 判断是否当前有活动中的对话框
     *
     * @return true: 弹出广告对话框正在显示
     */
    public static boolean hasActiveDialog() {
        return currentDialog != null && currentDialog.isShowing();
    }

    /**
     * 记录已显示过的活动ID
     *
     * @param urlId 活动ID
     */
    public static void recordUrl(String urlId) {
        // Writes only when the stored id differs, so repeated shows of one activity do not rewrite
        // it.
        boolean needRecord = !StringUtils3.equalsNullSafe(
                OpenPopSpManager.getInstance().getActivityId(), urlId);
        if (needRecord) {
            OpenPopSpManager.getInstance().setActivityId(urlId);
        }
    }

    /**
     * 记录显示时间
     *
     * @param curTime 当前显示的时间戳
     */
    public static void recordShowTime(long curTime) {
        // The stored time marks the start of a 24-hour window. With 0 stored, it becomes curTime.
        // A call 25 hours after the stored time replaces it, while a call 10 hours after leaves it
        // unchanged, so later shows that day count against the same window.
        long lastShowTime = OpenPopSpManager.getInstance().getFirstPopTime();
        if (lastShowTime == 0) {
            OpenPopSpManager.getInstance().setFirstPopTime(curTime);
        } else {
            // 判断弹窗显示的间隔是否大于24小时，大于则替换当前弹出时间为最新时间，每天的第一次弹窗时间就是这条
            boolean isDurationThanOneDay = curTime - lastShowTime > MILLIS_PER_DAY;
            if (isDurationThanOneDay) {
                OpenPopSpManager.getInstance().setFirstPopTime(curTime);
            } else {
                Logger2.debug(TAG, "The time interval between the last dialog shown is less than 24 hours");
            }
        }
    }

    /**
     * 展示图像
     *
     * @param adId     广告id
     * @param activity 当前activity
     * @param behavior 扩展行为
     */
    private static void showDialog(String adId, UIMainActivity activity, OpenPopPolicyBehavior behavior) {
        // 如果talkback打开，则不显示
        if (AccessibilityUtils.isScreenReaderActive(activity)) {
            Logger2.info(TAG, "isInTalkBack, so don't show openpop");
            return;
        }

        // 有其他提示弹窗正在显示时,不弹窗
        if (activity.getSuppressPrompt()) {
            Logger2.info(TAG, "TakeCouponResultDialog is showing, so don't show openpop");
            return;
        }
        // Replaces the shared reference. The early returns above leave this reference and every
        // counter untouched.
        currentDialog = new PopAdDialog(activity);
        currentDialog.setAdId(adId);
        currentDialog.setImageUrl(behavior.getUrl());
        currentDialog.setBehaviour(behavior.getBehavior());
        // PopAdDialog passes this to BlockBehaviourUtils when the ad is tapped; it dismisses the
        // dialog returned by getDialog(), if there is one.
        currentDialog.setDismissCallback(new Action2() {
            @Override
            public void call() {
                if (getDialog() != null) {
                    getDialog().dismiss();
                }
            }
        });
        // 设置弹出广告弹框 消失时 callback，接收的是open pop dialog的dismiss 事件
        currentDialog.setOnDismissCallback(new Action2() {
            @Override
            public void call() {
                Logger2.info(TAG, "call() : ad dialog dimiss");
                // Clearing the reference makes hasActiveDialog return false from then on.
                setDialog(null);
            }
        });

        // 显示对话框并设置尺寸
        currentDialog.show2(activity);

        Dialog dialog = currentDialog.getDialog();
        if (dialog != null) {
            Window window = dialog.getWindow();
            if (window != null) {
                WindowManager.LayoutParams params = window.getAttributes();
                // After show2, the dialog window is stretched to fill the screen in both
                // directions.
                params.width = WindowManager.LayoutParams.MATCH_PARENT;
                params.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
            }
        }

        // Counters and records are updated only after the dialog is shown: the count goes up by
        // one, the activity id is stored and the window start is refreshed.
        currentDialog.reportAction(ACTION_POP_AD);
        incrementShowCount();
        recordUrl(adId);
        recordShowTime(System.currentTimeMillis());
    }

    /**
     * 处理策略 确保当前activity为{@link UIMainActivity}<br/>
     * 检查是否可以显示对话框；<br/>
     * 检查图片是否被缓存；<br/>
     * 图片被缓存则显示对话框；<br/>
     * 未被缓存则下载
     *
     * @param openPopPolicy 策略
     * @param curActivity   当前activity
     */
    public static void handlePolicy(OpenPopPolicy openPopPolicy, BaseActivity curActivity) {
        // Any other page ends the call without touching the policy cache.
        if (!(curActivity instanceof UIMainActivity)) {
            Logger2.error(TAG, "the activity is not UIMainActivity");
            return;
        }
        UIMainActivity activity = ClassCastUtils.cast(curActivity, UIMainActivity.class);
        String adId = openPopPolicy.getActivityId();
        // The English behavior is the default and is replaced by the Chinese one on a Chinese
        // locale. A missing behavior for the chosen locale stops here even if the other one
        // exists.
        OpenPopPolicyBehavior behavior = openPopPolicy.getEnUsBehavior();
        if (FrameworkUtils.isChinese()) {
            behavior = openPopPolicy.getZhCnBehavior();
        }
        if (behavior == null) {
            Logger2.error(TAG, "the policy hasn't popBehavior, don't show pop");
            return;
        }
        String url = behavior.getUrl();
        if (url == null) {
            Logger2.error(TAG, "the policy hasn't URL, don't show pop");
            return;
        }

        boolean canShowDialog = canShowDialog(openPopPolicy);
        Logger2.debug(TAG, "canShowDialog: " + canShowDialog);

        if (canShowDialog) {
            boolean isExistLocalCache = isLocalCacheExist(url);
            Logger2.debug(TAG, "isExistLocalCache: " + isExistLocalCache);
            if (isExistLocalCache) {
                showDialog(adId, activity, behavior);
            } else {
                // Marks the URL as not cached before downloading; OpenPopDownloadCallback marks it
                // as cached on success.
                OpenPopSpManager.getInstance().addCache(url, false);
                OpenPopSpManager.getInstance().removeAlreadyCache(url);
                downloadImage(adId, activity, url, behavior);
            }
        } else {
            // When the limit blocks display, the policy cache is invalidated and its pictures are
            // re-cached.
            OpenPopPolicyCache.getInstance().invalidate();
            OpenPopPolicyCache.getInstance().cachePictures();
        }
    }

    /**
     * Returns the cache file base name for a URL, which is the MD5 digest of its UTF-8 bytes as 32
     * lowercase hex characters. An empty or null URL returns an empty string without hashing.
     */
    public static String urlToCacheName(String url) {
        if (TextUtils.isEmpty(url)) {
            Logger2.error(TAG, "url is empty!");
            return "";
        }

        return ByteString.encodeUtf8(url).md5().hex();
    }

    static PopAdDialog getDialog() {
        return currentDialog;
    }

    static void setDialog(PopAdDialog dialog) {
        currentDialog = dialog;
    }

    /**
     * Package-level entry that OpenPopShowTask uses, so the private showDialog runs with all of
     * its checks.
     */
    static void showDialogDirect(String adId, UIMainActivity activity, OpenPopPolicyBehavior behavior) {
        showDialog(adId, activity, behavior);
    }
}
