/*
 * Holds the observable display state for the detail screen of one past present-card record, and
 * fills that state from a PresentCardRecord. updateRecord is the single entry point. It checks the
 * record and its card, sets the status, fee, date, price and order rows, decides whether the
 * action area shows, and then calls updateInvoiceDetail. The invoice step shares a bill-state
 * store through RecordBillStateUtils, writing to it in one invoice mode and reading from it in the
 * others. Three click actions forward taps to the matching events of LauncherActivityEvent, which
 * the view reaches through getEvents.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.android.vsim.VSim;
import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.utils.RecordBillStateUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.HashMap;

/**
 * 历史赠送卡详情页的view model
 *
 */
public class HistoryPresentCardModel extends BaseViewModelEx {

    // Toolbar标题
    private AnyThreadMutableLiveData<String> appBarTitle = new AnyThreadMutableLiveData<>();
    // 状态文本
    private AnyThreadMutableLiveData<String> statusText = new AnyThreadMutableLiveData<>();
    // 状态文本颜色
    private AnyThreadMutableLiveData<Integer> statusColor = new AnyThreadMutableLiveData<>();

    // 套餐名称
    private AnyThreadMutableLiveData<String> cardName = new AnyThreadMutableLiveData<>();
    // 价格文本
    private AnyThreadMutableLiveData<String> priceText = new AnyThreadMutableLiveData<>();
    // 费用文本
    private AnyThreadMutableLiveData<String> feeText = new AnyThreadMutableLiveData<>();
    // 优惠截止日期文本
    private AnyThreadMutableLiveData<String> discountDate = new AnyThreadMutableLiveData<>();
    // 下单时间文本
    private AnyThreadMutableLiveData<String> orderTime = new AnyThreadMutableLiveData<>();
    // 订单号（交易订单ID）文本
    private AnyThreadMutableLiveData<String> payId = new AnyThreadMutableLiveData<>();
    // 发票标题文本
    private AnyThreadMutableLiveData<String> invoiceTitle = new AnyThreadMutableLiveData<>();
    // 发票状态文本
    private AnyThreadMutableLiveData<String> invoiceStatusText = new AnyThreadMutableLiveData<>();
    // 发票标题颜色
    private AnyThreadMutableLiveData<Integer> invoiceTitleColor = new AnyThreadMutableLiveData<>();
    // 发票状态颜色
    private AnyThreadMutableLiveData<Integer> invoiceStatusColor = new AnyThreadMutableLiveData<>();
    // 合计文本
    private AnyThreadMutableLiveData<String> totalFee = new AnyThreadMutableLiveData<>();

    // 显示/隐藏“发票”
    private BooleanLiveData invoiceVisible = new BooleanLiveData();
    // 显示/隐藏“Fee”
    private BooleanLiveData feeVisible = new BooleanLiveData();
    // 显示/隐藏“剩余套餐费”
    private BooleanLiveData leftFeeVisible = new BooleanLiveData();
    // 显示/隐藏操作区
    private BooleanLiveData actionVisible = new BooleanLiveData();

    // 账号一致且支付方式符合时置为true
    private BooleanLiveData accountMatched = new BooleanLiveData();

    // 是否存在订单号
    private BooleanLiveData hasPayId = new BooleanLiveData();

    // 事件
    private LauncherActivityEvent events = new LauncherActivityEvent();

    /**
     * Groups three final event objects, one per click action; the enclosing class's actions call
     * them directly and the view reaches them through the getters.
     */
    public static class LauncherActivityEvent {
        // 第一个点击事件
        private final SingleLiveEvent<Void> firstEvent = new SingleLiveEvent<>();
        // 第二个点击事件
        private final SingleLiveEvent<Void> secondEvent = new SingleLiveEvent<>();
        // 第三个点击事件
        private final SingleLiveEvent<Void> thirdEvent = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getFirstEvent() {
            return firstEvent;
        }

        public SingleLiveEvent<Void> getSecondEvent() {
            return secondEvent;
        }

        public SingleLiveEvent<Void> getThirdEvent() {
            return thirdEvent;
        }
    }

    /**
     * Each click action only calls its matching event in events and holds no other logic.
     */
    private final PreventRepeatAction firstClickAction = new PreventRepeatAction() {
        @Override
        public void action() {
            events.firstEvent.call();
        }
    };

    private final PreventRepeatAction secondClickAction = new PreventRepeatAction() {
        @Override
        public void action() {
            events.secondEvent.call();
        }
    };

    private final PreventRepeatAction thirdClickAction = new PreventRepeatAction() {
        @Override
        public void action() {
            events.thirdEvent.call();
        }
    };

    /**
     * The toolbar title is fixed at construction, so it is set even if updateRecord is never
     * called.
     */
    public HistoryPresentCardModel () {
        appBarTitle.setValue(ResUtils.getString(R.string.details_app_bar_title));
    }

    public AnyThreadMutableLiveData<String> getAppBarTitle() {
        return appBarTitle;
    }

    public AnyThreadMutableLiveData<String> getStatusText() {
        return statusText;
    }

    public AnyThreadMutableLiveData<Integer> getStatusColor() {
        return statusColor;
    }

    public AnyThreadMutableLiveData<String> getCardName() {
        return cardName;
    }

    public AnyThreadMutableLiveData<String> getPriceText() {
        return priceText;
    }

    public AnyThreadMutableLiveData<String> getFeeText() {
        return feeText;
    }

    public AnyThreadMutableLiveData<String> getDiscountDate() {
        return discountDate;
    }

    public AnyThreadMutableLiveData<String> getOrderTime() {
        return orderTime;
    }

    public AnyThreadMutableLiveData<String> getPayId() {
        return payId;
    }

    public AnyThreadMutableLiveData<String> getInvoiceTitle() {
        return invoiceTitle;
    }

    public AnyThreadMutableLiveData<String> getInvoiceStatusText() {
        return invoiceStatusText;
    }

    public AnyThreadMutableLiveData<Integer> getInvoiceTitleColor() {
        return invoiceTitleColor;
    }

    public AnyThreadMutableLiveData<Integer> getInvoiceStatusColor() {
        return invoiceStatusColor;
    }

    public AnyThreadMutableLiveData<String> getTotalFee() {
        return totalFee;
    }

    public BooleanLiveData getInvoiceVisible() {
        return invoiceVisible;
    }

    public BooleanLiveData getFeeVisible() {
        return feeVisible;
    }

    public BooleanLiveData getLeftFeeVisible() {
        return leftFeeVisible;
    }

    public BooleanLiveData getActionVisible() {
        return actionVisible;
    }

    public BooleanLiveData getAccountMatched() {
        return accountMatched;
    }

    public BooleanLiveData getHasPayId() {
        return hasPayId;
    }

    public LauncherActivityEvent getEvents() {
        return events;
    }

    public PreventRepeatAction getFirstClickAction() {
        return firstClickAction;
    }

    public PreventRepeatAction getSecondClickAction() {
        return secondClickAction;
    }

    public PreventRepeatAction getThirdClickAction() {
        return thirdClickAction;
    }

    /**
     * 更新历史赠送记录详情UI
     * @param history 赠送记录
     */
    public void updateRecord(final PresentCardRecord history, final int invoiceMode) {
        // A null record or a null card returns before any LiveData is touched, so values from an
        // earlier call stay as they were.
        if (history == null) {
            Logger.e("HistoryPresentCardModel", "PresentCardRecord is null");
            return;
        }
        PresentCard presentCard = history.getCardInfo();
        if (presentCard == null) {
            Logger.e("HistoryPresentCardModel", "PresentCard is null");
            return;
        }

        // 更新状态
        int cardStatusValue = history.getCardStatus();
        // Only status values 2, 3 and 4 change the status row; any other value leaves statusText
        // and statusColor unchanged, which on a fresh instance means unset. Status 3 uses the
        // error color, while 2 and 4 use the primary text color.
        if (cardStatusValue == 2) {
            statusText.setValue(ResUtils.getString(R.string.present_card_status_used));
            statusColor.setValue(ResUtils.getColor(R.color.h_textColorPrimary));
        } else if (cardStatusValue == 3) {
            statusText.setValue(ResUtils.getString(R.string.present_card_status_expried));
            statusColor.setValue(ResUtils.getColor(R.color.h_colorError));
        } else if (cardStatusValue == 4) {
            statusText.setValue(ResUtils.getString(R.string.present_card_status_refund));
            statusColor.setValue(ResUtils.getColor(R.color.h_textColorPrimary));
        }

        // 更新费用显示
        updateFeeDetail(history, presentCard, cardStatusValue);

        // 更新优惠截止日期
        discountDate.setValue(ResUtils.getStringFormatted(R.string.coupon_discount_date,
                new Object[]{TimeCalculateUtils.formatDate(history.getEndTime())}));

        // 更新下单时间
        orderTime.setValue(TimeCalculateUtils.formatRecordDateTime(history.getOrderTime()));

        // 更新套餐名称
        cardName.setValue(presentCard.getName());

        // 更新价格
        priceText.setValue(CurrencyUtil.getCurrencySymbol(presentCard.getFeeCurrency()) + CurrencyUtil.formatPrice(presentCard.getPrice()));

        // 更新合计
        totalFee.setValue(CurrencyUtil.getCurrencySymbol(presentCard.getFeeCurrency()) + CurrencyUtil.formatPrice(history.getFee()));

        // 更新订单号（交易订单ID）显示
        final String orderId = history.getPayId();
        // payId is published even when empty, but hasPayId only turns true for a non-empty id and
        // nothing here sets it back to false.
        payId.setValue(orderId);
        if (!StringUtils.isEmpty(orderId)) {
            hasPayId.setTrue();
        }

        Logger.d("HistoryPresentCardModel", "PresentCard is cardStatusValue :" + cardStatusValue +
                " ,presentStatus: " + history.getPresentStatus());

        // 根据支付方式和账号是否一致，决定是否显示操作区
        final int payMode = history.getPayToolType();
        // Compares the record's order account with the account currently returned by VSim, using
        // StringUtils.isEqual on the two strings.
        final boolean isAccountMatched = StringUtils.isEqual(history.getOrderAccountID(), VSim.getInstance().getAccountId());
        Logger.d("HistoryPresentCardModel", "isAccountMatch is: " + isAccountMatched + ",payType:" + payMode);
        // Pay tool type 6 or an account mismatch hides the action area and leaves accountMatched
        // untouched. Otherwise accountMatched becomes true and the area shows unless the card
        // status is 4. For example, pay type 1 with a matching account and status 2 shows the
        // area, while status 4 hides it.
        if (payMode != 6 && isAccountMatched) {
            accountMatched.setTrue();
            // 赠送记录已退款，操作区不显示
            if (cardStatusValue == 4) {
                actionVisible.setFalse();
            } else {
                actionVisible.setTrue();
            }
        } else {
            actionVisible.setFalse();
        }

        // 显示发票详情
        updateInvoiceDetail(history, invoiceMode);
    }

    /**
     * Fills the fee row with either the card's price or the record's left fee, each prefixed with
     * the currency symbol of the card's fee currency.
     */
    private void updateFeeDetail(PresentCardRecord history, PresentCard presentCard, int cardStatusValue) {
        int presentStatus = history.getPresentStatus();
        // Only card type 0 shows the fee row; every other type hides both the fee row and the
        // left-fee row. Within type 0, refund status 4 wins over presentStatus, so status 4 with
        // presentStatus 0 still shows the price and hides the left fee.
        if (presentCard.getCardType() == 0) {
            feeVisible.setTrue();
            // 已退款时显示原价，不显示剩余套餐费
            if (cardStatusValue == 4) {
                feeText.setValue(CurrencyUtil.getCurrencySymbol(presentCard.getFeeCurrency()) + CurrencyUtil.formatPrice(presentCard.getPrice()));
                leftFeeVisible.setFalse();
            } else if (presentStatus == 0 || presentStatus == 3){
                feeText.setValue(CurrencyUtil.getCurrencySymbol(presentCard.getFeeCurrency()) + CurrencyUtil.formatPrice(history.getLeftFee()));
                leftFeeVisible.setTrue();
            } else {
                feeText.setValue(CurrencyUtil.getCurrencySymbol(presentCard.getFeeCurrency()) + CurrencyUtil.formatPrice(presentCard.getPrice()));
                leftFeeVisible.setFalse();
            }
        } else {
            feeVisible.setFalse();
            leftFeeVisible.setFalse();
        }
    }

    /**
     * Sets the invoice title, status text, both colors and visibility. The status it uses may be
     * replaced by a locally stored bill state keyed by the record's getOrderId, not the pay id
     * used above.
     */
    private void updateInvoiceDetail(PresentCardRecord history, int invoiceMode) {
        int invoiceStatus = history.getInvoiceStatus();
        final String orderId = history.getOrderId();

        // In invoice mode 3 the record's own status is stored for this order id and shown as is.
        // In any other mode the stored list is scanned and the first map holding the order id
        // replaces the record's status. The record's value is kept only when no map holds the id.
        if (invoiceMode == 3) {
            RecordBillStateUtils.saveBillState(orderId, invoiceStatus);
        } else {
            // 取发票申请状态
            for (HashMap<String, Integer> map : RecordBillStateUtils.getBillData()) {
                if (map.containsKey(orderId)) {
                    invoiceStatus = map.get(orderId);
                    Logger.d("HistoryPresentCardModel", "find order id, billStatus: " + invoiceStatus);
                    break;
                }
            }
        }

        // These defaults are empty texts, the primary title color and the secondary status color;
        // any status outside 0 to 3 publishes exactly these.
        String status = "";
        String title = "";
        int titleColor = ResUtils.getColor(R.color.h_textColorPrimary);
        int statusColor = ResUtils.getColor(R.color.h_textColorSecondary);
        Logger.d("HistoryPresentCardModel", "showInvoiceLayoutDetail, invoiceStatus: " + invoiceStatus);
        // Statuses 0 to 3 each pick one status string resource and make the invoice row visible.
        // invoiceVisible is never set false here, so a later call with another status keeps an
        // earlier true.
        switch (invoiceStatus) {
            case 0:
                title = ResUtils.getString(R.string.product_invoice);
                status = ResUtils.getString(R.string.product_invoice_apply);
                invoiceVisible.setTrue();
                // 不可申请时置灰
                if (!TimeCalculateUtils.isOverTwoDays(history.getOrderTime())) {
                    // Status 0 greys both the title and the status when
                    // TimeCalculateUtils.isOverTwoDays returns false for the order time; otherwise
                    // the default colors stay.
                    titleColor = ResUtils.getColor(R.color.emui_primary_disable);
                    statusColor = ResUtils.getColor(R.color.emui_primary_disable);
                }
                break;
            case 1:
                title = ResUtils.getString(R.string.product_invoice);
                status = ResUtils.getString(R.string.product_invoice_landing);
                invoiceVisible.setTrue();
                break;
            case 2:
                title = ResUtils.getString(R.string.product_invoice);
                status = ResUtils.getString(R.string.order_reocrd_bill_finish);
                invoiceVisible.setTrue();
                break;
            case 3:
                title = ResUtils.getString(R.string.product_invoice);
                status = ResUtils.getString(R.string.product_invoice_fail);
                invoiceVisible.setTrue();
                break;
            default:
                // 其他状态不设置发票可见
                break;
        }
        // All four values are written on every call, defaults included, so a record with an
        // unknown status clears text left by an earlier record.
        invoiceTitleColor.setValue(titleColor);
        invoiceStatusColor.setValue(statusColor);
        invoiceStatusText.setValue(status);
        invoiceTitle.setValue(title);
    }
}
