/*
 * Declares the abstract binding for a tips bar: public references to its left, right and arrow
 * icons, title and subtitle texts, content row, progress bar and root layout. It declares no
 * bindable variables, so a subclass only supplies the views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * 消息提示条
 *
 *
 */
public abstract class SkytoneTipsBarViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView leftIcon;
    // views
    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final EmuiTextView subtitleText;
    @NonNull
    public final ImageView rightIcon;
    @NonNull
    public final RefreshLinearLayout contentLayout;
    @NonNull
    public final EmuiProgressBar progressBar;
    @NonNull
    public final ImageView arrowIcon;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * Hands variableCount to ViewDataBinding as the number of observable slots and stores the
     * eight views exactly as passed; the public fields are final, so they cannot be reassigned
     * later.
     */
    protected SkytoneTipsBarViewBinding(Object bindingComponent, View root, int variableCount, ImageView leftIcon,
                                     EmuiTextView titleText, EmuiTextView subtitleText, ImageView rightIcon, RefreshLinearLayout contentLayout,
                                     EmuiProgressBar progressBar, ImageView arrowIcon, LinearLayout rootLayout) {
        super(bindingComponent, root, variableCount);
        this.leftIcon = leftIcon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.rightIcon = rightIcon;
        this.contentLayout = contentLayout;
        this.progressBar = progressBar;
        this.arrowIcon = arrowIcon;
        this.rootLayout = rootLayout;
    }
}
