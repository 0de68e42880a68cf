/*
 * Holds a signal-collection log record as its raw string and turns it into an indented, per-card
 * text block when translated. The string is read as a JSON object of arrays. The soft card under
 * key "2" is printed first, then the hard cards under "0" and "1", and SignalMeta.translate
 * formats each array element. Absent keys are skipped, so an object with none of them yields an
 * empty string.
 */
package com.huawei.skytone.scaffold.log.model.customized;

import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class SignalCollectInfo implements Loggable {
    private static final long serialVersionUID = 993147300956241773L;

    /**
     * JSON object whose keys "0", "1" (hard cards) and "2" (soft card) hold arrays of SignalMeta entries
     */
    private String data;

    @Override
    public String log() {
        return data;
    }

    @Override
    public void parse(String str) {
        this.data = str;
    }

    /**
     * Every card block follows one layout rule. With more than one entry, each entry starts on its
     * own line and the closing bracket gets its own line. With one or zero entries, everything
     * stays on the header line: a single soft-card entry x gives a line break, "    软卡:[", eight
     * spaces, x, "]" and a line break. Only the soft-card block ends with a line break.
     */
    @Override
    public String translate() {
        if (StringUtils.isEmpty(data)) {
            return "Undefined";
        }
        StringBuilder sb = new StringBuilder();
        try {
            JSONObject jsonObject = new JSONObject(data);

            if (jsonObject.has("2")) {
                sb.append(String.format(Locale.ENGLISH, "%n    软卡:["));
                JSONArray jsonArray = jsonObject.getJSONArray("2");
                for (int i = 0; i < jsonArray.length(); i++) {
                    sb.append(String.format(Locale.ENGLISH, jsonArray.length() > 1 ? "%n        %s" : "        %s", SignalMeta.translate(jsonArray.getString(i))));
                }
                sb.append(String.format(Locale.ENGLISH, jsonArray.length() > 1 ? "%n    ]%n" : "]%n"));
            }

            if (jsonObject.has("0")) {
                sb.append(String.format(Locale.ENGLISH, "%n    硬卡1:["));
                JSONArray jsonArray = jsonObject.getJSONArray("0");
                for (int i = 0; i < jsonArray.length(); i++) {
                    sb.append(String.format(Locale.ENGLISH,jsonArray.length() > 1 ? "%n        %s" : "        %s", SignalMeta.translate(jsonArray.getString(i))));
                }
                sb.append(String.format(Locale.ENGLISH,jsonArray.length() > 1 ? "%n    ]" : "]"));
            }

            if (jsonObject.has("1")) {
                sb.append(String.format(Locale.ENGLISH, "%n    硬卡2:["));
                JSONArray jsonArray = jsonObject.getJSONArray("1");
                for (int i = 0; i < jsonArray.length(); i++) {
                    sb.append(String.format(Locale.ENGLISH, jsonArray.length() > 1 ? "%n        %s" : "        %s", SignalMeta.translate(jsonArray.getString(i))));
                }
                sb.append(String.format(Locale.ENGLISH, jsonArray.length() > 1 ? "%n    ]" : "]"));
            }
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("NetworkInfo translate network info error:JSONException");
        }
        return sb.toString();
    }

}
