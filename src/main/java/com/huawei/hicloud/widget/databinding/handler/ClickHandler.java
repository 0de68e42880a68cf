/*
 * Click callback that receives the bound item and the clicked view.
 */
package com.huawei.hicloud.widget.databinding.handler;

import android.view.View;

public interface ClickHandler<T> {

    void onClick(T items, View view);
}
