/*
 * Holds the bound views and the two bindable variables of the diagnose answer screen, with
 * abstract setters left to a subclass that supplies the binding logic and passes the view
 * references in through this constructor.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.viewmodel.DiagnoseAnswerViewModel;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.webview.SafeWebViewEx;

public abstract class ActivityDiagnoseAnswerBinding extends ViewDataBinding {

    @NonNull
    public final TextView errorText;
    @NonNull
    public final LinearLayout faqLayout;
    @NonNull
    public final EmuiProgressBar loadingProgress;
    @NonNull
    public final ScrollView scrollAnswerView;
    @NonNull
    public final View vError;
    @NonNull
    public final SafeWebViewEx webview;
    /**
     * Both are stored by the subclass setters and read again each time bindings are executed.
     */
    @Bindable
    protected DiagnoseAnswerViewModel mViewModel;
    @Bindable
    protected BaseEventHandler mEventHandler;

    /**
     * _localFieldCount tells the base class how many observable slots the subclass uses; the six
     * views are kept in final fields.
     */
    protected ActivityDiagnoseAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView errorText, LinearLayout faqLayout, EmuiProgressBar loadingProgress
        , ScrollView scrollAnswerView, View vError, SafeWebViewEx webview) {
        super(_bindingComponent, _root, _localFieldCount);
        this.errorText = errorText;
        this.faqLayout = faqLayout;
        this.loadingProgress = loadingProgress;
        this.scrollAnswerView = scrollAnswerView;
        this.vError = vError;
        this.webview = webview;
    }
    /**
     * Left abstract so the subclass can register the model for change events and mark its dirty
     * bits.
     */
    public abstract void setViewModel(@Nullable DiagnoseAnswerViewModel viewModel);

    public abstract void setEventHandler(@Nullable BaseEventHandler eventHandler);
}
