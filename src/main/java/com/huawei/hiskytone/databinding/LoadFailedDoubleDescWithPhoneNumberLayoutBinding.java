/*
 * Declares an error-screen binding with a contact row, a retry prompt and an included title app
 * bar. It holds a bindable handler, error model and visibility, which a subclass applies through
 * the three abstract setters.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LoadFailedDoubleDescWithPhoneNumberLayoutBinding extends ViewDataBinding {
    @NonNull
    public final TextView chatName;
    @NonNull
    public final TextView retryText;
    @NonNull
    public final TextView hintText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final LinearLayout phoneLayout;
    @NonNull
    public final UiTitleAppbarBinding layoutUiTitleAppbarInclude;
    @NonNull
    public final ScrollView vProductScrollview;
    @NonNull
    public final ImageView warningLogo;
    @Bindable
    protected ErrorEventHandler mHandler;
    @Bindable
    protected ErrorViewModel mModel;
    @Bindable
    protected int mVisibility;

    /**
     * The parameter order decides where each view lands: four texts (chatName, retryText,
     * hintText, messageText), then the phone row, the included app bar binding, the scroll view
     * and the logo.
     */
    protected LoadFailedDoubleDescWithPhoneNumberLayoutBinding(Object bindingComponent, View view, int localFieldCount, TextView textView, TextView textView2, TextView textView3, TextView textView4, LinearLayout linearLayout, UiTitleAppbarBinding uiTitleAppbarBinding, ScrollView scrollView, ImageView imageView) {
        super(bindingComponent, view, localFieldCount);
        this.chatName = textView;
        this.retryText = textView2;
        this.hintText = textView3;
        this.messageText = textView4;
        this.phoneLayout = linearLayout;
        this.layoutUiTitleAppbarInclude = uiTitleAppbarBinding;
        // Marks this binding as the container of the included app bar binding.
        setContainedBinding(this.layoutUiTitleAppbarInclude);
        this.vProductScrollview = scrollView;
        this.warningLogo = imageView;
    }

    public abstract void setHandler(@Nullable ErrorEventHandler errorEventHandler);

    public abstract void setModel(@Nullable ErrorViewModel errorViewModel);

    public abstract void setVisibility(int visibility);
}
