/*
 * Base view model that gives subclasses a back click calling launcher().back() and a ring-screen
 * padding LiveData.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.framework.utils.RingScreenUtils;

/**
 * ViewModel Base
 */
public class BaseViewModelEx extends ViewModelEx {
    private final ClickActionWrapper<Void> backClick = new ClickActionWrapper<>(new ClickAction<Void>() {
        @Override
        public void action(Void v) {
            launcher().back();
        }
    });

    /**
     * 如果是环幕屏，记录填充值，供 Padding 使用。
     */
    public final MutableLiveData<Integer> ringScreenOffset = new MutableLiveData<>();

    /**
     * Package-private, so only subclasses in this package can extend it; ringScreenOffset holds no
     * value on screens that are not ring screens.
     */
    BaseViewModelEx() {
        if (RingScreenUtils.getInstance().isRingScreen2()) {
            ringScreenOffset.setValue(RingScreenUtils.getInstance().getPadding2());
        }
    }

    public ClickActionWrapper<Void> getBackClick() {
        return backClick;
    }
}
