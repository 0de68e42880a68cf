/*
 * Groups a list of AvailableServiceData entries, a TravelCardContainer, a travelMcc string and an
 * industryCode string into one expandable item. Its child list is the service data list itself. It
 * has no parsing code of its own; values arrive through the setters. equals and hashCode use only
 * the four fields declared here, in the same order, and nothing from BaseExpandItem takes part.
 */
package com.huawei.hiskytone.model.http.skytone.response.block;

import androidx.annotation.Keep;

import com.huawei.skytone.support.data.model.TravelCardContainer;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;

import java.util.List;

/**
 * 流量服务信息
 */
@Keep
public class TravelTrafficOrderInfo extends BaseExpandItem {
    private static final long serialVersionUID = -5063421333803984278L;

    /**
     * 产品信息
     */
    private List<AvailableServiceData> availableServiceDatas;

    /**
     * 统一卡模板
     */
    private TravelCardContainer cardContainer;

    private String travelMcc;
    private String industryCode;

    /**
     * Overrides the BaseExpandItem hook so that equals can require both sides to accept each
     * other; a subclass may narrow it.
     */
    @Override
    protected boolean canEqual(Object other) {
        return other instanceof TravelTrafficOrderInfo;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof TravelTrafficOrderInfo)) {
            return false;
        }
        TravelTrafficOrderInfo other = (TravelTrafficOrderInfo) o;
        // Asks the other object, so a subclass whose canEqual rejects this type makes the
        // comparison false from either side.
        if (!other.canEqual(this)) {
            return false;
        }
        Object thisAvailableServiceDatas = getAvailableServiceDatas();
        Object otherAvailableServiceDatas = other.getAvailableServiceDatas();
        // Null on both sides counts as equal; otherwise List.equals compares entries in order
        // through AvailableServiceData.equals.
        if (thisAvailableServiceDatas == null ? otherAvailableServiceDatas != null
                : !thisAvailableServiceDatas.equals(otherAvailableServiceDatas)) {
            return false;
        }
        Object thisCardContainer = getCardContainer();
        Object otherCardContainer = other.getCardContainer();
        if (thisCardContainer == null ? otherCardContainer != null
                : !thisCardContainer.equals(otherCardContainer)) {
            return false;
        }
        Object thisTravelMcc = getTravelMcc();
        Object otherTravelMcc = other.getTravelMcc();
        if (thisTravelMcc == null ? otherTravelMcc != null : !thisTravelMcc.equals(otherTravelMcc)) {
            return false;
        }
        Object thisIndustryCode = getIndustryCode();
        Object otherIndustryCode = other.getIndustryCode();
        if (thisIndustryCode == null ? otherIndustryCode != null
                : !thisIndustryCode.equals(otherIndustryCode)) {
            return false;
        }
        return true;
    }

    public List<AvailableServiceData> getAvailableServiceDatas() {
        return this.availableServiceDatas;
    }

    public TravelCardContainer getCardContainer() {
        return this.cardContainer;
    }

    /**
     * Returns the same list object as getAvailableServiceDatas, so changes made through either one
     * are shared. It is null until setAvailableServiceDatas is called.
     */
    @Override
    public List getChildList() {
        return this.availableServiceDatas;
    }

    public String getIndustryCode() {
        return this.industryCode;
    }

    public String getTravelMcc() {
        return this.travelMcc;
    }

    @Override
    public int hashCode() {
        // Multiplies by 59 and adds each field's hash, or 43 for null. With all four fields null,
        // the running value goes 102, 6061, 357642, 21100921.
        int result = 1;
        Object thisAvailableServiceDatas = getAvailableServiceDatas();
        result = result * 59 + (thisAvailableServiceDatas == null ? 43 : thisAvailableServiceDatas
                .hashCode());
        Object thisCardContainer = getCardContainer();
        result = result * 59 + (thisCardContainer == null ? 43 : thisCardContainer.hashCode());
        Object thisTravelMcc = getTravelMcc();
        result = result * 59 + (thisTravelMcc == null ? 43 : thisTravelMcc.hashCode());
        Object thisIndustryCode = getIndustryCode();
        result = result * 59 + (thisIndustryCode == null ? 43 : thisIndustryCode.hashCode());
        return result;
    }

    public void setAvailableServiceDatas(List<AvailableServiceData> availableServiceDatas) {
        this.availableServiceDatas = availableServiceDatas;
    }

    public void setCardContainer(TravelCardContainer cardContainer) {
        this.cardContainer = cardContainer;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    public void setTravelMcc(String travelMcc) {
        this.travelMcc = travelMcc;
    }

}
