/*
 * Declares the load-failure layout binding's four view references and two bindable inputs, a
 * CommonStateViewModel and an int visibility, and leaves both setters to a subclass.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class CardCouponLoadFailLayoutBinding extends androidx.databinding.ViewDataBinding {
    @Bindable
    protected com.huawei.hiskytone.viewmodel.CommonStateViewModel viewModel;
    @Bindable
    protected int visibility;
    @NonNull
    public final com.huawei.skytone.widget.emui.EmuiButton retryButton;
    @NonNull
    public final android.widget.TextView messageText;
    @NonNull
    public final android.widget.TextView detailText;
    @NonNull
    public final android.widget.ImageView errorImage;

    /**
     * The constructor only records the views it is given; unlike the list binding, it links no
     * contained binding.
     */
    protected CardCouponLoadFailLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.huawei.skytone.widget.emui.EmuiButton retryButton
            , android.widget.TextView messageText
            , android.widget.TextView detailText
            , android.widget.ImageView errorImage
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.retryButton = retryButton;
        this.messageText = messageText;
        this.detailText = detailText;
        this.errorImage = errorImage;
    }
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.CommonStateViewModel viewModel);
    /**
     * This is the binding's own abstract setter for the visibility variable, not
     * View.setVisibility, because a ViewDataBinding is not a View.
     */
    public abstract void setVisibility(int visibility);
}
