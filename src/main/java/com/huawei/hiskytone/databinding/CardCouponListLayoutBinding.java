/*
 * Declares the view references and the bindable base model for the coupon-list layout, and leaves
 * setBaseModel to a subclass. The constructor only records the views passed in and links the
 * included error-group binding as a child.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class CardCouponListLayoutBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.huawei.hiskytone.viewmodel.CardCouponBaseModel mBaseModel;
    @NonNull
    public final com.huawei.skytone.widget.column.ColumnLinearLayout columnLayout;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final com.huawei.skytone.widget.column.RefreshLinearLayout refreshLayout;
    @NonNull
    public final com.huawei.hiskytone.widget.pulllist.PullToRefreshListView listView;
    @NonNull
    public final android.widget.FrameLayout frameLayout;
    @NonNull
    public final com.huawei.hiskytone.databinding.IncludeErrorGroupLayoutBinding errorGroup;

    protected CardCouponListLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.huawei.skytone.widget.column.ColumnLinearLayout columnLayout
            , android.widget.LinearLayout contentLayout
            , com.huawei.skytone.widget.column.RefreshLinearLayout refreshLayout
            , com.huawei.hiskytone.widget.pulllist.PullToRefreshListView listView
            , android.widget.FrameLayout frameLayout
            , com.huawei.hiskytone.databinding.IncludeErrorGroupLayoutBinding errorGroup
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.columnLayout = columnLayout;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.listView = listView;
        this.frameLayout = frameLayout;
        this.errorGroup = errorGroup;
        // Makes this binding the container of the included one, so rebinds that the child requests
        // go through this binding.
        setContainedBinding(this.errorGroup);
    }
    public abstract void setBaseModel(@Nullable com.huawei.hiskytone.viewmodel.CardCouponBaseModel baseModel);
}
