/*
 * Declares the views and the four bindable variables of the time-product info layout binding. A
 * concrete subclass passes the inflated views into the constructor, and it implements the three
 * abstract setters, which are the way callers supply the view model, the product index and the
 * event handler.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.FullVSimConnectPageEventHandler;
import com.huawei.hiskytone.viewmodel.FullVSimConnectPageViewModel;

public abstract class VsimTimeProductInfoBinding extends ViewDataBinding {

    /**
     * The variables are protected so the implementing class can store them in its setters and read
     * them in its bind pass.
     */
    @Bindable
    protected FullVSimConnectPageEventHandler eventHandler;
    @Bindable
    protected ViewStatus viewStatus;
    @Bindable
    protected int productIndex;
    @Bindable
    protected FullVSimConnectPageViewModel viewModel;

    @NonNull
    public final TextView dataUsedText;
    @NonNull
    public final TextView dataLimitText;
    @NonNull
    public final TextView validityText;
    @NonNull
    public final TextView unitText;
    @NonNull
    public final LinearLayout serviceTypeLayout;
    @NonNull
    public final LinearLayout serviceHeaderLayout;
    @NonNull
    public final LinearLayout fullVsimLayout;
    @NonNull
    public final TextView countryText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView usageTimeText;

    /**
     * Parameter names and field names do not line up one to one: fullVsimRefresh is stored as
     * serviceTypeLayout, fullVsimLayout as serviceHeaderLayout, serviceTypeLayout as
     * fullVsimLayout and free as countryText. Views must therefore be passed by position.
     */
    protected VsimTimeProductInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , TextView dataUsedText
        , TextView dataLimitText
        , TextView validityText
        , TextView unitText
        , LinearLayout fullVsimRefresh
        , LinearLayout fullVsimLayout
        , LinearLayout serviceTypeLayout
        , TextView free
        , LinearLayout detailLayout
        , TextView priceText
        , TextView usageTimeText
    ) {
        // localFieldCount sizes the listener slots that the base class keeps for observed objects.
        super(bindingComponent, root, localFieldCount);
        this.dataUsedText = dataUsedText;
        this.dataLimitText = dataLimitText;
        this.validityText = validityText;
        this.unitText = unitText;
        this.serviceTypeLayout = fullVsimRefresh;
        this.serviceHeaderLayout = fullVsimLayout;
        this.fullVsimLayout = serviceTypeLayout;
        this.countryText = free;
        this.detailLayout = detailLayout;
        this.priceText = priceText;
        this.usageTimeText = usageTimeText;
    }
    /**
     * viewStatus has no abstract setter here, unlike the other three variables.
     */
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
    public abstract void setProductIndex(int productIndex);
    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
}
