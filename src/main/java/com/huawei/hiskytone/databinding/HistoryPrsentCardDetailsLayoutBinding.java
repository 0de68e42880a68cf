/*
 * Binding base for a details layout: it keeps final references to a LinearLayout, a content view
 * and seven EmuiTextView children, plus the HistoryPresentCardModel variable that a concrete
 * subclass binds through setModel and uses to fill those views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.HistoryPresentCardModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class HistoryPrsentCardDetailsLayoutBinding extends ViewDataBinding {
    @NonNull
    public final EmuiTextView actionText;
    @NonNull
    public final EmuiTextView cardNameText;
    @NonNull
    public final EmuiTextView cardValueText;
    @NonNull
    public final View contentView;
    @NonNull
    public final EmuiTextView descriptionText;
    @NonNull
    public final LinearLayout layout;
    @Bindable
    protected HistoryPresentCardModel mModel;
    @NonNull
    public final EmuiTextView priceText;
    @NonNull
    public final EmuiTextView statusText;
    @NonNull
    public final EmuiTextView validityText;

    public abstract void setModel(@Nullable HistoryPresentCardModel model);

    /**
     * The seven text views are taken by position: card name, card value, validity, price,
     * description, status, action. Passing them in another order would wire each field to the
     * wrong view.
     */
    protected HistoryPrsentCardDetailsLayoutBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout linearLayout, View view2, EmuiTextView textView, EmuiTextView textView2, EmuiTextView textView3, EmuiTextView textView4, EmuiTextView textView5, EmuiTextView textView6, EmuiTextView textView7) {
        super(bindingComponent, view, localFieldCount);
        this.layout = linearLayout;
        this.contentView = view2;
        this.cardNameText = textView;
        this.cardValueText = textView2;
        this.validityText = textView3;
        this.priceText = textView4;
        this.descriptionText = textView5;
        this.statusText = textView6;
        this.actionText = textView7;
    }
}
