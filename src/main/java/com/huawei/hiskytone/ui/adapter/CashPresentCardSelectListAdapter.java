/*
 * Backs a multi-select list of present cards in a RecyclerView, where the chosen cards pay toward
 * a price computed once in the constructor. The choice lives as an ordered set of card ids;
 * setPresentCardInfo2 reconciles that set with a new PresentCardSelectInfo, and getPresentCardInfo
 * writes it back into the info object's selected-card list as matching available records. That
 * write-back also runs on every bind, because the check for room to add more cards reads the
 * selected total through it. Once the selected total reaches the pay price, unselected cards are
 * greyed out and tapping them shows a toast, while selected cards stay enabled so they can be
 * removed.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.utils.GlideFacadeUi;
import com.huawei.hiskytone.vsim.service.product.model.PresentCardSelectInfo;
import com.huawei.hiskytone.vsim.utils.ProductUtil;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.framework.widget.RoundCornerImageView;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * 礼品卡选择列表
 */
public class CashPresentCardSelectListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Source of the listed available cards and of the selected-card list that getPresentCardInfo
     * overwrites; while null the list has no rows.
     */
    private PresentCardSelectInfo presentCardInfo;

    // 缓存已选礼品卡
    private final Set<String> selectedCardIds = new LinkedHashSet<>();

    /**
     * Amount the cards must cover, fixed at construction and compared against the selected total
     * in canSelectMore.
     */
    private int payPrice;

    public CashPresentCardSelectListAdapter(Product product, int buyNum, int cashCouponDiscount) {
        // The coupon discount is taken off the product price first; for example a calcPrice of
        // 5000 with a 1000 discount leaves 4000 to cover with cards.
        payPrice = ProductUtil.calcPrice(product, buyNum) - cashCouponDiscount;
        Logger.info("CashPresentCardSelectListAdapter", "CashPresentCardSelectListAdapter() Product Pay Price:"
                + payPrice + "(cashCouponDiscountPrice:" + cashCouponDiscount + ")");
    }

    /**
     * Replaces the info and reconciles the selected ids with it, but does not refresh the list
     * itself.
     */
    public void setPresentCardInfo2(PresentCardSelectInfo presentCardInfo) {
        this.presentCardInfo = presentCardInfo;
        Logger.debug("CashPresentCardSelectListAdapter", "setPresentCardInfo() old select:"
                + selectedCardIds.size());
        initSelectIds(this.presentCardInfo);
        Logger.debug("CashPresentCardSelectListAdapter", "setPresentCardInfo() new select:"
                + selectedCardIds.size());
    }

    /**
     * 初始化已选礼品卡
     * 判断上次是否手动选择，如没有则返回 selectedCards 中的ID， 如有则判断已选ID是否都在可选列表中
     */
    private void initSelectIds(PresentCardSelectInfo presentCardInfo) {
        if (presentCardInfo == null) {
            return;
        }
        // 进入页面后第一次切换，记录已选
        if (selectedCardIds.isEmpty()) {
            // An empty id set is treated as a first load: ids are seeded from the info's own
            // selected cards, keeping only those still in the available list.
            for (PresentCardRecord card : presentCardInfo.getSelectedCards()) {
                if (containsAvailableCard(card.getCardId(), presentCardInfo)) {
                    selectedCardIds.add(card.getCardId());
                }
            }
            Logger.debug("CashPresentCardSelectListAdapter", "initSelectIds() used output: " + selectedCardIds.size());
            return;
        }

        // 移除不在可选列表中的已选礼品卡
        for (Iterator<String> iterator = selectedCardIds.iterator(); iterator.hasNext(); ) {
            String id = iterator.next();
            if (!containsAvailableCard(id, presentCardInfo)) {
                iterator.remove();
            }
        }
        Logger.debug("CashPresentCardSelectListAdapter", "initSelectIds() used view select: " + selectedCardIds.size());
    }

    /**
     * id是否在可选礼品卡列表中
     */
    private boolean containsAvailableCard(String cardId, PresentCardSelectInfo cardInfo) {
        // Linear scan of the available cards comparing ids; a null info means no card counts as
        // available.
        if (cardInfo == null) {
            return false;
        }
        List<PresentCardRecord> availableCards = cardInfo.getAvailableCards();
        Logger.debug("CashPresentCardSelectListAdapter", "contains() availableCards:"
                + ArrayUtils.size(availableCards));
        for (PresentCardRecord card : availableCards) {
            if (StringUtils.equals(cardId, card.getCardId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * Has a side effect: clears the info's selected-card list and refills it with the available
     * record for each selected id, in the order the ids entered the LinkedHashSet. Ids with no
     * matching available record are left out, and only the first record with a matching id is
     * added.
     */
    public PresentCardSelectInfo getPresentCardInfo() {
        // 根据已选ID列表更新已选
        if (presentCardInfo != null) {
            List<PresentCardRecord> records = new ArrayList<>();
            List<PresentCardRecord> allCards = presentCardInfo.getAvailableCards();
            if (allCards != null) {
                for (String id : selectedCardIds) {
                    for (PresentCardRecord record : allCards) {
                        if (StringUtils.equals(id, record.getCardId())) {
                            records.add(record);
                            break;
                        }
                    }
                }
            }
            presentCardInfo.getSelectedCards().clear();
            presentCardInfo.getSelectedCards().addAll(records);
            Logger.debug("CashPresentCardSelectListAdapter", "getPresentCardInfo selected cards:"
                    + ArrayUtils.size(presentCardInfo.getSelectedCards()));
        }
        return presentCardInfo;
    }

    /**
     * 已选礼品卡金额（仅结余）
     */
    private int getSelectedFee() {
        // Goes through getPresentCardInfo so the selected-card list is synced from the id set
        // before getTotalLeftFee is read from the info object.
        PresentCardSelectInfo cardInfo = getPresentCardInfo();
        if (cardInfo == null) {
            return 0;
        }
        return cardInfo.getTotalLeftFee();
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        return BaseViewHolder.create(viewGroup, R.layout.cash_present_card_select_list_item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, final int position) {
        if (presentCardInfo == null) {
            return;
        }
        final PresentCardRecord record = ArrayUtils.get(presentCardInfo.getAvailableCards(), position, null);
        if (record == null) {
            Logger.warn("CashPresentCardSelectListAdapter", "onBindViewHolder() PresentCardRecord null, position: "
                    + position);
            return;
        }
        ViewUtils.setTextValue(holder.findView(R.id.tv_endtime, EmuiTextView.class),
                ResUtils.getStringFormatted(R.string.coupon_discount_date,
                        TimeCalculateUtils.formatTimestamp(record.getEndTime())));
        // Both flags are computed once per bind and captured by the click listener below, so they
        // keep their bind-time values until the next notifyDataSetChanged rebinds the row.
        final boolean selected = isCardSelected(record);
        // With a pay price of 4000, a selected total of 3000 still allows another card, so the
        // card that reaches or passes the price can be added; at 4000 or more every unselected
        // card is blocked.
        final boolean canSelect = canSelectMore();
        // A selected card is always styled as usable so it can be deselected even at the limit; an
        // unselected card is greyed out once no more cards can be added.
        if (selected) {
            ViewUtils.setChecked2(holder.findView(R.id.rb_selection, CheckBox.class), selected);
            updateItemStyle(true, holder);
        } else {
            ViewUtils.setChecked2(holder.findView(R.id.rb_selection, CheckBox.class), false);
            updateItemStyle(canSelect, holder);
        }
        ViewUtils.setClickListener(holder.getItemView(), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Logger.debug("CashPresentCardSelectListAdapter", "onBindViewHolder position:" + position);
                // Blocks adding cards once the limit is reached; otherwise toggles this card and
                // rebinds all rows, since one change can flip canSelectMore for every other row.
                if (!canSelect && !selected) {
                    ToastUtils.showShortToastRes(R.string.present_card_overpriced_tip);
                } else {
                    selectRecord(record);
                    notifyDataSetChanged();
                }
            }
        });
        // 礼品卡详情
        final PresentCard cardInfo = record.getCardInfo();
        // Without card details the row keeps its date, checkbox and click handling but skips the
        // image, name, balance and divider.
        if (cardInfo == null) {
            Logger.warn("CashPresentCardSelectListAdapter", "onBindViewHolder() PresentCard null, position: "
                    + position);
            return;
        }
        GlideFacadeUi.loadImageDefault2Fallback(cardInfo.getDescPic(),
                holder.findView(R.id.iv_pic, RoundCornerImageView.class));
        ViewUtils.setTextValue(holder.findView(R.id.tv_name, EmuiTextView.class), cardInfo.getName());
        String leftfeeStr = CurrencyUtil.getCurrencySymbol(cardInfo.getFeeCurrency())
                + CurrencyUtil.formatPrice(record.getLeftFee());
        ViewUtils.setTextValue(holder.findView(R.id.tv_leftfee, EmuiTextView.class),
                ResUtils.getStringFormatted(R.string.present_card_leftfee, leftfeeStr));

        // 处理最后一项的分隔线
        final View divView = holder.findView(R.id.present_card_diver, View.class);
        // The divider is hidden only under the last available card.
        if (!ArrayUtils.isEmpty(presentCardInfo.getAvailableCards())
                && position == presentCardInfo.getAvailableCards().size() - 1) {
            ViewUtils.setViewVisibility2(divView, View.GONE);
        } else {
            ViewUtils.setViewVisibility2(divView, View.VISIBLE);
        }
    }

    /**
     * 更新记录项的样式
     */
    private void updateItemStyle(boolean canUse, BaseViewHolder holder) {
        // Usable rows get the primary and secondary text colors and an enabled checkbox; unusable
        // rows drop each color one level and disable the checkbox.
        ViewUtils.setTextColor2(holder.findView(R.id.tv_name, View.class),
                ResUtils.getColor2(canUse ? R.color.h_textColorPrimary : R.color.h_textColorSecondary));
        ViewUtils.setTextColor2(holder.findView(R.id.tv_endtime, View.class),
                ResUtils.getColor2(canUse ? R.color.h_textColorSecondary : R.color.h_textColorTertiary));
        ViewUtils.setTextColor2(holder.findView(R.id.tv_leftfee, View.class),
                ResUtils.getColor2(canUse ? R.color.h_textColorSecondary : R.color.h_textColorTertiary));
        ViewUtils.setEnabled2(holder.findView(R.id.rb_selection, CheckBox.class), canUse);
    }

    /**
     * 是否可以继续添加礼品卡
     */
    private boolean canSelectMore() {
        // 已选礼品卡金额低于待支付金额时可继续选择
        return getSelectedFee() < payPrice;
    }

    /**
     * 切换已选状态
     */
    private void selectRecord(PresentCardRecord record) {
        if (record == null) {
            return;
        }

        // getSelectedFee in these log calls also rewrites the info's selected-card list, so the
        // list is synced both before and after the toggle.
        Logger.debug("CashPresentCardSelectListAdapter", "selectRecord() before Select fee:" + getSelectedFee()
                + " selected size:" + selectedCardIds.size());
        // 如果已选ID列表（状态）包含该ID，则取消
        if (isCardSelected(record)) {
            Logger.debug("CashPresentCardSelectListAdapter", "selectRecord() remove:"
                    + selectedCardIds.remove(record.getCardId()));
         // 否则添加
        } else {
            selectedCardIds.add(record.getCardId());
        }
        Logger.debug("CashPresentCardSelectListAdapter", "selectRecord() after Select fee:" + getSelectedFee()
                + " selected size:" + selectedCardIds.size());
    }

    /**
     * 该礼品卡是否已选
     */
    private boolean isCardSelected(PresentCardRecord record) {
        if (record == null) {
            return false;
        }
        // 判断该ID是否在已选列表
        if (ArrayUtils.isEmpty(selectedCardIds)) {
            return false;
        }
        // Scans ids with StringUtils.equals; an empty set means nothing is selected.
        for (String id : selectedCardIds) {
            if (StringUtils.equals(id, record.getCardId())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int getItemCount() {
        // One row per available card; the selected-card list adds no rows of its own.
        if (presentCardInfo == null) {
            return 0;
        } else {
            return ArrayUtils.size(presentCardInfo.getAvailableCards());
        }
    }
}
