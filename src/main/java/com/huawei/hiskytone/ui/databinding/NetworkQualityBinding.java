/*
 * Declares the binding for network_quality_layout. A subclass passes in the screen's views and
 * three binding-typed children, and this class keeps them in public final fields. It also holds
 * one bindable OperatorNetworkQualityViewModel whose setter subclasses implement. The bind and
 * inflate overloads without a component fill in DataBindingUtil's default component and delegate
 * to those that take one. Those create the binding through ViewDataBinding and cast it to this
 * type.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class NetworkQualityBinding extends ViewDataBinding {
    @NonNull
    public final EmuiTextView weakNetTextView;
    @NonNull
    public final ImageView speedIcon;
    /**
     * Null until a subclass stores a model; getViewModel returns it as is.
     */
    @Bindable
    protected OperatorNetworkQualityViewModel viewModel;
    @NonNull
    public final CardSlaveLimitInNetworkQualitySublayoutBinding slaveLimitLayout;
    @NonNull
    public final NetworkQualitySignalStatusBinding signalStatusLayout;
    @NonNull
    public final EmuiTextView networkTextView;
    @NonNull
    public final View backgroundView;
    @NonNull
    public final NetworkQualityNetListItemBinding netListItemLayout;
    @NonNull
    public final EmuiAppbar appbar;
    @NonNull
    public final ScrollView scrollView;

    /**
     * Each argument is stored unchanged in a final field, so these references stay fixed for the
     * binding's life. weakNetTextView and networkTextView share a type, so swapping them would
     * still compile.
     */
    protected NetworkQualityBinding(Object component, View root, int localFieldCount, EmuiTextView weakNetTextView, ImageView speedIcon, CardSlaveLimitInNetworkQualitySublayoutBinding slaveLimitLayout, NetworkQualitySignalStatusBinding signalStatusLayout, EmuiTextView networkTextView, View backgroundView, NetworkQualityNetListItemBinding netListItemLayout, EmuiAppbar appbar, ScrollView scrollView) {
        super(component, root, localFieldCount);
        this.weakNetTextView = weakNetTextView;
        this.speedIcon = speedIcon;
        this.slaveLimitLayout = slaveLimitLayout;
        this.signalStatusLayout = signalStatusLayout;
        this.networkTextView = networkTextView;
        this.backgroundView = backgroundView;
        this.netListItemLayout = netListItemLayout;
        this.appbar = appbar;
        this.scrollView = scrollView;
    }

    public static NetworkQualityBinding bind(@NonNull View view) {
        return NetworkQualityBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NetworkQualityBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's binding is of another class.
        return ((NetworkQualityBinding)ViewDataBinding.bind(component, view, R.layout.network_quality_layout));
    }

    @NonNull
    public static NetworkQualityBinding inflate(@NonNull LayoutInflater inflater) {
        return NetworkQualityBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetworkQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return NetworkQualityBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetworkQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        // With attachToParent true, the inflated root is added to parent; with false, parent only
        // supplies layout params.
        return ((NetworkQualityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.network_quality_layout, parent, attachToParent, component));
    }

    @Deprecated
    @NonNull
    public static NetworkQualityBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the root unattached and without parent layout params.
        return ((NetworkQualityBinding)ViewDataBinding.inflateInternal(inflater, R.layout.network_quality_layout, null, false, component));
    }

    /**
     * Subclasses decide how the new model reaches the views.
     */
    public abstract void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel);

    @Nullable
    public OperatorNetworkQualityViewModel getViewModel() {
        return this.viewModel;
    }
}
