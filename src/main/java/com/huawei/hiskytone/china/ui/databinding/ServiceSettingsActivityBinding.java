/*
 * Exposes typed references to the five views of service_settings_activity_layout (title, subtitle,
 * settings card, value and action texts), plus a bindable CheckableViewModel. All static inflate
 * and bind overloads resolve to ViewDataBinding.inflateInternal or ViewDataBinding.bind for that
 * one layout. When no component is given, DataBindingUtil's default component is used. Writing
 * model data into the views is left to the concrete subclass behind the abstract setViewModel.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.CheckableViewModel;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * 描述: 服务设置中国外版Binding
 */
public abstract class ServiceSettingsActivityBinding extends ViewDataBinding {
    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final EmuiTextView subtitleText;
    @NonNull
    public final EmuiAdvancedCardView settingsCard;
    @NonNull
    public final EmuiTextView valueText;
    @NonNull
    public final EmuiTextView actionText;
    /**
     * Holds a CheckableViewModel instance; use setViewModel so the subclass can schedule a rebind.
     */
    @Bindable
    protected CheckableViewModel mViewModel;

    /**
     * Stores the views that the inflating code already resolved; localFieldCount sizes the
     * observed-data slots a subclass uses.
     */
    protected ServiceSettingsActivityBinding(Object bindingComponent, View root, int localFieldCount,
                                             EmuiTextView titleText, EmuiTextView subtitleText,
                                             EmuiAdvancedCardView settingsCard, EmuiTextView valueText,
                                             EmuiTextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.settingsCard = settingsCard;
        this.valueText = valueText;
        this.actionText = actionText;
    }

    @NonNull
    public static ServiceSettingsActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Same as the (inflater, binding) overload with the default component: no parent, and the
        // view is not attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ServiceSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot) {
        // Keeps the caller's parent and attach flag, and defaults only the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ServiceSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
                                                         boolean attachToRoot, @Nullable Object binding) {
        // One of the two places that name the layout id; every inflate overload ends here or in
        // the next one.
        return ViewDataBinding.inflateInternal(inflater, R.layout.service_settings_activity_layout, root, attachToRoot,
                binding);
    }

    @Deprecated
    @NonNull
    public static ServiceSettingsActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object binding) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.service_settings_activity_layout, null, false, binding);
    }

    public static ServiceSettingsActivityBinding bind(@NonNull View root) {
        return bind(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ServiceSettingsActivityBinding bind(@NonNull View root, @Nullable Object binding) {
        // For views already inflated from service_settings_activity_layout; the binding returned
        // by bind is cast to this type.
        return (ServiceSettingsActivityBinding) bind(binding, root, R.layout.service_settings_activity_layout);
    }

    @Nullable
    public CheckableViewModel getViewModel() {
        // Returns null until setViewModel has run.
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CheckableViewModel viewModel);
}
