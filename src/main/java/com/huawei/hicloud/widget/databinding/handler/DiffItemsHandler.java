/*
 * Compares an old and a new item of type T, returning a boolean.
 */
package com.huawei.hicloud.widget.databinding.handler;

public interface DiffItemsHandler<T> {

    boolean isTheSame(T oldItem, T newItem);
}
