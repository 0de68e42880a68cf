/*
 * Base action for VSimData updates that hands the status to handleStatus, by default only when it
 * differs from the previous status seen.
 */
package com.huawei.hiskytone.logic.vsim;

import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 状态变化Action
 */
public abstract class StateChangeAction implements Action1<VSimData> {
  /**
   * Starts null, so the first non-null status always counts as a change. It is only updated in
   * change-only mode; the other mode returns before reaching the update.
   */
  private volatile ViewStatus lastStatus;
  private final boolean onlyOnChange;

  public StateChangeAction() {
    this(true);
  }

  public StateChangeAction(boolean onlyOnChange) {
    this.onlyOnChange = onlyOnChange;
  }

  @Override
  public void perform(VSimData data) {
    ViewStatus current = data.getStatus();
    if (!onlyOnChange) {
      handleStatus(current);
      return;
    }

    if (current != lastStatus) {
      Logger.i("StateChangeAction", (Object) ("StateChangeAction ViewStatus changed," + lastStatus
          + "--->" + current));
      handleStatus(current);
    }
    lastStatus = current;
  }

  public abstract void handleStatus(ViewStatus current);
}
