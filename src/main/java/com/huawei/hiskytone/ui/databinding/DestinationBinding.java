/*
 * Abstract binding for destination_layout. The layout combines an included toolbar binding, a
 * component view, an over-scroll layout and a pull-to-refresh layout. Besides a RecommendModel
 * view model and a DestinationFragmentEventHandler, it carries eleven bindable display values,
 * among them status, title, colors, visibility and a loading flag. Each value has an abstract
 * setter that a subclass implements and a getter that returns the stored field. The static inflate
 * and bind overloads pass DataBindingUtil's default component to ViewDataBinding together with the
 * destination_layout id.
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

import com.huawei.hiskytone.ui.DestinationFragmentEventHandler;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.RecommendModel;
import com.huawei.hiskytone.widget.component.WaterComponetView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.skytone.widget.emui.EmuiOverScrollLayout;

/**
 * 目的地页面
 */
public abstract class DestinationBinding extends ViewDataBinding {
    /**
     * This is the binding object of the included toolbar layout, not a View; reach its views
     * through its own fields or getRoot().
     */
    @NonNull
    public final GuideVsimToUseBinding toolbar;
    @NonNull
    public final WaterComponetView waterComponetView;
    @NonNull
    public final EmuiOverScrollLayout overScrollLayout;
    @NonNull
    public final TwinklingRefreshLayout refreshLayout;
    @Bindable
    protected RecommendModel viewModel;
    /**
     * Handler object bound into the layout. It stays null until setDestination is called.
     */
    @Bindable
    protected DestinationFragmentEventHandler destination;
    /**
     * Int display values default to 0 and String values default to null until their setters run,
     * so the getters can return these defaults.
     */
    @Bindable
    protected int status;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String buttonText;
    /**
     * Holds a resource id; 0 means that no id has been set.
     */
    @Bindable
    protected int iconResId;
    /**
     * Colors are stored as the ints given to the setters; this class does no conversion from
     * resource ids.
     */
    @Bindable
    protected int textColor;
    @Bindable
    protected int backgroundColor;
    @Bindable
    protected String hint;
    @Bindable
    protected String description;
    /**
     * This field is separate from the root view's own visibility; getVisibility returns only this
     * stored value.
     */
    @Bindable
    protected int visibility;
    /**
     * Defaults to false. It is exposed through getLoading rather than an is-prefixed getter.
     */
    @Bindable
    protected boolean loading;

    /**
     * The component view, over-scroll layout and refresh layout arrive already found in the
     * inflated tree and are kept as final fields.
     */
    protected DestinationBinding(Object bindingComponent, View view, int localFieldCount, GuideVsimToUseBinding guideVsimToUseBinding, WaterComponetView waterComponetView, EmuiOverScrollLayout emuiOverScrollLayout, TwinklingRefreshLayout twinklingRefreshLayout) {
        super(bindingComponent, view, localFieldCount);
        this.toolbar = guideVsimToUseBinding;
        this.waterComponetView = waterComponetView;
        this.overScrollLayout = emuiOverScrollLayout;
        this.refreshLayout = twinklingRefreshLayout;
    }

    @NonNull
    public static DestinationBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DestinationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DestinationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        return (DestinationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.destination_layout, viewGroup, attachToRoot, obj);
    }

    /**
     * Expects a view inflated from destination_layout and delegates with the default component.
     */
    public static DestinationBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DestinationBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (DestinationBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.destination_layout, null, false, obj);
    }

    @Deprecated
    public static DestinationBinding bind(@NonNull View view, @Nullable Object obj) {
        // The result is cast to DestinationBinding, so the view must belong to destination_layout.
        return (DestinationBinding) ViewDataBinding.bind(obj, view, R.layout.destination_layout);
    }

    /**
     * All setters here are abstract, so the subclass decides how each stored value reaches the
     * views.
     */
    public abstract void setLoading(boolean loading);

    public abstract void setButtonText(@Nullable String str);

    public abstract void setVisibility(int visibility);

    public abstract void setDescription(@Nullable String str);

    public abstract void setStatus(int status);

    public abstract void setHint(@Nullable String str);

    public abstract void setTitle(@Nullable String str);

    public abstract void setTextColor(int textColor);

    public abstract void setSubtitle(@Nullable String str);

    public abstract void setViewModel(@Nullable RecommendModel recommendModel);

    public abstract void setBackgroundColor(int backgroundColor);

    public abstract void setIconResId(int iconResId);

    public int getIconResId() {
        return this.iconResId;
    }

    @Nullable
    public String getSubtitle() {
        return this.subtitle;
    }

    /**
     * Returns the stored flag, which is false until setLoading is called.
     */
    public boolean getLoading() {
        return this.loading;
    }

    @Nullable
    public String getButtonText() {
        return this.buttonText;
    }

    @Nullable
    public String getDescription() {
        return this.description;
    }

    @Nullable
    public String getHint() {
        return this.hint;
    }

    @Nullable
    public DestinationFragmentEventHandler getDestination() {
        return this.destination;
    }

    @Nullable
    public RecommendModel getViewModel() {
        return this.viewModel;
    }

    public int getVisibility() {
        return this.visibility;
    }

    public int getStatus() {
        return this.status;
    }

    @Nullable
    public String getTitle() {
        return this.title;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getBackgroundColor() {
        return this.backgroundColor;
    }

    /**
     * Setter for the handler that getDestination returns.
     */
    public abstract void setDestination(@Nullable DestinationFragmentEventHandler destinationFragmentEventHandler);
}
