/*
 * Click callback with no arguments, taking neither an item nor a view.
 */
package com.huawei.hicloud.widget.databinding.handler;

public interface SingleClickHandler {

    void onClick();
}
