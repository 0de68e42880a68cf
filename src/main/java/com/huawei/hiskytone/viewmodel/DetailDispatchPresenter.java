/*
 * Resolves an order id or a notification entry into the matching detail screen, and drives a
 * DetailDispatchModel's four view flags (no data, loading, network error, data error) while it
 * works. The constructor picks the path. With an order id it checks the network, sets loading and
 * queues an OrderQueryTask, whose response comes back on the UI thread through OrderResultTask and
 * the static bridges at the end of the class. From a notification it asks AvailableServiceManager
 * for the current service. The result becomes a RecordCouponDetail and is sent to a present-card,
 * available-detail or history-record screen, and the failure paths mostly report through
 * setStatusFlags with a single flag.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.logic.AvailableServiceManager;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.ui.DetailsAvailableActivity;
import com.huawei.hiskytone.ui.DetailsPresentCardActivity;
import com.huawei.hiskytone.ui.HistoryRecordDetailActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FeeUtils;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.GetAvailableServiceFromType;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.List;

/**
 * 此类用于 AIDL 和通知栏 的查询和分发逻辑.
 *
 */
public class DetailDispatchPresenter {
    /**
     * 此变量用来记录当前 View 的 状态信息 分为四种：无数据，加载中，网络异常，数据异常.
     */
    private interface StatusFlags {
        /**
         * Each flag is a distinct bit so setStatusFlags can test it with a mask; OrderResultTask
         * passes 1, 4 and 8 as literals, so these values must stay in step with it.
         */
        int FLAG_NO_DATA = 1;
        int FLAG_LOADING = 2;
        int FLAG_NETWORK_ERROR = 4;
        int FLAG_ERROR = 8;
    }

    private static final String TAG = "DetailDispatchPresent";

    /**
     * Value of the from argument that selects the notification path instead of an order-id lookup.
     */
    private static final String FROM_NOTIFY_SOURCE = "jump_from_notify";

    /**
     * Passing 0 to setStatusFlags turns all four view flags off.
     */
    private static final int FLAG_NONE = 0;

    /**
     * In processOrderData this 1 is compared against the trade status of an order record.
     */
    private static final int FIRST_PAGE = 1;

    /**
     * Used in processOrderData as the value 0 for both the order status and the trade status.
     */
    private static final int DEFAULT_TYPE = 0;

    private static final int PAGE_SIZE = 100;

    private static final int FIRST_PAGE_NUMBER = 1;

    /**
     * Receives the view flags; every setStatusFlags call rewrites all four of its show-flags.
     */
    private final DetailDispatchModel presenter;

    /**
     * Forwarded unchanged as the from extra of the intent built in showDetailPage.
     */
    private final String fromSource;

    /**
     * Forwarded unchanged as the shId extra of the intent built in showDetailPage.
     */
    private final String shId;

    /**
     * Passed on to DetailsPresentCardActivity.startPresentCardDetail and
     * DetailsAvailableActivity.startDetailsActivity.
     */
    private final boolean autoJump;

    /**
     * 类构造
     *
     * @param detailDispatchModel model
     * @param activity activity
     * @param orderId 订单id
     * @param from 跳转来源
     * @param shId shId
     * @param autoJump autoJump
     */
    public DetailDispatchPresenter(DetailDispatchModel detailDispatchModel, BaseActivity activity,
            String orderId, String from, String shId, boolean autoJump) {
        // Fields are assigned before loading starts because the synchronous failure paths of both
        // loaders call setStatusFlags, which needs presenter, and the later jumps read shId,
        // fromSource and autoJump.
        this.presenter = detailDispatchModel;
        this.fromSource = from;
        this.shId = shId;
        this.autoJump = autoJump;
        // A null from fails this equals check and takes the order-id path.
        if (!FROM_NOTIFY_SOURCE.equals(from)) {
            loadByOrderId(activity, orderId);
        } else {
            loadFromNotify(activity);
        }
    }

    /**
     * 解析订单查询结果, 尝试获取 orderRecord
     *
     * @param activity activity
     * @param orderRecordsRsp 订单查询结果
     */
    private void processOrderData(BaseActivity activity, GetOrderRecordsRsp orderRecordsRsp) {
        // 获取产品订单信息，只解析第一条orderRecord 的信息
        List<OrderRecord> orderRecords = orderRecordsRsp.getOrderRecords();
        // Runs on the UI thread via onOrderRecordsLoaded, only after OrderResultTask has seen
        // result code 0.
        List<ActivatedOrder> activatedOrders = orderRecordsRsp.getActivatedOrders();

        // Order records win over activated orders: when both lists are non-empty only
        // orderRecords.get(0) is used, and the activated list is read only when the record list is
        // null or empty.
        if (CollectionUtils.isCollectionEmpty(orderRecords) && ListUtil.isEmpty(activatedOrders)) {
            Logger.i(TAG, "dispatch orderRecords and activatedOrders is null");
            setStatusFlags(StatusFlags.FLAG_NO_DATA);
            return;
        }
        RecordCouponDetail detailData;
        boolean isRecord;
        int useDays;

        // 根据不同的分支获取相应的 orderRecord 信息.
        if (!CollectionUtils.isCollectionEmpty(orderRecords)) {
            // A null first element is reported as no data, without falling back to later elements
            // or to the activated orders.
            OrderRecord orderRecord = orderRecords.get(0);
            if (orderRecord == null) {
                Logger.w(TAG, "orderRecord is null");
                setStatusFlags(StatusFlags.FLAG_NO_DATA);
                return;
            }

            // isRecord picks the detail-card screen over the history screen: status 0 with trade 1
            // gives true, trade 0 gives true whatever the status, and status 2 with trade 1 gives
            // false.
            int tradeStatus = orderRecord.getTrade();
            // status为订单状态：用于判断已取消、已暂停、已过期状态；trade为交易状态：0:订单交易；1:订单售后
            isRecord = (orderRecord.getStatus() == DEFAULT_TYPE && tradeStatus == FIRST_PAGE)
                    || tradeStatus == DEFAULT_TYPE;
            // A special-type record always goes to the history screen, overriding the status check
            // above.
            if (orderRecord.isSpecialType()) {
                isRecord = false;
            }
            // The day count feeds the assembled product name below.
            useDays = orderRecord.getDays();
            detailData = new RecordCouponDetail(orderRecord);
        } else {
            ActivatedOrder activatedOrder = activatedOrders.get(0);
            if (activatedOrder == null) {
                Logger.w(TAG, "activatedOrder is null");
                setStatusFlags(StatusFlags.FLAG_NO_DATA);
                return;
            }

            OrderTrade orderTrade = activatedOrder.getOrderTrade();
            // Without an OrderTrade the day count falls back to 0 and isRecord below becomes true.
            useDays = orderTrade == null ? 0 : orderTrade.getCount();
            // 专享订单跳转历史订单页
            detailData = new RecordCouponDetail(activatedOrder);
            isRecord = orderTrade == null || !orderTrade.isSpecialOrder();
        }

        // The assembled name replaces the product name only when it is non-empty; otherwise
        // whatever name detailData already has is kept.
        Product2 record = detailData.getFeeDetail();
        if (record != null) {
            String description = AssembleProduct.assembleProductName(record.getName(),
                    record.getCustomizable(), record.getType(), record.getCycleNumber(),
                    record.getCycle(), record.getThreshold(), useDays);
            if (!StringUtils3.isEmpty(description)) {
                detailData.setProductName(description);
            }
        }

        // isRecord and detailData are assigned on several branches, so they are not effectively
        // final; these copies let the anonymous Runnable capture them.
        boolean isRecordNow = isRecord;
        RecordCouponDetail detailDataNow = detailData;
        // 使用主线程 Handler 延时跳转.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                // After the 500 ms delay the activity may be gone, which is why showDetailPage
                // checks it first.
                showDetailPage(activity, isRecordNow, detailDataNow);
            }
        }, 500);
    }

    /**
     * 跳转至详情界面.
     *
     * @param activity activity
     * @param isRecord 是否跳转详情页
     * @param detailData detailData
     */
    private void showDetailPage(BaseActivity activity, boolean isRecord, RecordCouponDetail detailData) {
        // A dead activity is only logged here; no status flag is set.
        if (!ActivityUtils.isActivityAlive(activity)) {
            Logger.w(TAG, "jumpProductList activity is not vaild");
            return;
        }
        Intent intent = new Intent();
        // CLEAR_TOP brings an existing instance of the target activity forward and closes the
        // activities above it in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("shId", shId);
        intent.putExtra("from", fromSource);
        Logger.d(TAG, "isRecord : " + isRecord);
        if (isRecord) {
            Logger.i(TAG, "start to goto detail");
            // The whole RecordCouponDetail travels as the details_data extra, so it must stay
            // Parcelable or Serializable for putExtra to accept it.
            intent.putExtra("details_data", detailData);
            intent.setClass(activity, DetailsPresentCardActivity.class);
        } else {
            Logger.i(TAG, "start to goto history");
            // If no order record exists, putHistoryExtras sets the error flag and returns without
            // a target class, so this screen stays to show the error view.
            putHistoryExtras(intent, detailData, activity);
            if (intent.getComponent() == null) {
                return;
            }
        }
        BaseActivity.startActivitySafely(activity, intent);
        // The dispatch screen closes itself with no transition animation, so only the target
        // screen appears to open.
        activity.overridePendingTransition(0, 0);
        activity.finish();
    }

    /**
     * 依据 orderId 进行查询,
     *
     * @param activity activity.
     * @param orderId order.
     */
    private void loadByOrderId(BaseActivity activity, String orderId) {
        // An empty order id is reported as no data before any network check is made.
        if (StringUtils3.isEmpty(orderId)) {
            Logger.e(TAG, "orderId is null");
            setStatusFlags(StatusFlags.FLAG_NO_DATA);
            return;
        }
        // Connectivity is checked up front so an offline start shows the network-error view
        // without queuing a query.
        if (!ClickBuyButtonTask.isNetworkConnected()) {
            Logger.d(TAG, "network is not connect");
            setStatusFlags(StatusFlags.FLAG_NETWORK_ERROR);
            return;
        }
        fetchOrderDetail(activity, orderId);
    }

    private void loadFromNotify(BaseActivity activity) {
        // Unlike showDetailPage, a dead activity on this path is reported as a data error.
        if (!ActivityUtils.isActivityAlive(activity)) {
            Logger.w(TAG, "initFormNotify: activity is inValid");
            setStatusFlags(StatusFlags.FLAG_ERROR);
            return;
        }
        // Loading is shown before subscribing so the spinner stays on while the service query
        // runs.
        setStatusFlags(StatusFlags.FLAG_LOADING);
        AvailableServiceManager.getInstance()
                .getCurrentService(
                        GetAvailableServiceFromType.FROM_TYPE_AIDL_INIT_FORM_NOTIFY.getValue())
                .subscribe(new MainThreadCallback<AvailableServiceData>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<AvailableServiceData> callResult) {
                        // Only a non-null result with code 0 proceeds; the activity given here is
                        // not used further, since jumpAvailableDetail takes its activity from
                        // ActivityStack.
                        if (callResult != null && callResult.getCode() == 0) {
                            AvailableServiceData data = callResult.getResult();
                            jumpAvailableDetail(data);
                        } else {
                            Logger.w(TAG, "initFormNotify result is null.");
                            setStatusFlags(StatusFlags.FLAG_NO_DATA);
                        }
                    }
                });
    }

    /**
     * 跳转至此卡 会员卡(礼品卡) 详情界面.
     *
     * @param activity activity.
     * @param cardNo 卡号.
     */
    private void jumpPresentCardDetail(BaseActivity activity, String cardNo) {
        // Called from async callbacks, so the activity may already be gone or invalid.
        if (activity == null || !activity.isValid()) {
            Logger.w(TAG, "jump2PresentCardDetail: activity is inValid");
            setStatusFlags(StatusFlags.FLAG_ERROR);
            return;
        }
        // The dialog is shown before the query and dismissed first thing in the callback, so it
        // closes on every result branch.
        final ProgressDialogBuilder progressDialog = new ProgressDialogBuilder();
        progressDialog
                .setTitle(ResourceUtils.getString(R.string.present_card_jumping_text));
        progressDialog.show2(activity);
        CashCardCouponService.get().queryPresentCardRecord(cardNo)
                .thenAccept(new ValueConsumer<Promise.TaskResult<CommonResult<PresentCardRecord>>>() {
                    @Override
                    public void accept(
                            Promise.TaskResult<CommonResult<PresentCardRecord>> callResult) {
                        if (progressDialog.isShowing()) {
                            progressDialog.dismiss();
                        }
                        CommonResult<PresentCardRecord> commonResult =
                                CallResults.getResult2(callResult, null);
                        if (commonResult == null) {
                            Logger.w(TAG, "jump2PresentCardDetail: commonResult is null");
                            setStatusFlags(StatusFlags.FLAG_ERROR);
                            return;
                        }
                        int errorCode = commonResult.getCode();
                        if (errorCode != 0) {
                            // Codes 90000, 90006 and 90013 map to the network-error view and any
                            // other non-zero code to the data-error view; for example 90006 sets
                            // FLAG_NETWORK_ERROR. OrderResultTask treats the same three codes as
                            // network errors.
                            if (errorCode != 90000
                                    //网络相关错误不显示详情
                                    && errorCode != 90006
                                    && errorCode != 90013) {
                                setStatusFlags(StatusFlags.FLAG_ERROR);
                            } else {
                                setStatusFlags(StatusFlags.FLAG_NETWORK_ERROR);
                            }
                            return;
                        }
                        PresentCardRecord cardRecord = commonResult.getData();
                        if (cardRecord == null) {
                            Logger.e(TAG, "PresentCardRecord is null");
                            setStatusFlags(StatusFlags.FLAG_ERROR);
                            return;
                        }
                        // 跳转进详情界面前，清除账单数据
                        RecordBillStateUtils.clearBillData();
                        Logger.d(TAG,
                                "jumpPresentCardDetailsActivity before cardRecord :" + cardRecord);
                        // The literal 7 is the same value jumpAvailableDetail passes to
                        // DetailsAvailableActivity.
                        DetailsPresentCardActivity.startPresentCardDetail(activity, cardRecord,
                                7, autoJump, null);
                    }
                });
    }

    /**
     * 跳转至 available detail 界面.
     *
     * @param availableServiceData availableServiceData.
     */
    private void jumpAvailableDetail(AvailableServiceData availableServiceData) {
        // The activity is whatever BaseActivity ActivityStack reports when the callback runs, not
        // the caller's; jumpPresentCardDetail checks it for null and validity.
        BaseActivity activity = ActivityStack.getBaseActivity();
        RecordCouponDetail detailData;
        if (availableServiceData == null) {
            Logger.w(TAG, "availableServiceData is null");
            setStatusFlags(StatusFlags.FLAG_NO_DATA);
            return;
        }
        // The type decides which payload is read: 2 (checked with isOfType) reads package info, 4
        // reads order info, 3 reads the activated order, and any other type reads the purchase
        // detail; a missing payload for the chosen type is reported as no data.
        Logger.d(TAG, "type:" + availableServiceData.getType());
        // data 紧密依赖type 若type 不存在则无法获取对应的data.
        if (availableServiceData.isOfType(2)) {
            if (availableServiceData.getPackageInfo() == null) {
                Logger.w(TAG, "couponInfo is null.");
                setStatusFlags(StatusFlags.FLAG_NO_DATA);
                return;
            }
            detailData = new RecordCouponDetail(availableServiceData.getPackageInfo());
        } else if (availableServiceData.getType() == 4) {
            if (availableServiceData.getOrderInfo() == null) {
                Logger.w(TAG, "activatedCoupon is null.");
                setStatusFlags(StatusFlags.FLAG_NO_DATA);
                return;
            }
            detailData = new RecordCouponDetail(availableServiceData.getOrderInfo());
        } else if (availableServiceData.getType() == 3) {
            ActivatedOrder activatedOrder = availableServiceData.getProductInfo();
            if (activatedOrder == null) {
                Logger.w(TAG, "activatedOrder is null.");
                setStatusFlags(StatusFlags.FLAG_NO_DATA);
                return;
            }
            // A non-empty card id sends the flow to the present-card query instead of the
            // available-detail screen; the purchase-detail branch below applies the same rule.
            String cardNo = activatedOrder.getCardId();
            if (!StringUtils3.isEmpty(cardNo)) {
                // 专享卡查询cardId，跳转进去详情界面
                jumpPresentCardDetail(activity, cardNo);
                return;
            } else {
                // 普通订单，解析 activatedOrder 建立 detailsData
                detailData = new RecordCouponDetail(activatedOrder);
            }
        } else {
            // 其他类型，解析 availableOrder
            AvailableOrder purchaseDetail = availableServiceData.getPurchaseDetail();
            if (purchaseDetail == null) {
                Logger.w(TAG, "availableOrder is null.");
                setStatusFlags(StatusFlags.FLAG_NO_DATA);
                return;
            }
            String cardNo = purchaseDetail.getCardId();
            if (!StringUtils3.isEmpty(cardNo)) {
                // 专享卡查询cardId，跳转进去详情界面
                jumpPresentCardDetail(activity, cardNo);
                return;
            } else {
                // 普通订单，解析 purchaseDetail 建立 detailsData
                detailData = new RecordCouponDetail(purchaseDetail);
            }
        }
        // Only the branches without a card id reach this launch, and this method itself does not
        // call finish.
        DetailsAvailableActivity.startDetailsActivity(activity, null, detailData,
                7, autoJump);
    }

    /**
     * Prices are formatted here: the fee goes through formatIntCents, and the product, coupon and
     * card fees go through FeeUtils with the record's pay type.
     */
    private void putHistoryExtras(Intent intent, RecordCouponDetail detailData, BaseActivity activity) {
        // 跳转进历史订单界面.
        OrderRecord orderRecord = detailData.getCoupon();
        if (orderRecord == null) {
            Logger.i(TAG, "jumpToHistory orderRecord is null");
            setStatusFlags(StatusFlags.FLAG_ERROR);
            return;
        }
        intent.setClass(activity, HistoryRecordDetailActivity.class);
        intent.putExtra("order_symbol", CurrencyUtil.getCurrencySymbol(orderRecord.getCurrency()));
        intent.putExtra("order_price", CurrencyUtil.formatIntCents(orderRecord.getFee()));
        intent.putExtra("order_status", orderRecord.getStatus());
        intent.putExtra("order_refund_status", orderRecord.getRefundStatus());
        intent.putExtra("order_name", detailData.getProductName());
        intent.putExtra("order_id", orderRecord.getOrderId());
        intent.putExtra("order_type", orderRecord.getOrderType());
        intent.putExtra("pay_id", orderRecord.getPayId());
        intent.putExtra("order_date", orderRecord.getDate());
        intent.putExtra("bill_status", orderRecord.getInvoice());
        // 给定默认值
        intent.putExtra("is_Invoice", false);
        intent.putExtra("trade_status", orderRecord.getTrade());
        intent.putExtra("account_type", orderRecord.getAccountType());
        intent.putExtra("account_id", orderRecord.getAccountId());
        // product_id and product_type are put only when the record has a product, so the receiving
        // screen must cope with their absence.
        if (orderRecord.getProduct() != null) {
            intent.putExtra("product_id", orderRecord.getProduct().getProductId());
            intent.putExtra("product_type", orderRecord.getProduct().getType());
        }
        // The pay type is read once and used for all three fee strings so they are formatted
        // alike.
        int payType = orderRecord.getPayType();
        intent.putExtra("product_fee", FeeUtils.formatRecordFee(orderRecord, payType));
        intent.putExtra("coupon_fee", FeeUtils.formatFee(orderRecord.getCouponFee(), payType,
                false));
        intent.putExtra("card_fee", FeeUtils.formatFee(orderRecord.getCardFee(), payType, false));
    }

    /**
     * 异步查询订单详情
     *
     * @param activity activity
     * @param orderId order id
     */
    private void fetchOrderDetail(BaseActivity activity, String orderId) {
        // Loading is set on the calling thread before the query is queued; OrderQueryTask runs the
        // request on the GlobalExecutor and posts the outcome back.
        setStatusFlags(StatusFlags.FLAG_LOADING);
        GlobalExecutor.getInstance().execute(new OrderQueryTask(this, orderId, activity));
    }

    private void setStatusFlags(int flags) {
        // Every call rewrites all four booleans, so passing FLAG_LOADING (2) turns loading on and
        // the other three off, and passing 0 turns all of them off.
        presenter.setShowDataExit((flags & StatusFlags.FLAG_NO_DATA) != 0);
        presenter.setShowLoading((flags & StatusFlags.FLAG_LOADING) != 0);
        presenter.setShowNetWorkError((flags & StatusFlags.FLAG_NETWORK_ERROR) != 0);
        presenter.setShowDataFailed((flags & StatusFlags.FLAG_ERROR) != 0);
        Logger.d(TAG, "flag: " + presenter);
    }

    /**
     * 拉起订单详情入口
     *
     * @param baseActivity activity
     * @param orderId order id
     */
    public void dispatchByOrderId(BaseActivity baseActivity, String orderId) {
        // Runs the same checks and query as the constructor's order-id path, so it can be called
        // again with another order id.
        loadByOrderId(baseActivity, orderId);
    }

    /**
     * 从通知栏拉起详情
     *
     * @param baseActivity activity
     */
    public void dispatchFromNotify(BaseActivity baseActivity) {
        // Runs the same path the constructor takes for the notification source.
        loadFromNotify(baseActivity);
    }

    static void onOrderRecordsLoaded(DetailDispatchPresenter dispatcher, BaseActivity activity,
            GetOrderRecordsRsp orderRecordsRsp) {
        // Package-private static bridge that lets OrderResultTask reach the private
        // processOrderData.
        dispatcher.processOrderData(activity, orderRecordsRsp);
    }

    static void updateStatusFlags(DetailDispatchPresenter dispatcher, int flags) {
        // Package-private static bridge that lets OrderResultTask set the private status flags.
        dispatcher.setStatusFlags(flags);
    }

}
