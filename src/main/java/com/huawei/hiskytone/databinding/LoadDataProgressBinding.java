/*
 * Declares a loading-indicator binding that exposes the layout's root row, progress bar and tip
 * text. It holds one bindable int visibility and leaves applying it to a subclass through
 * setVisibility.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.widget.emui.EmuiProgressBar;

public abstract class LoadDataProgressBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout loadingLayout;
    @NonNull
    public final EmuiProgressBar progressBar;
    @NonNull
    public final TextView loadingTip;
    @Bindable
    protected int visibility;

    /**
     * Stores the three views that the subclass pulls from the inflated layout. localFieldCount is
     * the number of observable slots the base class reserves.
     */
    protected LoadDataProgressBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, EmuiProgressBar emuiProgressBar, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.loadingLayout = linearLayout;
        this.progressBar = emuiProgressBar;
        this.loadingTip = textView;
    }

    public abstract void setVisibility(int visibility);

    /**
     * The visibility under the variable name that including layouts bind.
     *
     * @param progressVisibility progressVisibility
     */
    public void setProgressVisibility(int progressVisibility) {
        // Forwards to setVisibility, so a value set under either name reaches the same subclass
        // logic and rebind.
        setVisibility(progressVisibility);
    }
}
