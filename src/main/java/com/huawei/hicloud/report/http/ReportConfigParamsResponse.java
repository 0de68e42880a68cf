/*
 * Gson target for the configuration query reply: a head shaped like the request's EventClientHead
 * plus a list of ReportConfigParamsBody entries. Either one stays null when it is absent from the
 * JSON.
 */
package com.huawei.hicloud.report.http;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReportConfigParamsResponse {

    @SerializedName("head")
    private EventClientHead head;

    @SerializedName("body")
    private List<ReportConfigParamsBody> body;

    public List<ReportConfigParamsBody> getBody() {
        return body;
    }

    public void setBody(List<ReportConfigParamsBody> body) {
        this.body = body;
    }

    public EventClientHead getHead() {
        return head;
    }

    public void setHead(EventClientHead head) {
        this.head = head;
    }
}
