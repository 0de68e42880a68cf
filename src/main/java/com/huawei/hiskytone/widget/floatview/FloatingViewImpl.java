/*
 * Shows one shared floating "quick return" button on top of app screens, and starts the configured
 * target when it is tapped. The button appears only when the cached service parameters hold a
 * channel whose id equals the current entrance action and which has a name and URL.
 * dealFloatViewStatus registers resume and pause listeners on a BaseActivity, which call
 * attachView and detachView. attachView checks the conditions again each time, creates the view
 * lazily and moves it into that activity's window root, labelled with the channel name. The
 * singleton holds the view across activities and drops it when UIMainActivity is destroyed for
 * good, so the next attach builds a new one.
 */
package com.huawei.hiskytone.widget.floatview;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.core.view.ViewCompat;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.QuickReturnInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.EntranceService;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.net.URISyntaxException;
import java.util.List;

/**
 * 悬浮部件.
 *
 */
public class FloatingViewImpl {
    private static final String LOG_TAG = "FloatingViewImpl";

    /**
     * Volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile FloatingViewImpl instance;
    /**
     * Shared by every activity that attaches it; built from the first container's context and set
     * back to null by clearFloatView.
     */
    private FloatingMagnetView floatingMagnetView;

    private FloatingViewImpl() {
        // Runs once, from getInstance, so the lifecycle callback is registered once for the
        // singleton.
        ActivityLifecycleDispatcher.getInstance()
                .registerCallback(new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
                    @Override
                    public void onActivityDestroyed2(Activity activity) {
                        super.onActivityDestroyed2(activity);
                        if (activity instanceof UIMainActivity) {
                            // A destroy caused by a configuration change, such as rotation, keeps
                            // the view so it can be moved into the recreated activity; only a real
                            // destroy of UIMainActivity clears it.
                            boolean isChangingConfigurations = activity.isChangingConfigurations();
                            boolean isDestroy = !isChangingConfigurations;
                            Logger2.debug(LOG_TAG, "onActivityDestroyed: Destroy = "
                                    + isDestroy);
                            if (isDestroy) {
                                // Only the reference is dropped, so the next attachView creates a
                                // fresh view bound to a live context.
                                clearFloatView();
                            }
                        }
                    }
                });
    }

    /**
     * 添加悬浮窗.
     *
     * @param activity baseActivity
     */
    private void attachView(BaseActivity activity) {
        Logger2.debug(LOG_TAG, "attachView");
        // Checked on every resume because the entrance action or the cached channel list may have
        // changed since the last attach.
        if (!isShowFloatView(activity)) {
            Logger2.warn(LOG_TAG, "attachView, not show float view!");
            return;
        }

        ViewGroup container = getRootView(activity);
        if (container == null) {
            Logger2.warn(LOG_TAG, "attachView, container is null!");
            return;
        }

        if (floatingMagnetView == null) {
            Logger2.warn(LOG_TAG, "attachView, view is null, create");
            // Uses the container's context, which is also the context the click listener will
            // later use to start the target.
            createFloatView(container.getContext());
        }

        // A view can have only one parent, and ViewGroup.addView throws if the child already has
        // one, so re-adding to the same root is skipped.
        if (floatingMagnetView.getParent() == container) {
            Logger2.warn(LOG_TAG, "attachView, already add");
            return;
        }

        // The view can still sit in another activity's root, for example when that activity's
        // detach found it not attached to a window, so it is removed there first.
        if (floatingMagnetView.getParent() != null) {
            Logger2.warn(LOG_TAG, "attachView, view parent is not null!");
            ((ViewGroup)floatingMagnetView.getParent()).removeView(this.floatingMagnetView);
        }

        Logger2.warn(LOG_TAG, "attachView, add view");
        // The label is refreshed on every attach, so a changed channel name shows up on the next
        // resume.
        setFloatText(getChannelName());
        container.addView(this.floatingMagnetView);
    }

    /**
     * 清除悬浮窗.
     */
    private void clearFloatView() {
        Logger2.debug(LOG_TAG, "clearFloatView");
        if (floatingMagnetView != null) {
            Logger2.warn(LOG_TAG, "clearFloatView, set floatingMagnetView null!");
            floatingMagnetView = null;
        }
    }

    /**
     * 创建浮窗View.
     *
     * @param context activity
     */
    private void createFloatView(Context context) {
        Logger2.debug(LOG_TAG, "createFloatView");
        // The lock and the null check inside it make sure only one view is built, because
        // attachView tests for null outside any lock.
        synchronized (this) {
            if (floatingMagnetView != null) {
                return;
            }

            floatingMagnetView = new FloatingMagnetView(context);
            FrameLayout.LayoutParams param = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // Bottom margin is one fifth of ScreenUtils.getScreenHeight(true); for 2000 that gives 400.
            int marginBottom = ScreenUtils.getScreenHeight(true) / 5;
            // Anchors the view to the bottom-start corner; setMargins zeroes the left margin,
            // keeps the existing top and right margins and sets the bottom margin computed above.
            param.gravity = Gravity.BOTTOM | Gravity.START;
            param.setMargins(0, param.topMargin, param.rightMargin, marginBottom);
            this.floatingMagnetView.setLayoutParams(param);
            // The listener holds the creation context for the whole life of the view.
            this.floatingMagnetView.setViewOnclickListener(createClickListener(context));
        }
    }

    /**
     * 移除悬浮窗.
     *
     * @param activity baseActivity
     */
    private void detachView(BaseActivity activity) {
        Logger2.debug(LOG_TAG, "detachView");
        // If the conditions no longer hold, the view is left where it is and only the next attach
        // or clear changes it.
        if (!isShowFloatView(activity)) {
            Logger2.warn(LOG_TAG, "detachView, not show float view!");
            return;
        }

        ViewGroup container = getRootView(activity);
        // All three conditions must hold; a view not yet attached to a window is not removed.
        if ((this.floatingMagnetView != null) && (container != null)
                && ViewCompat.isAttachedToWindow(this.floatingMagnetView)) {
            Logger2.info(LOG_TAG, "detachView, remove view");
            container.removeView(this.floatingMagnetView);
        }
    }

    /**
     * 判断快捷回归服务配置信息是否合法.
     *
     * @return 配置是否有效
     */
    private boolean checkFlowViewCondition() {
        Logger2.debug(LOG_TAG, "flowViewConditionJudge");
        // Valid only when an entry matching the entrance action exists and its id, name and URL
        // are all non-empty; any empty field makes this false.
        QuickReturnInfo info = getQuickReturnInfo();
        if (info == null) {
            Logger2.warn(LOG_TAG, "flowViewConditionJudge, info is null!");
            return false;
        }

        if (StringUtils3.isEmpty(info.getChannelId())) {
            Logger2.warn(LOG_TAG, "flowViewConditionJudge, channelId is null!");
            return false;
        }

        if (StringUtils3.isEmpty(info.getChannelName())) {
            Logger2.warn(LOG_TAG, "flowViewConditionJudge, channelName is null!");
            return false;
        }

        if (StringUtils3.isEmpty(info.getUrl())) {
            Logger2.warn(LOG_TAG, "flowViewConditionJudge, url is null!");
            return false;
        }

        return true;
    }

    /**
     * 获取服务配置的ID.
     *
     * @return 服务ID
     */
    private String getChannelId() {
        // Each getter repeats the full lookup and returns null when no channel matches.
        QuickReturnInfo info = getQuickReturnInfo();
        if (info == null) {
            return null;
        }
        return info.getChannelId();
    }

    /**
     * 获取服务配置的名称.
     *
     * @return 服务名称
     */
    private String getChannelName() {
        QuickReturnInfo info = getQuickReturnInfo();
        if (info == null) {
            return null;
        }
        return info.getChannelName();
    }

    /**
     * 获取服务配置的URL.
     *
     * @return 服务URL
     */
    private String getUrl() {
        QuickReturnInfo info = getQuickReturnInfo();
        if (info == null) {
            return null;
        }
        return info.getUrl();
    }

    public static FloatingViewImpl getInstance() {
        // Double-checked locking: the lock is taken only while the instance is still null.
        if (instance == null) {
            synchronized (FloatingViewImpl.class) {
                if (instance == null) {
                    instance = new FloatingViewImpl();
                }
            }
        }
        return instance;
    }

    /**
     * 获取快捷回归服务配置信息.
     *
     * @return 服务配置
     */
    private QuickReturnInfo getQuickReturnInfo() {
        Logger2.debug(LOG_TAG, "getQuickReturnInfo");
        // Reads the locally cached parameters each time, so the result follows the cache as it
        // changes.
        final ServiceParams serviceParams = ServiceParamsCache.getInstance().getLocalParams();
        if (serviceParams == null) {
            Logger2.warn(LOG_TAG, "getQuickReturnInfo, serviceParams is null!");
            return null;
        }

        final List<QuickReturnInfo> channelList = serviceParams.getQuickReturnChannels();
        if (CollectionUtils.isCollectionEmpty(channelList)) {
            Logger2.warn(LOG_TAG, "getQuickReturnInfo, channelList is null!");
            return null;
        }
        // The entrance action is the key. Example: with action "abc" and entries whose ids are "",
        // "xyz" and "abc", the empty id is skipped, "xyz" does not match and the "abc" entry is
        // returned. When ids repeat, the first match wins.
        String externalChannel = EntranceService.get().getAction();
        if (StringUtils3.isEmpty(externalChannel)) {
            Logger2.warn(LOG_TAG, "getQuickReturnInfo, externalChannel is null!");
            return null;
        }

        for (QuickReturnInfo info : channelList) {
            final String channelId = info.getChannelId();
            if (StringUtils3.isEmpty(channelId)) {
                continue;
            }
            if (channelId.equals(externalChannel)) {
                return info;
            }
        }

        Logger2.warn(LOG_TAG, "getQuickReturnInfo, no match channel!");
        return null;
    }

    /**
     * 获取当前Window的RootView.
     *
     * @return 根布局RootView
     */
    private ViewGroup getRootView(Activity activity) {
        Logger2.debug(LOG_TAG, "getRootView");
        if (activity == null) {
            Logger2.warn(LOG_TAG, "getRootView, activity is null");
            return null;
        }
        // Uses the root of the window's decor view as the container, so the button sits above the
        // activity's own layout.
        ViewGroup rootView = ClassCastUtils.cast(activity.getWindow()
                .getDecorView().getRootView(), ViewGroup.class);

        if (rootView == null) {
            Logger2.warn(LOG_TAG, "getRootView, layout is null!");
            return null;
        }
        return rootView;
    }

    private View.OnClickListener createClickListener(Context context) {
        // The lambda keeps the context so onClick can start the intent from it.
        return view -> onClick(context, view);
    }

    /**
     * 判断activity是否位于前台.
     *
     * @param activity activity
     * @param name className
     */
    private boolean isForeground(Activity activity, String name) {
        Logger2.debug(LOG_TAG, "isForeground");
        if ((activity == null) || StringUtils3.isEmpty(name)) {
            Logger2.warn(LOG_TAG, "isForeground, context is null!");
            return false;
        }

        ActivityManager am = (ActivityManager)activity.getSystemService(Context.ACTIVITY_SERVICE);
        if (am == null) {
            Logger2.warn(LOG_TAG, "isForeground, am is null!");
            return false;
        }
        // 只取处于焦点的最上面的那一个activity
        List<ActivityManager.RunningTaskInfo> list = am.getRunningTasks(1);
        if (CollectionUtils.isCollectionEmpty(list)) {
            Logger2.warn(LOG_TAG, "isForeground, list is null!");
            return false;
        }

        // Only the top activity of the first running task is compared, by fully qualified class
        // name.
        ComponentName cpn = list.get(0).topActivity;
        if (cpn == null) {
            Logger2.warn(LOG_TAG, "isForeground, cpn is null!");
            return false;
        }

        String className = cpn.getClassName();
        return name.equals(className);
    }

    /**
     * 判断当前条件下是否显示浮窗.
     *
     * @return 是否显示
     */
    private boolean isShowFloatView(BaseActivity activity) {
        Logger2.debug(LOG_TAG, "isShowFloatView");
        // Only UIMainActivity must also be the top activity; other BaseActivity subclasses skip
        // this check.
        if ((activity instanceof UIMainActivity)
                && !isForeground(activity, UIMainActivity.class.getName())) {
            Logger2.warn(LOG_TAG, "isShowFloatView, UIMainActivity not in foreground");
            return false;
        }

        if (!checkFlowViewCondition()) {
            Logger2.warn(LOG_TAG, "isShowFloatView, flow view condition not match!");
            return false;
        }

        // The entrance action is read again and compared with the matched channel id through a
        // null-safe equality check.
        String externalChannel = EntranceService.get().getAction();
        if (StringUtils3.isEmpty(externalChannel)) {
            Logger2.warn(LOG_TAG, "isShowFloatView, externalChannel is null!");
            return false;
        }

        return StringUtils3.equalsNullSafe(getChannelId(), externalChannel);
    }

    /**
     * onResume时处理浮窗效果.
     *
     * @param activity 调用者activity
     */
    private void attachFloatView(BaseActivity activity) {
        Logger2.debug(LOG_TAG, "dealFloatViewStatus, deal attach float view");
        attachView(activity);
    }

    /**
     * onPause时处理浮窗效果.
     *
     * @param activity 调用者activity
     */
    private void detachFloatView(BaseActivity activity) {
        Logger2.debug(LOG_TAG, "dealFloatViewStatus, deal detach float view");
        detachView(activity);
    }

    private void onClick(Context context, View v) {
        // The URL is looked up at tap time, so it reflects the current cache and entrance action,
        // not the values seen at attach.
        String url = getUrl();
        if (StringUtils3.isEmpty(url)) {
            Logger2.info(LOG_TAG, "onClick, url is null!");
            return;
        }
        try {
            // Parses the URL as an intent URI with no flags, then sets FLAG_ACTIVITY_NEW_TASK so
            // the target starts in its own task.
            Intent intent = Intent.parseUri(url, 0);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // Clears any selector taken from the URI, so the intent is resolved by its own action,
            // data and component.
            intent.setSelector(null);
            context.startActivity(intent);
        } catch (URISyntaxException | ActivityNotFoundException e) {
            Logger2.warn(LOG_TAG, "onClick, exception!");
            ToastUtils.showShortTextToast(ResourceUtils.getString(
                    com.huawei.hiskytone.ui.R.string.quick_return_exception, getChannelName()));
        }
    }

    /**
     * 设置文字.
     *
     * @param text 文字描述
     */
    private void setFloatText(String text) {
        // Looks up float_tv inside the shared view, so floatingMagnetView must already exist,
        // which attachView ensures before calling this.
        TextView tv = ViewUtils2.findViewOfType(floatingMagnetView, com.huawei.hiskytone.ui.R.id.float_tv,
                TextView.class);
        tv.setText(text);
    }

    /**
     * 处理当前浮窗状态.
     *
     * @param activity 调用该方法的activity
     */
    public void dealFloatViewStatus(BaseActivity activity) {
        // In the Southeast Asia context nothing is registered, so the button never appears for
        // this activity.
        if(VSimContext.getInstance().isSoutheastAsia()){
            return;
        }
        // When AccessibilityUtils.isScreenReaderActive reports barrier-free mode, no listeners are added and the view is never shown
        // for this activity.
        if (AccessibilityUtils.isScreenReaderActive(activity)) {
            Logger2.warn(LOG_TAG, "dealFloatViewStatus, barrier free mode");
            return;
        }

        // Attaches on resume and detaches on pause, so the single shared view follows whichever
        // registered activity is in front.
        activity.addResumeListener(() -> attachFloatView(activity));
        activity.addPauseListener(() -> detachFloatView(activity));
    }
}
