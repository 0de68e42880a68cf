/*
 * Reads the data array of an unread-state reply into ProblemUnread entries. Each entry reports
 * whether it has been read and whether it carries an srcno value.
 */
package com.huawei.phoneservice.feedback.entity;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题未读回复
 *
 */
public class GetUnreadResponse {
    @SerializedName(value = "data")
    private List<ProblemUnread> list = new ArrayList();

    public List<ProblemUnread> getList() {
        return list;
    }

    public class ProblemUnread {
        @SerializedName(value = "srcno")
        private String srCode;
        @SerializedName(value = "read")
        private boolean read;

        public boolean isRead() {
            return read;
        }

        public boolean isSr() {
            // TextUtils.isEmpty treats null and "" alike, so an entry with no srcno, or an empty
            // one, gives false.
            return !TextUtils.isEmpty(srCode);
        }
    }

}
