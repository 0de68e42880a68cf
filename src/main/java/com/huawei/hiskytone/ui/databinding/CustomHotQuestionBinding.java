/*
 * Exposes the single TextView of custom_hot_question_layout and the static ways to get a binding
 * for it: inflate builds a new view tree, while bind wraps one that already exists. Each shortcut
 * overload fills in the library's default component and ends in the deprecated overload that calls
 * ViewDataBinding with this layout's id.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;

public abstract class CustomHotQuestionBinding extends ViewDataBinding {

    @NonNull
    public final TextView questionText;

    /**
     * No bindable variables are declared, so the subclass only passes the located text view, which
     * stays fixed because the field is final.
     */
    protected CustomHotQuestionBinding(Object bindingComponent, View view, int localFieldCount, TextView textView) {
        super(bindingComponent, view, localFieldCount);
        this.questionText = textView;
    }

    @NonNull
    public static CustomHotQuestionBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CustomHotQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CustomHotQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // The cast throws ClassCastException if the layout's binding is another type.
        return (CustomHotQuestionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.custom_hot_question_layout, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static CustomHotQuestionBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates without a parent, so the caller must add the returned root to a container
        // itself.
        return (CustomHotQuestionBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.custom_hot_question_layout, null, false, obj);
    }

    public static CustomHotQuestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CustomHotQuestionBinding bind(@NonNull View view, @Nullable Object obj) {
        return (CustomHotQuestionBinding) ViewDataBinding.bind(obj, view, R.layout.custom_hot_question_layout);
    }
}
