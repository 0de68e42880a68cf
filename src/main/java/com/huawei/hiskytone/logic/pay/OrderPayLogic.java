/*
 * Runs the order payment flow through one shared instance. startPay turns an order into a PayInfo
 * kept in a volatile field and hands it to the pay mode manager together with a
 * PayResultListenerWapper. That listener's callbacks clear the in-progress flag and route to
 * success or failure handling. On success, buy orders report the result and return to the main
 * screen. Other orders report it and then query the server for pay status through
 * checkPrepayStatus, whose answer chooses the next screen or a retry dialog. payInfo,
 * resultListener, progressDialog and payStarted are shared across these steps, and the success
 * jumps read payInfo before setting it to null.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.AvailableServiceCache;
import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetPayStatusRsp;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.QueryCouponDetailRsp;
import com.huawei.android.vsim.interfaces.message.RecommendProduct;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.android.vsim.model.OrderInfo;
import com.huawei.android.vsim.model.PayOrderData;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.callback.ResultListenerWrapper;
import com.huawei.hiskytone.components.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.ArrivalOrderAutoExec;
import com.huawei.hiskytone.logic.CheckPayLogic;
import com.huawei.hiskytone.logic.RefuelMgr;
import com.huawei.hiskytone.logic.helper.ActiveOrderCouponHelper;
import com.huawei.hiskytone.logic.pay.contants.PayType;
import com.huawei.hiskytone.logic.pay.parse.PayInfoParserMgr;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.ui.CouponTabActivtiy;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.OrderRecordActivity;
import com.huawei.hiskytone.ui.PayPresentSuccessActivity;
import com.huawei.hiskytone.ui.PaySuccessActivity;
import com.huawei.hiskytone.ui.PrepayFailActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hive.core.Hive;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.oversea.pay.utils.HwPayUtil;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.support.data.model.CouponTypeInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

/**
 * 下单支付类
 *
 */
public final class OrderPayLogic {
    /**
     * Log tag, registered with the logger in the static block before the instance is built.
     */
    private static final String TAG = "OrderPayLogic";

    /**
     * Built eagerly in the static initializer, so getInstance never returns null.
     */
    private static final OrderPayLogic instance;

    /**
     * The order currently being paid. It is written by startPay and read by callbacks that may run
     * on other threads, hence volatile. It is set to null after a buy completes and after the
     * success screens open, so every reader checks for null first.
     */
    private volatile PayInfo payInfo;

    /**
     * True only between a successful non-free startPay and the next resetPayState.
     */
    private volatile boolean payStarted = false;

    /**
     * Replaced on every startPay; handlePayCheck uses it to finish a buy check outside the payment
     * callbacks.
     */
    private PayResultListenerWapper resultListener;

    /**
     * Created lazily by showProgressDialog and set to null on dismiss, so each new show builds a
     * dialog for the activity passed in.
     */
    private SimpleProgressDialog progressDialog;

    static {
        // The tag is added before the constructor runs, so nothing logged during construction
        // misses it.
        Logger.addTag(TAG, "vsimproduct");
        instance = new OrderPayLogic();
    }

    private OrderPayLogic() {
    }

    public PayInfo getPayInfo() {
        return this.payInfo;
    }

    public static OrderPayLogic getInstance() {
        return instance;
    }

    public boolean isPayStarted() {
        return payStarted;
    }

    /**
     * 通知提交按钮是否可点击
     * 
     * @param enabled true，点击，false，不可点击
     */
    public void setCommitEnabled(boolean enabled) {
        // Local broadcast only; receivers elsewhere toggle the submit button when they get one of
        // these two actions.
        String action = (enabled ? "ACTION_COMMIT_ENABLE" : "ACTION_COMMIT_DISABLE");
        BroadcastUtils.sendLocalBroadcastAction(action);
    }

    /**
     * For free orders, three fields of PayInfo carry gift data. validTime, presentId (stored as
     * the amount) and cardType (stored as the SDK channel) are read back later by
     * jumpPresentSuccessActivity as count, presentId and cardType.
     */
    public void startPay(BaseActivity activity, @NonNull OrderInfo orderInfo, ProductType productType,
        boolean isBuy, boolean isFree, int validTime, String presentId, int cardType) {
        Logger.info(TAG, "pay start... : " + productType);
        // A leftover PayInfo from an earlier payment is only logged; the next line overwrites it.
        if (payInfo != null) {
            Logger.info(TAG, "pay payInfo is not null,w!!!");
        }
        payInfo = PayInfoParserMgr.getInstance().parsePayInfo(orderInfo, productType);
        if (isFree) {
            payInfo.setValidTime(validTime);
            payInfo.setAmount(presentId);
            payInfo.setSdkChannel(cardType);
        }
        PayHelper.checkPayResult(payInfo);
        // 设置支付结果监听者
        resultListener = new PayResultListenerWapper(activity, isBuy);
        // The listener holds the activity weakly and remembers isBuy, which later decides between
        // the buy path and the status-query path.
        boolean isSuccess = PayModeMgr.getInstance().startPay(activity, payInfo, resultListener);
        if (isSuccess) {
            // A successful free payment returns without markPayStarted, so payStarted stays false
            // and the notification jump switch is not entered.
            if (payInfo != null && payInfo.getPayType() == PayType.FREEPAY) {
                Logger.info(TAG, "free pay, isSuccess.");
                return;
            }
            markPayStarted();
        } else {
            // Start failure: reset state and re-enable submit, report code 4001, show a toast,
            // broadcast ACTION_ORDERPRODUCT, then mark the check status as failed.
            resetPayState();
            OrderManageReport.reportPayOrder(payInfo, 4001, true);
            ToastUtils.showShortRes(R.string.pay_field_null);
            BroadcastUtils.sendLocalBroadcastAction("ACTION_ORDERPRODUCT");
            CheckPayLogic.checkPayStatusPayFail(payInfo);
        }
        Logger.info(TAG, "pay start., isSuccess:" + isSuccess);
    }

    public PayResultListenerWapper getResultListener() {
        return resultListener;
    }

    // 对接口未知的处理
    private void handlePayUnknown(BaseActivity activity, PayInfo payInfo, int code, boolean isBuy,
        boolean showDialog, boolean isPresent) {
        // Two ways out for an unknown pay result. A buy order hands the order to CheckPayLogic and
        // goes to the main screen. Any other order shows the progress dialog and queries status
        // with payStatus 3 and no order id; the post-success query uses 2. The report at the end
        // runs for both branches.
        if (isBuy) {
            CheckPayLogic.checkPayStatusPayUnknown(payInfo);
            jumpToMainActivity(activity);
            Logger.info(TAG, "pay rsp unknown,buy");
        } else {
            showProgressDialog(activity);
            // Positional mapping: the caller's isPresent fills the isBook parameter, and the
            // gift-card test fills isPresent.
            checkPrepayStatus(3, activity, null, isPresent,
                payInfo.getProductType() == ProductType.TYPE_GIFTCARD);
            Logger.info(TAG, "pay rsp unknown,book");
        }
        OrderManageReport.reportPayOrder(payInfo, code, showDialog);
    }

    /**
     * Gathers three inputs for the arrival-status query: the product's arrival state, the order
     * title as order id, and order validity. Any missing link in payInfo, orderInfo or product
     * leaves its value at the default, so a null payInfo queries with state 0, a null id and
     * false.
     */
    public Promise<ArrivalExecuteStatus> requestArrivalStatus(PayInfo payInfo) {
        String orderId = null;
        int arrivalExeState = 0;
        if (payInfo != null) {
            OrderInfo orderInfo = payInfo.getOrderInfoAlias();
            if (orderInfo != null) {
                Product product = orderInfo.getProduct();
                if (product != null) {
                    arrivalExeState = product.getArrivalExeState();
                }
                orderId = orderInfo.getTitle();
            } else {
                Logger.info(TAG,
                    "handleNormalLogic orderInfo is null.ArrivalExeState is no support");
            }
        } else {
            Logger.info(TAG, "handleNormalLogic payInfo is null.ArrivalExeState is no support");
        }
        return ArrivalOrderAutoExec.Request.queryArrivalExecuteStatus(arrivalExeState, orderId,
            (payInfo != null) && payInfo.isOrderValid());
    }

    /**
     * Entry point for the pay-status query. It builds the request from the given order id and the
     * current payInfo, then delegates to queryPayStatus. The caller must already have shown the
     * progress dialog, because every outcome ends by dismissing it.
     */
    public void checkPrepayStatus(
            final int payStatus, final BaseActivity activity, final String orderId,
            final boolean isBook, final boolean isPresent) {
        // Dismiss first so the progress dialog does not stay up when there is no usable activity
        // to continue from.
        if (!BaseActivity.isActivityValid(activity)) {
            dismissProgressDialog();
            Logger.error(TAG, "prepayCheckStatus, activity is invalid.");
            return;
        }
        final PayOrderData payOrderData = CheckPayLogic.buildPayOrderData2(orderId, payInfo);
        // 仅礼品卡订单保留商品类型
        if (payInfo == null || payInfo.getProductType() != ProductType.TYPE_GIFTCARD) {
            // This also runs when payInfo is null, so the product type is sent as 0.
            payOrderData.setProductType(0);
        }
        Logger.info(TAG, "start prepay checkPay, payStatus:" + payStatus);

        queryPayStatus(payStatus, activity, orderId, isBook, payOrderData, isPresent);
    }

    /**
     * Builds one response listener and either feeds it a made-up success or sends the real server
     * request. The listener first checks the response code, then handleBookSuccess checks the
     * order status inside a 0 response.
     */
    private void queryPayStatus(
            final int payStatus, final BaseActivity activity, final String orderId,
            final boolean isBook, PayOrderData payOrderData, final boolean isPresent) {
        ResultListener<GetPayStatusRsp> payResultListener =
                new ResultListener<GetPayStatusRsp>() {
                    // Both the server response and the made-up response for enterprise or free pay
                    // arrive here.
                    @Override
                    public void onSuccess(GetPayStatusRsp result) {
                        handleStatusRsp(result);
                    }

                    public void handleStatusRsp(GetPayStatusRsp result) {
                        // A missing response is reported with code 0 and leads to the retry dialog
                        // with code 9900102.
                        if (result == null) {
                            Logger.error(TAG, "prepayCheckStatus, result is null.");
                            if (payInfo != null) {
                                OrderManageReport.reportConfirmPay(payInfo, 0);
                            }
                            showRepayDialogOnUi(activity, 9900102, isPresent);
                            dismissProgressDialog();
                            return;
                        }
                        int retCode = result.getCode();
                        Logger.info(TAG, "prepayCheckStatus code: " + retCode);
                        // These four codes send the user through account login. launchHwIdLogin
                        // then jumps to the follow-up screen whatever the login outcome is.
                        if (retCode == 90042
                                || retCode == 10024
                                || retCode == 10025
                                || retCode == 90047) {
                            launchHwIdLogin();
                            return;
                        }

                        // 90043 shows a mismatch toast and jumps to the follow-up screen without a
                        // retry dialog.
                        if (retCode == 90043) {
                            ToastUtils.showShortRes(R.string.userid_not_match);
                            jumpAfterPayResult(activity, isPresent);
                            return;
                        }

                        // Code 0 only means the query itself succeeded; handleBookSuccess then
                        // decides on the order status field.
                        if (retCode == 0) {
                            handleBookSuccess(activity, orderId, result, isBook, isPresent);
                        } else {
                            Logger.debug(TAG, "handleNormalLogic, code: " + retCode);
                            if (payInfo != null) {
                                OrderManageReport.reportConfirmPay(payInfo, retCode);
                            }
                            // The dialog code chosen here is passed on to showRepayDialog, whose
                            // retry button reports it. For example, response 90013 gives 9900103
                            // and response 5 gives 9900102.
                            if (retCode == 90000
                                || retCode == 90013) {
                                showRepayDialogOnUi(activity, 9900103, isPresent);
                            } else {
                                showRepayDialogOnUi(activity, 9900102, isPresent);
                            }
                            dismissProgressDialog();
                        }
                    }

                    // A failed or timed-out query is reported as 90000 and shown with dialog code
                    // 9900101.
                    @Override
                    public void onFailure() {
                        Logger.debug(TAG, "getPayStatus onTimeout");
                        handleTimeout(activity);
                    }

                    private void handleTimeout(BaseActivity activity) {
                        // Dismiss before the dialog so the progress spinner does not cover it.
                        dismissProgressDialog();
                        if (payInfo != null) {
                            OrderManageReport.reportConfirmPay(payInfo, 90000);
                        }
                        showRepayDialogOnUi(activity, 9900101, isPresent);
                    }

                    // If the account app is missing, it shows a toast and goes straight to the
                    // follow-up screen. Otherwise it launches account login from the top activity
                    // and jumps once that promise completes.
                    private void launchHwIdLogin() {
                        if (!Hive.INST.route(HmsService.class).isHwIDInstalled()) {
                            ToastUtils.showShortRes(R.string.uninstall_hw_account);
                            dismissProgressDialog();
                            jumpAfterPayResult(activity, isPresent);
                            return;
                        }
                        Hive.INST.route(HmsService.class).updateByLaunchHwId(BaseActivity.getTopActivity())
                            .thenAccept(new Consumer() {
                                @Override
                                public void accept2(Object t) {
                                    handleLoginResult((Promise.Result) t);
                                }

                                // The finally block makes the jump happen both for a null result
                                // and after logging the login code.
                                public void handleLoginResult(Promise.Result<Integer> rs) {
                                    try {
                                        if (null == rs) {
                                            Logger.warn(TAG, "login failed, rsp is null.");
                                            return;
                                        }
                                        Logger.warn(TAG, "login, errorCode:" + rs.getCode());
                                    } finally {
                                        jumpAfterPayResult(activity, isPresent);
                                    }
                                }
                            });
                    }
                };

        // ENTERPRISEPAY and FREEPAY orders skip the server query. A response with code 0 and
        // status 1 is built and passed to the listener on the calling thread, so handleBookSuccess
        // follows its success branch.
        if ((payOrderData != null && (payOrderData.getPaySdkType() == PayType.ENTERPRISEPAY
                                          .getPaySdkType()))
            || (payOrderData != null
                   && payOrderData.getPaySdkType() == PayType.FREEPAY.getPaySdkType())) {
            Logger.info(TAG, "enterprisePay not required getpaystatus, success");
            GetPayStatusRsp getPayStatusRsp = new GetPayStatusRsp();
            getPayStatusRsp.setCode(0);
            getPayStatusRsp.setStatus2(1);
            payResultListener.onSuccess(getPayStatusRsp);
            return;
        }
        // The server call reports back through the listener's onSuccess or onFailure.
        VSim.getService().getPayStatus(payStatus, payOrderData, payResultListener);
    }

    /**
     * 预下单成功的处理流程
     */
    private void handleBookSuccess(
            final BaseActivity activity, final String orderId, GetPayStatusRsp result,
            final boolean isBook, final boolean isPresent) {
        // Order status 1 means success. Gift orders notify event 133, then dismiss the dialog and
        // open the present-success screen on the UI thread. Other orders fetch arrival status,
        // update order coverage, then either prepare coupon activation (isBook) or fetch coupon
        // info and open the book-success screen. Status 0 gives retry dialog 9900104; any other
        // status opens PrepayFailActivity.
        Logger.debug(TAG, "handleBookSuccess");
        int status = result.getStatus2();
        if (payInfo != null) {
            OrderManageReport.reportConfirmPay(payInfo, status);
        }
        Logger.debug(TAG, "handleNormalLogic, status: " + status + " isPresent: " + isPresent);

        // 预下单成功进行相应的跳转业务逻辑
        if (status == 1) {
            // 1预下单成功
            if (isPresent) {
                Dispatcher.getInstance().notifyEvent(133, null);
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        jumpPresentSuccessActivity(activity);
                    }
                });
                return;
            }
            // onComplete runs on both success and failure, so result.getResult() below may be
            // empty or null when the arrival query failed.
            requestArrivalStatus(payInfo).onComplete(new Consumer() {

                @Override
                public void accept2(Object t) {
                    handleArrivalResult((Promise.Result) t);
                }

                public void handleArrivalResult(final Promise.Result<ArrivalExecuteStatus> result) {
                    // Coverage is read from payInfo at callback time and passed both to the order
                    // controller and to the success screen.
                    final ArrayList<Coverage> coverages = getCoverageList(payInfo);
                    VSim.getInstance().getOrderController().updateOrderCoverage(getOrderId(), coverages);

                    if (isBook) {
                        String orderId = getOrderId();
                        String productId = getProductId();
                        // Two consumers are attached to the same promise: the helper handles the
                        // coupon response, and the second only dismisses the progress dialog. No
                        // screen is opened in this branch.
                        Promise<Integer> promise = ActiveOrderCouponTask.getInstance().prepare(
                            orderId, null, productId, false);
                        promise.thenAccept(ActiveOrderCouponHelper.getRspConsumer(orderId, null, productId));
                        promise.thenAccept(new ConsumerEx<Integer>() {

                            @Override
                            public void onResult(Promise.Result<Integer> arg0) {
                                dismissProgressDialog();
                            }
                        });
                    } else {
                        int typeId = getProductTypeId();
                        // getProductTypeId falls back to TYPE_UNKNOWN's id when payInfo is null,
                        // and getCouponTypeInfo only does work for type 1.
                        getCouponTypeInfo(typeId).thenAccept(new ConsumerEx<CouponTypeInfo>() {

                            @Override
                            public void onResult(Promise.Result<CouponTypeInfo> result2) {
                                dismissProgressDialog();

                                // A failed coupon lookup becomes null, so the success screen still
                                // opens, just without coupon data.
                                CouponTypeInfo couponTypeInfo = PromiseUtils.getResult2(result2, null);
                                // The orderId here is the parameter passed in (the pay callback
                                // value), which goes out as payResult; jumpBookSuccessActivity
                                // reads the real order id from payInfo itself.
                                jumpBookSuccessActivity(activity, orderId, result.getResult(), coverages,
                                    couponTypeInfo);
                            }
                        });

                    }
                }
            });
        } else {
            // Only status 1 reaches the success paths above; for example, status 0 shows the retry
            // dialog and status 3 opens the failure screen with 3 as an extra.
            if (status == 0) {
                showRepayDialogOnUi(activity, 9900104, isPresent);
            } else {
                jumpPrepayFailActivity(activity, status);
            }
            dismissProgressDialog();
        }
    }

    /**
     * Runs on the global executor and resolves to null at the first missing piece. The chain
     * checks the product type is 1, then the recommendation for a fixed key, its campaign id, the
     * coupon-detail query with code 0, a non-empty list, and a non-null first entry. Only that
     * first entry is returned, so for example productType 2 resolves to null at once.
     */
    public Promise<CouponTypeInfo> getCouponTypeInfo(final int productType) {
        Logger.info(TAG, "getCouponTypeInfo enter. ");
        return Promise
            .callAsync(new Callable<CouponTypeInfo>() {
                @Override
                public CouponTypeInfo call() throws Exception {
                    if (1 != productType) {
                        Logger.info(TAG, "product type is not package.");
                        return null;
                    }
                    RecommendProduct recommendProduct =
                        VSim.getService().getRecommendProduct("002021");
                    if (null == recommendProduct) {
                        Logger.info(TAG, "recommendProduct is null. ");
                        return null;
                    }
                    String campaignID = recommendProduct.getCampaignId();
                    if (campaignID == null) {
                        Logger.error(TAG, "campaignID is null");
                        return null;
                    }
                    QueryCouponDetailRsp couponDetailRsp =
                        ServerInterface.getInstance().queryCouponDetail(campaignID);
                    if (couponDetailRsp == null) {
                        Logger.error(TAG, "QueryCouponDetailRsp is null");
                        return null;
                    }
                    int retCode = couponDetailRsp.getCode();
                    if (retCode != 0) {
                        Logger.error(TAG, "QueryCouponDetailRsp fail: " + retCode);
                        return null;
                    }
                    List<CouponTypeInfo> couponTypeInfos = couponDetailRsp.getCouponTypeInfos();
                    if (ArrayUtils.isEmpty4(couponTypeInfos)) {
                        Logger.error(TAG, "couponTypeInfos is null");
                        return null;
                    }
                    // Only the first coupon type is used; any others in the list are ignored.
                    CouponTypeInfo couponTypeInfo = couponTypeInfos.get(0);
                    if (couponTypeInfo == null) {
                        Logger.error(TAG, "couponTypeInfo is null");
                        return null;
                    }
                    Logger.debug(TAG, "couponTypeInfo: " + couponTypeInfo.toString());
                    return couponTypeInfo;
                }
            }, GlobalExecutor.getInstance4());
    }

    /**
     * 抽离出book成功后的处理流程
     */
    public void handlePayCheck(BaseActivity activity, String orderId, boolean isBook) {
        // Here isBook true takes the buy branch, as the log text shows. That branch finishes the
        // buy check through the current listener, goes to the main screen and sets payInfo to
        // null. Otherwise the available-service cache is updated with 3 and the main screen opens,
        // keeping payInfo.
        if (isBook) {
            Logger.info(TAG, "handlePayCheck buy.payInfo " + (payInfo == null ? "empty" : payInfo.getPayTypeAlias())
                + " isbuy:" + isBook
                + " payResult:" + !TextUtils.isEmpty(orderId));
            // resultListener exists only after a startPay call; without one the buy result is not
            // reported, but the navigation still happens.
            if (resultListener != null) {
                resultListener.finishPaySuccessCheck(payInfo, orderId);
            } else {
                Logger.error(TAG, "handlePayCheck buy.mPayResultListenerWapper is null ");
            }
            jumpToMainActivity(activity);
            payInfo = null;
        } else {
            Logger.info(TAG, "handlePayCheck book.");
            AvailableServiceCache.updateAvailableService(3);
            jumpToMainActivity(activity);
        }
    }

    public void jumpActivityForPrepay(Activity activity) {
        // The stored preference picks the destination: the order record screen when set, the main
        // screen otherwise.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "jumpActivityForPrepay failed,Activity e.");
            return;
        }
        if (SkytoneSpManager.isPrepayJumpToOrderRecord()) {
            Logger.error(TAG, "jumpActivityForPrepay to OrderRecordActivity.");
            // 切换到订单记录界面
            jumpToOrderRecordActivity(activity);
        } else {
            Logger.error(TAG, "jumpActivityForPrepay to mainActivity.");
            // 切换到主界面
            jumpToMainActivity(activity);
        }
    }

    /**
     * 跳转主界面
     */
    public void jumpToMainActivity(Activity activity) {
        // skip_index 0 selects the first tab of the main screen. Unlike the other jump methods,
        // there is no activity validity check here.
        Intent intent = new Intent(activity, UIMainActivity.class);
        intent.putExtra("skip_index", 0);
        BaseActivity.launchActivity(activity, UIMainActivity.class,
            intent);
    }

    /**
     * 跳转到订单记录页面，消除页面
     */
    public void jumpToOrderRecordActivity(Activity activity) {
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "jumpToOrderRecordActivity failed,Activity e.");
            return;
        }
        Intent intent = new Intent(activity, OrderRecordActivity.class);
        // CLEAR_TOP together with finish removes the screens above the order record screen and the
        // current one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * 跳转到赠送成功页面
     */
    public void jumpPresentSuccessActivity(Activity activity) {
        // Reads the gift data that startPay stored in PayInfo, so it needs a non-null payInfo and
        // returns without jumping if it is missing. It sets payInfo to null only after the extras
        // are built.
        Logger.info(TAG, "jumpPresentSuccessActivity enter. ");
        if (!BaseActivity.isActivityValid(activity) || payInfo == null) {
            Logger.error(TAG, "jumpPayResultActivity failed,Activity e.");
            return;
        }
        String orderId = getOrderId();
        String presentId = payInfo.getAmount();
        int count = payInfo.getValidTime();
        int cardType = payInfo.getSdkChannel();

        Intent intent = new Intent(activity, PayPresentSuccessActivity.class);
        intent.putExtra("orderId", orderId);
        intent.putExtra("presentId", presentId);
        intent.putExtra("count", count);
        intent.putExtra("cardType", cardType);
        activity.startActivity(intent);
        activity.finish();
        payInfo = null;

    }

    /**
     * 跳转到购买成功页面
     */
    public void jumpBookSuccessActivity(Activity activity, String orderId,
        ArrivalExecuteStatus arrivalExeStatus, ArrayList<Coverage> coverages,
        CouponTypeInfo couponTypeInfo) {
        // Collects ids and the product type from payInfo before the last line sets it to null. It
        // passes the arrival status, coverage and coupon info (as JSON) to PaySuccessActivity.
        Logger.info(TAG, "jumpBookSuccessActivity enter. ");
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "jumpPayResultActivity failed,Activity e.");
            return;
        }
        String currentOrderId = getOrderId();
        String productId = getProductId();
        int typeId = getProductTypeId();

        Intent activityIntent = activity.getIntent();
        Intent intent = new Intent(activity, PaySuccessActivity.class);
        intent.putExtra("ordertype", OrderType.BOOK.pickTypeId());
        intent.putExtra("payResult", orderId);
        intent.putExtra("arrivalExeStatus", arrivalExeStatus);
        intent.putExtra("ProductCoverage", coverages);
        intent.putExtra("orderId", currentOrderId);
        intent.putExtra("productId", productId);
        intent.putExtra("productName", getProductName());
        intent.putExtra("isHwIDOrder",
            (payInfo != null) && payInfo.isOrderValid());
        intent.putExtra("productType", String.valueOf(typeId));
        intent.putExtra("couponTypeInfo", JsonUtils.toJson(couponTypeInfo));
        // Departure-related extras are copied from the launching intent so the success screen
        // keeps that context; without a source intent they are simply left out.
        if (activityIntent != null) {
            boolean isFromDepartureBefore = activityIntent
                .getBooleanExtra("fromDepartureBefore", false);
            String country = activityIntent.getStringExtra("country");
            String mcc = activityIntent.getStringExtra("mcc");
            String fenceId = activityIntent.getStringExtra("fenceId");
            Logger.debug(TAG, "put departure before data, isFromDeparture: "
                + isFromDepartureBefore + "  country: " + country
                + "   mcc: " + mcc + "fenceId: " + fenceId);
            intent.putExtra("fromDepartureBefore", isFromDepartureBefore);
            intent.putExtra("country", country);
            intent.putExtra("mcc", mcc);
            intent.putExtra("fenceId", fenceId);
        }
        activity.startActivity(intent);
        activity.finish();
        // Once this is cleared, the getters below return null, so any later jump for this order
        // has no product data.
        payInfo = null;

    }

    /**
     * Each of the getters below walks payInfo, then orderInfo, then product, and returns null at
     * the first missing link.
     */
    private String getProductName() {
        if (payInfo != null) {
            OrderInfo orderInfo = payInfo.getOrderInfoAlias();
            if (orderInfo != null) {
                Product product = orderInfo.getProduct();
                if (product != null) {
                    return product.getName();
                }
            }
        }
        return null;
    }

    private String getOrderId() {
        if (payInfo != null) {
            OrderInfo orderInfo = payInfo.getOrderInfoAlias();
            if (orderInfo != null) {
                return orderInfo.getTitle();
            }
        }
        return null;
    }

    private String getProductId() {
        if (payInfo != null) {
            OrderInfo orderInfo = payInfo.getOrderInfoAlias();
            if (orderInfo != null) {
                Product product = orderInfo.getProduct();
                if (product != null) {
                    return product.getId();
                }
            }
        }
        return null;
    }

    private int getProductTypeId() {
        // TYPE_UNKNOWN covers a null payInfo, so the method always returns some type id.
        ProductType productType = ProductType.TYPE_UNKNOWN;
        if (null != payInfo) {
            productType = payInfo.getProductType();
        }
        int typeId = productType.getTypeId();
        Logger.debug(TAG, "product type: " + typeId);
        return typeId;
    }

    /**
     * 预下单失败
     */
    public void jumpPrepayFailActivity(Activity activity, int status) {
        // The raw server status is passed so the failure screen can show why the order failed.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.error(TAG, "jumpPayResultActivity failed,Activity e.");
            return;
        }
        Intent intent = new Intent(activity, PrepayFailActivity.class);
        intent.putExtra("orderStatus", status);
        activity.startActivity(intent);
        activity.finish();
    }

    /**
     * An existing dialog is reused rather than rebuilt. The dialog cannot be cancelled by back or
     * by an outside touch, so only dismissProgressDialog closes it.
     */
    public void showProgressDialog(BaseActivity uiActivity) {
        if (null == progressDialog) {
            progressDialog = new SimpleProgressDialog()
                .setMessage3(ResUtils.getString5(R.string.prepay_process_txt))
                .allowCanceledOnTouchOutside(false).allowCancel(false);
        }
        progressDialog.show2(uiActivity);
    }

    public void dismissProgressDialog() {
        if (null != progressDialog) {
            // Setting the field to null after dismiss lets the next show build a fresh dialog for
            // a possibly different activity.
            progressDialog.dismiss2();
            progressDialog = null;
        }
    }

    /**
     * Paired with resetPayState: enterJump here and exitJump there keep the notification jump
     * switch balanced.
     */
    private void markPayStarted() {
        NotifyJumpSwitch.enterJump();
        payStarted = true;
    }

    /**
     * Also broadcasts that submit is enabled, so the order button works again after any result.
     */
    public void resetPayState() {
        payStarted = false;
        NotifyJumpSwitch.exitJump();
        setCommitEnabled(true);
    }

    private ArrayList<Coverage> getCoverageList(PayInfo payInfo) {
        // Always returns a list, never null; it is empty when payInfo, orderInfo or product is
        // missing.
        ArrayList<Coverage> coverages = new ArrayList<>();
        if (payInfo != null) {
            OrderInfo orderInfo = payInfo.getOrderInfoAlias();
            if (orderInfo != null) {
                Product product = orderInfo.getProduct();
                if (product != null) {
                    coverages.addAll(product.getCoverages());
                }
            }
        }
        return coverages;
    }

    /**
     * Lets network callbacks on worker threads show the dialog on the UI thread. A null activity
     * drops the dialog silently.
     */
    public void showRepayDialogOnUi(final Activity activity, final int code, final boolean isPresent) {
        Logger.debug(TAG, "showRepayDialogOnUi: " + code);
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRepayDialog(activity, code, false, isPresent);
                }
            });
        }
    }

    /**
     * Resets pay state before building any actions. With fromRetry set, the retry is reported with
     * code 99000. The confirm button resumes the buy check and returns to main for BUY orders, and
     * otherwise goes to the follow-up screen. The retry button reports the given code and reopens
     * order confirmation with the order id and the departure extras, but only when order info
     * exists.
     */
    public void showRepayDialog(final Activity activity, final int code, boolean fromRetry,
        final boolean isPresent) {
        Logger.debug(TAG, "showRepayDialog, code: " + code + " isPresent: " + isPresent);
        SimpleDialog dialog = new SimpleDialog().setMessage(ResUtils.getString5(R.string.dialog_retry_dialog_msg))
            .setTitle(ResUtils.getString5(R.string.dialog_retry_title))
            .setPositive(ResUtils.getString5(R.string.orderconfirm_paycheck_dlg_positive))
            .setNegative(ResUtils.getString5(R.string.dialog_retry_dialog_repay)).setCancelable(false)
            .allowCanceledOnTouchOutside(false);
        resetPayState();
        if (fromRetry && payInfo != null) {
            Logger.debug(TAG, "showRepayDialog from WX retry. ");
            PayHelper.reportPayRetry(payInfo, false, 99000);
        }
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onClick() {
                if (payInfo != null && payInfo.getOrderInfo() != null) {
                    OrderInfo orderInfo = payInfo.getOrderInfo();
                    if (OrderType.BUY.getTypeId() == orderInfo.getPayType()) {
                        CheckPayLogic.resumeCheckPay();
                        jumpToMainActivity(activity);
                    } else {
                        jumpAfterPayResult(activity, isPresent);
                    }
                } else {
                    jumpAfterPayResult(activity, isPresent);
                }
                // Returns the default dialog action result, leaving dismissal to the base dialog.
                return super.onClick();
            }
        });
        dialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean onClick() {
                if (payInfo != null) {
                    PayHelper.reportPayRetry(payInfo, false, code);
                }
                // The intent is built before the null check, but it is only started when order
                // info exists, so without an order the retry button just closes the dialog.
                Intent intent = new Intent(activity, OrderConfirmActivity.class);
                if (payInfo != null && payInfo.getOrderInfo() != null) {
                    String orderId = payInfo.getOrderInfo().getTitle();
                    boolean isHwIdOrder = payInfo.getOrderInfo().isAutoRenew();
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("isHwIDOrder", isHwIdOrder);
                    Intent sourceIntent = activity.getIntent();
                    if (sourceIntent != null) {
                        String mcc = sourceIntent.getStringExtra("mcc");
                        String country = sourceIntent.getStringExtra("country");
                        String fenceId = sourceIntent.getStringExtra("fenceId");
                        boolean isFromDepartureBefore = sourceIntent.getBooleanExtra("fromDepartureBefore", false);
                        intent.putExtra("mcc", mcc);
                        intent.putExtra("country", country);
                        intent.putExtra("fromDepartureBefore", isFromDepartureBefore);
                        intent.putExtra("fenceId", fenceId);
                        Logger.debug(TAG, "mcc: " + mcc + "  country: " + country + " fromDepartureBefore: "
                            + isFromDepartureBefore + " fenceId: " + fenceId);
                    }
                    BaseActivity.safeStartActivity(activity, intent);
                    Logger.info(TAG, "showRepayDialog goto OrderConfirmActivity getOrderId is null? "
                        + TextUtils.isEmpty(orderId) + ", isHwIDOrder" + isHwIdOrder);
                }
                return super.onClick();
            }
        });
        dialog.show2(activity);
    }

    /**
     * Gift orders open the coupon tab; others open the order record screen. Coverage is updated
     * and event 72 is sent even when the jump returns early for an invalid activity.
     */
    private void jumpAfterPayResult(Activity activity, boolean isPresent) {
        Logger.info(TAG, "isPresent: " + isPresent);
        if (isPresent) {
            CouponTabActivtiy.start(activity, 0, true);
        } else {
            jumpToOrderRecordActivity(activity);
        }
        ArrayList<Coverage> coverages = getCoverageList(payInfo);
        VSim.getInstance().getOrderController().updateOrderCoverage(getOrderId(), coverages);
        Dispatcher.getInstance().notifyEvent(72, null);
    }

    /**
     * 支付回调
     */
    public class PayResultListenerWapper implements PayResultListener {
        /**
         * A weak reference, so a pending payment does not keep a finished activity in memory; each
         * callback checks for null after get().
         */
        private WeakReference<BaseActivity> activityRef;

        private boolean isBuy;

        /**
         * Captured in onSuccess and later used by reportPayResult to build the report to the
         * payment SDK.
         */
        private InitParams initParams = null;

        /**
         * Created by startPay only; isBuy stays fixed for this listener's lifetime.
         */
        PayResultListenerWapper(BaseActivity context, boolean isBuy) {
            activityRef = new WeakReference<>(context);
            this.isBuy = isBuy;
        }

        /**
         * Stores the SDK parameters first, because reportPayResult reads them later. Pay state is
         * reset before the activity checks, so the button comes back even when the activity is
         * gone. Blocks with code 10002 are refreshed, then the success path runs with the outer
         * payInfo.
         */
        @Override
        public void onSuccess(String resultInfo, InitParams initParams) {
            Logger.info(TAG, "pay rsp success.");
            this.initParams = initParams;
            resetPayState();
            if (null == activityRef) {
                Logger.error(TAG, "pay rsp activity is null");
                return;
            }
            BaseActivity activity = activityRef.get();
            if (null == activity) {
                Logger.error(TAG, "pay rsp activity.get() is null");
                return;
            }
            UIServiceBusMethod.handleRecommendBlockDataChanged(10002);
            UIServiceBusMethod.handleSearchDefaultBlockDataChanged(10002);

            handlePaySuccess(activity, payInfo, resultInfo, isBuy);
            BroadcastUtils.sendLocalBroadcastAction("ACTION_PAYRSP_CALL");
        }

        @Override
        public void onResult(int payErrorCode, String errorInfo, InitParams initParams) {
        }

        /**
         * Code 99999 only broadcasts ACTION_ORDERPRODUCT, without resetting state or touching the
         * activity. Every other code resets state, broadcasts ACTION_PAYRSP_CALL, and goes to
         * handlePayFailure.
         */
        @Override
        public void onError(int errorCode) {
            Logger.info(TAG, "onError code:" + errorCode);
            if (errorCode == 99999) {
                BroadcastUtils.sendLocalBroadcastAction("ACTION_ORDERPRODUCT");
            } else {
                resetPayState();
                BroadcastUtils.sendLocalBroadcastAction("ACTION_PAYRSP_CALL");
                if (null == activityRef) {
                    Logger.error(TAG, "pay rsp activity is null");
                    return;
                }
                BaseActivity activity = activityRef.get();
                if (null == activity) {
                    Logger.error(TAG, "pay rsp activity.get() is null");
                    return;
                }
                handlePayFailure(activity, payInfo, errorCode, isBuy);
            }

            // A failure result (type 2) is reported to the order controller except for 30002,
            // 30005 and 99999, and only when order info exists.
            if (errorCode != 30002 && errorCode != 30005
                && errorCode != 99999 && payInfo != null
                && payInfo.getOrderInfo() != null) {
                VSim.getInstance().getOrderController().reportPayResult(payInfo.getOrderInfo().getTitle(), 2,
                    payInfo.getOrderInfo().isAutoRenew(), errorCode,
                    (payInfo.getProductType() == ProductType.TYPE_GIFTCARD));

            }
        }

        /**
         * 用户取消支付
         */
        @Override
        public void onPending(int errorCode) {
            // Cancellation resets state like an error. It is reported to PayHelper and, when order
            // info exists, to the order controller as result type 1.
            Logger.info(TAG, "pay rsp cancel.");
            resetPayState();
            BroadcastUtils.sendLocalBroadcastAction("ACTION_PAYRSP_CALL");
            PayHelper.reportOrderSuccess(payInfo, true, errorCode);
            // 上报取消支付
            if (payInfo != null && payInfo.getOrderInfo() != null) {
                VSim.getInstance().getOrderController().reportPayResult(payInfo.getOrderInfo().getTitle(),
                    1, payInfo.getOrderInfo().isAutoRenew(), errorCode,
                    (payInfo.getProductType() == ProductType.TYPE_GIFTCARD));
            }
        }

        /**
         * Codes 30001, 10021, 10020 and the default all mark the check as failed, report the code
         * and broadcast ACTION_ORDERPRODUCT; they differ only in the toast. 30002, 30005 and 40000
         * are treated as unknown results. The caller must pass a non-null payInfo, since the
         * unknown branch dereferences it directly.
         */
        private void handlePayFailure(BaseActivity activity, PayInfo payInfo, int code,
            boolean isBuy) {
            Logger.info(TAG, "pay rsp fail,code:" + code);
            switch (code) {
                case 30001:
                    ToastUtils.showShortRes(R.string.pay_field_null);
                    CheckPayLogic.checkPayStatusPayFail(payInfo);
                    OrderManageReport.reportPayOrder(payInfo, code, true);
                    BroadcastUtils.sendLocalBroadcastAction("ACTION_ORDERPRODUCT");
                    break;
                case 10021:
                    ToastUtils.showShortRes(R.string.orderconfirm_weixing_vererror);
                    CheckPayLogic.checkPayStatusPayFail(payInfo);
                    OrderManageReport.reportPayOrder(payInfo, code, true);
                    BroadcastUtils.sendLocalBroadcastAction("ACTION_ORDERPRODUCT");
                    break;
                case 10020:
                    ToastUtils.showShortRes(R.string.orderconfirm_weixing_uninstall);
                    CheckPayLogic.checkPayStatusPayFail(payInfo);
                    OrderManageReport.reportPayOrder(payInfo, code, true);
                    BroadcastUtils.sendLocalBroadcastAction("ACTION_ORDERPRODUCT");
                    break;
                case 30002:
                case 30005:
                case 40000:
                    OrderInfo orderInfo = payInfo.getOrderInfo();
                    // A missing order info counts as a buy, so the unknown handler takes its buy
                    // branch.
                    boolean buy = (orderInfo == null
                                      || OrderType.BUY.getTypeId() == orderInfo.getPayType());
                    handlePayUnknown(activity, payInfo, code, buy, true, isBuy);
                    break;
                default:
                    CheckPayLogic.checkPayStatusPayFail(payInfo);
                    ToastUtils.showShortRes(R.string.pay_res_failed_tip);
                    OrderManageReport.reportPayOrder(payInfo, code, true);
                    BroadcastUtils.sendLocalBroadcastAction("ACTION_ORDERPRODUCT");
                    break;
            }
        }

        /**
         * Needs order info, or it stops after logging. It sends event 41 with success=true and
         * reports code 0. It falls back to the top activity if the source is no longer valid, then
         * treats the order as a buy when its pay type equals BUY.
         */
        private void handlePaySuccess(@NonNull BaseActivity activity,
            @NonNull PayInfo payInfo, String callbackUrl, boolean isBook) {
            OrderInfo orderInfo = payInfo.getOrderInfo();
            if (orderInfo == null) {
                Logger.error(TAG, "pay rsp success.but BasePayInfo (OrderInfo is null).");
                return;
            }
            Bundle bundle = new Bundle();
            bundle.putBoolean("success", true);
            Dispatcher.getInstance().notifyEvent(41, bundle);
            OrderManageReport.reportPayOrder(payInfo, 0, true);
            int orderType = orderInfo.getPayType();
            if (!BaseActivity.isActivityValid(activity)) {
                activity = BaseActivity.getTopActivity();
                Logger.error(TAG, "pay rsp success.src activity is invaild,reload activiy");
            }
            handlePaySuccessCheck(activity, callbackUrl, orderType == OrderType.BUY.getTypeId(),
                isBook, payInfo.getProductType() == ProductType.TYPE_GIFTCARD);
            Logger.error(TAG, "pay rsp success.but start PaySuccessActivity failed.");
        }

        /**
         * Buy orders finish the success check, start an order refresh when fuel charging is ready,
         * go to the main screen and clear payInfo. Other orders show the progress dialog, report
         * to the SDK, and only then query status with payStatus 2, using the callback value as the
         * order id.
         */
        private void handlePaySuccessCheck(final BaseActivity activity, final String callbackUrl,
            boolean isBuy, final boolean isRepay, final boolean isPresent) {
            if (isBuy) {
                Logger.info(TAG, "handlePaySuccessCheck buy.payInfo "
                    + (payInfo == null ? "empty" : payInfo.getPayType())
                    + " isbuy:" + isBuy
                    + " payResult:" + !TextUtils.isEmpty(callbackUrl));
                finishPaySuccessCheck(payInfo, callbackUrl);
                if (RefuelMgr.isFuelChargingReady()) {
                    VSim.getInstance().getOrderController().startRefresh(null, null, null, false);
                }
                jumpToMainActivity(activity);
                payInfo = null;
            } else {
                Logger.info(TAG, "handlePaySuccessCheck book.");
                showProgressDialog(activity);
                reportPayResult(payInfo, new ResultListenerWrapper.ResultListenerAdapter<Void>() {
                    @Override
                    public void onSuccess(Void result) {
                        handleBookReport(result);
                    }

                    public void handleBookReport(Void result) {
                        checkPrepayStatus(2, activity, callbackUrl, isRepay,
                            isPresent);
                    }
                });
            }
        }

        /**
         * The view first shows the pay-check loading state. Once the SDK report returns, it goes
         * back to UNKNOWN and CheckPayLogic records the success with the callback value.
         */
        private void finishPaySuccessCheck(final PayInfo payInfo, final String callbackUrl) {
            CombinedTranslator.getInstance()
                .notifyTaskViewStatus(ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
            // 上报购买结果
            reportPayResult(payInfo, new ResultListenerWrapper.ResultListenerAdapter<Void>() {
                @Override
                public void onSuccess(Void result) {
                    onReportDone(result);
                }

                public void onReportDone(Void result) {
                    ViewStatusTranslator.getInstance().setTaskStatus(ViewStatus.UNKNOWN);
                    CheckPayLogic.checkPayStatusPaySuccess(payInfo, callbackUrl);
                }
            });
        }

        /**
         * 上报支付结果
         *
         * @param payInfo 支付信息
         * @param listener 报告支付结果
         */
        private void reportPayResult(PayInfo payInfo,
            final ResultListenerWrapper.ResultListenerAdapter<Void> listener) {
            // payInfo为空时直接回调
            if (payInfo == null) {
                listener.onSuccess(null);
                Logger.info(TAG, "HwPayResultReportUtil payInfo is null.");
                return;
            }

            // Only WEICHATPAY and ALIPAY are reported to the SDK. Every other type, and a null
            // payInfo, calls the listener at once. For the two reported types, the listener runs
            // when TradeBizManager calls back through createPayResultCallback. ALIPAY uses a fresh
            // InitParams when none was captured.
            InitParams backUpParams = initParams;
            if (backUpParams == null) {
                backUpParams = new InitParams();
            }
            PayType payType = payInfo.getPayType();
            if (initParams == null) {
                Logger.error(TAG, "initParams is null. maybe crash.");
            }
            Logger.info(TAG, "payResultReport payType:" + payType);
            if (payType == PayType.WEICHATPAY) {
                Map<String, Object> params = payInfo.toParams();
                // Every value is turned into a string with String.valueOf; for example 100 becomes
                // "100" and a null value becomes "null".
                Map<String, String> bizParams = new HashMap<String, String>(params.size());
                for (Map.Entry<String, Object> entry : params.entrySet()) {
                    bizParams.put(entry.getKey(), String.valueOf(entry.getValue()));
                }
                // The SDK parameters are built from the captured initParams plus these business
                // values.
                InitParams initParams1 = HwPayUtil.buildPayParams(initParams, bizParams);
                if (initParams == null) {
                    Logger.error(TAG, "initParams is null. maybe crash..");
                }
                TradeBizManager.getInstance()
                    .reportPay(createPayResultCallback(payInfo, listener), 0, -1,
                        initParams1);
            } else {
                if (payType == PayType.ALIPAY) {
                    if (initParams == null) {
                        Logger.error(TAG, "initParams is null. maybe crash...");
                    }
                    TradeBizManager.getInstance()
                        .reportPay(createPayResultCallback(payInfo, listener), 0, -1,
                            backUpParams);
                } else {
                    listener.onSuccess(null);
                }
            }
        }

        /**
         * 上报支付结果的回调
         *
         * @param payInfo 支付信息
         * @param payListener 支付结果回调
         * @return 回调
         */
        private ResultListenerWrapper.ResultListenerAdapter<CommonResult<String>> createPayResultCallback(
            final PayInfo payInfo, final ResultListenerWrapper.ResultListenerAdapter<Void> payListener) {
            // A report with result code 0 and non-empty data stores that data as the product name.
            // The wrapped listener is called for any result code, so a failed report does not stop
            // the following check steps.
            return new ResultListenerWrapper.ResultListenerAdapter<CommonResult<String>>() {
                @Override
                public void onSuccess(CommonResult<String> result) {
                    handleReportResult(result);
                }

                public void handleReportResult(CommonResult<String> result) {
                    if (result.getResultCode() == 0) {
                        String productName = result.getData();
                        if (TextUtils.isEmpty(productName)) {
                            LogUtil.logObject(TAG, "Pay sdk pay result report failure");
                        } else {
                            if (payInfo != null) {
                                payInfo.setProductName(productName);
                                LogUtil.logObject(TAG, "Pay sdk pay result report success");
                            } else {
                                LogUtil.logObject(TAG,
                                    "Pay sdk pay result report failure,payInfo is null");
                            }
                        }
                    }
                    payListener.onSuccess(null);
                }
            };
        }

    }

}
