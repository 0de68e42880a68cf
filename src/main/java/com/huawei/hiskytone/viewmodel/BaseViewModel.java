package com.huawei.hiskytone.viewmodel;

import androidx.databinding.BaseObservable;

import com.huawei.skytone.framework.utils.RingScreenUtils;

/**
 * ViewModel Base
 */
public class BaseViewModel extends BaseObservable {
    /**
     * Stays 0 unless the device has a ring screen.
     */
    private int ringOffset = 0;

    public BaseViewModel() {
        // 如果是环幕屏，记录填充值，供 Padding 使用。
        if (RingScreenUtils.getInstance().isRingScreen2()) {
            ringOffset = RingScreenUtils.getInstance().getPadding2();
        }
    }

    /**
     * 获取环幕屏填充值
     * @return 填充值
     */
    public int getRingOffset() {
        return ringOffset;
    }
}
