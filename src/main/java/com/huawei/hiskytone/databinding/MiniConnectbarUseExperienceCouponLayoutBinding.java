/*
 * Declares what the experience coupon connect bar binding exposes. It holds a button and two text
 * views fixed at construction, plus bindable visibility, view model and click handler inputs that
 * a subclass stores and applies to those views.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class MiniConnectbarUseExperienceCouponLayoutBinding extends ViewDataBinding {

    /**
     * Written by the setters below and read by the subclass when its bindings run.
     */
    @Bindable
    protected int visibility;
    @Bindable
    protected MiniVSimConnectBarViewModel mVsimConnectBarVm;
    @Bindable
    protected MiniVSimConnectBarEventHandler mButtonListener;
    @NonNull
    public final EmuiButton button;

    @NonNull
    public final TextView primaryText;

    @NonNull
    public final TextView secondaryText;

    /**
     * localFieldCount is how many observable objects the subclass may register for change
     * callbacks.
     */
    protected MiniConnectbarUseExperienceCouponLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, EmuiButton button, TextView primaryText, TextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.button = button;
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }

    public abstract void setVisibility(int visibility);

    public abstract void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel);

    public abstract void setEventHandler(@Nullable MiniVSimConnectBarEventHandler eventHandler);
}
