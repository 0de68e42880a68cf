/*
 * ArrayList wrapper: add stores one object as is, while addSpread flattens an array, Collection,
 * Iterable or Iterator into the list.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;

/**
 * ArrayList的包装类, 提供数组和可迭代类型展开的支持
 *
 */
public class ObjectList {
  private final ArrayList<Object> items;

  public ObjectList(int size) {
    items = new ArrayList<>(size);
  }

  public void add(Object item) {
    items.add(item);
  }

  /**
   * null and empty arrays add nothing. A primitive array such as int[] is not Object[], so it
   * throws UnsupportedOperationException. Collection is checked before Iterable so that addAll is
   * used, and an Iterator is drained by this call.
   */
  public void addSpread(Object items) {
    if (items == null) {
      return;
    }

    if (items instanceof Object[]) {
      Object[] objects = (Object[]) items;
      if (objects.length == 0) {
        return;
      }
      this.items.ensureCapacity(this.items.size() + objects.length);
      Collections.addAll(this.items, objects);
    } else if (items instanceof Collection) {
      this.items.addAll((Collection<?>) items);
    } else if (items instanceof Iterable) {
      for (Object o : (Iterable<?>) items) {
        this.items.add(o);
      }
    } else if (items instanceof Iterator) {
      Iterator<?> it = (Iterator<?>) items;
      while (it.hasNext()) {
        this.items.add(it.next());
      }
    } else {
      throw new UnsupportedOperationException("Don't know how to spread " + items.getClass());
    }
  }

  public int size() {
    return items.size();
  }

  /**
   * @see ArrayList#toArray(Object[])
   */
  public <T> T[] toArray(T[] arr) {
    return items.toArray(arr);
  }
}
