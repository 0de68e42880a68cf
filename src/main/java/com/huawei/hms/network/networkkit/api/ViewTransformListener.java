/*
 * Callback that receives a View and two float values to transform it.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

public interface ViewTransformListener {
    void transformView(View view, float f, float f2);
}
