/*
 * Abstract data-binding class for the travel_state_undredge layout. It exposes two EmuiButtons, a
 * ColumnLinearLayout and a PercentImageView as final fields, and three bindable slots: a
 * TravelBaseViewModel item, a ViewStatus and an int count. Every inflate and bind overload
 * forwards to ViewDataBinding with R.layout.travel_state_undredge and uses
 * DataBindingUtil.getDefaultComponent() when no component is passed. A concrete subclass
 * implements the three abstract setters, and the getters read the protected fields back.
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

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.travels.TravelBaseViewModel;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.PercentImageView;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * TravelStateUndredgeBinding生成类
 *
 */
public abstract class TravelStateUndredgeBinding extends ViewDataBinding {

    /**
     * Declared with its fully qualified name, but it is the same TravelBaseViewModel type used by
     * the setter and getter.
     */
    @Bindable
    protected com.huawei.hiskytone.travels.TravelBaseViewModel mTravelItem;

    /**
     * getStatus returns null until the subclass's setStatus stores a value.
     */
    @Bindable
    protected ViewStatus mStatus;

    /**
     * Primitive, so getCount returns 0 before any setCount call.
     */
    @Bindable
    protected int mCount;

    @NonNull
    public final EmuiButton leftButton;

    @NonNull
    public final EmuiButton rightButton;

    @NonNull
    public final ColumnLinearLayout columnLayout;

    @NonNull
    public final PercentImageView percentImage;

    /**
     * The four views are stored into the fields of the same names, in this parameter order.
     */
    protected TravelStateUndredgeBinding(Object dataBindingComponent, View root
            , int localFieldCount, EmuiButton leftButton, EmuiButton rightButton
            , ColumnLinearLayout columnLayout, PercentImageView percentImage) {
        // The root view and localFieldCount go to the base class before the view fields are
        // assigned.
        super(dataBindingComponent, root, localFieldCount);

        this.leftButton = leftButton;
        this.rightButton = rightButton;
        this.columnLayout = columnLayout;
        this.percentImage = percentImage;
    }

    @NonNull
    public static TravelStateUndredgeBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with a null parent and the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static TravelStateUndredgeBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach flag and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static TravelStateUndredgeBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object dataBindingComponent) {
        // A non-null root supplies layout params, and attachToRoot true also adds the tree to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.travel_state_undredge
                , root, attachToRoot, dataBindingComponent);
    }

    @NonNull
    @Deprecated
    public static TravelStateUndredgeBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object dataBindingComponent) {
        // The caller must attach the returned root view, because no parent is used here.
        return ViewDataBinding.inflateInternal(inflater, R.layout.travel_state_undredge, null
                , false, dataBindingComponent);
    }

    public static TravelStateUndredgeBinding bind(@NonNull View view) {
        // Expects the root of an inflated travel_state_undredge tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static TravelStateUndredgeBinding bind(@NonNull View view
            , @Nullable Object dataBindingComponent) {
        // The cast depends on the library mapping this layout id to this binding type.
        return (TravelStateUndredgeBinding) ViewDataBinding.bind(dataBindingComponent, view
                , R.layout.travel_state_undredge);
    }

    /**
     * Accepts null; the subclass records the item in mTravelItem.
     */
    public abstract void setTravelItem(@Nullable TravelBaseViewModel travelItem);

    @Nullable
    public TravelBaseViewModel getTravelItem() {
        return mTravelItem;
    }

    /**
     * Null is allowed here, as it is for getStatus.
     */
    public abstract void setStatus(@Nullable ViewStatus status);

    @Nullable
    public ViewStatus getStatus() {
        return mStatus;
    }

    /**
     * A primitive int, so this setter has no null case.
     */
    public abstract void setCount(int count);

    public int getCount() {
        return mCount;
    }
}
