/*
 * Turns one present card record and its card into display strings, colors and visibility flags
 * held in live data fields that a bound layout reads, and sends three click actions out as
 * single-shot events. updateDetail is the only method that fills these fields. It returns early on
 * a null record or card. Otherwise it sets the status, calls bindFee, fills the dates, name,
 * prices and pay id, decides pay visibility and action enabling, and calls bindInvoice last.
 * Several fields are set only on some branches, so a field that a later call does not touch keeps
 * the value from the earlier call.
 */
package com.huawei.hiskytone.ui.present.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import java.util.HashMap;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;

/**
 * ViewModel for the details of a history present card record.
 *
 */
public class HistoryPresentCardModel extends BaseViewModel {
    private static final String TAG = "HistoryPresentCardModel";

    /**
     * Set once in the constructor from a string resource; updateDetail never changes it.
     */
    private final AnyThreadMutableLiveData<String> title = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> statusText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Integer> statusColor = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> name = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> price = new AnyThreadMutableLiveData<>();
    /**
     * Written only by bindFee and only for card type 0; unlike price, it may hold the record's
     * left fee instead of the card price.
     */
    private final AnyThreadMutableLiveData<String> priceText = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> date = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> orderTime = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> payId = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> invoiceTitle = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<String> invoiceDescription = new AnyThreadMutableLiveData<>();
    /**
     * Both invoice colors are reset on every bindInvoice call, and greyed only for invoice status
     * 0 with an order time that isOlderThanTwoDays rejects.
     */
    private final AnyThreadMutableLiveData<Integer> invoiceTitleColor = new AnyThreadMutableLiveData<>();
    private final AnyThreadMutableLiveData<Integer> invoiceDescriptionColor = new AnyThreadMutableLiveData<>();
    /**
     * Amount from the record's own fee, shown with the card's currency symbol.
     */
    private final AnyThreadMutableLiveData<String> fee = new AnyThreadMutableLiveData<>();

    /**
     * Only ever set true, for invoice statuses 0 to 3; no path here sets it false.
     */
    private final BooleanLiveData invoiceVisible = new BooleanLiveData();
    private final BooleanLiveData feeDisplayVisible = new BooleanLiveData();
    /**
     * True only when bindFee shows the record's left fee instead of the card price.
     */
    private final BooleanLiveData leftFeeVisible = new BooleanLiveData();
    /**
     * Enabled only when the pay row is shown and the card status is not 4.
     */
    private final BooleanLiveData actionEnabled = new BooleanLiveData();
    private final BooleanLiveData payVisible = new BooleanLiveData();
    /**
     * Set true only when the record has a non-empty pay id.
     */
    private final BooleanLiveData payIdVisible = new BooleanLiveData();

    /**
     * Single holder of the three events that the click wrappers fire; the view observes them
     * through getClickEvents.
     */
    private final PresentCardEvents clickEvents = new PresentCardEvents();

    /**
     * presentcard details action defination.
     */
    public static class PresentCardEvents {
        /**
         * Each event carries no payload and only signals that its click happened.
         */
        private final SingleLiveEvent<Void> primaryClick = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> secondaryClick = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> tertiaryClick = new SingleLiveEvent<>();

        public SingleLiveEvent<Void> getTertiaryClick() {
            return tertiaryClick;
        }

        public SingleLiveEvent<Void> getPrimaryClick() {
            return primaryClick;
        }

        public SingleLiveEvent<Void> getSecondaryClick() {
            return secondaryClick;
        }
    }

    /**
     * All three wrappers are built in the constructor around the private handlers, so each UI
     * click leads to a call on the matching event.
     */
    private final ClickActionWrapper<Void> primaryClickAction;
    private final ClickActionWrapper<Void> tertiaryClickAction;
    private final ClickActionWrapper<Void> secondaryClickAction;

    public HistoryPresentCardModel() {
        primaryClickAction = new ClickActionWrapper<>(this::goBack);
        secondaryClickAction = new ClickActionWrapper<>(this::onSecondaryClick);
        tertiaryClickAction = new ClickActionWrapper<>(this::onTertiaryClick);
        // The app bar title is fixed here, before any record is bound.
        title.setValue(ResourceUtils.getString(R.string.details_app_bar_title));
    }

    private void onSecondaryClick(Void data) {
        // Forwards the secondary click to its event; the view's observer decides what it does.
        clickEvents.getSecondaryClick().call();
    }

    private void onTertiaryClick(Void data) {
        clickEvents.getTertiaryClick().call();
    }

    /**
     * bind fee, such as price, left fee.
     *
     * @param record present card record.
     * @param card present card.
     * @param cardStatusValue present card status.
     */
    private void bindFee(PresentCardRecord record, PresentCard card, int cardStatusValue) {
        // Present status comes from the record and is separate from the card status passed in;
        // both steer the fee text.
        int statusValue = record.getPresentStatus();

        // Only card type 0 shows a fee row; any other type hides both fee flags and leaves
        // priceText as it was.
        if (card.getCardType() == 0) {
            feeDisplayVisible.setTrue();
            // Card status 4 is checked first, so it shows the full card price even when the
            // present status would pick the left fee.
            if (cardStatusValue == 4) {
                priceText.setValue(CurrencyUtil.getCurrencySymbol(card.getFeeCurrency())
                        + CurrencyUtil.formatPrice(card.getPrice()));

                leftFeeVisible.setFalse();
            } else if (statusValue == 0 || statusValue == 3) {
                // Present status 0 or 3 shows the remaining amount: for example card status 2,
                // present status 3 and left fee 5 gives the currency symbol plus formatPrice(5),
                // with leftFeeVisible true.
                priceText.setValue(CurrencyUtil.getCurrencySymbol(card.getFeeCurrency())
                        + CurrencyUtil.formatPrice(record.getLeftFee()));

                leftFeeVisible.setTrue();
            } else {
                // Every other present status falls back to the full card price with the left fee
                // hidden.
                priceText.setValue(CurrencyUtil.getCurrencySymbol(card.getFeeCurrency())
                        + CurrencyUtil.formatPrice(card.getPrice()));
                leftFeeVisible.setFalse();
            }
        } else {
            feeDisplayVisible.setFalse();
            leftFeeVisible.setFalse();
        }
    }

    /**
     * bind invoice.
     *
     * @param record present card record.
     * @param recordStatus status of the record; 3 saves the invoice status, others look up a saved one.
     */
    private void bindInvoice(PresentCardRecord record, int recordStatus) {
        // Starts from the record's own invoice status, which the stored state may override below.
        int invoiceStatus = record.getInvoiceStatus();
        String orderId = record.getOrderId();

        // Record status 3 stores the record's invoice status under its order id and uses it
        // unchanged.
        if (recordStatus == 3) {
            RecordBillStateUtils.saveBillState(orderId, invoiceStatus);
        } else {
            // Any other record status scans the stored maps and the first map holding this order
            // id wins; with no match the record's value stays.
            for (HashMap<String, Integer> map : RecordBillStateUtils.getBillData()) {
                if (map.containsKey(orderId)) {
                    invoiceStatus = map.get(orderId);
                    Logger2.debug(TAG, "find order id, billStatus: " + invoiceStatus);
                    break;
                }
            }
        }

        // These empty defaults stay for any invoice status outside 0 to 3, so the title and
        // description are cleared in that case.
        String title = "";
        String description = "";
        int titleColor = ResourceUtils.getColor(R.color.h_textColorPrimary);
        int descriptionColor = ResourceUtils.getColor(R.color.h_textColorSecondary);
        Logger2.debug(TAG, "showInvoiceLayoutDetail, invoiceStatus: " + invoiceStatus);
        // Example: record invoice status 0, record status 1 and a stored entry of 2 for the order
        // id gives the finish description in primary colors.
        switch (invoiceStatus) {
            case 0:
                title = ResourceUtils.getString(R.string.product_invoice);
                description = ResourceUtils.getString(R.string.product_invoice_apply);
                invoiceVisible.setTrue();
                // Status 0 with an order time that TimeCalculateUtils.isOlderThanTwoDays rejects keeps the apply text but greys
                // out both the title and the description.
                if (!TimeCalculateUtils.isOlderThanTwoDays(record.getOrderTime())) {
                    titleColor = ResourceUtils.getColor(R.color.emui_primary_disable);
                    descriptionColor = ResourceUtils.getColor(R.color.emui_primary_disable);
                }
                break;
            case 1:
                title = ResourceUtils.getString(R.string.product_invoice);
                description = ResourceUtils.getString(R.string.product_invoice_landing);
                invoiceVisible.setTrue();
                break;
            case 2:
                title = ResourceUtils.getString(R.string.product_invoice);
                description = ResourceUtils.getString(R.string.order_reocrd_bill_finish);
                invoiceVisible.setTrue();
                break;
            case 3:
                title = ResourceUtils.getString(R.string.product_invoice);
                description = ResourceUtils.getString(R.string.product_invoice_fail);
                invoiceVisible.setTrue();
                break;
            default:
                break;
        }
        // Colors and texts are written on every call, even when the switch matched no case.
        invoiceTitleColor.setValue(titleColor);
        invoiceDescriptionColor.setValue(descriptionColor);
        invoiceDescription.setValue(description);
        invoiceTitle.setValue(title);
    }

    private void goBack(Void data) {
        // The primary action is wired to this handler in the constructor and only fires the
        // primary event.
        clickEvents.getPrimaryClick().call();
    }

    public PresentCardEvents getClickEvents() {
        return clickEvents;
    }

    public ClickActionWrapper<Void> getTertiaryClickAction() {
        return tertiaryClickAction;
    }

    public ClickActionWrapper<Void> getPrimaryClickAction() {
        return primaryClickAction;
    }

    public ClickActionWrapper<Void> getSecondaryClickAction() {
        return secondaryClickAction;
    }

    public AnyThreadMutableLiveData<Integer> getInvoiceDescriptionColor() {
        return invoiceDescriptionColor;
    }

    public AnyThreadMutableLiveData<Integer> getInvoiceTitleColor() {
        return invoiceTitleColor;
    }

    public BooleanLiveData getPayIdVisible() {
        return payIdVisible;
    }

    public AnyThreadMutableLiveData<String> getTitle() {
        return title;
    }

    public AnyThreadMutableLiveData<String> getPayId() {
        return payId;
    }

    public AnyThreadMutableLiveData<String> getOrderTime() {
        return orderTime;
    }

    public AnyThreadMutableLiveData<String> getDate() {
        return date;
    }

    /**
     * update details, such as status, invoice, fee.
     *
     * @param record present card record.
     * @param recordStatus status of the record, used for the invoice.
     */
    public void updateDetail(PresentCardRecord record, int recordStatus) {
        // A null record or a null card logs an error and returns before any field is written.
        if (null == record) {
            Logger2.error(TAG, "PresentCardRecord is null");
            return;
        }

        PresentCard card = record.getCardInfo();
        if (null == card) {
            Logger2.error(TAG, "PresentCard is null");
            return;
        }

        int cardStatusValue = record.getCardStatus();
        // Only card statuses 2, 3 and 4 set a status text and color; any other value leaves both
        // as they were.
        switch (cardStatusValue) {
            case 2:
                statusText.setValue(ResourceUtils.getString(R.string.present_card_status_used));
                statusColor.setValue(ResourceUtils.getColor(R.color.h_textColorSecondary));
                break;
            case 3:
                statusText.setValue(ResourceUtils.getString(R.string.present_card_status_expried));
                statusColor.setValue(ResourceUtils.getColor(R.color.h_colorError));
                break;
            case 4:
                statusText.setValue(ResourceUtils.getString(R.string.present_card_status_refund));
                statusColor.setValue(ResourceUtils.getColor(R.color.h_textColorSecondary));
                break;
            default:
                break;
        }

        // The card status goes into bindFee so that status 4 can override the present status
        // there.
        bindFee(record, card, cardStatusValue);

        // The expiry line puts the record's end time, normalized with slashes, into the coupon
        // date string resource.
        date.setValue(ResourceUtils.getString(R.string.coupon_discount_date,
            TimeCalculateUtils.normalizeDateSlash(record.getEndTime())));
        orderTime.setValue(TimeCalculateUtils.normalizeDateTime(record.getOrderTime()));
        name.setValue(card.getName());
        // Always the full card price in the card's currency, whatever the card or present status.
        this.price.setValue(CurrencyUtil.getCurrencySymbol(card.getFeeCurrency())
                + CurrencyUtil.formatPrice(card.getPrice()));

        this.fee.setValue(CurrencyUtil.getCurrencySymbol(card.getFeeCurrency())
                + CurrencyUtil.formatPrice(record.getFee()));

        String payId = record.getPayId();
        this.payId.setValue(payId);
        // The pay id value is set even when empty, but the flag is only raised for a non-empty id.
        if (!StringUtils3.isEmpty(payId)) {
            payIdVisible.setTrue();
        }

        Logger2.debug(TAG, "PresentCard is cardStatusValue :" + cardStatusValue
                + " ,presentStatus: " + record.getPresentStatus());

        int payToolType = record.getPayToolType();
        // Compares the order's account id with the signed-in user's id; equalsNullSafe lets either
        // side be null.
        boolean isAccountMatch = StringUtils3.equalsNullSafe(record.getOrderAccountID(),
            AccountService2.get().getUserId());
        Logger2.debug(TAG, "isAccountMatch is: " + isAccountMatch + ",payType:" + payToolType);
        // The pay row is shown only for a pay tool type other than 6 on the user's own order. For
        // example type 1, matching account and card status 4 gives payVisible true and
        // actionEnabled false. When this check fails, actionEnabled is false and payVisible keeps
        // its earlier value.
        if (payToolType != 6 && isAccountMatch) {
            payVisible.setTrue();
            if (cardStatusValue == 4) {
                actionEnabled.setFalse();
            } else {
                actionEnabled.setTrue();
            }
        } else {
            actionEnabled.setFalse();
        }

        // The invoice is bound last and may write to RecordBillStateUtils when the record status
        // is 3.
        bindInvoice(record, recordStatus);
    }

    public BooleanLiveData getInvoiceVisible() {
        return invoiceVisible;
    }

    public AnyThreadMutableLiveData<String> getFee() {
        return fee;
    }

    public AnyThreadMutableLiveData<String> getName() {
        return name;
    }

    public AnyThreadMutableLiveData<String> getPrice() {
        return price;
    }

    public AnyThreadMutableLiveData<String> getStatusText() {
        return statusText;
    }

    public AnyThreadMutableLiveData<Integer> getStatusColor() {
        return statusColor;
    }

    public AnyThreadMutableLiveData<String> getPriceText() {
        return priceText;
    }

    public AnyThreadMutableLiveData<String> getInvoiceDescription() {
        return invoiceDescription;
    }

    public AnyThreadMutableLiveData<String> getInvoiceTitle() {
        return invoiceTitle;
    }

    public BooleanLiveData getPayVisible() {
        return payVisible;
    }

    public BooleanLiveData getLeftFeeVisible() {
        return leftFeeVisible;
    }

    public BooleanLiveData getActionEnabled() {
        return actionEnabled;
    }

    public BooleanLiveData getFeeDisplayVisible() {
        return feeDisplayVisible;
    }
}
