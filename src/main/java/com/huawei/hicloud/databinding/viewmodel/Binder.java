package com.huawei.hicloud.databinding.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import com.huawei.hicloud.base.utils.ClassCastUtils;


/**
 * Binder base class to provide binding action with LifecycleOwner
 *
 */
abstract class Binder {
    /***
     * query Activity
     *
     * @param thisOwner LifecycleOwner, an Activity or a Fragment
     * @return Parent Activity
     */
    Activity getActivity(LifecycleOwner thisOwner) {
        // An Activity owner is returned directly; otherwise a Fragment owner's host activity is
        // used.
        Activity activity = ClassCastUtils.cast(thisOwner, Activity.class);
        if (activity != null) {
            return activity;
        }
        Fragment fragment = ClassCastUtils.cast(thisOwner, Fragment.class);
        // Returns null when the owner is neither an Activity nor a Fragment, or the fragment is
        // not attached.
        return fragment == null ? null : ClassCastUtils.cast(fragment.getActivity(), Activity.class);
    }

    /**
     * Binding action with LifecycleOwner
     *
     * @param viewModel should binding viewModel
     * @param thisOwner LifecycleOwner which viewModel bind with
     */
    abstract void binding(@NonNull ViewModelEx viewModel, LifecycleOwner thisOwner);
}
