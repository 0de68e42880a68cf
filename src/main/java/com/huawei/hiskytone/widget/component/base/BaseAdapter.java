/*
 * A single-item vlayout sub-adapter base that converts a raw block into display data and holds the
 * per-component settings the host list assigns. Callers run bindData first, which casts the input
 * to T and converts it with convertData into U, then chain the setters, most of which return this.
 * A dirty flag lets markDirty queue a change that refreshIfDirty turns into at most one
 * notifyDataSetChanged.
 */
package com.huawei.hiskytone.widget.component.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action1;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 基础Adapter类，定义 bindData setCallback 等方法，实现setViewPool,使用方传递进来
 *
 */
public abstract class BaseAdapter<T, U, V> extends DelegateAdapter.Adapter {
    /**
     * Atomic, so after a markDirty only one concurrent refreshIfDirty caller wins the
     * compareAndSet and refreshes.
     */
    private final AtomicBoolean dirty = new AtomicBoolean(false);

    private Object tag;

    private RecyclerView.RecycledViewPool viewPool;

    private Action1<V> callback;

    private Action1<Integer> positionListener;

    private U data;

    /**
     * Set through setIndex; this value, not the RecyclerView position, is what onBindItem reports
     * to the position listener.
     */
    private int index;

    /**
     * Reported by getItemViewType for every position; stays 0 until setViewPool or setItemViewType
     * sets it.
     */
    private int viewType;

    private V extra;

    @Override
    public void onBindViewHolderWithOffset(RecyclerView.ViewHolder holder, int position, int offsetTotal) {
        // Every holder bound here must be a BaseViewHolder, or the cast throws ClassCastException.
        onBindItem((BaseViewHolder) holder, position, offsetTotal);
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    /**
     * 绑定数据
     *
     * @param data  数据
     * @param clazz 指定的数据类型
     * @return this
     * @throws IllegalDataException 异常的数据
     */
    public BaseAdapter<T, U, V> bindData(Object data, Class<T> clazz) throws IllegalDataException {
        if (clazz == null) {
            throw new IllegalDataException("Class<T> is null.");
        }

        // A null from the cast or from convertData becomes IllegalDataException, so bindData
        // returns only with non-null data stored.
        final T block = ClassCastUtils.cast(data, clazz);
        if (block == null) {
            throw new IllegalDataException("Block is null.");
        }
        // The field is assigned before the check, so a failed conversion leaves data null when the
        // exception is thrown.
        this.data = convertData(block);
        if (this.data == null) {
            throw new IllegalDataException("Data is null.");
        }
        return this;
    }

    public Action1 getCallback() {
        return callback;
    }

    /**
     * 设置view type 和 回收池
     */
    public BaseAdapter<T, U, V> setViewPool(int viewType, RecyclerView.RecycledViewPool viewPool) {
        this.viewType = viewType;

        this.viewPool = viewPool;
        return this;
    }

    public BaseAdapter setCallback(Action1<V> callback) {
        this.callback = callback;
        return this;
    }

    public BaseAdapter setPositionListener(Action1<Integer> positionListener) {
        this.positionListener = positionListener;
        return this;
    }

    public RecyclerView.RecycledViewPool getViewPool() {
        return viewPool;
    }

    public U getData() {
        return data;
    }

    public U getCurrentData() {
        return data;
    }

    public void setData(U data) {
        this.data = data;
    }

    public int getViewType() {
        return viewType;
    }

    public void setItemViewType(int viewType) {
        this.viewType = viewType;
    }

    public BaseAdapter setTag(Object tag) {
        this.tag = tag;
        return this;
    }

    protected abstract U convertData(@NonNull T data);

    /**
     * 创建组件的布局帮助类
     *
     * @return 布局帮助类
     */
    public abstract LayoutHelper createLayoutHelper();

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }

    protected void onBindItem(BaseViewHolder holder, int position, int offsetTotal) {
        if (positionListener != null) {
            // Passes the stored index, so each bind reports the same value whatever position is
            // bound.
            positionListener.perform(index);
        }
    }

    public BaseAdapter setIndex(int index) {
        this.index = index;
        return this;
    }

    public int getIndex() {
        return index;
    }

    public V getExtra() {
        return extra;
    }

    public void setExtra(V extra) {
        this.extra = extra;
    }

    public void markDirty() {
        this.dirty.set(true);
    }

    public void refreshIfDirty() {
        // Several markDirty calls before one refresh give a single notifyDataSetChanged; a clean
        // adapter does nothing.
        if (this.dirty.compareAndSet(true, false)) {
            notifyDataSetChanged();
        }
    }

    public boolean isDirty() {
        return this.dirty.get();
    }

    @Override
    public int getItemCount() {
        // Each adapter contributes exactly one item, which is why getItemViewType can ignore its
        // position.
        return 1;
    }
}
