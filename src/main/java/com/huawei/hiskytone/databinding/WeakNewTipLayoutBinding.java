/*
 * Declares the data-binding base for a tip layout with a loading progress area and a status area.
 * It holds bindable variables for loading, offline, highlighted, status visibility, night-mode
 * type and tip text, plus public references to the progress bar, progress layout and tip layout. A
 * subclass supplies the views through the constructor and turns the variables into view visibility
 * and text.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * weak_new_tip_layout
 */
public abstract class WeakNewTipLayoutBinding extends ViewDataBinding {
    // Variables
    @Bindable
    protected BaseEventHandler eventHandler;
    @Bindable
    protected boolean isLoading;
    @Bindable
    protected boolean isOffline;
    /**
     * Raw View visibility constant that the subclass applies to its root layout.
     */
    @Bindable
    protected int statusVisibility;
    @Bindable
    protected int nightModeType;
    @Bindable
    protected String tipText;
    @Bindable
    protected boolean isHighlighted;
    // Views
    @NonNull
    public final EmuiProgressBar progressBar;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final LinearLayout tipLayout;

    /**
     * The three views must come in this order: progress bar, progress layout, then tip layout.
     */
    protected WeakNewTipLayoutBinding(Object bindingComponent, View root, int localFieldCount,
        EmuiProgressBar progressBar, LinearLayout progressLayout, LinearLayout tipLayout) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.progressLayout = progressLayout;
        this.tipLayout = tipLayout;
    }
}
