/*
 * Abstract data-binding class for discount_label_and_text_common_layout. It exposes, as final
 * fields, a divider View, three row LinearLayouts and four text views, plus a bindable
 * OrderConfirmProductViewModel data item. Instances are created only through the static inflate
 * and bind factories, which pass R.layout.discount_label_and_text_common_layout to ViewDataBinding
 * and fall back to DataBindingUtil's default component. A concrete subclass implements
 * setDataItem, and getDataItem reads the stored item back.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * DiscountLabelAndTextCommonLayoutBinding生成类
 *
 */
public abstract class DiscountLabelAndTextCommonLayoutBinding extends ViewDataBinding {

    /**
     * The item type is OrderConfirmProductViewModel; the binding only holds it for expressions in the layout.
     */
    @Bindable
    protected OrderConfirmProductViewModel mDataItem;

    @NonNull
    public final EmuiTextView labelText;

    /**
     * A plain View, so only generic View operations are available on it without a cast.
     */
    @NonNull
    public final View divider;

    @NonNull
    public final TextView hintText;

    @NonNull
    public final LinearLayout rowOne;

    @NonNull
    public final LinearLayout rowThree;

    @NonNull
    public final LinearLayout rowTwo;

    @NonNull
    public final EmuiTextView valueText;

    @NonNull
    public final TextView unitText;

    /**
     * Parameters come as divider, rows one to three, then the four text views, which differs from
     * the field order; the assignments are made by name.
     */
    protected DiscountLabelAndTextCommonLayoutBinding(Object dataBindingComponent, View root
            , int localFieldCount, View divider, LinearLayout rowOne, LinearLayout rowTwo
            , LinearLayout rowThree, EmuiTextView labelText, EmuiTextView valueText
            , TextView hintText, TextView unitText) {
        // The base class is set up with the root and localFieldCount before any field is assigned.
        super(dataBindingComponent, root, localFieldCount);
        this.divider = divider;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.labelText = labelText;
        this.valueText = valueText;
        this.hintText = hintText;
        this.unitText = unitText;
    }

    @NonNull
    public static DiscountLabelAndTextCommonLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses a null parent and no attach, through the component overload.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DiscountLabelAndTextCommonLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies only the default component and keeps the caller's parent and attach flag.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static DiscountLabelAndTextCommonLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // With a non-null root, LayoutInflater takes layout params from it; attachToRoot decides
        // whether the tree is also added.
        return ViewDataBinding.inflateInternal(inflater, R.layout.discount_label_and_text_common_layout
                , root, attachToRoot, dataBindingComponent);
    }

    @NonNull
    @Deprecated
    public static DiscountLabelAndTextCommonLayoutBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object dataBindingComponent) {
        // The result is detached, so the caller must add the binding's root view to a container.
        return ViewDataBinding.inflateInternal(inflater, R.layout.discount_label_and_text_common_layout
                , null, false, dataBindingComponent);
    }

    public static DiscountLabelAndTextCommonLayoutBinding bind(@NonNull View view) {
        // The view must be the root of an inflated discount_label_and_text_common_layout.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DiscountLabelAndTextCommonLayoutBinding bind(@NonNull View view
            , @Nullable Object dataBindingComponent) {
        // The cast depends on the library mapping this layout id to this class.
        return (DiscountLabelAndTextCommonLayoutBinding) ViewDataBinding.bind(dataBindingComponent, view
                , R.layout.discount_label_and_text_common_layout);
    }

    /**
     * Accepts null; the subclass stores the item in mDataItem and schedules a rebind.
     */
    public abstract void setDataItem(@Nullable OrderConfirmProductViewModel dataItem);

    @Nullable
    public OrderConfirmProductViewModel getDataItem() {
        // Returns null until setDataItem has stored an item.
        return mDataItem;
    }
}
