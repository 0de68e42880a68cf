/*
 * RecyclerView adapter for a sub header that always holds exactly one data-bound item, using the
 * layout that an ItemBinder gives for a null item. Views come either from RecyclerView through
 * onCreateViewHolder or straight from getHeaderViewAsPos, and both paths share the same inflate
 * and bind steps. Night mode is held in an ObservableBoolean bound into the layout, so
 * setNightMode updates views that are already bound without rebinding them.
 */
package com.huawei.hicloud.widget.databinding.subheader;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.widget.databinding.DataBindingManager;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.utils.BindingUtil;

import huawei.support.v7.widget.HwSubHeader;

public class SubHeaderTitleActionAdapter<T> extends HwSubHeader.SubHeaderRecyclerAdapter {
    private static final String TAG = "SubHeaderTitleActionAdapter";

    private static final int ITEM_COUNT = 1;

    private LifecycleOwner lifecycleOwner;
    private final ItemBinder<T> itemBinder;
    private LayoutInflater inflater;
    private ClickHandler<T> clickHandler;

    private int clickViewId;
    /**
     * Created once in the constructor and only changed through set afterwards, so every binding
     * that received it follows later setNightMode calls.
     */
    private ObservableBoolean inNightMode;

    public SubHeaderTitleActionAdapter(LifecycleOwner lifecycleOwner, ItemBinder<T> itemBinder, int clickViewId, boolean inNightMode) {
        this.lifecycleOwner = lifecycleOwner;
        this.itemBinder = itemBinder;
        this.clickViewId = clickViewId;
        this.inNightMode = new ObservableBoolean(inNightMode);
    }

    public void setClickHandler(ClickHandler<T> clickHandler) {
        this.clickHandler = clickHandler;
    }

    @Override
    public View getHeaderViewAsPos(int pos, Context context) {
        Logger.d(TAG, "getHeaderViewAsPos: " + pos);
        // No parent is available here, so the view is inflated unattached, with null as its
        // parent, before it is bound.
        final ViewHolder viewHolder = onCreateViewHolder(context, null);
        onBindViewHolder(viewHolder, pos);
        return viewHolder.itemView;
    }

    private ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
        // The inflater is made from the first context seen and reused for every later call.
        if (inflater == null) {
            inflater = LayoutInflater.from(context);
        }
        // No item is passed, so the binder must choose the layout without one.
        int layoutResId = itemBinder.getLayoutRes(null);
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            ViewDataBinding viewDataBinding = DataBindingUtil.inflate(inflater, layoutResId, parent, false);
            // May be null when the sub header's context is not a LifecycleOwner.
            viewDataBinding.setLifecycleOwner(lifecycleOwner);
            return new ViewHolder(viewDataBinding);
        }
    }

    @Override
    @NonNull
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger.d(TAG, "onCreateViewHolder: " + viewType);
        return onCreateViewHolder(parent.getContext(), parent);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Positions other than 0 are logged and left unbound, matching the item count of one.
        if (position != 0) {
            Logger.w(TAG, "onBindViewHolder only support one item!");
            return;
        }
        if (!(holder instanceof ViewHolder)) {
            Logger.w(TAG, "onBindViewHolder invalid viewHolder!");
            return;
        }
        ViewDataBinding binding = ((ViewHolder) holder).binding;
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        // Pending bindings are flushed right away only when the binder reports that it bound
        // something.
        if (itemBinder.bind(binding, null)) {
            binding.executePendingBindings();
        }

        // A clickViewId of 0 means there is no click target, and an id not found in the layout is
        // skipped without a log.
        if (clickViewId != 0) {
            View view = binding.getRoot().findViewById(clickViewId);
            if (view != null) {
                view.setOnClickListener(this::handleClick);
            }
        }
    }

    private void handleClick(View view) {
        if (clickHandler != null) {
            // The handler gets null as its item because this adapter has no data item.
            clickHandler.onClick(null, view);
        }
    }

    public void setNightMode(boolean nightMode) {
        this.inNightMode.set(nightMode);
    }

    @Override
    public int getItemCount() {
        return ITEM_COUNT;
    }

    @Override
    public int getItemType(int pos) {
        // Every position reports the same type, 1.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        final ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }

    }
}
