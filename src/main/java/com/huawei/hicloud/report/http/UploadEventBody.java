/*
 * Body of the event upload POST: Gson writes the user identity under "userIdentity" and the event
 * text under "event". The event text stays a JSON string, so any JSON inside it is escaped, not
 * nested.
 */
package com.huawei.hicloud.report.http;

import com.google.gson.annotations.SerializedName;

public class UploadEventBody {

    @SerializedName(value = "userIdentity")
    private EventUserIdentity userIdentity;

    @SerializedName(value = "event")
    private String event;

    public EventUserIdentity getUserIdentity() {
        return userIdentity;
    }

    public void setUserIdentity(EventUserIdentity userIdentity) {
        this.userIdentity = userIdentity;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

}
