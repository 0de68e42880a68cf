/*
 * Holds the view references and the bindable view model for an outside-limit charge-bar sublayout,
 * with the same nine views in the same order as the in-network-quality sublayout binding. Each
 * view field is final and set once from the constructor.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

public abstract class CardSlaveLimitOutsideSublayoutBinding extends ViewDataBinding {
    @NonNull
    public final EmuiButton buttonPrimary;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout layoutBg;
    @NonNull
    public final RelativeLayout layoutWarning;
    @NonNull
    public final EmuiProgressBar progressBar;
    @NonNull
    public final RelativeLayout layoutLimit;
    @NonNull
    public final EmuiButton buttonSecondary;
    @NonNull
    public final RelativeLayout layoutChargeBar;
    @NonNull
    public final TextView detailText;
    @Bindable
    protected OperatorNetworkQualityViewModel mViewModel;
    /**
     * _localFieldCount sets how many LiveData observer slots the binding reserves; each view
     * argument is assigned to the field of the same name, in declaration order.
     */
    protected CardSlaveLimitOutsideSublayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, EmuiButton buttonPrimary, TextView titleText, LinearLayout layoutBg, RelativeLayout layoutWarning, EmuiProgressBar progressBar, RelativeLayout layoutLimit, EmuiButton buttonSecondary, RelativeLayout layoutChargeBar, TextView detailText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrimary = buttonPrimary;
        this.titleText = titleText;
        this.layoutBg = layoutBg;
        this.layoutWarning = layoutWarning;
        this.progressBar = progressBar;
        this.layoutLimit = layoutLimit;
        this.buttonSecondary = buttonSecondary;
        this.layoutChargeBar = layoutChargeBar;
        this.detailText = detailText;
    }
}
