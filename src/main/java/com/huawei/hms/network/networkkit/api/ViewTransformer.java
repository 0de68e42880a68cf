package com.huawei.hms.network.networkkit.api;

import android.view.View;

/**
 * Implementations receive deltas, not absolute values, so each call adds to the current
 * transformation.
 */
public interface ViewTransformer {
  View getView();

  /**
   * Used to translate the view.
   *
   * @param dx Delta translation in x direction.
   * @param dy Delta translation in y direction.
   */
  void applyTranslation(float dx, float dy);

  /**
   * Used to zoom the view.
   *
   * @param dz Delta zoom.
   * @param x  X of focal point.
   * @param y  Y of focal point.
   */
  void applyZoom(float dz, float x, float y);

  /**
   * Used to rotate the view.
   *
   * @param dr Delta rotation.
   * @param x  X of focal point.
   * @param y  Y of focal point.
   */
  void applyRotation(float dr, float x, float y);

  /**
   * Resets the transformation.
   */
  void reset();

  /**
   * Called when the user is no longer touching the screen.
   */
  void onFinish();
}
