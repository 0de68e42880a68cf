/*
 * Shows the details of one purchased service record and lets the user copy the order number, open
 * the package details, enable or cancel the order, or go on to the invoice screens. The record
 * arrives through the intent built by launch or through the saved state. refreshView copies it
 * into fields and then calls helpers that set the service period, the invoice row, the enable
 * button and the auto-execution panel. The view status from CombinedTranslator decides whether
 * enabling is allowed, and later status changes arrive through onStatusChanged. Two dispatcher
 * events, registered only between onResume and onPause, redraw either the invoice row or the whole
 * screen. Cancelling goes through a confirm dialog, a progress dialog and an asynchronous request;
 * a successful result closes this screen.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.AvailableServiceCache;
import com.huawei.android.vsim.interfaces.aidl.VSimAIDLInterface;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.android.vsim.interfaces.message.VSimResponse;
import com.huawei.android.vsim.model.ResultListener;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.AccountInfo;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HWAccountSDKMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.account.HwIDInfoFromVSim;
import com.huawei.hiskytone.logic.ArrivalOrderAutoExec;
import com.huawei.hiskytone.logic.CheckValidityReq;
import com.huawei.hiskytone.logic.helper.ActiveOrderCouponHelper;
import com.huawei.hiskytone.logic.helper.CopyHelper;
import com.huawei.hiskytone.logic.helper.EnableVSimErrorHelper;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.task.QueryAvailableServiceSubTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hiskytone.utils.PicassoFacade;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.utils.RecordBillStateUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Acts as the listener for view clicks, dispatcher events and view status changes, and each path
 * ends in a partial or full redraw of the same views.
 */
public class AvailableRecordDetailActivity extends UiBaseActivity implements View.OnClickListener, Dispatcher.Handler,
        ViewStatusTranslator.ViewStatusChangedListener {
    static {
        // Runs once when the class loads, so the tag is registered before any instance writes a
        // log line.
        Logger.registerModule("AvailableRecordDetailActivity", "orderrecord");
    }

    private final String TAG = "AvailableRecordDetailActivity";
    /**
     * Bundle key under which onSaveInstanceState stores recordData and onCreate reads it back when
     * the activity is recreated.
     */
    private final String recordDataKey = "currentRecordDetailData";

    private int productType;
    /**
     * Values 0 and 1 choose different title and cancel/auto-execution layouts in refreshView and
     * updateArrivalExecution; any other value only logs an error there. It stays 0 when the intent
     * has no "view_type".
     */
    private int viewType = 0;
    private int buyNum;
    /**
     * Read from the intent with a default of 0. The value 2 turns on foreign mode for cancellation
     * and for the auto-execution panel, and the value is passed on to the invoice screens.
     */
    private int accountType = 0;
    /**
     * Set by saveBillStatus and switched on in updateInvoiceItem: 0 offers the replenish-invoice
     * entry, 1 shows the billing line, 2 offers the download entry, and any other value leaves the
     * row hidden.
     */
    private int billStatus;
    private EmuiButton enableButton;
    private SimpleProgressDialog progressDialog;
    private Product product;
    /**
     * Starts as UNKNOWN and is overwritten on each refreshView; onStatusChanged compares against
     * it to skip repeated statuses, and shouldBlockEnable reads it.
     */
    private ViewStatus viewStatus = ViewStatus.UNKNOWN;
    /**
     * Kept so that onConfigurationChanged can tell whether the dialog is showing and then rebuild
     * it.
     */
    private SimpleDialog cancelDialog;
    private String orderId;
    private String currencyCode;
    /**
     * Assigned only when the record has a product, so without one it keeps its earlier value, or
     * null on the first pass.
     */
    private String productId;
    /**
     * The one record shown on this screen; while it is null, refreshView returns before touching
     * any view.
     */
    private RecordCouponDetailData recordData;

    /**
     * mRecordDetailData must be non-null, because its account type is read here. The record itself
     * is stored under this class's name, which is the key parseRecordData checks.
     */
    public static void launch(final Activity activity, final RecordCouponDetailData mRecordDetailData,
                               int type) {
        Intent intent = new Intent(activity, AvailableRecordDetailActivity.class);
        intent.putExtra("view_type", type);
        intent.putExtra("account_type", mRecordDetailData.getAccountType());
        intent.putExtra(AvailableRecordDetailActivity.class.getName(), mRecordDetailData);
        BaseActivity.startActivitySafely(activity, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.i(TAG, "onSaveInstanceState");
        if (outState != null) {
            super.onSaveInstanceState(outState);
            outState.putSerializable(recordDataKey, recordData);
        }
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        Logger.d(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setStatusBarTranslucent(true);
        setContentView(R.layout.availablerecord_detail_layout);
        initViews();
        bindTitleBar();

        //当savedInstanceState不为空时，则表示Activity是从缓存中建立的
        if (savedInstanceState == null) {
            parseRecordData(getIntent());
        } else {
            recordData = ClassCastUtils.cast(savedInstanceState.getSerializable(recordDataKey), RecordCouponDetailData.class);
        }

        Intent intent = getIntent();
        // accountType comes from the intent on both paths and defaults to 0 when the extra is
        // absent.
        if (intent != null) {
            accountType = intent.getIntExtra("account_type", 0);
        }
        refreshView();
        CombinedTranslator.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        CombinedTranslator.getInstance().removeListener(this);
    }

    private void registerEvents() {
        // Event 91 is handled as an account info change and event 4 as an MCC change (see
        // handleEvent). These are registered in onResume and dropped in onPause, so they are only
        // handled while the screen is resumed.
        Dispatcher.getInstance().register(91, this);
        Dispatcher.getInstance().register(4, this);
    }

    private void unregisterEvents() {
        Dispatcher.getInstance().unregister(91, this);
        Dispatcher.getInstance().unregister(4, this);
    }

    @Override
    public void handleNewIntent(Intent intent) {
        super.handleNewIntent(intent);
        Logger.d(TAG, "onNewIntent");

        //更新record数据
        parseRecordData(getIntent());

        //更新页面显示
        refreshView();
    }

    /**
     * 解析前页传递过来的数据
     *
     * @param intent Intent
     */
    private void parseRecordData(Intent intent) {
        // recordData and viewType are overwritten only when the extra keyed by this class name is
        // present; otherwise the earlier values stay and only an error is logged.
        if (intent == null) {
            Logger.e(TAG, "parseRecordData fail,Intent is null.");
        } else if (intent.hasExtra(AvailableRecordDetailActivity.class.getName())) {
            recordData = ClassCastUtils.cast(intent.getSerializableExtra(
                    AvailableRecordDetailActivity.class.getName()), RecordCouponDetailData.class);
            viewType = intent.getIntExtra("view_type", 0);
        } else {
            Logger.e(TAG, "parseRecordData fail,Intent Extra err.");
        }
    }

    private void bindTitleBar() {
        TextView title = findViewOf(R.id.title, TextView.class);
        ViewUtils.setText(title, ResUtils.getString(R.string.available_detail_title));

        ImageView backBtn = findViewOf(R.id.navigation_back, ImageView.class);
        // The back icon goes through onBackPressed, so it behaves the same as the system back
        // action.
        ViewUtils.setOnClickListener(backBtn, new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                onBackPressed();
            }
        });
    }

    /**
     * The main rendering pass, run from onCreate, handleNewIntent and the MCC event. The fields
     * are copied first because updateServicePeriod, updateEnableButton and updateArrivalExecution
     * read productType, product, orderId and viewStatus.
     */
    private void refreshView() {
        Logger.d(TAG, "initView");
        if (null == recordData) {
            Logger.e(TAG, "initView recordCouponDetailData is null.");
            return;
        } else {
            // Reads the current status on every pass so that the enable checks below use the live
            // state rather than an older value.
            viewStatus = CombinedTranslator.getInstance().getViewStatus();
        }

        productType = recordData.getProductType();

        //购买的商品数量
        buyNum = recordData.getBuyNum();

        currencyCode = recordData.getCurrencyCode();

        //订单号
        orderId = recordData.getOrderId();

        //商品信息
        product = recordData.getProduct();

        if (product != null) {
            productId = product.getId();
        }

        ViewUtils.setOnClickListener((View) findViewOf(R.id.order_detail_companion, View.class), this);

        ImageView photo = findViewOf(R.id.avail_detail_photo, ImageView.class);
        // Without a product an empty URL is passed, so no product image URL is used.
        PicassoFacade.load((product != null ? product.getImageUrl() : ""), photo);

        // 商品标题
        if (viewType == 1) {
            ViewUtils.setText(findViewOf(R.id.avail_detail_title, TextView.class), recordData.getName());
        } else {
            if (product != null) {
                String detailName = AssembleProduct.assembleName(recordData.getName(), product.getType(),
                        product.getSpecValue(), product.getSpecUnit(), product.getPeriodValue(),
                        product.getPeriodUnit(), recordData.getBuyNum());
                ViewUtils.setText(findViewOf(R.id.avail_detail_title, TextView.class), detailName);
            }
        }

        // The quantity row appears only for product type 0 with more than one unit. For example,
        // buyNum 3 shows "3", while buyNum 1 leaves the row's visibility as the layout sets it.
        if (product != null && product.getType() == 0 && buyNum > 1) {
            TextView buyNumDsc = findViewOf(R.id.avail_buy_num_dsc, TextView.class);
            TextView buyNumTv = findViewOf(R.id.avail_buy_num, TextView.class);
            ViewUtils.setVisibility(ClassCastUtils.cast(buyNumDsc.getParent(), View.class), View.VISIBLE);
            ViewUtils.setText(buyNumTv, String.valueOf(buyNum));
        }

        //查看订单套餐
        ViewUtils.setOnClickListener(findViewById(R.id.meal_ll), this);

        //复制订单
        ViewUtils.setOnClickListener(findViewById(R.id.available_order_id_copy), this);
        // Both the order number text and the copy label are clickable, and onClick copies the same
        // text for either one.
        ViewUtils.setOnClickListener(findViewById(R.id.avail_order_num), this);
        ViewUtils.setTextResource(findViewById(R.id.available_order_id_copy), R.string.order_id_copy);

        //订单总计 (serviceCount carries the order fee in cents)
        ViewUtils.setText(findViewById(R.id.avail_order_price),
                CurrencyUtil.getCurrencySymbol(currencyCode) + CurrencyUtil.formatPrice(recordData.getServiceCount()));

        //购买时间
        ViewUtils.setText(findViewById(R.id.avail_buy_time), TimeCalculateUtils.formatDateTime(recordData.getBuyTime()));

        //订单编号
        ViewUtils.setText(findViewById(R.id.avail_order_num), recordData.getOrderNum());

        String startTime = recordData.getStartTime();
        String endTime = recordData.getEndTime();
        int cycleType = recordData.getCycleType();
        enableButton = findViewOf(R.id.enable_btn, EmuiButton.class);
        if (null != enableButton) {
            // The button is at least half the screen width, for example 540 px on a screen 1080 px
            // wide.
            enableButton.setMinWidth(ScreenUtils.getScreenSize().x / 2);
        }
        // This only sets whether the button is enabled; whether it is visible is decided
        // separately in updateEnableButton.
        ViewUtils.setEnabled(enableButton, !ViewStatusUtils.DISABLED_STATUSES.contains(viewStatus));
        int orderType = recordData.getStatus();
        boolean isArrival = recordData.isArrival();

        // A closed view status or airplane mode forces isArrival to false, so the period text and
        // the cancel button treat the order as not currently in use.
        if (ViewStatusUtils.isClosed(viewStatus) || NetworkUtils.isAirplaneModeOn(ContextUtils.getContext())) {
            Logger.d(TAG, "is close state or air mode");
            isArrival = false;
        }

        // These helpers read the fields set above and also the viewStatus read at the start, so
        // they must run after those assignments.
        updateServicePeriod(startTime, endTime, cycleType, orderType, isArrival);
        updateEnableButton(recordData, enableButton);
        updateArrivalExecution(recordData, viewType, orderType);

        TextView recordTitle = (TextView) findViewOf(R.id.title, TextView.class);
        ViewUtils.setTextColor(recordTitle, ResUtils.getColor(R.color.enable_button_text));

        adjustTextWidths();
    }

    /**
     * Status 4 is handled as an activated order, which is the same reading as the log in
     * handleEvent. In every case an order in use hides the cancel button and shows the in-use
     * text. For other statuses the invoice row is always hidden.
     */
    private void updateServicePeriod(String startTime, String endTime, int cycleType, int orderType, boolean isArrival) {
        if (orderType != 4) {
            if (isArrival) {
                ViewUtils.setVisibility(findViewById(R.id.avail_cancel_order), View.GONE);
                ViewUtils.setText(findViewById(R.id.avail_detail_period), ResUtils.getString(R.string.current_using_service));
            } else {
                ViewUtils.setText(findViewById(R.id.avail_detail_period),
                        ProductInfoUtils.getValidPeriod(cycleType, startTime, endTime));
            }

            hideMakeInvoiceItem();
        } else {
            // Must run before updateInvoiceItem, which switches on the billStatus loaded here.
            // Only non-zero product types get the invoice row.
            saveBillStatus();
            if (productType != 0) {
                updateInvoiceItem(recordData);
            } else {
                hideMakeInvoiceItem();
            }

            if (isArrival) {
                ViewUtils.setVisibility(findViewById(R.id.avail_cancel_order), View.GONE);
                ViewUtils.setText(findViewById(R.id.avail_detail_period), ResUtils.getString(R.string.current_using_service));
            } else {
                ViewUtils.setText(findViewById(R.id.avail_detail_period),
                        ResUtils.getString(R.string.available_record_activated));
                // An activated order that is not in use gets the continue-use label on the enable
                // button in place of its layout text.
                ViewUtils.setText(findViewOf(R.id.enable_btn, EmuiButton.class),
                        ResUtils.getString(R.string.continued_use_btn_text));
            }
        }
    }

    /**
     * 文本最大宽度取屏幕的1/3
     */
    private void adjustTextWidths() {
        Display display = getWindowManager().getDefaultDisplay();
        int screenW = display.getWidth();
        // With integer division, a screen 1080 px wide gives each description label a maximum
        // width of 360 px.
        int maxWidths = screenW/3;
        TextView mTvOrderNumDesc = findViewOf(R.id.order_num_dsc, TextView.class);
        if (mTvOrderNumDesc != null) {
            mTvOrderNumDesc.setMaxWidth(maxWidths);
        }
        TextView mTvBuyTimeDesc = findViewOf(R.id.avail_buy_time_dsc, TextView.class);
        if (mTvBuyTimeDesc != null) {
            mTvBuyTimeDesc.setMaxWidth(maxWidths);
        }
        TextView mTvOrderPriceDesc = findViewOf(R.id.avail_order_price_dsc, TextView.class);
        if (mTvOrderPriceDesc != null) {
            mTvOrderPriceDesc.setMaxWidth(maxWidths);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The account is refreshed before events are registered, so later account-change events
        // can be compared against current data.
        HWAccountSDKMgr.getInstance().refreshAccount();
        registerEvents();
    }

    @Override
    public void onPause() {
        super.onPause();
        unregisterEvents();
    }

    private void saveBillStatus() {
        // Needs both the intent and recordData; if either is missing, billStatus keeps its
        // previous value.
        Intent intent = getIntent();
        if (intent == null || recordData == null) {
            Logger.d(TAG, "saveData fail");
            return;
        }

        billStatus = recordData.getBillStatus();
        String orderId = recordData.getOrderId();
        Logger.d(TAG, "billStatus: " + billStatus);
        // When not opened from the invoice flow, a status cached earlier for this order id
        // overrides the record's value, and only the first matching map is used. When opened from
        // the invoice flow, the record's status is written to that cache.
        if (!intent.getBooleanExtra("is_Invoice", false)) {
            List<HashMap<String, Integer>> list = RecordBillStateUtils.getBillStates();
            Logger.d(TAG, "is not FromInvoice " + "billStatus: " + billStatus +  " listsize: " + RecordBillStateUtils.getBillStates().size());
            for (HashMap<String, Integer> map : list) {
                if (map.containsKey(orderId)){
                    billStatus = map.get(orderId);
                    Logger.d(TAG, "find order id, billStatus: " + billStatus);
                    break;
                }
            }
        } else {
            RecordBillStateUtils.putBillState(orderId, billStatus);
            Logger.d(TAG, "isFromInvoice " + "billStatus: " + billStatus + " listsize: " + RecordBillStateUtils.getBillStates().size());
        }
    }

    private void hideMakeInvoiceItem() {
        Logger.d(TAG, "hideMakeInvoiceItem");
        // The two invoice views are always hidden and shown together, here and in
        // showMakeInvoiceItem.
        ViewUtils.setVisibility(findViewById(R.id.make_out_invoice), View.GONE);
        ViewUtils.setVisibility(findViewById(R.id.make_out_invoice_spin), View.GONE);
    }

    private void showMakeInvoiceItem() {
        Logger.d(TAG, "showMakeInvoiceItem");
        ViewUtils.setVisibility(findViewById(R.id.make_out_invoice), View.VISIBLE);
        ViewUtils.setVisibility(findViewById(R.id.make_out_invoice_spin), View.VISIBLE);
    }

    /**
     * Hides the row first, so the default case and the hide branches both end with nothing shown.
     * The result depends on billStatus, which saveBillStatus loads from the record and the cache.
     */
    private void updateInvoiceItem(RecordCouponDetailData recordCouponDetailData) {
        Logger.d(TAG, "tryShowMakeInvoiceItem");
        if (recordCouponDetailData == null) {
            Logger.w(TAG, "tryShowMakeInvoiceItem recordCouponDetailData is null");
            return;
        }

        hideMakeInvoiceItem();
        switch(billStatus) {
            case 0:
                Logger.d(TAG, "invoice no");
                // The entry is hidden when shouldHideItem finds that a different account is logged
                // in than the one that owns the order.
                if (shouldHideItem()) {
                    hideMakeInvoiceItem();
                } else {
                    showMakeInvoiceItem();
                    ViewUtils.setVisibility(findViewById(R.id.billing_line), View.GONE);
                    ViewUtils.setVisibility(findViewById(R.id.down_bill), View.VISIBLE);
                    ViewUtils.setText(findViewById(R.id.bill_title),
                            ResUtils.getString(R.string.order_reocrd_replenish_bill));
                    ViewUtils.setText(findViewById(R.id.bill_status), "");
                    // The replenish entry opens the invoice detail screen and passes it the whole
                    // record.
                    bindDownBillClick(InvoiceDetailActivity.class, true);
                }
                break;
            case 1:
                Logger.d(TAG, "invoice using");
                showMakeInvoiceItem();
                ViewUtils.setVisibility(findViewById(R.id.billing_line), View.VISIBLE);
                ViewUtils.setVisibility(findViewById(R.id.down_bill), View.GONE);
                break;
            case 2:
                Logger.d(TAG, "invoice used");
                if (shouldHideItem()) {
                    hideMakeInvoiceItem();
                } else {
                    showMakeInvoiceItem();
                    ViewUtils.setVisibility(findViewById(R.id.billing_line), View.GONE);
                    ViewUtils.setVisibility(findViewById(R.id.down_bill), View.VISIBLE);
                    ViewUtils.setText(findViewById(R.id.bill_title),
                            ResUtils.getString(R.string.order_reocrd_download_bill));
                    ViewUtils.setText(findViewById(R.id.bill_status),
                            ResUtils.getString(R.string.order_reocrd_bill_finish));
                    // The download entry opens the download screen and passes it only the order
                    // id.
                    bindDownBillClick(DownLoadInvoiceActivity.class, false);
                }
                break;
            default:
                Logger.d(TAG, "tryShowMakeInvoiceItem no need show");
        }
    }

    /**
     * Checks run in this order on each click: network available, record present, and login
     * required for status-4 orders with a non-zero account type. The download path also requires a
     * matching account. Then it starts cls with either the full record, from=1 and the view type,
     * or only the order id; the account type is always added.
     */
    private void bindDownBillClick(final Class<?> cls, final boolean isNeedData) {
        Logger.d(TAG, "setClickListener");
        View downBill = findViewById(R.id.down_bill);
        ViewUtils.setBackgroundResource(downBill, R.drawable.coupondesc_coverage_item);
        ViewUtils.setOnClickListener(downBill, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable()) {
                    Logger.w(TAG, "network is err.");
                    ToastUtils.show(R.string.cancel_order_network_err);
                    return;
                }

                if (null == recordData) {
                    Logger.w(TAG, "mRecordCouponDetailData is null");
                    return;
                }

                if (recordData.getStatus() == 4) {
                    ActivatedOrder order = recordData.getActivatedOrder();
                    if (null != order) {
                        OrderTrade orderTrade = order.getOrderTrade();
                        boolean hwIDLogined = VSimAIDLInterface.getInstance().isHwIdLogin();
                        Logger.d(TAG, "setClickListener hwIDLogined: " + hwIDLogined);
                        if (null != orderTrade && orderTrade.getAccountType() != 0 && !hwIDLogined) {
                            ToastUtils.showText(ResUtils.getString(R.string.not_login_account));
                            return;
                        }
                    }
                }

                // The account-match check runs again at click time, because the login can change
                // after the row was drawn.
                if (!isNeedData && shouldHideItem()) {
                    ToastUtils.showText(ResUtils.getString(R.string.account_not_match));
                    return;
                }

                Logger.d(TAG, "setClickListener, isNeedData " + isNeedData);
                Intent intent = new Intent();
                if (isNeedData) {
                    intent.putExtra(AvailableRecordDetailActivity.class.getName(), recordData);
                    intent.putExtra("from", 1);
                    intent.putExtra("view_type", viewType);
                } else {
                    intent.putExtra("order_id", recordData.getOrderId());
                }
                intent.putExtra("account_type", accountType);
                intent.setClass(AvailableRecordDetailActivity.this, cls);
                AvailableRecordDetailActivity.this.startActivity(intent);
            }
        });
    }

    /**
     * Returns true only when an account is logged in, the order's account type is non-zero, and
     * the order's account id differs from the current user id. It returns false when there is no
     * activated order or trade. recordData must be non-null.
     */
    private boolean shouldHideItem() {
        Logger.d(TAG, "shouldHideItem");
        ActivatedOrder order = recordData.getActivatedOrder();
        boolean hide = false;
        if (null != order) {
            OrderTrade orderTrade = order.getOrderTrade();
            if (null == orderTrade) {
                return false;
            }
            boolean hwIDLogined = VSimAIDLInterface.getInstance().isHwIdLogin();
            int accountType = orderTrade.getAccountType();
            boolean currentAccount = StringUtils.isEqual(orderTrade.getAccountId(), AccountInfo.getUserId());
            Logger.d(TAG, "shouldHideItem hwIDLogined: " + hwIDLogined + ", accountType: " + accountType + ", currentAccount:" + currentAccount);
            if (hwIDLogined && accountType != 0 && !currentAccount) {
                hide = true;
            }
        }
        return hide;
    }

    private void updateEnableButton(RecordCouponDetailData recordData, EmuiButton enableButton) {
        // The click listener is attached only when the button is shown, so the enable_btn case in
        // onClick is reached only after these checks pass.
        boolean blockEnable = shouldBlockEnable(recordData);
        if (!blockEnable) {
            ViewUtils.setOnClickListener(enableButton, this);
            ViewUtils.setVisibility(enableButton, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(enableButton, View.GONE);
        }
    }

    /**
     * Judge if button should be blocked according all situations.
     *
     * @return true if the button should be hidden, otherwise false
     */
    private boolean shouldBlockEnable(RecordCouponDetailData recordData) {
        boolean blockEnable = true;
        if (product == null) {
            Logger.w(TAG, "product info is null");
        } else if (!QueryAvailableServiceSubTask.AvailableServiceListHelper.isSupportedCoverage(product.getCoverages())) {
            Logger.w(TAG, "not in supported country");
        } else if (!isCurrentDeviceUse(recordData)) {
            Logger.w(TAG, "not support in this device");
        } else if (!CheckValidityReq.isValid(recordData)) {
            Logger.w(TAG, "invalid available service");
        } else if (!ViewStatusUtils.isClosed(viewStatus) && recordData.isArrival()) {
            Logger.w(TAG, "isClosed or not is current");
        } else if (ViewStatusUtils.isAirMode(CombinedTranslator.getInstance().getViewStatus())) {
            Logger.w(TAG, "current is air mode");
        } else {
            Logger.d(TAG, "all conditions are satisfied");
            blockEnable = false;
        }
        return blockEnable;
    }

    /**
     * Judge if active order is valid
     *
     * @param recordData the order record
     * @return false if the order belongs to the current account but is not on the current device, otherwise true
     */
    private boolean isCurrentDeviceUse(RecordCouponDetailData recordData) {
        boolean isCurrent = true;
        ActivatedOrder orderInfo = recordData.getActivatedOrder();
        if (orderInfo != null) {
            OrderTrade orderTrade = orderInfo.getOrderTrade();
            if (orderTrade != null) {
                boolean isEqualAccountId = StringUtils.isEqual(orderTrade.getAccountId(), AccountInfo.getUserId());
                int accountType = orderTrade.getAccountType();
                boolean currentDevice = orderInfo.isCurrentDevice();
                Logger.d(TAG, "isCurrentDeviceUse accountType:" + accountType + " currentAccount:" + isEqualAccountId
                        + " currentDevice:" + currentDevice);
                if (accountType != 0 && isEqualAccountId) {
                    if (!currentDevice) {
                        isCurrent = false;
                    }
                }
            } else {
                Logger.d(TAG, "isCurrentDeviceUse false, orderTrade is null");
            }
        } else {
            Logger.d(TAG, "isCurrentDeviceUse false, activatedOrder is null");
        }
        return isCurrent;
    }

    private void updateArrivalExecution(RecordCouponDetailData recordCouponDetailData, int viewType, int type) {
        // The listener is attached whatever the branch; only the visibility set below decides
        // whether the cancel button can be tapped.
        EmuiButton cancelBtn = findViewOf(R.id.avail_cancel_order, EmuiButton.class);
        ViewUtils.setOnClickListener(cancelBtn, this);

        Logger.d(TAG, "viewType = " + viewType + ", orderType = " + recordCouponDetailData.getOrderType());

        // Here type is the record status passed from refreshView. In view type 0, the
        // auto-execution panel needs a product, support from ArrivalOrderAutoExec.isSupport, and a
        // status other than 4.
        if (viewType == 0) {
            if (type == 4) {
                ViewUtils.setVisibility(cancelBtn, View.GONE);
            }

            if (null != product && ArrivalOrderAutoExec.isSupport(
                    recordCouponDetailData.getAutoExecInfo(), product.getCoverages())
                    && type != 4) {
                Logger.d(TAG, "AutoExeFragment is show");

                ViewUtils.setVisibility(findViewById(R.id.arrival_exe_layout), View.VISIBLE);
                ViewUtils.setVisibility(findViewById(R.id.view_weight), View.VISIBLE);

                AutoExecuteOrderFrameLayout autoExecuteOrderFrameLayout = findViewOf(R.id.arrival_exe_layout, AutoExecuteOrderFrameLayout.class);
                // new ArrayList copies the coverages, so the panel gets its own list; accountType
                // 2 is passed as the foreign-mode flag.
                autoExecuteOrderFrameLayout.bindData(this, orderId, recordCouponDetailData.getAutoExecInfo(),
                        new ArrayList<Coverage>(product.getCoverages()), 0, accountType == 2);
            } else {
                Logger.d(TAG, "AutoExeFragment is hide");
                ViewUtils.setVisibility(findViewById(R.id.arrival_exe_layout), View.GONE);
                ViewUtils.setVisibility(findViewById(R.id.view_weight), View.GONE);
            }
        } else if (viewType == 1) {
            ViewUtils.setVisibility(cancelBtn, View.GONE);
            ViewUtils.setVisibility(findViewById(R.id.arrival_exe_layout), View.GONE);
            ViewUtils.setVisibility(findViewById(R.id.view_weight), View.GONE);
        } else {
            Logger.e(TAG, "type is unknown:" + type);
        }

    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.id.avail_order_num: // 复制订单号（点击文本复制）
            case R.id.available_order_id_copy:
                // Copies the text shown in the order number view, so what is copied always matches
                // the screen.
                CopyHelper.copyToClipboard(ViewUtils.getText(findViewById(R.id.avail_order_num)));
                break;
            case R.id.meal_ll:
                Logger.i(TAG, "order detail...");
                // 处理订单中的套餐按钮
                ProductDetailActivity.start(this, null, null,
                        "5", product, null, null, 0,
                        recordData);
                break;
            case R.id.avail_cancel_order:
                // 处理订单中的取消订单按钮
                Logger.i(TAG, "cancel order...");
                showCancelDialog();
                break;

            case R.id.enable_btn:
                // 处理【启用】按钮
                Logger.i(TAG, "enble order...");
                // When the service is closed or in airplane mode, the tap is handed to the error
                // helper with fixed arguments. Otherwise it needs a connected network, and
                // activation then runs asynchronously with its result passed to the helper's
                // handler.
                ViewStatus status = ViewStatusTranslator.getInstance().getViewStatus();
                if (ViewStatusUtils.isClosed(status) || status == ViewStatus.AIRMODE) {
                    // VSIM处于关闭状态或飞行模式时,交由错误处理
                    EnableVSimErrorHelper.getInstance().handleEnableError(3,
                            orderId, productId, null, 133);
                } else {
                    if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                        ToastUtils.show(R.string.nererrot_tip_txt);
                        // This break leaves the switch after the toast and skips the activation
                        // task when there is no connection.
                        break;
                    }
                    // 启用订单
                    ActiveOrderCouponTask.getInstance()
                            .execute(orderId, null, productId, true)
                            .thenAccept(ActiveOrderCouponHelper.createResultHandler(orderId,
                                    null, productId));
                }
                break;

            case R.id.order_detail_companion:
                AvailableRecordFragment.showCompanion(AvailableRecordDetailActivity.this);
                break;

            default:
                break;
        }

    }

    /**
     * Builds a dialog that cannot be dismissed by back or an outside touch, on the top activity.
     * Confirming needs network; it then shows progress and sends the cancel request, and without
     * network it only shows a toast.
     */
    private void showCancelDialog() {
        cancelDialog = new SimpleDialog(BaseActivity.getTopActivity())
                .setMessage(ResUtils.getString(R.string.cancel_order_description_new))
                .setTitle(ResUtils.getString(R.string.available_detail_cancel_order))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false)
                .setPositiveButton(ResUtils.getString(R.string.open_vsim_renegodialog_button))
                .setNegativeButton(ResUtils.getString(R.string.feedback_submitdialog_cancel));

        cancelDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                if (NetworkUtils.isNetworkAvailable()) {
                    showProgressDialog();
                    sendCancelOrderReq();
                } else {
                    ToastUtils.show(R.string.cancel_order_network_err);
                }
                return super.onAction();
            }
        });
        cancelDialog.show();
    }

    private void sendCancelOrderReq() {
        // accountType 2 selects foreign mode; the request is given a 60000 ms (60 s) timeout as
        // its last argument.
        boolean foreignMode = (accountType == 2);
        VSim.getInstance().getOrderApi().cancelOrder(orderId, foreignMode,
                new ResultListener() {
                    @Override
                    public void onResult(Object obj) {
                        // The result object is cast straight to VSimResponse, and a null result
                        // goes to the failure toast in handleResponse.
                        handleResponse((VSimResponse) obj);
                    }

                    @Override
                    public void onTimeout() {
                        Logger.i(TAG, "sendCancelOrderReq timeout.");
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }
                        showCancelFailed();
                    }

                    public void handleResponse(VSimResponse response) {
                        // The progress dialog is dismissed before any branch, so it closes on
                        // success, on a known error and on failure alike.
                        if (progressDialog != null) {
                            progressDialog.dismiss();
                        }

                        if (response == null) {
                            showCancelFailed();
                            return;
                        }

                        int resultCode = response.getCode();
                        Logger.i(TAG, "sendCancelOrderReq result code: " + resultCode);
                        switch (resultCode) {
                            // On success it tells local listeners, refreshes the available-service
                            // cache, opens the order history and closes this screen.
                            case 0:
                                Logger.i(TAG, "sendCancelOrder broadcast.");
                                BroadcastUtils.sendLocalBroadcast("cancel_order_action");
                                // 取消订单后更新可用服务
                                AvailableServiceCache.refresh(2);
                                //显示历史订单
                                Intent intent = new Intent(AvailableRecordDetailActivity.this, HistoryOrderRecordActivity.class);
                                startActivity(intent);
                                finish();
                                break;
                            // These known codes show their own toasts and keep this screen open;
                            // any other code shows the generic failure toast.
                            case 90042:
                                ToastUtils.show(R.string.servicetoken_invalid);
                                break;
                            case 90043:
                                ToastUtils.show(R.string.userid_not_match);
                                break;
                            case 14301:
                                ToastUtils.show(R.string.order_has_been_cancelled_tip);
                                break;
                            default:
                                showCancelFailed();
                                break;
                        }
                    }

                    private void showCancelFailed() {
                        ToastUtils.show(R.string.cancel_order_failed);
                    }

                }, 60000L);
    }

    private void showProgressDialog() {
        // The dialog is created once and reused, but its cancel action is set again on every call;
        // cancelling it finishes this activity.
        if (null == progressDialog) {
            progressDialog = new SimpleProgressDialog(this)
                    .setMessage(ResUtils.getString(R.string.vsim_loading_text))
                    .setCancelable(false);
        }
        progressDialog.setCancelAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                super.onAction();
                finish();
                return true;
            }
        });
        progressDialog.show();
    }

    @Override
    public void handleEvent(final int eventId, final Bundle eventData) {
        if (eventId == 91) {
            Logger.d(TAG, "handleEvent HWID_INFO_CHANGE");
            if (null == eventData) {
                Logger.d(TAG, "handleEvent HWID_INFO_CHANGE bundle is null");
                return;
            }

            String content = eventData.getString("content");
            if (TextUtils.isEmpty(content)) {
                Logger.e(TAG, "Content is empty!");
                return;
            }

            if (null == recordData) {
                Logger.w(TAG, "handleEvent mRecordCouponDetailData is null");
                return;
            }

            if (recordData.getStatus() != 4) {
                Logger.w(TAG, "handleEvent HWID_INFO_CHANGE but is not activated order");
                return;
            }

            String orderAcctId = null;
            // This local variable hides the field of the same name; it comes from the order trade
            // and stays 0 when no trade exists.
            int accountType = 0;
            HwIDInfoFromVSim info = HwIDInfoFromVSim.parse(content);
            ActivatedOrder order = recordData.getActivatedOrder();
            if (null != order) {
                OrderTrade orderTrade = order.getOrderTrade();
                if (null != orderTrade) {
                    orderAcctId = orderTrade.getAccountId();
                    accountType = orderTrade.getAccountType();
                }
            }

            boolean login = info.isLogin();
            boolean same = StringUtils.isEqual(orderAcctId, info.getUserId());
            Logger.d(TAG, "handleEvent HWID_INFO_CHANGE login: " + login + ", currentAccount:" + same + ", accountType: " + accountType);
            if (login && !same && accountType != 0) {
                ToastUtils.showText(ResUtils.getString(R.string.account_not_match));
            }

            // The row is redrawn only when both the account type and the product type are
            // non-zero. For example, account type 1 with product type 2 redraws it from the last
            // loaded billStatus, and account type 0 hides it.
            final boolean showInvoice = accountType != 0 && productType != 0;
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (showInvoice) {
                        updateInvoiceItem(recordData);
                    } else {
                        hideMakeInvoiceItem();
                    }
                }
            });
        }

        // The MCC event reruns the full refreshView, which rechecks coverage, the enable button
        // and the auto-execution panel.
        if (eventId == 4) {
            Logger.d(TAG, "handleEvent MCC_CHANGED");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshView();
                }
            });
        }
    }

    @Override
    public void onStatusChanged(ViewStatus status) {
        Logger.d(TAG, "onStatusChanged status:" + status + "previousState: " + viewStatus);
        // Repeated statuses are ignored, so the button is only updated on a real change.
        if (status == viewStatus) {
            Logger.d(TAG, "same status, ignore: " + status);
            return;
        }

        // viewStatus must be stored before updateEnableButton, because shouldBlockEnable reads it
        // when deciding whether to hide the button.
        viewStatus = status;
        ViewUtils.setEnabled(enableButton, !ViewStatusUtils.DISABLED_STATUSES.contains(status));
        updateEnableButton(recordData, enableButton);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        Logger.d(TAG, "onConfigurationChanged");
        super.onConfigurationChanged(newConfig);

        // A cancel dialog that is showing is dismissed and built again through showCancelDialog,
        // so a fresh dialog is showing after the configuration change.
        if (cancelDialog != null && cancelDialog.isShowing()) {
            cancelDialog.dismiss();
            cancelDialog = null;
            showCancelDialog();
        }
    }

}
