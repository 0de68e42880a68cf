/*
 * Compares an old and a new item, returning a boolean result.
 */
package com.huawei.hicloud.widget.databinding.handler;

public interface DiffContentsHandler<T> {

    boolean isTheSame(T oldItem, T newItem);
}
