/*
 * Fetches accelerate packages through the shared QueryAccelerateProductSubTask and turns the
 * outcome into UI on the main thread. getAccelerateData shows an AccelerateListDialog on the top
 * activity once checkProducts accepts the response. queryAccelerate instead completes its own
 * Product2 promise, either with the package whose id matches an order id or by opening the home
 * screen with the package list. Both paths dismiss the progressDialog that showLoadingDialog
 * creates, so a caller that shows the loading dialog first gets it closed when the query returns.
 * Most failure paths set ViewStatus.UNKNOWN and show a toast.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.topup.RefuelManager;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.facade.message.GetPackagesRsp;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductPackage;
import com.huawei.hiskytone.task.QueryAccelerateProductSubTask;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class AccelerateProducts {
    private static final String TAG = "AccelerateProducts";
    /**
     * One loading dialog reused across calls. showLoadingDialog creates it lazily and both query
     * callbacks dismiss it, so it closes only when a query result arrives.
     */
    private ProgressDialogBuilder progressDialog;

    /**
     * 查询加速产品列表,展示加速弹窗
     */
    public AsyncTasks<QueryAccelerateProductSubTask.QueryResult> getAccelerateData(String filterString) {
        Logger2.info("vsimproduct", "AccelerateProducts", "AccelerateProducts  getAccelerateData");
        // Only one query may be in flight at a time. While the sub task runs, the caller gets a
        // promise created with of(null) and no dialog is shown for this call.
        if (QueryAccelerateProductSubTask.getInstance().isRunning()) {
            Logger2.info("vsimproduct", "AccelerateProducts", "QueryAccelerateProductSubTask is running. return null.");
            return AsyncTasks.of(null);
        }
        // The same promise is returned to the caller, so the caller's own callbacks run alongside
        // the dialog handling added below.
        final AsyncTasks<QueryAccelerateProductSubTask.QueryResult> resultPromise = QueryAccelerateProductSubTask.getInstance().prepare();

        resultPromise.addCallback(new MainThreadCallback<QueryAccelerateProductSubTask.QueryResult>() {
            @Override
            public  void onResult(AsyncTasks.TaskResult<QueryAccelerateProductSubTask.QueryResult> promise) {
                // The dialog is dismissed before any check, so the loading dialog closes on every
                // outcome, including a null result.
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                if (promise == null) {
                    Logger2.warn(TAG, "resultPromise is null");
                    return;
                }
                Logger2.info("vsimproduct", "AccelerateProducts", "UI receiver CommonResult" + " ProductPackage.");
                int code = promise.getCode();
                // A nonzero task code means the query failed. Code 3 is the one failure that ends
                // without a toast.
                if (code != 0) {
                    VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
                    Logger2.info("vsimproduct", "AccelerateProducts", "getConsumer Promise fail, code:" + code);
                    if (code != 3) {
                        ToastUtils.showShortResToast(R.string.get_accelerate_error);
                    }
                    return;
                }
                QueryAccelerateProductSubTask.QueryResult queryResult = promise.getResult();
                if (queryResult == null) {
                    VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
                    Logger2.info("vsimproduct", "AccelerateProducts", "getConsumer rsp is null.");
                    ToastUtils.showShortResToast(R.string.get_accelerate_error);
                    return;
                }

                // checkProducts shows its own toasts and sets the status itself, so an empty array
                // here means the failure is already handled.
                BaseActivity topActivity = getTopActivity();
                GetPackagesRsp rsp = queryResult.getProduct();
                ProductPackage[] productPackages = checkProducts(topActivity, rsp);
                if (CollectionUtils.isEmptyArray(productPackages)) {
                    return;
                }
                Logger2.info(TAG, "getConsumer rsp success.");
                List<ProductPackage> products = Arrays.asList(productPackages);
                // The packages, the query key and filterString go to the list dialog, which is
                // shown on the same top activity that checkProducts validated.
                AccelerateListDialog dialog = new AccelerateListDialog(topActivity, products, queryResult.getKey(), filterString);
                dialog.show2(topActivity);
            }
        });
        return resultPromise;
    }


    /**
     * Shows the toast for errorCode right away, then starts a new query without the isRunning
     * guard. The returned promise is a separate one that onAccelerateQueried completes, not the
     * query promise itself.
     */
    public AsyncTasks<Product2> queryAccelerate(int errorCode, final String orderId, final UiBaseActivity activity) {
        showErrorToast(errorCode);
        final AsyncTasks<Product2> promise = new AsyncTasks<>();
        AsyncTasks<QueryAccelerateProductSubTask.QueryResult> resultPromise = QueryAccelerateProductSubTask.getInstance().prepare();
        resultPromise.addCallback(new MainThreadCallback<QueryAccelerateProductSubTask.QueryResult>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<QueryAccelerateProductSubTask.QueryResult> result) {
                onAccelerateQueried(result, promise, orderId, activity);
            }
        });
        return promise;
    }

    public void showLoadingDialog() {
        Logger2.info(TAG, "showProgressDialog");
        BaseActivity topActivity = getTopActivity();
        // A paused or dead top activity gets no dialog, and progressDialog keeps any earlier
        // instance.
        if (!isActivityValid(topActivity)) {
            Logger2.info(TAG, "show ProgressDialog fail, isActivityValid ----");
            return;
        }

        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder();
        }
        progressDialog.setTitle(ResourceUtils.getString(R.string.vsim_loading_text));
        // Both cancel paths are turned off, so only the dismiss calls in the query callbacks close
        // this dialog.
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setCancelable(false);
        progressDialog.show2(topActivity);
    }

    private BaseActivity getTopActivity() {
        return ActivityStack.getBaseActivity();
    }

    /**
     * Validates the response and the UI state in this order: null response, nonzero code, no
     * packages, invalid activity, switch off. Each failure sets ViewStatus.UNKNOWN and returns an
     * empty array rather than null, so callers test the result with isEmptyArray. The activity and
     * switch checks come last and show no toast.
     */
    @Nullable
    private ProductPackage[] checkProducts(BaseActivity topActivity, GetPackagesRsp rsp) {
        if (rsp == null) {
            VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
            Logger2.info("vsimproduct", "AccelerateProducts", "getConsumer GetPackagesRsp is null.");
            ToastUtils.showShortResToast(R.string.get_accelerate_error);
            return new ProductPackage[0];
        }
        int errCode = rsp.getCode();
        if (errCode != 0) {
            VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
            Logger2.info("vsimproduct", "AccelerateProducts", "getConsumer rsp errCode:" + errCode);
            // Codes 90000, 90006 and 90013 get the bad-network toast. For example, 90006 shows
            // bad_network_acc_fail, while 12345 shows has_no_setmeal_network_error.
            if (errCode == 90000
                || errCode == 90006
                || errCode == 90013) {
                ToastUtils.showShortResToast(R.string.bad_network_acc_fail);
            } else {
                ToastUtils.showShortResToast(R.string.has_no_setmeal_network_error);
            }
            return new ProductPackage[0];
        }
        ProductPackage[] products = rsp.getPackages();
        if (CollectionUtils.isEmptyArray(products)) {
            VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
            Logger2.info("vsimproduct", "AccelerateProducts", "getConsumer rsp failed,products is empty.");
            ToastUtils.showLongResToast(R.string.has_no_accelerate);
            return new ProductPackage[0];
        }

        if (!isActivityValid(topActivity)) {
            VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
            Logger2.info(TAG, "getConsumer rsp fail, isActivityValid ----");
            return new ProductPackage[0];
        }

        if (!isVsimTurnedOn()) {
            VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
            Logger2.info(TAG, "getConsumer rsp fail, status is turn off");
            return new ProductPackage[0];
        }
        return products;
    }

    /**
     * Completes promise according to the query result, and also closes the loading dialog if it is
     * still showing.
     */
    private void onAccelerateQueried(AsyncTasks.TaskResult<QueryAccelerateProductSubTask.QueryResult> result, AsyncTasks<Product2> promise, String orderId, final UiBaseActivity activity) {
        if (progressDialog != null&&progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        // The status is set unconditionally, even when a matching package is found below.
        VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);
        // Success needs all three conditions: a result, task code 0 and a non-null QueryResult.
        // Anything else falls through to the error toast and completes the promise with -1.
        if (result != null && result.getCode() == 0 && result.getResult() != null) {
            QueryAccelerateProductSubTask.QueryResult queryResult = result.getResult();
            GetPackagesRsp rsp = queryResult.getProduct();
            if (rsp == null) {
                Logger2.warn(TAG, "queryAccelerateAgain rsp is null.");
                ToastUtils.showShortResToast(R.string.get_accelerate_error);
                promise.complete(-1, null);
                return;
            }
            int errCode = rsp.getCode();
            Logger2.info(TAG, "queryAccelerateAgain getConsumer rsp errCode:" + errCode);
            // When handleErrorCode returns true, it has already shown a toast and completed the
            // promise with the server code.
            if (handleErrorCode(promise, errCode)) {
                return;
            }

            // pickAccelerateProduct returns an empty array once it has completed the promise. A
            // non-empty array means no package id equalled orderId.
            ProductPackage[] products = pickAccelerateProduct(promise, orderId, activity, queryResult, rsp);
            if (CollectionUtils.isEmptyArray(products)) {
                Logger2.warn(TAG, "products is null. ret");
                return;
            }
            Logger2.info(TAG, "pick end.");
            // When no package matched the order, every package is passed to the home screen.
            goToMainActivity(queryResult, products, activity);
            return;
        }
        ToastUtils.showShortResToast(R.string.get_accelerate_error);
        promise.complete(-1, null);
    }

    /**
     * Decides what the promise completes with. An empty package list completes it with code 0 and
     * null. An empty orderId also completes it with 0 and null, and opens the home screen with
     * every package. Otherwise the first non-null package whose id equals orderId completes it,
     * wrapped in Product2; for example, orderId "p2" with ids ["p1","p2"] completes with the
     * second package. The full array comes back only when nothing matched.
     */
    @Nullable
    private ProductPackage[] pickAccelerateProduct(AsyncTasks<Product2> promise, String orderId, final UiBaseActivity activity, QueryAccelerateProductSubTask.QueryResult queryResult, GetPackagesRsp rsp) {
        ProductPackage[] products = rsp.getPackages();
        if (CollectionUtils.isEmptyArray(products)) {
            Logger2.info(TAG, "queryAccelerateAgain getConsumer rsp failed,products is empty.");
            ToastUtils.showLongResToast(R.string.has_no_accelerate);
            promise.complete(0, null);
            return new ProductPackage[0];
        }

        if (TextUtils.isEmpty(orderId)) {
            promise.complete(0, null);
            Logger2.warn(TAG, "productId is null. while 11602 | 11605");
            goToMainActivity(queryResult, products, activity);
            return new ProductPackage[0];
        }
        for (ProductPackage product : products) {
            // orderId is known to be non-empty here, so equals is called on it rather than on a
            // possibly null package id.
            if (product != null && orderId.equals(product.getId())) {
                Logger2.info(TAG, "update product");
                promise.complete(0, new Product2(product));
                return new ProductPackage[0];
            }
        }
        return products;
    }

    /**
     * Launches the home target from the given activity with error code 11606, the query key as the
     * order id and the packages, using FLAG_ACTIVITY_CLEAR_TOP.
     */
    private void goToMainActivity(QueryAccelerateProductSubTask.QueryResult queryResult, ProductPackage[] products, final UiBaseActivity activity) {
        // Nothing is launched without a query result or without packages.
        if (queryResult == null || CollectionUtils.isEmptyArray(products)) {
            Logger2.warn(TAG, "queryOnUiMain accelerateRsp is null or products is empty.");
            return;
        }
        Logger2.info(TAG, "go main activity.");
        // go到APP页面
        ArrayList<ProductPackage> productPackages = new ArrayList<>(Arrays.asList(products));
        HomeTarget target
            = HomeTarget.create()
            .setErrorCode(11606)
            .setOrderId(queryResult.getKey())
            .setProductPackages(productPackages);
        Launcher.of(activity).target(target).flags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            .autoFinish()
            .launch();
    }


    /**
     * Returns true after showing a toast and completing the promise with errCode itself; for
     * example, 90013 completes it with 90013. For 0 it returns false and leaves the promise
     * untouched.
     */
    private boolean handleErrorCode(AsyncTasks<Product2> promise, final int errCode) {
        if (errCode != 0) {
            if (errCode == 90000
                || errCode == 90006
                || errCode == 90013) {
                ToastUtils.showShortResToast(R.string.bad_network_acc_fail);
            } else {
                ToastUtils.showShortResToast(R.string.has_no_setmeal_network_error);
            }
            promise.complete(errCode, null);
            return true;
        }
        return false;
    }

    /**
     * The switch counts as on when ViewStatusUtils.isSwitchOn accepts the current VSimController
     * view status.
     */
    private boolean isVsimTurnedOn() {
        ViewStatus status = VSimController.getInstance().getViewStatus();
        if (ViewStatusUtils.isSwitchOn(status)) {
            return true;
        }
        Logger2.info(TAG, "isTurnOn() false,ViewStatus:" + status);
        return false;
    }

    /**
     * An activity passes when it is alive and, if it is a UiBaseActivity, also resumed. Other
     * activity types are checked only for being alive.
     */
    private boolean isActivityValid(final Activity activity) {
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.info(TAG, "isActivityValid() false,Activity inValid.");
            return false;
        }

        if (activity instanceof UiBaseActivity && !((UiBaseActivity) activity).isResumed()) {
            Logger2.info(TAG, "isActivityValid() false,Activity onPause.");
            return false;

        }
        return true;
    }

    /**
     * Only 11602, 11605, 11606 and 11607 have a toast. Any other code, such as 0, shows nothing.
     */
    private void showErrorToast(int errorCode) {
        Logger2.info(TAG, "showToast start. errorCode: " + errorCode);
        if (errorCode == 11602) {
            // For 11602 the message depends on whether RefuelManager reports that fuel is
            // charging.
            ToastUtils.showShortResToast(!RefuelManager.isFuelCharging() ? R.string.local_speed_setmeal_invalid : R.string.refueling_product_changed_speed);
        } else if (errorCode == 11605) {
            ToastUtils.showShortResToast(R.string.orderconfirm_pay_campaign_invaild);
        } else if (errorCode == 11606) {
            ToastUtils.showShortResToast(R.string.orderconfirm_pay_over_campaign_limit);
        } else if (errorCode == 11607) {
            ToastUtils.showShortResToast(R.string.orderconfirm_pay_campaign_limit);
        }
    }
}
