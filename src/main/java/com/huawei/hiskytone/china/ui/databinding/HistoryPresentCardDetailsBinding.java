/*
 * Abstract binding for history_prsent_card_details_layout. It exposes the card's LinearLayout and
 * seven EmuiTextView rows as final fields, and keeps a HistoryPresentCardModel for layout
 * expressions. Static factories either inflate the layout or bind a view that is already inflated.
 * Overloads without a binding component pass DataBindingUtil's default component to the overload
 * that takes one, which calls inflateInternal or bind with this layout id. A subclass implements
 * setViewModel, and getViewModel only reads the stored field.
 */
package com.huawei.hiskytone.china.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.ui.present.viewmodel.HistoryPresentCardModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class HistoryPresentCardDetailsBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout cardLayout;
    @NonNull
    public final EmuiTextView firstText;
    @NonNull
    public final EmuiTextView secondText;
    @NonNull
    public final EmuiTextView thirdText;
    @NonNull
    public final EmuiTextView fourthText;
    @NonNull
    public final EmuiTextView fifthText;
    @NonNull
    public final EmuiTextView sixthText;
    @NonNull
    public final EmuiTextView seventhText;

    /**
     * Null until a subclass's setViewModel assigns it; no other member here writes it.
     */
    @Bindable
    protected HistoryPresentCardModel viewModel;

    /**
     * The view arguments are assigned position for position, so a subclass must pass the card
     * layout first and then the text views first through seventh.
     */
    protected HistoryPresentCardDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount
            , LinearLayout cardLayout, EmuiTextView firstText, EmuiTextView secondText, EmuiTextView thirdText, EmuiTextView fourthText, EmuiTextView fifthText, EmuiTextView sixthText, EmuiTextView seventhText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardLayout = cardLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.seventhText = seventhText;
    }
    public abstract void setViewModel( @Nullable HistoryPresentCardModel viewModel);

    @Nullable
    public HistoryPresentCardModel getViewModel() {
        return viewModel;
    }

    @NonNull
    public static HistoryPresentCardDetailsBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true the inflated view is added to root, yet the binding still
        // refers to the layout's own root view.
        return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static HistoryPresentCardDetailsBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateView(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static HistoryPresentCardDetailsBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (HistoryPresentCardDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.history_prsent_card_details_layout, root, attachToRoot, bindingComponent);
    }
    @Deprecated
    @NonNull
    public static HistoryPresentCardDetailsBinding inflateView(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With no parent given, the root element's layout parameters are not resolved against a
        // container, and the view is left detached.
        return (HistoryPresentCardDetailsBinding)ViewDataBinding.inflateInternal(inflater, R.layout.history_prsent_card_details_layout, null, false, bindingComponent);
    }
    public static HistoryPresentCardDetailsBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static HistoryPresentCardDetailsBinding bindView(@NonNull View view, @Nullable Object bindingComponent) {
        // The cast holds only if the view is the root of a history_prsent_card_details_layout
        // inflation.
        return (HistoryPresentCardDetailsBinding)bind(bindingComponent, view, R.layout.history_prsent_card_details_layout);
    }
}
