/*
 * Binding gives the view model a LauncherSupplier built from the owner's activity, and the static
 * helper turns an activity into a Launcher, falling back to one shared launcher when the activity
 * is null.
 */
package com.huawei.hicloud.databinding.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.ui.launcher.Launcher;

import app.bridge.LauncherSupplier;

public class LauncherBinder extends Binder {

    /**
     * Built once at class load and returned for every null activity.
     */
    static final Launcher NULL_LAUNCHER = Launcher.of(null);

    LauncherBinder() {
    }

    @Override
    void binding(ViewModelEx viewModel, LifecycleOwner owner) {
        Activity activity = getActivity(owner);
        viewModel.launcherGetterAction = new LauncherSupplier(activity);
    }

    private static Launcher toLauncher(Activity activity) {
        return activity == null ? NULL_LAUNCHER : Launcher.of(activity);
    }

    public static Launcher getLauncher(Activity activity) {
        return toLauncher(activity);
    }
}
