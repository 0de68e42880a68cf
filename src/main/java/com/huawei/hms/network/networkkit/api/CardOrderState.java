/*
 * Plain holder pairing a list of card infos with a third-party order and an int status whose
 * values come from the nested CardStatus constants. It has no logic, only getters and setters.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.ThirdOrder;
import com.huawei.skytone.support.data.model.fastcard.CardInfo;

import java.util.List;

/**
 * 卡信息与第三方订单状态的实体类
 */
public class CardOrderState {
    // 卡信息
    private List<CardInfo> cardInfos;

    /**
     * 订单状态，取值见 {@link CardStatus}
     */
    private int status;
    private ThirdOrder thirdOrder;

    public List<CardInfo> getCardInfos() {
        return cardInfos;
    }

    public int getStatus() {
        return status;
    }

    public ThirdOrder getThirdOrder() {
        return thirdOrder;
    }

    public void setCardInfos(List<CardInfo> cardInfos) {
        this.cardInfos = cardInfos;
    }

    /**
     * The value is not checked against CardStatus, and an unset status is 0, the same as
     * STATUS_ONE.
     */
    public void setStatus(int status) {
        this.status = status;
    }

    public void setThirdOrder(ThirdOrder thirdOrder) {
        this.thirdOrder = thirdOrder;
    }

    /**
     * 订单状态常量
     */
    public interface CardStatus {
        int STATUS_ONE = 0;

        int STATUS_TWO = 1;

        int STATUS_THREE = 2;

        int STATUS_FOUR = 3;

        int STATUS_FIVE = 4;
    }
}
