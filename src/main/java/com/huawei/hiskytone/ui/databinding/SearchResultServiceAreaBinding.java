/*
 * Holds the views of search_result_in_service_area and two bindable variables: a
 * SearchDefaultModel and an int result type. Every bind and inflate overload resolves to that one
 * layout, and the short forms pass DataBindingUtil.getDefaultComponent(). Both setters are
 * abstract, so a concrete subclass carries the values to the views. Callers create the binding
 * first and then set the variables.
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

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.hiskytone.widget.EmuiImageView;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class SearchResultServiceAreaBinding extends ViewDataBinding {
    @NonNull
    public final EmuiImageView iconImage;

    @NonNull
    public final ColumnLinearLayout leftColumn;

    @NonNull
    public final ColumnLinearLayout rightColumn;

    @NonNull
    public final EmuiButton actionButton;

    @NonNull
    public final EmuiTextView messageText;

    @Bindable
    protected SearchDefaultModel viewModel;

    @Bindable
    protected int resultType;


    /**
     * Only the five view references are stored. _localFieldCount goes to ViewDataBinding to size
     * the observer slots.
     */
    protected SearchResultServiceAreaBinding(Object _bindingComponent, View _root, int _localFieldCount, EmuiImageView iconImage, ColumnLinearLayout leftColumn, ColumnLinearLayout rightColumn, EmuiButton actionButton, EmuiTextView messageText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.iconImage = iconImage;
        this.leftColumn = leftColumn;
        this.rightColumn = rightColumn;
        this.actionButton = actionButton;
        this.messageText = messageText;
    }

    public static SearchResultServiceAreaBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static SearchResultServiceAreaBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the view is the root of search_result_in_service_area.
        return (SearchResultServiceAreaBinding)bind(component, view, R.layout.search_result_in_service_area);
    }

    @NonNull
    public static SearchResultServiceAreaBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchResultServiceAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot) {
        // With attachToRoot true, the root joins group. With false, group only lends layout
        // params.
        return inflate(inflater, group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static SearchResultServiceAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup group, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<SearchResultServiceAreaBinding>inflateInternal(inflater, R.layout.search_result_in_service_area, group, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static SearchResultServiceAreaBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // There is no parent and the root is not attached, so the caller must add the returned
        // root to a hierarchy.
        return ViewDataBinding.<SearchResultServiceAreaBinding>inflateInternal(inflater, R.layout.search_result_in_service_area, null, false, component);
    }

    @Nullable
    public SearchDefaultModel getViewModel() {
        // Returns null until a model is stored.
        return viewModel;
    }

    public abstract void setViewModel(@Nullable SearchDefaultModel viewModel);

    public  int getResultType() {
        // Returns 0, the int default, until a result type is stored.
        return resultType;
    }

    public abstract void setResultType( int resultType);

}
