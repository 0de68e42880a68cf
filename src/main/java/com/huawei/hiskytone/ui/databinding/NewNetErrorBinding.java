/*
 * Binds new_net_error_layout to two bindable values, an EnterprisePayViewModel and an int error
 * code. It exposes the layout's retry button, message text, error image and content layout as
 * final fields. Static factories bind an existing root or inflate the layout and cast the result;
 * the variants without a component fill in DataBindingUtil.getDefaultComponent(). Both values have
 * plain getters here and are changed only through the abstract setters a subclass implements.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

public abstract class NewNetErrorBinding extends ViewDataBinding {

    /**
     * Null until setViewModel is called.
     */
    @Bindable
    protected EnterprisePayViewModel viewModel;

    /**
     * A primitive, so it reads 0 rather than null before setErrorCode runs. An unset code cannot
     * be told apart from an explicit 0.
     */
    @Bindable
    protected int errorCode;

    protected NewNetErrorBinding(
        Object bindingComponent, View root, int localFieldCount,
        SetNetworkBtn retryButton,
        TextView messageText,
        ImageView errorImage,
        ScreenPercentRelativeLayout contentLayout) {
        // The superclass is initialised first, then the four views are assigned once into final
        // fields.
        super(bindingComponent, root, localFieldCount);
        this.retryButton = retryButton;
        this.messageText = messageText;
        this.errorImage = errorImage;
        this.contentLayout = contentLayout;
    }

    /**
     * Typed SetNetworkBtn, not a plain Button, so the layout must declare that widget at this
     * position.
     */
    @NonNull
    public final SetNetworkBtn retryButton;

    @NonNull
    public final TextView messageText;

    @NonNull
    public final ImageView errorImage;

    @NonNull
    public final ScreenPercentRelativeLayout contentLayout;

    @Deprecated
    public static NewNetErrorBinding bindViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast assumes root belongs to new_net_error_layout.
        return (NewNetErrorBinding)bind(bindingComponent, root, R.layout.new_net_error_layout);
    }

    @Deprecated
    @NonNull
    public static NewNetErrorBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // Returns a detached root with no parent layout params. The caller attaches it.
        return (NewNetErrorBinding)inflateInternal(inflater, R.layout.new_net_error_layout, null, false, bindingComponent);
    }

    public static NewNetErrorBinding bindView(@NonNull View root) {
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NewNetErrorBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                                       @Nullable Object bindingComponent) {
        // With attachToParent true the root joins parent. With false, parent only provides layout
        // params.
        return (NewNetErrorBinding)inflateInternal(inflater, R.layout.new_net_error_layout, parent, attachToParent, bindingComponent);
    }

    @NonNull
    public static NewNetErrorBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NewNetErrorBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 获取DataBinding注入变量的值。
     *
     * @return DataBinding注入变量，类型为{@link EnterprisePayViewModel}。
     */
    @Nullable
    public EnterprisePayViewModel getViewModel() {
        // May be null when no model has been set yet.
        return viewModel;
    }

    public abstract void setViewModel(@Nullable EnterprisePayViewModel viewModel);

    public int getErrorCode() {
        // Returns the last stored code, or 0 if none was set.
        return errorCode;
    }

    /**
     * Abstract like setViewModel, so the subclass decides how a new code updates the views.
     */
    public abstract void setErrorCode(int errorCode);

}
