/*
 * Binds the activity_auth_manager layout to an ActionViewModel. Each static factory either binds
 * an existing view or inflates the layout, and each ends in ViewDataBinding.bind or
 * inflateInternal with R.layout.activity_auth_manager before casting the result to this type. The
 * variants without a component argument pass DataBindingUtil.getDefaultComponent() and delegate to
 * the deprecated component variants. The model is kept in mViewModel and read through
 * getViewModel. It can only be replaced through setViewModel, which a subclass must implement.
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
import com.huawei.hiskytone.viewmodel.ActionViewModel;

/**
 * 授权管理页面View绑定类。
 */
public abstract class AuthManagerBinding extends ViewDataBinding {

    /**
     * Null until setViewModel stores a model, so getViewModel can return null on a freshly bound
     * or inflated binding.
     */
    @Bindable
    protected ActionViewModel mViewModel;

    protected AuthManagerBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    public static AuthManagerBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AuthManagerBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast relies on the binding created for activity_auth_manager being of this type, so
        // the view passed in must come from that layout.
        return (AuthManagerBinding)bind(bindingComponent, view, R.layout.activity_auth_manager);
    }

    @NonNull
    public static AuthManagerBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AuthManagerBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AuthManagerBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                                       @Nullable Object bindingComponent) {
        return (AuthManagerBinding)inflateInternal(inflater, R.layout.activity_auth_manager, parent, attachToParent, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static AuthManagerBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null parent and false, the root is created detached and gets no layout params
        // from a parent. Use inflateViewWithParent when it must be sized by or added to a
        // container.
        return (AuthManagerBinding)inflateInternal(inflater, R.layout.activity_auth_manager, null, false, bindingComponent);
    }

    /**
     * 获取DataBinding注入变量的值。
     *
     * @return DataBinding注入变量，类型为{@link ActionViewModel}。
     */
    @Nullable
    public ActionViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so the concrete subclass decides how the model is stored and when the layout
     * refreshes. Callers should set the model here rather than writing mViewModel directly.
     */
    public abstract void setViewModel(@Nullable ActionViewModel viewModel);

}
