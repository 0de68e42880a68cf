/*
 * Base for delegate adapters that show one data block as a single row. bindData casts the incoming
 * object to the DTO class, converts it with the subclass's convertData and stores the result,
 * which getItems and getData both return. Several setters return the adapter for chaining. A
 * pending-refresh flag defers notifyDataSetChanged until refreshIfPending is called, and a
 * volatile flag tracks whether the outer list is scrolling.
 */
package com.huawei.hiskytone.widget.component.base;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 处理单个数据模块的适配器
 * @param <T> 对应模块DTO
 * @param <U> convertData的返回类型，List或单个对象
 * @param <V> 局部的View
 */

public abstract class BaseSingleRowAdapter<T, U, V> extends com.alibaba.android.vlayout.DelegateAdapter.Adapter<BaseTravelViewHolder> {
    /**
     * 外层列表是否在滚动中（拖动或惯性滑动）
     */
    private volatile boolean inScrollState;

    /**
     * Returned by getItemCount, so the block always takes exactly one row.
     */
    protected static final int SINGLE_ROW_COUNT = 1;
    protected static final int MAX_RECYCLED_VIEWS = 5;
    /**
     * compareAndSet in refreshIfPending lets only one caller clear a pending mark and notify.
     */
    private final AtomicBoolean refreshPending = new AtomicBoolean(false);

    /**
     * Set by bindData or setData and read back unchanged by getItems and getData.
     */
    private U data;
    private int spanCount;

    @Nullable
    private ResultCallback10<Integer> positionCallback;

    @Nullable
    private RecyclerView.RecycledViewPool recycledViewPool;

    @Nullable
    private V pageView;

    /**
     * Returned by getItemViewType for every position; set by setViewType or setViewTypeAndPool.
     */
    private int viewType;

    private ResultCallback10<V> itemCallback;
    private Object tag;

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public BaseSingleRowAdapter setSpanCount(int spanCount) {
        this.spanCount = spanCount;
        return this;
    }

    public BaseSingleRowAdapter setPositionCallback(@Nullable ResultCallback10<Integer> positionCallback) {
        this.positionCallback = positionCallback;
        return this;
    }

    public BaseSingleRowAdapter setItemCallback(@Nullable ResultCallback10<V> itemCallback) {
        this.itemCallback = itemCallback;
        return this;
    }

    public BaseSingleRowAdapter setTag(@Nullable Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseSingleRowAdapter<T, U, V> setViewTypeAndPool(int viewType, RecyclerView.RecycledViewPool viewPool) {
        this.viewType = viewType;
        this.recycledViewPool = viewPool;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return viewType;
    }

    @Override
    protected void onBindViewHolderWithOffset(BaseTravelViewHolder holder, int position, int offsetTotal) {
        // The optional position callback gets the bound position each time a holder is bound.
        if (positionCallback != null) {
            positionCallback.call(position);
        }
    }

    public void refreshIfPending() {
        // After two markRefreshPending calls, the first refreshIfPending notifies once and a
        // second does nothing until the flag is marked again.
        if (refreshPending.compareAndSet(true, false)) {
            notifyDataSetChanged();
        }
    }

    public boolean isRefreshPending() {
        return refreshPending.get();
    }

    public void markRefreshPending() {
        refreshPending.set(true);
    }

    public void setPageView(V pageView) {
        this.pageView = pageView;
    }

    public V getPageView() {
        return pageView;
    }

    public void setRecycledViewPool(@Nullable RecyclerView.RecycledViewPool recycledViewPool) {
        this.recycledViewPool = recycledViewPool;
    }

    public int getViewType() {
        return viewType;
    }

    public U getItems() {
        return data;
    }

    @Nullable
    public RecyclerView.RecycledViewPool getRecycledViewPool() {
        return recycledViewPool;
    }

    public int getSpanCount() {
        return spanCount;
    }

    @Nullable
    public ResultCallback10<Integer> getPositionCallback() {
        return positionCallback;
    }

    @Nullable
    public ResultCallback10 getItemCallback() {
        return itemCallback;
    }

    public Object getTag() {
        return tag;
    }

    public U getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return SINGLE_ROW_COUNT;
    }

    /**
     * 将基础数据转换为适配器所需的格式
     */
    @Nullable
    /**
     * 外层列表开始滚动
     */
    public void onScrolling() {
        // The field is volatile, so isInScrollState on another thread sees this write.
        inScrollState = true;
    }

    /**
     * 外层列表停止滚动
     */
    public void onScrollIdle() {
        inScrollState = false;
    }

    /**
     * 外层列表是否在滚动中
     *
     * @return 是否在滚动中
     */
    public boolean isInScrollState() {
        return inScrollState;
    }

    /**
     * A null result makes bindData throw, after null has been stored as data.
     */
    protected abstract U convertData(@NonNull T t);

    /**
     * 接收dto并转换为适配器数据，T dto
     *
     * @param data 数据对象
     * @param clazz T类表
     * @return 当前适配器
     */
    @NonNull
    public BaseSingleRowAdapter<T, U, V> bindData(Object data, Class<T> clazz) throws IllegalDataException {
        // Every failure throws IllegalDataException, and data is set only once conversion succeeds. A null
        // conversion result is still stored before the throw.
        if (clazz == null) {
            throw new IllegalDataException("Class<T> is null.");
        }

        // A null cast result is reported as a null block.
        T item = ClassCastUtils.cast(data, clazz);
        if (item == null) {
            throw new IllegalDataException("Block is null.");
        }
        this.data = convertData(item);
        if (this.data == null) {
            throw new IllegalDataException("Data is null.");
        }

        return this;
    }

    public void setData(U data) {
        // Unlike bindData, this does no conversion and no null check.
        this.data = data;
    }
}
