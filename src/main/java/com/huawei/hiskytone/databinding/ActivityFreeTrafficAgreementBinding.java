/*
 * Holds the two content text views, the bindable view model and the handler for the free-traffic
 * agreement screen, and declares the setters that the implementing binding fills in.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.BaseViewModel;

public abstract class ActivityFreeTrafficAgreementBinding extends ViewDataBinding {

    @NonNull
    public final TextView contentTextTwo;
    /**
     * Typed as BaseViewModel; the implementation observes it as a whole object and reads its ring
     * offset.
     */
    @Bindable
    protected BaseViewModel mViewModel;
    @Bindable
    protected BaseEventHandler mHandler;
    @NonNull
    public final TextView contentTextThree;

    protected ActivityFreeTrafficAgreementBinding(Object _bindingComponent, View _root, int _localFieldCount 
    , TextView contentTextTwo 
    , TextView contentTextThree 
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.contentTextTwo = contentTextTwo;
        this.contentTextThree = contentTextThree;
    }
    public abstract void setViewModel(@Nullable BaseViewModel ViewModel);
    public abstract void setHandler(@Nullable BaseEventHandler Handler);


}
