/*
 * Declares the binding base for the settings screen. It holds final references to sixteen views
 * taken from the inflated layout, plus two bindable variables, an event handler and a view model.
 * Because the class is abstract, a subclass supplies the views through the constructor and
 * implements both setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.SettingActivityEventHandler;
import com.huawei.hiskytone.viewmodel.SettingViewModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;

public abstract class ActivitySettingBinding extends ViewDataBinding {

    /**
     * The field types come from the constructor parameters rather than the names; for example,
     * mNetConnectProSwitch is a ColumnLinearLayout and mServerUpgradeSwitch is a TextView.
     */
    @NonNull
    public final TextView mNetConnectProTv;

    @NonNull
    public final TextView mNetConnectProSubTv;

    @NonNull
    public final RelativeLayout mNetConnectProLayout;

    @NonNull
    public final ImageView mVsimInitImg;

    @NonNull
    public final ColumnLinearLayout mNetConnectProSwitch;

    @NonNull
    public final RelativeLayout mServerUpgradeLayout;

    @NonNull
    public final Switch mNetConnectSwitch;

    @NonNull
    public final RelativeLayout mNetConnectLayout;

    @NonNull
    public final TextView mServerUpgradeSwitch;

    @NonNull
    public final Switch mVsimInitSwitch;

    @NonNull
    public final TextView mServerUpgradeSubTv;

    @NonNull
    public final RelativeLayout mVsimInitLayout;

    @NonNull
    public final ImageView mVsimInitImgItem;

    @NonNull
    public final TextView mVsimInitTv;

    @NonNull
    public final TextView mVsimInitSubTv;

    @NonNull
    public final TextView mVsimInitSummary;

    @Bindable
    protected SettingActivityEventHandler mEventHandler;

    @Bindable
    protected SettingViewModel mViewModel;

    /**
     * Views are positional, so a caller must pass them in exactly this order; several share a
     * type, so a swapped pair would compile but bind the wrong view.
     */
    protected ActivitySettingBinding(
            Object bindingComponent, View view,
            int localFieldCount,
            TextView netConnectProTv, TextView netConnectProSubTv, RelativeLayout netConnectProLayout, ImageView vsimInitImg,
            ColumnLinearLayout netConnectProSwitch, RelativeLayout serverUpgradeLayout, Switch netConnectSwitch,
            RelativeLayout netConnectLayout, TextView serverUpgradeSwitch, Switch vsimInitSwitch,
            TextView serverUpgradeSubTv, RelativeLayout vsimInitLayout, ImageView vsimInitImgItem,
            TextView vsimInitTv, TextView vsimInitSubTv, TextView vsimInitSummary) {

        // localFieldCount sizes the superclass's table of observed objects.
        super(bindingComponent, view, localFieldCount);

        mNetConnectProTv = netConnectProTv;
        mNetConnectProSubTv = netConnectProSubTv;
        mNetConnectProLayout = netConnectProLayout;
        mVsimInitImg = vsimInitImg;
        mNetConnectProSwitch = netConnectProSwitch;
        mServerUpgradeLayout = serverUpgradeLayout;
        mNetConnectSwitch = netConnectSwitch;
        mNetConnectLayout = netConnectLayout;
        mServerUpgradeSwitch = serverUpgradeSwitch;
        mVsimInitSwitch = vsimInitSwitch;
        mServerUpgradeSubTv = serverUpgradeSubTv;
        mVsimInitLayout = vsimInitLayout;
        mVsimInitImgItem = vsimInitImgItem;
        mVsimInitTv = vsimInitTv;
        mVsimInitSubTv = vsimInitSubTv;
        mVsimInitSummary = vsimInitSummary;
    }

    public abstract void setEventHandler(@Nullable final SettingActivityEventHandler eventHandler);

    public abstract void setViewModel(@Nullable final SettingViewModel viewModel);
}
