/*
 * Wraps an ArrayList as a List that refuses null elements on insertion and replacement, passing
 * every other operation straight to the wrapped list. Inherited AbstractList methods such as
 * add(E), addAll and the list iterator's add and set route through add(int, E) or set, so they get
 * the null check as well.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Objects;
import java.util.RandomAccess;

public class NonNullList<E> extends AbstractList<E> implements RandomAccess {

    /**
     * Held by the caller's reference rather than a copy, so this wrapper and the original
     * ArrayList see the same elements.
     */
    private final ArrayList<E> list;

    public NonNullList(ArrayList<E> arrayList) {
        Objects.requireNonNull(arrayList);
        this.list = arrayList;
    }

    /**
     * Throws NullPointerException with a fixed message before the wrapped list is touched, so a
     * rejected element leaves the list unchanged.
     */
    private E checkNotNull(E e) {
        Objects.requireNonNull(e, "Element must be non-null");
        return e;
    }

    @Override // java.util.AbstractList, java.util.List
    public void add(int index, E e) {
        this.list.add(index, checkNotNull(e));
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public void clear() {
        this.list.clear();
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public boolean contains(Object obj) {
        // Queries and removals accept any Object, null included, and pass it through unchecked,
        // since they cannot put a null into the list.
        return this.list.contains(obj);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection
    public boolean equals(Object obj) {
        // Equality and hash code come from the wrapped ArrayList, so this list equals any List
        // holding equal elements in the same order, and equal lists hash alike.
        return this.list.equals(obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public E get(int index) {
        return this.list.get(index);
    }

    @Override // java.util.AbstractList, java.util.List, java.util.Collection
    public int hashCode() {
        return this.list.hashCode();
    }

    @Override // java.util.AbstractList, java.util.List
    public int indexOf(Object obj) {
        return this.list.indexOf(obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public int lastIndexOf(Object obj) {
        return this.list.lastIndexOf(obj);
    }

    @Override // java.util.AbstractList, java.util.List
    public E remove(int index) {
        return this.list.remove(index);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public boolean removeAll(Collection<?> collection) {
        return this.list.removeAll(collection);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public boolean retainAll(Collection<?> collection) {
        return this.list.retainAll(collection);
    }

    @Override // java.util.AbstractList, java.util.List
    public E set(int index, E e) {
        // Replacement is checked just like insertion, so set cannot introduce a null either.
        return this.list.set(index, checkNotNull(e));
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public int size() {
        return this.list.size();
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public Object[] toArray() {
        return this.list.toArray();
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public boolean remove(Object obj) {
        return this.list.remove(obj);
    }

    @Override // java.util.AbstractCollection, java.util.List, java.util.Collection
    public <T> T[] toArray(T[] tArr) {
        return this.list.toArray(tArr);
    }
}
