/*
 * Shows the details of one purchased order, taken entirely from the launching Intent's extras:
 * package name, time, pay id, fee rows, total, an order and refund status line, an optional refund
 * entry and an invoice row. onCreate picks a layout by font scale and initViews binds the views
 * once; onResume then runs loadOrderData, which fills the fields, calls updateOrderStatus and ends
 * in showInvoiceItem, which may go on to updateInvoiceState. That last step reconciles the invoice
 * state with RecordBillStateUtils and, for states 0 and 2, wires the invoice row to open an
 * OrderDetail screen through setDownBillClick.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.utils.OrderRefundHelper;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.OrderDetail;
import com.huawei.hms.network.networkkit.api.ButtonUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.HashMap;
import java.util.LinkedHashMap;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.CopyHelper;

@StatisticPage("com.huawei.hiskytone.ui.HistoryRecordDetailActivity")
public class HistoryRecordDetailActivity extends UiBaseActivity
    implements View.OnClickListener, HiAnalyticPageInfoGetter {
    public static final String BILL_STATUS_CHANGED_ACTION = "com.huawei.hiskytone.BILL_STATUS_CHANGED";
    private static final String TAG = "HistoryRecordDetailActivity";
    /**
     * Only STATUS_REFUNDING and STATUS_REFUNDED are compared, against orderRefundStatus, to decide
     * whether the refund dialog and button are offered.
     */
    private static final int STATUS_NONE = 0;
    private static final int STATUS_REFUNDING = 1;
    private static final int STATUS_REFUNDED = 2;
    private static final int STATUS_UNKNOWN = 0;
    private TextView priceView;

    private View productFeeLayout;

    private TextView couponView;

    private View couponFeeLayout;

    private TextView presentCardView;

    private View cardFeeLayout;

    private TextView totalView;

    private String accountId;

    private int accountType;

    private View invoiceItem;

    private TextView recordStatusView = null;

    private TextView refundStatusView = null;

    private EmuiTextView packageNameView = null;

    // 订单编号
    private TextView orderNumView = null;

    private TextView orderTimeView = null;

    private View refundButton;

    private TextView billStatusView = null;

    /**
     * Starts as the Intent's bill_status and may be replaced by the value stored in
     * RecordBillStateUtils for this orderId.
     */
    private int billStatus;

    private View billingFailView = null;

    private TextView billTimeView = null;

    private TextView billTitleView = null;

    private View billingLineView = null;

    private View downBillView = null;

    private String orderDate;

    private String orderName;

    private String orderId;
    private String orderPrice;
    private String orderSymbol;
    private String from;
    private int payType;
    private String payId;

    private int tradeStatus;
    private int orderStatus;
    /**
     * Shares its codes with getRefundStatusText: 1, 2 and 3 map to text, and any other value maps
     * to an empty string.
     */
    private int orderRefundStatus;

    /**
     * Final and created with the activity, so it is never null; its service key is set from
     * prePageSecond in initViews and set again on each loadOrderData.
     */
    private final OrderRefundHelper refundManager = new OrderRefundHelper();

    private String prePageSecond;

    private String serviceId;

    private String productId;

    private int productType;
    private int unusedValue;
    private int orderType;

    static {
        // Runs once when the class loads and ties this TAG to the "orderrecord" log module before
        // any instance logs.
        Logger2.registerModule(TAG, "orderrecord");
    }

    /**
     * The listener captures status at the time it is attached, and the later fields (orderId,
     * payId and so on) are read when the click happens. Checks run in a fixed order: network
     * first, then login, then account match. Each failure shows a toast and stops before
     * launching.
     */
    private void setDownBillClick(final int status) {
        downBillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean isNetWorkOn = NetworkUtils2.isActiveNetworkConnectedOrConnecting();
                boolean hwIDLogined = AccountService2.get().isLogin();

                Logger2.info(TAG, "jumpOtherActicity hwIDLogined: " + hwIDLogined);

                if (!isNetWorkOn) {
                    Logger2.info(TAG, "network is err.");
                    ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                    return;
                }

                // An accountType of 0 skips both account checks, so an order with account type 0
                // opens even when no account is logged in.
                if ((0 != accountType) && !hwIDLogined) {
                    ToastUtils.showLongTextToast(ResourceUtils.getString(R.string.not_login_account));
                    return;
                }

                // The logged-in account must match the one stored with the order; StringUtils3.equalsNullSafe compares
                // accountId with the current account id.
                if (hwIDLogined && (0 != accountType)
                    && !StringUtils3.equalsNullSafe(accountId, AccountService2.get().getUserId())) {
                    ToastUtils.showLongTextToast(ResourceUtils.getString(R.string.account_not_match));
                    return;
                }

                // The same status value fills both setBillStatus and setInvoiceType, and from is
                // always 2 for this launch.
                Launcher.of(HistoryRecordDetailActivity.this).target(
                    new OrderDetail().setFrom(2).setOrderSymbol(orderSymbol)
                        .setOrderPrice(orderPrice).setOrderStatus(orderStatus)
                        .setOrderName(orderName).setOrderId(orderId)
                        .setPayId(payId).setOrderDate(orderDate).setBillStatus(status)
                        .setAccountType(accountType).setAccountId(accountId)
                        .setInvoiceType(status).setOrderType(orderType)).launch();
            }
        });
    }

    /**
     * Supplies the page statistics parameters, built from the prePageSecond extra read from the
     * Intent.
     */
    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState state) {
        return PageStatisticsEvent.commonParamsWithPrePage(prePageSecond);
    }

    /**
     * A true result from FileUriUtils.handleBackPressed, based on the from extra, means back was
     * handled there; only a false result falls through to the default finish.
     */
    @Override
    public void onBackPressed() {
        if (FileUriUtils.handleBackPressed(this, from)) {
            Logger2.debug(TAG, "click has custom");
        } else {
            super.onBackPressed();
        }
    }

    /**
     * The copy button and the order number text both copy the text of order_num, which
     * loadOrderData filled with payId.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.order_id_copy || id == R.id.order_num) {
            // 复制功能
            CopyHelper.copyText(ViewUtils2.getTextOf(findViewById(R.id.order_num)));
        } else if (id == R.id.btn_refund_order) {
            // Same arguments as the automatic dialog in loadOrderData, so a manual tap behaves
            // like the automatic one.
            if (refundManager != null) {
                refundManager.showRefundDialog(HistoryRecordDetailActivity.this, orderId, serviceId,
                    productId, productType, 1, false, 0);
            }
        }
    }

    /**
     * Android calls this only for configuration changes the activity handles itself; the refund
     * button is reset so it keeps a correct look without the activity being recreated.
     */
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ButtonUtils.resetButton(refundButton);
    }

    /**
     * Both layouts must contain every id that initViews looks up, since several results are used
     * without a null check.
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);

        if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
            setContentView(R.layout.record_detail_layout_huge);
        } else {
            setContentView(R.layout.record_detail_layout);
        }

        initViews();
    }

    /**
     * Re-reading the Intent on each resume also re-reads the stored bill state, so the invoice row
     * reflects any state saved while another screen was in front.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadOrderData();
    }

    /**
     * The invoice row is only ever hidden in this class; when no branch hides it, it keeps the
     * visibility from the layout.
     */
    private void showInvoiceItem(Intent intent, String order_date) {
        if (VSimContext.getInstance().isSoutheastAsia()) {
            Logger2.info(TAG, "showInvoiceItem Oversea.");
            ViewUtils2.setVisibilityValue(invoiceItem, View.GONE);
            return;
        }

        // The invoice row is hidden for a zero price (StringUtils3.toFloatOrDefault is given 0.f as its fallback), for
        // order status 3 (cancelled, per updateOrderStatus), and for pay type 5. Only otherwise is
        // the bill state consulted.
        if ((StringUtils3.toFloatOrDefault(orderPrice, 0.f) == 0) || (3 == orderStatus)
            || (5 == payType)) {
            Logger2.info(TAG, "price is zero or order cancel.");
            ViewUtils2.setVisibilityValue(invoiceItem, View.GONE);
            return;
        }

        updateInvoiceState(intent, order_date);
    }

    /**
     * Runs once from onCreate, before the first onResume, so every view field is bound before
     * loadOrderData uses it.
     */
    private void initViews() {
        Intent intent = getIntent();
        if (intent != null) {
            prePageSecond = intent.getStringExtra("prePageSecond");
            refundManager.setCurrentServiceKey(prePageSecond);
        }
        DisplayHelper.getInstance().applyPadding(findViewById(R.id.root_layout, LinearLayout.class),
            DisplayHelper.getInstance().getBigPadding());

        priceView = findViewById(R.id.history_detail_price, TextView.class);
        productFeeLayout = findViewById(R.id.history_detail_product_fee_layout, View.class);
        // New MATCH_PARENT params replace the layout's own params. isHuge2 is tested before
        // isHuge3, so if both are true the 20dp margin wins.
        LinearLayout.LayoutParams params =
            new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        // 根据显示模式调整上边距
        if (FontScaleHelper.isHuge2(ApplicationContextHolder.getContext())) {
            params.setMargins(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp), 0, 0);
        }
        else if (FontScaleHelper.isHuge3(ApplicationContextHolder.getContext())) {
            params.setMargins(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp), 0, 0);
        }
        else {
            params.setMargins(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp), 0, 0);
        }
        // productFeeLayout is used without a null check, so the id must exist in whichever layout
        // onCreate chose.
        productFeeLayout.setLayoutParams(params);
        couponView = findViewById(R.id.history_detail_coupon, TextView.class);
        couponFeeLayout = findViewById(R.id.history_detail_coupon_fee_layout, View.class);
        presentCardView = findViewById(R.id.history_detail_present_card, TextView.class);
        cardFeeLayout = findViewById(R.id.history_detai_card_fee_layout, View.class);
        totalView = findViewById(R.id.history_detail_total, TextView.class);

        recordStatusView = findViewById(R.id.record_status, TextView.class);
        refundStatusView = findViewById(R.id.record_refund_status, TextView.class);
        packageNameView = findViewById(R.id.history_detail_package_name, EmuiTextView.class);
        orderTimeView = findViewById(R.id.order_time, TextView.class);
        orderNumView = findViewById(R.id.order_num, TextView.class);

        invoiceItem = findViewById(R.id.invoice_item, View.class);
        billTitleView = findViewById(R.id.bill_title, TextView.class);
        billTimeView = findViewById(R.id.bill_time, TextView.class);
        // The hint is set once here; updateInvoiceState only toggles its visibility, and only in
        // the state-0 case that is not yet older than two days does it become visible.
        ViewUtils2.setTextSequence(billTimeView,
            ResourceUtils.getString(R.string.product_invoice_time, 48));
        billStatusView = findViewById(R.id.bill_status, TextView.class);
        billingLineView = findViewById(R.id.billing_line, View.class);

        View downBillLabel = findViewById(R.id.down_bill, View.class);
        this.downBillView = downBillLabel;
        // The billing line shows only in state 1, so tapping it while an invoice is in progress
        // only explains the wait through a toast.
        ViewUtils2.setOnClickListenerSafe(billingLineView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showLongTextToast(
                        ResourceUtils.getString(R.string.product_invoice_loading_toast, 48));
            }
        });
        billingFailView = findViewById(R.id.billing_fail, View.class);
        ViewUtils2.setOnClickListenerSafe(billingFailView, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showShortResToast(R.string.product_invoice_weixin);
            }
        });

        refundButton = findViewById(R.id.btn_refund_order, View.class);

        // Copy listeners are set once here, while the refund button listener is attached in
        // loadOrderData only when refund is offered.
        View copyButton = findViewById(R.id.order_id_copy);
        ViewUtils2.setOnClickListenerSafe(copyButton, this);
        ViewUtils2.setOnClickListenerSafe(orderNumView, this);

        ViewUtils2.setTextResId(copyButton, R.string.order_id_copy);
        // Widths are capped only when BigScreenUtils.isBigScreen is false for the application context.
        if (!BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
            adjustTextWidths();
        }
    }

    /**
     * Every displayed field comes from Intent extras; a missing int extra falls back to 0, and 0
     * is also a meaningful value for orderStatus in updateInvoiceState.
     */
    private void loadOrderData() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.error(TAG, "setdata intent is null.");
            return;
        }

        prePageSecond = intent.getStringExtra("prePageSecond");
        refundManager.setCurrentServiceKey(prePageSecond);
        from = intent.getStringExtra("from");

        orderSymbol = intent.getStringExtra("order_symbol");
        orderPrice = intent.getStringExtra("order_price");
        // 订单号
        orderId = intent.getStringExtra("order_id");
        // 套餐名
        orderName = intent.getStringExtra("order_name");
        // A missing order_name gives null, which TextView shows as empty text.
        packageNameView.setText(orderName);
        // 购买时间
        orderDate = intent.getStringExtra("order_date");
        // The empty-string prefix turns a null from TimeCalculateUtils.normalizeDateTime into the text "null" rather than passing
        // null to setText. The same applies to payId below.
        orderTimeView.setText("" + TimeCalculateUtils.normalizeDateTime(orderDate));

        payId = intent.getStringExtra("pay_id");
        orderNumView.setText("" + payId);

        // tradeStatus, orderStatus, orderType and orderRefundStatus must all be read before
        // updateOrderStatus runs two lines below, which depends on them.
        tradeStatus = intent.getIntExtra("trade_status", 0);
        orderStatus = intent.getIntExtra("order_status", 0);
        orderRefundStatus = intent.getIntExtra("order_refund_status", 0);
        Logger2.debug(TAG, "orderStatus: " + orderStatus + " , orderRefundStatus: "
            + orderRefundStatus + " , tradeStatus " + tradeStatus);
        serviceId = intent.getStringExtra("shId");
        accountType = intent.getIntExtra("account_type", 0);
        accountId = intent.getStringExtra("account_id");
        payType = intent.getIntExtra("payType", 0);
        productId = intent.getStringExtra("product_id");
        productType = intent.getIntExtra("product_type", 0);
        orderType = intent.getIntExtra("order_type", 0);
        updateOrderStatus();

        // 产品费
        String productFee;
        // Each fee row follows the same rule: a null or empty extra hides the whole row, otherwise
        // the row shows and gets the raw string. For example, coupon_fee "" hides couponFeeLayout.
        productFee = intent.getStringExtra("product_fee");
        if (!StringUtils3.isEmpty(productFee)) {
            ViewUtils2.setVisibilityValue(productFeeLayout, View.VISIBLE);
            ViewUtils2.setTextSequence(priceView, productFee);
        } else {
            ViewUtils2.setVisibilityValue(productFeeLayout, View.GONE);
        }

        // 优惠券
        String couponFee;
        couponFee = intent.getStringExtra("coupon_fee");
        if (!StringUtils3.isEmpty(couponFee)) {
            ViewUtils2.setVisibilityValue(couponFeeLayout, View.VISIBLE);
            ViewUtils2.setTextSequence(couponView, couponFee);
        } else {
            ViewUtils2.setVisibilityValue(couponFeeLayout, View.GONE);
        }

        // 礼品卡
        String cardFee;
        cardFee = intent.getStringExtra("card_fee");
        if (!StringUtils3.isEmpty(cardFee)) {
            ViewUtils2.setVisibilityValue(cardFeeLayout, View.VISIBLE);
            ViewUtils2.setTextSequence(presentCardView, cardFee);
        } else {
            ViewUtils2.setVisibilityValue(cardFeeLayout, View.GONE);
        }

        // Plain string concatenation with no formatting, so a symbol "$" and price "9.90" give
        // "$9.90", and a missing extra appears as "null".
        totalView.setText(orderSymbol + orderPrice);

        Logger2.info(TAG, "isFromRefund : " + FileUriUtils.isFromRefund(from));

        // Refund is offered only when the screen came from a refund entry and the refund is
        // neither in progress (1) nor done (2). A failed refund (3) or none (0) still opens the
        // dialog, and it opens again on every resume while these conditions hold.
        if (FileUriUtils.isFromRefund(from)
            && (STATUS_REFUNDING != orderRefundStatus && STATUS_REFUNDED != orderRefundStatus)) {
            if (refundManager != null) {
                refundManager.showRefundDialog(HistoryRecordDetailActivity.this, orderId,
                    serviceId, productId, productType, 1,
                    false, 0);
            }

            ViewUtils2.setVisibilityValue(refundButton, View.VISIBLE);
            ViewUtils2.setOnClickListenerSafe(findViewById(R.id.btn_refund_order), this);
        } else {
            ViewUtils2.setVisibilityValue(refundButton, View.GONE);
        }

        // Must come last, since showInvoiceItem reads orderPrice, orderStatus and payType, which
        // are set above.
        showInvoiceItem(intent, orderDate);
    }

    /**
     * Order type 7 returns at once with the success text. Otherwise a tradeStatus of 4 sets the
     * exception text first, and the orderStatus branches below may overwrite it. For example,
     * tradeStatus 4 with orderStatus 1 ends with the success text and the refund status hidden. An
     * orderStatus outside 1 to 3 leaves whatever the tradeStatus check or the layout set.
     */
    private void updateOrderStatus() {
        if (7 == orderType) {
            recordStatusView.setText(
                ResourceUtils.getString(R.string.order_record_status_success2));
            recordStatusView.setTextColor(
                ResourceUtils.getColor(R.color.h_textColorSecondary));

            refundStatusView.setVisibility(View.GONE);

            return;
        }

        // setVisibilityValue is used here, but the later branches call
        // refundStatusView.setVisibility directly; both act on the same view.
        if (4 == tradeStatus) {
            recordStatusView.setText(
                ResourceUtils.getString(R.string.trade_status_pay_exception));
            recordStatusView.setTextColor(
                ResourceUtils.getColor(R.color.h_colorError));

            ViewUtils2.setVisibilityValue(refundStatusView, View.VISIBLE);
            refundStatusView.setText(getRefundStatusText(orderRefundStatus));
        }

        if (1 == orderStatus) {
            recordStatusView.setText(
                ResourceUtils.getString(R.string.order_record_status_success2));
            recordStatusView.setTextColor(
                ResourceUtils.getColor(R.color.h_textColorSecondary));

            refundStatusView.setVisibility(View.GONE);
        } else if (2 == orderStatus) {
            recordStatusView.setText(ResourceUtils.getString(R.string.order_record_status_overdue));
            recordStatusView.setTextColor(ResourceUtils.getColor(R.color.h_colorError));

            refundStatusView.setVisibility(View.GONE);
        } else if (3 == orderStatus) {
            recordStatusView.setText(ResourceUtils.getString(R.string.order_record_status_cancel));
            recordStatusView.setTextColor(ResourceUtils.getColor(R.color.h_colorError));

            refundStatusView.setVisibility(View.VISIBLE);
            refundStatusView.setText(getRefundStatusText(orderRefundStatus));
        }
    }

    /**
     * Caps label widths on screens that are not big. With a 1080px display the two description
     * labels are capped at 360px, and each bill title gets two thirds of the screen width (720px)
     * minus the start padding and horizontal text margin.
     */
    private void adjustTextWidths() {
        TextView textView1 = findViewById(R.id.order_num_dsc, TextView.class);
        TextView textView2 = findViewById(R.id.buy_time_dsc, TextView.class);

        int maxWidth = getWindowManager().getDefaultDisplay().getWidth() / 3;
        if (textView1 != null) {
            textView1.setMaxWidth(maxWidth);
        }
        if (textView2 != null) {
            textView2.setMaxWidth(maxWidth);
        }

        float textWidthRatio = 0.6666667f;
        int maxTextWidth =
            (int)(textWidthRatio * ScreenUtils.getScreenWidth(true)
                - ResourceUtils.getDimension(R.dimen.h_maxPaddingStart) - ResourceUtils.getDimension(
                R.dimen.h_textMarginHorizontal));

        billTitleView.setMaxWidth(maxTextWidth);
        // bill_title2 is used without a null check, so both layouts need this id whenever this
        // method runs.
        final TextView billTitle2View = findViewById(R.id.bill_title2, TextView.class);
        billTitle2View.setMaxWidth(maxTextWidth);
    }

    /**
     * Exactly one of the three invoice views is visible for states 0 to 3. For example, status 2
     * shows downBillView and hides the line and fail views. Any other status hides all three.
     */
    private void updateBillingVisibility(int status) {
        // 0申请开具发票 1开票中 2下载发票 3开票失败
        int lineVisibility =
            status == 1 ? View.VISIBLE : View.GONE;
        ViewUtils2.setVisibilityValue(billingLineView, lineVisibility);

        int downVisibility =
            (status == 0
                || status == 2) ? View.VISIBLE : View.GONE;
        ViewUtils2.setVisibilityValue(downBillView, downVisibility);

        int failVisibility =
            (status == 3) ? View.VISIBLE : View.GONE;
        ViewUtils2.setVisibilityValue(billingFailView, failVisibility);
    }

    /**
     * The empty string for unknown codes, for example 0, leaves refundStatusView blank without
     * hiding it.
     */
    private String getRefundStatusText(int statusCode) {
        if (statusCode == 1) {
            return ResourceUtils.getString(R.string.order_reocrd_refunding);
        } else if (statusCode == 2) {
            return ResourceUtils.getString(R.string.order_reocrd_refund_success);
        } else if (statusCode == 3) {
            return ResourceUtils.getString(R.string.order_reocrd_refund_fail);
        } else {
            return "";
        }
    }

    /**
     * A trade status of 4 or an order status of 0 hides the invoice row before the bill state is
     * read.
     */
    private void updateInvoiceState(Intent intent, String order_date) {
        if ((4 == tradeStatus)
                || (0 == orderStatus)) {
            Logger2.info(TAG, "tradeStatus is EXP.");
            ViewUtils2.setVisibilityValue(invoiceItem, View.GONE);
            return;
        }
        // A missing bill_status defaults to 0, the apply state, unless a stored value replaces it
        // below.
        billStatus = intent.getIntExtra("bill_status", 0);
        Logger2.info(TAG,
                "billStatus: " + billStatus + " listsize: " + RecordBillStateUtils.getBillData().size());

        // With is_Invoice set, the Intent's value becomes the stored state for this order.
        // Otherwise the stored list is scanned and the first map containing orderId wins. If none
        // matches, the Intent value is kept.
        if (intent.getBooleanExtra("is_Invoice", false)) {
            // 更新开票状态
            RecordBillStateUtils.saveBillState(orderId, billStatus);
        } else {
            for (HashMap<String, Integer> map : RecordBillStateUtils.getBillData()) {
                if (map.containsKey(orderId)) {
                    billStatus = map.get(orderId);
                    Logger2.info(TAG, "find order id, billStatus: " + billStatus);
                    break;
                }
            }
        }

        // The time hint is hidden by default and made visible again only in the branch for orders
        // not yet past two days.
        ViewUtils2.setVisibilityValue(billTimeView, View.GONE);

        // 0申请开具发票 1开票中 2下载发票 3开票失败
        if (1 == billStatus) {
            updateBillingVisibility(1);
        } else if (2 == billStatus) {
            // Only states 0 and 2 set the title and status texts and attach the download click;
            // states 1 and 3 rely on the layout's texts and on the billing line or fail toasts.
            billTitleView.setText(ResourceUtils.getString(R.string.product_invoice));
            billStatusView.setText(ResourceUtils.getString(R.string.order_reocrd_bill_finish));
            updateBillingVisibility(2);
            ViewUtils2.setVisibilityValue(billTimeView, View.GONE);
            setDownBillClick(billStatus);
        } else if (3 == billStatus) {
            updateBillingVisibility(3);
        } else if (0 == billStatus) {
            billTitleView.setText(ResourceUtils.getString(R.string.product_invoice));
            billStatusView.setText(ResourceUtils.getString(R.string.product_invoice_apply));
            updateBillingVisibility(0);
            // TimeCalculateUtils.isOlderThanTwoDays decides from the order date whether an invoice may be requested yet. If not,
            // the row is greyed out and made unclickable, and the invoice time hint is shown
            // instead.
            if (TimeCalculateUtils.isOlderThanTwoDays(order_date)) {
                ViewUtils2.setClickableState(downBillView, true);
                ViewUtils2.setVisibilityValue(billTimeView, View.GONE);
                billTitleView.setTextColor(ResourceUtils.getColor(R.color.h_textColorPrimary));
                billStatusView.setTextColor(ResourceUtils.getColor(R.color.h_textColorSecondary));
                setDownBillClick(billStatus);
            } else {
                // The row's text is greyed and its click disabled, but a listener attached on an
                // earlier resume, when the order was already old enough, stays on the view.
                billTitleView.setTextColor(ResourceUtils.getColor(R.color.emui_primary_disable));
                billStatusView.setTextColor(ResourceUtils.getColor(R.color.emui_primary_disable));
                downBillView.setClickable(false);
                ViewUtils2.setVisibilityValue(billTimeView, View.VISIBLE);
            }
        }
    }

}
