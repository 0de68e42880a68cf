/*
 * Picks between the flag-free saveLayerAlpha overloads and the overloads that take
 * Canvas.ALL_SAVE_FLAG, based on the running SDK level.
 */
package com.huawei.hms.network.networkkit.api;

import android.graphics.Canvas;
import android.graphics.RectF;
import android.os.Build;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

/**
 * Implementation of methods in {@link android.graphics.Canvas} that can be used prior to API 21.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY_GROUP)
public class CanvasCompat {

  private CanvasCompat() {}

  public static int saveLayerAlpha(
      @NonNull Canvas canvas, float left, float top, float right, float bottom, int alpha) {
    // The test is strictly greater than LOLLIPOP, so API 21 still takes the flagged call below;
    // API 22 and up use the flag-free overload.
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      return canvas.saveLayerAlpha(left, top, right, bottom, alpha);
    }
    // Both branches return the save count that a later restoreToCount call needs.
    return canvas.saveLayerAlpha(left, top, right, bottom, alpha, Canvas.ALL_SAVE_FLAG);
  }

  /**
   * rect may be null and is passed to Canvas unchanged.
   */
  public static int saveLayerAlphaRect(@NonNull Canvas canvas, @Nullable RectF rect, int alpha) {
    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
      return canvas.saveLayerAlpha(rect, alpha);
    }
    return canvas.saveLayerAlpha(rect, alpha, Canvas.ALL_SAVE_FLAG);
  }
}
