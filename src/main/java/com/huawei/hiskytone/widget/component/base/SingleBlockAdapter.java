package com.huawei.hiskytone.widget.component.base;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * 单个组件的适配器基类
 *
 * @param <T> 组件中的block
 * @param <U> 组件中的data
 * @param <V> 组件中的extra
 */
public abstract class SingleBlockAdapter<T, U, V> extends DelegateAdapter.Adapter<BaseViewHolder> {
    /**
     * 外层列表是否在滚动中（拖动或惯性滑动）
     */
    private volatile boolean inScrollState;

    /**
     * 外层页面下发的状态
     */
    private boolean status;

    /**
     * Each single-block adapter shows exactly one item by default. List subclasses override this
     * count.
     */
    protected static final int DEFAULT_ITEM_COUNT = 1;
    protected static final int MAX_RECYCLED_VIEWS = 5;

    protected T block;
    private int itemViewType;
    private U data;
    private int position;
    private RecyclerView.RecycledViewPool recycledPool;
    private V extra;
    private ResultCallback10<V> valueCallback;
    private Object payload;
    private ResultCallback10<Integer> positionCallback;
    /**
     * The dirty flag is atomic, so marking and refreshing from different threads still trigger
     * exactly one notify per mark.
     */
    private final AtomicBoolean dirty = new AtomicBoolean(false);

    /**
     * set data
     *
     * @param data 数据
     */
    public void setData(U data) {
        this.data = data;
    }

    /**
     * 设置位置信息
     *
     * @param position 位置
     * @return 当前adapter
     */
    public SingleBlockAdapter setPosition(int position) {
        this.position = position;
        return this;
    }

    /**
     * 设置位置回调，当holder 绑定的时候，回调位置信息
     *
     * @param callback 回调接口
     * @return 当前adapter
     */
    public SingleBlockAdapter setPositionCallback(ResultCallback10<Integer> callback) {
        this.positionCallback = callback;
        return this;
    }

    /**
     * 设置数值回调
     *
     * @param callback 回调接口
     * @return 当前adapter
     */
    public SingleBlockAdapter setValueCallback(ResultCallback10<V> callback) {
        this.valueCallback = callback;
        return this;
    }

    /**
     * 设置payload对象
     *
     * @param payload payload对象
     * @return 当前adapter
     */
    public SingleBlockAdapter setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public void setRecycledPool(RecyclerView.RecycledViewPool recycledPool) {
        this.recycledPool = recycledPool;
    }

    public void setExtra(V extra) {
        this.extra = extra;
    }

    public void setItemViewType(int itemViewType) {
        this.itemViewType = itemViewType;
    }

    /**
     * 修改viewtype
     * @param type viewtype
     * @param pool 缓存池
     * @return 当前adapter
     */
    public SingleBlockAdapter<T, U, V> setViewPool2(int type, RecyclerView.RecycledViewPool pool) {
        this.itemViewType = type;
        this.recycledPool = pool;
        return this;
    }

    @Override
    public int getItemViewType(int position) {
        return itemViewType;
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public U getBottom() {
        return data;
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public U getTitle() {
        return data;
    }

    /**
     * 获取数据
     *
     * @return 数据
     */
    public U getData() {
        return data;
    }

    /**
     * get position
     *
     * @return the position
     */
    public int getCard() {
        return position;
    }

    /**
     * get position callback
     *
     * @return the position callback
     */
    public ResultCallback10<Integer> getChannelId() {
        return positionCallback;
    }

    /**
     * get value callback
     *
     * @return the value callback
     */
    public ResultCallback10 getCurrentFragment() {
        return valueCallback;
    }

    /**
     * get payload
     *
     * @return the payload object
     */
    public Object getDatas() {
        return payload;
    }

    /**
     * 获取recyclerview的缓存池
     * @return 缓存池
     */
    public RecyclerView.RecycledViewPool getFillContents() {
        return recycledPool;
    }

    public V getBottomTextLink() {
        return extra;
    }

    public int getItems() {
        return itemViewType;
    }

    /**
     * 获取脏状态
     * @return 是否为脏状态
     */
    public boolean getLabels() {
        return dirty.get();
    }

    /**
     * 默认绑定数据方法，绑定时回调位置信息
     *
     * @param holder   .
     * @param position .
     * @param offset   .
     */
    @Override
    protected void onBindViewHolderWithOffset(BaseViewHolder holder, int position, int offset) {
        if (positionCallback != null) {
            positionCallback.call(this.position);
        }
    }

    /**
     * 刷新数据
     */
    public void getLoopAds() {
        // 当前状态为dirty，则恢复dirty，并notify adapter
        if (dirty.compareAndSet(true, false)) {
            notifyDataSetChanged();
        }
    }

    /**
     * 刷新item
     *
     * @param position item位置
     */
    public void refreshItem(int position) {
        if (dirty.compareAndSet(true, false)) {
            notifyItemChanged(position);
        }
    }

    /**
     * set data change
     */
    public void getMixItems() {
        this.dirty.set(true);
    }

    /**
     * 绑定对象
     *
     * @param response 原始数据
     * @param clazz Bundle对象的类
     * @return 当前adapter
     * @throws IllegalDataException 数据异常
     */
    public SingleBlockAdapter<T, U, V> bind(Object response, Class<T> clazz) throws IllegalDataException {
        if (clazz == null) {
            throw new IllegalDataException("Class<T> is null.");
        }
        // The cast is unchecked, so the result relies on ClassCastUtils.cast producing an instance of clazz.
        T b = ClassCastUtils.cast(response, clazz);
        if (b == null) {
            throw new IllegalDataException("Block is null.");
        }
        // The block is assigned before resolveData runs, because subclasses derive the data from
        // the stored block.
        block = b;
        // If resolveData returns null, the fields are already overwritten when the exception is
        // thrown.
        data = resolveData(b);
        if (data == null) {
            throw new IllegalDataException("Data is null.");
        }
        return this;
    }

    @Override
    public int getItemCount() {
        return DEFAULT_ITEM_COUNT;
    }

    /**
     * 数据解析回调方法
     *
     * @param block 组件中的block
     * @return 组件中的data
     */
    /**
     * 外层列表开始滚动
     */
    public void onScrolling() {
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
     * 设置外层页面下发的状态
     *
     * @param status 状态
     */
    public void setStatus(boolean status) {
        this.status = status;
    }

    protected abstract U resolveData(@NonNull T block);

    /**
     * 创建组件的布局帮助类，默认单列线性布局
     *
     * @return 布局帮助类
     */
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return createLayoutHelper();
    }
}
