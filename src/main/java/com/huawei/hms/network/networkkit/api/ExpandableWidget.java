package com.huawei.hms.network.networkkit.api;

import androidx.annotation.IdRes;

/**
 * Expandable information specified by interface for {@link android.view.View}.
 */
public interface ExpandableWidget extends StateSwitch {

  /**
   * Expandable information specified by interface for {@link android.view.View}.
   *
   * @return expanded view id
   */
  @IdRes
  int getExpandedComponentIdHint();

  /**
   * Sets the id of the expanded view.
   *
   * @param id expanded view id
   */
  void setExpandedComponentIdHint(@IdRes int id);
}
