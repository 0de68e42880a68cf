/*
 * Builds the batch event report request body. Callers set the event list, report time and request
 * id through the setters before encode runs. encode turns each ReportEvent into one JSON object in
 * list order and wraps the array together with reportTime and rid. Encoding failures are logged,
 * not thrown.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 事件上报接口
 *
 */
public class EventReportReq extends VSimRequest {
    // 事件数组
    private List<ReportEvent> events;

    private String rid;

    // request上报时间
    private String reportTime;

    public EventReportReq() {
        // "batchEventReport" is handed to the base request as the interface name for this message.
        super("batchEventReport");
    }

    public void setEvents(List<ReportEvent> events) {
        this.events = events;
    }

    public void setRid(String rid) {
        this.rid = rid;
    }

    public void setReportTime(String reportTime) {
        this.reportTime = reportTime;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException,
        SkytoneNetworkException, SkytoneBadWifiException {
        try {
            JSONObject jsonObject = new JSONObject();
            // events must be set before encoding; a null list fails at events.size() inside
            // buildEventArray.
            jsonObject.put("events", buildEventArray(events));
            jsonObject.put("reportTime", reportTime);
            jsonObject.put("rid", rid);
            return jsonObject.toString();

        } catch (JSONException e) {
            Logger.error("EventReportReq", "encode catch JSONException");
            Logger.buildHeader("EventReportReq", "encode catch JSONException:" + e.getMessage());
            // A JSON failure yields a null body instead of an exception, so callers must handle a
            // null result.
            return null;
        }

    }

    private JSONArray buildEventArray(List<ReportEvent> events) {

        JSONArray eventsArray = new JSONArray();
        try {
            JSONObject eventObject;
            ReportEvent event;

            // Events are written in list order. An empty list gives an empty "events" array.
            for (int i = 0; i < events.size(); i++) {

                eventObject = new JSONObject();
                event = events.get(i);

                eventObject.put("chid", event.getChid());
                eventObject.put("cid", event.getCid());
                eventObject.put("cpiid", event.getCpiid());
                eventObject.put("cver", event.getCver());
                eventObject.put("et", event.getEt());
                eventObject.put("ext", event.getExt());
                eventObject.put("iid", event.getIid());

                // jt and st are the only optional keys: when null they are left out of the object
                // instead of being sent as null.
                if (null != event.getJt()) {
                    eventObject.put("jt", event.getJt());
                }

                if (null != event.getSt()) {
                    eventObject.put("st", event.getSt());
                }

                // The getter getParterId feeds the key "pid".
                eventObject.put("pid", event.getParterId());
                eventObject.put("rt", event.getRt());
                eventObject.put("sid", event.getSid());
                eventObject.put("src", event.getSrc());
                eventObject.put("tid", event.getTid());
                eventObject.put("time", event.getTime());

                eventsArray.put(eventObject);
            }

        } catch (JSONException e) {
            Logger.buildHeader("EventReportReq", "getReportEventObject: " + e.getMessage());
        }

        return eventsArray;
    }
}
