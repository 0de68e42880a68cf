/*
 * A ViewModel that logs its identity hash under getTag() when built and again in onCleared, so log
 * lines pair each instance's creation with its clearing; init accepts a class and an owner but
 * does nothing.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * ViewModel that logs its creation and clearing
 *
 */
class PreBinder extends ViewModel {
    private static final String TAG = "PreBinder";

    PreBinder() {
        extracted();
    }

    public void init(Class<? extends ViewModel> viewModelClass, ViewModelStoreOwner owner) {
    }

    private void extracted() {
        Logger2.debug(getTag(), "onCreate: " + System.identityHashCode(this));
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        Logger2.debug(getTag(), "onCleared: " + System.identityHashCode(this));
    }

    protected String getTag() {
        return TAG;
    }
}
