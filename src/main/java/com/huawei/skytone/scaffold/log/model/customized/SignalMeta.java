/*
 * Describes one signal sample, serialised as nine underscore-separated values, and turns such a
 * string into labelled text. translate splits the string and wraps each piece with the LogNote
 * label of the field whose order matches its position. It also converts the timestamp piece into a
 * formatted date. toString writes the fields back in that same order.
 */
package com.huawei.skytone.scaffold.log.model.customized;

import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.logger.ScaffoldLogger;
import com.huawei.skytone.scaffold.util.StringUtils;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lombok.Data;

@Data
public class SignalMeta {
    private static final Field[] FIELDS = SignalMeta.class.getDeclaredFields();
    // 信号元数据 可解释
    private static final int SIGNAL_INFO_ITEM_SIZE = 9;
    @LogNote(value = "卡类型", order = 0)
    int simType;
    @LogNote(value = "驻网PLMN", order = 1)
    String plmn;
    @LogNote(value = "cellID", order = 2)
    String cellId;
    @LogNote(value = "Lac", order = 3)
    String lac;
    @LogNote(value = "当前驻网的网络制式", order = 4)
    String networkType;
    @LogNote(value = "系统信号格数", order = 5)
    int level;
    @LogNote(value = "信号强度", order = 6)
    int signalPower;
    @LogNote(value = "信噪比", order = 7)
    int snr;
    @LogNote(value = "时间戳", order = 8)
    long timeStamp;

    public static String translate(String str) {
        if (StringUtils.isEmpty(str)) {
            return "Undefined";
        }

        // The -1 limit keeps trailing empty pieces. A value that itself contains an underscore
        // changes the piece count, and the input is then returned unchanged.
        String[] strings = str.split("_", -1);
        if (strings.length != SIGNAL_INFO_ITEM_SIZE) {
            return str;
        }
        Field declaredField = null;
        LogNote mLogNote = null;
        int order = -1;
        String value = null;
        // Placement by order makes the output independent of the unspecified order in which
        // getDeclaredFields lists the fields. The static fields have no LogNote and are skipped.
        for (Field astField : FIELDS) {
            declaredField = astField;
            mLogNote = declaredField.getAnnotation(LogNote.class);
            if (mLogNote != null) {
                order = mLogNote.order();
                if (order >= 0 && order < SIGNAL_INFO_ITEM_SIZE) {
                    value = strings[order];
                    // Order 8 is read as epoch milliseconds and printed in the default time zone
                    // and locale. An unparseable value is logged and left at 0, so it prints as
                    // the epoch instant instead of failing.
                    if (order == 8) {
                        long time = 0;
                        try {
                            time = Long.parseLong(value);
                        } catch (NumberFormatException e) {
                            ScaffoldLogger.getInstance().error("SignalMeta translate NumberFormatException");
                        }
                        value = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(time));
                    }
                    strings[order] = String.format(Locale.ENGLISH, "%s:[%s]", mLogNote.value(), value);
                }
            }
        }
        return StringUtils.join(",", strings);
    }

    /**
     * Uses the same underscore separator and field order that translate expects, so its output has
     * exactly nine pieces unless a string field contains an underscore.
     */
    @Override
    public String toString() {
        return StringUtils.join("_", String.valueOf(simType), plmn, cellId, lac, networkType, String.valueOf(level), String.valueOf(signalPower), String.valueOf(snr), String.valueOf(timeStamp));
    }

}
