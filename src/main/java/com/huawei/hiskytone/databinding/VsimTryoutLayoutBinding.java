/*
 * Declares the views and the four bindable variables of the tryout layout binding: a container, a
 * rounded preview image, title and subtitle texts, and two buttons. A subclass passes the inflated
 * views into the constructor and implements the three abstract setters.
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
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiButton;

public abstract class VsimTryoutLayoutBinding extends ViewDataBinding {

    /**
     * viewStatus has no abstract setter here, unlike the other three variables.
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
    public final LinearLayout containerLayout;
    @NonNull
    public final RoundCornerImageView previewImage;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final EmuiButton primaryButton;
    @NonNull
    public final EmuiButton secondaryButton;

    /**
     * The productImage parameter is stored as previewImage and cancelButton as secondaryButton;
     * every other view keeps its parameter name.
     */
    protected VsimTryoutLayoutBinding(DataBindingComponent bindingComponent, View root, int localFieldCount
        , LinearLayout containerLayout
        , RoundCornerImageView productImage
        , TextView titleText
        , TextView subtitleText
        , EmuiButton primaryButton
        , EmuiButton cancelButton
    ) {
        // localFieldCount sizes the listener slots that the base class keeps for observed objects.
        super(bindingComponent, root, localFieldCount);
        this.containerLayout = containerLayout;
        this.previewImage = productImage;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.primaryButton = primaryButton;
        this.secondaryButton = cancelButton;
    }
    public abstract void setViewModel(@Nullable FullVSimConnectPageViewModel viewModel);
    public abstract void setProductIndex(int productIndex);
    public abstract void setEventHandler(@Nullable FullVSimConnectPageEventHandler eventHandler);
}
