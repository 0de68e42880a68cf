/*
 * Wraps one component as a single-item vlayout delegate adapter built from raw data. A caller runs
 * bindData, which casts the object to T, converts it to U through the subclass's convertData and
 * throws IllegalDataException if either result is null; setViewPool and setPosition return the
 * adapter so calls can be chained. On each bind, bindItem passes the stored parent index to the
 * callback if one is set. markDirty and notifyIfDirty share a flag, so several marks lead to a
 * single refresh.
 */
package com.huawei.hiskytone.widget.component.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.ability.concurrent.Action1;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 旅行组件基础适配器。
 */
public abstract class BaseTravelAdapter<T, U, V> extends DelegateAdapter.Adapter {
    /**
     * Atomic, so that when calls race, only one notifyIfDirty call clears a set flag and
     * refreshes.
     */
    private final AtomicBoolean dirty = new AtomicBoolean(false);
    private U data;
    private int viewType;
    private RecyclerView.RecycledViewPool recycledViewPool;
    private Action1<Integer> bindCallback;
    private V extra;
    /**
     * Index of the parent component, not the item position that RecyclerView passes in.
     */
    private int position;

    @Override
    public void onBindViewHolderWithOffset(RecyclerView.ViewHolder viewHolder, int position, int offset) {
        // The cast throws ClassCastException for any holder that is not a BaseTravelViewHolder.
        bindItem((BaseTravelViewHolder) viewHolder, position, offset);
    }

    @Override
    public int getItemViewType(int position) {
        // Every item reports the same type, set by setViewPool; it is 0 until then.
        return viewType;
    }

    /**
     * 绑定数据。
     *
     * @param obj   原始数据
     * @param clazz 数据类型
     * @return 适配器
     * @throws IllegalDataException 数据非法
     */
    public BaseTravelAdapter<T, U, V> bindData(Object obj, Class<T> clazz) throws IllegalDataException {
        if (clazz == null) {
            throw new IllegalDataException("Class<T> is null.");
        }
        T t = ClassCastUtils.cast(obj, clazz);
        if (t == null) {
            throw new IllegalDataException("Block is null.");
        }
        // data is assigned before the null check, so a failed conversion leaves data null.
        data = convertData(t);
        if (data == null) {
            throw new IllegalDataException("Data is null.");
        }
        return this;
    }

    /**
     * 转换数据接口。
     *
     * @param t 数据
     * @return 数据
     */
    protected abstract U convertData(@NonNull T t);

    /**
     * 设置视图池。
     *
     * @param viewType     类型
     * @param recyclerPool 池
     * @return 适配器
     */
    public BaseTravelAdapter<T, U, V> setViewPool(int viewType, RecyclerView.RecycledViewPool recyclerPool) {
        this.viewType = viewType;
        this.recycledViewPool = recyclerPool;
        return this;
    }

    public U getData() {
        return data;
    }

    /**
     * 绑定数据。
     *
     * @param viewHolder 数据
     * @param position   索引
     * @param offset     偏移
     */
    protected void bindItem(BaseTravelViewHolder viewHolder, int position, int offset) {
        if (bindCallback != null) {
            // Reports the parent index stored by setPosition, not the position argument.
            bindCallback.perform(this.position);
        }
    }

    /**
     * 设置父component的索引。
     *
     * @param position 父component的索引
     * @return 当前对象本身
     */
    public BaseTravelAdapter setPosition(int position) {
        this.position = position;
        return this;
    }

    public int getPosition() {
        return position;
    }

    public V getExtra() {
        return extra;
    }

    public void setExtra(V extra) {
        this.extra = extra;
    }

    /**
     * 标记脏数据。
     */
    public void markDirty() {
        dirty.set(true);
    }

    /**
     * 有脏数据时刷新数据。
     */
    public void notifyIfDirty() {
        // Refreshes only if the flag was set and clears it in the same step; a second call with no
        // new mark does nothing.
        if (dirty.compareAndSet(true, false)) {
            notifyDataSetChanged();
        }
    }

    public boolean isDirty() {
        return dirty.get();
    }

    @Override
    public int getItemCount() {
        // One item per component; list subclasses override this.
        return 1;
    }
}
