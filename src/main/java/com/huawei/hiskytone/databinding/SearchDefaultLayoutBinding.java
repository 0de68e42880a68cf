/*
 * Declares the search page binding: the guide layout view, the ComponentView and the included
 * progress binding, plus bindable event handler and model variables whose setters a subclass
 * implements. The constructor stores the three references and links the progress binding as a
 * contained child, so it is bound together with this one.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SearchDefaultLayoutBinding extends ViewDataBinding {
    // fields
    @NonNull
    public final android.view.View mGuideVsimToUseLayout;
    @NonNull
    public final com.huawei.hiskytone.widget.component.ComponentView searchComponentView;
    /**
     * A binding object rather than a view: the included progress layout, with its own variables
     * and its own binding pass.
     */
    @NonNull
    public final com.huawei.hiskytone.databinding.LoadDataProgressBinding searchDefaultProcess;
    // variables
    @Bindable
    protected com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler mEventHandler;
    @Bindable
    protected com.huawei.hiskytone.viewmodel.SearchDefaultModel mModel;

    protected SearchDefaultLayoutBinding(Object bindingComponent, View root, int localFieldCount
        , android.view.View GuideVsimToUseLayout
        , com.huawei.hiskytone.widget.component.ComponentView SearchComponentView
        , com.huawei.hiskytone.databinding.LoadDataProgressBinding SearchDefaultProcess
        ) {
        super(bindingComponent, root, localFieldCount);
        this.mGuideVsimToUseLayout = GuideVsimToUseLayout;
        this.searchComponentView = SearchComponentView;
        this.searchDefaultProcess = SearchDefaultProcess;
        setContainedBinding(this.searchDefaultProcess);
    }
    public abstract void setEventHandler(@Nullable com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler EventHandler);
    public abstract void setModel(@Nullable com.huawei.hiskytone.viewmodel.SearchDefaultModel Model);
}
