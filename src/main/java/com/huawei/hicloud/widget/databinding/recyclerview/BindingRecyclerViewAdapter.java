/*
 * Adapts a list of items of type T to a RecyclerView through data binding. The ItemBinder's layout
 * id for each item serves as the view type, and onCreateViewHolder inflates a binding from that
 * id. onBindViewHolder tags each row root with its item, makes the adapter the row's click,
 * long-click and touch listener, and binds the shared night and incognito observables before the
 * ItemBinder fills the rest. When the list is an ObservableList, a callback that holds the adapter
 * weakly turns list events into the matching notify calls and then tells the
 * DataSetChangedHandler. Each ViewHolder is its own LifecycleOwner and is resumed while attached
 * to the window.
 */
package com.huawei.hicloud.widget.databinding.recyclerview;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StrictModeContext;
import com.huawei.hicloud.widget.R;
import com.huawei.hicloud.widget.databinding.DataBindingManager;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.handler.ClickHandler;
import com.huawei.hicloud.widget.databinding.handler.DataSetChangedHandler;
import com.huawei.hicloud.widget.databinding.handler.LongClickHandler;
import com.huawei.hicloud.widget.databinding.handler.TouchHandler;
import com.huawei.hicloud.widget.databinding.utils.BindingUtil;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * RecyclerView的适配器类，用于绑定数据集到RecyclerView中
 *
 * @param <T> 数据项类型
 */
public class BindingRecyclerViewAdapter<T> extends RecyclerView.Adapter<BindingRecyclerViewAdapter.ViewHolder>
    implements View.OnClickListener, View.OnLongClickListener, View.OnTouchListener {

    /**
     * 日志标签
     */
    private static final String TAG = "BindingRecyclerViewAdapter";

    /**
     * 数据项绑定器
     */
    final ItemBinder<T> itemBinder;

    /**
     * 数据项列表
     */
    protected List<T> items;

    /**
     * 是否处于夜间模式
     */
    ObservableBoolean inNightMode;

    /**
     * 是否处于隐私模式
     */
    ObservableBoolean inIncognitoMode;

    /**
     * 数据集变化处理回调
     */
    private DataSetChangedHandler dataSetChangedHandler;

    /**
     * 布局填充器
     */
    private LayoutInflater inflater;

    /**
     * RecyclerView父视图
     */
    private View parentView;

    /**
     * 列表变化回调
     */
    private WeakReferenceOnListChangedCallback<T> onListChangedCallback;

    /**
     * 构造函数
     *
     * @param itemBinder 列表项绑定器
     * @param isNightMode 是否处于夜间模式
     * @param isIncognitoMode 是否处于隐身模式
     * @param dataSetChangedHandler 数据集改变处理器
     */
    BindingRecyclerViewAdapter(ItemBinder<T> itemBinder, boolean isNightMode, boolean isIncognitoMode,
        DataSetChangedHandler dataSetChangedHandler) {
        Logger.i(TAG, "Create new BindingRecyclerViewAdapter ");
        this.itemBinder = itemBinder;
        // The modes are wrapped in ObservableBoolean instances that every bound row shares, so a
        // later set reaches all rows without a rebind.
        this.inNightMode = new ObservableBoolean(isNightMode);
        this.inIncognitoMode = new ObservableBoolean(isIncognitoMode);
        this.dataSetChangedHandler = dataSetChangedHandler;
        // This callback is replaced whenever setItems receives an observable list, so it is used
        // only until then.
        onListChangedCallback = new WeakReferenceOnListChangedCallback<T>(this, dataSetChangedHandler);
    }

    /**
     * 获取列表项数据
     *
     * @return items 列表项数据
     */
    public List<T> getItems() {
        return items;
    }

    /**
     * 设置列表项
     *
     * @param items 列表项列表
     */
    public final void setItems(@Nullable List<T> items) {
        // An identical reference returns early, so passing the same list again does not refresh
        // the rows; changes to an observable list arrive through the callback instead.
        if (this.items == items) {
            Logger.d(TAG, "setItems items is equal!");
            return;
        }

        // Unregistering first stops later changes to the old list from notifying this adapter. The
        // field is nulled so that onAttachedToRecyclerView cannot re-add it when the new list is
        // not observable.
        if (this.items instanceof ObservableList) {
            ObservableList<T> oldList = (ObservableList<T>) this.items;
            oldList.removeOnListChangedCallback(onListChangedCallback);
            onListChangedCallback = null;
        }

        if (items instanceof ObservableList) {
            ObservableList<T> newList = (ObservableList<T>) items;
            // Each observable list gets a fresh callback that is bound to this adapter and
            // handler.
            onListChangedCallback = new WeakReferenceOnListChangedCallback<>(this, dataSetChangedHandler);
            newList.addOnListChangedCallback(onListChangedCallback);
        }
        this.items = items;
        // The old and new lists have no known relation, so every row is refreshed; a null list
        // gives a count of 0.
        notifyDataSetChanged();
    }

    @Override
    public void onDetachedFromRecyclerView(@NonNull RecyclerView recyclerView) {
        Logger.i(TAG, "onDetachedFromRecyclerView");
        // Detaching removes the callback but keeps items. Attaching again registers it on the
        // same list.
        if (items instanceof ObservableList) {
            ObservableList<T> oldList = (ObservableList<T>) items;
            oldList.removeOnListChangedCallback(onListChangedCallback);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The RecyclerView is kept so that onBindViewHolder can store it on every row under tag
        // key -123.
        parentView = recyclerView;
        // Pairs with the removal in onDetachedFromRecyclerView, so the list notifies this adapter
        // only while it is attached.
        if (items instanceof ObservableList && onListChangedCallback != null) {
            ((ObservableList<T>) items).addOnListChangedCallback(onListChangedCallback);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The inflater is built from the first parent's context and reused for all later holders.
        if (inflater == null) {
            inflater = LayoutInflater.from(parent.getContext());
        }
        // viewType is the layout resource id from getItemViewType. Inflation runs inside the
        // allowDiskReads scope, which try-with-resources closes once the holder is returned.
        try (StrictModeContext ignore = StrictModeContext.allowDiskReads()) {
            ViewDataBinding binding = DataBindingUtil.inflate(inflater, viewType, parent, false);
            return new ViewHolder(binding);
        }
    }

    @Override
    public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        // The lifecycle is resumed and handed to the binding, so LiveData observed by the layout
        // updates while the row is on screen.
        holder.onAppear();
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder holder) {
        super.onViewDetachedFromWindow(holder);
        // The lifecycle drops back to STARTED and the binding loses its owner while the row is off
        // screen.
        holder.onDisappear();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // items is non-null here, because getItemCount reports 0 for null and no positions are
        // then bound.
        T item = items.get(position);
        ViewDataBinding binding = holder.binding;
        // Each bind overwrites these tags, so a recycled view always reports its current item to
        // onClick, onLongClick and onTouch.
        binding.getRoot().setTag(R.id.binding_recycler_view_item_model, item);
        binding.getRoot().setTag(-123, parentView);
        binding.getRoot().setOnClickListener(this);
        binding.getRoot().setOnLongClickListener(this);
        binding.getRoot().setOnTouchListener(this);
        BindingUtil.bindVariable(
            binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        BindingUtil.bindVariable(
            binding, DataBindingManager.getInstance().getIncognitoModeVariableId(), inIncognitoMode);
        // When bind returns true, executePendingBindings applies the changes at once instead of on
        // the next frame, so a recycled row never shows stale data.
        if (itemBinder.bind(binding, item)) {
            binding.executePendingBindings();
        }
    }

    @Override
    public int getItemViewType(int position) {
        // The layout id is the view type, so items with the same layout share one pool of recycled
        // holders.
        return itemBinder.getLayoutRes(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public void onClick(View view) {
        // With no handler set, the click is ignored.
        if (clickHandler != null) {
            T item = (T) view.getTag(R.id.binding_recycler_view_item_model);
            clickHandler.onClick(item, view);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        // Returning true consumes the long press, so no click follows it. Without a handler, false
        // lets normal handling continue.
        if (longClickHandler != null) {
            T item = (T) view.getTag(R.id.binding_recycler_view_item_model);
            longClickHandler.onLongClick(item, view);
            return true;
        }
        return false;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        // The handler's result is returned as is, so true also stops the row's click and
        // long-click listeners from firing.
        if (touchHandler != null) {
            T item = (T) view.getTag(R.id.binding_recycler_view_item_model);
            return touchHandler.onTouch(item, view, motionEvent);
        }
        return false;
    }

    public void setNightMode(boolean isNightMode) {
        // Setting the shared observable updates every bound row that uses the night-mode variable.
        this.inNightMode.set(isNightMode);
    }

    void setIncognitoMode(boolean isIncognitoMode) {
        this.inIncognitoMode.set(isIncognitoMode);
    }

    /**
     * 处理数据集变化的回调
     */
    static class WeakReferenceOnListChangedCallback<T> extends ObservableList.OnListChangedCallback<ObservableList<T>> {
        /**
         * 适配器的弱引用
         */
        private final WeakReference<BindingRecyclerViewAdapter<T>> adapterReference;

        /**
         * 数据集改变处理器
         */
        private final DataSetChangedHandler dataSetChangedHandler;

        WeakReferenceOnListChangedCallback(BindingRecyclerViewAdapter<T> bindingRecyclerViewAdapter,
            DataSetChangedHandler dataSetChangedHandler) {
            // A weak reference keeps the list from holding the adapter alive. Once the adapter is
            // collected, events are dropped and the handler is not called either.
            this.adapterReference = new WeakReference<>(bindingRecyclerViewAdapter);
            this.dataSetChangedHandler = dataSetChangedHandler;
        }

        @Override
        public void onChanged(ObservableList sender) {
            // A generic change gives no positions, so the whole adapter is refreshed.
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeChanged(ObservableList sender, int positionStart, int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeChanged: positionStart " + positionStart + ",itemCount " + itemCount);
            }
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                // The handler is called after the adapter is notified in this and each of the
                // other event methods.
                adapter.notifyItemRangeChanged(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeInserted(ObservableList sender, int positionStart, int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeInserted: positionStart " + positionStart + ",itemCount " + itemCount);
            }
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                adapter.notifyItemRangeInserted(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeMoved(ObservableList sender, int fromPosition, int toPosition, int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeMoved: fromPosition " + fromPosition + ",toPosition " + toPosition + ",itemCount " + itemCount);
            }
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                // The move is passed to the adapter as a single pair of positions.
                adapter.notifyItemMoved(fromPosition, toPosition);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }

        @Override
        public void onItemRangeRemoved(ObservableList sender, int positionStart, int itemCount) {
            if (Logger.isDebuggable()) {
                Logger.d(TAG, "onItemRangeRemoved: positionStart " + positionStart + ",itemCount " + itemCount);
            }
            RecyclerView.Adapter adapter = adapterReference.get();
            if (adapter != null) {
                // The range is removed by position, e.g. positionStart 2 and itemCount 3 drop rows
                // 2 to 4.
                adapter.notifyItemRangeRemoved(positionStart, itemCount);
                if (dataSetChangedHandler != null) {
                    dataSetChangedHandler.onDataSetChanged();
                }
            }
        }
    }

    /**
     * 列表项视图持有者
     */
    public static class ViewHolder extends RecyclerView.ViewHolder implements LifecycleOwner {
        /**
         * 生命周期注册器
         */
        private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);
        /**
         * 视图绑定类
         */
        final ViewDataBinding binding;

        ViewHolder(ViewDataBinding binding) {
            super(binding.getRoot());
            // The holder starts INITIALIZED. onAppear moves it to RESUMED and onDisappear back to
            // STARTED, never to DESTROYED, so a recycled holder can resume again.
            mLifecycleRegistry.markState(Lifecycle.State.INITIALIZED);
            this.binding = binding;
        }

        void onAppear() {
            mLifecycleRegistry.markState(Lifecycle.State.RESUMED);
            // The owner is set after RESUMED is marked, so observers start in an active state.
            binding.setLifecycleOwner(this);
        }

        void onDisappear() {
            mLifecycleRegistry.markState(Lifecycle.State.STARTED);
            // Clearing the owner stops the binding's observers while the row is off screen.
            binding.setLifecycleOwner(null);
        }

        @NonNull
        @Override
        public Lifecycle getLifecycle() {
            return mLifecycleRegistry;
        }
    }

    /**
     * 点击事件处理接口
     */
    private ClickHandler<T> clickHandler;

    /**
     * 长按事件处理接口
     */
    private LongClickHandler<T> longClickHandler;

    /**
     * 触摸事件处理接口
     */
    private TouchHandler<T> touchHandler;

    /**
     * 设置数据点击事件处理器
     *
     * @param clickHandler 数据点击事件处理器
     */
    void setClickHandler(ClickHandler<T> clickHandler) {
        // A null handler makes onClick ignore clicks. The same holds for the long-click and touch
        // setters below.
        this.clickHandler = clickHandler;
    }

    /**
     * 设置数据长按事件处理器
     *
     * @param longClickHandler 数据长按事件处理器
     */
    void setLongClickHandler(LongClickHandler<T> longClickHandler) {
        // Once set, onLongClick returns true and consumes every long press.
        this.longClickHandler = longClickHandler;
    }

    /**
     * 设置数据触摸事件处理器
     *
     * @param touchHandler 数据触摸事件处理器
     */
    void setTouchHandler(TouchHandler<T> touchHandler) {
        // Once set, the touch handler's return value decides whether a row's click and long-click
        // listeners still fire.
        this.touchHandler = touchHandler;
    }
}
