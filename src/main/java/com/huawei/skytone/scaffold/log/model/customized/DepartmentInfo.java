/*
 * Carries one departure record: flight number, timestamp, destination and origin, with Lombok
 * supplying accessors, equals and hashCode. log writes the four fields as a JSON object under
 * fixed keys, and parse reads the same keys back. translate formats them into a readable Chinese
 * line.
 */
package com.huawei.skytone.scaffold.log.model.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;

import java.text.MessageFormat;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 出发信息
 */
@lombok.Data
public class DepartmentInfo implements Loggable {

    private static final long serialVersionUID = -283554592649222395L;

    private String flightNo;

    private Long ts;

    private String target; 
    
    private String depart;
    
    @Override
    public String translate() {
        // String.valueOf keeps MessageFormat from applying number grouping to the timestamp. It
        // also prints "null" when ts is unset.
        return MessageFormat.format("航班号:{0}, 出发时间:{1}, 目的地:{2}, 出发地:{3}",
                flightNo, String.valueOf(ts), target, depart);
    }


    @Override
    public String log() {
        // A JSONException is logged at debug level, and the method then returns an empty string
        // instead of throwing.
        try {
            JSONObject json = new JSONObject();
            json.put("flightNo", flightNo);
            json.put("ts", ts);
            json.put("target", target);
            json.put("depart", depart);
            return json.toString();
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("DepartmentInfo department info convert to json error:JSONException");
        }
        return "";
    }

    @Override
    public void parse(String log) {
        try {
            // If the text is not valid JSON, this constructor throws before any assignment, so
            // every field keeps its previous value.
            JSONObject json = new JSONObject(log);
            // The null default keeps an absent key as null rather than turning it into an empty
            // string.
            flightNo = json.optString("flightNo", null);
            // optLong yields 0 for a missing key, so after a parse ts is never null even if the
            // key was absent.
            ts = json.optLong("ts");
            target = json.optString("target", null);
            depart = json.optString("depart", null);
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().d("DepartmentInfo parse json to department info error:JSONException");
        }
    }
}
