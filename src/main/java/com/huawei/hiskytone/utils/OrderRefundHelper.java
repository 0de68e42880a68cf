/*
 * Runs an order refund. It maps the order's source type to a refund type, may ask for confirmation
 * in a dialog, prepares the VSim manager by syncing strategy or removing the slave SIM, and then
 * sends the refund request on the global executor. Three callers lead into handleRefund:
 * refundServiceData, which uses a service from the in-memory cache; queryOrdersAndRefund, which
 * uses fetched order records; and the positive action of showRefundDialog. From handleRefund, work
 * passes through createRefundConsumer and scheduleRefundRequest to RefundRequestTask. On success
 * the task refreshes available services and calls handleExit; on failure it shows error feedback.
 * The order fields that handleErrorCode and the success analytics read are stored only by
 * showActivatedRefundDialog, so they hold that call's values or their defaults.
 */
package com.huawei.hiskytone.utils;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.repositories.memory.AvailableServiceCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.TravelsAvailableGetter;
import com.huawei.hiskytone.ui.HistoryOrderRecordActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ProductAnalyticsParams;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import java.util.List;
import java.util.concurrent.Callable;
import com.huawei.hms.network.networkkit.api.SkytoneResponse;

/**
 * One instance holds the order state from the last showActivatedRefundDialog call and a progress
 * dialog built on first use. Each refund task keeps a reference back to the instance to reach
 * both.
 */
public class OrderRefundHelper {
    private static final String LOG_TAG = "OrderRefundHelper";

    public static final int DEFAULT_REFUND_TYPE = 0;

    private static final int REFUND_TYPE_DIRECT = 1;

    /**
     * Set together with orderId, serviceId, refundType, orderCode and orderType, and only in
     * showActivatedRefundDialog. handleErrorCode reuses all six to reopen the dialog on code
     * 14003.
     */
    private BaseActivity baseActivity;

    private String orderId;

    private String serviceId;

    private int refundType;

    /**
     * Read by RefundSuccessCallback for the success event. It stays null, and orderType stays 0,
     * until showActivatedRefundDialog runs.
     */
    private String orderCode; //用于打点

    private int orderType; //订单类型

    /**
     * Sent as the previous-page duration in both the start and the success analytics events when
     * it is not empty. It is set only through setCurrentServiceKey.
     */
    private String currentServiceKey;

    /**
     * Built once on the first showProgressDialog call and reused after that, so its back-key
     * handler keeps the activity from that first call.
     */
    private ProgressDialogBuilder progressDialog; //等待状态

    public void setCurrentServiceKey(String currentServiceKey) {
        this.currentServiceKey = currentServiceKey;
    }

    /**
     * Builds a RecordCouponDetail from the cached service: type 3 uses the activated product info,
     * and any other type uses the purchase detail. A null source ends the call with a warning
     * only. serviceKey goes into handleRefund's orderId slot, and fromDetail is false, so no
     * progress dialog is shown.
     */
    private void refundServiceData(AvailableServiceData availableServiceData, final String serviceKey, final String serviceId) {
        RecordCouponDetail orderInfo;
        if (availableServiceData.getType() == 3) {
            ActivatedOrder activatedOrder = availableServiceData.getProductInfo();
            if (activatedOrder == null) {
                Logger2.warn(LOG_TAG, "activatedOrder is null.");
                return;
            }
            orderInfo = new RecordCouponDetail(activatedOrder);
        } else {
            AvailableOrder availableOrder = availableServiceData.getPurchaseDetail();
            if (availableOrder == null) {
                Logger2.warn(LOG_TAG, "availableOrder is null. push refund failed.");
                return;
            }
            orderInfo = new RecordCouponDetail(availableOrder);
        }

        // Whether the service is in use decides between switch and present refunds for orders of
        // source type 4.
        boolean isServiceInUse = isServiceInUse(serviceKey);
        final int type = resolveRefundType(orderInfo, isServiceInUse);
        final int dialogMode = DialogMode.MODE_SILENT;
        // The refund is sent only when NetworkUtils2.isActiveNetworkConnectedOrConnecting() passes. Otherwise it is dropped silently, because
        // this path has no activity and shows no toast.
        if (NetworkUtils2.isActiveNetworkConnectedOrConnecting()) {
            handleRefund(null, serviceKey, serviceId, type, false, dialogMode);
        }
    }

    /**
     * Values returned by resolveRefundType. handleRefund, handleExit and handleRepeatRequest
     * compare against them, partly through the literals 1 and 3.
     */
    public interface RefundType {
        int REFUND_TYPE_NONE = 0;
        int REFUND_TYPE_CANCEL = 1;
        int REFUND_TYPE_SWITCH = 2;
        int REFUND_TYPE_PRESENT = 3;
    }

    /**
     * Passed through unchanged to the refund request as requestSource. MODE_DIALOG is used only
     * when handleErrorCode reopens the dialog after code 14003.
     */
    public interface DialogMode {
        int MODE_SILENT = 0;
        int MODE_DIALOG = 1;
    }

    /**
     * Fallback for when the cache has no matching service. It fetches order records for serviceKey
     * on the global executor instead of the caller's thread.
     */
    private void queryOrdersAndRefund(final String serviceKey, final String serviceId) {
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                GetOrderRecordsRsp getOrderRecordsRsp = SkytoneRequestService.get().D(null, 1, 7, 1, 100, serviceKey, "");
                // A null response or a nonzero code ends the attempt after logging, and nothing is
                // retried.
                if (getOrderRecordsRsp == null) {
                    Logger2.warn(LOG_TAG, "loadingData(),  is null");
                    return;
                }
                int code = getOrderRecordsRsp.getCode();
                Logger2.info(LOG_TAG, "loadingData(), code:" + code);
                if (code != 0) {
                    Logger2.info(LOG_TAG, "loadingData(), failed");
                    return;
                }
                List<OrderRecord> orderList = getOrderRecordsRsp.getOrderRecords();
                List<ActivatedOrder> effectiveActivatedOrder = getOrderRecordsRsp.getActivatedOrders();
                // If both lists are empty there is nothing to refund. Otherwise the first order
                // record is used, and the first activated order only when the record list is
                // empty. A null first element stops the call.
                if (CollectionUtils.isCollectionEmpty(orderList) && ListUtil.isEmpty(effectiveActivatedOrder)) {
                    Logger2.info(LOG_TAG, "dispatch orderRecords and activatedOrders is null");
                    return;
                }
                RecordCouponDetail orderInfo;
                if (!CollectionUtils.isCollectionEmpty(orderList)) {
                    OrderRecord orderRecord = orderList.get(0);
                    if (orderRecord == null) {
                        Logger2.warn(LOG_TAG, "orderRecord is null");
                        return;
                    }
                    orderInfo = new RecordCouponDetail(orderRecord);
                } else {
                    ActivatedOrder activatedOrder = effectiveActivatedOrder.get(0);
                    if (activatedOrder == null) {
                        Logger2.warn(LOG_TAG, "activatedOrder is null");
                        return;
                    }
                    orderInfo = new RecordCouponDetail(activatedOrder);
                }
                // Same silent path as refundServiceData, with fromDetail false, so neither dialog
                // nor toast is shown here.
                int type = resolveRefundType(orderInfo, isServiceInUse(serviceKey));
                int dialogMode = DialogMode.MODE_SILENT;
                if (NetworkUtils2.isActiveNetworkConnectedOrConnecting()) {
                    handleRefund(null, serviceKey, serviceId, type, false, dialogMode);
                }
            }
        });
    }

    /**
     * Entry point for refunds started without a dialog. It reads the core cache asynchronously and
     * falls back to queryOrdersAndRefund when the result, or a service matching serviceKey, is
     * missing. Otherwise it refunds from the cached service data.
     */
    public void queryRefundOrder(final String serviceKey, final String serviceId) {
        Logger2.info(LOG_TAG, "queryRefundOrderInAvailableOrder.");
        AvailableServiceMemoryCache.getInstance().fetchCoreCache().thenAccept(new MainThreadCallback<CommonResult<AvailableServices>>() {
            @Override
            public void onResult(AsyncTasks.TaskResult<CommonResult<AvailableServices>> result) {
                Logger2.info(LOG_TAG, "queryRefundOrderInAvailableOrder.");
                CommonResult<AvailableServices> commonResult = CallResults.getResult2(result, null);
                if (commonResult == null) {
                    Logger2.warn(LOG_TAG, "commonResult is null.");
                    queryOrdersAndRefund(serviceKey, serviceId);
                    return;
                }
                AvailableServices availableServices = commonResult.getData();
                AvailableServiceData availableServiceData = findAvailableService(availableServices, serviceKey);
                if (availableServiceData == null) {
                    Logger2.warn(LOG_TAG, "availableServiceData is null.");
                    queryOrdersAndRefund(serviceKey, serviceId);
                    return;
                }
                Logger2.warn(LOG_TAG, "availableServiceData is ok.");
                refundServiceData(availableServiceData, serviceKey, serviceId);
            }
        });
    }

    /**
     * Shows a confirmation dialog that cannot be cancelled and, in the same call, reports the
     * start-refund event, so that event fires when the dialog opens, not on confirm. fromDetail
     * only swaps in the present-change title and message here. code and type feed analytics only.
     */
    public void showRefundDialog(final BaseActivity activity, final String orderId, final String serviceId,
                                 String code, int type, final int refundType, final boolean fromDetail, final int dialogMode) {
        Logger2.debug(LOG_TAG, "showRefundDialog create refund dialog");
        String title = ResourceUtils.getString(R.string.require_order_refund_dialog_content);
        String positiveText = ResourceUtils.getString(R.string.require_order_refund);
        if (fromDetail) {
            title = ResourceUtils.getString(R.string.cancel_order_description_with_present_change);
            positiveText = ResourceUtils.getString(R.string.available_detail_cancel_order_with_present_change);
        }
        SimpleDialog2 refundDialog = new SimpleDialog2().setTitle(title)
                .setMessage(positiveText)
                .setCancelable(false).setCanceledOnTouchOutside(false)
                .setPositiveText(ResourceUtils.getString(R.string.open_vsim_renegodialog_button))
                .setNegativeText(ResourceUtils.getString(R.string.feedback_submitdialog_cancel));
        refundDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // The positive action always calls handleRefund with fromDetail true, so progress
                // and error toasts appear. Without a network it shows a toast and sends no
                // request. In both cases the dialog dismisses through the default action.
                if (NetworkUtils2.isActiveNetworkConnectedOrConnecting()) {
                    handleRefund(activity, orderId, serviceId, refundType, true, dialogMode);
                } else {
                    Logger2.error(LOG_TAG, "showRefundDialog Network unconnected");
                    ToastUtils.showShortResToast(R.string.universal_network_err_text);
                }
                return super.shouldDismiss();
            }
        });
        // The start event built below reports type 2 as 1 and any other type as 0. It is then
        // handed to the reporter as common params.
        refundDialog.show2(activity);
        //发起退款打点
        PageStatisticsEvent params = new ProductAnalyticsParams(code, type == 2 ? 1 : 0).setPageType("hiskytone_action_start_refund");
        // The statistics event gets the previous-page duration only when currentServiceKey passes
        // StringUtils3.isEmpty, which is assumed here to mean it is not empty.
        if (!StringUtils3.isEmpty(currentServiceKey)) {
            params.setPrePageDuration(currentServiceKey);
        }
        HiAnalyticsReporter.getInstance().setCommonParams(params);
    }

    /**
     * Stores the order's fields on this instance before showing the dialog, so a later 14003 error
     * can reopen it and the success event can report orderCode and orderType. orderInfo and its
     * fee detail are dereferenced without null checks, and the dialog mode here is silent.
     */
    public void showActivatedRefundDialog(BaseActivity activity, RecordCouponDetail orderInfo, String serviceId, boolean isCurrent) {
        Logger2.debug(LOG_TAG, "showRefundDialog  activated.");
        baseActivity = activity;
        orderId = orderInfo.getProductName();
        this.serviceId = serviceId;
        refundType = resolveRefundType(orderInfo, isCurrent);
        orderCode = orderInfo.getFeeDetail().getProductId();
        orderType = orderInfo.getFeeDetail().getType();
        showRefundDialog(activity, orderId, serviceId, orderCode, orderType, refundType, false, DialogMode.MODE_SILENT);
    }

    /**
     * Queues a RefundRequestTask on the global executor. The task holds this helper to reach the
     * progress dialog, error handling and analytics fields.
     */
    private void scheduleRefundRequest(BaseActivity activity, String orderId, String serviceId, int type, boolean isFromDetail, int dialogMode) {
        // The task constructor takes dialogMode before fromDetail and type, which differs from
        // this method's parameter order.
        GlobalExecutor.getInstance().execute(new RefundRequestTask(this, orderId, serviceId, dialogMode, isFromDetail, type, activity));
    }

    /**
     * Sends the refund request off the calling thread and routes the result. A null response only
     * dismisses progress. A nonzero code goes to handleErrorCode for dialog-started refunds and to
     * handleRepeatRequest otherwise. Code 0 refreshes available services from the server, then
     * exits.
     */
    static class RefundRequestTask implements Runnable {

        final OrderRefundHelper helper;

        final String orderId;

        final String serviceId;

        /**
         * Holds the dialog mode, which is sent along with the request.
         */
        final int requestSource;

        final boolean fromDetail;

        final int refundType;

        final BaseActivity activity;

        RefundRequestTask(final OrderRefundHelper helper, final String orderId, final String serviceId, int dialogMode, final boolean fromDetail, int type, BaseActivity activity) {
            this.helper = helper;
            this.orderId = orderId;
            this.serviceId = serviceId;
            requestSource = dialogMode;
            this.fromDetail = fromDetail;
            refundType = type;
            this.activity = activity;
        }

        @Override
        public void run() {
            SkytoneResponse rsp = SkytoneRequestService.get().i(orderId, serviceId, requestSource);
            if (rsp == null) {
                if (fromDetail) {
                    helper.dismissProgressDialog();
                }
                Logger2.error(LOG_TAG, "sendReFundReq rsp is null");
                return;
            }
            int code = rsp.getCode();
            Logger2.info(LOG_TAG, "refund getCode= " + code);
            // Example: code 17004 with refundType 3 and fromDetail false makes handleRepeatRequest
            // call notifyPresentRefund(1). The same code from a dialog shows the repeat-request
            // toast instead.
            if (code != 0) {
                Logger2.error(LOG_TAG, "refund code is not success");
                if (fromDetail) {
                    helper.dismissProgressDialog();
                    helper.handleErrorCode(code);
                } else {
                    helper.handleRepeatRequest(code, refundType);
                }
                return;
            }
            //成功后刷新可用服务
            TravelsAvailableGetter.getFromServer().thenAccept(new RefundSuccessCallback(this));
        }

        /**
         * Runs once the server refresh completes. It does not inspect the refresh result; it exits
         * and reports the refund-success event.
         */
        static class RefundSuccessCallback implements ValueConsumer<AsyncTasks.TaskResult<CommonResult<AvailableServices>>> {

            final RefundRequestTask requestTask;

            RefundSuccessCallback(final RefundRequestTask task) {
                requestTask = task;
            }

            @Override
            public void accept(AsyncTasks.TaskResult<CommonResult<AvailableServices>> taskResult) {
                Logger2.info(LOG_TAG, "getFromServer accept.");
                // handleExit moves the progress dismissal and navigation onto the UI thread
                // itself.
                requestTask.helper.handleExit(requestTask.refundType, requestTask.activity, requestTask.fromDetail);
                //退款成功打点
                PageStatisticsEvent params = new ProductAnalyticsParams(requestTask.helper.orderCode, requestTask.helper.orderType == 2 ? 1 : 0).setPageType("hiskytone_action_refund_success");
                // The success event reads orderCode and orderType from the helper, so they reflect
                // the last showActivatedRefundDialog call. If that call never ran, they are null
                // and 0, and the type reports as 0.
                if (!StringUtils3.isEmpty(requestTask.helper.currentServiceKey)) {
                    params.setPrePageDuration(requestTask.helper.currentServiceKey);
                }
                HiAnalyticsReporter.getInstance().setCommonParams(params);
            }
        }
    }

    /**
     * One builder is reused across calls, so the back key finishes the activity captured when the
     * builder was first built, not the one passed now.
     */
    private void showProgressDialog(final BaseActivity activity) {
        Logger2.debug(LOG_TAG, "showProgressDialog.");
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder().setTitle(ResourceUtils.getString(R.string.vsim_loading_text)).setCanceledOnTouchOutside(false);
            progressDialog.setBackKeyHandler(new BaseDialog2.ClickAction2() {
                @Override
                public boolean shouldDismiss() {
                    if (activity != null) {
                        Logger2.info(LOG_TAG, "user cancel, finish");
                        activity.finish();
                    }
                    return super.shouldDismiss();
                }
            });
        }
        progressDialog.show2(activity);
    }

    /**
     * Copies the field into a local before the null check, so the dismiss call uses the same
     * reference that was checked. If no dialog was ever shown, nothing happens.
     */
    private void dismissProgressDialog() {
        Logger2.debug(LOG_TAG, "dismissProgressDialog.");
        BaseDialog2 localDialog = progressDialog;
        if (localDialog != null) {
            localDialog.dismiss();
        }
    }

    /**
     * Maps the source type: 3 or 5 give CANCEL (1); 4 gives SWITCH (2) when not current and
     * PRESENT (3) when current; any other value gives NONE (0). Example: source type 4 with
     * isCurrent true returns 3, which later makes handleExit notify the present refund.
     */
    private int resolveRefundType(RecordCouponDetail orderInfo, boolean isCurrent) {
        int dataType = orderInfo.getSourceType();
        Logger2.info(LOG_TAG, "showRefundDialog isCurrent ：" + isCurrent + " , type : " + dataType);
        if (dataType == 3 || dataType == 5) {
            return RefundType.REFUND_TYPE_CANCEL;
        }
        if (dataType == 4) {
            if (!isCurrent) {
                return RefundType.REFUND_TYPE_SWITCH;
            }
            return RefundType.REFUND_TYPE_PRESENT;
        }
        return RefundType.REFUND_TYPE_NONE;
    }

    /**
     * Compares serviceKey with the package code of the service that
     * AvailableServiceCache.queryAvailableService picks from the cached list. If no cached service
     * is found, it counts as not in use.
     */
    private boolean isServiceInUse(String serviceKey) {
        AvailableServiceMemoryCache availableServiceMemoryCache = AvailableServiceMemoryCache.getInstance();
        AvailableServices availableServiceList = availableServiceMemoryCache.getCachedServices();
        AvailableServiceData availableServiceUsing = AvailableServiceCache.queryAvailableService(availableServiceList);
        if (availableServiceUsing == null) {
            Logger2.info(LOG_TAG, "AvailableServiceUsing is null.");
            return false;
        }
        if (StringUtils3.equalsNullSafe(serviceKey, availableServiceUsing.getPkgCode())) {
            Logger2.info(LOG_TAG, "current available service is using now");
            return true;
        }
        Logger2.info(LOG_TAG, "current available service is not using now");
        return false;
    }

    /**
     * Deferred so that handleRefund's AsyncTasks.submit runs the removal on the global executor.
     * Its boolean result then goes to the consumer from createRefundConsumer.
     */
    private Callable<Boolean> createRemoveSlaveSimCallable(final String orderId) {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Logger2.info(LOG_TAG, "getRemoveSlaveSimCallable.");
                return VSimManager2.getApi().removeSlaveSim(orderId);
            }
        };
    }

    /**
     * Static, as it reads no instance state; all four arguments to syncStrategyV2 are fixed.
     */
    private static Callable<Boolean> createSyncStrategyCallable() {
        return new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Logger2.debug(LOG_TAG, "getSyncStrategyV2Callable.");
                boolean result = VSimManager2.getApi().syncStrategyV2(null, null, null, false);
                Logger2.info(LOG_TAG, "SyncStrategyV2 success: " + result);
                return result;
            }
        };
    }

    /**
     * Runs after the SIM step. A false or failed result dismisses progress and shows a network
     * toast only when fromDetail is true. The refund request is scheduled in every case, whatever
     * the step returned.
     */
    private ValueConsumer<AsyncTasks.TaskResult<Boolean>> createRefundConsumer(final BaseActivity activity,
                                                                    final String orderId,
                                                                    final String serviceId,
                                                                    final int refundType,
                                                                    final boolean fromDetail,
                                                                    final int dialogMode) {
        return new ValueConsumer<AsyncTasks.TaskResult<Boolean>>() {
            @Override
            public void accept(AsyncTasks.TaskResult<Boolean> result) {
                Logger2.info(LOG_TAG, "getRefundConsumer accept.");
                Boolean ok = CallResults.getBooleanResult(result, false);
                if (!ok) {
                    if (fromDetail) {
                        dismissProgressDialog();
                        ToastUtils.showShortResToast(R.string.universal_network_err_text);
                    }
                }
                scheduleRefundRequest(activity, orderId, serviceId, refundType, fromDetail, dialogMode);
            }
        };
    }

    /**
     * Maps a nonzero refund code to feedback. 14003 reopens the confirmation dialog from the
     * stored instance fields, in dialog mode with the present-change text. Each other listed code
     * shows its own toast, and any unlisted code is only logged.
     */
    private void handleErrorCode(final int code) {
        Logger2.debug(LOG_TAG, "handleErrorCode resultCode" + code);
        switch (code) {
            case 14003:
                showRefundDialog(this.baseActivity, this.orderId, this.serviceId,
                        this.orderCode, this.orderType, this.refundType, true, DialogMode.MODE_DIALOG);
                break;
            case 14302:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.detail_dispatch_search_not_exit_tip));
                break;
            case 14303:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.refund_over_time_error_tip));
                break;
            case 17001:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.refund_forbide_little_flux));
                break;
            case 17002:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.refund_balance_much_tip));
                break;
            case 17003:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.refund_account_not_match_tip));
                break;
            case 17004:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.refund_repeat_request_tip));
                break;
            case 17005:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.refund_limited_overtime_tip));
                break;
            default:
                Logger2.error(LOG_TAG, "handleErrorCode default.");
                break;
        }
    }

    /**
     * Used for refunds not started from a dialog. Only code 17004 on a present refund (type 3)
     * does anything: it sends the same notification a successful present refund sends in
     * handleExit.
     */
    private void handleRepeatRequest(final int code, final int refundType) {
        if (code == 17004 && refundType == 3) {
            VSimManager2.getApi().notifyPresentRefund(1);
        }
    }

    /**
     * Checks the VSim state first, and a null state stops everything. Type 1 (cancel) skips the
     * state-id check and is scheduled directly. Other types need state id 9, 10, 2 or 8, otherwise
     * they stop, with a toast only when fromDetail is true.
     */
    private void handleRefund(BaseActivity activity, final String orderId,
                              final String serviceId, int refundType, final boolean fromDetail, final int dialogMode) {
        Logger2.info(LOG_TAG, "handleRefund refundType:" + refundType + " , isFromDetail: " + fromDetail);
        State state = VSimStateManager.getInstance().getState();
        if (state == null) {
            Logger2.debug(LOG_TAG, "handleRefund  state is null.");
            if (fromDetail) {
                ToastUtils.showShortResToast(R.string.universal_network_err_text);
            }
            return;
        }

        // Progress is shown only for dialog-started refunds, here and below, which matches the
        // fromDetail checks before each dismiss call.
        if (refundType == 1) {
            if (fromDetail) {
                showProgressDialog(activity);
            }
            scheduleRefundRequest(activity, orderId, serviceId, refundType, fromDetail, dialogMode);
            return;
        }

        int id = state.getId();
        // Example: type 2 with state id 5 is rejected here; with id 8 it goes on to slave-SIM
        // removal.
        if (id != 9 && id != 10 && id != 2 && id != 8) {
            Logger2.debug(LOG_TAG, "handleRefund  state not equal, stateId = " + id);
            if (fromDetail) {
                ToastUtils.showShortResToast(R.string.universal_network_err_text);
            }
            return;
        }

        if (fromDetail) {
            showProgressDialog(activity);
        }

        // 状态 10，或转赠类型且状态 9 时先同步策略，否则先注销从卡
        if ((refundType == RefundType.REFUND_TYPE_PRESENT && id == 9) || id == 10) {
            // The sync path passes the incoming refundType on unchanged.
            AsyncTasks.submit(createSyncStrategyCallable(), GlobalExecutor.getInstance())
                    .thenAccept(createRefundConsumer(activity, orderId, serviceId, refundType, fromDetail, dialogMode));
        } else {
            // The removal path always passes REFUND_TYPE_SWITCH onward, whatever type came in.
            // Example: type 3 in state 2 reaches this path, so its success will not notify the
            // present refund.
            AsyncTasks.submit(createRemoveSlaveSimCallable(orderId), GlobalExecutor.getInstance())
                    .thenAccept(createRefundConsumer(activity, orderId, serviceId, OrderRefundHelper.RefundType.REFUND_TYPE_SWITCH, fromDetail, dialogMode));
        }
    }

    /**
     * Only dialog-started refunds do UI work, run on the UI thread: dismiss progress, open the
     * order history tagged jump_from_refund, and finish the activity. A present refund (type 3)
     * also calls notifyPresentRefund(1) on the calling thread.
     */
    private void handleExit(int type, final BaseActivity activity, boolean isFromDetail) {
        Logger2.debug(LOG_TAG, "handlerExit start.");
        if (isFromDetail) {
            ThreadUtils.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgressDialog();
                    HistoryOrderRecordActivity.start(activity, "jump_from_refund", null);
                    BaseActivity.finishSafely(activity);
                }
            });
        }
        if (type == RefundType.REFUND_TYPE_PRESENT) {
            VSimManager2.getApi().notifyPresentRefund(1);
        }
    }

    /**
     * Returns the first non-null service whose package code equals serviceKey in a null-safe
     * comparison. Returns null for a null container, an empty list or no match.
     */
    private AvailableServiceData findAvailableService(AvailableServices availableServices, final String serviceKey) {
        if (availableServices == null) {
            Logger2.warn(LOG_TAG, "availableServices is null");
            return null;
        }
        List<AvailableServiceData> services = availableServices.getServices();
        if (CollectionUtils.isCollectionEmpty(services)) {
            return null;
        }
        AvailableServiceData availableServiceData;
        for (AvailableServiceData serviceData : services) {
            if (serviceData == null) {
                continue;
            }
            if (StringUtils3.equalsNullSafe(serviceKey, serviceData.getPkgCode())) {
                availableServiceData = serviceData;
                return availableServiceData;
            }
        }
        return null;
    }

}
