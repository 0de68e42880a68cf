/*
 * Holds the ten text views of network_quality_signal_status_layout and an
 * OperatorNetworkQualityViewModel variable. The views are signalTitle, signalLevel, signalValue,
 * rsrpView, rsrqView, sinrView, snrView, statusView, unitText and footerText. The static inflate
 * and bind methods obtain the binding through the Android data binding library and fill in the
 * default component when none is given. setViewModel is abstract, so a concrete subclass decides
 * how the model's data reaches these views, and getViewModel only returns the stored field.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class NetworkQualitySignalStatusBinding extends ViewDataBinding {

    @NonNull
    public final TextView footerText;
    @NonNull
    public final EmuiTextView rsrpView;
    @NonNull
    public final EmuiTextView rsrqView;
    @NonNull
    public final EmuiTextView signalLevel;
    @NonNull
    public final EmuiTextView signalTitle;
    @NonNull
    public final EmuiTextView signalValue;
    @NonNull
    public final EmuiTextView sinrView;
    @NonNull
    public final EmuiTextView snrView;
    @NonNull
    public final EmuiTextView statusView;
    @NonNull
    public final TextView unitText;
    /**
     * Null until a model is stored, and getViewModel returns it as is.
     */
    @Bindable
    protected OperatorNetworkQualityViewModel mViewModel;

    public abstract void setViewModel(@Nullable OperatorNetworkQualityViewModel operatorNetworkQualityViewModel);

    /**
     * The arguments are eight EmuiTextViews followed by two TextViews, assigned strictly by
     * position in the order signalTitle, signalLevel, signalValue, rsrpView, rsrqView, sinrView,
     * snrView, statusView, then unitText and footerText. Within each group the types match, so a
     * swapped argument still compiles but puts data in the wrong view.
     */
    protected NetworkQualitySignalStatusBinding(Object bindingComponent, View view, int localFieldCount, EmuiTextView emuiTextView, EmuiTextView emuiTextView2, EmuiTextView emuiTextView3, EmuiTextView emuiTextView4, EmuiTextView emuiTextView5, EmuiTextView emuiTextView6, EmuiTextView emuiTextView7, EmuiTextView emuiTextView8, TextView textView, TextView textView2) {
        super(bindingComponent, view, localFieldCount);
        this.signalTitle = emuiTextView;
        this.signalLevel = emuiTextView2;
        this.signalValue = emuiTextView3;
        this.rsrpView = emuiTextView4;
        this.rsrqView = emuiTextView5;
        this.sinrView = emuiTextView6;
        this.snrView = emuiTextView7;
        this.statusView = emuiTextView8;
        this.unitText = textView;
        this.footerText = textView2;
    }

    @NonNull
    public static NetworkQualitySignalStatusBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Fills in the default component, which may be null, then inflates without a parent.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NetworkQualitySignalStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NetworkQualitySignalStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // inflateInternal returns a ViewDataBinding, so the cast throws ClassCastException if the
        // layout's binding is another type.
        return (NetworkQualitySignalStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.network_quality_signal_status_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static NetworkQualitySignalStatusBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With no parent the root is not attached, and the caller must add it to a container.
        return (NetworkQualitySignalStatusBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.network_quality_signal_status_layout, null, false, obj);
    }

    public static NetworkQualitySignalStatusBinding bind(@NonNull View view) {
        // Wraps an existing view tree of this layout rather than inflating a new one.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NetworkQualitySignalStatusBinding bind(@NonNull View view, @Nullable Object obj) {
        return (NetworkQualitySignalStatusBinding) ViewDataBinding.bind(obj, view, R.layout.network_quality_signal_status_layout);
    }

    @Nullable
    public OperatorNetworkQualityViewModel getViewModel() {
        return this.mViewModel;
    }
}
