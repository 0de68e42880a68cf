/*
 * Holder that keeps the ViewDataBinding of one inflated list item and uses the binding's root as
 * the item view. onAttach and onDetached are hooks the adapter calls on window attach and detach,
 * and here they only log.
 */
package com.huawei.hicloud.databinding.item;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 对应每一个LayoutId的布局实例展示内容
 */
class ItemViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "ItemViewHolder";
    private final ViewDataBinding binding;

    protected ItemViewHolder(@NonNull ViewDataBinding binding) {
        super(binding.getRoot());
        this.binding = binding;
    }

    ViewDataBinding getBinding() {
        return binding;
    }

    protected void onAttach() {
        Logger2.debug(TAG, "onAttach");
    }

    protected void onDetached() {
        Logger2.debug(TAG, "onDetached");
    }
}
