/*
 * Binds privacy_statement_activity_layout to a PrivacyStatementViewModel and exposes the layout's
 * single referenced view, a PrivacyStatementView, as a final field. Static factories either bind
 * an existing root or inflate the layout, and each ends in ViewDataBinding.bind or inflateInternal
 * with R.layout.privacy_statement_activity_layout before casting the result. The variants without
 * a component fill in DataBindingUtil.getDefaultComponent(). The model variable is named
 * privacyViewModel, so its accessors are getPrivacyViewModel and setPrivacyViewModel rather than
 * the getViewModel/setViewModel pair used elsewhere.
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
import com.huawei.hiskytone.widget.privacystatement.PrivacyStatementView;
import com.huawei.hms.network.networkkit.api.PrivacyStatementViewModel;

/**
 * 隐私声明页面View绑定类。
 */
public abstract class PrivacyStatementActivityBinding extends ViewDataBinding {

    /**
     * 隐私声明页面ViewModel.
     */
    @Bindable
    protected PrivacyStatementViewModel privacyViewModel;

    /**
     * Takes one view after the three superclass arguments. A subclass must supply the
     * PrivacyStatementView found in the layout.
     */
    protected PrivacyStatementActivityBinding(
        Object bindingComponent, View root, int localFieldCount,
        PrivacyStatementView privacyView) {

        // The superclass is initialised first, then the single view is assigned once into a final
        // field.
        super(bindingComponent, root, localFieldCount);
        this.privacyView = privacyView;
    }

    /**
     * 隐私声明内容控件.
     */
    @NonNull
    public final PrivacyStatementView privacyView;

    /**
     * @param root  绑定R.layout.privacy_statement_activity_layout布局的根View对象
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link PrivacyStatementActivityBinding}表示的具体实例
     */
    @Deprecated
    public static PrivacyStatementActivityBinding bindViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast relies on root coming from privacy_statement_activity_layout; a root from
        // another layout does not give this binding type.
        return (PrivacyStatementActivityBinding)bind(bindingComponent, root, R.layout.privacy_statement_activity_layout);
    }

    /**
     * @param inflater  LayoutInflater实例
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link PrivacyStatementActivityBinding}表示的具体实例
     */
    @Deprecated
    @NonNull
    public static PrivacyStatementActivityBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false yields a detached root without parent layout params. The caller
        // must add getRoot() to a container.
        return (PrivacyStatementActivityBinding)inflateInternal(inflater, R.layout.privacy_statement_activity_layout, null, false, bindingComponent);
    }

    /**
     * 绑定R.layout.privacy_statement_activity_layout布局到根View对象。
     *
     * @param root  绑定R.layout.privacy_statement_activity_layout布局的根View对象
     * @return  {@link PrivacyStatementActivityBinding}表示的具体实例
     */
    public static PrivacyStatementActivityBinding bindView(@NonNull View root) {
        // The non-deprecated entry point for an existing root. It reaches bind through the
        // deprecated variant with the default component.
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater  LayoutInflater实例
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link PrivacyStatementActivityBinding}表示的具体实例
     */
    @Deprecated
    @NonNull
    public static PrivacyStatementActivityBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                                       @Nullable Object bindingComponent) {
        // With attachToParent true the root is added to parent. With false, parent is used only to
        // build layout params.
        return (PrivacyStatementActivityBinding)inflateInternal(inflater, R.layout.privacy_statement_activity_layout, parent, attachToParent, bindingComponent);
    }

    /**
     * 返回R.layout.privacy_statement_activity_layout布局的View对象。
     *
     * @param inflater  LayoutInflater实例
     * @return  {@link PrivacyStatementActivityBinding}表示的具体实例
     */
    @NonNull
    public static PrivacyStatementActivityBinding inflateView(@NonNull LayoutInflater inflater) {
        // The root in the returned binding is unattached.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定R.layout.privacy_statement_activity_layout布局到parent对象。
     *
     * @param inflater  LayoutInflater实例
     * @param attachToParent  View树附加标识
     * @return  {@link PrivacyStatementActivityBinding}表示的具体实例
     */
    @NonNull
    public static PrivacyStatementActivityBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent means no layout params from a container and nothing to attach to, whatever
        // attachToParent says.
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 获取DataBinding注入变量的值。
     *
     * @return DataBinding注入变量，类型为{@link PrivacyStatementViewModel}。
     */
    @Nullable
    public PrivacyStatementViewModel getPrivacyViewModel() {
        // Returns null until setPrivacyViewModel stores a model, or after a null is stored.
        return privacyViewModel;
    }

    /**
     * Abstract, so the concrete subclass stores the model and decides how the statement view is
     * refreshed.
     */
    public abstract void setPrivacyViewModel(@Nullable PrivacyStatementViewModel privacyViewModel);

}
