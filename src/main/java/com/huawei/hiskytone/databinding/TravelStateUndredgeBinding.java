/*
 * Declares the binding contract for the undredge-state layout. It holds its eight views as final
 * fields set once in the constructor, and it keeps a view model, an int state value, an event
 * handler and a view status as bindable variables. A concrete subclass implements the three
 * abstract setters; the parent travel binding calls them during its own executeBindings.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.travels.TravelEventHandler;
import com.huawei.hiskytone.travels.TravelViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public abstract class TravelStateUndredgeBinding extends ViewDataBinding {
    /**
     * Each view argument is stored in the same-named public field; localFieldCount goes to
     * ViewDataBinding.
     */
    protected TravelStateUndredgeBinding(Object bindingComponent, View root, int localFieldCount
        , EmuiButton fold, EmuiButton
        secondaryButton, FrameLayout frameLayout, TextView titleText
        , LinearLayout contentLayout, ImageView stateImage,
        LinearLayout footerLayout, EmuiProgressBar progressBar) {
        super(bindingComponent, root, localFieldCount);
        this.fold = fold;
        this.secondaryButton = secondaryButton;
        this.frameLayout = frameLayout;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.stateImage = stateImage;
        this.footerLayout = footerLayout;
        this.progressBar = progressBar;
    }
    // views
    @NonNull
    public final EmuiButton fold;
    @NonNull
    public final EmuiButton secondaryButton;
    @NonNull
    public final FrameLayout frameLayout;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ImageView stateImage;
    @NonNull
    public final LinearLayout footerLayout;
    @NonNull
    public final EmuiProgressBar progressBar;
    // variables
    @Bindable
    protected TravelViewModel mViewModel;
    @Bindable
    protected int stateValue;
    @Bindable
    protected TravelEventHandler eventHandler;
    @Bindable
    protected ViewStatus viewStatus;
    // setters
    public abstract void setViewModel(@Nullable TravelViewModel ViewModel);
    /**
     * Implementations record the new value and take care of rebinding.
     */
    public abstract void setStateValue(int StateValue);
    public abstract void setEventHandler(@Nullable TravelEventHandler EventHandler);
}
