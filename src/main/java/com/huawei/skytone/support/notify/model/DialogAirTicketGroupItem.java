/*
 * Air ticket entry of the combined dialog. It keeps its departure notice as a JSON string and
 * rebuilds a DepartureBeforeDialogMessage from it on demand.
 */
package com.huawei.skytone.support.notify.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.notify.message.DepartureBeforeDialogMessage;

import java.util.List;

/**
 * 机票弹窗条目
 */

@Keep
public class DialogAirTicketGroupItem extends BaseExpandItem {
    private static final String TAG = "DialogAirTicketGroupItem";
    private static final long serialVersionUID = -4713978828180885960L;

    @SerializedName("notifyMessage")
    private String notifyMessage;

    public String getNotifyMessage() {
        return this.notifyMessage;
    }

    @Override
    public int hashCode() {
        // Identity hashing matches the identity equals below, so two entries holding the same
        // string are still distinct keys in hash sets and maps.
        return System.identityHashCode(this);
    }

    public DepartureBeforeDialogMessage restoreNotifyMessage() {
        if (this.notifyMessage == null) {
            return null;
        }
        // Each call builds a new message from the stored string, so changes to the returned object
        // do not reach notifyMessage until storeNotifyMessage is called again.
        DepartureBeforeDialogMessage message = new DepartureBeforeDialogMessage();
        message.restore(this.notifyMessage);
        return message;
    }

    public void setNotifyMessage(String notifyMessage) {
        this.notifyMessage = notifyMessage;
    }

    public void storeNotifyMessage(final DepartureBeforeDialogMessage notifyMessage) {
        if (notifyMessage == null) {
            this.notifyMessage = null;
            return;
        }

        this.notifyMessage = notifyMessage.store();
    }

    @Override
    public boolean equals(Object o) {
        return o == this;
    }

    @Override
    public List getChildList() {
        return null;
    }
}
