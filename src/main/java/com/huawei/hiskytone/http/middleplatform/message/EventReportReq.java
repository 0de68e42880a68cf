/*
 * Request body for the batch event report. It holds the event list, report time and rid set by the
 * caller, and encode serialises them into one JSON object. buildEventArray turns each ReportEvent
 * into an object with short keys, keeping list order.
 */
package com.huawei.hiskytone.http.middleplatform.message;

import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hiskytone.model.http.skytone.request.ReportEvent;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 中台事件上报请求
 */
@VSimRequestType(reqType = 3)
public class EventReportReq extends BaseRequest {

    private static final String LOG_TAG = "EventReportReq";

    private List<ReportEvent> events;

    private String reportTime;

    private String rid;

    /**
     * Names the request batchEventReport on the base request and sets the retry count to 1 and the
     * retry interval to 2000.
     */
    public EventReportReq() {
        super("batchEventReport");
        setRetryTimes(1);
        setRetryInterval(2000);
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {

        try {
            JSONObject eventReportReqJSON = new JSONObject();

            JSONArray eventReportEvents = buildEventArray(events);
            // The resulting shape is {"events": [...], "reportTime": ..., "rid": ...}. With
            // org.json, putting a null value removes the key, so a null reportTime or rid is left
            // out of the output.
            eventReportReqJSON.put("events", eventReportEvents);
            eventReportReqJSON.put("reportTime", reportTime);
            eventReportReqJSON.put("rid", rid);

            return eventReportReqJSON.toString();
        } catch (JSONException jsonException) {
            Logger.error(LOG_TAG, "encode catch JSONException");
            Logger.debug(LOG_TAG, "encode catch JSONException:" + jsonException.getMessage());
            return null;
        }
    }

    /**
     * Builds one JSON object per event in list order. For example, a list of two events gives an
     * array of two objects.
     */
    private JSONArray buildEventArray(List<ReportEvent> events) {
        JSONArray jsonArray = new JSONArray();
        try {
            for (int i = 0; i < events.size(); i++) {
                JSONObject event = new JSONObject();

                ReportEvent reportEvent = events.get(i);
                event.put("chid", reportEvent.getChid());
                event.put("cid", reportEvent.getCid());
                event.put("cpiid", reportEvent.getCpiid());
                event.put("cver", reportEvent.getCver());
                event.put("et", reportEvent.getEt());
                event.put("ext", reportEvent.getExt());
                event.put("iid", reportEvent.getIid());
                // jt and st are added only when non-null, so an absent value leaves no key in the
                // event object.
                if (reportEvent.getJt() != null) {
                    event.put("jt", reportEvent.getJt());
                }
                if (reportEvent.getSt() != null) {
                    event.put("st", reportEvent.getSt());
                }
                // The pid key carries the value returned by getParterId.
                event.put("pid", reportEvent.getParterId());
                event.put("rt", reportEvent.getRt());
                event.put("sid", reportEvent.getSid());
                event.put("src", reportEvent.getSrc());
                event.put("tid", reportEvent.getTid());
                event.put("time", reportEvent.getTime());

                jsonArray.put(event);
            }
        } catch (JSONException jsonException) {
            // A JSONException ends the loop. Events added before it stay in the array and the rest
            // are dropped, so encode sends the partial array.
            Logger.debug(LOG_TAG, "getReportEventObject: " + jsonException.getMessage());
        }

        return jsonArray;
    }

    @Override
    public JSONObject decode(String jsonString) throws SkytoneResDecodeException,
            SkytoneReqDecodeException {
        return null;
    }

    public List<ReportEvent> getEvents() {
        return events;
    }

    public String getReportTime() {
        return reportTime;
    }

    public String getRid() {
        return rid;
    }

    public void setEvents(List<ReportEvent> events) {
        this.events = events;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }
}
