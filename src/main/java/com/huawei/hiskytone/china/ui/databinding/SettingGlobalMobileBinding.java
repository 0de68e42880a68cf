/*
 * Abstract binding for setting_global_mobile_layout. It exposes four ImageView icons, four
 * TextView labels and two FontWrapLinearLayout containers as final fields, plus a
 * SettingGlobalViewModel for the layout's expressions. Static inflateView and bindView overloads
 * without a binding component pass DataBindingUtil's default component to the overloads that take
 * one. Those call inflateInternal or bind with this layout id and cast the result. A subclass
 * implements setViewModel, and getViewModel only returns the stored field.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.viewmodel.SettingGlobalViewModel;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public abstract class SettingGlobalMobileBinding extends ViewDataBinding {

    @NonNull
    public final ImageView firstIcon;
    @NonNull
    public final ImageView secondIcon;
    @NonNull
    public final ImageView thirdIcon;
    @NonNull
    public final ImageView fourthIcon;
    @NonNull
    public final FontWrapLinearLayout firstContainer;
    @NonNull
    public final FontWrapLinearLayout secondContainer;
    @NonNull
    public final TextView firstLabel;
    @NonNull
    public final TextView secondLabel;
    @NonNull
    public final TextView thirdLabel;
    @NonNull
    public final TextView fourthLabel;

    /**
     * Null until a subclass's setViewModel assigns it; no other member here writes it.
     */
    @Bindable
    protected SettingGlobalViewModel viewModel;

    /**
     * Arguments are assigned position for position, so a subclass must pass icons first to fourth,
     * then the two containers, then labels first to fourth.
     */
    protected SettingGlobalMobileBinding(Object _bindingComponent, View _root, int _localFieldCount
            , ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, FontWrapLinearLayout firstContainer, FontWrapLinearLayout secondContainer, TextView firstLabel, TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.firstContainer = firstContainer;
        this.secondContainer = secondContainer;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
        this.fourthLabel = fourthLabel;
    }
    public abstract void setViewModel( @Nullable SettingGlobalViewModel viewModel);

    @Nullable
    public SettingGlobalViewModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static SettingGlobalMobileBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static SettingGlobalMobileBinding inflateView(@NonNull LayoutInflater inflater) {
        // Ends in inflating with no parent and attachToRoot false, through the two-argument
        // overload.
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static SettingGlobalMobileBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // If attachToRoot is true the inflated view is added to root, and the binding's root is
        // still the layout's own root view.
        return (SettingGlobalMobileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_global_mobile_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static SettingGlobalMobileBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (SettingGlobalMobileBinding)ViewDataBinding.inflateInternal(inflater, R.layout.setting_global_mobile_layout, null, false, bindingComponent);
    }
    public static SettingGlobalMobileBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static SettingGlobalMobileBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view is the root of a setting_global_mobile_layout inflation.
        return (SettingGlobalMobileBinding)bind(bindingComponent, view, R.layout.setting_global_mobile_layout);
    }
}
