/*
 * Holds the present cards a user may use, the cards picked and a total, and sums the picked cards'
 * remaining fees as the discount. Lombok @Data generates the accessors. selectedCards is final and
 * starts empty, so cards are added through addSelectedCard rather than by replacing the list.
 */
package com.huawei.hiskytone.model.bo.cashcardcoupon;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 赠送卡的可用卡列表及用户选择的赠送卡
 */
@Data
public class PresentCardInfo {

    private List<PresentCardRecord> availableCards;

    private final List<PresentCardRecord> selectedCards = new ArrayList<>();

    private int total;

    public void addSelectedCard(PresentCardRecord record){
        selectedCards.add(record);
    }

    /**
     * 获取抵扣金额部分
     * @return 抵扣金额部分
     */
    public int getDiscountFee() {
        // Sums getLeftFee over every selected card; for example, cards with 500 and 250 left give
        // 750. The loop dereferences each entry, so every selected card must be non-null.
        int fee = 0;
        for (PresentCardRecord record : selectedCards) {
            fee += record.getLeftFee();
        }
        return fee;
    }


    /**
     * 是否为空
     * @return 为空返回 true
     */
    public boolean isEmpty() {
        // Only the available list decides emptiness; the selected cards and the total are ignored.
        return CollectionUtils.isCollectionEmpty(availableCards);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("[");
        builder.append("PresentCardInfos: ");
        builder.append("AvailableCards size=").append(
                CollectionUtils.sizeOfCollection(availableCards)).append(",");
        builder.append("total:").append(total);
        // toString calls getDiscountFee, so building this string also walks all the selected
        // cards.
        builder.append(", discountFee=").append(getDiscountFee());
        builder.append(" selectedCards Size:").append(CollectionUtils.sizeOfCollection(selectedCards));

        for (PresentCardRecord record : selectedCards) {
            // Cards without card info are left out of the name listing but are still counted in
            // the size above.
            if (record == null || record.getCardInfo() == null) {
                continue;
            }
            if (Logger2.isDebugEnabled()) {
                builder.append(",selectedPresentCard id:").append(record.getCardId())
                        .append(" name:").append(record.getCardInfo().getName());
            } else {
                builder.append(",selectedPresentCard:").append(record.getCardInfo().getName());
            }
        }
        builder.append("]");
        return builder.toString();
    }
}
