/*
 * Gives typed access to the eight views of the network-quality sublayout: two buttons, title and
 * subtitle text, a progress bar and three wrapping linear layouts. It also holds the
 * OperatorNetworkQualityViewModel that the layout's expressions read. Callers create it with an
 * inflate overload, optionally inside a parent, or wrap an existing view with bind. Every path
 * resolves to R.layout.card_slave_limit_in_network_quality_sublayout through ViewDataBinding and
 * casts back to this type. setViewModel is abstract, and getViewModel returns whatever was last
 * stored in mViewModel.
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

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public abstract class CardSlaveLimitInNetworkQualitySublayoutBinding extends ViewDataBinding {

    /**
     * Each view field is final and marked non-null, and the constructor sets it exactly once.
     */
    @NonNull
    public final EmuiButton primaryButton;

    @NonNull
    public final EmuiTextView titleText;

    @NonNull
    public final FontWrapLinearLayout contentLayout;

    @NonNull
    public final EmuiProgressBar progressBar;

    @NonNull
    public final FontWrapLinearLayout footerLayout;

    @NonNull
    public final EmuiButton actionButton;

    @NonNull
    public final FontWrapLinearLayout detailLayout;

    @NonNull
    public final EmuiTextView subtitleText;

    @Bindable
    protected OperatorNetworkQualityViewModel mViewModel;

    protected CardSlaveLimitInNetworkQualitySublayoutBinding(Object bindingComponent, View root, int localFieldCount, EmuiButton primaryButton, EmuiTextView titleText, FontWrapLinearLayout contentLayout, EmuiProgressBar progressBar, FontWrapLinearLayout footerLayout, EmuiButton actionButton, FontWrapLinearLayout detailLayout, EmuiTextView subtitleText) {
        // The base constructor must run before the final view fields are assigned, and
        // localFieldCount sizes how many observable values it tracks.
        super(bindingComponent, root, localFieldCount);
        this.primaryButton = primaryButton;
        this.titleText = titleText;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.footerLayout = footerLayout;
        this.actionButton = actionButton;
        this.detailLayout = detailLayout;
        this.subtitleText = subtitleText;
    }

    @NonNull
    public static CardSlaveLimitInNetworkQualitySublayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default component and yields a detached root, ready to set as a content view or
        // to add to a parent later.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CardSlaveLimitInNetworkQualitySublayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With a parent and attachToRoot false, the parent only supplies layout params, as for a
        // list item; with true, the root is added to the parent at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardSlaveLimitInNetworkQualitySublayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (CardSlaveLimitInNetworkQualitySublayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_slave_limit_in_network_quality_sublayout, null, false, bindingComponent);
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    @NonNull
    public static CardSlaveLimitInNetworkQualitySublayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The parent-taking overload above delegates here with the default component, and the
        // caller's parent is passed through unchanged.
        return (CardSlaveLimitInNetworkQualitySublayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.card_slave_limit_in_network_quality_sublayout, root, attachToRoot, bindingComponent);
    }

    public static CardSlaveLimitInNetworkQualitySublayoutBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * This method receives the DataBindingComponent instance as type Object.
     */
    @Deprecated
    public static CardSlaveLimitInNetworkQualitySublayoutBinding bind(@NonNull View view, @Nullable Object component) {
        // Wraps views already inflated from this layout instead of building new ones, and the cast
        // assumes the view came from this layout.
        return (CardSlaveLimitInNetworkQualitySublayoutBinding) bind(component, view, R.layout.card_slave_limit_in_network_quality_sublayout);
    }

    public abstract void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel);

    @Nullable
    public OperatorNetworkQualityViewModel getViewModel() {
        return mViewModel;
    }
}
