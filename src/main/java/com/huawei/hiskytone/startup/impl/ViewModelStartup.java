/*
 * Registers an activity lifecycle callback that, on each activity creation, obtains
 * PaymentViewModel through ViewModelProviderEx for activities that are BaseActivity instances, so
 * the view model exists from creation onward.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hiskytone.ui.account.view.AccountWindowActivity;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.PaymentViewModel;
import com.huawei.skytone.framework.ui.ActivityLifecycleDispatcher;
import com.huawei.skytone.framework.ui.BaseActivity;

/**
 * ViewModelStartUp
 *
 */
@StartConfigure(process = "com.huawei.hiskytone")
public final class ViewModelStartup implements AppInitializer {
    /**
     * Runs only in the process named by the annotation, and because checkUserUnLock keeps its
     * default, only once the user has unlocked the device.
     */
    @Override
    public void initialize2(@NonNull Application application) {
        ActivityLifecycleDispatcher.getInstance().registerCallback(new ActivityLifecycleDispatcher.ActivityLifecycleAdapter() {
            @Override
            public void onActivityCreated2(Activity activity, Bundle savedInstanceState) {
                super.onActivityCreated2(activity, savedInstanceState);
                // AccountWindowActivity is skipped only on a fresh creation; when it is recreated
                // with saved state, the view model is fetched as for other activities.
                if (AccountWindowActivity.class.equals(activity.getClass()) && savedInstanceState == null) {
                    return;
                }
                BaseActivity baseActivity = BundleParser.cast(activity, BaseActivity.class);
                if (baseActivity == null) {
                    return;
                }
                ViewModelProviderEx.of(baseActivity).get(PaymentViewModel.class);
            }
        });
    }
}
