/*
 * Keeps a master list under lock. Each set replaces its contents, each append extends them, and
 * then a fresh copy is published through the any-thread setValue. It starts out publishing an
 * empty list.
 */
package com.huawei.hicloud.livedata;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * List LiveData 优化改版
 *
 */
public class ListLiveData<T> extends AnyThreadMutableLiveData<List<T>> {

    private final Object lock = new Object();
    /**
     * Every update pushes a snapshot copy of this list, so later set or append calls do not
     * change what observers were given.
     */
    private final List<T> currentData = new ArrayList<>();

    public ListLiveData() {
        super.setValue(Collections.emptyList());
    }

    /**
     * 获取集合对象多线程安全(缓存的单例对象)
     *
     * @return list
     */
    public List<T> get() {
        // Returns the master list itself, not a copy; the lock covers only reading the reference,
        // so callers who change or iterate it do so outside the lock.
        synchronized (lock) {
            return currentData;
        }
    }

    public ListLiveData<T> set(T... values) {
        setData(Arrays.asList(values), false);
        return this;
    }

    public ListLiveData<T> set(List<T> list) {
        setData(list, false);
        return this;
    }

    public ListLiveData<T> append(T... values) {
        setData(Arrays.asList(values), true);
        return this;
    }

    public ListLiveData<T> append(List<T> list) {
        setData(list, true);
        return this;
    }

    private void setData(List<T> list, boolean isAdd) {
        synchronized (lock) {
            List<T> copyData = get();
            // The input is copied before the master list is cleared, so set(get()) keeps its items
            // instead of emptying them.
            List<T> source = new ArrayList<>(list);

            if (!isAdd) {
                copyData.clear();
            }

            // 数据自主更新,这里直接赋值
            copyData.addAll(source);

            // 所有的更新都统一到一个线程
            super.setValue(new ArrayList<>(copyData));
        }
    }

    @Deprecated
    @Override
    public void setValue(List<T> value) {
        super.setValue(value);
    }

    @Deprecated
    @Override
    public void postValue(List<T> value) {
        super.postValue(value);
    }
}
