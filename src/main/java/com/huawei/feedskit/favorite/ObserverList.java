/*
 * Holds observers in a copy-on-write list, so observers can add or remove themselves while being
 * notified, and an observer equal to one already held is not added a second time.
 */
package com.huawei.feedskit.favorite;

import java.util.Iterator;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 观察者列表：同一观察者只加入一次，遍历时可增删。
 *
 * @param <E> 观察者类型
 */
public class ObserverList<E> implements Iterable<E> {
    private final CopyOnWriteArrayList<E> observers = new CopyOnWriteArrayList<>();

    /**
     * 加入观察者
     *
     * @param observer 观察者，null 不加入
     */
    public void addObserver(E observer) {
        if (observer != null) {
            observers.addIfAbsent(observer);
        }
    }

    /**
     * 移除观察者
     *
     * @param observer 观察者
     */
    public void removeObserver(E observer) {
        observers.remove(observer);
    }

    @Override
    public Iterator<E> iterator() {
        // The iterator walks a snapshot taken at this call, so changes made during the loop are
        // not seen by it.
        return observers.iterator();
    }
}
