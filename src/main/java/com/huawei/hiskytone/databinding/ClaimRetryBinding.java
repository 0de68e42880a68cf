/*
 * Declares the view references and bindable state of a claim retry layout: a retry button and a
 * hint text, plus a view model and a retry visibility. The subclass supplies the two view fields
 * through the constructor and implements both abstract setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ClaimViewModel;

public abstract class ClaimRetryBinding extends ViewDataBinding {
    @Bindable
    protected ClaimViewModel mViewModel;
    @Bindable
    protected int mRetryVisibility;
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiButton retryButton;
    @NonNull
    public final android.widget.TextView hintText;

    protected ClaimRetryBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.huawei.skytone.widget.emui.EmuiButton retryButton
        , android.widget.TextView hintText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.hintText = hintText;
    }
    public abstract void setViewModel(@Nullable ClaimViewModel ViewModel);
    public abstract void setRetryVisibility(int RetryVisibility);
}
