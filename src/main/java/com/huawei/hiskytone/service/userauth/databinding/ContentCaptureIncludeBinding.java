/*
 * Binding for userauth_content_capture_include_layout that exposes a round-corner image view and a
 * text view as public final fields and carries a UserAuthViewModel. The subclass maps the layout's
 * views, passes those two into this constructor and keeps the rest private. All inflate and bind
 * overloads route to ViewDataBinding for this layout id, and they use the default component when
 * none is given. setViewModel is left to the subclass, and getViewModel reads the shared field.
 */
package com.huawei.hiskytone.service.userauth.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class ContentCaptureIncludeBinding extends ViewDataBinding {
    @NonNull
    public final RoundCornerImageView imageView;
    @NonNull
    public final EmuiTextView textView;
    @Bindable
    protected UserAuthViewModel viewModel;

    /**
     * Parameter order is text view first, then image view; the subclass passes its binding slots 2
     * and 3 in that order, so swapping them would break its casts.
     */
    protected ContentCaptureIncludeBinding(Object bindingComponent, View view, int localFieldCount, EmuiTextView emuiTextView, RoundCornerImageView roundCornerImageView) {
        super(bindingComponent, view, localFieldCount);
        this.textView = emuiTextView;
        this.imageView = roundCornerImageView;
    }

    @NonNull
    public static ContentCaptureIncludeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ContentCaptureIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates to the four-argument form with the default component; with attachToRoot true
        // the inflated view is added to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ContentCaptureIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ContentCaptureIncludeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.userauth_content_capture_include_layout, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static ContentCaptureIncludeBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (ContentCaptureIncludeBinding) ViewDataBinding.inflateInternal(inflater, R.layout.userauth_content_capture_include_layout, null, false, component);
    }

    public static ContentCaptureIncludeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ContentCaptureIncludeBinding bind(@NonNull View view, @Nullable Object component) {
        // The view must be the root of this layout, since ViewDataBinding.bind looks up the
        // binding for the given layout id.
        return (ContentCaptureIncludeBinding) ViewDataBinding.bind(component, view, R.layout.userauth_content_capture_include_layout);
    }

    public abstract void setViewModel(@Nullable UserAuthViewModel userAuthViewModel);

    @Nullable
    public UserAuthViewModel getViewModel() {
        // The same field backs the bindable viewModel property used by the subclass.
        return this.viewModel;
    }
}
