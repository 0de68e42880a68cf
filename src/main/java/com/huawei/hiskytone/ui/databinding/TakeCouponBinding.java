/*
 * Declares the binding for activity_take_coupon. It keeps the content, bottom and app bar views
 * plus two binding-typed children passed in by a subclass. It holds three bindable variables: a
 * GuideVSimToUseEventHandler, a PresentCardClaimViewModel and a title string. Subclasses implement
 * their setters, and the getters return the stored fields. Factory overloads without a component
 * use DataBindingUtil's default component and delegate to those that take one, which build the
 * binding through ViewDataBinding and cast it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.PresentCardClaimViewModel;
import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.skytone.widget.emui.EmuiAppbar;

public abstract class TakeCouponBinding extends ViewDataBinding {
    /**
     * Typed as the event handler despite its name; it is written only through setCouponInfo.
     */
    @Bindable
    protected GuideVSimToUseEventHandler couponInfo;
    @Bindable
    protected PresentCardClaimViewModel couponViewModel;
    @Bindable
    protected String couponTitle;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final GuideVsimToUseBinding footer;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final TakeCouponErrorHintBinding toolbarLayout;
    @NonNull
    public final EmuiAppbar appBar;

    /**
     * contentLayout and bottomLayout are both LinearLayout, so passing them in the wrong order
     * would compile and silently swap the two fields.
     */
    protected TakeCouponBinding(Object component, View root, int localFieldCount, LinearLayout contentLayout, GuideVsimToUseBinding footer, LinearLayout bottomLayout, TakeCouponErrorHintBinding toolbarLayout, EmuiAppbar appBar) {
        super(component, root, localFieldCount);
        this.contentLayout = contentLayout;
        this.footer = footer;
        this.bottomLayout = bottomLayout;
        this.toolbarLayout = toolbarLayout;
        this.appBar = appBar;
    }

    public static TakeCouponBinding bind(@NonNull View view) {
        return TakeCouponBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TakeCouponBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast throws ClassCastException if the view's binding is of another class.
        return ((TakeCouponBinding)ViewDataBinding.bind(component, view, R.layout.activity_take_coupon));
    }

    @NonNull
    public static TakeCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return TakeCouponBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TakeCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return TakeCouponBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static TakeCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return ((TakeCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_coupon, parent, attachToParent, component));
    }

    @Deprecated
    @NonNull
    public static TakeCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null parent with false leaves the root unattached and without parent layout params.
        return ((TakeCouponBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_take_coupon, null, false, component));
    }

    /**
     * Each getter returns its field as last stored, which is null before the matching setter runs.
     */
    @Nullable
    public GuideVSimToUseEventHandler getCouponInfo() {
        return this.couponInfo;
    }

    @Nullable
    public PresentCardClaimViewModel getCouponViewModel() {
        return this.couponViewModel;
    }

    @Nullable
    public String getCouponTitle() {
        return this.couponTitle;
    }

    /**
     * Abstract setters, so storing the value and updating views is left to each subclass.
     */
    public abstract void setCouponInfo(@Nullable GuideVSimToUseEventHandler couponInfo);

    public abstract void setCouponViewModel(@Nullable PresentCardClaimViewModel couponViewModel);

    public abstract void setCouponTitle(@Nullable String couponTitle);
}
