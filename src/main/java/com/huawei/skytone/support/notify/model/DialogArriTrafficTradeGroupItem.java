/*
 * Holds a dialog group entry with a nested DialogArriTradeData and an ArrivalAutoExecMessage kept
 * as its stored string, and turns the whole object into and out of JSON through JsonUtils. store
 * writes this object as JSON. restore parses such a string into a temporary instance and copies
 * its two fields over; it leaves the current state untouched when the input is empty or the parse
 * gives null. The message travels as a string: storeArrivalAutoExecMessage saves the output of
 * message.store(), and restoreArrivalAutoExecMessage builds a new message from it. Equality and
 * hash are by identity.
 */
package com.huawei.skytone.support.notify.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.notify.message.ArrivalAutoExecMessage;

import java.util.List;

/**
 * 抵达弹窗产品类型GroupItem model
 *
 */
@Keep
public class DialogArriTrafficTradeGroupItem extends BaseExpandItem implements StorableItem {
    private static final String TAG = "DialogArriTrafficTradeGroupItem";

    private static final long serialVersionUID = -8215297602815747612L;

    @SerializedName("arrivalAutoExecMessage")
    private String arrivalAutoExecMessage;

    @SerializedName("dialogArriTradeData")
    private DialogArriTradeData dialogArriTradeData;

    public String getArrivalAutoExecMessage() {
        return this.arrivalAutoExecMessage;
    }

    public DialogArriTradeData getDialogArriTradeData() {
        return this.dialogArriTradeData;
    }

    @Override
    public int hashCode() {
        // The identity hash matches the reference-only equals, so two items with the same content
        // stay distinct keys in hash collections.
        return System.identityHashCode(this);
    }

    @Override
    public void restore(String data) {
        if (TextUtils.isEmpty(data)) {
            Logger2.error(TAG, "DialogArriTradeData Restore " + getClass().getSimpleName() + " failed! " +
                    "For the store string is null or empty!");
            return;
        }
        // Parsing into a fresh instance rather than into this one means a failed parse cannot
        // leave this object half-filled.
        DialogArriTrafficTradeGroupItem model = JsonUtils.fromJson(data, DialogArriTrafficTradeGroupItem.class);
        if (model == null) {
            Logger2.error(TAG, "tradeGroupItem Restore " + getClass().getSimpleName() + " failed! JSONException");
            return;
        }
        // Both fields are replaced together, so whatever the parsed model holds for a field,
        // including null, overwrites the current value.
        this.arrivalAutoExecMessage = model.getArrivalAutoExecMessage();
        this.dialogArriTradeData = model.getDialogArriTradeData();
    }

    public ArrivalAutoExecMessage restoreArrivalAutoExecMessage() {
        // Only null skips the rebuild; an empty string is still passed to restore on a new
        // message.
        if (this.arrivalAutoExecMessage == null) {
            return null;
        }
        ArrivalAutoExecMessage arrivalAutoExecMessage = new ArrivalAutoExecMessage();
        arrivalAutoExecMessage.restore(this.arrivalAutoExecMessage);
        return arrivalAutoExecMessage;
    }

    public void setArrivalAutoExecMessage(String arrivalAutoExecMessage) {
        this.arrivalAutoExecMessage = arrivalAutoExecMessage;
    }

    public void setDialogArriTradeData(DialogArriTradeData tradeData) {
        this.dialogArriTradeData = tradeData;
    }

    @Override
    public List getChildList() {
        // Reports no children, so this group carries its data directly rather than through child
        // rows.
        return null;
    }

    @Override
    public String store() {
        // Serializes this whole object, including the nested trade data and the message string;
        // restore accepts this output.
        return JsonUtils.toJson(this);
    }

    public void storeArrivalAutoExecMessage(ArrivalAutoExecMessage message) {
        // Null clears the stored string, so restoreArrivalAutoExecMessage returns null afterwards.
        if (message == null) {
            this.arrivalAutoExecMessage = null;
        } else {
            this.arrivalAutoExecMessage = message.store();
        }
    }

    @Override
    public boolean equals(Object obj) {
        // Uses reference equality, consistent with hashCode.
        return obj == this;
    }
}
