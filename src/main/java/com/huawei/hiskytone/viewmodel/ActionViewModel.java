/*
 * Base model exposing one primary click action, which is null until setPrimaryAction is called.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;

public class ActionViewModel extends BaseViewModel {
  protected ClickActionWrapper<Void> primaryAction;

  public ClickActionWrapper<Void> getPrimaryAction() {
    return primaryAction;
  }

  public void setPrimaryAction(ClickActionWrapper<Void> primaryAction) {
    this.primaryAction = primaryAction;
  }
}
