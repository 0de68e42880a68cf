/*
 * Holds the view references for a network quality screen, including four included layouts whose
 * bindings become children of this one. It also declares a bindable
 * OperatorNetworkQualityViewModel, whose setter a concrete subclass implements. The constructor
 * assigns every field once and links each included binding, so that binding's rebind requests go
 * through this one.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;

/**
 * Abstract; the concrete subclass supplies setOperatorViewModel and the values passed to this
 * constructor.
 */
public abstract class NetworkQualityLayoutBinding extends ViewDataBinding {

    /**
     * 表头
     */
    @NonNull
    public final TextView titleText;

    /**
     * 表头下分界线
     */
    @NonNull
    public final View headerDivider;

    /**
     * 信号图
     */
    @NonNull
    public final ImageView iconImage;

    @Bindable
    protected OperatorNetworkQualityViewModel operatorViewModel;

    /**
     * 网络质量数据描述
     */
    @NonNull
    public final TextView valueText;

    /**
     * 网络质量数据
     */
    @NonNull
    public final TextView labelText;

    @NonNull
    public final View footerDivider;

    /**
     * Binding of an included layout; it is received and linked to this binding in the constructor,
     * not created here.
     */
    @NonNull
    public final NetworkQualityNetListItemBinding netListItemBinding;

    @NonNull
    public final CardSlaveLimitInNetworkQualitySublayoutBinding cardSlaveLimitBinding;

    /**
     * 当前信号数据
     */
    @NonNull
    public final NetworkQualitySignalStatusLayoutBinding signalStatusBinding;

    /**
     * title_layout
     */
    @NonNull
    public final UiTitleAppbarBinding titleAppbarBinding;

    /**
     * 整个Scroll_view
     */
    @NonNull
    public final ScrollView scrollView;

    /**
     * Parameters arrive by position, and their order differs from the field declaration order, so
     * callers must follow this parameter list.
     */
    protected NetworkQualityLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,

                                          TextView titleText, View headerDivider, ImageView iconImage,
                                          CardSlaveLimitInNetworkQualitySublayoutBinding cardSlaveLimitBinding,
                                          NetworkQualitySignalStatusLayoutBinding signalStatusBinding,
                                          TextView valueText, TextView labelText, View footerDivider,
                                          NetworkQualityNetListItemBinding netListItemBinding,
                                          UiTitleAppbarBinding titleAppbarBinding, ScrollView scrollView) {

        // Stores the binding component, the root view and the number of observable local fields
        // the subclass may register.
        super(_bindingComponent, _root, _localFieldCount);

        this.titleText = titleText;
        this.headerDivider = headerDivider;
        this.iconImage = iconImage;
        this.cardSlaveLimitBinding = cardSlaveLimitBinding;
        // setContainedBinding makes this binding the parent of the included one, so the child's
        // rebind requests are forwarded here; each of the four included bindings is linked the
        // same way.
        setContainedBinding(this.cardSlaveLimitBinding);
        this.signalStatusBinding = signalStatusBinding;
        setContainedBinding(this.signalStatusBinding);
        this.valueText = valueText;
        this.labelText = labelText;
        this.footerDivider = footerDivider;
        this.netListItemBinding = netListItemBinding;
        setContainedBinding(this.netListItemBinding);
        this.titleAppbarBinding = titleAppbarBinding;
        setContainedBinding(this.titleAppbarBinding);
        this.scrollView = scrollView;
    }

    /**
     * @param operatorViewModel 网络质量显示
     */
    public abstract void setOperatorViewModel(@Nullable com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel operatorViewModel);

}
