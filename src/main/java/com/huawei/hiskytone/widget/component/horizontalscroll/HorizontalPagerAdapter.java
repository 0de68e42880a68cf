package com.huawei.hiskytone.widget.component.horizontalscroll;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * HorizontalPagerAdapter主要作用就是为ItemView提供数据
 *
 */

public abstract class HorizontalPagerAdapter {

    /**
     * item位置未改变
     */
    public static final int POSITION_UNCHANGED = -1;
    /**
     * Returned by getItemPosition when an item no longer exists and its view should be removed.
     */
    public static final int POSITION_NONE = -2;
    /**
     * Public observers registered through registerDataSetObserver; notified after the single
     * internal observer.
     */
    private final DataSetObservable dataSetObservable = new DataSetObservable();
    /**
     * Single internal observer set by the package-private setObserver; access is guarded by this
     * adapter's lock.
     */
    private DataSetObserver observer;

    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Default returns a fresh placeholder; subclasses must override so isViewFromObject can
        // match views to these objects.
        return new Object();
    }

    /**
     * 通知数据改变
     */
    public void notifyDataSetChanged() {
        // Only the read and call of the internal observer are synchronized; the public observers
        // are notified outside the lock.
        synchronized (this) {
            if (observer != null) {
                observer.onChanged();
            }
        }
        this.dataSetObservable.notifyChanged();
    }

    /**
     * 注册接口
     * @param observer 数据监听回调
     */
    public void registerDataSetObserver(@NonNull DataSetObserver observer) {
        this.dataSetObservable.registerObserver(observer);
    }

    /**
     * Package-private so only the owning pager in this package can install its observer; passing
     * null detaches it.
     */
    void setObserver(DataSetObserver observer) {
        synchronized (this) {
            this.observer = observer;
        }
    }

    /**
     * 注销接口
     * @param observer 数据监听回调
     */
    public void unregisterDataSetObserver(@NonNull DataSetObserver observer) {
        this.dataSetObservable.unregisterObserver(observer);
    }

    /**
     * 释放ItemView回调
     * @param container Item容器
     * @param position item在列表中的位置
     * @param object item实例对象
     */
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) { }

    public void startUpdate(@NonNull ViewGroup container) { }

    /**
     * 获取item数量
     * @return 返回item数量
     */
    public abstract int getCount();

    /**
     * 获取item位置回调
     * @param object Item的视图对象
     * @return 返回位置id
     */
    public int getItemPosition(@NonNull Object object) {
        // The default assumes items never move, so the pager keeps existing views on data change.
        return POSITION_UNCHANGED;
    }

    /**
     * 获取视图title
     * @param position item位置
     * @return 返回CharSequence类型title
     */
    @Nullable
    public CharSequence getPageTitle(int position) {
        return null;
    }

    /**
     * 获取item宽度
     * @param position item位置
     * @return 返回float类型的宽度
     */
    public float getPageWidth(int position) {
        // A width of 1.0 means each page fills the whole container width.
        return 1.0F;
    }

    /**
     * 判断Item的view和object是否同一个对象
     * @param view item视图
     * @param object item的实例
     * @return true/false
     */
    public abstract boolean isViewFromObject(@NonNull View view, @NonNull Object object);

    /**
     * 状态恢复
     * @param state 保存的状态
     * @param loader class loader
     */
    public void restoreState(@Nullable Parcelable state, @Nullable ClassLoader loader) { }

    /**
     * 状态存储
     * @return Parcelable
     */
    @Nullable
    public Parcelable saveState() {
        return null;
    }

    /**
     * 设置当前主item
     * @param container item容器
     * @param position item位置
     * @param object item实例对象
     */
    public void setPrimaryItem(@NonNull ViewGroup container, int position, @NonNull Object object) { }

    /**
     * 更新结束回调
     * @param container item容器
     */
    public void finishUpdate(@NonNull ViewGroup container) { }
}
