/*
 * Lets data-binding layouts set waitingAnimationEnabled on an EmuiProgressIndicator, forwarding
 * the bound boolean to setWaitingAnimationEnabled.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.BindingAdapter;

import com.huawei.skytone.widget.emui.EmuiProgressIndicator;

/**
 * 数据绑定适配器
 *
 */
public class ProgressBindingAdapters {
    /**
     * emui 的进度动画
     *
     * @param progressIndicator 圆形进度条
     * @param enabled           是否开启动画
     */
    @BindingAdapter({"waitingAnimationEnabled"})
    public static void bindWaitingAnimation(EmuiProgressIndicator progressIndicator, boolean enabled) {
        progressIndicator.setWaitingAnimationEnabled(enabled);
    }
}
