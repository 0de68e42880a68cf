/*
 * Declares the abstract binding for R.layout.activity_enterprise_server, with four TextViews and a
 * slot for an EnterpriseBalanceViewModel. The static bind and inflate methods pass either the
 * caller's binding component or DataBindingUtil's default to ViewDataBinding's bind or
 * inflateInternal, together with this layout id, and cast the result to this type. A concrete
 * subclass must implement setViewModel and store the model in mViewModel, because getViewModel
 * only returns that field.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.enterprise.viewmodel.EnterpriseBalanceViewModel;

/**
 * Base type for the binding; the layout id passed to ViewDataBinding decides which concrete
 * subclass is created for a view.
 */
public abstract class EnterpriseServerBinding extends ViewDataBinding {
    @NonNull
    public final TextView firstText;
    @NonNull
    public final TextView secondText;
    @NonNull
    public final TextView thirdText;
    @NonNull
    public final TextView fourthText;

    /**
     * Stores the views the subclass located. _localFieldCount tells ViewDataBinding how many
     * observable fields the subclass may register.
     */
    protected EnterpriseServerBinding(Object _bindingComponent, View _root, int _localFieldCount,TextView firstText,
    TextView secondText, TextView thirdText, TextView fourthText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    /**
     * Wraps a view already inflated from activity_enterprise_server, using the default binding
     * component.
     */
    public static EnterpriseServerBinding bind(@NonNull View view) {
        return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static EnterpriseServerBinding bindWithComponent(@NonNull View view,
            @Nullable Object component) {
        return (EnterpriseServerBinding) bind(component, view, R.layout.activity_enterprise_server);
    }

    @NonNull
    public static EnterpriseServerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the root's layout_ attributes are not resolved against any
        // container; use inflateWithGroup when they matter.
        return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static EnterpriseServerBinding inflateWithGroup(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup attachToParent, boolean attachToRoot) {
        return inflateWithGroupAndComponent(inflater, attachToParent, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static EnterpriseServerBinding inflateWithGroupAndComponent(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup attachToParent, boolean attachToRoot, @Nullable Object component) {
        return (EnterpriseServerBinding) inflateInternal(inflater, R.layout.activity_enterprise_server, attachToParent, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static EnterpriseServerBinding inflateWithComponent(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return (EnterpriseServerBinding) inflateInternal(inflater, R.layout.activity_enterprise_server, null, false, component);
    }

    public abstract void setViewModel(@Nullable EnterpriseBalanceViewModel viewModel);

    @Nullable
    public EnterpriseBalanceViewModel getViewModel() {
        // Returns whatever the subclass's setViewModel last stored, or null if nothing was set.
        return mViewModel;
    }

    @Bindable
    protected EnterpriseBalanceViewModel mViewModel;
}
