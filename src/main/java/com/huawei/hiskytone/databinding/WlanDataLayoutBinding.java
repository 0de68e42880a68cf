/*
 * Declares the binding for a WLAN data screen, which holds an included title app bar binding and a
 * bindable event handler. The handler setter is left to the implementation.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.view.View;

import com.huawei.hiskytone.ui.WlanDataEventHandler;

public abstract class WlanDataLayoutBinding extends ViewDataBinding {
    @NonNull
    public final UiTitleAppbarBinding titleAppbar;
    @Bindable
    protected WlanDataEventHandler eventHandler;

    protected WlanDataLayoutBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , UiTitleAppbarBinding titleAppbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleAppbar = titleAppbar;
        // Registers the included app bar as a child of this binding.
        setContainedBinding(this.titleAppbar);
    }

    public abstract void setEventHandler(@Nullable WlanDataEventHandler EventHandler);
}
