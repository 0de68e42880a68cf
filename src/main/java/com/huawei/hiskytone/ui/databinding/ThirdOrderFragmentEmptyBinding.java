/*
 * Abstract binding for third_order_fragment_empty_layout. It holds title and subtitle text views,
 * a percent-sized layout, a linear layout, a root RelativeLayout and an image. A
 * ThirdOrderViewModel is its only bindable value; the subclass sets it and getViewModel returns
 * it. The bind and inflate overloads pass DataBindingUtil's default component to ViewDataBinding
 * together with this layout id.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

/**
 * 第三方订单页面空状态
 */
public abstract class ThirdOrderFragmentEmptyBinding extends ViewDataBinding {
    /**
     * Typed as EmuiTextView, so methods of that widget can be called without a cast.
     */
    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final EmuiTextView subtitleText;
    @NonNull
    public final ScreenPercentRelativeLayout emptyLayout;
    @NonNull
    public final LinearLayout linearLayout;
    /**
     * rootLayout is a plain RelativeLayout field, separate from emptyLayout, which is a
     * ScreenPercentRelativeLayout.
     */
    @NonNull
    public final RelativeLayout rootLayout;
    @NonNull
    public final ImageView imageView;
    @Bindable
    protected ThirdOrderViewModel mViewModel;

    /**
     * The two EmuiTextView parameters share a type. The first becomes titleText and the second
     * subtitleText, so callers must keep that order.
     */
    protected ThirdOrderFragmentEmptyBinding(Object bindingComponent, View view, int localFieldCount, EmuiTextView emuiTextView, EmuiTextView emuiTextView2, ScreenPercentRelativeLayout screenPercentRelativeLayout, LinearLayout linearLayout, RelativeLayout relativeLayout, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.titleText = emuiTextView;
        this.subtitleText = emuiTextView2;
        this.emptyLayout = screenPercentRelativeLayout;
        this.linearLayout = linearLayout;
        this.rootLayout = relativeLayout;
        this.imageView = imageView;
    }

    public static ThirdOrderFragmentEmptyBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ThirdOrderFragmentEmptyBinding bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to this type, so the view must belong to
        // third_order_fragment_empty_layout.
        return (ThirdOrderFragmentEmptyBinding) ViewDataBinding.bind(obj, view, R.layout.third_order_fragment_empty_layout);
    }

    @NonNull
    public static ThirdOrderFragmentEmptyBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ThirdOrderFragmentEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ThirdOrderFragmentEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // With attachToRoot true, the inflated root is added to viewGroup; otherwise it is
        // returned detached.
        return (ThirdOrderFragmentEmptyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.third_order_fragment_empty_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static ThirdOrderFragmentEmptyBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ThirdOrderFragmentEmptyBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.third_order_fragment_empty_layout, null, false, obj);
    }

    public abstract void setViewModel(@Nullable ThirdOrderViewModel thirdOrderViewModel);

    @Nullable
    public ThirdOrderViewModel getViewModel() {
        return this.mViewModel;
    }
}
