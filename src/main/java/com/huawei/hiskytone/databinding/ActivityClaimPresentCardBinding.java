/*
 * Declares the binding for the present-card claim screen: a content container and progress bar
 * plus two included bindings, an error hint and a title bar, are fixed public fields, and three
 * bindable variables, the claim view model, an event handler and a title string, are set through
 * abstract setters a subclass implements.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.ClaimViewModel;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public abstract class ActivityClaimPresentCardBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ClaimErrorHintBinding errorHintBinding;
    @NonNull
    public final EmuiProgressBar progressBar;
    @NonNull
    public final UiTitleAppbarBinding titleAppbarBinding;

    @Bindable
    protected ClaimViewModel mClaimViewModel;

    @Bindable
    protected BaseEventHandler mEventHandler;

    @Bindable
    protected String mTitle;

    /**
     * Each included binding is registered as contained directly after it is stored, so its rebind
     * requests pass through this binding.
     */
    protected ActivityClaimPresentCardBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout,
            ClaimErrorHintBinding claimErrorHintBinding, EmuiProgressBar emuiProgressBar,
            UiTitleAppbarBinding uiTitleAppbarBinding) {
        super(bindingComponent, view, localFieldCount);
        this.contentLayout = linearLayout;
        this.errorHintBinding = claimErrorHintBinding;
        setContainedBinding(this.errorHintBinding);
        this.progressBar = emuiProgressBar;
        this.titleAppbarBinding = uiTitleAppbarBinding;
        setContainedBinding(this.titleAppbarBinding);
    }

    public abstract void setClaimViewModel(@Nullable ClaimViewModel viewModel);

    public abstract void setEventHandler(@Nullable BaseEventHandler baseEventHandler);

    public abstract void setTitle(@Nullable String str);
}
