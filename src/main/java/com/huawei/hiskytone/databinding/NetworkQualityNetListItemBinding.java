/*
 * Declares the views and bindable variables of a network list item binding that a concrete
 * subclass fills in. The constructor passes the component, root and observed-field count to
 * ViewDataBinding and stores the five views in the order given, and subclasses must supply
 * setViewModel.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.logic.vsim.data.networkinfo.NetWorkMode;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;

/**
 * 网络质量页中网络列表元素的DataBinding类声明。
 */
public abstract class NetworkQualityNetListItemBinding extends ViewDataBinding {

    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView modeText;
    @NonNull
    public final TextView operatorText;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final TextView statusText;
    /**
     * 变量声明
     **/
    @Bindable
    protected NetWorkMode networkMode;
    @Bindable
    protected int itemPosition;
    @Bindable
    protected OperatorNetworkQualityViewModel viewModel;

    /**
     * 构造方法
     *
     * @param componet 绑定component
     * @param root     根节点
     * @param localFieldCount 观察字段个数
     * @param actionButton 操作按钮
     * @param modeText 网络模式
     * @param operatorText 运营商
     * @param descriptText 网络名称
     * @param statusText 网络制式
     */
    protected NetworkQualityNetListItemBinding(Object componet, View root, int localFieldCount,
            Button actionButton, TextView modeText, TextView operatorText,
            TextView descriptText, TextView statusText) {
        // localFieldCount sizes the base class's observer slots;
        // NetworkQualityNetListItemBindingImpl passes 2, one for each of its LiveData.
        super(componet, root, localFieldCount);
        this.actionButton = actionButton;
        this.modeText = modeText;
        this.operatorText = operatorText;
        this.descriptionText = descriptText;
        this.statusText = statusText;
    }


    /**
     * set viewModel
     * @param viewModel data
     */
    public abstract void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel);
}
