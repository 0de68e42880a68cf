/*
 * Gives typed access to the views of card_coupon_list_layout and holds a VoucherListViewModel for
 * the layout's expressions. The constructor receives a column layout, a pull-to-refresh list, a
 * refresh layout and the binding of an included error group, and keeps them in final fields that
 * stay fixed for the binding's life. Static factories bind an existing root or inflate the layout
 * and cast the result. The variants without a component fill in
 * DataBindingUtil.getDefaultComponent() and delegate to the deprecated ones. The model is read
 * through getViewModel and written only through the subclass's setViewModel.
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
import com.huawei.hiskytone.viewmodel.VoucherListViewModel;
import com.huawei.hiskytone.widget.pulllist.PullToRefreshListView;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.column.RefreshLinearLayout;

public abstract class CardCouponListBinding extends ViewDataBinding {

    /**
     * Null until setViewModel runs; getViewModel simply returns it.
     */
    @Bindable
    protected VoucherListViewModel mViewModel;

    protected CardCouponListBinding(
        Object bindingComponent, View root, int localFieldCount,
        ColumnLinearLayout columnLayout,
        PullToRefreshListView listView,
        RefreshLinearLayout refreshLayout,
        IncludeErrorGroupBinding errorGroup) {
        // The superclass must be initialised first. The four references are then assigned exactly
        // once and cannot be redirected later.
        super(bindingComponent, root, localFieldCount);
        this.columnLayout = columnLayout;
        this.listView = listView;
        this.refreshLayout = refreshLayout;
        this.errorGroup = errorGroup;
    }

    @NonNull
    public final ColumnLinearLayout columnLayout;

    @NonNull
    public final PullToRefreshListView listView;

    @NonNull
    public final RefreshLinearLayout refreshLayout;

    /**
     * The binding of an included layout, not a plain view, so its own views are reached through
     * this object's fields.
     */
    @NonNull
    public final IncludeErrorGroupBinding errorGroup;

    @Deprecated
    public static CardCouponListBinding bindViewWithComponent(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast assumes the view belongs to card_coupon_list_layout, whose binding is of this
        // type.
        return (CardCouponListBinding)bind(bindingComponent, view, R.layout.card_coupon_list_layout);
    }

    @Deprecated
    @NonNull
    public static CardCouponListBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false leaves the inflated root detached and without parent layout
        // params. The caller adds getRoot() to a container itself.
        return (CardCouponListBinding)inflateInternal(inflater, R.layout.card_coupon_list_layout, null, false, bindingComponent);
    }

    public static CardCouponListBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardCouponListBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                                       @Nullable Object bindingComponent) {
        // With attachToParent true the root is added to parent. With false, parent only supplies
        // layout params and the caller attaches the root later.
        return (CardCouponListBinding)inflateInternal(inflater, R.layout.card_coupon_list_layout, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static CardCouponListBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardCouponListBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 获取DataBinding注入变量的值。
     *
     * @return DataBinding注入变量，类型为{@link VoucherListViewModel}。
     */
    @Nullable
    public VoucherListViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Abstract, so the concrete subclass decides how storing a new model triggers a refresh. A
     * null argument clears the model.
     */
    public abstract void setViewModel(@Nullable VoucherListViewModel viewModel);

}
