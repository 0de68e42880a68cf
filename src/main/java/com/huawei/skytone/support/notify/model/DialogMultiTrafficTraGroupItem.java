/*
 * Holds a group with a title, an industry code, a card container and a list of child items, plus
 * selectIndex, which records the chosen child. doChecked and isChecked both find a child by
 * reference (==), not by equals. doChecked moves the selection to that child's position, and
 * isChecked compares its position with selectIndex. The selection is a plain index:
 * setChildItemList leaves selectIndex unchanged. Equality and hash are by identity.
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.TravelCardContainer;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;

import java.util.List;

/**
 * 多数据产品类型GroupItem model
 *
 */
@Keep
public class DialogMultiTrafficTraGroupItem extends BaseExpandItem {
    private static final long serialVersionUID = -6177751881437676526L;

    @SerializedName("title")
    private String title;

    @SerializedName("industryCode")
    private String industryCode;

    @SerializedName("childItemList")
    private List<DialogMultiTrafficTradeChildItem> childItemList;
    @SerializedName("cardContainer")
    private TravelCardContainer cardContainer;
    @SerializedName("selectIndex")
    private int selectIndex = 0;

    public DialogMultiTrafficTraGroupItem() {
    }

    public TravelCardContainer getCardContainer() {
        return this.cardContainer;
    }

    public List<DialogMultiTrafficTradeChildItem> getChildItemList() {
        return this.childItemList;
    }

    @Override
    public List getChildList() {
        // Returns the same list instance as getChildItemList.
        return this.childItemList;
    }

    public String getIndustryCode() {
        return this.industryCode;
    }

    public int getSelectIndex() {
        return this.selectIndex;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean doChecked(DialogMultiTrafficTradeChildItem dialogMultiTrafficTradeChildItem) {
        // With a null or empty list there is nothing to select, and selectIndex keeps its value.
        if (CollectionUtils.isCollectionEmpty(this.childItemList)) {
            return false;
        }
        int length = this.childItemList.size();
        int index = 0;
        while (true) {
            if (index >= length) {
                break;
            } else if (this.childItemList.get(index) == dialogMultiTrafficTradeChildItem) {
                this.selectIndex = index;
                return true;
            } else {
                index++;
            }
        }
        // If the child is not found, the method returns false and the previous selection stays.
        return false;
    }

    public boolean isChecked(DialogMultiTrafficTradeChildItem dialogMultiTrafficTradeChildItem) {
        if (CollectionUtils.isCollectionEmpty(this.childItemList)) {
            return false;
        }
        int length = this.childItemList.size();
        for (int index = 0; index < length; index++) {
            if (this.childItemList.get(index) == dialogMultiTrafficTradeChildItem) {
                // Example: with children [a, b, c] and selectIndex 1, isChecked(b) is true,
                // isChecked(a) is false, and an item not in the list gives false.
                return this.selectIndex == index;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return System.identityHashCode(this);
    }

    public void setCardContainer(TravelCardContainer travelCardContainer) {
        this.cardContainer = travelCardContainer;
    }

    public void setChildItemList(List<DialogMultiTrafficTradeChildItem> list) {
        this.childItemList = list;
    }

    public void setIndustryCode(String industryCode) {
        this.industryCode = industryCode;
    }

    /**
     * No range check is made; when the index is negative or past the end, isChecked matches no
     * child.
     */
    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public boolean equals(Object obj) {
        // Uses reference equality, paired with the identity hash.
        return obj == this;
    }
}
