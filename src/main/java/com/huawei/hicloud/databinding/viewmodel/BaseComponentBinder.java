/*
 * Connects a ViewModelEx to the page that owns it. Its lifecycle observer always joins the owner's
 * lifecycle. It also receives destroy-view and visibility events when the owner is a BaseFragment.
 * Its dialog store is tied to the owner only when an Activity can be found.
 */
package com.huawei.hicloud.databinding.viewmodel;

import android.app.Activity;

import androidx.lifecycle.LifecycleOwner;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.databinding.warn.WarningPrinter;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * ComponentDataBinding. Function: binding viewModel with the lifecycle of its owner, fragment events and dialogs.
 *
 */
class BaseComponentBinder extends Binder {
    private static final String TAG = "BaseComponentBinder";

    /**
     * The observer is registered for every owner, but the fragment listeners below are added only
     * when the owner casts to BaseFragment, so an Activity owner gets lifecycle events but never
     * dispatchFragmentDestroyView or dispatchFragmentUserVisible.
     */
    private void tryBindBaseFragment(ViewModelEx viewModel, LifecycleOwner thisOwner) {
        // bind viewModel with LifecycleOwner
        thisOwner.getLifecycle().addObserver(viewModel.lifecycleObserver);

        BaseFragment fragment = ClassCastUtils.cast(thisOwner, BaseFragment.class);
        if (fragment != null) {
            fragment.addOnDestroyViewListener(viewModel.lifecycleObserver::dispatchFragmentDestroyView);

            // update status when fragment visibility changes
            fragment.addUserVisibleHintListener(isVisibleToUser ->
                viewModel.lifecycleObserver.dispatchFragmentUserVisible(SafeUnbox.unbox(isVisibleToUser, false)));
        }
    }

    /**
     * The show action's lambda captures this activity, so each dialog pushed through the store is
     * shown on the activity found at binding time; DialogModelStore drops that action again on
     * ON_DESTROY.
     */
    private void tryBindDialogModelStore(ViewModelEx viewModel, LifecycleOwner thisOwner, Activity activity) {
        Logger2.debug(TAG, "tryBindDialogModelStore()  isChangingConfigurations: "
            + activity.isChangingConfigurations());

        // bind ViewModel with LifecycleOwner
        thisOwner.getLifecycle().addObserver(viewModel.dialogModelStore);

        // set observer to show dialogs with the current activity
        viewModel.dialogModelStore.getShowAction().setAction(dialog -> {
            Logger2.debug(TAG, "onChanged() dialog:" + dialog);
            dialog.show2(activity);
        });
    }

    @Override
    void binding(final ViewModelEx viewModel, LifecycleOwner thisOwner) {
        // A null model returns early, so neither observer is registered for this owner.
        if (viewModel == null) {
            WarningPrinter.warnOrException(TAG,
                "binding: ViewModel is null, please check ViewModel Constructor");
            return;
        }

        Activity activity = getActivity(thisOwner);

        tryBindBaseFragment(viewModel, thisOwner);

        if (activity != null) {
            tryBindDialogModelStore(viewModel, thisOwner, activity);
        }
    }
}
