/*
 * Group entry of a single-product dialog. It carries one DialogSimpleTradeData and a NotifyMessage
 * kept as its stored string, and it has no children. storeNotifyMessage writes message.store() or
 * null, and the string getter returns that string unchanged. Equality and hash are by identity.
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;

import java.util.List;

/**
 * 基础产品类型GroupItem model
 *
 */
@Keep
public class DialogSimpleTrafficTradeGroupItem extends BaseExpandItem {
    private static final long serialVersionUID = 5319176813161403180L;

    @SerializedName("notifyMessage")
    private String notifyMessage;

    @SerializedName("dialogSimpleTradeData")
    private DialogSimpleTradeData dialogSimpleTradeData;

    public DialogSimpleTradeData getDialogSimpleTradeData() {
        return this.dialogSimpleTradeData;
    }

    public String getNotifyMessage() {
        return this.notifyMessage;
    }

    @Override
    public int hashCode() {
        // Identity hash paired with reference equals, so groups that look equal stay distinct in
        // hash sets.
        return System.identityHashCode(this);
    }

    public void setDialogSimpleTradeData(DialogSimpleTradeData tradeData) {
        this.dialogSimpleTradeData = tradeData;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    @Override
    public List getChildList() {
        // Always null, since this group has no child rows.
        return null;
    }

    public void storeNotifyMessage(NotifyMessage message) {
        // Null clears the stored message rather than keeping an older one.
        if (message == null) {
            this.notifyMessage = null;
        } else {
            this.notifyMessage = message.store();
        }
    }

    @Override
    public boolean equals(Object obj) {
        return obj == this;
    }
}
