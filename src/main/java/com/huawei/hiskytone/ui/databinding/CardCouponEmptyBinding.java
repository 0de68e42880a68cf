/*
 * Holds the views and bindable state for the empty-coupon card: a column layout, a refresh layout,
 * an image view, an int content type and a CommonStateViewModel. The static inflate and bind
 * methods load or attach card_coupon_empty_layout through the Android data binding library and
 * cast the result to this type. Both setters are abstract, so a concrete subclass decides how a
 * new value reaches the views; the getters only return the stored fields.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class CardCouponEmptyBinding extends ViewDataBinding {

    @NonNull
    public final ColumnLinearLayout columnLayout;
    /**
     * Read back by getContentType and defaults to 0 until a value is stored.
     */
    @Bindable
    protected int contentType;
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @Bindable
    protected CommonStateViewModel viewModel;

    public abstract void setContentType(int contentType);

    public abstract void setViewModel(@Nullable CommonStateViewModel commonStateViewModel);

    /**
     * Subclasses pass the views they have located. The three view fields are final, so they are
     * fixed for the life of this binding object.
     */
    protected CardCouponEmptyBinding(Object bindingComponent, View view, int localFieldCount, ColumnLinearLayout columnLinearLayout, TwinklingRefreshLayout twinklingRefreshLayout, ImageView imageView2) {
        super(bindingComponent, view, localFieldCount);
        this.columnLayout = columnLinearLayout;
        this.refreshLayout = twinklingRefreshLayout;
        this.imageView = imageView2;
    }

    @NonNull
    public static CardCouponEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Fills in the library's default component, which may be null if
        // DataBindingUtil.setDefaultComponent was never called. It then goes through the overload
        // that inflates with no parent and attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardCouponEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CardCouponEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // inflateInternal returns a plain ViewDataBinding, so the cast throws ClassCastException
        // if this layout's binding is of another type. When attachToRoot is true and viewGroup is
        // non-null, the inflated root is added to viewGroup.
        return (CardCouponEmptyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_coupon_empty_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static CardCouponEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (CardCouponEmptyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.card_coupon_empty_layout, null, false, obj);
    }

    /**
     * Wraps a view tree that already exists instead of inflating a new one, using the default
     * component.
     */
    public static CardCouponEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CardCouponEmptyBinding bind(@NonNull View view, @Nullable Object obj) {
        return (CardCouponEmptyBinding) ViewDataBinding.bind(obj, view, R.layout.card_coupon_empty_layout);
    }

    @Nullable
    public CommonStateViewModel getViewModel() {
        return this.viewModel;
    }

    public int getContentType() {
        return this.contentType;
    }
}
