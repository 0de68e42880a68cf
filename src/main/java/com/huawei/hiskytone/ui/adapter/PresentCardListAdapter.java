/*
 * Renders present card records in one of two modes chosen at construction: a gift card list or a
 * history list, each with its own row layout. setItems replaces the backing list and refreshes the
 * view. getView recycles rows through a ViewHolder kept in the view tag, then bindView fills it
 * from the record at that position. In gift card mode, card type 0 shows a date or status text
 * plus the remaining fee, and other types go to bindPackageView, which restores order data from
 * stored strings and compares the order with the service in use in the memory cache. History mode
 * shows an end date plus status labels, and the last row hides its divider.
 */
package com.huawei.hiskytone.ui.adapter;

import android.icu.text.SimpleDateFormat;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.memory.AvailableServiceMemoryCache;
import com.huawei.android.vsim.memory.AvailableServiceUsing;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.utils.GlideFacadeUi;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.List;

public class PresentCardListAdapter extends BaseAdpaterEx {

    /**
     * Fixed at construction. It selects both the row layout inflated in getView and the branch
     * bindView takes, so a recycled row always has the layout its binding expects.
     */
    private boolean isGiftCardList;

    /**
     * Backing list owned by the adapter. setItems copies elements into it instead of keeping the
     * caller's list, so later changes to the caller's list only show up after another setItems
     * call.
     */
    private List<PresentCardRecord> records = new ArrayList<>();

    public PresentCardListAdapter(boolean isGiftCard) {
        isGiftCardList = isGiftCard;
    }

    @Override
    public int getCount() {
        return ArrayUtils.size(records);
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    @Override
    public List<PresentCardRecord> getItems() {
        return records;
    }

    /**
     * Takes a raw List whose elements are read back as PresentCardRecord by getRecord and
     * bindView. Clearing first replaces the data instead of appending to it, and
     * notifyDataSetChanged makes the list view rebind its visible rows.
     */
    @Override
    public void setItems(List records) {
        this.records.clear();
        this.records.addAll(records);
        notifyDataSetChanged();
    }

    /**
     * Bounds-checked access. An index below 0 or at or past size() is logged and returns null
     * instead of throwing, so getItem can also return null.
     */
    public PresentCardRecord getRecord(int index) {
        if (index < 0 || index >= records.size()) {
            Logger.error("PresentCardListAdapter", "getItem is null");
            return null;
        }
        return records.get(index);
    }

    @Override
    public void clear() {
        return;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // For a new row, inflate the layout for the current mode and build the holder once.
        // Keeping the holder in the tag lets recycled rows skip the view lookups.
        if (null == convertView) {
            if (isGiftCardList) {
                convertView = ViewUtils.inflateViewById(R.layout.gift_card_list_item);
            } else {
                convertView = ViewUtils.inflateViewById(R.layout.gift_card_list_history_item);
            }
            viewHolder = createViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row always comes from this adapter's single layout, so its tag is the
            // holder created below.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        bindView(viewHolder, position);
        return convertView;
    }

    /**
     * Collects every view that bindView writes to. Gift card binding uses ascriptionStatus and
     * leftFeeLayout, while history binding uses usedStatus and statusInvalid.
     */
    private ViewHolder createViewHolder(View convertView) {
        ViewHolder viewHolder = new ViewHolder();
        viewHolder.pic = ViewUtils.findViewOfType(convertView, R.id.present_card_pic, RoundCornerImageView.class);
        viewHolder.name = ViewUtils.findViewOfType(convertView, R.id.present_card_name, TextView.class);
        viewHolder.usedInfo = ViewUtils.findViewOfType(convertView, R.id.present_card_used_info, TextView.class);
        viewHolder.leftFeeLayout = ViewUtils.findViewOfType(convertView, R.id.present_card_left_fee_layout, View.class);
        viewHolder.leftFee = ViewUtils.findViewOfType(convertView, R.id.present_card_left_fee, TextView.class);
        viewHolder.ascriptionStatus =
            ViewUtils.findViewOfType(convertView, R.id.present_card_ascription_status, TextView.class);
        viewHolder.usedStatus =
            ViewUtils.findViewOfType(convertView, R.id.history_present_card_used_status, TextView.class);
        viewHolder.statusInvalid =
            ViewUtils.findViewOfType(convertView, R.id.history_gift_card_status_invaild, TextView.class);
        viewHolder.divider = ViewUtils.findViewOfType(convertView, R.id.present_card_diver, View.class);
        return viewHolder;
    }

    private void bindView(ViewHolder viewHolder, int position) {
        if (null == viewHolder) {
            Logger.error("PresentCardListAdapter", "holder is null");
            return;
        }

        // Reads the record with a null default for an out-of-range position. A missing record or
        // missing card info is logged and the rest of the binding is skipped.
        PresentCardRecord presentCardRecord = ArrayUtils.get(getItems(), position, null);
        if (null == presentCardRecord || null == presentCardRecord.getCardInfo()) {
            Logger.warn("PresentCardListAdapter",
                "initView position PresentCardRecord or CardInfo is null. position:" + position);
            return;
        }

        PresentCard offerPresentCard = presentCardRecord.getCardInfo();
        GlideFacadeUi.loadImageDefault2Fallback(offerPresentCard.getDescPic(), viewHolder.pic);

        String displayName = offerPresentCard.getName();
        ViewUtils.setTextValue(viewHolder.name, displayName);

        int cardType = offerPresentCard.getCardType();
        Logger.info("PresentCardListAdapter", "cardType is: " + cardType + " position:" + position);

        int presentStatus = presentCardRecord.getPresentStatus();
        Logger.info("PresentCardListAdapter", "presentStatus is: " + presentStatus);

        if (isGiftCardList) {
            // presentStatus 1 shows the resale label. Any other value hides it, and that hide call
            // is needed because a recycled row may still show the label from an earlier record.
            if (presentStatus == 1) {
                ViewUtils.setViewVisibility2(viewHolder.ascriptionStatus, View.VISIBLE);
                ViewUtils.setTextValue(viewHolder.ascriptionStatus, ResUtils.getString5(R.string.present_card_status_resale));
            } else {
                ViewUtils.setViewVisibility2(viewHolder.ascriptionStatus, View.GONE);
            }

            // Card type 0 shows a date or status line plus the remaining fee. Every other type
            // goes to bindPackageView, which hides the fee layout.
            if (cardType == 0) {
                int cardStatus = presentCardRecord.getCardStatus();
                Logger.info("PresentCardListAdapter", "cash cardStatus " + cardStatus);
                // Card status 5 replaces the end date line with the confirm_dealing text.
                if (cardStatus == 5) {
                    ViewUtils.setTextValue(viewHolder.usedInfo, ResUtils.getString5(R.string.confirm_dealing));
                } else {
                    ViewUtils.setTextValue(viewHolder.usedInfo, ResUtils.getStringFormatted(R.string.coupon_discount_date, getEndTimeText(presentCardRecord)));
                }

                // The remaining fee is an integer cents value formatted by CurrencyUtil and
                // prefixed with the symbol for the card's fee currency.
                String leftFeeStr = CurrencyUtil.formatIntCents(presentCardRecord.getLeftFee());
                String currencySymbol = CurrencyUtil.getCurrencySymbol(offerPresentCard.getFeeCurrency());

                String leftFee = currencySymbol + leftFeeStr;

                ViewUtils.setViewVisibility2(viewHolder.leftFeeLayout, View.VISIBLE);
                ViewUtils.setTextValue(viewHolder.leftFee, leftFee);
            } else {
                bindPackageView(viewHolder, presentCardRecord);
            }
        } else {
            // History rows always show the end date line, whatever their status.
            ViewUtils.setTextValue(viewHolder.usedInfo, ResUtils.getStringFormatted(R.string.coupon_discount_date, getEndTimeText(presentCardRecord)));
            // Only presentStatus 2 shows the friend-have-received label. Every other value hides
            // it so recycled rows do not keep a stale label.
            if (presentStatus == 2) {
                ViewUtils.setViewVisibility2(viewHolder.usedStatus, View.VISIBLE);
                ViewUtils.setTextValue(viewHolder.usedStatus, ResUtils.getString5(R.string.present_card_friend_have_received));
            } else {
                ViewUtils.setViewVisibility2(viewHolder.usedStatus, View.GONE);
            }

            int cardStatus = presentCardRecord.getCardStatus();
            Logger.info("PresentCardListAdapter", "history cardStatus " + cardStatus);
            // Card status 2 shows has_been_used and status 4 shows refund, both in the tertiary
            // text colour. Status 3 shows overdue in the error colour, and any other status hides
            // the label.
            if (cardStatus == 2) {
                ViewUtils.setViewVisibility2(viewHolder.statusInvalid, View.VISIBLE);
                ViewUtils.setTextValue(viewHolder.statusInvalid, ResUtils.getString5(R.string.has_been_used));
                ViewUtils.setTextColor2(viewHolder.statusInvalid, ResUtils.getColor2(R.color.h_textColorTertiary));
            } else if (cardStatus == 3) {
                ViewUtils.setViewVisibility2(viewHolder.statusInvalid, View.VISIBLE);
                ViewUtils.setTextValue(viewHolder.statusInvalid, ResUtils.getString5(R.string.order_record_status_overdue));
                ViewUtils.setTextColor2(viewHolder.statusInvalid, ResUtils.getColor2(R.color.h_colorError));
            } else if (cardStatus == 4) {
                ViewUtils.setViewVisibility2(viewHolder.statusInvalid, View.VISIBLE);
                ViewUtils.setTextValue(viewHolder.statusInvalid, ResUtils.getString5(R.string.present_card_status_refund));
                ViewUtils.setTextColor2(viewHolder.statusInvalid, ResUtils.getColor2(R.color.h_textColorTertiary));
            } else {
                ViewUtils.setViewVisibility2(viewHolder.statusInvalid, View.GONE);
            }
        }

        // Only the last row hides its divider. Every other row sets it visible explicitly, because
        // a recycled row may have been the last row before.
        if (!ArrayUtils.isEmpty(records) && position == records.size() - 1) {
            ViewUtils.setViewVisibility2(viewHolder.divider, View.GONE);
        } else {
            ViewUtils.setViewVisibility2(viewHolder.divider, View.VISIBLE);
        }
    }

    /**
     * Binds non-cash cards. The usedInfo text depends on card status: 0 shows a validity end date,
     * 1 shows in-use text or the remaining time, and 2 shows the remaining time. Any other status
     * leaves usedInfo as it was.
     */
    private void bindPackageView(ViewHolder viewHolder, PresentCardRecord presentCardRecord) {
        ViewUtils.setViewVisibility2(viewHolder.leftFeeLayout, View.GONE);
        String activatedOrderStr = presentCardRecord.getActivatedOrder();
        if (Logger.isSupportDebug2()) {
            Logger.debug("PresentCardListAdapter", "setPackageLeftTime activatedOrderStr :" + activatedOrderStr);
        }
        // Rebuilds the activated order from its stored string. orderId stays null when the
        // restored order has no trade, and leftTime is read here for use by statuses 1 and 2.
        ActivatedOrder activatedOrder = new ActivatedOrder();
        activatedOrder.restore(activatedOrderStr);

        String orderId = null;
        if (null != activatedOrder.getOrderTrade()) {
            orderId = activatedOrder.getOrderTrade().getOrderId();
        }
        long leftTime = activatedOrder.getLeftTime();
        int cardStatus = presentCardRecord.getCardStatus();

        Logger.info("PresentCardListAdapter", "package cardStatus:" + cardStatus);
        // For status 0, a non-empty available order string wins: its trade's validEnd is used, or
        // "" if it has no trade. Only an empty string falls back to the record's own end time.
        if (cardStatus == 0) {
            String validEnd = "";
            String availableOrderStr = presentCardRecord.getAvailableOrder();
            if (!StringUtils.isEmpty7(availableOrderStr)) {
                AvailableOrder availableOrder = new AvailableOrder();
                availableOrder.restore(availableOrderStr);
                if (null != availableOrder.getOrderTrade()) {
                    validEnd = availableOrder.getOrderTrade().getValidEnd();
                }
            } else {
                validEnd = presentCardRecord.getEndTime();
            }
            ViewUtils.setTextValue(viewHolder.usedInfo,
                    ResUtils.getStringFormatted(R.string.coupon_discount_date, TimeCalculateUtils.formatDate(validEnd)));
        } else if (cardStatus == 1) {
            // For status 1, fetches the in-use entry from the cached services and uses its tag as
            // an order id. usingOrderId stays null when nothing is found.
            AvailableServiceData usingData =
                AvailableServiceUsing.findUsingData(AvailableServiceMemoryCache.getInstance().getCachedServices());
            String usingOrderId = null;
            if (null != usingData) {
                usingOrderId = usingData.getTag();
            }

            if (Logger.isSupportDebug2()) {
                Logger.debug("PresentCardListAdapter", "presentCardRecord orderId:" + orderId);
                Logger.debug("PresentCardListAdapter", "AvailableServiceData using orderId:" + usingOrderId);
            }

            // A matching order id means this card's package is the one in use, so the row shows
            // card_using instead of the remaining time.
            if (StringUtils.isEqual(orderId, usingOrderId)) {
                ViewUtils.setTextValue(viewHolder.usedInfo, ResUtils.getString5(R.string.card_using));
            } else {
                ViewUtils.setTextValue(viewHolder.usedInfo,
                        ResUtils.getStringFormatted(R.string.availservice_left_time, ProductInfoUtils.formatDayOrHourTime(leftTime)));
            }

        } else if (cardStatus == 2) {
            ViewUtils.setTextValue(viewHolder.usedInfo,
                    ResUtils.getStringFormatted(R.string.availservice_left_time, ProductInfoUtils.formatDayOrHourTime(leftTime)));
        }
    }

    /**
     * Uses the record's end time when present. An empty end time is logged and replaced by a date
     * computed from the card's remaining valid days.
     */
    private String getEndTimeText(PresentCardRecord presentCardRecord) {
        String endTimeText = presentCardRecord.getEndTime();
        if (StringUtils.isEmpty7(endTimeText)) {
            Logger.error("PresentCardListAdapter", "endTime is null.");
            return getVariableEndTime(presentCardRecord);
        } else {
            return TimeCalculateUtils.formatDate(endTimeText);
        }
    }

    // End date derived from the card's remaining valid days, counted from now
    private String getVariableEndTime(PresentCardRecord presentCardRecord) {
        PresentCard offerPresentCard = presentCardRecord.getCardInfo();
        if (null == offerPresentCard) {
            Logger.error("PresentCardListAdapter", "getVariableEndTime, presentCard is null.");
            return "";
        }

        String dataStr = "";
        long lastValidDays = offerPresentCard.getLastValidDays();
        // The 24L factors keep the product in long arithmetic. For example, lastValidDays 30 adds
        // 30 × 86,400,000 = 2,592,000,000 ms, which is more than an int can hold.
        long millis = System.currentTimeMillis() + lastValidDays * 24L * 3600L * 1000L;

        // The pattern puts no leading zero on single-digit months and days.
        SimpleDateFormat mDataFormat = new SimpleDateFormat("yyyy/M/d");
        dataStr = mDataFormat.format(Long.valueOf(millis));
        Logger.info("PresentCardListAdapter", "lastValidDays : " + lastValidDays + " dateStr: " + dataStr);
        return dataStr;
    }

    /**
     * Holds the row views found once per inflated layout. Each field may belong to only one of the
     * two layouts.
     */
    protected static class ViewHolder {
        RoundCornerImageView pic;

        TextView name;

        TextView usedInfo;

        View leftFeeLayout;

        TextView leftFee;

        TextView ascriptionStatus;

        TextView usedStatus;

        TextView statusInvalid;

        View divider;
    }
}
