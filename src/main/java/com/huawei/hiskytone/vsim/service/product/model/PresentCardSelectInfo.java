/*
 * Holds the present card side of a selection: the available cards, a stored total count, and a
 * list of selected cards. That list starts empty and is never replaced, since the field is final
 * and Lombok generates no setter for it; it grows only through addSelectedCard. getTotalLeftFee
 * sums the remaining balance of the selected cards. toString reports counts, that sum and each
 * selected card's name, adding ids only when debug logging is supported.
 */
package com.huawei.hiskytone.vsim.service.product.model;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.support.data.model.PresentCardRecord;

import java.util.ArrayList;
import java.util.List;

import lombok.Data;

/**
 * 商城面值卡选择情况
 */
@Data
public class PresentCardSelectInfo {
    /**
     * availableCards 可用的卡
     */
    private List<PresentCardRecord> availableCards;

    /**
     * 可用的卡总数
     */
    private int total;

    /**
     * selectedCards 被选中的面值卡
     */
    private final List<PresentCardRecord> selectedCards = new ArrayList<>();

    /**
     * 是否没有可用面值卡
     *
     * @return true 没有可用面值卡，false 有可用面值卡
     */
    public boolean hasNoCards() {
        // Looks only at availableCards; the selected cards and total do not affect the answer.
        return ArrayUtils.isEmpty(availableCards);
    }

    @Override
    public String toString() {
        String string = "[PresentCardInfos: "
                + "AvailableCards size=" + ArrayUtils.size(availableCards)
                + ",total:" + total
                + ", discountFee=" + getTotalLeftFee()
                + " selectedCards Size:" + ArrayUtils.size(selectedCards);
        StringBuffer stringBuffer = new StringBuffer(string);
        for (PresentCardRecord item : selectedCards) {
            // Entries that are null or have no card info are left out of the text.
            if (item != null && item.getCardInfo() != null) {
                if (Logger.isSupportDebug2()) {
                    stringBuffer.append(",selectedPresentCard id:").append(item.getCardId()).append(" name:").append(item.getCardInfo().getName());
                } else {
                    stringBuffer.append(",selectedPresentCard:").append(item.getCardInfo().getName());
                }
            }
        }
        return stringBuffer.append("]").toString();
    }

    /**
     * 往选中列表中增加一个元素
     */
    public void addSelectedCard(PresentCardRecord item) {
        // There is no duplicate check: adding the same card twice makes getTotalLeftFee count its
        // balance twice.
        selectedCards.add(item);
    }

    /**
     * 获取抵扣总金额
     */
    public int getTotalLeftFee() {
        // Sums getLeftFee over every selected card; for example, cards with 300 and 200 left give
        // 500, and an empty selection gives 0.
        int totalFee = 0;
        for (PresentCardRecord item : selectedCards) {
            totalFee += item.getLeftFee();
        }
        return totalFee;
    }
}
