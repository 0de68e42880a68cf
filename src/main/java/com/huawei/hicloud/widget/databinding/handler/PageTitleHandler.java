/*
 * Gives the title text for a page from its position and its item.
 */
package com.huawei.hicloud.widget.databinding.handler;

public interface PageTitleHandler<T> {

    CharSequence getPageTitle(int position, T item);
}
