/*
 * Drives the order confirmation screen from the commit tap to the payment outcome. submitOrder
 * shows a waiting dialog, disables the commit button and hands the order to PayProcessor along
 * with a new PayCallbackHandler. That handler then receives numbered events through onMessage and
 * turns each one into dialogs, toasts, reports or navigation, re-enabling the button on the
 * branches that end an attempt. A broadcast receiver, registered in onCreate and unregistered in
 * onDestroy, refreshes the shown product when an update arrives. The back key is swallowed while
 * the processor is checking.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.extend.broadcast.BroadCastReceiverWrapper;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.util.List;

import common.CountryInfo;
import common.OrderProductType;
import common.OrderType;
import common.MainPageLoader;
import common.PayInfoHelper;
import common.PayMode;
import common.PayInfo;
import common.PromiseCallback;
import common.PayResponse;
import common.OrderNameApi;
import common.OrderNameManager;
import common.PayProcessor;
import common.PayResultHandler;
import common.BaseDialog;
import common.ConfirmDialog;
import common.DialogConfig;
import common.DialogFactory;
import common.LoadingDialog;
import common.Promise;
import common.Logger;
import common.ReportManager;
import common.CastUtils;
import common.ViewUtils;
import common.ToastUtils;
import common.DataManager;
import common.PayStatus;
import common.ProductDetail;
import common.OrderInfo;
import common.BroadcastUtils;

/**
 * The product, pay mode, order type, price, MCC values, order name, currentOrder and
 * refreshProduct all come from OrderConfirmBaseActivity; this class adds the commit button and the
 * payment callback flow.
 */
public class OrderConfirmActivityNew extends OrderConfirmBaseActivity {
    /**
     * 提交订单按钮
     */
    private Button commitButton;

    /**
     * 发起订单请求
     */
    private final PayProcessor payProcessor = new PayProcessor();

    /**
     * 订单号管理类
     */
    private OrderNameManager orderNameManager = new OrderNameManager();

    /**
     * 订单处理结果
     */
    private PayResultHandler payResultHandler = new PayResultHandler();

    /**
     * 接收产品更新的广播
     */
    private BroadCastReceiverWrapper productUpdateReceiver = new BroadCastReceiverWrapper() {
        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.info("OrderConfirmActivity", "handleBroadCastReceive(), action:" + action);
            // Only the action registered in onCreate leads to handleProductUpdate; any other
            // action that reaches this receiver is logged and then ignored.
            if ("com.huawei.hiskytone.updateproduct".equals(action)) {
                handleProductUpdate(intent);
            }
        }
    };

    /**
     * 解析产品更新拉起的广播
     */
    private void handleProductUpdate(Intent intent) {
        Logger.info("OrderConfirmActivity", "parseIntent");
        // A null intent, or a cast result of null for the "product_update" extra, ends the update
        // after a warning and leaves the shown product unchanged.
        if (intent == null) {
            Logger.warn("OrderConfirmActivity", (Object) "intent is null");
            return;
        }

        // 获取需要更新的产品
        ProductDetail product = CastUtils.cast(intent.getSerializableExtra("product_update"), ProductDetail.class);
        if (product == null) {
            Logger.warn("OrderConfirmActivity", (Object) "product is null");
            return;
        }

        // 获取当前界面是从哪里进入的
        String fromWhere = getFromWhere();
        Logger.info("OrderConfirmActivity", "from where:" + fromWhere);
        // The refresh runs when fromWhere is null or is any value other than "0". A screen entered
        // with "0" ignores this broadcast and is refreshed instead through
        // PayCallbackHandler.updateProduct after error code 11602.
        if (fromWhere == null || !("0".equals(fromWhere))) {
            refreshProduct(product);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        Logger.info("OrderConfirmActivity", "onKeyDown");
        // While payProcessor reports a check in progress, returning true consumes the back key so
        // the screen stays open. Other keys, and back at any other time, go to the base class.
        if (KeyEvent.KEYCODE_BACK == keyCode && payProcessor.isChecking()) {
            Logger.info("OrderConfirmActivity", "onKeyDown CheckingNoCall.");
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This registration is paired with the unregister call in onDestroy, which ties the
        // receiver to this activity's lifetime.
        BroadcastUtils.register(productUpdateReceiver, "com.huawei.hiskytone.updateproduct");

        initViews();
    }

    private void initViews() {
        commitButton = findView(R.id.btn_commit, Button.class);
        ViewUtils.setOnClickListener(commitButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap builds a new PayCallbackHandler in submitOrder. The button is disabled
                // there, so a second tap cannot start another payment until an event branch
                // re-enables it.
                submitOrder();
            }
        });
        View ticketView = findView(R.id.ticket_item, View.class);
        ViewUtils.setOnClickListener(ticketView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ticket row opens InvoiceDetailActivity without passing any extras from this
                // screen.
                BaseActivity.launch(OrderConfirmActivityNew.this, InvoiceDetailActivity.class);
            }
        });

        /**
         * 加速订单时订单名称一栏可点击
         */
        if (isAccelerate()) {
            // The order-name row gets its click listener only for accelerate orders; for other
            // orders this class attaches no handler to it.
            ViewUtils.setOnClickListener(findViewById(R.id.order_name_item_layout), new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Logger.debug("OrderConfirmActivity", "order_name_item_layout click");
                    loadOrderName();
                }
            });
        }
    }

    /**
     * @param refresh 是否开启点击
     */
    @Override
    protected void setCommitEnabled(boolean refresh) {
        // This is called with false when submitOrder starts and with true from each
        // PayCallbackHandler branch that ends an attempt, so the button state follows whether a
        // payment is in flight.
        ViewUtils.setEnabled(commitButton, refresh);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering here matches the registration in onCreate, so no product update is handled
        // after the screen is destroyed.
        BroadcastUtils.unregister(productUpdateReceiver);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 获取订单名称,期间订单名称一栏不可点击
     */
    private void loadOrderName() {
        // The row is made unclickable before the request, so repeated taps cannot queue further
        // name requests while one is pending.
        ViewUtils.setClickable(findViewById(R.id.order_name_item_layout), false);
        orderNameManager.requestOrderName();
        // The callback is added to the manager's result promise after requestOrderName. onComplete
        // receives the result state whatever the outcome, so the row becomes clickable again after
        // success and after failure.
        orderNameManager.getResult().addCallback(new PromiseCallback<OrderNameApi.Response>() {
            /**
             * 获取结束后恢复订单名称一栏的点击
             */
            @Override
            public void onComplete(Promise.Result<OrderNameApi.Response> state) {
                ViewUtils.setClickable(findViewById(R.id.order_name_item_layout), true);
            }
        });
    }

    /**
     * 提交订单逻辑
     */
    private void submitOrder() {
        //支付回调接口实例化
        PayCallbackHandler payCallbackHandler = new PayCallbackHandler(getOrderType());
        // The two third-party pay modes checked here get the third-party waiting dialog, and every
        // other mode gets the generic loading dialog. Both dialogs are posted to the main looper,
        // so they appear only after this method returns.
        if (getPayMode() == PayMode.ALIPAY
                || getPayMode() == PayMode.WEICHATPAY) {
            payCallbackHandler.showThirdPartyDialog();
        } else {
            payCallbackHandler.showLoadingDialog(R.string.setting_paymode_loading);
        }
        // The button stays disabled until onMessage reaches a branch that calls
        // setCommitEnabled(true): events 0, 4 and 7, some cancel codes, or handlePayStatus when no
        // wait is needed.
        setCommitEnabled(false);
        // BOOK orders always go through payBookOrder as TYPE_PRODUCT, without an order name. Other
        // orders use payOrder, with TYPE_ACCELERATE for accelerate orders and TYPE_PRODUCT
        // otherwise, plus the order name.
        if (getOrderType() == OrderType.BOOK) {
            payProcessor.payBookOrder(getPayMode(), OrderProductType.TYPE_PRODUCT, getProduct(),
                    getOrderPrice(), getMcc(), getImportMcc(), currentOrder, payCallbackHandler);
        } else {
            OrderProductType ordertype;
            if (isAccelerate()) {
                ordertype = OrderProductType.TYPE_ACCELERATE;
            } else {
                ordertype = OrderProductType.TYPE_PRODUCT;
            }
            payProcessor.payOrder(getPayMode(), ordertype, getProduct(),
                    getOrderPrice(), getMcc(), getImportMcc(), currentOrder, getOrderName(), payCallbackHandler);
        }
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * 跳转至main界面
     *
     * @param showTab 显示的页签索引
     */
    private void jumpToMainActivity(int showTab) {
        // The tab index travels in the "skip_index" extra. Callers here pass 1 after payment
        // outcomes and 0 when a sold-out product is outside the current coverage.
        Intent intent = new Intent(this, UIMainActivity.class);
        intent.putExtra("skip_index", showTab);
        BaseActivity.launchWithIntent(this, UIMainActivity.class, intent);
    }

    /**
     * 订单支付结果处理
     */
    class PayCallbackHandler implements PayProcessor.PayCallback {
        /**
         * 加载动画
         */
        private LoadingDialog loadingDialog;

        /**
         * 微信支付和支付宝支付的加载动画
         */
        private LoadingDialog thirdPartyDialog;

        /**
         * 订单类型
         */
        private final OrderType orderType;

        /**
         * The order type is fixed for each submission. At event 7 it picks book or regular result
         * handling, and on error 90019 it decides whether to leave for the main screen.
         */
        PayCallbackHandler(final OrderType orderType) {
            this.orderType = orderType;
        }

        /**
         * 展示Loading动画
         */
        private void showLoadingDialog(final int msg) {
            // A main-looper Handler is created on every call, so this can be called from any
            // thread while the dialog work still runs on the UI thread, in the order it was
            // posted.
            new Handler(Looper.getMainLooper()).post(createLoadingDialogTask(msg));
        }

        /**
         * 显示第三方支付平台的加载动画
         */
        private void showThirdPartyDialog() {
            new Handler(Looper.getMainLooper()).post(createThirdPartyDialogTask());
        }

        /**
         * 创建第三方平台订单支付Loading任务
         */
        private Runnable createThirdPartyDialogTask() {
            return new Runnable() {
                @Override
                public void run() {
                    // The dialog is created once per handler and then reused; the isShowing check
                    // stops repeated posts from showing it twice.
                    if (null == thirdPartyDialog) {
                        DialogConfig.Builder dialogBuilder = new DialogConfig.Builder();
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setCanceledOnTouchOutside(false);
                        dialogBuilder.setMessage(R.string.setting_paymode_loading_third_party);
                        // DialogFactory.create with 1 is cast to LoadingDialog, and the dialog can
                        // be closed neither by back nor by an outside touch.
                        thirdPartyDialog = ((LoadingDialog) DialogFactory.create(1,
                                dialogBuilder.build(), OrderConfirmActivityNew.this));
                    }
                    if (!thirdPartyDialog.isShowing()) {
                        thirdPartyDialog.show();
                    }
                }
            };
        }

        /**
         * 创建普通Loading任务
         */
        private Runnable createLoadingDialogTask(final int msg) {
            return new Runnable() {
                @Override
                public void run() {
                    // The message is set only when the dialog is first built, so the first
                    // caller's msg stays. For example, a non-third-party submit builds the dialog
                    // with setting_paymode_loading, and a later event 8 shows that same dialog
                    // with that text. Had the third-party dialog been used instead, event 8 would
                    // build this dialog with prepay_process_txt.
                    if (null == loadingDialog) {
                        DialogConfig.Builder dialogBuilder = new DialogConfig.Builder();
                        dialogBuilder.setCancelable(false);
                        dialogBuilder.setCanceledOnTouchOutside(false);
                        dialogBuilder.setMessage(msg);
                        loadingDialog = ((LoadingDialog) DialogFactory.create(1,
                                dialogBuilder.build(), OrderConfirmActivityNew.this));
                    }
                    if (!loadingDialog.isShowing()) {
                        loadingDialog.show();
                    }
                }
            };
        }

        /**
         * 隐藏Loading
         */
        private void hideLoadingDialog() {
            // The hide task is posted to the same main looper as the show tasks, so a hide
            // requested after a show runs after it.
            new Handler(Looper.getMainLooper()).post(createHideDialogTask());
        }

        /**
         * 隐藏Loading任务
         */
        private Runnable createHideDialogTask() {
            return new Runnable() {
                @Override
                public void run() {
                    // Both dialogs are dismissed, whichever exist, since the caller does not track
                    // which one is up; a dialog that was never created is still null and is
                    // skipped.
                    if (null != loadingDialog) {
                        loadingDialog.dismiss();
                    }
                    if (null != thirdPartyDialog) {
                        thirdPartyDialog.dismiss();
                    }
                }
            };
        }

        /**
         * 收到支付结果
         * @param event 处理的事件
         * @param message 返回的结果
         */
        @Override
        public void onMessage(int event, Object message) {
            Logger.info("OrderConfirmActivity", "event:" + event + " message:" + message);
            PayResponse.OrderRsp orderRsp = CastUtils.cast(message, PayResponse.OrderRsp.class);
            // Every event needs an OrderRsp payload. When the cast gives null, the event is
            // dropped after logging, no dialog is hidden and commit is not re-enabled.
            if (orderRsp == null) {
                Logger.error("OrderConfirmActivity", "onMessage error, OrderRsp is null.");
                return;
            }
            // Events 0, 4 and 7 hide the dialog and re-enable commit. Events 1 and 5 only hide it.
            // Event 2 leaves the decision to handlePayStatus, and event 3 leaves dialog and button
            // to the cancel-code handler. Event 6 opens the success screen, event 8 shows the
            // loading dialog, and unknown events do nothing.
            switch (event) {
                case 0:
                    //环境自检返回
                    handleEnvCheckCode2(orderRsp.getCode());
                    hideLoadingDialog();
                    OrderConfirmActivityNew.this.setCommitEnabled(true);
                    break;
                case 1:
                    hideLoadingDialog();
                    // payResultHandler learns here that the order was created; handlePayStatus
                    // later calls reset on it before asking whether a code needs waiting.
                    payResultHandler.onOrderCreated();
                    break;
                case 2:
                    handlePayStatus(orderRsp);
                    break;
                case 3:
                    handleOrderCancelReport2(orderRsp.getCode());
                    break;
                case 4:
                    handleOrderError2(orderRsp);
                    hideLoadingDialog();
                    OrderConfirmActivityNew.this.setCommitEnabled(true);
                    break;
                case 5:
                    hideLoadingDialog();
                    break;
                case 6:
                    // This launches PaySuccessActivity with no extras and leaves this screen open,
                    // unlike jumpToPaySuccess on the book path, which adds extras and finishes
                    // this screen.
                    BaseActivity.launch(OrderConfirmActivityNew.this, PaySuccessActivity.class);
                    break;
                case 7:
                    // 订单支付结束
                    hideLoadingDialog();
                    OrderConfirmActivityNew.this.setCommitEnabled(true);
                    // Results split by the order type fixed at construction: BOOK orders read the
                    // nested PayStatus, and other orders map the response code directly.
                    if (orderType == OrderType.BOOK) {
                        handleBookPayResult(orderRsp);
                    } else {
                        handlePayResultCode(orderRsp);
                    }
                    break;
                case 8:
                    // If a loading dialog already exists, this reshows it with the text it was
                    // built with rather than with prepay_process_txt.
                    showLoadingDialog(R.string.prepay_process_txt);
                    break;
                default:
                    break;
            }
        }

        private void handlePayStatus(final PayResponse.OrderRsp orderRsp) {
            // reset runs before needsWaiting. A code that needs waiting keeps commit disabled and
            // shows the loading dialog; any other code re-enables commit without hiding a dialog.
            payResultHandler.reset();
            if (payResultHandler.needsWaiting(orderRsp.getCode())) {
                showLoadingDialog(R.string.setting_paymode_loading);
            } else {
                OrderConfirmActivityNew.this.setCommitEnabled(true);
            }
        }

        /**
         * 订单结果返回给用户
         * @param orderRsp 订单结果
         */
        private void handlePayResultCode(final PayResponse.OrderRsp orderRsp) {
            // Codes 0, 30002, 30005 and 40000 all return to main tab 1, 30000 does nothing, and
            // 40002 offers the repay dialog. Any code not listed shows the generic failure toast.
            switch (orderRsp.getCode()) {
                case 0:
                case 30002:
                case 30005:
                    jumpToMainActivity(1);
                    break;
                case 40000:
                    jumpToMainActivity(1);
                    break;
                case 10020:
                    //未安装微信
                    ToastUtils.show(R.string.orderconfirm_weixing_uninstall);
                    break;
                case 10021:
                    //微信版本错误
                    ToastUtils.show(R.string.orderconfirm_weixing_vererror);
                    break;
                case 30000:
                    break;
                case 30001:
                    // 支付参数为空
                    ToastUtils.show(R.string.pay_field_null);
                    break;
                case 40002:
                    showRepayDialog(OrderConfirmActivityNew.this,
                            orderRsp.getPayInfo(), orderRsp.getOrderInfo());
                    break;
                default:
                    ToastUtils.show(R.string.pay_res_failed_tip);
                    break;
            }
        }
        private void handleBookPayResult(final PayResponse.OrderRsp orderRsp) {
            if (orderRsp == null) {
                Logger.error("OrderConfirmActivity", "handleBookPayResult failed, orderRsp is null.");
                return;
            }
            // The same success-like codes that go straight to the main screen in
            // handlePayResultCode lead here to a check of the nested PayStatus.
            switch (orderRsp.getCode()) {
                case 0:
                case 30002:
                case 30005:
                case 40000:
                    final PayStatus payInfo = orderRsp.getPayStatus();
                    // A missing PayStatus, or a non-zero order code, offers repay. With order code
                    // 0, status 1 opens pay success and status 0 offers repay. Any other status,
                    // for example 2, opens the prepay failure screen with code 0 and status 2.
                    if (payInfo == null) {
                        showRepayDialog(OrderConfirmActivityNew.this,
                                orderRsp.getPayInfo(), orderRsp.getOrderInfo());
                    } else if (payInfo.getOrderCode() != 0) {
                        showRepayDialog(OrderConfirmActivityNew.this,
                                orderRsp.getPayInfo(), orderRsp.getOrderInfo());
                    } else {
                        int payStatus = payInfo.getOrderStatus();
                        if (payStatus == 1) {
                            jumpToPaySuccess(OrderConfirmActivityNew.this, orderRsp);
                        } else if (0 == payStatus) {
                            showRepayDialog(OrderConfirmActivityNew.this,
                                    orderRsp.getPayInfo(), orderRsp.getOrderInfo());
                        } else {
                            jumpToPrepayFail(OrderConfirmActivityNew.this,
                                    payInfo.getOrderCode(), payInfo.getOrderStatus(), null);
                        }
                    }
                    break;
                case 10020:
                    //未安装微信
                    ToastUtils.show(R.string.orderconfirm_weixing_uninstall);
                    break;
                case 10021:
                    //微信版本错误
                    ToastUtils.show(R.string.orderconfirm_weixing_vererror);
                    break;
                case 30000:
                    break;
                case 30001:
                    // 支付参数为空
                    ToastUtils.show(R.string.pay_field_null);
                    break;
                case 40002:
                    showRepayDialog(OrderConfirmActivityNew.this,
                            orderRsp.getPayInfo(), orderRsp.getOrderInfo());
                    break;
                default:
                    ToastUtils.show(R.string.pay_res_failed_tip);
                    break;
            }
        }

        /**
         * 环境检测返回码处理
         * @param code 环境返回码
         */
        private void handleEnvCheckCode2(int code) {
            Logger.info("OrderConfirmActivity", "handleEnvCheckCode() | code:" + code);
            // Codes 1 and 2 map to the version-error and not-installed toasts. 90008 files report
            // 78 with type 3. Every other code, 0 included, is only logged. The caller then hides
            // the dialog and re-enables commit.
            switch (code) {
                case 1:
                    // 微信版本错误
                    ToastUtils.show(R.string.orderconfirm_weixing_vererror);
                    break;
                case 2:
                    //未安装微信
                    ToastUtils.show(R.string.orderconfirm_weixing_uninstall);
                    break;
                case 90008:
                    Bundle params = new Bundle();
                    params.putInt("type", 3);
                    ReportManager.getInstance().report(78, params);
                    break;
                default:
                    break;
            }
        }

        /**
         * 订单取消上报返回码处理
         * @param code 返回码
         */
        private void handleOrderCancelReport2(int code) {
            Logger.info("OrderConfirmActivity", "handleOrderCancelReport() | code:" + code);
            // Codes 0 and 14001 only clear currentOrder and leave the dialog and button untouched.
            // 14002 also clears it, goes to main tab 1, hides the dialog and re-enables commit.
            // Any other code keeps currentOrder and shows the failure toast.
            switch (code) {
                case 0:
                case 14001:
                    // With currentOrder cleared, the next submitOrder passes null to the processor
                    // as the current order.
                    currentOrder = null;
                    break;
                case 14002:
                    currentOrder = null;
                    // runOnUiThread runs the navigation at once when already on the UI thread and
                    // queues it otherwise.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            jumpToMainActivity(1);
                        }
                    });
                    hideLoadingDialog();
                    OrderConfirmActivityNew.this.setCommitEnabled(true);
                    break;
                default:
                    ToastUtils.show(R.string.pay_res_failed_tip);
                    hideLoadingDialog();
                    OrderConfirmActivityNew.this.setCommitEnabled(true);
                    break;
            }
        }

        /**
         * 订单错误码处理
         * @param orderRsp 订单结果
         */
        private void handleOrderError2(final PayResponse.OrderRsp orderRsp) {
            int code = orderRsp.getCode();
            Logger.info("OrderConfirmActivity", "handleOrderError(), code:" + code);
            // Each code maps to a single toast, with two exceptions: 11601 and 11602 go to
            // product-invalid handling, and 90019 also leaves for main tab 1 unless this is a BOOK
            // order. The caller then hides the dialog and re-enables commit.
            switch (code) {
                case 10401:
                    ToastUtils.show(R.string.setmeal_not_enough);
                    break;
                case 11602:
                case 11601:
                    handleProductInvalid2(orderRsp);
                    break;
                case 90000:
                case 90006:
                    // Nerrot 不可用
                    ToastUtils.show(R.string.nererrot_tip_txt);
                    break;
                case 90019:
                    ToastUtils.show(R.string.setmeal_already_order);
                    if (orderType != OrderType.BOOK) {
                        jumpToMainActivity(1);
                    }
                    break;
                case 90013:
                    //Wifi error
                    ToastUtils.show(R.string.wifierror_tip_txt);
                    break;
                default:
                    ToastUtils.show(R.string.get_order_fail);
                    break;
            }
        }

        private void updateProduct(ProductDetail product) {
            // A null product only logs a warning. The refresh happens only when fromWhere is "0",
            // the one case the update broadcast skips; for any other entry point the response's
            // detail is not shown here.
            if (product == null) {
                Log.w("OrderConfirmActivity", "updateProduct: failed, Product is null");
                return;
            }

            // 获取当前界面是从哪里进入的
            String fromWhere = OrderConfirmActivityNew.this.getFromWhere();
            Logger.info("OrderConfirmActivity", "updateProduct, fromWhere:" + fromWhere);
            if (fromWhere != null && "0".equals(fromWhere)) {
                OrderConfirmActivityNew.this.refreshProduct(product);
            }
        }

        private void handleProductInvalid2(final PayResponse.OrderRsp orderRsp) {
            // Accelerate products skip the code check. Both 11601 and 11602 show the same toast,
            // file report 25 and go to main tab 1, and no product-invalid event is sent.
            if (isAccelerate()) {
                // 加速产品处理
                ToastUtils.show(R.string.local_speed_setmeal_invalid);
                ReportManager.getInstance().report(25, null);
                jumpToMainActivity(1);
                Logger.info("OrderConfirmActivity", "handleProductInvalid() | Accelerate product.");
                return;
            }
            int code = orderRsp.getCode();
            // For regular products, 11601 sends the invalid event and then goes to the product
            // list if the current MCC is covered, and to main tab 0 otherwise. 11602 sends the
            // event and then tries to refresh with the product carried in the response.
            if (code == 11601) {
                // 产品下架
                ToastUtils.show(R.string.orderconfirm_pay_product_soldout);
                dispatchProductInvalidEvent();
                if (isInCoverage()) {
                    Logger.info("OrderConfirmActivity",
                            "handleProductInvalid() | InCoverage, jump to ProductListActivity");
                    jumpToProductList();
                } else {
                    Logger.info("OrderConfirmActivity",
                            "handleProductInvalid() | InCoverage, jump to MainActivity");
                    jumpToMainActivity(0);
                }
            } else if (code == 11602) {
                // 产品更新
                ToastUtils.show(R.string.orderconfirm_pay_product_update);
                dispatchProductInvalidEvent();
                ProductDetail newDetail = orderRsp.getProduct();
                updateProduct(newDetail);
            } else {
                Logger.error("OrderConfirmActivity", "handleProductInvalid () fail,code: " + code);
            }
        }

        /**
         * 通知产品关联数据失效
         */
        private void dispatchProductInvalidEvent() {
            // Report 24 is filed even without a product or with an empty pid; in that case the
            // bundle simply lacks "product_pid".
            Bundle bundle = new Bundle();
            ProductDetail product = OrderConfirmActivityNew.this.getProduct();
            if (product != null) {
                String pid = product.getPid();
                if (!TextUtils.isEmpty(pid)) {
                    bundle.putString("product_pid", pid);
                } else {
                    Logger.error("OrderConfirmActivity",
                            "dispatchProductInvalidEvent fail,pid is null.");
                }
            }
            ReportManager.getInstance().report(24, bundle);
        }

        private boolean isInCoverage() {
            ProductDetail product = OrderConfirmActivityNew.this.getProduct();
            // This returns false whenever the product, its coverage list or the cached current MCC
            // is missing, which sends a sold-out case to main tab 0 instead of the product list.
            if (product == null) {
                Logger.warn("OrderConfirmActivity", (Object) "isInCoverage false, product is null");
                return false;
            }
            List<CountryInfo> coverageList = product.getCoverageList();
            if (coverageList == null) {
                Logger.warn("OrderConfirmActivity", (Object) "isInCoverage false, coverageList is null");
                return false;
            }
            // The list is copied into an array because CountryInfo.isMccInList is called with an
            // array here; an empty list gives an empty array.
            CountryInfo[] countryList = coverageList.toArray(new CountryInfo[coverageList.size()]);

            String mcc = DataManager.getInstance().getCache().getCurrentMcc();
            if (TextUtils.isEmpty(mcc)) {
                Logger.debug("OrderConfirmActivity",
                        "isInCoverage false, Mcc is null.");
                return false;
            }
            boolean isInCoverage = CountryInfo.isMccInList(mcc, countryList);
            Logger.info("OrderConfirmActivity",
                    "In Coverage :" + isInCoverage + " mcc:" + mcc);
            return isInCoverage;
        }

        /**
         * 跳转至支付失败界面
         */
        private void jumpToPrepayFail(final Activity activity, final int orderCode,
                                      final int orderStatus, final String payResult) {
            // An invalid activity ends the jump with only a warning. Otherwise the failure screen
            // gets the code, the status and payResult, which the only caller passes as null, and
            // this screen is finished.
            if (!BaseActivity.isValid(activity)) {
                Logger.warn("OrderConfirmActivity",
                        (Object) "jumpPayResultActivity failed,Activity e.");
                return;
            }
            Intent intent = new Intent(activity, PrepayFailActivity.class);
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("orderStatus", orderStatus);
            intent.putExtra("payResult", payResult);
            activity.startActivity(intent);
            activity.finish();
        }

        /**
         * 跳转至支付结果
         */
        private void jumpToPaySuccess(final Activity activity, final PayResponse.OrderRsp orderRsp) {
            if (!BaseActivity.isValid(activity)) {
                Logger.warn("OrderConfirmActivity",
                        (Object) "jumpPayResultActivity failed,Activity e.");
                return;
            }
            // The order type is always sent as BOOK because only handleBookPayResult calls this
            // method. orderId is added only when the response carries order info, and productId
            // only when that info also has a product.
            OrderInfo orderInfo = orderRsp.getOrderInfo();
            Intent intent = new Intent(activity, PaySuccessActivity.class);
            intent.putExtra("ordertype", OrderType.BOOK.getValue());
            intent.putExtra("payResult", "");
            intent.putExtra("arrivalExeStatus", orderRsp.getArrivalExeStatus());
            intent.putExtra("ProductCoverage",orderRsp.getProductCoverage());
            if (null != orderInfo) {
                intent.putExtra("orderId", orderInfo.getOrderId());
                if (orderInfo.getProduct() != null) {
                    intent.putExtra("productId", orderInfo.getProduct().getPid());
                }
            }
            activity.startActivity(intent);
            activity.finish();
        }

        private void jumpToProductList() {
            // The list screen receives the current MCC, import MCC and order type. With CLEAR_TOP,
            // an existing list screen in the task is brought forward and anything above it is
            // closed. Unlike the other jumps, this one does not finish the confirm screen.
            Intent intent = new Intent();
            intent.putExtra("mcc", OrderConfirmActivityNew.this.getMcc());
            intent.putExtra("importMcc", OrderConfirmActivityNew.this.getImportMcc());
            intent.putExtra("order_type", OrderConfirmActivityNew.this.getOrderType());
            intent.setClass(OrderConfirmActivityNew.this, ProductDisplayListActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            OrderConfirmActivityNew.this.startActivity(intent);
        }

        /**
         * 跳转至订单界面
         * @param activity 当前界面
         */
        private void jumpToOrderRecord(final Activity activity) {
            // An invalid activity stops the jump after a warning. Otherwise the order record opens
            // with CLEAR_TOP and this screen is finished.
            if (!BaseActivity.isValid(activity)) {
                Logger.warn("OrderConfirmActivity",
                        (Object) "jumpToOrderRecordActivity failed,Activity e.");
                return;
            }
            Intent intent = new Intent(activity, OrderRecordActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            activity.startActivity(intent);
            activity.finish();
        }

        private void showRepayDialog(final Activity activity, final PayInfo payInfo,
                                     final OrderInfo orderInfo) {
            Logger.debug("OrderConfirmActivity", "showRepayDialog");
            // DialogFactory.create with 0 is cast to ConfirmDialog. Neither back nor an outside
            // touch can cancel it, so the user has to press one of its two buttons.
            final ConfirmDialog dialog = (ConfirmDialog) DialogFactory.create(0,
                    new DialogConfig.Builder().setMessage(R.string.dialog_retry_dialog_msg)
                    .setTitle(R.string.dialog_retry_title)
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false)
                    .setPositiveText(R.string.orderconfirm_paycheck_dlg_positive)
                    .setNegativeText(R.string.dialog_retry_dialog_repay)
                    .build(), (BaseActivity) activity);
            dialog.setOnButtonClickListener(new BaseDialog.OnButtonClickListener() {
                @Override
                public void onPositive() {
                    // Without pay info or order info, onPositive updates the order cache and opens
                    // the order record. A BUY order starts MainPageLoader and returns to main tab
                    // 1. Any other order type opens the order record and then updates the cache.
                    if (payInfo == null) {
                        Logger.info("OrderConfirmActivity",
                                "showRepayDialog, onPositive() | PayInfo is null.");
                        updateOrderCache(orderInfo);
                        jumpToOrderRecord(activity);
                        return;
                    }
                    if (orderInfo == null) {
                        Logger.info("OrderConfirmActivity",
                                "showRepayDialog, onPositive() | OrderInfo is null.");
                        updateOrderCache(orderInfo);
                        jumpToOrderRecord(activity);
                        return;
                    }
                    if (OrderType.BUY.getValue() == orderInfo.getOrderType()) {
                        MainPageLoader.startLoading();
                        jumpToMainActivity(1);
                        Logger.info("OrderConfirmActivity",
                                "showRepayDialog, onPositive() | Buy ,jump to MainActivity Loading.");
                    } else {
                        jumpToOrderRecord(activity);
                        updateOrderCache(orderInfo);
                        Logger.info("OrderConfirmActivity",
                                "showRepayDialog, onPositive() | Buy ,jump to OrderRecord.");
                    }
                }

                private void updateOrderCache(final OrderInfo orderInfo) {
                    if (orderInfo != null) {
                        ProductDetail detail = orderInfo.getProduct();
                        // Coverage is saved only when the order info carries a product.
                        if (detail != null) {
                            // Coverage is stored under the order id, so the order record can use
                            // the product's coverage list for this order.
                            DataManager.getInstance().getCache().saveOrderCoverage(orderInfo.getOrderId(),
                                    detail.getCoverageList());
                        }
                    }
                    // Report 72 is filed on every call, including when orderInfo is null and
                    // nothing is saved.
                    ReportManager.getInstance().report(72, null);
                }

                @Override
                public void onNegative() {
                    // Without pay info, onNegative only logs. Otherwise the pay info is marked
                    // invalid first, and OrderConfirmActivity opens with the order id only when
                    // order info exists; with null order info the pay info is still invalidated
                    // but no screen opens.
                    if (payInfo == null) {
                        Logger.info("OrderConfirmActivity",
                                "showRepayDialog, onNegative() | PayInfo is null.");
                        return;
                    }
                    PayInfoHelper.setValid(payInfo, false);
                    if (orderInfo == null) {
                        Logger.info("OrderConfirmActivity",
                                "showRepayDialog, onNegative() | orderInfo is null.");
                    } else {
                        Intent intent = new Intent(activity, OrderConfirmActivity.class);
                        intent.putExtra("order_id", orderInfo.getOrderId());
                        // startSafely is given the intent with "order_id", and the log records
                        // only whether that id was empty, not the id itself.
                        BaseActivity.startSafely(activity, intent);
                        Logger.info("OrderConfirmActivity",
                                "showRepayDialog jump To OrderConfirmActivity, OrderId Empty:"
                                        + TextUtils.isEmpty(orderInfo.getOrderId()));
                    }
                }
            });
            // The show call is posted to the main looper, so it runs on the UI thread after any
            // dialog tasks already queued there.
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    dialog.show();
                }
            });
        }
    }
}
