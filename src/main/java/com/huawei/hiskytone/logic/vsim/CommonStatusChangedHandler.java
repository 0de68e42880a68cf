/*
 * Reacts to each combined status change. It records whether check-pay is loading, and on an actual
 * change sends dispatcher event 64 for unavailable statuses or 65 for INACTIVE.
 */
package com.huawei.hiskytone.logic.vsim;

import com.huawei.android.vsim.memory.AvailableServiceUsing;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 多界面公共状态处理
 */
public class CommonStatusChangedHandler implements ViewStatusTranslator.ViewStatusChangedListener {
  /**
   * Starts as UNKNOWN, so an initial UNKNOWN callback counts as a repeat and sends nothing.
   */
  private ViewStatus currentStatus = ViewStatus.UNKNOWN;

  @Override
  public void onStatusChanged(ViewStatus current) {
    updateStatus(current);
    // Runs on every callback, including repeated statuses that updateStatus skips.
    AvailableServiceUsing.setCheckPayLoading(current == ViewStatus.CHECKPAY_LOADING_NORMAL);
  }

  private void updateStatus(ViewStatus current) {
    // 同一状态不再处理
    if (currentStatus == current) {
      Logger.d("CommonStatusChangeHandler", "same status, ignore");
      return;
    }
    currentStatus = current;
    Logger.i("CommonStatusChangeHandler", (Object) ("status: " + current));
    if (ViewStatusUtils.isUnavailable(currentStatus)) {
      Dispatcher.getInstance().send(64, null);
    } else if (currentStatus == ViewStatus.INACTIVE) {
      Dispatcher.getInstance().send(65, null);
    }
  }
}
