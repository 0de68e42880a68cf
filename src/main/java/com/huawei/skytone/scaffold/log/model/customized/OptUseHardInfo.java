/*
 * Holds a hardware-info log record as the raw string it was parsed from, and renders it as
 * readable text on demand. log and parse pass the string through untouched, so a record
 * round-trips exactly. translate reads the string as a JSON array of strings and hands each
 * element to the nested HardInfo. HardInfo splits each pipe-delimited entry and labels every piece
 * by the order number in the matching field's LogNote annotation.
 */
package com.huawei.skytone.scaffold.log.model.customized;

import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.log.model.common.io.Loggable;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.lang.reflect.Field;
import java.util.Locale;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.json.JSONArray;
import org.json.JSONException;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class OptUseHardInfo implements Loggable {
    private static final long serialVersionUID = 2646188831479149009L;

    /**
     * JSON array of "|"-separated hardware entries (slotId|model|plmn|signalLevel|rssi|rssnr)
     */
    private String data;

    @Override
    public String log() {
        return data;
    }

    @Override
    public void parse(String str) {
        data = str;
    }

    /**
     * Empty or null data yields "Undefined". Otherwise each array element becomes one tab-indented
     * line between braces. On malformed JSON the error is logged and the partial text built so far
     * is returned, for example only "{" and a line break if the array itself fails to parse.
     */
    @Override
    public String translate() {
        if (StringUtils.isEmpty(data)) {
            return "Undefined";
        }

        StringBuilder sb = new StringBuilder();
        try {
            sb.append("{").append("\n");

            JSONArray jsonArray = new JSONArray(data);
            for (int i = 0; i < jsonArray.length(); i++) {
                sb.append("\t").append(HardInfo.translate(jsonArray.getString(i)));
                sb.append("\n");
            }

            sb.append("}");
        } catch (JSONException e) {
            ScaffoldLogger.getInstance().error("NetworkInfo translate network info error:JSONException");
            ScaffoldLogger.getInstance().debug("NetworkInfo translate network info error:JSONException:" + e.getMessage());
        }
        return sb.toString();
    }

    /**
     * 硬件信息
     */
    private static class HardInfo {
        /**
         * Reflection lists the fields in no fixed order. That is harmless here, because each piece
         * is placed by its annotation's order and not by its position in this array.
         */
        private static final Field[] FIELDS = HardInfo.class.getDeclaredFields();

        // 硬件信息 可解释
        private static final int SIGNAL_INFO_ITEM_SIZE = 6;
        @LogNote(value = "卡槽号", order = 0)
        int slotId;
        @LogNote(value = "制式", order = 1)
        int model;
        @LogNote(value = "Plmn", order = 2)
        String plmn;
        @LogNote(value = "信号格数", order = 3)
        int signalLevel;
        @LogNote(value = "信号强度", order = 4)
        int rssi;
        @LogNote(value = "信噪比", order = 5)
        int rssnr;

        public static String translate(String str) {
            if (StringUtils.isEmpty(str)) {
                return "Undefined";
            }

            // The escape is needed because a bare | is regex alternation. The -1 limit keeps
            // trailing empty pieces, so "0|1|46000|3|-90|" still counts six and is labelled rather
            // than returned as is.
            String[] strings = str.split("\\|", -1);
            if (strings.length != SIGNAL_INFO_ITEM_SIZE) {
                return str;
            }
            Field declaredField = null;
            LogNote mLogNote = null;
            int order = -1;
            String value = null;
            // The two static fields carry no LogNote and are skipped. Each order value must appear
            // once, since a repeat would wrap an already labelled piece a second time. For
            // example, rssi has order 4 and turns the piece "-90" into 信号强度:[-90].
            for (Field astField : FIELDS) {
                declaredField = astField;
                mLogNote = declaredField.getAnnotation(LogNote.class);
                if (mLogNote != null) {
                    order = mLogNote.order();
                    if (order >= 0 && order < SIGNAL_INFO_ITEM_SIZE) {
                        value = strings[order];
                        strings[order] = String.format(Locale.ENGLISH, "%s:[%s]", mLogNote.value(), value);
                    }
                }
            }
            return StringUtils.join(",", strings);
        }

        /**
         * Emits the six fields in the same pipe-separated order that translate splits.
         */
        @Override
        public String toString() {
            return StringUtils.join("|", String.valueOf(slotId), String.valueOf(model), plmn, String.valueOf(signalLevel), String.valueOf(rssi), String.valueOf(rssnr));
        }
    }

}
