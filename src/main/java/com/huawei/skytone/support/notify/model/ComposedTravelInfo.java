/*
 * Gathers the data behind a combined travel dialog: a recommendation group, a list of order items
 * of mixed BaseExpandItem subtypes, travel type, destination and its mcc, title, a serialized
 * notify message and a creation time. store and restore both go through the shared Gson instance
 * BUILDER, which knows the item subtypes and the custom deserializers, so the list comes back with
 * its concrete item types. restore parses into a separate instance and copies each field onto this
 * one. configNotifyId stamps one notify id onto the recommendation and every list item, and equals
 * and hashCode cover the same eight instance fields.
 */
package com.huawei.skytone.support.notify.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ability.persistance.json.RuntimeTypeAdapterFactory;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.model.TravelOrderItem;
import com.huawei.skytone.support.data.model.TravelOrderItemDeserializer;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelCPOrderInfo;
import com.huawei.skytone.support.data.model.srvcenter.Card;
import com.huawei.skytone.support.data.model.srvcenter.CardDeserializer;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommend;
import com.huawei.skytone.support.data.model.srvcenter.TravelRecommendDeserializer;

import java.util.List;

/**
 * ComposedTravelInfo是聚合弹窗需要的各个数据的集合
 *
 */

@Keep
public class ComposedTravelInfo implements StorableItem {
    private static final String TAG = "ComposedTravelInfo";
    private static final long serialVersionUID = 2163087258236071385L;

    @SerializedName("dialogRecommendGroupItem")
    private DialogRecommendGroupItem dialogRecommendGroupItem;

    /**
     * Holds items of any BaseExpandItem subtype registered with the factory below.
     */
    @SerializedName("orderInfoList")
    private List<BaseExpandItem> orderInfoList;

    /**
     * 旅行类型
     */
    @SerializedName("travelType")
    private int travelType;

    //目的地
    @SerializedName("travelDest")
    private String travelDest;

    //目的地mcc
    @SerializedName("destinationMcc")
    private String destinationMcc;

    //显示在聚合弹窗标题
    @SerializedName("title")
    private String title;

    //聚合弹窗保存的通知消息
    @SerializedName("notifyMessage")
    private String notifyMessage;

    //入库时间
    @SerializedName("createTime")
    private long createTime;

    /**
     * Built once in the static block and shared by every instance; TAG and serialVersionUID are
     * static, so Gson leaves them out of the JSON.
     */
    private static final RuntimeTypeAdapterFactory<BaseExpandItem> ADAPTER;
    public static final Gson BUILDER;

    static {
        // Items in orderInfoList are declared only as BaseExpandItem, so the factory records a
        // "type" field when writing and uses it when reading to pick one of the six registered
        // subclasses.
        ADAPTER = RuntimeTypeAdapterFactory.of(BaseExpandItem.class, "type").registerSubtype(ComposeTravelCPOrderInfo.class).
                registerSubtype(DialogAirTicketGroupItem.class).registerSubtype(DialogArriTrafficTradeGroupItem.class).
                registerSubtype(DialogMultiTrafficTraGroupItem.class).registerSubtype(DialogRecommendGroupItem.class).
                registerSubtype(DialogSimpleTrafficTradeGroupItem.class);
        // Besides the subtype factory, BUILDER applies dedicated deserializers for
        // TravelRecommend, Card and TravelOrderItem wherever those types appear in the nested
        // data.
        BUILDER = new GsonBuilder().registerTypeAdapterFactory(ADAPTER).registerTypeAdapter(TravelRecommend.class, new TravelRecommendDeserializer()).
                registerTypeAdapter(Card.class, new CardDeserializer()).registerTypeAdapter(TravelOrderItem.class, new TravelOrderItemDeserializer()).create();
    }


    /**
     * Lets a subclass that overrides it decline equality with this class, which keeps equals
     * symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof ComposedTravelInfo;
    }

    /**
     * Writes the same id into the recommendation item, when present, and into each list item. It
     * then returns this so the call can be chained after construction or restore. A list that
     * CollectionUtils reports as empty is skipped.
     */
    public ComposedTravelInfo configNotifyId(int notifyId) {
        if (this.dialogRecommendGroupItem != null) {
            this.dialogRecommendGroupItem.setNotifyId(notifyId);
        }
        if (!CollectionUtils.isCollectionEmpty(this.orderInfoList)) {
            for (BaseExpandItem baseExpandItem : this.orderInfoList) {
                baseExpandItem.setNotifyId(notifyId);
            }
        }
        return this;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ComposedTravelInfo)) {
            return false;
        }
        final ComposedTravelInfo other = (ComposedTravelInfo) obj;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getTravelType() != other.getTravelType()) {
            return false;
        }
        if (getCreateTime() != other.getCreateTime()) {
            return false;
        }
        final Object this$travelDest = getTravelDest();
        final Object other$travelDest = other.getTravelDest();
        if (this$travelDest == null ? other$travelDest != null : !this$travelDest.equals(other$travelDest)) {
            return false;
        }
        final Object this$title = getTitle();
        final Object other$title = other.getTitle();
        if (this$title == null ? other$title != null : !this$title.equals(other$title)) {
            return false;
        }
        final Object this$orderInfoList = getOrderInfoList();
        final Object other$orderInfoList = other.getOrderInfoList();
        // List equality compares the items one by one with their own equals;
        // DialogAirTicketGroupItem uses identity, so two infos whose lists hold separately
        // restored air ticket items are never equal.
        if (this$orderInfoList == null ? other$orderInfoList != null : !this$orderInfoList.equals(other$orderInfoList)) {
            return false;
        }
        final Object this$dialogRecommendGroupItem = getDialogRecommendGroupItem();
        final Object other$dialogRecommendGroupItem = other.getDialogRecommendGroupItem();
        if (this$dialogRecommendGroupItem == null ? other$dialogRecommendGroupItem != null : !this$dialogRecommendGroupItem.equals(other$dialogRecommendGroupItem)) {
            return false;
        }
        final Object this$destinationMcc = getDestinationMcc();
        final Object other$destinationMcc = other.getDestinationMcc();
        if (this$destinationMcc == null ? other$destinationMcc != null : !this$destinationMcc.equals(other$destinationMcc)) {
            return false;
        }
        final Object this$notifyMessage = getNotifyMessage();
        final Object other$notifyMessage = other.getNotifyMessage();
        if (this$notifyMessage == null ? other$notifyMessage != null : !this$notifyMessage.equals(other$notifyMessage)) {
            return false;
        }
        return true;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getDestinationMcc() {
        return this.destinationMcc;
    }

    public DialogRecommendGroupItem getDialogRecommendGroupItem() {
        return this.dialogRecommendGroupItem;
    }

    public String getNotifyMessage() {
        return this.notifyMessage;
    }

    public List<BaseExpandItem> getOrderInfoList() {
        return this.orderInfoList;
    }

    public String getTitle() {
        return this.title;
    }

    public String getTravelDest() {
        return this.travelDest;
    }

    public int getTravelType() {
        return this.travelType;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTravelType();
        final long $createTime = this.getCreateTime();
        // The shift binds tighter than XOR, so this is the usual fold of the long into 32 bits: a
        // createTime of 0x100000005 gives 1 ^ 5 = 4. Missing references below add 43.
        result = result * PRIME + (int) ($createTime >>> 32 ^ $createTime);
        final Object $travelDest = this.getTravelDest();
        result = result * PRIME + ($travelDest == null ? 43 : $travelDest.hashCode());
        final Object $title = this.getTitle();
        result = result * PRIME + ($title == null ? 43 : $title.hashCode());
        final Object $orderInfoList = this.getOrderInfoList();
        result = result * PRIME + ($orderInfoList == null ? 43 : $orderInfoList.hashCode());
        final Object $dialogRecommendGroupItem = this.getDialogRecommendGroupItem();
        result = result * PRIME + ($dialogRecommendGroupItem == null ? 43 : $dialogRecommendGroupItem.hashCode());
        final Object $destinationMcc = this.getDestinationMcc();
        result = result * PRIME + ($destinationMcc == null ? 43 : $destinationMcc.hashCode());
        final Object $notifyMessage = this.getNotifyMessage();
        result = result * PRIME + ($notifyMessage == null ? 43 : $notifyMessage.hashCode());
        return result;
    }

    @Override
    public void restore(String data) {
        // Null or empty data leaves every field as it was and only logs an error.
        if (TextUtils.isEmpty(data)) {
            Logger2.error(TAG, "ExecOrderInfo Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        // The full JSON, including the serialized notify message, goes to the debug log.
        Logger2.debug(TAG, "restore, data: " + data);
        // Gson cannot fill this instance in place, so the JSON is parsed into a new object whose
        // fields are copied over below; a null result from JsonUtils.fromJson leaves this
        // unchanged.
        ComposedTravelInfo restore = JsonUtils.fromJson(data, ComposedTravelInfo.class, ComposedTravelInfo.BUILDER);
        if (restore == null) {
            Logger2.error(TAG, "ExecOrderInfo Restore " + this.getClass().getSimpleName() + " failed! JSONException");
            return;
        }

        // Each field is copied as read, nulls and zeros included, so a key absent from the JSON
        // clears or zeroes the matching field here.
        this.dialogRecommendGroupItem = restore.getDialogRecommendGroupItem();
        Logger2.debug(TAG, "composedTravelInfo Restore dialogRecommendGroupItem: " + this.dialogRecommendGroupItem);

        this.orderInfoList = restore.getOrderInfoList();
        Logger2.debug(TAG, "composedTravelInfo Restore orderInfoList: " + this.orderInfoList);

        this.travelType = restore.getTravelType();
        Logger2.debug(TAG, "composedTravelInfo Restore travelType: " + this.travelType);

        this.travelDest = restore.getTravelDest();
        Logger2.debug(TAG, "composedTravelInfo Restore travelDest: " + this.travelDest);

        this.title = restore.getTitle();
        Logger2.debug(TAG, "composedTravelInfo Restore title: " + this.title);

        this.destinationMcc = restore.getDestinationMcc();
        Logger2.debug(TAG, "composedTravelInfo Restore destinationMcc: " + this.destinationMcc);

        this.notifyMessage = restore.getNotifyMessage();
        Logger2.debug(TAG, "composedTravelInfo Restore notifyMessage: " + this.notifyMessage);

        this.createTime = restore.getCreateTime();
        Logger2.debug(TAG, "composedTravelInfo Restore createTime: " + this.createTime);
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setDestinationMcc(String destinationMcc) {
        this.destinationMcc = destinationMcc;
    }

    public void setDialogRecommendGroupItem(DialogRecommendGroupItem dialogRecommendGroupItem) {
        this.dialogRecommendGroupItem = dialogRecommendGroupItem;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public void setOrderInfoList(List<BaseExpandItem> orderInfoList) {
        this.orderInfoList = orderInfoList;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTravelDest(String travelDest) {
        this.travelDest = travelDest;
    }

    public void setTravelType(int travelType) {
        this.travelType = travelType;
    }

    @Override
    public String store() {
        // Serializes through BUILDER so list items carry their subtype marker and can be read back
        // by restore.
        String store = JsonUtils.toJson(this, ComposedTravelInfo.BUILDER);
        Logger2.debug(TAG, "store, data: " + store);
        return store;
    }

    /**
     * Keeps the message as the string from its own store(), so equals and hashCode compare that
     * string; a null message clears the field.
     */
    public void storeNotifyMessage(final NotifyMessage notifyMessage) {
        if (notifyMessage == null) {
            this.notifyMessage = null;
            return;
        }

        this.notifyMessage = notifyMessage.store();
    }
}
