/*
 * Holds typed, non-null references to the views of the ui_aboutshow layout plus an optional
 * AboutViewModel, and offers static factories that either wrap an existing root view or inflate
 * the layout. Each bind and inflate overload without a component argument fetches
 * DataBindingUtil's default component and forwards it to a deprecated overload. That overload
 * casts the ViewDataBinding produced for R.layout.ui_aboutshow to this type. A concrete subclass
 * supplies the views through the constructor and implements setViewModel, while getViewModel reads
 * the shared viewModel field directly.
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
import com.huawei.hiskytone.viewmodel.AboutViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.emui.FontWrapLinearLayout;

public abstract class AboutShowBinding extends ViewDataBinding {

    /**
     * Nothing in this class assigns this field, so getViewModel returns null until a subclass
     * stores a model here.
     */
    @Bindable
    protected AboutViewModel viewModel;
    @NonNull
    public final EmuiAppbar appBar;
    @NonNull
    public final EmuiTextView titleText;
    @NonNull
    public final TextView headerText;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final RefreshLinearLayout refreshLayout;
    @NonNull
    public final TextView versionText;
    @NonNull
    public final ImageView appNameImg;
    @NonNull
    public final EmuiTextView appTitle;
    @NonNull
    public final EmuiTextView appDetail;
    @NonNull
    public final FontWrapLinearLayout firstCardLayout;
    @NonNull
    public final TextView firstCard;
    @NonNull
    public final LinearLayout bottomLayout;
    @NonNull
    public final EmuiAdvancedCardView advancedCardView;
    @NonNull
    public final FontWrapLinearLayout secondCardLayout;
    @NonNull
    public final TextView secondCard;
    @NonNull
    public final FontWrapLinearLayout thirdCardLayout;
    @NonNull
    public final TextView thirdCard;
    @NonNull
    public final EmuiTextView copyright;

    /**
     * Only a subclass can call this; each view argument is stored as given in its final field, and
     * _localFieldCount goes to ViewDataBinding, which uses it to size its listener slots for
     * observable fields.
     */
    protected AboutShowBinding(Object _bindingComponent, View _root, int _localFieldCount, EmuiAppbar appBar, EmuiTextView titleText,
            TextView headerText, LinearLayout headerLayout, LinearLayout contentLayout, RefreshLinearLayout refreshLayout, TextView versionText,
            ImageView appNameImg, EmuiTextView appTitle, EmuiTextView appDetail, FontWrapLinearLayout firstCardLayout,
            TextView firstCard, LinearLayout bottomLayout, EmuiAdvancedCardView advancedCardView, FontWrapLinearLayout secondCardLayout,
            TextView secondCard, FontWrapLinearLayout thirdCardLayout, TextView thirdCard, EmuiTextView copyright) {
        super(_bindingComponent, _root, _localFieldCount);

        this.appBar = appBar;
        this.titleText = titleText;
        this.headerText = headerText;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        this.refreshLayout = refreshLayout;
        this.versionText = versionText;
        this.appNameImg = appNameImg;
        this.appTitle = appTitle;
        this.appDetail = appDetail;
        this.firstCardLayout = firstCardLayout;
        this.firstCard = firstCard;
        this.bottomLayout = bottomLayout;
        this.advancedCardView = advancedCardView;
        this.secondCardLayout = secondCardLayout;
        this.secondCard = secondCard;
        this.thirdCardLayout = thirdCardLayout;
        this.thirdCard = thirdCard;
        this.copyright = copyright;
    }

    /**
     * Wraps a root view that was already inflated from ui_aboutshow instead of inflating a new
     * one, using the default binding component.
     */
    public static AboutShowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static AboutShowBinding bind(@NonNull View view, @Nullable Object obj) {
        // bind(obj, view, layoutId) is ViewDataBinding's static helper; the cast assumes that the
        // binding returned for R.layout.ui_aboutshow is an AboutShowBinding.
        return (AboutShowBinding) bind(obj, view, R.layout.ui_aboutshow);
    }

    @NonNull
    public static AboutShowBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Goes through the two-argument overload, which inflates with no parent and attachToRoot
        // false, so the caller has to add getRoot() to a container itself.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static AboutShowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // When attachToRoot is true the inflated root is attached to viewGroup at once; when false, viewGroup
        // only supplies layout params.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static AboutShowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        return (AboutShowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ui_aboutshow, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static AboutShowBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // With a null parent the inflater has no container to build layout params from, so the
        // root's layout_ attributes in the XML are not applied at inflation time.
        return (AboutShowBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.ui_aboutshow, null, false, obj);
    }

    @Nullable
    public AboutViewModel getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable AboutViewModel viewModel);
}
