/*
 * Group entry of the recommendation dialog that only wraps a list of DialogRecommendChildItem
 * rows. It returns the same list instance both as a typed list and through getChildList. Equality
 * and hash are by identity, so two groups with equal lists stay distinct.
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;

import java.util.List;

/**
 * 拉新和留存弹窗groupItem model
 *
 */
@Keep
public class DialogRecommendGroupItem extends BaseExpandItem {
    private static final long serialVersionUID = 6214261644294745667L;

    private static final String TAG = "DialogRecommendGroupItem";

    @SerializedName("childItemList")
    private List<DialogRecommendChildItem> childItemList;

    public List<DialogRecommendChildItem> getChildItemList() {
        return this.childItemList;
    }

    @Override
    public List getChildList() {
        // Returns the same list as getChildItemList; null until setChildItemList is called.
        return this.childItemList;
    }

    @Override
    public int hashCode() {
        // Identity hash, to match the reference-only equals.
        return System.identityHashCode(this);
    }

    public void setChildItemList(List<DialogRecommendChildItem> list) {
        this.childItemList = list;
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }
}
