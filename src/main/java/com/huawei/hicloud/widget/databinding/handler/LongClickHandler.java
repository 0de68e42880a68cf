/*
 * Long-press callback that receives the bound item and the pressed view.
 */
package com.huawei.hicloud.widget.databinding.handler;

import android.view.View;

public interface LongClickHandler<T> {

    void onLongClick(T items, View view);
}
