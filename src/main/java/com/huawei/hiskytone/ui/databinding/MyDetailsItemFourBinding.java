/*
 * Abstract data-binding class for the my_details_item_four layout. It holds fifteen final view
 * references (four item rows, three arrow images, an icon and seven text views) and a bindable
 * MyViewModel. Each static inflate and bind overload forwards to ViewDataBinding with
 * R.layout.my_details_item_four, and the overloads without a component use
 * DataBindingUtil.getDefaultComponent(). A concrete subclass implements setViewModel, and
 * getViewModel returns the stored model.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * MyDetailsItemFourBinding生成类
 *
 */
public abstract class MyDetailsItemFourBinding extends ViewDataBinding {

    /**
     * Null until a subclass's setViewModel stores a model, which is also what getViewModel
     * returns.
     */
    @Bindable
    protected MyViewModel mViewModel;

    @NonNull
    public final ImageView arrowOne;

    @NonNull
    public final ImageView arrowThree;

    @NonNull
    public final ImageView arrowTwo;

    @NonNull
    public final TextView countText;

    @NonNull
    public final ImageView iconOne;

    @NonNull
    public final LinearLayout itemFour;

    @NonNull
    public final LinearLayout itemOne;

    @NonNull
    public final LinearLayout itemThree;

    @NonNull
    public final LinearLayout itemTwo;

    @NonNull
    public final TextView subText;

    @NonNull
    public final EmuiTextView titleText;

    @NonNull
    public final TextView footText;

    @NonNull
    public final EmuiTextView textFive;

    @NonNull
    public final EmuiTextView textFour;

    @NonNull
    public final EmuiTextView textOne;

    /**
     * The parameter order follows neither the field order nor the numbering in the names, and each
     * argument is stored into the field of the same name. A subclass passing views positionally
     * must match this exact order of seventeen parameters.
     */
    protected MyDetailsItemFourBinding(Object dataBindingComponent, View root, int localFieldCount
            , EmuiTextView titleText, LinearLayout itemOne, ImageView iconOne, EmuiTextView textOne
            , LinearLayout itemTwo, LinearLayout itemThree, LinearLayout itemFour
            , EmuiTextView textFour, TextView countText, ImageView arrowOne, EmuiTextView textFive
            , TextView subText, ImageView arrowTwo, TextView footText, ImageView arrowThree
    ) {
        // Root view and localFieldCount go to the base class before the fifteen view fields are
        // assigned.
        super(dataBindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.itemOne = itemOne;
        this.iconOne = iconOne;
        this.textOne = textOne;
        this.itemTwo = itemTwo;
        this.itemThree = itemThree;
        this.itemFour = itemFour;
        this.textFour = textFour;
        this.countText = countText;
        this.arrowOne = arrowOne;
        this.textFive = textFive;
        this.subText = subText;
        this.arrowTwo = arrowTwo;
        this.footText = footText;
        this.arrowThree = arrowThree;
    }

    @NonNull
    public static MyDetailsItemFourBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and no attach, using the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static MyDetailsItemFourBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Adds only the default component and leaves the parent and attach choice to the caller.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static MyDetailsItemFourBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object dataBindingComponent) {
        // If root is non-null, LayoutInflater takes layout params from it; attachToRoot true also
        // adds the tree to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_details_item_four, root
                , attachToRoot, dataBindingComponent);
    }

    @NonNull
    @Deprecated
    public static MyDetailsItemFourBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object dataBindingComponent) {
        // The returned tree has no parent, so the caller must attach the binding's root view.
        return ViewDataBinding.inflateInternal(inflater, R.layout.my_details_item_four, null
                , false, dataBindingComponent);
    }

    public static MyDetailsItemFourBinding bind(@NonNull View view) {
        // Expects the root of an already inflated my_details_item_four tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static MyDetailsItemFourBinding bind(@NonNull View view
            , @Nullable Object dataBindingComponent) {
        // The cast relies on the library mapping R.layout.my_details_item_four to this binding
        // type.
        return (MyDetailsItemFourBinding) ViewDataBinding.bind(dataBindingComponent, view
                , R.layout.my_details_item_four);
    }

    /**
     * Null is allowed; the subclass records the model and schedules a rebind.
     */
    public abstract void setViewModel(@Nullable MyViewModel viewModel);

    @Nullable
    public MyViewModel getViewModel() {
        // Returns the last stored model, or null before any setViewModel call.
        return mViewModel;
    }
}
