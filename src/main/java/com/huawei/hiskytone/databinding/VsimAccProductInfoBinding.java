/*
 * Declares the views and bindable inputs of a product info layout: nine views exposed as final
 * fields, and bindable fields for product type, view status, event handler and view model. A
 * generated subclass supplies the constructor's view arguments and implements the abstract
 * setters.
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

public abstract class VsimAccProductInfoBinding extends ViewDataBinding {
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView dataText;
    @NonNull
    public final TextView validityText;
    @NonNull
    public final LinearLayout nameLayout;
    @NonNull
    public final TextView detailText;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView tagText;
    @NonNull
    public final TextView actionText;
    /**
     * Primitive int, so it reads 0 until setProductType stores a value.
     */
    @Bindable
    protected int productType;
    @Bindable
    protected ViewStatus viewStatus;
    @Bindable
    protected FullVSimConnectPageEventHandler eventHandler;
    @Bindable
    protected FullVSimConnectPageViewModel viewModel;

    /**
     * Stores each view argument as given. localFieldCount is forwarded to the base class, which
     * sizes the observable slots from it.
     */
    protected VsimAccProductInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, TextView nameText, TextView priceText,
        TextView dataText, TextView validityText, LinearLayout nameLayout, TextView detailText, LinearLayout detailLayout, TextView tagText,
        TextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.nameText = nameText;
        this.priceText = priceText;
        this.dataText = dataText;
        this.validityText = validityText;
        this.nameLayout = nameLayout;
        this.detailText = detailText;
        this.detailLayout = detailLayout;
        this.tagText = tagText;
        this.actionText = actionText;
    }

    public abstract void setProductType(int productType);

    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);

    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
}
