/*
 * Callback contract that turns a non-null RectF into one float measurement.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.RectF;

import androidx.annotation.NonNull;

public interface RectMeasurer
{
    float measure(@NonNull RectF rect);
}
