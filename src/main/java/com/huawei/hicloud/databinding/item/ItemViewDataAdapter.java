/*
 * RecyclerView adapter whose view types are layout ids. getItemViewType asks the
 * RecyclerItemBinder for the model's layout, onCreateViewHolder inflates that layout as a data
 * binding, and onBindViewHolder hands the binding and model to the binder. When the binder
 * provides an ItemDiffer, lists go through an AsyncListDiffer. Otherwise the list field is
 * replaced and the whole list is redrawn. Attach and detach events from the window are forwarded
 * to the holder.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.AsyncListDiffer;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Optional;

/**
 * {@link RecyclerViewBindingAdapter},将View与ViewModel进行绑定. 负责渲染视图外观样式。
 */
class ItemViewDataAdapter<T> extends RecyclerView.Adapter<ItemViewHolder> {
    private static final String TAG = "RecyclerView-ItemViewDataAdapter";
    private final RecyclerItemBinder<T> itemBinder;
    /**
     * Read only when no differ is used. In differ mode the differ's current list is the source.
     */
    private List<T> data = new ArrayList<>();
    private final boolean useDiffer;
    private LayoutInflater layoutInflater;
    /**
     * Always constructed, but its list is only submitted to and read in differ mode.
     */
    private final AsyncListDiffer<T> mDiffer;

    ItemViewDataAdapter(RecyclerItemBinder<T> itemBinder) {
        this.itemBinder = itemBinder;
        ItemDiffer<T> itemDiffer = itemBinder.getItemDiffer();
        // Fixed at construction, so the binder's differ choice cannot change later.
        useDiffer = itemDiffer!=null;
        mDiffer = new AsyncListDiffer<>(this, new DiffUtil.ItemCallback<T>() {
            @Override
            public boolean areItemsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                // The useDiffer guard keeps a null itemDiffer from being called.
                return useDiffer && itemDiffer.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(@NonNull T oldItem, @NonNull T newItem) {
                return useDiffer && itemDiffer.areContentsTheSame(oldItem, newItem);
            }
        });
    }

    /**
     * Out-of-range positions yield null.
     */
    private T getItem(int position) {
        if (useDiffer) {
            return CollectionUtils.getListItemOrDefault(mDiffer.getCurrentList(), position, null);
        }
        return CollectionUtils.getListItemOrDefault(data, position, null);
    }

    @Override
    public int getItemCount() {
        if (useDiffer) {
            return  CollectionUtils.sizeOfCollection(mDiffer.getCurrentList());
        }
        return CollectionUtils.sizeOfCollection(data);
    }

    /**
     * Every position with the same layout gets the same id.
     */
    @Override
    public long getItemId(int position) {
        // Id与viewType一致，即该位置item的布局id
        return getItemViewType(position);
    }

    @Override
    public int getItemViewType(int position) {
        T itemModel = getItem(position);
        // A model matched by no descriptor gives -1, which then arrives in onCreateViewHolder as
        // the layout to inflate.
        return itemBinder.getLayoutId(itemModel);
    }
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    void refreshData(List<T> newData) {
        Logger2.debug(TAG, "refreshData: newData size = " + (newData == null?"<NULL>":newData.size()));
        if (useDiffer) {
            // An empty or null list submits null, which clears the differ's list. A copy is
            // submitted because AsyncListDiffer ignores a list instance it already holds, and a
            // copy also keeps later changes to the caller's list out of the diff.
            mDiffer.submitList(CollectionUtils.isCollectionEmpty(newData)?null:new ArrayList<>(newData));
        } else {
            data = newData;
            // RecyclerView throws IllegalStateException when notified during layout or scrolling.
            // Any exception here is only logged, leaving the new list in place with the view not
            // yet refreshed.
            try {
                // 通知列表重新绑定全部数据
                notifyDataSetChanged();
            } catch (Exception e) {
                Logger2.error(TAG, "notifyDataSetChanged failed \uff0c " + e.getMessage());
            }
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ItemViewHolder holder, int position) {
        Logger2.debug(TAG, "onBindViewHolder: position =" + position);
        ViewDataBinding binding = holder.getBinding();
        if (binding == null) {
            Logger2.error(TAG, "onBindViewHolder(binding fail): empty ViewDataBinding, pos= " + position);
            return;
        }
        T itemViewModel = getItem(position);
        if (itemViewModel == null) {
            Logger2.error(TAG, "onBindViewHolder(binding fail): Data model null, pos= " + position);
            return;
        }
        // A failed binding is only logged, and the holder keeps whatever it showed before.
        if (!itemBinder.executeBindings(binding, itemViewModel)) {
            Logger2.error(TAG, "onBindViewHolder(binding fail): executeBindings fail");
        }
    }

    @NonNull
    @Override
    public ItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Context context = parent.getContext();
        // Created from the first parent's context and reused afterwards.
        layoutInflater = Optional.ofNullable(layoutInflater).orElseGet(() -> LayoutInflater.from(context));
        // 因为ItemBinder可以构建一个复杂的可变View = {ViewStub+HeaderView+FooterView}, 因此无法静态断言其DataBing
        ViewDataBinding binding = DataBindingUtil.inflate(layoutInflater, viewType, parent, false);
        // ItemViewHolderLifecycle.get turns the binding, with the parent's context, into the
        // holder.
        return ItemViewHolderLifecycle.get(binding, context);
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ItemViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // Calls the holder's hook after the superclass handles the event, and
        // onViewDetachedFromWindow does the same on detach.
        holder.onAttach();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ItemViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        holder.onDetached();
    }

    @Override
    public void onViewRecycled(@NonNull ItemViewHolder holder) {
        super.onViewRecycled(holder);
    }
}
