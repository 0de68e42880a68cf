/*
 * Request body of the configuration query: Gson writes the user identity and the client head under
 * the keys "userIdentity" and "head"; buildCommonClientHead fills both.
 */
package com.huawei.hicloud.report.http;

import com.google.gson.annotations.SerializedName;

public class CommonEventClientHead {

    @SerializedName("userIdentity")
    private EventUserIdentity userIdentity;
    @SerializedName("head")
    private EventClientHead head;

    public EventUserIdentity getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(EventUserIdentity userIdentity) {
        this.userIdentity = userIdentity;
    }

    public EventClientHead getHead() {
        return head;
    }

    public void setHead(EventClientHead head) {
        this.head = head;
    }

}
