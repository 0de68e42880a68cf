/*
 * Touch callback that receives the item, view and MotionEvent and returns a boolean.
 */
package com.huawei.hicloud.widget.databinding.handler;

import android.view.MotionEvent;
import android.view.View;

public interface TouchHandler<T> {

    boolean onTouch(T items, View v, MotionEvent event);
}
