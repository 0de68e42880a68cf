/*
 * Abstract data binding for network_quality_net_list_item. It holds a button and four text views,
 * plus three bindable values: a NetWorkMode item, an OperatorNetworkQualityViewModel and an int
 * level. The setters are abstract and are left to a subclass. The getters return the stored
 * protected fields, which stay null or 0 until set. The static inflate and bind methods create or
 * attach a binding through ViewDataBinding, with the default component unless one is given.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.hiskytone.logic.vsim.data.networkinfo.NetWorkMode;

public abstract class NetworkQualityNetListItemBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView latencyText;
    @NonNull
    public final TextView speedText;
    @NonNull
    public final TextView lossText;
    @NonNull
    public final TextView jitterText;

    /**
     * Written by the implementing subclass's setters. The getters only read these fields.
     */
    @Bindable
    protected NetWorkMode item;
    @Bindable
    protected OperatorNetworkQualityViewModel viewModel;
    @Bindable
    protected int qualityLevel;

    /**
     * Keeps the views the subclass found in the layout. _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected NetworkQualityNetListItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , TextView latencyText
        , TextView speedText
        , TextView lossText
        , TextView jitterText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.latencyText = latencyText;
        this.speedText = speedText;
        this.lossText = lossText;
        this.jitterText = jitterText;
    }

    public abstract void setItem(@Nullable NetWorkMode item);

    @Nullable
    public NetWorkMode getItem() {
        return item;
    }

    public abstract void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel);

    @Nullable
    public OperatorNetworkQualityViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setQualityLevel(int qualityLevel);

    public int getQualityLevel() {
        return qualityLevel;
    }

    @NonNull
    public static NetworkQualityNetListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetworkQualityNetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (NetworkQualityNetListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.network_quality_net_list_item, null, false, component);
    }

    @NonNull
    public static NetworkQualityNetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetworkQualityNetListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (NetworkQualityNetListItemBinding)ViewDataBinding.inflateInternal(inflater, R.layout.network_quality_net_list_item, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from this layout instead of creating one.
     */
    public static NetworkQualityNetListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NetworkQualityNetListItemBinding bind(@NonNull View view, @Nullable Object component) {
        return (NetworkQualityNetListItemBinding)ViewDataBinding.bind(component, view, R.layout.network_quality_net_list_item);
    }

}
