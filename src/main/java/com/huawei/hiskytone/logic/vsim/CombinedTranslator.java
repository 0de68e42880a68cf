/*
 * Combines the statuses reported by ViewStatusTranslator into the single status the UI shows, and
 * fans changes out to its own listeners. The singleton registers itself with ViewStatusTranslator
 * when constructed. Each onStatusChanged callback passes through resolveStatus and then
 * ViewStatusTranslator.resolveTaskStatus, is sent to a snapshot of the listeners and is stored in
 * currentStatus. Error codes arriving in onMessage are mapped to slave-card error statuses and
 * pushed back as a task status, which is reset to UNKNOWN on the next VSim status change. Status
 * queries such as getStatus3 run the same resolveStatus, side effects included.
 */
package com.huawei.hiskytone.logic.vsim;

import android.util.SparseArray;

import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.SlaveRegisterTimerLogic;
import com.huawei.hiskytone.ui.pay.viewmodel.OrderPayLogic;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * 对主副卡的状态进行整合合并转译，最终得到的状态直接映射到UI。
 * 单例，外面不可覆盖。
 */
public final class CombinedTranslator implements ViewStatusTranslator.ViewStatusChangedListener {

  private static final String TAG = "CombinedTranslator";
  /**
   * Created during class initialization, which also registers the instance as the
   * ViewStatusTranslator listener.
   */
  private static final CombinedTranslator INSTANCE = new CombinedTranslator();

  // Load过程中的错误码
  private static final int[] LOAD_ERROR_CODES = new int[]{
      10001, 10002, 10003, 10004, 10006, 10007, 10008, 10009, 10010, 90000, 90006
  };

  // 错误码映射表
  private static final SparseArray<ViewStatus> STATUS_MAP = new SparseArray<ViewStatus>() {
    {
      // Codes missing from this map are looked up with a default in onMessage, so they leave the
      // status unchanged.
      put(90015, ViewStatus.VSIM_REGISTER_LIMIT);
      put(10401, ViewStatus.SLAVE_LOW_STOCK);
      put(90016, ViewStatus.VSIM_REGISTER_LIMIT);

      // Load过程中的错误
      for (int errorCode : LOAD_ERROR_CODES) {
        // This loop reads LOAD_ERROR_CODES during static initialization, so that array must stay
        // declared above STATUS_MAP or it would still be null here.
        put(errorCode, ViewStatus.SLAVE_LOAD_ERROR);
      }
    }
  };

  /**
   * Guarded by synchronizing on the list itself; addListener refuses duplicates.
   */
  private final List<ViewStatusTranslator.ViewStatusChangedListener> listeners = new LinkedList<>();
  /**
   * Last status sent to listeners; resolveStatus reads it for the registering compatibility case
   * and notifySlaveError reads it to drop repeated errors.
   */
  private volatile ViewStatus currentStatus;

  private CombinedTranslator() {
    ViewStatusTranslator.getInstance().setListener(this);
  }

  /**
   * 线程安全, 新建一个副本
   */
  private ViewStatusTranslator.ViewStatusChangedListener[] snapshotListeners() {
    // Copies under the lock so callbacks run without holding it, letting a listener add or remove
    // listeners during dispatch without a ConcurrentModificationException.
    synchronized (listeners) {
      int size = listeners.size();
      if (size <= 0) {
        Logger.d(TAG, "zero length listener list");
        return new ViewStatusTranslator.ViewStatusChangedListener[0];
      }
      ViewStatusTranslator.ViewStatusChangedListener[] copy =
          new ViewStatusTranslator.ViewStatusChangedListener[size];
      listeners.toArray(copy);
      return copy;
    }
  }

  public static CombinedTranslator getInstance() {
    return INSTANCE;
  }

  /**
   * 主动查询当前状态信息
   *
   * @return 获取UI状态
   */
  public ViewStatus getStatus3() {
    // Resolving on demand repeats the side effects of resolveStatus, such as resetting the task
    // status, showing a toast or sending dispatcher event 62.
    ViewStatus status = ViewStatusTranslator.getInstance().getEffectiveStatus();
    return resolveStatus(status);
  }

  /**
   * 主动查询当前状态信息，同 {@link #getStatus3()}
   *
   * @return 获取UI状态
   */
  public ViewStatus getStatus() {
    return getStatus3();
  }

  /**
   * 主动查询当前状态信息，同 {@link #getStatus3()}
   *
   * @return 获取UI状态
   */
  public ViewStatus getViewStatus() {
    return getStatus3();
  }

  /**
   * 主动查询当前状态信息，同 {@link #getStatus3()}
   *
   * @return 获取UI状态
   */
  public ViewStatus getCurrentStatus() {
    return getStatus3();
  }

  /**
   * 解析生成实际所需展示的状态
   *
   * @param status 内部属性状态
   * @return 所需展示的状态
   */
  private ViewStatus resolveStatus(ViewStatus status) {
    // Check-pay failure and success are one-shot task statuses. The task status is reset to
    // UNKNOWN and the effective status is re-read, so the checks below work on that new value.
    if (status == ViewStatus.CHECKPAY_FAILED) {
      // checkPay失败
      ViewStatusTranslator.getInstance().setTaskStatus(ViewStatus.UNKNOWN);
      status = ViewStatusTranslator.getInstance().getEffectiveStatus();
      ToastUtils.showShortToast(ResUtils.getString(R.string.product_loading_failed_tip));
      Logger.i(TAG, (Object) ("getStatus checkPay failed, final Status:" + status));
    }
    if (status == ViewStatus.CHECKPAY_SUCCESS) {
      // checkPay成功
      ViewStatusTranslator.getInstance().setTaskStatus(ViewStatus.UNKNOWN);
      status = ViewStatusTranslator.getInstance().getEffectiveStatus();
      Dispatcher.getInstance().send(62, null);
      Logger.i(TAG, (Object) ("getStatus checkPay success, final Status:" + status));
    }

    // While paying, the real VSim status replaces the retry status. Otherwise the task status is
    // reset to UNKNOWN, but this call still returns the retry status.
    if (status == ViewStatus.CHECKPAY_RETRY_PRELOAD || status == ViewStatus.CHECKPAY_RETRY_LIMITED
        || status == ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY) {
      // checkPay 重试
      if (OrderPayLogic.getInstance().isPaying()) {
        // 还处于支付状态, 用VSim真实的状态
        status = ViewStatusTranslator.getInstance().getVSimViewStatus();
        Logger.i(TAG, (Object) ("getStatus checkPay onErrorRetry status,but paying, used VSim real state:"
            + status));
      } else {
        ViewStatusTranslator.getInstance().setTaskStatus(ViewStatus.UNKNOWN);
        Logger.i(TAG, (Object) "getStatus checkPay onErrorRetry status");
      }
    }

    // Compares against the previously dispatched status: a preload out-of-service status that
    // arrives while slave registration was shown is kept as SLAVE_REGISTERING.
    if (currentStatus == ViewStatus.SLAVE_REGISTERING
        && status == ViewStatus.OUT_OF_SERVICE_SLAVE_PRELOAD) {
      // 异常兼容
      status = ViewStatus.SLAVE_REGISTERING;
      Logger.i(TAG, (Object) ("getStatus ps error,final status :" + status));
    }

    // Runs for every resolution that ends in SLAVE_REGISTERING, including plain status queries.
    if (status == ViewStatus.SLAVE_REGISTERING) {
      SlaveRegisterTimerLogic.getInstance().pullNotifyUI();
    }

    Logger.i(TAG, (Object) ("getStatus() status:" + status));
    return status;
  }

  public void onMessage(int errorCode) {
    // Reads the translator's current status, not this class's resolved currentStatus.
    ViewStatus current = ViewStatusTranslator.getInstance().getCurrentStatus();
    Logger.i(TAG, (Object) ("onMessage begin ViewStatus:" + current + " code:" + errorCode));

    List<ViewStatus> registerStatus = Arrays.asList(ViewStatus.MASTER_NORMAL, ViewStatus.MASTER_REGISTERING,
        ViewStatus.LOADING_MASTER, ViewStatus.LOADING_SLAVE, ViewStatus.SLAVE_REGISTERING);

    // Example: LOADING_SLAVE with code 10401 maps to SLAVE_LOW_STOCK and is notified. An unmapped
    // code returns LOADING_SLAVE itself, which notifySlaveError then ignores. Outside these
    // statuses, only load error codes during WIFI_NETWORK_ERROR count.
    if (registerStatus.contains(current)) {
      // 注册/加载过程中的错误消息通知到UI
      current = STATUS_MAP.get(errorCode, current);
      notifySlaveError(current);
    } else if (current == ViewStatus.WIFI_NETWORK_ERROR
        && ArrayUtils.contains(LOAD_ERROR_CODES, errorCode)) {
      // 副卡Load请求错误
      current = ViewStatus.SLAVE_LOAD_ERROR;
      notifySlaveError(current);
    }

    Logger.i(TAG, (Object) ("onMessage end ViewStatus:" + current));
  }

  /**
   * onMessage中收到报错时触发, 将状态上升至主副卡通知
   *
   * @param current 副卡注册过程中的状态
   */
  private void notifySlaveError(ViewStatus current) {
    // 不是副卡注册相关的错误, 忽略
    List<ViewStatus> validSlaveRegisterError = Arrays.asList(ViewStatus.VSIM_REGISTER_LIMIT,
        ViewStatus.SLAVE_LOW_STOCK, ViewStatus.SLAVE_LOAD_ERROR);
    if (!validSlaveRegisterError.contains(current)) {
      Logger.i(TAG, (Object) ("notifySlaveError cancel, no error status :" + current));
      return;
    }

    // 和已有副卡错误, 消息去重
    if (currentStatus == current) {
      Logger.i(TAG, (Object) ("notifySlaveError cancel, same status :" + current));
      return;
    }

    // 将错误通知到UI
    notifyTaskViewStatus(current);
    Logger.i(TAG, (Object) ("notifySlaveError status :" + current));

    // 监听过一次NewStatus状态, 就取消监听
    NotifyHelper.NotifyListener listener = new NotifyHelper.NotifyListener() {
      @Override
      public void onVSimStatusChanged(int newStatus, int oldStatus) {
        Logger.i(TAG, (Object) ("notifySlaveError, receive new status:" + newStatus
            + ", release error status:" + String.valueOf(currentStatus)));
        // Resets the task status on the first VSim status change after the error. Each error that
        // passes the checks adds its own listener, which removes itself after firing.
        notifyTaskViewStatus(ViewStatus.UNKNOWN);
        NotifyHelper.getInstance().removeNotifyListener(this);
      }
    };
    // 当主副卡NewStatus后, 重置Load错误状态
    NotifyHelper.getInstance().addNotifyListener(listener);
  }

  /**
   * 通知更新实际页面状态, 使用实时查询的状态
   *
   * @param taskStatus 任务态状态
   */
  public void notifyTaskViewStatusRealTime(ViewStatus taskStatus) {
    // Same steps as notifyTaskViewStatus, except the pushed status comes from queryRealTimeStatus
    // instead of getEffectiveStatus.
    ViewStatusTranslator.getInstance().setTaskStatus(taskStatus);
    ViewStatus finalStatus = ViewStatusTranslator.getInstance().queryRealTimeStatus();
    ViewStatusTranslator.getInstance().updateStatus(finalStatus);
    Logger.i(TAG, (Object) ("notifyTaskViewStatusRealTime inputStatus:" + taskStatus
            + " finalStatus:" + finalStatus));
  }

  /**
   * 通知更新实际页面状态
   * @param taskStatus 任务态状态
   */
  public void notifyTaskViewStatus(ViewStatus taskStatus) {
    // The task status is set before the effective status is read, so the pushed value already
    // includes it.
    ViewStatusTranslator.getInstance().setTaskStatus(taskStatus);
    ViewStatus status = ViewStatusTranslator.getInstance().getEffectiveStatus();
    ViewStatusTranslator.getInstance().updateStatus(status);
    Logger.i(TAG, (Object) ("notifyTaskViewStatus inputStatus:" + taskStatus
            + " finalStatus:" + status));
  }

  /**
   * 注册状态改变监听器
   *
   * @param listener 状态改变监听器
   */
  public void addListener(ViewStatusTranslator.ViewStatusChangedListener listener) {
    synchronized (listeners) {
      // Duplicate registrations are refused and only logged, so each listener is called once per
      // change.
      if (listeners.contains(listener)) {
        Logger.i(TAG, (Object) ("add fail, size of listener list: " + listeners.size()
            + " ViewStatusChangedListener:" + listener));
      } else {
        listeners.add(listener);
        Logger.i(TAG, (Object) ("add end, size of listener list: " + listeners.size()));
      }
    }
  }

  /**
   * 删除状态监听器
   */
  public void removeListener(ViewStatusTranslator.ViewStatusChangedListener listener) {
    synchronized (listeners) {
      // Removing a listener that was never added leaves the list unchanged.
      listeners.remove(listener);
      Logger.i(TAG, (Object) ("remove end, size of listener list: " + listeners.size()));
    }
  }

  @Override
  public void onStatusChanged(ViewStatus current) {
    ViewStatus resolveStatus = resolveStatus(current);
    // The status is resolved twice: first by this class's rules, then by the translator's
    // task-status rules.
    ViewStatus finalStatus=ViewStatusTranslator.getInstance().resolveTaskStatus(resolveStatus);

    Logger.i(TAG, (Object) ("onStatusChanged:" + currentStatus + " -> " + finalStatus));
    for (ViewStatusTranslator.ViewStatusChangedListener listener : snapshotListeners()) {
      listener.onStatusChanged(finalStatus);
    }
    // Stored only after all listeners have run, so during their callbacks currentStatus still
    // holds the previous value.
    currentStatus = finalStatus;
  }
}
