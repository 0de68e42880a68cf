/*
 * Blocks activities that declare themselves unusable without VSim. At startup it scans the app's
 * own activity declarations once for the unSupportNoVSim meta-data flag and keeps the names of
 * flagged activities. A lifecycle callback then checks each newly created activity against that
 * list. On a match it shows a toast, finishes the activity and, where supported, releases the
 * instance.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Activity;
import android.app.Application;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.SafePackageManager;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 初始化时读取本App声明的不支持默认VSim开关的Activity列表，如果启动的Activity在列表中，则Kill本Activity
 *
 */
@StartConfigure(process = "com.huawei.hiskytone", checkUserUnLock = true, supportVSim = false)
public final class NoVSimInterceptStartUp implements AppInitializer {

    private static final String logTag = "NoVSimInterceptStartUp";

    /**
     * 返回默认VSim开关时不支持的Activity列表
     *
     * @param application App
     * @return 不支持默认VSim开关的Activity列表
     */
    private List<String> findUnsupportedActivities(Application application) {
        // Returns null when the package info or the activity array is unavailable, and otherwise a
        // list that may be empty; isActivityAllowed treats both null and empty as allowing every
        // activity.
        final SafePackageManager manager = SafePackageManager.create(application);
        final PackageInfo packageInfo = manager.getCurrentPackageInfo(
                PackageManager.GET_ACTIVITIES | PackageManager.GET_META_DATA);
        if (packageInfo == null) {
            return null;
        }
        final ActivityInfo[] activities = packageInfo.activities;
        if (CollectionUtils.isEmptyArray(activities)) {
            Logger2.warn(logTag, "activities null");
            return null;
        }
        final List<String> list = new ArrayList<>();
        for (ActivityInfo info : activities) {
            // Only an explicit true flag adds the activity; a missing key counts as false.
            if (new BundleRequest(info.metaData).getBoolean("unSupportNoVSim", false)) {
                list.add(info.name);
            }
        }
        return list;
    }

    /**
     * 检测Activity是否在不支持默认开关列表中，返回值为true时则表示通过了验证
     *
     * @param activity              当前activity
     * @param blackList Activity黑名单
     * @return 如果返回true，则表示本activity允许在默认VSim开关下使用
     */
    private boolean isActivityAllowed(Activity activity, List<String> blackList) {
        // 黑名单如果为空，则可通过检测
        if (CollectionUtils.isCollectionEmpty(blackList)) {
            Logger2.warn(logTag, "black list is null,return true");
            return true;
        }

        // activity为空，则不可通过检测
        if (activity == null) {
            Logger2.warn(logTag, "Start Activity is null");
            return false;
        }

        // Matched exactly against the runtime class name, so a subclass of a listed activity is
        // not caught unless it declares the flag itself.
        final String startActivity = activity.getClass().getName();

        // 当前activity在黑名单中，则不可通过检测
        if (blackList.contains(startActivity)) {
            Logger2.warn(logTag, String.format(Locale.ENGLISH,
                    "Activity(%s) is No Support VSim, then finish ", startActivity));
            return false;
        }

        // 返回true
        return true;
    }

    @Override
    public void initialize2(@NonNull Application application) {
        // Computed once here and captured by the callback; the list is not refreshed afterwards.
        final List<String> unsupportedActivities = findUnsupportedActivities(application);
        ActivityLifecycleDispatcher.getInstance().registerCallback(
                new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
                    @Override
                    public void onActivityCreated2(Activity activity, Bundle savedInstanceState) {
                        super.onActivityCreated2(activity, savedInstanceState);
                        // Runs for every activity created in the process after registration; a
                        // blocked activity is finished right away during its creation, after the
                        // toast is shown.
                        if (!isActivityAllowed(activity, unsupportedActivities)) {
                            ToastUtils.showShortResToast(R.string.no_vsim_unsupport_tip);
                            activity.finish();
                            // releaseInstance exists from API 21, hence the version check; on
                            // older versions only finish is called.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                activity.releaseInstance();
                            }
                        }
                    }
                }
        );
    }
}
