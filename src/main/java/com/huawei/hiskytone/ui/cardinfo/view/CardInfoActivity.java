/*
 * Shows one present-card record, passed in as JSON through the launching intent, as a detail page:
 * name, price, threshold and use time, expiry, amount paid, trade time and number, and an invoice
 * section. onCreate inflates the layout and binds every view reference once, and onResume calls
 * setData each time. setData parses the record and stores the card type, order id, pay tool type,
 * account id, buyer flag and invoice state in fields. It must do this before the init methods and
 * the invoice click handler run, because they read those fields. The invoice state comes from the
 * record, but RecordBillStateUtils may save it or replace it, depending on the jump_from extra.
 */
package com.huawei.hiskytone.ui.cardinfo.view;

import android.content.Intent;
import android.icu.text.DateFormat;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.AvailableOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.CopyHelper;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.OrderDetail;
import com.huawei.hms.network.networkkit.api.PresentCardRecord2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.HashMap;

// 卡券详情页
@StatisticPage("com.huawei.hiskytone.ui.CardInfoActivity")
@LauncherTarget(receiver = PresentCardRecord2.class)
public class CardInfoActivity extends UiBaseActivity {

    private static final String TAG = "CardInfoActivity";

    /**
     * Row containers whose visibility the init methods switch; the TextViews below hold the values
     * shown inside them.
     */
    private LinearLayout thresholdLayout;
    private LinearLayout useTimeLayout;
    private LinearLayout priceLayout;
    private LinearLayout validTimeLayout;
    private LinearLayout tradeTimeLayout;
    private LinearLayout tradeNumberLayout;
    private LinearLayout realPayLayout;

    private TextView cardNameView;
    private TextView thresholdView;
    private TextView useTimeView;
    private TextView priceView;
    private TextView realPayView;
    private TextView tradeTimeView;
    private TextView tradeNumberView;
    private TextView tradeCopyView;
    /**
     * Invoice section views; these and the ones below stay null until bindViews runs from
     * onCreate.
     */
    private TextView billStatusView = null;
    private TextView billTitleView = null;
    private TextView billTimeView = null;

    private View invoiceDividerView = null;
    private View downBillView = null;
    private View billingFailView = null;

    private View billingLineView = null;
    private TextView validTimeView;

    /**
     * Logged as cash when 0 and as package when 1; 0 hides the threshold rows and takes the expiry
     * straight from the record, while 1 hides the price row and derives the expiry from the order
     * JSON.
     */
    private int cardType;
    /**
     * Account that placed the order; when it is null, initFeeView and initTradeView skip their
     * not-buyer check.
     */
    private String accountId;
    private boolean isBuyer;
    private int presentStatus;
    /**
     * Holds one of the InvoiceStatus values; showInvoice may replace it with a state saved for
     * this order id.
     */
    private int invoiceStatus;
    private String orderId;
    /**
     * Raw intent JSON, kept so the invoice click handler can pass the whole record on to the order
     * detail target.
     */
    private String recordJson;
    /**
     * The value 6 is logged as a present pay type; it stops the fee and trade rows from being
     * filled and hides the invoice section.
     */
    private int payToolType;

    /**
     * Codes compared against invoiceStatus and passed as the invoice type to the order detail
     * target; showInvoice draws no status row for any other value.
     */
    interface InvoiceStatus {
        int INVOICE_APPLY = 0;
        int INVOICE_LOADING = 1;
        int INVOICE_FINISHED = 2;
        int INVOICE_FAILED = 3;
    }

    /**
     * Picks the expiry string by card type and returns it with slashes normalized, or falls back
     * to a date computed from the valid-day count when nothing non-empty is found.
     */
    private String formatCardEndTime(PresentCardRecord presentCardRecord) {
        String endTime;
        if (cardType == 0) {
            endTime = presentCardRecord.getEndTime();
        } else {
            String availableJson = presentCardRecord.getAvailableOrder();
            String activeJson = presentCardRecord.getActivatedOrder();
            // With both orders present the start value is empty, because one of the orders below
            // will overwrite it; with only one present the record end time is the default that the
            // order can override.
            endTime = (!StringUtils3.isEmpty(availableJson) && !StringUtils3.isEmpty(activeJson)) ? "" : presentCardRecord.getEndTime();

            if (!StringUtils3.isEmpty(availableJson)) { // 计算 availableOrder 中具体使用时间
                AvailableOrder availableOrder = new AvailableOrder();
                availableOrder.restore(availableJson);
                OrderTrade orderTrade = availableOrder.getOrderTrade();
                if (orderTrade != null) {
                    // Used only when the available order holds a trade; otherwise the value from
                    // the previous step stays.
                    endTime = orderTrade.getValidEnd();
                }
            }

            if (!StringUtils3.isEmpty(activeJson)) { // 计算 活跃订单 中具体使用时间
                ActivatedOrder activatedOrder = new ActivatedOrder();
                activatedOrder.restore(activeJson);
                // Applied last, so the activated order wins over the available order, even when
                // its end time is empty; in that case the computed fallback below takes over.
                endTime = activatedOrder.getEndTime();
            }
        }
        // Example: cardType 1 with both order JSON strings set, whose activated order has no end
        // time, leaves endTime empty, so the date is computed from getLastValidDays.
        if (StringUtils3.isEmpty(endTime)) {
            Logger2.error(TAG, "endTime is null.");      // 流量包类型的，依赖性长短，计算时间
            return computeVariableEndTime(presentCardRecord);
        }
        return TimeCalculateUtils.normalizeDateSlash(endTime);
    }

    // 动态流量包类型的，按照当前时间+依赖期长短，计算失效时间
    private String computeVariableEndTime(PresentCardRecord presentCardRecord) {
        PresentCard presentCard = presentCardRecord.getCardInfo();
        if (presentCard == null) {
            Logger2.error(TAG, "getVariableEndTime, presentCard is null.");
            return "";
        }
        long validDays = presentCard.getLastValidDays();
        // validDays is a long, so the whole product is computed in long; 30 days gives 30 *
        // 86,400,000 = 2,592,000,000 ms, which would overflow an int.
        long endTimeMillis = System.currentTimeMillis() + (validDays * 24 * 3600 * 1000);
        // Formats in the default time zone with unpadded month and day; this result skips
        // normalizeDateSlash, unlike the other branch of formatCardEndTime.
        DateFormat format = new SimpleDateFormat("yyyy/M/d");
        String date = format.format(endTimeMillis);
        Logger2.info(TAG, "lastValidDays : " + validDays + " dateStr: " + date);
        return date;
    }

    // 初始化实付费用
    private void initFeeView(boolean isBigScreen, String currency, int fee) {
        Logger2.debug(TAG, "initFeeView ");
        // Being offline is the only case here that hides the row; the other early returns leave it
        // as the layout set it.
        if (!NetworkUtils2.isNetworkConnected()) {
            Logger2.debug(TAG, "initFeeView, network not connected and cannot get fee from cache");
            ViewUtils2.setVisibilityValue(realPayLayout, View.GONE);
            return;
        }
        // Only applies when the order's account is known and differs from the signed-in user.
        if (accountId != null && !isBuyer) {
            Logger2.warn(TAG, "initFeeView not buyer");
            return;
        }

        if (payToolType == 6) {
            Logger2.debug(TAG, "initFeeView PAY_TYPE_PRESENT");
            return;
        }

        String money = CurrencyUtil.getCurrencySymbol(currency) + CurrencyUtil.formatIntCents(fee);
        ViewUtils2.setTextSequence(realPayView, money);
        ViewUtils2.setVisibilityValue(realPayLayout, View.VISIBLE);
    }

    private void setCardName(String cardName) {
        ViewUtils2.setTextSequence(cardNameView, cardName);
    }

    /**
     * Fills the price row, skipped for cardType 1; price is integer cents formatted the same way
     * as the fee.
     */
    private void initPrice(String currency, int price, boolean isBigScreen) {
        if (cardType == 1) {
            Logger2.warn(TAG, "initPrice cardType package exit.");
            return;
        }
        String money = CurrencyUtil.getCurrencySymbol(currency) + CurrencyUtil.formatIntCents(price);
        ViewUtils2.setTextSequence(priceView, money);
        ViewUtils2.setVisibilityValue(priceLayout, View.VISIBLE);
    }

    // 门槛 & 使用时间
    private void initThresholdView(String threshold, String useTime, boolean isBigScreen) {
        if (cardType == 0) {
            Logger2.warn(TAG, "initThresholdView cardType cash exit.");
            return;
        }

        ViewUtils2.setTextSequence(thresholdView, threshold);
        ViewUtils2.setTextSequence(useTimeView, useTime);
        ViewUtils2.setVisibilityValue(thresholdLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(useTimeLayout, View.VISIBLE);
    }

    // 初始化交易时间，交易单号
    private void initTradeView(boolean isBigScreen, String orderTime, String payId) {
        if (accountId != null && !isBuyer) {
            Logger2.warn(TAG, "initTradeView not buyer.");
            return;
        }

        if (payToolType == 6) {
            Logger2.warn(TAG, "initTradeView take card type.");
            return;
        }

        String tradeTime = TimeCalculateUtils.normalizeDateTime(orderTime);
        ViewUtils2.setTextSequence(tradeTimeView, tradeTime);
        ViewUtils2.setTextSequence(tradeNumberView, payId);

        ViewUtils2.setVisibilityValue(tradeTimeLayout, View.VISIBLE);
        ViewUtils2.setVisibilityValue(tradeNumberLayout, View.VISIBLE);
        // The copy action is offered only when there is a pay id to copy.
        ViewUtils2.setVisibilityValue(tradeCopyView, StringUtils3.isEmpty(payId) ? View.GONE : View.VISIBLE);
    }

    // 失效时间
    private void initValidTimeView(boolean isBigScreen, PresentCardRecord presentCardRecord) {
        // The computed end time is substituted into the coupon date string; the row is hidden only
        // when the resulting text is empty.
        String endTimeText = ResourceUtils.getString(R.string.coupon_discount_date, formatCardEndTime(presentCardRecord));
        if (!StringUtils3.isEmpty(endTimeText)) {
            ViewUtils2.setTextSequence(validTimeView, endTimeText);
            ViewUtils2.setVisibilityValue(validTimeLayout, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(validTimeLayout, View.GONE);
        }
    }

    // ----------------------绑定视图----------------------
    private void bindViews() {
        // View ids come from the china ui R class, while strings and colors elsewhere come from
        // the ui R class.
        cardNameView = findViewById(com.huawei.hiskytone.china.ui.R.id.card_name, TextView.class);
        thresholdLayout = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_card_threshold_layout, LinearLayout.class);
        thresholdView = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_card_threshold, TextView.class);
        useTimeLayout = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_card_use_time_layout, LinearLayout.class);
        useTimeView = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_card_use_time, TextView.class);
        priceLayout = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_card_price_layout, LinearLayout.class);
        priceView = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_card_price, TextView.class);
        validTimeLayout = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_valid_time_layout, LinearLayout.class);
        validTimeView = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_valid_time, TextView.class);

        realPayLayout = findViewById(com.huawei.hiskytone.china.ui.R.id.card_rea_pay_layout_large, LinearLayout.class);
        realPayView = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_card_real_pay, TextView.class);

        tradeTimeLayout = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_transaction_time_layout, LinearLayout.class);
        tradeTimeView = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_transaction_time, TextView.class);
        tradeNumberLayout = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_transaction_number_layout, LinearLayout.class);
        tradeNumberView = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_transaction_number, TextView.class);
        tradeCopyView = findViewById(com.huawei.hiskytone.china.ui.R.id.extra_transaction_copy, TextView.class);

        // 发票
        billTitleView = findViewById(com.huawei.hiskytone.china.ui.R.id.bill_title, TextView.class);
        billTimeView = findViewById(com.huawei.hiskytone.china.ui.R.id.bill_time, TextView.class);
        // 48 is the format argument of the invoice time string; the same value is passed in the
        // loading toast and in the early-apply toast of bindInvoiceJump.
        ViewUtils2.setTextSequence(billTimeView,
            ResourceUtils.getString(R.string.product_invoice_time, 48));
        billStatusView = findViewById(com.huawei.hiskytone.china.ui.R.id.bill_status, TextView.class);
        billingLineView = findViewById(com.huawei.hiskytone.china.ui.R.id.billing_line, View.class);
        // This row is visible only in the loading state, and tapping it only shows a toast.
        ViewUtils2.setOnClickListenerSafe(billingLineView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showLongTextToast(ResourceUtils.getString(R.string.product_invoice_loading_toast,
                    48));
            }
        });

        downBillView = findViewById(com.huawei.hiskytone.china.ui.R.id.down_bill, View.class);
        billingFailView = findViewById(com.huawei.hiskytone.china.ui.R.id.billing_fail, View.class);
        // This row is visible only in the failed state; tapping it shows a toast and launches
        // nothing.
        ViewUtils2.setOnClickListenerSafe(billingFailView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToastUtils.showShortResToast(R.string.product_invoice_weixin);
            }
        });
        invoiceDividerView = findViewById(com.huawei.hiskytone.china.ui.R.id.invoice_dived, View.class);
    }

    // ----------------------绑定视图----------------------

    // 隐藏发票视图
    private void hideInvoiceViews() {
        ViewUtils2.setVisibilityValue(billingLineView, View.GONE);
        ViewUtils2.setVisibilityValue(downBillView, View.GONE);
        ViewUtils2.setVisibilityValue(invoiceDividerView, View.GONE);
        ViewUtils2.setVisibilityValue(billingFailView, View.GONE);
    }

    // 绑定查看发票跳转
    private void bindInvoiceJump(final int billStatus, final String orderTime) {
        downBillView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any connection counts as a network here, as in showInvoice, which also accepts any
                // connection.
                boolean hasNetwork = NetworkUtils2.isNetworkConnected();
                // The checks run in order: network, then login, then buyer, then the apply time
                // limit, each showing its own toast and stopping.
                boolean hwIDLogined = AccountService2.get().isLogin();
                Logger2.debug(TAG, "jumpOtherActicity hwIDLogined: " + hwIDLogined);
                if (!hasNetwork) {
                    Logger2.debug(TAG, "network is err.");
                    ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                    return;
                } else if (!hwIDLogined) {
                    ToastUtils.showLongTextToast(ResourceUtils.getString(R.string.not_login_account));
                    return;
                }
                // isBuyer is read from the field when the user taps, so the value from the latest
                // setData applies.
                if (!isBuyer) {
                    ToastUtils.showLongTextToast(ResourceUtils.getString(R.string.account_not_match));
                    return;
                }
                // 未申请发票且下单未超过时限时，提示开票时间
                if ((billStatus == InvoiceStatus.INVOICE_APPLY)
                    && !TimeCalculateUtils.isOlderThanTwoDays(orderTime)) {
                    ToastUtils.showLongTextToast(ResourceUtils.getString(R.string.product_invoice_time,
                        48));
                    return;
                }
                // Opens the order detail target with this order's id, the raw record JSON, the
                // account id and the current invoice status as the invoice type.
                Launcher.of(CardInfoActivity.this)
                    .target(new OrderDetail().setOrderId(orderId)
                        .setAccountType(2)
                        .setFrom(4)
                        .setOrderType(1)
                        .setPresentCardRecord(recordJson)
                        .setAccountType(2)
                        .setAccountId(accountId)
                        .setInvoiceType(billStatus))
                    .launch();
            }
        });
    }

    /**
     * Rebuilds the page from the intent on each resume; a missing intent, record or card info
     * returns early and leaves the views as they were.
     */
    private void setData() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.error(TAG, "setData intent is null.");
            return;
        }

        // recordJson is stored before parsing, so the click handler still has it even when parsing
        // returns null.
        recordJson = intent.getStringExtra("present_card_record");
        PresentCardRecord presentCardRecord = JsonUtils.fromJson(recordJson, PresentCardRecord.class);
        if (presentCardRecord == null) {
            Logger2.warn(TAG, "presentCardRecord is null.");
            return;
        }
        PresentCard presentCard = presentCardRecord.getCardInfo();
        if (presentCard == null) {
            Logger2.warn(TAG, "presentCard is null.");
            return;
        }

        cardType = presentCard.getCardType();
        String cardName = presentCard.getName();
        orderId = presentCardRecord.getOrderId();
        // The cast to long comes before the multiply; a threshold of 3,000,000 times 1024 is
        // 3,072,000,000, which is past the int maximum.
        String threshold = VSimViewHelper.formatFlux((long) presentCard.getThreshold() * 1024);
        String useTime = ProductInfoUtils.formatTimeDuration(presentCard.getCycle());

        int price = presentCard.getPrice();
        int fee = presentCardRecord.getFee();

        String feeCurrency = presentCard.getFeeCurrency();
        String orderTime = presentCardRecord.getOrderTime();
        String payId = presentCardRecord.getPayId();
        presentStatus = presentCardRecord.getPresentStatus();
        invoiceStatus = presentCardRecord.getInvoiceStatus();
        payToolType = presentCardRecord.getPayToolType();
        accountId = presentCardRecord.getOrderAccountID();
        // Buyer means the order account equals the signed-in user id, compared through
        // equalsNullSafe.
        isBuyer = StringUtils3.equalsNullSafe(accountId, AccountService2.get().getUserId());
        Logger2.debug(TAG, "setData mAccountId: " + AccountService2.get().getUserId() + "isAccountMatch: " + isBuyer);

        // isBigScreen is computed once and passed to each init method.
        boolean isBigScreen = BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext());
        // These run after every field above is set, because they read cardType, accountId, isBuyer
        // and payToolType rather than taking them as arguments.
        setCardName(cardName);
        initPrice(feeCurrency, price, isBigScreen);
        initThresholdView(threshold, useTime, isBigScreen);
        initValidTimeView(isBigScreen, presentCardRecord);
        initFeeView(isBigScreen, feeCurrency, fee);
        initTradeView(isBigScreen, orderTime, payId);
        showInvoice(intent, orderTime);
    }

    /**
     * Exactly one row matches each known status; apply and finished both use the download row, and
     * an unknown status hides all three.
     */
    private void showInvoiceStatus(int billStatus) {
        ViewUtils2.setVisibilityValue(billingLineView, (billStatus == InvoiceStatus.INVOICE_LOADING)
            ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(downBillView, (billStatus == InvoiceStatus.INVOICE_FINISHED
            || billStatus == InvoiceStatus.INVOICE_APPLY) ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(billingFailView, (billStatus == InvoiceStatus.INVOICE_FAILED)
            ? View.VISIBLE : View.GONE);
    }

    // 显示发票
    private void showInvoice(Intent intent, String orderTime) {
        if (isBuyer && NetworkUtils2.isNetworkConnected()) {
            if (payToolType == 6) {
                hideInvoiceViews();
                Logger2.warn(TAG, "showInvoice take card type.");
                return;
            }

            Logger2.debug(TAG, "invoiceStatus: " + invoiceStatus);
            // A jump_from of 3 records the record's status for this order; any other origin looks
            // up a saved status instead, which can be newer than the record's.
            int from = intent.getIntExtra("jump_from", 0);
            if (from == 3) {
                RecordBillStateUtils.saveBillState(orderId, invoiceStatus);
            } else {
                // The first saved map that holds this order id wins, and the lookup stops there.
                for (HashMap<String, Integer> orderBillMap : RecordBillStateUtils.getBillData()) {
                    if (orderBillMap.containsKey(orderId)) {
                        invoiceStatus = orderBillMap.get(orderId);
                        Logger2.debug(TAG, "find order id, billStatus: " + invoiceStatus);
                        break;
                    }
                }
            }
            ViewUtils2.setVisibilityValue(invoiceDividerView, View.VISIBLE);
            // The hint about the invoice time is hidden whenever the section is shown.
            ViewUtils2.setVisibilityValue(billTimeView, View.GONE);
            if (InvoiceStatus.INVOICE_LOADING == invoiceStatus) {
                showInvoiceStatus(InvoiceStatus.INVOICE_LOADING);
            } else if (InvoiceStatus.INVOICE_FINISHED == invoiceStatus) {
                // Only the finished and apply states set the title and status texts and bind the
                // download tap; loading and failed show just their row.
                ViewUtils2.setTextSequence(billTitleView, ResourceUtils.getText(R.string.product_invoice));
                ViewUtils2.setTextSequence(billStatusView, ResourceUtils.getText(R.string.order_reocrd_bill_finish));
                showInvoiceStatus(InvoiceStatus.INVOICE_FINISHED);
                bindInvoiceJump(invoiceStatus, orderTime);
            } else if (InvoiceStatus.INVOICE_FAILED == invoiceStatus) {
                showInvoiceStatus(InvoiceStatus.INVOICE_FAILED);
            } else if (InvoiceStatus.INVOICE_APPLY == invoiceStatus) {
                ViewUtils2.setTextSequence(billTitleView, ResourceUtils.getText(R.string.product_invoice));
                ViewUtils2.setTextSequence(billStatusView, ResourceUtils.getText(R.string.product_invoice_apply));
                showInvoiceStatus(InvoiceStatus.INVOICE_APPLY);
                // 下单未超过时限时置灰
                if (TimeCalculateUtils.isOlderThanTwoDays(orderTime)) {
                    // Orders older than two days get the normal text colors; newer ones get the
                    // disabled color, and the tap handler then only shows the time hint.
                    ViewUtils2.setTextColorValue(billTitleView, this.getColor(R.color.h_textColorPrimary));
                    ViewUtils2.setTextColorValue(billStatusView, this.getColor(R.color.h_textColorSecondary));
                } else {
                    ViewUtils2.setTextColorValue(billTitleView, this.getColor(R.color.emui_primary_disable));
                    ViewUtils2.setTextColorValue(billStatusView, this.getColor(R.color.emui_primary_disable));
                }
                bindInvoiceJump(invoiceStatus, orderTime);
            }
        } else {
            hideInvoiceViews();
            Logger2.warn(TAG, "showInvoice not buyer.");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound here once; data is bound in onResume, so every resume refreshes the
        // invoice state.
        setContentView(com.huawei.hiskytone.china.ui.R.layout.activity_card_info);
        bindViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running setData on each resume picks up bill states saved while another screen was in
        // front.
        setData();
    }

    /**
     * Copies whatever text the trade number view shows, which setData sets to the pay id; the
     * public View-parameter signature is the form used for an onClick handler declared in layout
     * XML.
     */
    public void copyTradingNumberLarge(View view) {
        Logger2.info(TAG, "click copy large");
        CopyHelper.copyText(ViewUtils2.getTextOf(tradeNumberView));
    }
}
