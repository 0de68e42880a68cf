/*
 * Shows the detail page of one present-card purchase record, which arrives as JSON in the
 * launching intent. On every onResume, loadCardData parses the record, stores the card type, order
 * id, pay tool type, invoice status and account match in fields, and then calls the init methods
 * in a fixed order. Each init method fills the normal or the large-font variant of its row and
 * hides the other. The fee, transaction and invoice rows are held back for records whose pay tool
 * type is PRODUCTT_TAKE_CARD or whose order account differs from the current one. showInvoice
 * reconciles the invoice status with locally recorded bill states, setInvoiceState toggles the
 * invoice views, and bindDownBillClick wires the jump to InvoiceDetailActivity.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.icu.text.SimpleDateFormat;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.logic.helper.CopyHelper;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.utils.RecordBillStateUtils;
import com.huawei.hiskytone.widget.vsimview.ListCardHelper;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.HashMap;

public class CardInfoActivity extends UiBaseActivity {
    private static final String TAG = "CardInfoActivity";
    /**
     * Pay tool type value that makes initFeeView, initTradeView and showInvoice return early; the
     * fee log message names this case PAY_TYPE_PRESENT.
     */
    private static final int PRODUCTT_TAKE_CARD = 6;
    /**
     * Most rows come as a pair: a normal layout and an "extra" layout for large system font scale.
     * The init methods write the same text into both and make at most one of them visible.
     */
    private LinearLayout cardThresholdLayout;
    private TextView cardThreshold;
    private LinearLayout extraCardThresholdLayout;
    private TextView extraCardThreshold;
    private LinearLayout cardUseTimeLayout;
    private TextView cardUseTime;
    private LinearLayout extraCardUseTimeLayout;
    private TextView extraCardUseTime;
    private LinearLayout cardPriceLayout;
    private TextView cardPrice;
    private LinearLayout extraCardPriceLayout;
    private TextView extraCardPrice;
    private LinearLayout validTimeLayout;
    private TextView validTimeView;
    private LinearLayout extraValidTimeLayout;
    private TextView extraValidTime;
    private LinearLayout cardRealPayLayout;
    private TextView cardRealPayView;
    // 大字体
    private LinearLayout cardRealPayLargeLayout;
    /**
     * Large-font counterpart of cardRealPayView; it is shown through cardRealPayLargeLayout.
     */
    private TextView extraCardRealPay;

    private LinearLayout transactionTimeLayout;
    private TextView transactionTime;
    private LinearLayout extraTransactionTimeLayout;
    private TextView extraTransactionTime;

    private LinearLayout transactionNumberLayout;
    private TextView transactionNumber;
    private TextView transactionCopy;
    private LinearLayout extraTransactionNumberLayout;
    private TextView extraTransactionNumber;
    private TextView extraTransactionCopy;
    /**
     * Invoice section views. showInvoice sets their texts, and setInvoiceState decides which of
     * billingLine, downBill and billingFail is visible.
     */
    private TextView billStatus = null;
    private TextView billTitle = null;
    private TextView billTime = null;
    private View billingLine = null;
    private View invoiceDivider = null;
    private View downBill = null;
    private View billingFail = null;
    /**
     * Order id from the record. It is the key for looking up and saving the local bill state, and
     * it is passed to the invoice page.
     */
    private String orderId;
    /**
     * Per the existing comments below, 0 is a cash voucher and 1 is a card package. loadCardData
     * assigns it before any init method reads it.
     */
    private int cardType;
    private int payToolType;
    /**
     * Starts as the record's status each load, but showInvoice may replace it with a locally
     * stored status. Values 0 to 3 select the invoice view state.
     */
    private int invoiceStatus;
    private int presentStatus;
    /**
     * True when the record's account id equals the current VSim account id. It gates the fee,
     * trade and invoice rows and the invoice click.
     */
    private boolean accountMatch;
    private String accountId;
    private TextView cardName;
    /**
     * Raw JSON from the intent, kept so the invoice page is launched with the same record string.
     */
    private String presentCardRecordJson;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarEnabled(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_card_info);
        setActionBarTitle(getResources().getString(R.string.order_reocrd_detail_title));
        // Only looks views up here; data binding happens in onResume so it is redone each time the
        // page returns to the foreground.
        bindViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-reads the launch intent on every resume, so showInvoice consults RecordBillStateUtils
        // again and picks up any bill state recorded since the last pass.
        loadCardData();
    }

    private void bindViews() {
        cardName = findView(R.id.card_name, TextView.class);
        cardThresholdLayout = findView(R.id.card_threshold_layout, LinearLayout.class);
        cardThreshold = findView(R.id.card_threshold, TextView.class);
        extraCardThresholdLayout = findView(R.id.extra_card_threshold_layout, LinearLayout.class);
        extraCardThreshold = findView(R.id.extra_card_threshold, TextView.class);
        cardUseTimeLayout = findView(R.id.card_use_time_layout, LinearLayout.class);
        cardUseTime = findView(R.id.card_use_time, TextView.class);
        extraCardUseTimeLayout = findView(R.id.extra_card_use_time_layout, LinearLayout.class);
        extraCardUseTime = findView(R.id.extra_card_use_time, TextView.class);
        cardPriceLayout = findView(R.id.card_price_layout, LinearLayout.class);
        cardPrice = findView(R.id.card_price, TextView.class);
        extraCardPriceLayout = findView(R.id.extra_card_price_layout, LinearLayout.class);
        extraCardPrice = findView(R.id.extra_card_price, TextView.class);
        validTimeLayout = findView(R.id.valid_time_layout, LinearLayout.class);
        validTimeView = findView(R.id.valid_time, TextView.class);
        extraValidTimeLayout = findView(R.id.extra_valid_time_layout, LinearLayout.class);
        extraValidTime = findView(R.id.extra_valid_time, TextView.class);
        cardRealPayLayout = findView(R.id.card_real_pay_layout, LinearLayout.class);
        cardRealPayView = findView(R.id.card_real_pay, TextView.class);
        cardRealPayLargeLayout = findView(R.id.card_rea_pay_layout_large, LinearLayout.class);
        extraCardRealPay = findView(R.id.extra_card_real_pay, TextView.class);
        transactionTimeLayout = findView(R.id.transaction_time_layout, LinearLayout.class);
        transactionTime = findView(R.id.transaction_time, TextView.class);
        extraTransactionTimeLayout = findView(R.id.extra_transaction_time_layout, LinearLayout.class);
        extraTransactionTime = findView(R.id.extra_transaction_time, TextView.class);
        transactionNumberLayout = findView(R.id.transaction_number_layout, LinearLayout.class);
        transactionNumber = findView(R.id.transaction_number, TextView.class);
        transactionCopy = findView(R.id.transaction_copy, TextView.class);
        extraTransactionNumberLayout = findView(R.id.extra_transaction_number_layout, LinearLayout.class);
        extraTransactionNumber = findView(R.id.extra_transaction_number, TextView.class);
        extraTransactionCopy = findView(R.id.extra_transaction_copy, TextView.class);
        billTitle = findView(R.id.bill_title, TextView.class);
        billTime = findView(R.id.bill_time, TextView.class);
        // Fills billTime once with the argument 48; showInvoice later hides this view whenever it
        // reaches the status branch.
        ViewUtils.setText(billTime, ResUtils.formatString(R.string.product_invoice_time,
            48));
        billStatus = findView(R.id.bill_status, TextView.class);
        billingLine = findView(R.id.billing_line, View.class);
        // Tapping the in-progress line only shows a toast and does not navigate anywhere.
        ViewUtils.setOnClickListener(billingLine, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToast(ResUtils.formatString(R.string.product_invoice_loading_toast,
                    48));
            }
        });
        downBill = findView(R.id.down_bill, View.class);
        billingFail = findView(R.id.billing_fail, View.class);
        // The failure row likewise only shows a toast.
        ViewUtils.setOnClickListener(billingFail, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ToastUtils.showToastById(R.string.product_invoice_weixin);
            }
        });
        invoiceDivider = findView(R.id.invoice_dived, View.class);
    }

    /**
     * Stops with only a log entry if the intent, parsed record or card info is missing, leaving
     * every view at its layout default.
     */
    private void loadCardData() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.e(TAG, "setData intent is null.");
            return;
        }
        presentCardRecordJson = intent.getStringExtra("present_card_record");
        PresentCardRecord mCard = JsonUtils.fromJson(presentCardRecordJson, PresentCardRecord.class);
        if (mCard == null) {
            Logger.w(TAG, "presentCardRecord is null.");
            return;
        }
        PresentCard presentCard = mCard.getCardInfo();
        if (presentCard == null) {
            Logger.w(TAG, "presentCard is null.");
            return;
        }
        cardType = presentCard.getCardType();
        String cardName = presentCard.getName();
        orderId = mCard.getOrderId();
        // Multiplying by 1024L widens to long before the product, so a large int threshold cannot
        // overflow; for example 500 becomes 512000 before formatFlow.
        String threshold = ListCardHelper.formatFlow(presentCard.getThreshold() * 1024L);
        String useTime = ProductInfoUtils.formatCycle(presentCard.getCycle());
        int price = presentCard.getPrice();
        int realPay = mCard.getFee();
        String currency = presentCard.getFeeCurrency();
        String dateStr = mCard.getOrderTime();
        String tradingNumber = mCard.getPayId();
        presentStatus = mCard.getPresentStatus();
        invoiceStatus = mCard.getInvoiceStatus();
        payToolType = mCard.getPayToolType();
        accountId = mCard.getOrderAccountID();
        // Computed once per load and reused by initFeeView, initTradeView, showInvoice and the
        // invoice click listener.
        accountMatch = StringUtils.equals(accountId, VSim.getInstance().getAccountId());
        Logger
            .i(TAG, "setData mAccountId: " + VSim.getInstance().getAccountId() + "isAccountMatch: " + accountMatch);
        // Font scale is decided once and passed to every init method, so all rows use the same
        // variant.
        boolean isFontScaleLarge = DensityUtils.isFontScaleLarge(ContextUtils.getContext());

        // These calls must come after the field assignments above, because cardType, accountId,
        // accountMatch, payToolType and invoiceStatus are read from fields rather than passed in.
        setCardName(cardName);
        initPriceView(currency, price, isFontScaleLarge);
        initThresholdView(threshold, useTime, isFontScaleLarge);
        initValidTimeView(isFontScaleLarge, mCard);
        initFeeView(isFontScaleLarge, currency, realPay);
        initTradeView(isFontScaleLarge, dateStr, tradingNumber);
        // The intent is passed along so showInvoice can read the jump_from extra.
        showInvoice(intent, dateStr);
    }

    private void setCardName(String name) {
        ViewUtils.setText(cardName, name);
    }

    private void initPriceView(String currency, int price, boolean isFontScaleLarge) {
        //卡包不显示售价
        if (cardType == 1) {
            Logger.w(TAG, "initPrice cardType package exit.");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Price text is the currency symbol followed by formatPrice(price), and the same string
        // goes into both variants.
        builder.append(CurrencyUtil.getCurrencySymbol(currency)).append(CurrencyUtil.formatPrice(price));
        String priceText = builder.toString();
        ViewUtils.setText(cardPrice, priceText);
        ViewUtils.setText(extraCardPrice, priceText);
        if (isFontScaleLarge) {
            ViewUtils.setVisibility(cardPriceLayout, View.GONE);
            ViewUtils.setVisibility(extraCardPriceLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(cardPriceLayout, View.VISIBLE);
            ViewUtils.setVisibility(extraCardPriceLayout, View.GONE);
        }
    }

    private void initThresholdView(String threshold, String useTime, boolean isFontScaleLarge) {
        // 代金券不显示流量和使用时间
        if (cardType == 0) {
            Logger.w(TAG, "initThresholdView cardType cash exit.");
            return;
        }
        if (isFontScaleLarge) {
            ViewUtils.setText(extraCardThreshold, threshold);
            ViewUtils.setText(extraCardUseTime, useTime);
            ViewUtils.setVisibility(extraCardThresholdLayout, View.VISIBLE);
            ViewUtils.setVisibility(extraCardUseTimeLayout, View.VISIBLE);
            ViewUtils.setVisibility(cardThresholdLayout, View.GONE);
            ViewUtils.setVisibility(cardUseTimeLayout, View.GONE);
        } else {
            ViewUtils.setText(cardThreshold, threshold);
            ViewUtils.setText(cardUseTime, useTime);
            ViewUtils.setVisibility(cardThresholdLayout, View.VISIBLE);
            ViewUtils.setVisibility(cardUseTimeLayout, View.VISIBLE);
            ViewUtils.setVisibility(extraCardThresholdLayout, View.GONE);
            ViewUtils.setVisibility(extraCardUseTimeLayout, View.GONE);
        }
    }

    private void initValidTimeView(boolean isFontScaleLarge, PresentCardRecord mCard) {
        String endTime = getValidEndTime(mCard);
        // Wraps the end date in a formatted resource string; the emptiness check below tests the
        // wrapped text, not the raw date.
        endTime = ResUtils.formatString(R.string.coupon_discount_date, endTime);
        if (!StringUtils.isEmpty(endTime)) {
            ViewUtils.setText(validTimeView, endTime);
            ViewUtils.setText(extraValidTime, endTime);
            if (isFontScaleLarge) {
                ViewUtils.setVisibility(validTimeLayout, View.GONE);
                ViewUtils.setVisibility(extraValidTimeLayout, View.VISIBLE);
            } else {
                ViewUtils.setVisibility(validTimeLayout, View.VISIBLE);
                ViewUtils.setVisibility(extraValidTimeLayout, View.GONE);
            }
        } else {
            ViewUtils.setVisibility(validTimeLayout, View.GONE);
            ViewUtils.setVisibility(extraValidTimeLayout, View.GONE);
        }
    }

    private void initFeeView(boolean isFontScaleLarge, String currency, int realPay) {
        Logger.i(TAG, "initFeeView ");
        //无网络不显示
        if (!NetworkUtils.isNetworkConnected()) {
            Logger.i(TAG, "initFeeView, network not connected and cannot get fee from cache");
            // Both fee layouts are hidden explicitly here, whereas the early returns below leave
            // them as the layout defines.
            ViewUtils.setVisibility(cardRealPayLayout, View.GONE);
            ViewUtils.setVisibility(cardRealPayLargeLayout, View.GONE);
            return;
        }
        // 非订单购买人不显示
        if (accountId != null && !accountMatch) {
            Logger.w(TAG, "initFeeView not buyer");
            return;
        }
        if (payToolType == PRODUCTT_TAKE_CARD) {
            Logger.i(TAG, "initFeeView PAY_TYPE_PRESENT");
            return;
        }
        StringBuilder builder = new StringBuilder();
        // Same format as the price row, but it uses the record's fee instead of the card's price.
        builder.append(CurrencyUtil.getCurrencySymbol(currency)).append(CurrencyUtil.formatPrice(realPay));
        String text = builder.toString();

        ViewUtils.setText(cardRealPayView, text);
        ViewUtils.setText(extraCardRealPay, text);
        if (isFontScaleLarge) {
            ViewUtils.setVisibility(cardRealPayLayout, View.GONE);
            ViewUtils.setVisibility(cardRealPayLargeLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(cardRealPayLayout, View.VISIBLE);
            ViewUtils.setVisibility(cardRealPayLargeLayout, View.GONE);
        }
    }

    /**
     * For cash vouchers the record end time is used as is. For other cards, see the cascade below.
     * Only a date from the record or orders goes through formatEndTime; the fallback date is
     * returned as computed.
     */
    private String getValidEndTime(PresentCardRecord mCard) {
        String endTime;
        if (cardType == 0) {
            endTime = mCard.getEndTime();
        } else {
            String availableOrder = mCard.getAvailableOrder();
            String activatedOrder = mCard.getActivatedOrder();
            // When both order strings exist, the start value is empty, so only the orders' own end
            // times can fill it. Otherwise the record end time is the starting value.
            if (!StringUtils.isEmpty(availableOrder) && !StringUtils.isEmpty(activatedOrder)) {
                endTime = "";
            } else {
                endTime = mCard.getEndTime();
            }
            if (!StringUtils.isEmpty(availableOrder)) {
                AvailableOrder order = new AvailableOrder();
                // restore parses the stored string. If the parsed order has no trade, endTime
                // keeps its previous value.
                order.restore(availableOrder);
                OrderTrade trade = order.getTrade();
                if (trade != null) {
                    endTime = trade.getEndTime();
                }
            }
            if (!StringUtils.isEmpty(activatedOrder)) {
                // Checked last, so an activated order's end time overrides both the record and the
                // available order. With both orders present, the activated one is shown.
                ActivatedOrder order = new ActivatedOrder();
                order.restore(activatedOrder);
                endTime = order.getEndTime();
            }
        }
        if (StringUtils.isEmpty(endTime)) {
            Logger.e(TAG, "endTime is null.");
            // An empty result from every source falls back to a date computed from the card's
            // remaining valid days.
            return getVariableEndTime(mCard);
        }
        return TimeCalculateUtils.formatEndTime(endTime);
    }

    private String getVariableEndTime(PresentCardRecord mCard) {
        PresentCard mPresentCard = mCard.getCardInfo();
        if (mPresentCard == null) {
            Logger.e(TAG, "getVariableEndTime, presentCard is null.");
            // Returns an empty date; initValidTimeView then formats it into the resource string
            // like any other date.
            return "";
        }
        long lastValidDays = mPresentCard.getLastValidDays();
        // Starting with 24L keeps the product in long. For example, 30 days adds 30*24*3600*1000 =
        // 2,592,000,000 ms, which is beyond the int range.
        long expiredTime =
            System.currentTimeMillis() + 24L * lastValidDays * 3600L * 1000L;
        // android.icu SimpleDateFormat with the default locale and time zone; the pattern gives an
        // unpadded month and day.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/M/d");
        String dateStr = simpleDateFormat.format(expiredTime);
        Logger.d(TAG, "lastValidDays : " + lastValidDays + " dateStr: " + dateStr);
        return dateStr;
    }

    private void initTradeView(boolean isFontScaleLarge, String recordTime, String payId) {
        // 非订单购买人不显示
        if (accountId != null && !accountMatch) {
            Logger.w(TAG, "initTradeView not buyer.");
            return;
        }
        if (payToolType == PRODUCTT_TAKE_CARD) {
            Logger.w(TAG, "initTradeView take card type.");
            return;
        }
        String convertRecordTime = TimeCalculateUtils.formatRecordTime(recordTime);
        ViewUtils.setText(transactionTime, convertRecordTime);
        ViewUtils.setText(transactionNumber, payId);
        ViewUtils.setText(extraTransactionTime, convertRecordTime);
        ViewUtils.setText(extraTransactionNumber, payId);
        if (isFontScaleLarge) {
            ViewUtils.setVisibility(transactionTimeLayout, View.GONE);
            ViewUtils.setVisibility(transactionNumberLayout, View.GONE);
            ViewUtils.setVisibility(extraTransactionTimeLayout, View.VISIBLE);
            ViewUtils.setVisibility(extraTransactionNumberLayout, View.VISIBLE);
            // The copy button is shown only when there is a pay id to copy.
            ViewUtils.setVisibility(extraTransactionCopy, StringUtils.isEmpty(payId) ? View.GONE : View.VISIBLE);
        } else {
            ViewUtils.setVisibility(transactionTimeLayout, View.VISIBLE);
            ViewUtils.setVisibility(transactionNumberLayout, View.VISIBLE);
            ViewUtils.setVisibility(extraTransactionTimeLayout, View.GONE);
            ViewUtils.setVisibility(extraTransactionNumberLayout, View.GONE);
            ViewUtils.setVisibility(transactionCopy, StringUtils.isEmpty(payId) ? View.GONE : View.VISIBLE);
        }
    }

    /**
     * start CardInfoActivity
     *
     * @param activity          启动来源
     * @param presentCardRecord 卡记录
     */
    public static void launch(BaseActivity activity, PresentCardRecord presentCardRecord) {
        Intent intent = new Intent();
        // Serialized under the same key that loadCardData reads back on every resume.
        intent.putExtra("present_card_record", JsonUtils.toJson(presentCardRecord));
        intent.setClass(activity, CardInfoActivity.class);
        startActivitySafely(activity, intent);
    }

    private void showInvoice(Intent intent, String dataStr) {
        // This guard requires accountMatch itself, so invoices are hidden whenever the accounts
        // differ, even if accountId is null, and also when offline.
        if (!accountMatch || !NetworkUtils.isNetworkConnected()) {
            hideInvoiceViews();
            Logger.w(TAG, "showInvoice not buyer.");
            return;
        }
        if (payToolType == PRODUCTT_TAKE_CARD) {
            hideInvoiceViews();
            Logger.w(TAG, "showInvoice take card type.");
            return;
        }
        Logger.i(TAG, "invoiceStatus: " + invoiceStatus);
        // jump_from defaults to 0. When it is 3, the record's status is saved locally for this
        // order. Otherwise, the first stored map containing orderId overrides the record's status.
        int jumpFrom = intent.getIntExtra("jump_from", 0);
        if (jumpFrom != 3) {
            for (HashMap<String, Integer> billMap : RecordBillStateUtils.getBillStates()) {
                if (!billMap.containsKey(orderId)) {
                    continue;
                }
                invoiceStatus = billMap.get(orderId);
                Logger.i(TAG, "find order id, billStatus: " + invoiceStatus);
                break;
            }
        } else {
            RecordBillStateUtils.saveBillState(orderId, invoiceStatus);
        }
        int billStatusType;
        // The divider is shown and billTime is hidden before branching. A status outside 0 to 3
        // never calls setInvoiceState and leaves the three invoice views as they were.
        ViewUtils.setVisibility(invoiceDivider, View.VISIBLE);
        ViewUtils.setVisibility(billTime, View.GONE);
        if (0 == invoiceStatus) {
            // 未申请
            ViewUtils.setText(billTitle, ResUtils.getString(R.string.product_invoice));
            ViewUtils.setText(billStatus, ResUtils.getString(R.string.product_invoice_apply));
            billStatusType = 0;
            setInvoiceState(billStatusType);
            // When isInvoiceAvailable rejects the order time, the texts are drawn in the disabled
            // color. The click handler repeats this check and shows a toast instead of navigating.
            if (TimeCalculateUtils.isInvoiceAvailable(dataStr)) {
                ViewUtils.setTextColor(billTitle, getColor(R.color.h_textColorPrimary));
                ViewUtils.setTextColor(billStatus, getColor(R.color.h_textColorSecondary));
            } else {
                ViewUtils.setTextColor(billTitle, getColor(R.color.emui_primary_disable));
                ViewUtils.setTextColor(billStatus, getColor(R.color.emui_primary_disable));
            }
            // 设置下载状态点击事件
            bindDownBillClick(InvoiceDetailActivity.class, invoiceStatus, dataStr);
        } else if (1 == invoiceStatus) {
            // 开票中
            billStatusType = 1;
            // In progress: only billingLine is shown, and the title and status texts are left
            // untouched.
            setInvoiceState(billStatusType);
        } else if (2 == invoiceStatus) {
            // 已经开票
            ViewUtils.setText(billTitle, ResUtils.getString(R.string.product_invoice));
            ViewUtils.setText(billStatus, ResUtils.getString(R.string.order_reocrd_bill_finish));
            billStatusType = 2;
            setInvoiceState(billStatusType);
            // 设置下载状态点击事件
            bindDownBillClick(InvoiceDetailActivity.class, invoiceStatus, dataStr);
        } else if (3 == invoiceStatus) {
            // 开票异常
            billStatusType = 3;
            // Abnormal: only billingFail is shown, and it offers a toast on tap.
            setInvoiceState(billStatusType);
        }
    }

    private void hideInvoiceViews() {
        // Hides all four invoice views, including the divider, for non-buyers, offline state and
        // take-card records.
        ViewUtils.setVisibility(billingLine, View.GONE);
        ViewUtils.setVisibility(downBill, View.GONE);
        ViewUtils.setVisibility(invoiceDivider, View.GONE);
        ViewUtils.setVisibility(billingFail, View.GONE);
    }

    /**
     * 点击下载开票发票后启动Invoice/Bill Detail Activity
     *
     * @param aimCls        目标 Activity.Class
     * @param invoiceStatus 发票状态
     * @param recordTime    下单时间
     */
    private void bindDownBillClick(Class<?> aimCls, final int invoiceStatus,
        final String recordTime) {
        // The listener captures invoiceStatus and recordTime as they were at bind time. At click
        // time it checks, in order: network, account login, account match, and the availability
        // window (for status 0 only). Only then does it open aimCls.
        ViewUtils.setBackgroundResource(downBill, R.drawable.main_background_color);
        downBill.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses isNetworkAvailable at click time, so a page bound while online still
                // refuses the jump if the network has dropped since.
                boolean isNetWorkConnected = NetworkUtils.isNetworkAvailable();
                boolean isHwIDLogined = ServiceManager.getInstance().isHwIdLogined();
                Logger
                    .i(TAG, "jumpOtherActicity hwIDLogined: " + isHwIDLogined);
                if (!isNetWorkConnected) {
                    Logger.i(TAG, "network is err.");
                    ToastUtils.showToastById(R.string.nererrot_tip_txt);
                    return;
                } else if (!isHwIDLogined) {
                    ToastUtils.showToast(ResUtils.getString(R.string.not_login_account));
                    return;
                } else if (!accountMatch) {
                    ToastUtils.showToast(ResUtils.getString(R.string.account_not_match));
                    return;
                } else if (invoiceStatus == 0 && !TimeCalculateUtils
                    .isInvoiceAvailable(recordTime)) {
                    ToastUtils.showToast(ResUtils
                        .formatString(R.string.product_invoice_time, 48));
                    return;
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("order_id", orderId);
                    intent.putExtra("account_type", 2);
                    intent.putExtra("from", 4);
                    // 售卖类型
                    intent.putExtra("order_type", 1);
                    intent.putExtra("present_card_record", presentCardRecordJson);
                    intent.putExtra("account_type", 2);
                    intent.putExtra("account_id", accountId);
                    // The invoice page receives the status captured at bind time, together with
                    // the order id, record JSON and account id set above.
                    intent.putExtra("invoice_type", invoiceStatus);
                    intent.setClass(CardInfoActivity.this, aimCls);
                    startActivity(intent);
                }
            }
        });
    }

    /**
     * Copies whatever transactionNumber currently shows, which is the pay id set by initTradeView.
     * It takes a View, the form Android requires for a layout onClick handler; nothing in this
     * class calls it.
     */
    public void copyTradingNumber(View view) {
        Logger.d(TAG, "click copy");
        CopyHelper.copy(ViewUtils.getText(transactionNumber));
    }

    /**
     * Large-font counterpart that copies from extraTransactionNumber instead.
     */
    public void copyTradingNumberLarge(View view) {
        Logger.d(TAG, "click copy large");
        CopyHelper.copy(ViewUtils.getText(extraTransactionNumber));
    }

    /**
     * 根据开票状态设置视图
     *
     * @param status 开票状态
     */
    private void setInvoiceState(int status) {
        // Status 0 or 2 shows downBill, 1 shows billingLine, and 3 shows billingFail. Any other
        // value hides all three.
        ViewUtils.setVisibility(billingLine, status == 1 ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(downBill, (status == 0 || status == 2)
            ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(billingFail, status == 3 ? View.VISIBLE : View.GONE);
    }

    interface InvoiceStatus {
    }
}
