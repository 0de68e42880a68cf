/*
 * Gson model for a message list. The "data" array maps to items, and each item carries a "srcno"
 * string and a "read" flag.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class MessageListResponse {
    @SerializedName("data")
    private List<MessageItem> items = new ArrayList();
    public List<MessageItem> getItems() {
        return items;
    }

    public class MessageItem {
        @SerializedName("srcno")
        private String srcNo;

        @SerializedName("read")
        private boolean read;

        public boolean getRead() {
            return read;
        }

        /**
         * False for a null or empty srcno, as when the key is absent from the JSON.
         */
        public boolean hasSrcNo() {
            return !TextUtils.isEmpty(srcNo);
        }
    }
}
