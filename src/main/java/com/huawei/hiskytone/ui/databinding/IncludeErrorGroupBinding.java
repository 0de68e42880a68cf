/*
 * Abstract binding for include_error_group_layout. It groups several state views under a
 * FrameLayout: empty-content, load-failure, loading-progress and network-error layouts as included
 * child bindings, plus an AccountLoginView. A single bindable CommonStateViewModel serves the
 * whole group; it is set through the subclass's setViewModel and read back by getViewModel. The
 * bind and inflate overloads fall back to DataBindingUtil's default component and hand the layout
 * id to ViewDataBinding.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hiskytone.widget.AccountLoginView;

/**
 * 错误提示视图容器
 */
public abstract class IncludeErrorGroupBinding extends ViewDataBinding {
    /**
     * The included members are binding objects, not views; reach their views through their own
     * fields or getRoot().
     */
    @NonNull
    public final CardCouponEmptyBinding mContentErrGroup;
    @NonNull
    public final FrameLayout mRoot;
    @NonNull
    public final CardCouponLoadFailBinding mLoadFail;
    /**
     * Same LoadDataProgressBinding type that the account window binding includes.
     */
    @NonNull
    public final LoadDataProgressBinding mLoadProgress;
    /**
     * Of the CardCouponErrBinding type in this package, so its own view model and error code can
     * be set on it directly.
     */
    @NonNull
    public final CardCouponErrBinding mNetworkErr;
    /**
     * A custom view rather than an included binding, so it is not a ViewDataBinding child.
     */
    @NonNull
    public final AccountLoginView mlogin;
    @Bindable
    protected CommonStateViewModel mViewModel;

    /**
     * The subclass constructor passes in each included binding and view, and each is stored once
     * as a final field.
     */
    protected IncludeErrorGroupBinding(Object bindingComponent, View view, int localFieldCount, CardCouponEmptyBinding cardCouponEmptyBinding, FrameLayout frameLayout, CardCouponLoadFailBinding cardCouponLoadFailBinding, LoadDataProgressBinding loadDataProgressBinding, CardCouponErrBinding cardCouponErrBinding, AccountLoginView accountLoginView) {
        super(bindingComponent, view, localFieldCount);
        this.mContentErrGroup = cardCouponEmptyBinding;
        this.mRoot = frameLayout;
        this.mLoadFail = cardCouponLoadFailBinding;
        this.mLoadProgress = loadDataProgressBinding;
        this.mNetworkErr = cardCouponErrBinding;
        this.mlogin = accountLoginView;
    }

    public static IncludeErrorGroupBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static IncludeErrorGroupBinding bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to this type, so the view must come from include_error_group_layout.
        return (IncludeErrorGroupBinding) ViewDataBinding.bind(obj, view, R.layout.include_error_group_layout);
    }

    @NonNull
    public static IncludeErrorGroupBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static IncludeErrorGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static IncludeErrorGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        return (IncludeErrorGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_error_group_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static IncludeErrorGroupBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (IncludeErrorGroupBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.include_error_group_layout, null, false, obj);
    }

    public abstract void setViewModel(@Nullable CommonStateViewModel commonStateViewModel);

    @Nullable
    public CommonStateViewModel getViewModel() {
        return this.mViewModel;
    }
}
