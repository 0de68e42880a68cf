/*
 * Abstract data-binding class for the activity_setting_advanced layout. It holds final, typed
 * references to thirteen views of that layout and a bindable VSimSettingsViewModel slot. Every
 * static inflate and bind factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind
 * with R.layout.activity_setting_advanced, and the shorter overloads only add
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setViewModel and the actual
 * binding work. Callers get an instance from a factory and then set the view model so layout
 * expressions can read it.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.VSimSettingsViewModel;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiHwSwitch;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

/**
 * ActivitySettingAdvancedBinding生成类
 *
 */
public abstract class ActivitySettingAdvancedBinding extends ViewDataBinding {

    /**
     * Backing field for getViewModel; it stays null until a subclass's setViewModel stores a
     * model, so readers must handle null.
     */
    @Bindable
    protected VSimSettingsViewModel mViewModel;

    @NonNull
    public final ImageView arrowImage;

    @NonNull
    public final FontWrapLinearLayout container;

    @NonNull
    public final EmuiAdvancedCardView cardView;

    @NonNull
    public final TextView footerText;

    @NonNull
    public final EmuiTextView firstText;

    @NonNull
    public final ImageView iconImage;

    @NonNull
    public final TextView labelText;

    @NonNull
    public final TextView summaryText;

    @NonNull
    public final EmuiHwSwitch switchOne;

    @NonNull
    public final EmuiTextView secondText;

    @NonNull
    public final EmuiHwSwitch switchTwo;

    @NonNull
    public final TextView titleText;

    @NonNull
    public final EmuiTextView valueText;

    /**
     * Parameters arrive in a different order from the field declarations, and each is stored into
     * the field of the same name, so a subclass must pass views in this parameter order.
     */
    protected ActivitySettingAdvancedBinding(Object dataBindingComponent, View root, int localFieldCount
            , TextView titleText, ImageView arrowImage, EmuiTextView firstText, EmuiTextView secondText
            , EmuiHwSwitch switchOne, TextView labelText, EmuiAdvancedCardView cardView
            , EmuiTextView valueText, EmuiHwSwitch switchTwo, TextView summaryText
            , FontWrapLinearLayout container, ImageView iconImage, TextView footerText
    ) {
        // The base constructor runs first and receives the root view and localFieldCount unchanged
        // before any view field is assigned.
        super(dataBindingComponent, root, localFieldCount);

        this.titleText = titleText;
        this.arrowImage = arrowImage;
        this.firstText = firstText;
        this.secondText = secondText;
        this.switchOne = switchOne;
        this.labelText = labelText;
        this.cardView = cardView;
        this.valueText = valueText;
        this.switchTwo = switchTwo;
        this.summaryText = summaryText;
        this.container = container;
        this.iconImage = iconImage;
        this.footerText = footerText;
    }

    @NonNull
    public static ActivitySettingAdvancedBinding inflate(@NonNull LayoutInflater inflater) {
        // Forwards to the component overload, which inflates with a null parent and no attach.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingAdvancedBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot) {
        // Keeps the caller's parent and attach choice and adds only the default component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ActivitySettingAdvancedBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable ViewGroup root, boolean attachToRoot
            , @Nullable Object dataBindingComponent) {
        // When root is given, LayoutInflater uses it for the new root's layout params, and
        // attachToRoot decides whether the tree is also added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_advanced
                , root, attachToRoot, dataBindingComponent);
    }

    @NonNull
    @Deprecated
    public static ActivitySettingAdvancedBinding inflate(@NonNull LayoutInflater inflater
            , @Nullable Object dataBindingComponent) {
        // A null parent with attach false yields a detached tree, so the caller must add the
        // binding's root view to a hierarchy itself.
        return ViewDataBinding.inflateInternal(inflater, R.layout.activity_setting_advanced, null
                , false, dataBindingComponent);
    }

    public static ActivitySettingAdvancedBinding bind(@NonNull View view) {
        // The view passed in must already be the root of an inflated activity_setting_advanced
        // tree.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ActivitySettingAdvancedBinding bind(@NonNull View view
            , @Nullable Object dataBindingComponent) {
        // The cast relies on the library mapping this layout id to this binding type.
        return (ActivitySettingAdvancedBinding) ViewDataBinding.bind(dataBindingComponent, view
                , R.layout.activity_setting_advanced);
    }

    /**
     * Subclasses store the model in mViewModel and schedule a rebind; null is accepted.
     */
    public abstract void setViewModel(@Nullable VSimSettingsViewModel viewModel);

    @Nullable
    public VSimSettingsViewModel getViewModel() {
        // Returns whatever the last setViewModel stored, or null if it was never called.
        return mViewModel;
    }
}
