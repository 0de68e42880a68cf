/*
 * Gives a view model the Launcher and PermissionGranter of the Activity behind its
 * ViewModelStoreOwner. PreBinderFactory keeps one instance per owner in that owner's
 * ViewModelStore and calls init on each lookup. init resolves the Activity and wraps it in a
 * BinderImpl. The static accessors reach that BinderImpl through the factory and build the object
 * on demand. With no Activity or binding they fall back to the null objects, and they throw unless
 * the view model's lifecycle observer reports it destroyed.
 */
package com.huawei.hicloud.databinding.viewmodel;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.exception.IllegalGetViewModelException;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hms.network.networkkit.api.ResultSupplier;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Optional;

/**
 * 该Binder在ViewModel创建前执行初始化为了获取Activity->Launcher/PermissionGranter
 */
class PreBinderActivityRelateParts extends PreBinder {
    private static final String TAG = "PreBinderActivityRelateParts";
    private BinderImpl binderImpl;

    /**
     * Takes the owner as an Activity if it is one. Otherwise it tries the owner as a Fragment and
     * uses the Fragment's host Activity, which Android reports as null for a detached Fragment. An
     * owner of neither kind gives null.
     */
    private static Activity getActivity(ViewModelStoreOwner viewModelStoreOwner) {
        Activity activity = ClassCastUtils.cast(viewModelStoreOwner, Activity.class);
        if (activity != null) {
            return activity;
        }
        Fragment fragment = ClassCastUtils.cast(viewModelStoreOwner, Fragment.class);
        return fragment == null ? null : ClassCastUtils.cast(fragment.getActivity(), Activity.class);
    }

    @NonNull
    static PermissionGranter getPermissionGranter(ViewModelEx viewModel) {
        // Each Optional step turns a null into the fallback. No owner for this view model, a
        // cleared binder (binderImpl null) and a null Activity inside BinderImpl all end as
        // NULL_GRANTER, because Optional.map treats a null result as empty.
        PermissionGranter permissionGranter = Optional.ofNullable(PreBinderFactory.getPreBindRelateActivity(viewModel))
            .map(binder -> binder.binderImpl).map(BinderImpl::permissionGranterOf)
            .orElse(PermissionGranter.NULL_GRANTER);

        // 判断ViewModel在获取PermissionGranter时已经延迟绑定到Activity/Fragment
        if (permissionGranter == PermissionGranter.NULL_GRANTER && !viewModel.lifecycleObserver.isDestroy()) {
            // A live view model with no granter fails here, and the message names
            // ViewModelProviderEx.of as the way to obtain it. A destroyed one gets NULL_GRANTER
            // back instead.
            throw new IllegalGetViewModelException(
                "Get PermissionGranter fail, Must use \"ViewModelProviderEx.of(Activity)\" or  \"ViewModelProviderEx.of(Fragment)\"");
        }
        return permissionGranter;
    }

    static Launcher launcher(ViewModelEx viewModel) {
        Launcher launcher = Optional.ofNullable(PreBinderFactory.getPreBindRelateActivity(viewModel))
            .map(binder -> binder.binderImpl).map(BinderImpl::launcherOf).orElse(Launcher.NULL_LAUNCHER);
        // Uses the same fallback chain as getPermissionGranter. A destroyed view model only logs a
        // warning and gets NULL_LAUNCHER.
        if (launcher == Launcher.NULL_LAUNCHER) {
            // 判断ViewModel在获取Launcher时已经延迟绑定到Activity/Fragment
            if (!viewModel.lifecycleObserver.isDestroy()) {
                throw new IllegalGetViewModelException(
                    "Get Launcher fail, Must use \"ViewModelProviderEx.of(Activity)\" or  \"ViewModelProviderEx.of(Fragment)\"");
            } else {
                Logger2.warn(TAG, "get launcher fail: viewModel is destroyed");
            }
        }
        return launcher;
    }

    @Override
    public void init(Class<? extends ViewModel> viewModelClz, ViewModelStoreOwner viewModelStoreOwner) {
        Activity activity = getActivity(viewModelStoreOwner);
        Logger2.debug(TAG, "init: activity=" + activity + ",viewModelClz:" + viewModelClz);
        // Replaced on every factory lookup, so the captured Activity follows the owner passed in
        // the latest call.
        binderImpl = new BinderImpl(activity);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Dropping the binder releases the Activity its lambdas captured. Lookups on this instance
        // then resolve to the null objects until init runs again.
        binderImpl = null;
    }

    @Override
    protected String getTag() {
        return TAG;
    }

    /**
     * Holds suppliers rather than built objects, so Launcher.of and PermissionGranter.of run on
     * every access. Both suppliers return null when the Activity is null.
     */
    private static class BinderImpl {
        private final ResultSupplier<Launcher> launcherGetterAction;
        private final ResultSupplier<PermissionGranter> permissionGranterGetterAction;

        private PermissionGranter getPermissionGranter() {
            return permissionGranterGetterAction.apply();
        }

        private Launcher launcher() {
            return launcherGetterAction == null ? Launcher.NULL_LAUNCHER : launcherGetterAction.apply();
        }

        private BinderImpl(Activity activity) {
            launcherGetterAction = () -> activity == null ? null : Launcher.of(activity);
            permissionGranterGetterAction = () -> activity == null ? null : PermissionGranter.of(activity);
        }

        static PermissionGranter permissionGranterOf(BinderImpl binder) {
            return binder.getPermissionGranter();
        }

        static Launcher launcherOf(BinderImpl binder) {
            return binder.launcher();
        }

    }
}
