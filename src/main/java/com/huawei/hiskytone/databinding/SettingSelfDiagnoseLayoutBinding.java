/*
 * Declares the view references and bindable variables for the self-diagnose settings layout. A
 * subclass stores each variable, marks it dirty and applies it to these views.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingSelfDiagnoseLayoutBinding extends ViewDataBinding {
    /**
     * Read by the subclass's binding pass to decide whether the content view is shown.
     */
    @Bindable
    protected com.huawei.hiskytone.viewmodel.DiagnoseFragmentViewModel mViewModel;
    /**
     * Supplies the click handler that the subclass wraps in a listener for the content view.
     */
    @Bindable
    protected com.huawei.hiskytone.ui.DiagnoseFragmentEventHandler mEventHandler;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final android.widget.ImageView globalDataArrow;
    @NonNull
    public final android.widget.TextView globalDataText;
    @NonNull
    public final android.widget.RelativeLayout content;
    @NonNull
    public final android.widget.ScrollView svContent;
    /**
     * The subclass passes in views taken from its mapped bindings array; _localFieldCount is the
     * number of observable fields the base class tracks.
     */
    protected SettingSelfDiagnoseLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.ImageView globalDataArrow
        , android.widget.TextView globalDataText
        , android.widget.RelativeLayout content
        , android.widget.ScrollView svContent
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.globalDataArrow = globalDataArrow;
        this.globalDataText = globalDataText;
        this.content = content;
        this.svContent = svContent;
    }
    public abstract void setViewModel(@Nullable com.huawei.hiskytone.viewmodel.DiagnoseFragmentViewModel viewModel);
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.DiagnoseFragmentEventHandler eventHandler);
}
