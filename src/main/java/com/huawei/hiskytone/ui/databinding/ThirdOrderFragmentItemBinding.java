/*
 * Binds third_order_fragment_item_layout to two bindable values: a CardOrderState for one order
 * and a ThirdOrderViewModel. The layout's single referenced view is a FastViewContainer, stored
 * once in a final field. Static factories bind an existing root or inflate the layout and cast the
 * result, with the variants without a component filling in DataBindingUtil.getDefaultComponent().
 * Each value has a getter here and an abstract setter, so a subclass decides how setting either
 * one refreshes the item.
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

import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.CardOrderState;

/**
 * 第三方订单页面单条订单内容布局View绑定类。
 */
public abstract class ThirdOrderFragmentItemBinding extends ViewDataBinding {

    /**
     * 布局对应的单条订单内容数据，类型为 {@link vr2}。
     */
    @Bindable
    protected CardOrderState itemData;
    /**
     * Null until setViewModel runs; independent of itemData, so either can be set without the
     * other.
     */
    @Bindable
    protected ThirdOrderViewModel viewModel;


    protected ThirdOrderFragmentItemBinding(Object bindingComponent, View root, int localFieldCount,
        FastViewContainer fastViewContainer) {
        // The superclass is initialised first, then the single container view is assigned once.
        super(bindingComponent, root, localFieldCount);
        this.fastViewContainer = fastViewContainer;
    }

    /**
     * The only view the binding references directly, so any other view in the item layout is not
     * reachable through a field.
     */
    @NonNull
    public final FastViewContainer fastViewContainer;


    /**
     * @param root  绑定R.layout.third_order_fragment_item_layout布局的根View对象
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link ThirdOrderFragmentItemBinding}表示的具体实例
     */
    @Deprecated
    public static ThirdOrderFragmentItemBinding bindViewWithComponent(@NonNull View root,
        @Nullable Object bindingComponent) {
        // The cast assumes root was inflated from third_order_fragment_item_layout.
        return (ThirdOrderFragmentItemBinding) bind(bindingComponent, root, R.layout.third_order_fragment_item_layout);
    }

    /**
     * @param inflater  LayoutInflater实例
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link ThirdOrderFragmentItemBinding}表示的具体实例
     */
    @Deprecated
    @NonNull
    public static ThirdOrderFragmentItemBinding inflateViewWithComponent(@NonNull LayoutInflater inflater,
        @Nullable Object bindingComponent) {
        // A null parent with false gives a detached item root without parent layout params.
        return (ThirdOrderFragmentItemBinding) inflateInternal(inflater, R.layout.third_order_fragment_item_layout, null,
            false, bindingComponent);
    }

    /**
     * 绑定R.layout.third_order_fragment_item_layout布局到根View对象。
     *
     * @param root  绑定R.layout.third_order_fragment_item_layout布局的根View对象
     * @return  {@link ThirdOrderFragmentItemBinding}表示的具体实例
     */
    public static ThirdOrderFragmentItemBinding bindView(@NonNull View root) {
        // The non-deprecated path for an existing root. It reaches bind through the deprecated
        // variant with the default component.
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater  LayoutInflater实例
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link ThirdOrderFragmentItemBinding}表示的具体实例
     */
    @Deprecated
    @NonNull
    public static ThirdOrderFragmentItemBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object bindingComponent) {
        // With attachToParent true the root joins parent. With false, parent only supplies layout
        // params; the latter is usual when the item is added to a list later.
        return (ThirdOrderFragmentItemBinding) inflateInternal(inflater, R.layout.third_order_fragment_item_layout,
            parent, attachToParent, bindingComponent);
    }

    /**
     * 返回R.layout.third_order_fragment_item_layout布局的View对象。
     *
     * @param inflater  LayoutInflater实例
     * @return  {@link ThirdOrderFragmentItemBinding}表示的具体实例
     */
    @NonNull
    public static ThirdOrderFragmentItemBinding inflateView(@NonNull LayoutInflater inflater) {
        // The returned root is unattached.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定R.layout.third_order_fragment_item_layout布局到parent对象。
     *
     * @param inflater  LayoutInflater实例
     * @param attachToParent  View树附加标识
     * @return  {@link ThirdOrderFragmentItemBinding}表示的具体实例
     */
    @NonNull
    public static ThirdOrderFragmentItemBinding inflateViewWithParent(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup parent, boolean attachToParent) {
        // A null parent means no layout params from a container and nothing to attach to.
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent,
            DataBindingUtil.getDefaultComponent());
    }

    /**
     * 获取单条订单内容数据变量的值。
     *
     * @return DataBinding注入变量，类型为{@link vr2}。
     */
    @Nullable
    public CardOrderState getItemData() {
        // Null until setItemData stores an order.
        return itemData;
    }

    /**
     * 获取DataBinding注入变量的值。
     *
     * @return DataBinding注入变量，类型为{@link ThirdOrderViewModel}。
     */
    @Nullable
    public ThirdOrderViewModel getViewModel() {
        // Null until setViewModel stores a model.
        return viewModel;
    }

    /**
     * Abstract, so the concrete subclass decides how a new order refreshes the container. Passing
     * null clears the item data.
     */
    public abstract void setItemData(@Nullable CardOrderState itemData);

    /**
     * Abstract like setItemData. The two setters are separate, so the item and the model can
     * change independently.
     */
    public abstract void setViewModel(@Nullable ThirdOrderViewModel viewModel);
}
