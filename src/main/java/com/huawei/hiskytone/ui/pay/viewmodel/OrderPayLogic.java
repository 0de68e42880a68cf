/*
 * Drives one payment at a time through a single shared instance. startPay parses the server order
 * into payInfo, builds a PayResultListener and hands both to PayModeMgr. The listener's success,
 * error and cancel callbacks reset pay state and report outcomes. For non-buy orders they run
 * prepayCheckStatus, which gets a status from one of three sources and passes it through
 * handleNormalLogic and handleBookSuccess. Those end in a screen change, a repay dialog, or an
 * async chain through OrderQueryCallback. payInfo, payProcessing, progressDialog and
 * payResultListener are shared by all steps, so startPay must run before the listener and the jump
 * methods read them.
 */
package com.huawei.hiskytone.ui.pay.viewmodel;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hive.core.Hive;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.pay.CheckPayLogic;
import com.huawei.hiskytone.controller.impl.pay.PayHelper;
import com.huawei.hiskytone.controller.impl.pay.PayModeMgr;
import com.huawei.hiskytone.controller.impl.pay.parse.PayParserRegistry;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.controller.impl.topup.RefuelManager;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.facade.message.QueryCouponDetailRsp;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.vsim.RecommendProduct2;
import com.huawei.hiskytone.repositories.cache.AvailableServiceCache;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.ui.PayAfterUsePayResultActivity;
import com.huawei.hiskytone.ui.PrepayFailActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hms.network.networkkit.api.BundleOrderParams;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ConfigService2;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.DownloadListener2;
import com.huawei.hms.network.networkkit.api.FlagSwitches;
import com.huawei.hms.network.networkkit.api.LaunchTaskRepository;
import com.huawei.hms.network.networkkit.api.PaySuccessTarget;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.CodeValue;
import com.huawei.hms.network.networkkit.api.IntValueHolder;
import com.huawei.hms.network.networkkit.api.OrderService;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.hms.network.networkkit.api.PayOrderData;
import com.huawei.hms.network.networkkit.api.PayStatusResponse;
import com.huawei.hms.network.networkkit.api.TabTargetReceiver;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.hms.network.networkkit.api.SkytoneFacade;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.support.data.model.CouponTypeInfo;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.concurrent.Callable;

/**
 * OrderPayLogic
 *
 */
public final class OrderPayLogic {
    /**
     * 支付调用成功
     */
    public static final String RESULT_KEY = "result";

    /**
     * 启用提交按钮
     */
    public static final String COMMIT_ENABLE_ACTION = "ACTION_COMMIT_ENABLE";

    private static final String LOG_TAG = "OrderPayLogic";

    /**
     * Created eagerly at class load; every caller gets this object, so payInfo, the dialog and the
     * listener below are shared by whichever payment flow is running.
     */
    private static final OrderPayLogic INSTANCE = new OrderPayLogic();

    static {
        Logger2.addTagItem(LOG_TAG, "vsimproduct");
    }

    /**
     * Built lazily by showProgressDialog and set back to null by dismissProgressDialog, so each
     * show after a dismiss builds a new dialog; it is touched both from the UI thread and from
     * async callbacks.
     */
    private ProgressDialogBuilder progressDialog;

    /**
     * 是否支付流程中。
     */
    private volatile boolean payProcessing = false;

    /**
     * Payment in progress: replaced by startPay and read by the listener callbacks and the jump
     * methods. It is set to null after a success or buy flow navigates away, so the next flow does
     * not pick up its data; most readers null-check it.
     */
    private volatile PayInfo payInfo;

    /**
     * Replaced on each startPay call; checkPaySign and handlePayCheck call into it, so they rely
     * on startPay having run first.
     */
    private PayResultListener payResultListener;

    private OrderPayLogic() {
        // 构造函数
    }

    /**
     * getInstance
     *
     * @return OrderPayLogic
     */
    public static OrderPayLogic getInstance() {
        return INSTANCE;
    }

    /**
     * resetPayState
     */
    public void resetPayState() {
        // Undoes beginPayProcess (flag switch and payProcessing) and broadcasts the commit-enable
        // action so the order screen can submit again. onData, onProgress, onError (except for
        // code 99999) and showRepayDialog call it.
        payProcessing = false;
        FlagSwitches.disableFlagOne();
        setCommitEnabled(true);
    }

    /**
     * 支付APP是否已经调用。
     * @return boolean
     */
    public boolean isPaying() {
        return payProcessing;
    }

    /**
     * 设置支付是否已结束（下单成功后置为未结束，下单失败时置为结束）
     *
     * @param finished 支付是否已结束
     */
    public void setPayFinished(boolean finished) {
        // Inverse mapping: finished=true clears payProcessing and finished=false sets it, without
        // touching the flag switch or the commit button as resetPayState does.
        payProcessing = !finished;
    }

    /**
     * jumpActivityForPrepay
     *
     * @param activity Activity
     */
    public void jumpActivityForPrepay(Activity activity) {
        // When isActivityAlive reports false the jump is dropped after logging, since there is no
        // screen to start from.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(LOG_TAG, "jumpActivityForPrepay failed,Activity e.");
            return;
        }
        // The stored preference decides the exit: entry from settings returns to the order record
        // list, any other entry goes to the main screen.
        if (SkytoneSpManager.isFromSettingToProductStore()) {
            Logger2.error(LOG_TAG, "jumpActivityForPrepay to OrderRecordActivity.");
            jumpOrderRecordActivity(activity);
        } else {
            Logger2.error(LOG_TAG, "jumpActivityForPrepay to mainActivity.");
            jumpMainActivity(activity);
        }
    }

    /**
     * jumpBookSuccessActivity
     *
     * @param activity Activity
     * @param payCode String
     * @param status ArrivalExecuteStatus
     * @param coverages ArrayList
     * @param couponTypeInfo couponTypeInfo
     * @param needAuthProduct boolean
     */
    public void jumpBookSuccessActivity(Activity activity, String payCode, ArrivalExecuteStatus status,
            ArrayList<Coverage> coverages, CouponTypeInfo couponTypeInfo, boolean needAuthProduct) {
        Logger2.info(LOG_TAG, "jumpBookSuccessActivity enter. ");
        // getOrderId and getProductCode give null when payInfo or its order is missing;
        // getProductTypeId falls back to the TYPE_UNKNOWN id only when payInfo itself is null, so
        // the bundle can be built in either case.
        String orderId = getOrderId();
        String productCode = getProductCode();
        int productTypeId = getProductTypeId();
        // The product comes from getOrderInfo().getResponse() through an Optional chain, so any
        // null link leaves it null; the hwId flag is false when payInfo is null, and the type id
        // is passed as a decimal string, e.g. 1 becomes "1".
        PaySuccessTarget bundle = new PaySuccessTarget().setOrderType(OrderType.BOOK.pickTypeId())
                .setPayResult(payCode)
                .setArrivalExecuteStatus(status)
                .setProductCoverages(coverages)
                .setOrderId(orderId)
                .setProduct(Optional.ofNullable(payInfo)
                        .map(PayInfo::getOrderInfo)
                        .map(PayOrder::getResponse)
                        .orElse(null))
                .setProductId(productCode)
                .setProductName(getServiceCode())
                .setHwIdOrder(payInfo != null && payInfo.isOrderEnabled())
                .setProductType(String.valueOf(productTypeId))
                .setCouponTypeInfo(JsonUtils.toJson(couponTypeInfo))
                .setNeedAuthProduct(needAuthProduct);

        Intent startupIntent = activity.getIntent();

        // Departure context is copied from the intent that started this activity so the success
        // screen sees the same country, mcc and fence; absent extras arrive as null strings and
        // false.
        if (startupIntent != null) {
            boolean isFromDepartureBefore = startupIntent.getBooleanExtra("fromDepartureBefore", false);
            String country = startupIntent.getStringExtra("country");
            String mcc = startupIntent.getStringExtra("mcc");
            String fenceId = startupIntent.getStringExtra("fenceId");
            Logger2.debug(LOG_TAG, "put departure before data, isFromDeparture: "
                    + isFromDepartureBefore + "  country: " + country + "   mcc: " + mcc + "fenceId: " + fenceId);
            bundle.setFromDepartureBefore(isFromDepartureBefore)
                    .setCountry(country)
                    .setMcc(mcc)
                    .setFenceId(fenceId);
        }

        Launcher.of(activity).target(bundle).autoFinish().launch();
        // Cleared only after the launch call, because the getters above read it while the bundle
        // is built.
        payInfo = null;
    }

    /**
     * jumpPayResultActivity
     *
     * @param activity Activity
     * @param status int
     */
    public void jumpPayResultActivity(Activity activity, int status, ProductType productType, String orderId) {
        // Same liveness guard as the other jump methods; no result screen is opened for an
        // activity that is not alive.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.error(LOG_TAG, "jumpPayResultActivity failed,Activity e.");
            return;
        }

        Intent intent;
        // Pay-after-use results go to their own screen with status, order id and, when the order
        // has a response, the product; every other type goes to PrepayFailActivity with only the
        // status.
        if (productType == ProductType.TYPE_PAY_AFTER_USE) {
            PayOrder payOrder = payInfo.getOrder();
            Product2 product = null;
            if (payOrder != null) {
                product = payOrder.getResponse();
            }
            intent = new Intent(activity, PayAfterUsePayResultActivity.class);
            intent.putExtra("orderStatus", status);
            intent.putExtra("orderId", orderId);
            if (product != null) {
                intent.putExtra("product", product);
            }
        } else {
            intent = new Intent(activity, PrepayFailActivity.class);
            intent.putExtra("orderStatus", status);
        }

        //跳转,关闭当前
        ActivityUtils2.startActivitySafely(activity, intent);
        // The current screen is finished right after the start request, so back navigation does
        // not return to the payment page.
        activity.finish();
    }

    /**
     * jumpPresentSuccessActivity
     *
     * @param activity Activity
     */
    public void jumpPresentSuccessActivity(Activity activity) {
        Logger2.info(LOG_TAG, "jumpPresentSuccessActivity enter. ");
        // payInfo is required here because the present id, amount and quantity all come from it;
        // without it nothing is launched.
        if (!ActivityUtils2.isActivityAlive(activity) || payInfo == null) {
            Logger2.error(LOG_TAG, "jumpPayResultActivity failed,Activity e.");
            return;
        }

        String orderId = getOrderId();
        String productId = payInfo.getOrderId();
        int cardNum = payInfo.getAmount();
        int cardCount = payInfo.getQuantity();
        // Launches the present-success target with the order id from the order, the id stored on
        // payInfo as present id, the amount as count and the quantity as card type; payInfo is
        // cleared afterwards.
        Launcher.of(activity).target(new BundleOrderParams()
                .setOrderId(orderId)
                .setPresentId(productId)
                .setCount(cardNum)
                .setCardType(cardCount)).autoFinish().launch();
        payInfo = null;
    }

    /**
     * jumpMainActivity
     *
     * @param activity Activity
     */
    public void jumpMainActivity(Activity activity) {
        Intent intent = new Intent(activity, UIMainActivity.class);
        // The extra skip_index 0 is handed to the main screen through
        // ActivityStack.jumpToActivity.
        intent.putExtra("skip_index", 0);
        ActivityStack.jumpToActivity(activity, UIMainActivity.class, intent);
    }

    /**
     * jumpOrderRecordActivity
     *
     * @param activity Activity
     */
    public void jumpOrderRecordActivity(Activity activity) {
        // FLAG_ACTIVITY_CLEAR_TOP makes Android close the activities above an existing order
        // record activity instead of stacking another copy.
        Launcher.of(activity)
            .target("order_record").flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).autoFinish().launch();
    }

    /**
     * prepayCheckStatus
     *
     * @param payStatus int
     * @param activity BaseActivity
     * @param payPras String
     * @param isBuy boolean
     * @param isPresent boolean
     * @param needAuthProduct needAuthProduct
     */
    public void prepayCheckStatus(int payStatus, final BaseActivity activity, final String payPras,
            final boolean isBuy, final boolean isPresent, final boolean needAuthProduct, final ProductType productType,
            final String orderId) {
        // The dialog is dismissed here because no later step of this check will run to dismiss it.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            dismissProgressDialog();
            Logger2.error(LOG_TAG, "prepayCheckStatus, activity is invalid.");
            return;
        }
        // The pay result string and the current payInfo are turned into the request data for the
        // status query.
        PayOrderData data = CheckPayLogic.buildPayOrderData2(payPras, payInfo);
        // Only gift-card payments keep their product type in the query; a null payInfo or any
        // other type sends 0.
        if (payInfo == null || payInfo.getProductType() != ProductType.TYPE_GIFTCARD) {
            data.setProductType(0);
        }
        Logger2.info(LOG_TAG, "start prepay checkPay, payStatus:" + payStatus);
        checkPayStatus(payStatus, activity, payPras, isBuy, data, isPresent, needAuthProduct, productType, orderId);
    }
    /**
     * Both branches end in navigateAfterLogin: with the account app installed, only after the
     * submitted launch task completes; without it, at once after a toast and dismissing the
     * dialog.
     */
    private void checkHwIdAndLogin(BaseActivity activity, boolean isPresent) {
        if (Hive.INST.route(HmsService.class).isHwIDInstalled()) {
            LaunchTaskRepository.get().submitLaunch(Launcher.of(ActivityStack.getBaseActivity()))
                .thenAccept(rsp -> onLoginResult(activity, isPresent, rsp));
        } else {
            ToastUtils.showShortResToast(R.string.uninstall_hw_account);
            dismissProgressDialog();
            navigateAfterLogin(activity, isPresent);
        }
    }
    private void handleUnknownPayStatus(BaseActivity activity, PayInfo payInfo, int code, boolean isBuy,
        boolean isPrepayCheck, boolean isPresent, boolean needAuthProduct, ProductType productType,
        String orderId) {
        // Buy orders with an unknown outcome are marked unknown and the user goes home; other
        // orders show the progress dialog and rerun the status check with payStatus 3 and no pay
        // result string.
        if (isBuy) {
            CheckPayLogic.checkPayStatusPayUnknown(payInfo);
            jumpMainActivity(activity);
            Logger2.info(LOG_TAG, "pay rsp unknown,buy");
        } else {
            showProgressDialog(activity);
            prepayCheckStatus(3, activity, null, isPresent,
                payInfo.getProductType() == ProductType.TYPE_GIFTCARD, needAuthProduct, productType, orderId);
            Logger2.info(LOG_TAG, "pay rsp unknown,book");
        }
        // Reported in both cases with the failure code and the isPrepayCheck flag.
        OrderManageReport.reportPayOrder(payInfo, code, isPrepayCheck);
    }
    private boolean isSignFailed(CommonResult<PayOrder> rsp) {
        // True when any check fails: missing data, empty description, description not equal to 0
        // as an integer, or empty product name. "21004" gives true, "0" with a product name gives
        // false; a non-numeric description makes Integer.parseInt throw NumberFormatException.
        return rsp.getData() == null || StringUtils3.isEmpty(rsp.getData().getDescription())
            || Integer.parseInt(rsp.getData().getDescription()) != 0
            || StringUtils3.isEmpty(rsp.getData().getProductName());
    }
    private void checkPaySign(CommonResult<PayOrder> rsp) {
        // Same checks as isSignFailed, but each failing case is logged separately; every failure
        // reports onError(-1) to payResultListener, and passing all checks does nothing.
        if (rsp.getData() == null || StringUtils3.isEmpty(rsp.getData().getDescription())) {
            Logger2.error(LOG_TAG, "Pay sign failed, please check.");
            payResultListener.onError(-1);
            return;
        }

        int verifyCode = Integer.parseInt(rsp.getData().getDescription());

        if (verifyCode == 21001) {
            Logger2.error(LOG_TAG, "User sign failed, please check, verifyCode : " + verifyCode);
            payResultListener.onError(-1);
        } else if (verifyCode == 21004) {
            Logger2.error(LOG_TAG, "Pay sign failed, please check, verifyCode : " + verifyCode);
            payResultListener.onError(-1);
        } else if (verifyCode != 0) {
            Logger2.error(LOG_TAG, "Pay sign failed, please check, verifyCode : " + verifyCode);
            payResultListener.onError(-1);
        } else if (StringUtils3.isEmpty(rsp.getData().getProductName())) {
            Logger2.error(LOG_TAG, "Pay sign failed, please check, verifyInfo is empty.");
            payResultListener.onError(-1);
        }
    }
    private void onLoginResult(BaseActivity activity, boolean isPresent,
        AsyncTasks.TaskResult<CodeValue<IntValueHolder>> rsp) {
        // The return on a null response still runs the finally block, so navigation happens
        // whatever the login result; the error code is only logged.
        try {
            if (rsp == null) {
                Logger2.warn(LOG_TAG, "login failed, rsp is null.");
                return;
            }
            Logger2.warn(LOG_TAG, "login, errorCode:" + rsp.getCode());
        } finally {
            navigateAfterLogin(activity, isPresent);
        }
    }
    private void navigateAfterLogin(Activity activity, boolean isPresent) {
        Logger2.info(LOG_TAG, "isPresent: " + isPresent);
        // Present flows return to tab 0 of the main screen with return-to-main set; other flows go
        // to the order record list.
        if (isPresent) {
            Launcher.of(activity).target(new TabTargetReceiver().setSkipIndex(0).setNeedReturnMain(true)).launch();
        } else {
            jumpOrderRecordActivity(activity);
        }
        // Runs after navigation in both branches: stores the current payInfo coverages against the
        // order id (an empty list when payInfo, order or product is missing) and fires event 72.
        ArrayList<Coverage> coverages = collectCoverages(payInfo);
        OrderService.get().setBoughtOrderInfo(getOrderId(), coverages);
        EventDispatcher.getInstance().notifyEvent(72, null);
    }
    private ArrayList<Coverage> collectCoverages(PayInfo payInfo) {
        // Returns a new list in every case, empty rather than null when any link of payInfo, order
        // or response is missing.
        ArrayList<Coverage> coverages = new ArrayList<>();
        if (payInfo != null) {
            PayOrder payOrder = payInfo.getOrder();
            if (payOrder != null) {
                Product2 product = payOrder.getResponse();
                if (product != null) {
                    coverages.addAll(product.getCoverages());
                }
            }
        }
        return coverages;
    }
    private void handleNormalLogic(BaseActivity activity, int code, int status, String payPras,
            boolean isBuy, boolean isPresent, boolean needAuthProduct, ProductType productType,
            String orderId) {
        // Server codes route the flow: these four go to the account login path, 90043 shows the
        // user-mismatch toast, 0 hands the status to handleBookSuccess, and anything else reports
        // the code and offers repayment.
        if (code == 90042 || code == 10024
                || code == 10025 || code == 90047) {
            checkHwIdAndLogin(activity, isPresent);
        } else if (code == 90043) {
            ToastUtils.showShortResToast(R.string.userid_not_match);
            navigateAfterLogin(activity, isPresent);
        } else if (code == 0) {
            handleBookSuccess(activity, payPras,
                status, isBuy, isPresent, needAuthProduct, productType, orderId);
        } else {
            Logger2.debug(LOG_TAG, "handleNormalLogic, code: " + code);
            if (payInfo != null) {
                OrderManageReport.reportCheckPay(payInfo, code);
            }

            // Codes 90000 and 90013 pick dialog code 9900103, every other failure 9900102; e.g.
            // code 12345 shows the dialog with 9900102.
            if (90000 == code || 90013 == code) {
                showRepayDialogOnUi(activity, 9900103, isPresent, orderId);
            } else {
                showRepayDialogOnUi(activity, 9900102, isPresent, orderId);
            }
            // In this branch the progress dialog is dismissed here; the other branches leave it to
            // the code they call.
            dismissProgressDialog();
        }
    }

    private void checkPayStatus(int payStatus, final BaseActivity activity, final String payPras,
            final boolean isBuy, PayOrderData data, final boolean isPresent, final boolean needAuthProduct,
            final ProductType productType, final String orderId) {
        // Shared callback for the server status query: a timeout reports 90000 and shows dialog
        // code 9900101, a null response reports 0 and shows 9900102, and any response goes to
        // handleNormalLogic with its code and status.
        ResultCallback8<PayStatusResponse> responseCallback = new ResultCallback8<PayStatusResponse>() {
            @Override
            public void onTimeout() {
                Logger2.debug(LOG_TAG, "getPayStatus onTimeout");
                handleTimeout(activity);
            }

            @Override
            public void onResult(PayStatusResponse result) {
                if (result == null) {
                    Logger2.error(LOG_TAG, "prepayCheckStatus, result is null.");
                    if (payInfo != null) {
                        OrderManageReport.reportCheckPay(payInfo, 0);
                    }
                    showRepayDialogOnUi(activity, 9900102, isPresent, orderId);
                    dismissProgressDialog();
                } else {
                    Logger2.info(LOG_TAG, "prepayCheckStatus code: " + result.getCode());
                    handleNormalLogic(activity, result.getCode(), result.getStatus(), payPras, isBuy, isPresent,
                        needAuthProduct, productType, orderId);
                }
            }

            /**
             * 超时
             *
             * @param activity BaseActivity
             */
            private void handleTimeout(BaseActivity activity) {
                dismissProgressDialog();
                if (payInfo != null) {
                    OrderManageReport.reportCheckPay(payInfo, 90000);
                }
                showRepayDialogOnUi(activity, 9900101, isPresent, orderId);
            }
        };

        // Enterprise and free pay skip the server query: a synthetic response with code 0 and
        // status 1 goes straight to the callback and reaches the status 1 branch of
        // handleBookSuccess on the calling thread. Null data skips this shortcut.
        if (data != null && (data.getPaySdkType() == PayType.ENTERPRISEPAY.getPaySdkType()
            || data.getPaySdkType() == PayType.FREEPAY.getPaySdkType())) {
            Logger2.info(LOG_TAG, "enterprisePay not required getpaystatus, success");
            PayStatusResponse payStatusResponse = new PayStatusResponse();
            payStatusResponse.setCode(0);
            payStatusResponse.setStatus(1);
            responseCallback.onResult(payStatusResponse);
            return;
        }
        Logger2.info(LOG_TAG, "productType: " + productType);
        // Pay-after-use orders ask ConfigService2 with the order id and pay type, and the integer
        // in the result data is used as the status; with null data the flow falls through to
        // getPayStatus below.
        if (productType == ProductType.TYPE_PAY_AFTER_USE && data != null) {
            Logger2.info(LOG_TAG, "data.getPayType(): " + data.getPayType());
            ConfigService2.get().queryIntConfig(orderId, data.getPayType())
                .thenAccept(new ValueConsumer<AsyncTasks.TaskResult<CommonResult<Integer>>>() {
                    @Override
                    public void accept(AsyncTasks.TaskResult<CommonResult<Integer>> result) {
                        // A missing task result or missing response is handled like a null status
                        // response: report 0, dialog 9900102, dismiss.
                        if (result == null || result.getResult() == null) {
                            Logger2.error(LOG_TAG, "getSxyOrderPayStatusRsp, result is null.");
                            if (payInfo != null) {
                                OrderManageReport.reportCheckPay(payInfo, 0);
                            }
                            showRepayDialogOnUi(activity, 9900102,
                                    isPresent, orderId);
                            dismissProgressDialog();
                        } else {
                            CommonResult<Integer> getSxyOrderPayStatusRsp = result.getResult();
                            Logger2.info(LOG_TAG, "getSxyOrderPayStatusRsp code(): "
                                    + getSxyOrderPayStatusRsp.getCode() + ", status: " +
                                    getSxyOrderPayStatusRsp.getData());
                            handleNormalLogic(activity, getSxyOrderPayStatusRsp.getCode(),
                                    getSxyOrderPayStatusRsp.getData(), payPras, isBuy,
                                    isPresent, needAuthProduct, productType, orderId);
                        }
                    }
                });
        } else {
            // All other cases query the status through VSimManager2, which answers through
            // responseCallback.
            VSimManager2.getApi().getPayStatus(payStatus, data, responseCallback);
        }
    }

    /**
     * Walks payInfo to its order; returns null when either is missing.
     */
    private String getOrderId() {
        if (payInfo == null) {
            return null;
        }

        PayOrder payOrder = payInfo.getOrder();
        if (payOrder == null) {
            return null;
        }

        return payOrder.getOrderId();
    }

    /**
     * Same walk as getOrderId, one step further to the product id; null at any missing link.
     */
    private String getProductCode() {
        if (payInfo == null) {
            return null;
        }

        PayOrder payOrder = payInfo.getOrder();
        if (payOrder == null) {
            return null;
        }

        Product2 product2 = payOrder.getResponse();
        if (product2 == null) {
            return null;
        }
        return product2.getProductId();
    }

    /**
     * Same walk as getProductCode but returns the product name, which jumpBookSuccessActivity
     * passes as the product name.
     */
    private String getServiceCode() {
        if (payInfo == null) {
            return null;
        }

        PayOrder payOrder = payInfo.getOrder();
        if (payOrder == null) {
            return null;
        }
        Product2 product2 = payOrder.getResponse();
        if (product2 == null) {
            return null;
        }
        return product2.getName();
    }

    /**
     * Falls back to TYPE_UNKNOWN only when payInfo is null.
     */
    private int getProductTypeId() {
        ProductType productType = ProductType.TYPE_UNKNOWN;
        if (payInfo != null) {
            productType = payInfo.getProductType();
        }
        Logger2.debug(LOG_TAG, "product type: " + productType.getTypeId());
        return productType.getTypeId();
    }

    private void handleBookSuccess(BaseActivity activity, String payPras, int status,
        boolean isBuy, boolean isPresent, boolean needAuthProduct, ProductType productType, String orderId) {
        Logger2.debug(LOG_TAG, "handleBookSuccess");
        // The status, not the server code, is what gets reported here.
        if (payInfo != null) {
            OrderManageReport.reportCheckPay(payInfo, status);
        }

        Logger2.debug(LOG_TAG, "handleNormalLogic, status: " + status + " isPresent: " + isPresent);

        // Status 1 has three routes: present orders fire event 133 and jump to the present-success
        // screen, pay-after-use orders open their result screen, and the rest query the
        // arrival-execution state and continue in OrderQueryCallback.
        if (status == 1) {
            if (isPresent) {
                // 赠送跳转逻辑
                EventDispatcher.getInstance().notifyEvent(133, null);
                // The jump and dismiss are posted to the UI thread because this method is reached
                // from network callbacks.
                ThreadUtils.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissProgressDialog();
                        jumpPresentSuccessActivity(activity);
                    }
                });

            } else if (productType == ProductType.TYPE_PAY_AFTER_USE) {
                // If the activity is not alive the method returns with the progress dialog still
                // shown and payInfo kept.
                if (!ActivityUtils2.isActivityAlive(activity)) {
                    Logger2.error(LOG_TAG, "jumpPayResultActivity failed,Activity e.");
                    return;
                }
                dismissProgressDialog();
                Intent intent = new Intent(activity, PayAfterUsePayResultActivity.class);
                intent.putExtra("orderStatus", status);
                ActivityUtils2.startActivitySafely(activity, intent);
                activity.finish();
                // Cleared after the result screen is started, as on the other success routes.
                payInfo = null;
            } else {
                // The progress dialog stays up; PrepayStatusCallback or CouponQueryCallback
                // dismisses it on the main thread when the chain ends.
                queryRecordExecState(payInfo)
                    .whenComplete(new OrderQueryCallback(this, isBuy, productType, orderId, activity, payPras,
                        needAuthProduct));
            }
        } else if (0 == status) {
            // Status 0 offers repayment with dialog code 9900104; any other status besides 1, e.g.
            // 2, goes to the pay result screen carrying that status.
            showRepayDialogOnUi(activity, 9900104, isPresent, orderId);
            dismissProgressDialog();
        } else {
            jumpPayResultActivity(activity, status, productType, orderId);
            dismissProgressDialog();
        }
    }

    /**
     * 支付条件检查
     *
     * @param activity BaseActivity
     * @param payPras String
     * @param isBuy boolean
     */
    public void handlePayCheck(BaseActivity activity, String payPras, boolean isBuy) {
        if (isBuy) {
            Logger2.info(LOG_TAG, "handlePayCheck buy."
                    + "payInfo " + (payInfo == null ? "empty" : payInfo.getPayMethod())
                    + " isbuy:" + isBuy + " payResult:" + !TextUtils.isEmpty(payPras));
            // The buy path reports success through the current listener when there is one, then
            // goes home and clears payInfo.
            if (payResultListener != null) {
                payResultListener.reportPaySuccessResult(payInfo, payPras);
            } else {
                Logger2.error(LOG_TAG, "handlePayCheck buy.mPayResultListenerWapper is null ");
            }
            jumpMainActivity(activity);
            payInfo = null;
        } else {
            Logger2.info(LOG_TAG, "handlePayCheck book.");
            // The book path marks the available-service cache with state 3 and goes home, keeping
            // payInfo.
            AvailableServiceCache.updateState(3);
            // 跳转首页
            jumpMainActivity(activity);
        }
    }

    /**
     * setCommitEnabled
     *
     * @param enable boolean
     */
    public void setCommitEnabled(boolean enable) {
        // Only the action string carries the state: enable sends COMMIT_ENABLE_ACTION, disable
        // sends ACTION_COMMIT_DISABLE, with no extras.
        BroadcastUtils2.sendLocalAction(enable ? COMMIT_ENABLE_ACTION : "ACTION_COMMIT_DISABLE");
    }

    /**
     * 显示支付对话框
     *
     * @param activity BaseActivity
     */
    public void showProgressDialog(BaseActivity activity) {
        // Reused across shows until dismissProgressDialog drops it; touch-outside and cancel are
        // both off, so only a dismiss call removes it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialogBuilder().setTitle(
                ResourceUtils.getString(R.string.prepay_process_txt))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);
        }
        progressDialog.show2(activity);
    }

    /**
     * showRepayDialog
     *
     * @param activity Activity
     * @param code int
     * @param isWxDlgRetry boolean
     * @param isPresent boolean
     * @param orderId String
     */
    public void showRepayDialog(final Activity activity, final int code, final boolean isWxDlgRetry,
        final boolean isPresent, final String orderId) {
        Logger2.debug(LOG_TAG, "showRepayDialog, code: " + code + " isPresent: " + isPresent);
        // Cancel and touch-outside are turned off, so the dialog closes only through the positive
        // (go home) or negative (repay) button.
        SimpleDialog2 dialog = new SimpleDialog2().setTitle(
            ResourceUtils.getString(R.string.dialog_retry_dialog_msg))
            .setMessage(ResourceUtils.getString(R.string.dialog_retry_title))
            .setPositiveText(ResourceUtils.getString(R.string.orderconfirm_paycheck_dlg_positive))
            .setNegativeText(ResourceUtils.getString(R.string.dialog_retry_dialog_repay))
            .setCancelable(false)
            .setCanceledOnTouchOutside(false);

        // Pay state is reset before the dialog appears, so the commit button is usable if the user
        // chooses to repay.
        resetPayState();
        // A retry from the WeChat dialog path reports the outcome with code 99000;
        // showRepayDialogOnUi always passes false here.
        if (isWxDlgRetry && payInfo != null) {
            Logger2.debug(LOG_TAG, "showRepayDialog from WX retry. ");
            PayHelper.reportPayOutcome(payInfo, false, 99000);
        }

        // 点击确定按钮，去首页
        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // Buy orders (order count equal to the BUY type id) mark the retry and go home;
                // other orders, or no order info, use navigateAfterLogin.
                if (payInfo != null && payInfo.getOrderInfo() != null) {
                    PayOrder payOrder = payInfo.getOrderInfo();
                    if (OrderType.BUY.getTypeId() == payOrder.getCount()) {
                        CheckPayLogic.checkPayStatusPayRetry();
                        jumpMainActivity(activity);
                    } else {
                        navigateAfterLogin(activity, isPresent);
                    }
                } else {
                    navigateAfterLogin(activity, isPresent);
                }
                return super.shouldDismiss();
            }
        });
        // 点击重新支付按钮，去订单确认
        dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // Repay first reports the dialog code as a failed outcome, then relaunches the
                // order.
                if (payInfo != null) {
                    PayHelper.reportPayOutcome(payInfo, false, code);
                }

                if (payInfo != null && payInfo.getOrderInfo() != null) {
                    String id = payInfo.getOrderInfo().getOrderId();
                    // Pay-after-use relaunches with the order id passed to the dialog instead of
                    // the one stored on the order.
                    if (payInfo.getProductType() == ProductType.TYPE_PAY_AFTER_USE) {
                        id = orderId;
                    }
                    boolean isEnabled = payInfo.getOrderInfo().isEnabled();
                    OrderParams bundleOrderParams = new OrderParams()
                            .setOrderId(id)
                            .setHwIdOrder(isEnabled);
                    Intent intent = activity.getIntent();

                    // Departure extras are carried from the current screen's intent to the
                    // relaunched order page, as in jumpBookSuccessActivity.
                    if (intent != null) {
                        String mcc = intent.getStringExtra("mcc");
                        String country = intent.getStringExtra("country");
                        String fenceId = intent.getStringExtra("fenceId");
                        boolean fromDepartureBefore = intent.getBooleanExtra(
                                "fromDepartureBefore", false);
                        bundleOrderParams.setMcc(mcc).setCountry(country).setFromDepartureBefore(fromDepartureBefore)
                                .setFenceId(fenceId);
                        Logger2.debug(LOG_TAG, "mcc: " + mcc + "  country: " + country + " fromDepartureBefore: "
                                + fromDepartureBefore + " fenceId: " + fenceId);
                    }

                    Launcher.of(activity)
                            .target(bundleOrderParams).launch();
                    Logger2.info(LOG_TAG, "showRepayDialog goto OrderConfirmActivity getOrderId "
                        + "is null? " + TextUtils.isEmpty(id) + ", isHwIDOrder" + isEnabled);
                }
                // Without order info the repay button only dismisses the dialog.
                return super.shouldDismiss();
            }
        });
        dialog.show2(activity);
    }

    /**
     * showRepayDialogOnUi
     *
     * @param activity Activity
     * @param code int
     * @param isPresent boolean
     * @param orderId String
     */
    public void showRepayDialogOnUi(final Activity activity, final int code,
        final boolean isPresent, final String orderId) {
        Logger2.debug(LOG_TAG, "showRepayDialogOnUi: " + code);
        // A null activity shows nothing; otherwise the dialog is built on the UI thread because
        // callers include network callbacks.
        if (activity != null) {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRepayDialog(activity, code, false, isPresent, orderId);
                }
            });
        }
    }

    /**
     * 开始支付
     *
     * @param activity BaseActivity
     * @param response Response
     * @param productType ProductType
     * @param isPresent boolean
     * @param needUpdataOrder boolean
     * @param requestAmount int
     * @param orderId String
     * @param orderCount int
     * @param needAuthProduct boolean
     * @param sourceAction String
     */
    public void startPay(BaseActivity activity, CommonResult<PayOrder> response,
            ProductType productType, boolean isPresent, boolean needUpdataOrder, int requestAmount, String orderId,
            int orderCount, boolean needAuthProduct, String sourceAction) {
        Logger2.info(LOG_TAG, "pay start... : " + productType);

        // An unfinished earlier payInfo is only logged, then overwritten below.
        if (payInfo != null) {
            Logger2.info(LOG_TAG, "pay payInfo is not null,w!!!");
        }

        // 解析支付参数
        payInfo = PayParserRegistry.getInstance().parsePayInfo(response.getData(), productType);

        // 构造支付回调
        payResultListener = new PayResultListener(activity, isPresent, needAuthProduct, productType, sourceAction);

        // A HUAWEI_UNIONPAY order whose sign check fails never starts: checkPaySign runs on the UI
        // thread and reports onError(-1) through the new listener, and payProcessing stays as it
        // was.
        if (payInfo.getPayType() == PayType.HUAWEI_UNIONPAY && isSignFailed(response)) {
            ThreadUtils.runOnUiThread(() -> checkPaySignAsync(response));
            return;
        }

        // When requested, the amount, order id and quantity from the caller replace the parsed
        // values before payment starts.
        if (needUpdataOrder) {
            payInfo.setAmount(requestAmount);
            payInfo.setOrderId(orderId);
            payInfo.setQuantity(orderCount);
        }

        PayHelper.handlePayFinished(payInfo);

        // PayModeMgr receives payInfo and the listener that gets the later outcome; the boolean
        // only says whether starting succeeded.
        boolean isSuccess = PayModeMgr.getInstance().startPay(activity, payInfo, payResultListener);

        if (isSuccess) {
            // Free pay returns without beginPayProcess, leaving payProcessing and the flag switch
            // unchanged.
            if (payInfo != null && payInfo.getPayType() == PayType.FREEPAY) {
                Logger2.info(LOG_TAG, "free pay, isSuccess.");
                return;
            }
            beginPayProcess();
        } else {
            // A failed start re-enables commit, reports code 4001, shows a toast, broadcasts
            // ACTION_ORDERPRODUCT and marks the payment failed.
            resetPayState();
            // 上报支付错误
            OrderManageReport.reportPayOrder(payInfo, 4001, true);

            ToastUtils.showShortResToast(R.string.pay_field_null);
            BroadcastUtils2.sendLocalAction("ACTION_ORDERPRODUCT");
            CheckPayLogic.checkPayStatusPayFail(payInfo);
        }
        Logger2.info(LOG_TAG, "pay start., isSuccess:" + isSuccess);
    }

    private void beginPayProcess() {
        // Counterpart of resetPayState; isPaying returns true from here until a listener callback
        // resets it.
        FlagSwitches.enableFlagOne();
        payProcessing = true;
    }

    private void checkPaySignAsync(CommonResult<PayOrder> response) {
        checkPaySign(response);
    }

    /**
     * dismissProgressDialog
     */
    public void dismissProgressDialog() {
        // A second call finds null and does nothing.
        if (progressDialog != null) {
            progressDialog.dismiss();
            progressDialog = null;
        }
    }

    /**
     * queryRecordExecState
     *
     * @param payInfo BasePayInfo
     * @return AsyncTasks
     */
    public AsyncTasks<ArrivalExecuteStatus> queryRecordExecState(PayInfo payInfo) {
        // Defaults of 0 and null are used when payInfo or its order is missing; the order id is
        // still taken when the order has no response.
        int arrivalExecute = 0;
        String orderId = null;
        if (payInfo != null) {
            PayOrder orderInfo = payInfo.getOrder();
            if (orderInfo != null) {
                Product2 response = orderInfo.getResponse();
                if (response != null) {
                    arrivalExecute = response.getArrivalExecute();
                }
                orderId = orderInfo.getOrderId();
            } else {
                Logger2.info(LOG_TAG,
                    "handleNormalLogic orderInfo is null.ArrivalExeState is no support");
            }
        } else {
            Logger2.info(LOG_TAG,
                "handleNormalLogic payInfo is null.ArrivalExeState is no support");
        }
        // The hwId flag is false when payInfo is null.
        return ArrivalOrderAutoExec.ArrivalExecuteAsync.getArrivalExecuteStatusAsync(arrivalExecute, orderId,
            payInfo != null && payInfo.isOrderEnabled());
    }

    /**
     * @param productType int
     * @return AsyncTasks
     */
    public AsyncTasks<CouponTypeInfo> getCouponTypeInfo(final int productType) {
        Logger2.info(LOG_TAG, "getCouponTypeInfo enter. ");
        // Runs on GlobalExecutor, so the lookups below do not run on the calling thread.
        return AsyncTasks.callAsync(new Callable<CouponTypeInfo>() {
            @Override
            public CouponTypeInfo call() throws Exception {
                // Only type id 1 continues; e.g. 2 resolves to null at once.
                if (1 != productType) {
                    Logger2.info(LOG_TAG, "product type is not package.");
                    return null;
                }
                // Each later step resolves to null on a missing or failed answer: no
                // recommendation, no campaign id, no detail response, a non-zero code, or an empty
                // list.
                RecommendProduct2 recommendProduct2 = VSimManager2.getApi().getRecommendCouponInfo(
                        "002024");
                if (recommendProduct2 == null) {
                    Logger2.info(LOG_TAG, "recommendProduct is null. ");
                    return null;
                }
                String campaignID = recommendProduct2.getCampaignID();
                if (campaignID == null) {
                    Logger2.error(LOG_TAG, "campaignID is null");
                    return null;
                }
                QueryCouponDetailRsp packageInfo = SkytoneFacade.get().queryCouponDetail(campaignID);
                if (packageInfo == null) {
                    Logger2.error(LOG_TAG, "QueryCouponDetailRsp is null");
                    return null;
                }
                int resultCode = packageInfo.getCode();
                if (resultCode != 0) {
                    Logger2.error(LOG_TAG, "QueryCouponDetailRsp fail: " + resultCode);
                    return null;
                }
                List<CouponTypeInfo> couponTypeInfoList = packageInfo.getCouponTypeInfos();
                if (CollectionUtils.isCollectionEmpty(couponTypeInfoList)) {
                    Logger2.error(LOG_TAG, "couponTypeInfos is null");
                    return null;
                }

                // Only the first coupon type is used; a null first element also gives null.
                CouponTypeInfo couponTypeInfo = couponTypeInfoList.get(0);
                if (couponTypeInfo == null) {
                    Logger2.error(LOG_TAG, "couponTypeInfo is null");
                    return null;
                }
                Logger2.debug(LOG_TAG, "couponTypeInfo: " + couponTypeInfo);
                return couponTypeInfo;
            }
        }, GlobalExecutor.getInstance());
    }

    /**
     * 获取当前支付信息。
     *
     * @return PayInfo
     */
    public PayInfo getPayInfo() {
        return payInfo;
    }

    /**
     * getPayResultListener
     *
     * @return PayResultListener
     */
    public PayResultListener getPayResultListener() {
        return payResultListener;
    }

    /**支付结果回调
     */
    public class PayResultListener implements DownloadListener2 {
        /**
         * Held weakly, so this listener, which the singleton keeps until the next startPay, does
         * not keep the activity reachable; callbacks stop once the activity has been collected.
         */
        private final WeakReference<BaseActivity> activityRef;

        private final boolean isPresent;

        private final boolean needAuthProduct;

        private final ProductType productType;

        /**
         * Passed to handleSuccess and handlePayFailure as their last argument.
         */
        private final String requestSource;

        /**
         * Session from onData; null until then, in which case reportPayResult logs and Alipay uses
         * a fresh SessionInfo.
         */
        private SessionInfo initParams = null;

        PayResultListener(BaseActivity activity, boolean isPresent, boolean needAuthProduct,
                          ProductType productType, String requestSource) {
            this.activityRef = new WeakReference<>(activity);
            this.isPresent = isPresent;
            this.needAuthProduct = needAuthProduct;
            this.productType = productType;
            this.requestSource = requestSource;
        }

        @Override
        public void onSuccess(int resultCode, String resultInfo, SessionInfo initParams) {
        }

        @Override
        public void onData(String paySignedData, SessionInfo sessionInfo) {
            Logger2.info(LOG_TAG, "pay rsp success.");
            // Stored before anything else so reportPayResult, reached from handleSuccess, can use
            // it.
            initParams = sessionInfo;
            resetPayState();

            if (activityRef == null) {
                Logger2.error(LOG_TAG, "pay rsp activity is null");
                return;
            }

            BaseActivity activity = activityRef.get();

            // If the activity was collected, nothing is handled and the ACTION_PAYRSP_CALL result
            // broadcast is not sent either.
            if (activity == null) {
                Logger2.error(LOG_TAG, "pay rsp activity.get() is null");
                return;
            }

            UIServiceBusMethod.setHandleEnableVSimFailedRecommend(10002);
            UIServiceBusMethod.setHandleEnableVSimFailedDiscovery(10002);
            handleSuccess(activity, payInfo, paySignedData, isPresent, needAuthProduct, productType, requestSource);
            // Broadcast last, after handleSuccess has started the check, with result=true in the
            // intent.
            BroadcastUtils2.sendLocalActionIntent("ACTION_PAYRSP_CALL",
                new SafeIntent().putExtra(RESULT_KEY, true));
        }

        @Override
        public void onError(int errorCode) {
            Logger2.info(LOG_TAG, "onError code:" + errorCode);
            // Code 99999 only broadcasts ACTION_ORDERPRODUCT: pay state is not reset and no
            // failure handling runs.
            if (errorCode == 99999) {
                BroadcastUtils2.sendLocalAction("ACTION_ORDERPRODUCT");
            } else {
                resetPayState();
                BroadcastUtils2.sendLocalAction("ACTION_PAYRSP_CALL");
                if (activityRef == null) {
                    Logger2.error(LOG_TAG, "pay rsp activity is null");
                    return;
                }

                BaseActivity activity = activityRef.get();
                if (activity == null) {
                    Logger2.error(LOG_TAG, "pay rsp activity.get() is null");
                    return;
                }
                handlePayFailure(activity, payInfo, errorCode, isPresent, needAuthProduct, requestSource);
            }

            // Failures are also reported to OrderService with state 2, except codes 30002, 30005
            // and 99999, pay-after-use orders and payments without order info; e.g. 10020 on a
            // normal order is reported, 30002 is not.
            if (errorCode != 30002 && errorCode != 30005
                    && errorCode != 99999 && productType
                    != ProductType.TYPE_PAY_AFTER_USE && payInfo != null && payInfo.getOrderInfo() != null) {
                OrderService.get()
                        .reportPayResult(payInfo.getOrderInfo().getOrderId(), 2,
                            payInfo.getOrderInfo().isEnabled(), errorCode, payInfo.getProductType() == ProductType
                                        .TYPE_GIFTCARD);
            }
        }

        @Override
        public void onProgress(final int progress) {
            Logger2.info(LOG_TAG, "pay rsp cancel.");
            // Treated as a cancel: the received value goes as the result code to PayHelper and,
            // with state 1, to OrderService, skipping pay-after-use orders and payments without
            // order info.
            resetPayState();
            BroadcastUtils2.sendLocalAction("ACTION_PAYRSP_CALL");
            PayHelper.reportPayResult(payInfo, true, progress);
            if (productType != ProductType.TYPE_PAY_AFTER_USE && payInfo != null && payInfo.getOrderInfo() != null) {
                OrderService.get()
                        .reportPayResult(payInfo.getOrderInfo().getOrderId(), 1,
                            payInfo.getOrderInfo().isEnabled(), progress,
                                payInfo.getProductType() == ProductType.TYPE_GIFTCARD);
            }
        }

        private void handlePayFailure(BaseActivity activity, PayInfo payInfo, int code, boolean isPresent,
                boolean isPrepayCheck, String orderId) {
            Logger2.info(LOG_TAG, "pay rsp fail,code:" + code);
            // 10020, 10021 and 30001 each show their own toast, then mark the payment failed,
            // report it and broadcast ACTION_ORDERPRODUCT.
            if (code == 10020) {
                ToastUtils.showShortResToast(R.string.orderconfirm_weixing_uninstall);
                CheckPayLogic.checkPayStatusPayFail(payInfo);
                OrderManageReport.reportPayOrder(payInfo, code, true);
                BroadcastUtils2.sendLocalAction("ACTION_ORDERPRODUCT");
            } else if (code == 10021) {
                ToastUtils.showShortResToast(R.string.orderconfirm_weixing_vererror);
                CheckPayLogic.checkPayStatusPayFail(payInfo);
                OrderManageReport.reportPayOrder(payInfo, code, true);
                BroadcastUtils2.sendLocalAction("ACTION_ORDERPRODUCT");
            } else if (code == 30001) {
                ToastUtils.showShortResToast(R.string.pay_field_null);
                CheckPayLogic.checkPayStatusPayFail(payInfo);
                OrderManageReport.reportPayOrder(payInfo, code, true);
                BroadcastUtils2.sendLocalAction("ACTION_ORDERPRODUCT");
            } else if (code == 30002 || code == 30005
                    || code == 40000) {
                // Codes 30002, 30005 and 40000 leave the outcome unknown; a missing order, or an
                // order count equal to the BUY type id, counts as buy. With payInfo null nothing
                // happens for these codes.
                if (payInfo != null) {
                    PayOrder payOrder = payInfo.getOrderInfo();
                    boolean isBuy = payOrder == null || OrderType.BUY.getTypeId() == payOrder.getCount();
                    handleUnknownPayStatus(activity, payInfo, code, isBuy, true, isPresent, isPrepayCheck,
                        productType, orderId);
                }
            } else {
                // Any other code gets the generic failure toast along with the same fail, report
                // and broadcast steps.
                CheckPayLogic.checkPayStatusPayFail(payInfo);
                ToastUtils.showShortResToast(R.string.pay_res_failed_tip);
                OrderManageReport.reportPayOrder(payInfo, code, true);
                BroadcastUtils2.sendLocalAction("ACTION_ORDERPRODUCT");
            }
        }

        /**
         * handlePaySuccessCheck
         *
         * @param activity BaseActivity
         * @param paySignedData String
         * @param isBuy boolean
         * @param isPresent boolean
         * @param isGiftCard boolean
         * @param needAuthProduct boolean
         */
        private void handlePaySuccessCheck(BaseActivity activity, String paySignedData, boolean isBuy,
            boolean isPresent, boolean isGiftCard, boolean needAuthProduct, ProductType productType,
            String orderId) {
            // Buy orders report success and go home; the book path instead waits for
            // reportPayResult and then runs prepayCheckStatus with payStatus 2 and the signed
            // data.
            if (isBuy) {
                Logger2.info(LOG_TAG, "handlePaySuccessCheck buy."
                    + "payInfo " + (payInfo == null ? "empty" : payInfo.getPayType())
                    + " isbuy:" + isBuy + " payResult:" + !TextUtils.isEmpty(paySignedData));
                reportPaySuccessResult(payInfo, paySignedData);

                // When RefuelManager reports fuel charging, the strategy is synced with every
                // argument null or false.
                if (RefuelManager.isFuelCharging()) {
                    VSimManager2.getVSimInitService().syncStrategyV2(null, null, null, false);
                }

                jumpMainActivity(activity);
                payInfo = null;
            } else {
                Logger2.info(LOG_TAG, "handlePaySuccessCheck book.");
                // The dialog shown here stays until the status-check chain dismisses it.
                showProgressDialog(activity);
                reportPayResult(payInfo, new ResultCallbacks.SimpleResultListener<Void>() {
                    @Override
                    public void onResult(Void result) {
                        prepayCheckStatus(2, activity, paySignedData, isPresent,
                                isGiftCard, needAuthProduct, productType, orderId);
                    }
                });
            }
        }

        /**
         * 支付成功处理
         *
         * @param activity Activity
         * @param payInfo BasePayInfo
         * @param paySignedData String
         * @param isPresent boolean
         * @param needAuthProduct boolean
         */
        private void handleSuccess(BaseActivity activity, PayInfo payInfo, String paySignedData,
            boolean isPresent, boolean needAuthProduct, ProductType productType, String orderId) {
            // Without payInfo or its order info nothing is reported or navigated.
            if (payInfo == null) {
                Logger2.error(LOG_TAG, "handleSuccess (payInfo is null).");
                return;
            }

            PayOrder orderInfo = payInfo.getOrderInfo();

            if (orderInfo == null) {
                Logger2.error(LOG_TAG, "pay rsp success.but BasePayInfo (OrderInfo is null).");
                return;
            }
            Bundle data = new Bundle();
            data.putBoolean("success", true);
            // Event 41 carries success=true in its bundle.
            EventDispatcher.getInstance().notifyEvent(41, data);

            OrderManageReport.reportPayOrder(payInfo, 0, true);
            int type = orderInfo.getCount();
            BaseActivity destActivity = activity;
            // If the source screen is no longer alive, the base activity from ActivityStack is
            // used so the success flow can still navigate.
            if (!ActivityUtils2.isActivityAlive(destActivity)) {
                destActivity = ActivityStack.getBaseActivity();
                Logger2.error(LOG_TAG, "pay rsp success.src activity is invaild,reload activiy");
            }
            // The order counts as buy when its count equals the BUY type id.
            handlePaySuccessCheck(destActivity, paySignedData, type == OrderType.BUY.getTypeId(), isPresent,
                payInfo.getProductType() == ProductType.TYPE_GIFTCARD, needAuthProduct, productType, orderId);
            Logger2.error(LOG_TAG, "pay rsp success.but start PaySuccessActivity failed.");
        }

        private void reportPaySuccessResult(PayInfo payInfo, String paySignedData) {
            // Notifies the loading view status before the report and sets UNKNOWN when it
            // completes, just before the success is recorded.
            VSimController.getInstance().notifyTaskViewStatus(ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT);
            reportPayResult(payInfo, new ResultCallbacks.SimpleResultListener<Void>() {
                @Override
                public void onResult(Void result) {
                    ViewStatusTranslator.getInstance().setTaskViewStatus(ViewStatus.UNKNOWN);
                    CheckPayLogic.checkPayStatusPaySuccess(payInfo, paySignedData);
                }
            });
        }

        private void reportPayResult(final PayInfo payInfo, final ResultCallbacks.SimpleResultListener<Void> listener) {
            if (payInfo != null) {
                // Fallback session used by the Alipay branch when onData never stored one.
                SessionInfo initParamsTmp = initParams;
                if (null == initParamsTmp) {
                    initParamsTmp = new SessionInfo();
                }

                PayType payType = payInfo.getPayType();
                if (initParams == null) {
                    Logger2.error(LOG_TAG, "initParams is null. maybe crash.");
                }

                Logger2.info(LOG_TAG, "payResultReport payType:" + payType);
                // WeChat pay converts every parameter value to a string (5 becomes "5", null
                // becomes "null") and attaches the map to the stored session before querying;
                // Alipay queries with the stored or fallback session; other types complete at
                // once.
                if (payType == PayType.WEICHATPAY) {
                    Map<String, Object> rechargeDataMap = payInfo.toParams();
                    Map<String, String> rechargeDataStrMap = new HashMap<>(rechargeDataMap.size());
                    for (Map.Entry<String, Object> entry : rechargeDataMap.entrySet()) {
                        rechargeDataStrMap.put(entry.getKey(), String.valueOf(entry.getValue()));
                    }

                    SessionInfo params = PayFlowService.get().attachParams(initParams, rechargeDataStrMap);
                    if (initParams == null) {
                        Logger2.error(LOG_TAG, "initParams is null. maybe crash..");
                    }
                    PayFlowService.get().queryOrder(buildPayResultCallback(payInfo, listener),
                        0, -1, params);
                } else if (payType == PayType.ALIPAY) {
                    if (initParams == null) {
                        Logger2.error(LOG_TAG, "initParams is null. maybe crash...");
                    }
                    PayFlowService.get()
                        .queryOrder(buildPayResultCallback(payInfo, listener),
                            0, -1, initParamsTmp);
                } else {
                    // Completing synchronously keeps the book path moving for pay types that get
                    // no query.
                    listener.onResult(null);
                }
            } else {
                // A null payInfo also completes at once, so callers do not wait for a query that
                // was never sent.
                listener.onResult(null);
                Logger2.info(LOG_TAG, "HwPayResultReportUtil payInfo is null.");
            }
        }

        private ResultCallbacks.SimpleResultListener<CommonResult<String>> buildPayResultCallback(
            final PayInfo payInfo, final ResultCallbacks.SimpleResultListener<Void> listener) {
            return new ResultCallbacks.SimpleResultListener<CommonResult<String>>() {
                @Override
                public void onResult(CommonResult<String> data) {
                    // Only a zero code with non-empty data stores that data through
                    // setCallbackUrl; otherwise nothing is stored.
                    if (data.getCode() == 0) {
                        final String publicKey = data.getData();
                        if (!TextUtils.isEmpty(publicKey)) {
                            if (payInfo != null) {
                                payInfo.setCallbackUrl(publicKey);
                                Logger2.info(LOG_TAG, "Pay sdk pay result report success");
                            } else {
                                Logger2.info(LOG_TAG, "Pay sdk pay result report failure,payInfo is null");
                            }
                        } else {
                            Logger2.info(LOG_TAG, "Pay sdk pay result report failure");
                        }
                    }
                    // The listener is called whatever the query answered, so a failed query does
                    // not stop the following status check.
                    listener.onResult(null);
                }
            };
        }
    }

    /**
     *  OrderQueryCallback
     */
    static class OrderQueryCallback implements ValueConsumer<AsyncTasks.TaskResult<ArrivalExecuteStatus>> {

        /**
         * Gives access to the singleton's private state; the coupon callbacks reach it as
         * outer.outer.
         */
        final OrderPayLogic outer;

        final boolean isBuy;

        final ProductType productType;

        final String orderId;

        final BaseActivity activity;

        /**
         * Pay result string from the status check, forwarded to jumpBookSuccessActivity as its pay
         * code.
         */
        final String payResult;

        final boolean needAuthProduct;

        OrderQueryCallback(OrderPayLogic outer, boolean isBuy, ProductType productType,
            String orderId, BaseActivity activity, String payResult, boolean needAuthProduct) {
            this.outer = outer;
            this.isBuy = isBuy;
            this.productType = productType;
            this.orderId = orderId;
            this.activity = activity;
            this.payResult = payResult;
            this.needAuthProduct = needAuthProduct;
        }

        @Override
        public void accept(AsyncTasks.TaskResult<ArrivalExecuteStatus> arrivalResult) {
            OrderPayLogic that = this.outer;

            // 更新当前订单的覆盖范围。
            ArrayList<Coverage> coverages = that.collectCoverages(that.payInfo);
            // Coverages are recorded for the order before either branch, even when the arrival
            // query failed.
            OrderService.get().setBoughtOrderInfo(that.getOrderId(), coverages);

            if (isBuy) {
                String orderIdVal = that.getOrderId();
                // Pay-after-use orders use the order id given to this callback instead of the one
                // stored on payInfo.
                if (productType == ProductType.TYPE_PAY_AFTER_USE) {
                    orderIdVal = orderId;
                }

                String productId = that.getProductCode();

                // The coupon activation result feeds two consumers: the helper's result consumer
                // and PrepayStatusCallback, which dismisses the progress dialog.
                AsyncTasks<Integer> activeCouponResult = ActiveOrderCouponTask.getInstance()
                        .activeOrderCoupon(orderIdVal, null, productId, false);
                activeCouponResult.thenAccept(ActiveOrderCouponHelper.createResultConsumer(orderIdVal, null,
                        productId));
                activeCouponResult.thenAccept(new PrepayStatusCallback(this));

            } else {
                // This local int type id shadows the productType field; getCouponTypeInfo
                // continues only for id 1.
                int productType = that.getProductTypeId();
                AsyncTasks<CouponTypeInfo> couponTypeInfoTask = that.getCouponTypeInfo(productType);
                // The arrival result and coverages travel with the callback so the book success
                // screen can be built once the coupon lookup ends.
                couponTypeInfoTask.thenAccept(new CouponQueryCallback(this, arrivalResult, coverages));
            }
        }
    }

}
