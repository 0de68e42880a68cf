/*
 * Serializable child row of the multi-product group. It holds a button label, two int type codes,
 * and two nested objects kept as stored strings: a NotifyMessage and an AvailableServiceData. The
 * store methods turn each object into its string through its store() call.
 * restoreAvailableServiceData builds a new service object back from the string with restore().
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.support.data.cache.AvailableServiceData;

import java.io.Serializable;

/**
 * 多数据产品类型子节点item model
 *
 */
@Keep
public class DialogMultiTrafficTradeChildItem implements Serializable {
    private static final long serialVersionUID = 8245114228078188961L;

    @SerializedName("notifyMessage")
    private String notifyMessage;

    @SerializedName("buttonStr")
    private String buttonStr;

    @SerializedName("dialogType")
    private int dialogType;

    @SerializedName("viewType")
    private int viewType;

    @SerializedName("availableService")
    private String availableService;

    public DialogMultiTrafficTradeChildItem() {
    }

    public String getAvailableService() {
        return this.availableService;
    }

    public String getButtonStr() {
        return this.buttonStr;
    }

    public int getDialogType() {
        return this.dialogType;
    }

    public String getNotifyMessage() {
        return this.notifyMessage;
    }

    public int getViewType() {
        return this.viewType;
    }

    public AvailableServiceData restoreAvailableServiceData() {
        // Only null returns null here; the empty string written for a missing service is still
        // passed to restore, which gives a new AvailableServiceData rather than null.
        if (this.availableService == null) {
            return null;
        }
        AvailableServiceData availableServiceData = new AvailableServiceData();
        availableServiceData.restore(this.availableService);
        return availableServiceData;
    }

    public void setAvailableService(String availableService) {
        this.availableService = availableService;
    }

    public void setButtonStr(String buttonStr) {
        this.buttonStr = buttonStr;
    }

    public void setDialogType(int dialogType) {
        this.dialogType = dialogType;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public void setViewType(int viewType) {
        this.viewType = viewType;
    }

    public void storeAvailableServiceData(AvailableServiceData availableServiceData) {
        if (availableServiceData == null) {
            // Writes an empty string instead of null, unlike storeNotifyMessage, so a check for
            // null does not see this case as absent.
            this.availableService = "";
        } else {
            this.availableService = availableServiceData.store();
        }
    }

    public void storeNotifyMessage(NotifyMessage message) {
        if (message == null) {
            // Null clears the stored message string.
            this.notifyMessage = null;
        } else {
            this.notifyMessage = message.store();
        }
    }
}
