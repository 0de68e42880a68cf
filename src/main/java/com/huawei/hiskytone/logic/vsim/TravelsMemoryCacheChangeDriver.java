/*
 * Links status and app install events to refreshes of AvailableServiceMemoryCache, and manages a
 * check-pay retry dialog. observeViewStatus registers a change-only StateChangeAction with
 * VSimDataSupplier. observeAppInstall registers install and uninstall consumers with the fast-view
 * SDK. Both methods return this so calls can be chained. The dialog field is shared between the
 * status callback, which shows or dismisses it, and the dialog's own button actions.
 */
package com.huawei.hiskytone.logic.vsim;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.android.vsim.model.PayLogInfo;
import com.huawei.android.vsim.notify.NotifyHelper;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.hicloud.concurrent.Consumer;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.CheckPayLogic;
import com.huawei.hiskytone.logic.pay.OrderPayLogic;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * TravelsMemoryCacheChangeDriver:管理AvailableServiceMemoryCache 刷新在所有后台状态的变化：
 * 1、ViewStatus 变化
 * 2、App Install Uninstall变化
 *
 */
public class TravelsMemoryCacheChangeDriver {
  /**
   * Kept after dismissal and used only for the isShowing2 check; a new dialog is built each time
   * one is shown.
   */
  private SimpleDialog dialog;

  public TravelsMemoryCacheChangeDriver observeViewStatus() {
    Logger.i("TravelsMemoryCacheChangeDriver", (Object) "observerViewStatus");
    VSimDataSupplier.getInstance().addListener(new StateChangeAction() {
      @Override
      public void handleStatus(ViewStatus status) {
        // Any status other than UNKNOWN refreshes the cache, even one that also triggers the
        // dialog below.
        if (ViewStatus.UNKNOWN != status) {
          AvailableServiceMemoryCache.getInstance().refreshUsingState();
        }
        // CHECKPAY_RETRY_LIMITED shows the retry dialog, the two other retry statuses leave any
        // open dialog as it is, and every other status dismisses it.
        if (ViewStatus.CHECKPAY_RETRY_LIMITED == status) {
          showCheckPayTimeoutDialog();
        } else if (ViewStatus.CHECKPAY_RETRY_PRELOAD == status
                      || ViewStatus.CHECKPAY_RETRY_LIMITED_STRATEGY == status){
          //CP 过程中
        } else {
          dismissDialog();
        }
      }
    });
    return this;
  }

  private void showCheckPayTimeoutDialog() {
    Logger.d("TravelsMemoryCacheChangeDriver", "showCheckPayTimeoutDialog bein");
    // Prevents a second dialog from stacking on one that is still visible.
    if (dialog != null && dialog.isShowing2()) {
      Logger.i("TravelsMemoryCacheChangeDriver", (Object) "mDialog is no null");
      return;
    }
    // Without a valid top activity nothing is shown. Because the status action fires only on
    // changes, there is no new attempt until the status leaves and re-enters
    // CHECKPAY_RETRY_LIMITED.
    BaseActivity activity = BaseActivity.getTopActivity();
    if (!BaseActivity.isValid(activity)) {
      Logger.i("TravelsMemoryCacheChangeDriver", (Object) "showCheckPayTimeoutDialog activity is invalid.");
      return;
    }
    dialog = new SimpleDialog();
    dialog.allowCancel(false);
    dialog.setPositiveText(ResUtils.getString(R.string.product_btn_retry));
    String msg = ResUtils.getString(R.string.vsim_paying_pay_retry_msg);
    dialog.setMessage2(msg);

    dialog.setNegativeText(ResUtils.getString(R.string.common_cancel));
    dialog.setPositiveAction(new BaseDialog.OnAction() {
      @Override
      public boolean shouldDismiss() {
        // Retry restarts the check-pay flow; whether the dialog closes depends on the base
        // action's return value.
        CheckPayLogic.checkPayStatusPayRetry();
        return super.shouldDismiss();
      }
    });
    dialog.setNegativeAction(new BaseDialog.OnAction() {
      @Override
      public boolean shouldDismiss() {
        // Cancel logs the confirm-pay event for the current order, then initializes VSim and
        // passes user intent 5 with no data.
        InnerHelper.sendConfirmPayLog(OrderPayLogic.getInstance().getPayInfo());
        VSim.init();
        VSim.getInstance().handleUserIntent(5, null);
        return super.shouldDismiss();
      }
    });
    dialog.show2(activity);
    Logger.d("TravelsMemoryCacheChangeDriver", "showCheckPayTimeoutDialog end");
  }

  private void dismissDialog() {
    if (dialog != null) {
      // The field stays set, so later calls rely on isShowing2 to decide whether a new dialog may
      // be shown.
      dialog.dismiss2();
    }
  }

  public TravelsMemoryCacheChangeDriver observeAppInstall() {
    Logger.i("TravelsMemoryCacheChangeDriver", (Object) "observerAppInstall");
    FastViewSDKImpl.getInstance().registerInstalledListener(new Consumer() {
      @Override
      public void accept(Object o) {
        // The SDK delivers an Object, which is cast here to the package name string.
        onInstalled((String) o);
      }

      public void onInstalled(String packageName) {
        Logger.i("TravelsMemoryCacheChangeDriver", (Object) ("registerFastView install, Result:" + packageName));
        AvailableServiceMemoryCache.getInstance().refreshUsingState();
      }
    });

    FastViewSDKImpl.getInstance().registerUnInstalledListener(new Consumer() {
      @Override
      public void accept(Object o) {
        onUninstalled((String) o);
      }

      public void onUninstalled(String packageName) {
        Logger.i("TravelsMemoryCacheChangeDriver", (Object) ("registerFastView unInstall, Result: " + packageName));
        AvailableServiceMemoryCache.getInstance().refreshUsingState();
      }
    });
    return this;
  }

  /**
   * 上报用户确认支付日志
   */
  static class InnerHelper {
    private InnerHelper(){

    }

    /**
     * Sends nothing unless the pay info, product type and order info are all present; the log
     * carries the order title and the product type id.
     */
    private static void sendConfirmPayLog(PayInfo payInfo){
      if (payInfo != null) {
        ProductType productType = payInfo.getProductType();
        OrderInfo orderInfo = payInfo.getOrderInfo();
        if (productType != null && orderInfo != null) {
          PayLogInfo payLogInfo = new PayLogInfo(PayLogInfo.TYPE.COMFIRM_PAY, orderInfo.getTitle(), -1,
                  productType.getTypeId());
          NotifyHelper.getInstance().sendPayLog(payLogInfo);
        }
      }
    }
  }
}
