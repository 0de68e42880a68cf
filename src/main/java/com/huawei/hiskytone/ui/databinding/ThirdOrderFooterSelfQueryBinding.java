/*
 * Declares the binding for the third_order_footer_self_query layout, which has one EmuiTextView
 * and two bindable variables: a CardOrderState network info and a ThirdOrderViewModel. The static
 * inflate and bind methods get the binding through the Android data binding library and cast it to
 * this type. Both setters are abstract, so a concrete subclass decides how each value reaches
 * selfQueryView. The getters return the stored fields, which are null until set.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.CardOrderState;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class ThirdOrderFooterSelfQueryBinding extends ViewDataBinding {

    @NonNull
    public final EmuiTextView selfQueryView;
    @Bindable
    protected CardOrderState mNetInfo;
    @Bindable
    protected ThirdOrderViewModel mViewModel;

    /**
     * Only declared here, and storing the value and refreshing the view are left to the subclass.
     */
    public abstract void setNetInfo(@Nullable CardOrderState netInfo);

    public abstract void setViewModel(@Nullable ThirdOrderViewModel thirdOrderViewModel);

    /**
     * The single view is the only one this binding exposes, and it is final once assigned.
     */
    protected ThirdOrderFooterSelfQueryBinding(Object bindingComponent, View view, int localFieldCount, EmuiTextView emuiTextView) {
        super(bindingComponent, view, localFieldCount);
        this.selfQueryView = emuiTextView;
    }

    @NonNull
    public static ThirdOrderFooterSelfQueryBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Fills in the default component, which may be null, and inflates with no parent and
        // attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThirdOrderFooterSelfQueryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThirdOrderFooterSelfQueryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // The cast throws ClassCastException if the layout's binding is another type. With
        // attachToRoot true and a non-null parent, the root is added to it.
        return (ThirdOrderFooterSelfQueryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.third_order_footer_self_query, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static ThirdOrderFooterSelfQueryBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Without a parent, the returned root is not attached, and the caller must add it to a
        // container.
        return (ThirdOrderFooterSelfQueryBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.third_order_footer_self_query, null, false, obj);
    }

    /**
     * Wraps an existing view tree of this layout instead of inflating one.
     */
    public static ThirdOrderFooterSelfQueryBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdOrderFooterSelfQueryBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ThirdOrderFooterSelfQueryBinding) ViewDataBinding.bind(obj, view, R.layout.third_order_footer_self_query);
    }

    /**
     * Returns the stored network info, or null if none has been stored.
     */
    @Nullable
    public CardOrderState getNetInfo() {
        return this.mNetInfo;
    }

    @Nullable
    public ThirdOrderViewModel getViewModel() {
        return this.mViewModel;
    }
}
