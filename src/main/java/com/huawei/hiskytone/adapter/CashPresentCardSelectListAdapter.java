/*
 * Lists the available present cards from a PresentCardInfo and lets the user tick cards toward a
 * payable amount that the constructor computes once. The selection is kept as card ids in an
 * ordered set. setPresentCardInfo installs new data and reconciles that set, and
 * getPresentCardInfo writes the chosen records back into the info's selected-card list. Each bind
 * compares the selected discount fee with the payable amount: while the fee is lower, unticked
 * rows stay enabled; otherwise they are greyed and a click shows a toast instead of selecting.
 * Every toggle triggers a full rebind, because one change can flip the state of every row.
 */
package com.huawei.hiskytone.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hiskytone.model.bo.cashcardcoupon.PresentCardInfo;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.RoundCornerImageView;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

public class CashPresentCardSelectListAdapter extends RecyclerView.Adapter<BaseViewHolder> {

    private static final String TAG = "CashPresentCardSelectListAdapter";

    /**
     * Ids of the ticked cards, in the order they were ticked; getPresentCardInfo reuses this order
     * when it rebuilds the selected records. The set is kept across setPresentCardInfo calls, so a
     * data refresh keeps the user's choice.
     */
    private final Set<String> selectedIds = new LinkedHashSet<>();
    /**
     * Amount still payable, fixed for the adapter's life: the price ProductInfoUtils computes from
     * the product and cash discount fee, minus the cash coupon discount. For example, a computed
     * price of 3000 minus a 500 coupon gives 2500.
     */
    private final int feeDifference;
    /**
     * Current card data. It is null until setPresentCardInfo is called, and until then the list is
     * empty and binds do nothing.
     */
    private PresentCardInfo cashCardCoupon;

    /**
     * CashPresentCardSelectListAdapter类的初始化方法
     *
     * @param originProduct product
     * @param cashDiscountFee cashDiscountFee
     * @param cashCouponDiscountPrice cashCouponDiscountPrice
     */
    public CashPresentCardSelectListAdapter(Product2 originProduct, int cashDiscountFee,
        int cashCouponDiscountPrice) {
        feeDifference = ProductInfoUtils.calProductPrice(originProduct, cashDiscountFee) - cashCouponDiscountPrice;
        Logger2.info(TAG, "CashPresentCardSelectListAdapter() Product Pay Price:" + feeDifference + "("
            + "cashCouponDiscountPrice:" + cashCouponDiscountPrice + ")");
    }

    /**
     * Linear scan of the available cards with a null-safe id comparison; a null info means no card
     * can match.
     */
    private boolean containsCardId(String cardId, PresentCardInfo presentCardInfo) {
        if (presentCardInfo == null) {
            return false;
        }
        List<PresentCardRecord> availableCards = presentCardInfo.getAvailableCards();
        Logger2.debug(TAG, "contains() availableCards:" + CollectionUtils.sizeOfCollection(availableCards));
        for (PresentCardRecord p : availableCards) {
            if (StringUtils3.equalsNullSafe(cardId, p.getCardId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * True while the ticked cards' discount is still below the payable amount; an equal amount
     * already counts as enough. With 2500 payable, 2000 selected gives true and 2500 selected
     * gives false.
     */
    private boolean isFeeInsufficient() {
        return getSelectedFee() < feeDifference;
    }

    /**
     * 获取选中礼品卡金额数
     *
     * @return 金额总计
     */
    private int getSelectedFee() {
        // getPresentCardInfo first rewrites the info's selected-card list from selectedIds, and
        // the fee is then read from that same object.
        PresentCardInfo info = getPresentCardInfo();
        if (info == null) {
            return 0;
        }
        return info.getDiscountFee();
    }

    /**
     * 初始化礼品卡选择
     *
     * @param presentCardInfo 礼品卡信息
     */
    private void initSelectIds(PresentCardInfo presentCardInfo) {
        if (presentCardInfo == null) {
            return;
        }
        // With no prior selection, adopt the info's own preselected cards, keeping only those that
        // still appear among the available cards.
        if (selectedIds.isEmpty()) {
            List<PresentCardRecord> selectedCards = presentCardInfo.getSelectedCards();
            for (PresentCardRecord p : selectedCards) {
                if (containsCardId(p.getCardId(), presentCardInfo)) {
                    selectedIds.add(p.getCardId());
                }
            }
            Logger2.debug(TAG, "initSelectIds() used output: " + selectedIds.size());
        } else {
            // Otherwise the user's existing ticks take precedence over the info's preselection.
            // Only ids that are no longer available are dropped, and they are removed through the
            // iterator so that removal during the loop is allowed.
            Iterator<String> iter = selectedIds.iterator();
            while (iter.hasNext()) {
                String id = iter.next();
                if (!containsCardId(id, presentCardInfo)) {
                    iter.remove();
                }
            }
            Logger2.debug(TAG, "initSelectIds() used view select: " + selectedIds.size());
        }
    }

    private boolean isRecordSelected(PresentCardRecord presentCardRecord) {
        if (presentCardRecord == null) {
            return false;
        }
        if (CollectionUtils.isCollectionEmpty(selectedIds)) {
            return false;
        }

        boolean isSelected = false;
        for (String id : selectedIds) {
            if (StringUtils3.equalsNullSafe(id, presentCardRecord.getCardId())) {
                isSelected = true;
                break;
            }
        }
        return isSelected;
    }

    private void selectRecord(PresentCardRecord presentCardRecords1) {
        if (presentCardRecords1 == null) {
            return;
        }
        Logger2.debug(TAG, "selectRecord() before Select fee:" + getSelectedFee()
            + " selected size:" + selectedIds.size());

        // Acts as a toggle: a ticked card is removed, and an unticked one is appended to the end
        // of the ordered set.
        if (isRecordSelected(presentCardRecords1)) {
            Logger2.debug(TAG, "selectRecord() remove:" + selectedIds.remove(presentCardRecords1.getCardId()));
        } else {
            selectedIds.add(presentCardRecords1.getCardId());
        }
        Logger2.debug(TAG, "selectRecord() after Select fee:" + getSelectedFee()
            + " selected size:" + selectedIds.size());
    }

    /**
     * Enabled rows use the primary and secondary text colours, while disabled rows step each
     * colour down one level. The checkbox's enabled state follows the same flag.
     */
    private void updateItemStyle(boolean enabled, BaseViewHolder viewHolder) {
        ViewUtils2.setTextColorValue(viewHolder.getView2(R.id.tv_name, View.class),
            ResourceUtils.getColor(enabled ? R.color.h_textColorPrimary : R.color.h_textColorSecondary));
        ViewUtils2.setTextColorValue(viewHolder.getView2(R.id.tv_endtime, View.class),
            ResourceUtils.getColor(enabled ? R.color.h_textColorSecondary : R.color.h_textColorTertiary));
        ViewUtils2.setTextColorValue(viewHolder.getView2(R.id.tv_leftfee, View.class),
            ResourceUtils.getColor(enabled ? R.color.h_textColorSecondary : R.color.h_textColorTertiary));
        ViewUtils2.setEnabledState(viewHolder.getView2(R.id.rb_selection, CheckBox.class), enabled);
    }

    @Override
    public int getItemCount() {
        if (cashCardCoupon == null) {
            return 0;
        } else {
            return CollectionUtils.sizeOfCollection(cashCardCoupon.getAvailableCards());
        }
    }

    /**
     * 返回选中的礼品卡
     *
     * @return 礼品卡信息
     */
    public PresentCardInfo getPresentCardInfo() {
        if (cashCardCoupon != null) {
            // Rebuilds the selected list in selectedIds order, taking the first available card
            // with each id; ids with no available card are skipped.
            List<PresentCardRecord> selectedCards = new ArrayList<>();
            List<PresentCardRecord> currentPresentCards = cashCardCoupon.getAvailableCards();
            if (currentPresentCards != null) {
                for (String id : selectedIds) {
                    for (PresentCardRecord card : currentPresentCards) {
                        if (StringUtils3.equalsNullSafe(id, card.getCardId())) {
                            selectedCards.add(card);
                            break;
                        }
                    }
                }
            }

            // The info's own selected-card list is cleared and refilled in place, so the returned
            // object is the same instance the adapter holds and it carries the current ticks.
            cashCardCoupon.getSelectedCards().clear();
            cashCardCoupon.getSelectedCards().addAll(selectedCards);
            Logger2.debug(TAG,
                "getPresentCardInfo selected cards:" + CollectionUtils.sizeOfCollection(
                    cashCardCoupon.getSelectedCards()));
        }
        return cashCardCoupon;
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder viewHolder, int position) {
        if (cashCardCoupon == null) {
            return;
        }
        final PresentCardRecord presentCardRecord =
            CollectionUtils.getListItemOrDefault(cashCardCoupon.getAvailableCards(), position, null);
        if (presentCardRecord == null) {
            Logger2.warn(TAG, "onBindViewHolder() PresentCardRecord null, position: " + position);
            return;
        }
        ViewUtils2.setTextSequence(viewHolder.getView2(R.id.tv_endtime, EmuiTextView.class),
            ResourceUtils.getString(R.string.coupon_discount_date, TimeCalculateUtils.normalizeDateSlash(presentCardRecord.getEndTime())));

        // Both values are taken once per bind and captured by the click listener. They go stale
        // after a toggle, which is why the click handler rebinds every row.
        final boolean selected = isRecordSelected(presentCardRecord);
        final boolean feeInsufficient = isFeeInsufficient();
        // Ticked rows always look enabled so they can be unticked. Unticked rows are enabled only
        // while the selection is short of the payable amount; for example, with 2500 payable and
        // 3000 selected, unticked rows are greyed.
        if (selected) {
            ViewUtils2.setCheckedState(viewHolder.getView2(R.id.rb_selection, CheckBox.class), selected);
            updateItemStyle(true, viewHolder);
        } else {
            ViewUtils2.setCheckedState(viewHolder.getView2(R.id.rb_selection, CheckBox.class), false);
            updateItemStyle(feeInsufficient, viewHolder);
        }

        // The listener is set before the card-info check below, so a row without card info can
        // still be toggled.
        ViewUtils2.setOnClickListenerSafe(viewHolder.getRootView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger2.debug(TAG, "onBindViewHolder position:" + position);
                // A click may always untick a card, and may tick one while the total is short. A
                // tick can push the total past the payable amount, after which the remaining
                // unticked rows are locked.
                if (feeInsufficient || selected) {
                    selectRecord(presentCardRecord);
                    // A full refresh is needed because the selected total changes the enabled
                    // state of every row, not only this one.
                    notifyDataSetChanged();
                } else {
                    ToastUtils.showShortResToast(R.string.present_card_overpriced_tip);
                }
            }
        });

        PresentCard presentCard = presentCardRecord.getCardInfo();
        if (presentCard == null) {
            Logger2.warn(TAG, "onBindViewHolder() PresentCard null, position: " + position);
            return;
        }

        GlideImageLoader2.loadDefault2(presentCard.getDescPic(),
            viewHolder.getView2(R.id.iv_pic, RoundCornerImageView.class));
        ViewUtils2.setTextSequence(viewHolder.getView2(R.id.tv_name, EmuiTextView.class), presentCard.getName());
        String currency = CurrencyUtil.getCurrencySymbol(presentCard.getFeeCurrency())
            + CurrencyUtil.formatPrice(presentCardRecord.getLeftFee());
        ViewUtils2.setTextSequence(viewHolder.getView2(R.id.tv_leftfee, EmuiTextView.class),
            ResourceUtils.getString(R.string.present_card_leftfee, currency));

        // The divider is hidden under the last row only.
        if (!CollectionUtils.isCollectionEmpty(cashCardCoupon.getAvailableCards())
            && position == cashCardCoupon.getAvailableCards().size() - 1) {
            ViewUtils2.setVisibilityValue(viewHolder.getView2(R.id.present_card_diver, View.class), View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(viewHolder.getView2(R.id.present_card_diver, View.class), View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int arg1) {
        return BaseViewHolder.create(viewGroup, R.layout.cash_present_card_select_list_item);
    }

    /**
     * 设置礼品卡信息
     *
     * @param presentCardInfo present card info
     */
    public void setPresentCardInfo(PresentCardInfo presentCardInfo) {
        // The selection is not cleared here; initSelectIds keeps existing ticks that remain
        // available.
        this.cashCardCoupon = presentCardInfo;
        Logger2.debug(TAG, "setPresentCardInfo() old select:" + selectedIds.size());
        initSelectIds(presentCardInfo);
        Logger2.debug(TAG, "setPresentCardInfo() new select:" + selectedIds.size());
    }
}
