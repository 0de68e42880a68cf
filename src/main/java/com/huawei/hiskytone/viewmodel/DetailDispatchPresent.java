/*
 * Decides which details screen to open for an order or a notification, and drives the four state
 * flags of a DetailDispatchModel while it works. The constructor takes one of two paths. The
 * notification path queries the current available service and opens a coupon, order or
 * present-card detail. The order-id path fetches order records on a background executor and hands
 * the first one to the detail or history screen. Failures end in applyViewState with a single bit,
 * which also clears the other three flags. The order-id path posts its server result back to the
 * UI thread before touching the view model.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.GetOrderRecordsRsp;
import com.huawei.android.vsim.interfaces.message.OrderRecord;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.logic.task.ClickBuyButtonTask;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.ui.DetailsActivity;
import com.huawei.hiskytone.ui.HistoryRecordDetailActivity;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hiskytone.utils.FeeUtils;
import com.huawei.hiskytone.utils.RecordBillStateUtils;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;

/**
 * Presenter for details dispatch.
 *
 */
public class DetailDispatchPresent {
    /**
     * Bound model that receives the data-not-exist, loading, network-error and data-failed flags;
     * every callback writes to it through applyViewState.
     */
    private DetailDispatchModel viewModel;

    /**
     * Passed unchanged to DetailsActivity.startForRecord and startForPresentCard.
     */
    private boolean detailFlag;

    /**
     * Forwarded only on the order-id path, as the "shId" extra in jumpToProductList.
     */
    private String shId;

    /**
     * Computed once from the constructor's from argument and unboxed in jumpToProductList to
     * choose the "from" extra.
     */
    private Boolean fromA2p;

    /**
     * DetailDispatchPresent
     *
     * @param errorViewModel DetailDispatchModel
     * @param activity       BaseActivity
     * @param orderId        String
     * @param from           String
     * @param shId           String
     * @param detailFlag     boolean
     */
    public DetailDispatchPresent(DetailDispatchModel errorViewModel, BaseActivity
            activity, String orderId, String from, String shId, boolean detailFlag) {
        this.viewModel = errorViewModel;
        // Stored before the lookup starts because jumpToProductList reads it later from a delayed
        // callback.
        this.fromA2p = UiUtils.isFromA2p(from);
        this.shId = shId;
        this.detailFlag = detailFlag;

        // Only the exact value "jump_from_notify" takes the notification path, and that path
        // ignores orderId; any other value, including null, goes to the order lookup.
        if (!"jump_from_notify".equals(from)) {
            checkAndLoadOrder(activity, orderId);
        } else {
            initFromNotify(activity);
        }
    }

    /**
     * initFromNotify
     *
     * @param activity BaseActivity
     */
    public void initFromNotify(BaseActivity activity) {
        // An invalid activity shows data failed (8) and no query is sent.
        if (!BaseActivity.isValid(activity)) {
            Logger.e("DetailDispatchPresent", "initFormNotify: activity is inValid");
            applyViewState(8);
            return;
        }
        // Loading stays shown until handleAvailableService opens a screen or sets another state.
        applyViewState(2);
        AvailableServiceManager.getInstance().queryAvailableService(GetAvailableServiceFromType
                .FROM_TYPE_AIDL_INIT_FORM_NOTIFY.getValue()).whenComplete(new ConsumerEx<AvailableServiceData>() {
            @Override
            public void onResult(Promise.Result<AvailableServiceData> result) {
                // A null result or any nonzero code is shown as data not exist (1), not as a
                // network error.
                if (result == null || result.getCode() != 0) {
                    Logger.e("DetailDispatchPresent", "initFormNotify result is null.");
                    applyViewState(1);
                    return;
                }
                AvailableServiceData availableServiceData = result.getResult();
                handleAvailableService(availableServiceData);
            }
        });
    }

    /**
     * handleAvailableService
     *
     * @param availableServiceData AvailableServiceData
     */
    private void handleAvailableService(AvailableServiceData availableServiceData) {
        // Uses whichever activity is current when the query completes, not the one passed to
        // initFromNotify.
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (availableServiceData == null) {
            Logger.e("DetailDispatchPresent", "availableServiceData is null");
            applyViewState(1);
            return;
        }
        Logger.i("DetailDispatchPresent", "type:" + availableServiceData.getType());
        RecordCouponDetailData recordCouponDetailData;
        // isType(2) reads the coupon info, type 4 the activated coupon, type 3 the activated
        // order, and any other type falls through to the available order; each missing payload
        // shows data not exist.
        if (availableServiceData.isType(2)) {
            if (availableServiceData.getCouponInfo() == null) {
                Logger.e("DetailDispatchPresent", "couponInfo" + " is null.");
                applyViewState(1);
                return;
            }
            recordCouponDetailData = new RecordCouponDetailData(availableServiceData.getCouponInfo());
        } else if (availableServiceData.getType() == 4) {
            if (availableServiceData.getActivatedCoupon() == null) {
                Logger.e("DetailDispatchPresent", "activatedCoupon" + " is null.");
                applyViewState(1);
                return;
            }
            recordCouponDetailData = new RecordCouponDetailData(availableServiceData.getActivatedCoupon());
        } else if (availableServiceData.getType() == 3) {
            // 订单激活
            ActivatedOrder order = availableServiceData.getActivatedOrder();
            if (order == null) {
                Logger.e("DetailDispatchPresent", "activatedOrder" + " is null.");
                applyViewState(1);
                return;
            }
            // 判断是否券转流量卡, 如果是券转流量卡, 则直接跳转到卡详情
            String cardID = order.getCardId();
            // A non-empty card id sends this order to the present-card detail instead of the
            // record detail.
            if (!StringUtils.isEmpty(cardID)) {
                jumpToPresentCardDetail(activity, cardID);
                return;
            }
            recordCouponDetailData = new RecordCouponDetailData(order);
        } else {
            AvailableOrder avialableOrder = availableServiceData.getAvailableOrder();
            if (avialableOrder == null) {
                Logger.e("DetailDispatchPresent", "availableOrder" + " is null.");
                applyViewState(1);
                return;
            }
            // 判断是否券转流量卡, 如果是券转流量卡, 则直接跳转到卡详情
            String cardID = avialableOrder.getCardId();
            // Same card-id check as for activated orders, applied to an available order.
            if (!StringUtils.isEmpty(cardID)) {
                jumpToPresentCardDetail(activity, cardID);
                return;
            }
            recordCouponDetailData = new RecordCouponDetailData(avialableOrder);
        }
        // Every branch without a card id ends here; coupon and order data share the
        // RecordCouponDetailData form.
        DetailsActivity.startForRecord(activity, recordCouponDetailData, 7, detailFlag);
    }

    /**
     * jump2PresentCardDetail
     *
     * @param activity BaseActivity
     * @param cardId   String
     */
    private void jumpToPresentCardDetail(BaseActivity activity, String cardId) {
        // A null or no longer alive activity shows the data-failed state.
        if (activity == null || !activity.isAlive()) {
            // Sets data failed (8) without starting the card query.
            Logger.e("DetailDispatchPresent", "jump2PresentCardDetail: activity is inValid");
            applyViewState(8);
            return;
        }
        // The progress dialog covers the wait for queryPresentCard and is closed first thing in
        // the callback.
        SimpleProgressDialog mdialog = new SimpleProgressDialog();
        mdialog.setMessage(ResUtils.getString(R.string.present_card_jumping_text));
        mdialog.show(activity);

        VSim.getInstance().queryPresentCard(cardId).thenAccept(
                new Consumer<Promise.Result<CommonResult<PresentCardRecord>>>() {
            @Override
            public void handleResult(Promise.Result<CommonResult<PresentCardRecord>> result) {
                // Dismissed before any branch so that every exit path, error or success, closes
                // the dialog.
                if (mdialog.isShowing()) {
                    mdialog.dismiss();
                }
                // A failed or empty promise gives null here, which is shown as data failed.
                CommonResult<PresentCardRecord> commonResult = PromiseUtils.getResultOrDefault(result, null);
                if (commonResult == null) {
                    Logger.e("DetailDispatchPresent", "jump2PresentCardDetail: commonResult is null");
                    applyViewState(8);
                    return;
                }
                int code = commonResult.getCode();
                if (code != 0) {
                    // These three codes are grouped as network error (4), the same grouping
                    // loadOrderRecords uses; any other nonzero code shows data failed (8).
                    if (code == 90000 || code == 90006 || code == 90013) {
                        applyViewState(4);
                    } else {
                        applyViewState(8);
                    }
                    return;
                }

                PresentCardRecord record = commonResult.getData();
                if (record == null) {
                    Logger.w("DetailDispatchPresent", "PresentCardRecord is null");
                    applyViewState(8);
                    return;
                }
                // Called before the card detail is opened.
                RecordBillStateUtils.update();
                Logger.i("DetailDispatchPresent", "jumpPresentCardDetailsActivity before" + " " +
                        "cardRecord :" + record);

                // Uses the activity captured before the query; its state is not checked again
                // after the asynchronous call.
                DetailsActivity.startForPresentCard(activity, record, 7, detailFlag);
            }
        });
    }

    /**
     * checkAndLoadOrder
     *
     * @param activity BaseActivity
     * @param orderId  String
     */
    public void checkAndLoadOrder(BaseActivity activity, String orderId) {
        // A null or empty order id shows data not exist (1) and makes no network call.
        if (StringUtils.isEmpty(orderId)) {
            Logger.w("DetailDispatchPresent", "orderId is null");
            applyViewState(1);
            return;
        }

        // Checked before any request, so an offline device shows network error (4) at once instead
        // of a loading state.
        if (!ClickBuyButtonTask.isNetworkConnected()) {
            Logger.i("DetailDispatchPresent", "network is not connect");
            applyViewState(4);
            return;
        }
        loadOrderRecords(activity, orderId);
    }

    /**
     * loadOrderRecords
     *
     * @param activity BaseActivity
     * @param orderId  String
     */
    private void loadOrderRecords(BaseActivity activity, String orderId) {
        // Loading is set on the calling thread before the work moves to the executor.
        applyViewState(2);
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                // Blocking server call, so it runs on GlobalExecutor; only orderId varies between
                // calls, and the other arguments are passed as fixed values.
                final GetOrderRecordsRsp response = ServerInterface.getInstance().getOrderRecords(null,
                        1, 15, 1, 100,
                        orderId, null);
                // The result is applied on the UI thread because it changes the bound view model
                // or starts activities.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (response == null) {
                            Logger.e("DetailDispatchPresent", "loadingData(), BlockCacheData " +
                                    "is null");
                            applyViewState(1);
                            return;
                        }
                        int code = response.getCode();
                        Logger.d("DetailDispatchPresent", "loadingData(), code:" + code);
                        // Code mapping: 0 continues to handleOrderRecords, 14001 shows data not
                        // exist (1), 90000/90006/90013 show network error (4), anything else shows
                        // data failed (8).
                        if (code == 0) {
                            Logger.d("DetailDispatchPresent", "loadingData(), success");
                            handleOrderRecords(activity, response);
                        } else if (code == 14001) {
                            Logger.e("DetailDispatchPresent", "data is not exit");
                            applyViewState(1);
                        } else if (code == 90000 || code == 90006
                                || code == 90013) {
                            Logger.e("DetailDispatchPresent", "network error");
                            applyViewState(4);
                        } else {
                            applyViewState(8);
                        }
                    }
                });
            }
        });
    }

    /**
     * handleOrderRecords
     *
     * @param activity BaseActivity
     * @param rsp      GetOrderRecordsRsp
     */
    private void handleOrderRecords(BaseActivity activity, GetOrderRecordsRsp rsp) {
        OrderRecord[] orderRecords = rsp.getOrderRecords();
        List<ActivatedOrder> activatedOrders = rsp.getActivatedOrders();
        // Both collections empty or null means there is nothing to show, so data not exist (1).
        if (ArrayUtils.isEmpty(orderRecords) && ListUtil.isEmpty(activatedOrders)) {
            Logger.d("DetailDispatchPresent", "dispatch orderRecords and activatedOrders is null");
            applyViewState(1);
            return;
        }
        boolean isRecord = true;
        RecordCouponDetailData recordCouponDetailData;
        int autoRenewDays = 0;
        // Order records take precedence and only the first element is used; activated orders are
        // read only when no order record came back.
        if (!ArrayUtils.isEmpty(orderRecords)) {
            OrderRecord orderRecord = orderRecords[0];
            if (orderRecord == null) {
                Logger.e("DetailDispatchPresent", "orderRecord is null");
                applyViewState(1);
                return;
            }
            // decides whether the detail page or the history page is opened
            int tradeStatus = orderRecord.getTradeStatus();
            // True when tradeStatus is 0, or when orderStatus is 0 and tradeStatus is 1. For
            // example, orderStatus 2 with tradeStatus 1 gives false and opens history, while the
            // activated-order branch keeps the default true.
            isRecord = (orderRecord.getOrderStatus() == 0 && tradeStatus == 1)
                    || tradeStatus == 0;
            // Stays 0 for an activated order whose OrderTrade is null.
            autoRenewDays = orderRecord.getAutoRenewDays();
            recordCouponDetailData = new RecordCouponDetailData(orderRecord);
        } else {
            // 订单详情
            ActivatedOrder activatedOrder = activatedOrders.get(0);
            if (activatedOrder == null) {
                Logger.e("DetailDispatchPresent", "activatedOrder is null");
                applyViewState(1);
                return;
            }
            OrderTrade orderTrade = activatedOrder.getOrderTrade();
            if (orderTrade != null) {
                autoRenewDays = orderTrade.getAutoRenewDays();
            }
            recordCouponDetailData = new RecordCouponDetailData(activatedOrder);
        }
        final RecordCouponDetailData finalData = recordCouponDetailData;
        final boolean recordFlag = isRecord;
        // When a product is present, the title is assembled from its fields plus autoRenewDays and
        // replaces the name only if it is non-empty; otherwise the name from the constructor
        // stays.
        final Product product = recordCouponDetailData.getProduct();
        if (product != null) {
            String mDetailTitle = AssembleProduct.assembleTitle(product.getName(), product
                            .getPeriod(), product.getPeriodUnit(), product.getFlow(), product.getFlowUnit(),
                    product.getCoverage(), autoRenewDays);
            if (!StringUtils.isEmpty(mDetailTitle)) {
                recordCouponDetailData.setName(mDetailTitle);
            }
        }
        ((new Handler(Looper.getMainLooper())))
                .postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // Runs on the main looper 500 ms after handleOrderRecords, so
                        // jumpToProductList checks the activity again because it may have finished
                        // during the delay.
                        jumpToProductList(activity, recordFlag, finalData);
                    }
                }, 500);
    }

    /**
     * jumpProductList
     *
     * @param activity BaseActivity
     * @param isRecord boolean
     * @param finalData RecordCouponDetailData
     */
    private void jumpToProductList(BaseActivity activity, boolean isRecord,
                                        final RecordCouponDetailData finalData) {
        // Returns without changing the view state and without starting a screen.
        if (!BaseActivity.isValid(activity)) {
            Logger.e("DetailDispatchPresent", "jumpProductList activity is not vaild");
            return;
        }
        Intent intent = new Intent();
        // With CLEAR_TOP, an existing instance of the target activity is brought forward and the
        // activities above it are cleared.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shId", shId);

        Logger.d("DetailDispatchPresent", "isFromA2p :: " + fromA2p);
        // Unboxes the Boolean computed in the constructor; the "from" extra tells the target
        // whether the request came from A2p or from this refund dispatch.
        if (fromA2p) {
            intent.putExtra("from", "jump_from_a2p");
        } else {
            intent.putExtra("from", "jump_from_refund");
        }
        Logger.i("DetailDispatchPresent", "isRecord : " + isRecord);
        // true opens DetailsActivity with the whole data object; false opens the history screen
        // built from the order record's fields.
        if (isRecord) {
            Logger.d("DetailDispatchPresent", "start to goto detail");
            intent.putExtra("details_data", finalData);
            intent.setClass(activity, DetailsActivity.class);
        } else {
            Logger.d("DetailDispatchPresent", "start to goto history");
            // If the record is missing, this shows data failed and the intent has no class, so
            // this screen stays to show it.
            putHistoryExtras(intent, finalData, activity);
            if (intent.getComponent() == null) {
                return;
            }
        }
        // After starting the target, the transition animation is suppressed and this dispatcher
        // finishes, so it does not stay in the back stack.
        BaseActivity.startActivitySafely(activity, intent);
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    // bit 1: data not exist, 2: loading, 4: network error, 8: data failed
    private void applyViewState(int flags) {
        // Each setter gets its own bit, so one call sets all four flags. For example,
        // applyViewState(4) shows only the network error and hides loading, data not exist and
        // data failed.
        viewModel.setShowDataExit((flags & 1) != 0);
        viewModel.setShowLoading((flags & 2) != 0);
        viewModel.setShowNetWorkError((flags & 4) != 0);
        viewModel.setShowDataFailed((flags & 8) != 0);

        // Logs the model's toString after all four flags are updated.
        Logger.i("DetailDispatchPresent", "flag: " + viewModel.toString());
    }

    private void putHistoryExtras(Intent intent, RecordCouponDetailData finalData,
                                  BaseActivity activity) {
        // With no order record, data failed (8) is shown and the intent is left without a
        // component, which jumpToProductList checks before starting anything.
        OrderRecord orderRecord = finalData.getOrderRecord();
        if (orderRecord == null) {
            Logger.d("DetailDispatchPresent", "jumpToHistory orderRecord is null");
            applyViewState(8);
            return;
        }
        intent.setClass(activity, HistoryRecordDetailActivity.class);
        // Only the symbol and the price go through CurrencyUtil; the status, id, date and account
        // fields are copied as the record returns them.
        intent.putExtra("order_symbol", CurrencyUtil.getCurrencySymbol(orderRecord.getCurrency()));
        intent.putExtra("order_price", CurrencyUtil.formatPrice(orderRecord.getPrice()));
        intent.putExtra("order_status", orderRecord.getOrderStatus());
        intent.putExtra("order_refund_status", orderRecord.getRefundStatus());
        intent.putExtra("order_name", finalData.getName());
        intent.putExtra("order_id", orderRecord.getOrderId());
        intent.putExtra("pay_id", orderRecord.getPayId());
        intent.putExtra("order_date", orderRecord.getOrderDate());
        intent.putExtra("bill_status", orderRecord.getBillStatus());
        // Always false on this path.
        intent.putExtra("is_Invoice", false);
        intent.putExtra("trade_status", orderRecord.getTradeStatus());
        intent.putExtra("account_type", orderRecord.getAccountType());
        intent.putExtra("account_id", orderRecord.getAccountId());
        // payType is read once and shared by all three fee strings; only the product fee passes
        // true as the last FeeUtils argument.
        int payType = orderRecord.getPayType();
        intent.putExtra("product_fee", FeeUtils.formatFee(orderRecord
                .getProductFee(), payType, true));
        intent.putExtra("coupon_fee", FeeUtils.formatFee(orderRecord
                .getCouponFee(), payType, false));
        intent.putExtra("card_fee", FeeUtils.formatFee(orderRecord
                .getCardFee(), payType, false));
    }

    /**
     * Declares no members; the state bits are the int literals listed above applyViewState.
     */
    interface ShowFlags {
    }
}
