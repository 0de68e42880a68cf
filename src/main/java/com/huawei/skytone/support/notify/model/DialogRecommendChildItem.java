/*
 * Serializable child row of the recommendation dialog group. It holds a type code, text content, a
 * Card, nested DialogRecommendData and a NotifyMessage kept as its stored string.
 * storeNotifyMessage fills that string from the message's store() output, and RecommendItemType
 * declares two type constants, 1 and 2.
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.model.srvcenter.Card;

import java.io.Serializable;

/**
 * 拉新和留存弹窗 model
 *
 */
@Keep
public class DialogRecommendChildItem implements Serializable {
    private static final long serialVersionUID = -5244582932735946010L;

    private static final String TAG = "DialogRecommendChildItem";

    @SerializedName("type")
    private int type;
    @SerializedName("content")
    private String content;
    @SerializedName("card")
    private Card card;
    @SerializedName("notifyMessage")
    private String notifyMessage;
    @SerializedName("dialogRecommendData")
    private DialogRecommendData dialogRecommendData;

    public Card getCard() {
        return this.card;
    }

    public String getContent() {
        return this.content;
    }

    public DialogRecommendData getDialogRecommendData() {
        return this.dialogRecommendData;
    }

    public String getNotifyMessage() {
        return this.notifyMessage;
    }

    public int getType() {
        return this.type;
    }

    public void setCard(Card card) {
        this.card = card;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDialogRecommendData(DialogRecommendData recommendData) {
        this.dialogRecommendData = recommendData;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void storeNotifyMessage(NotifyMessage message) {
        // Null clears the string rather than keeping an older message.
        if (message == null) {
            this.notifyMessage = null;
        } else {
            this.notifyMessage = message.store();
        }
    }

    /**
     * itemType
     */
    public interface RecommendItemType {
        int TYPE_SECOND = 2;
        int TYPE_FIRST = 1;
    }
}
