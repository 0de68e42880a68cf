/*
 * Persists resource-configuration values under fixed "resconfNNN" keys through the storage helpers
 * inherited from InfoMgr. Most version numbers have a pair of keys, and the primary flag picks
 * which one putValue writes or getLongValue reads. Versions are stored as decimal strings and read
 * back as Long. An integer list is stored as one '!'-joined string and split again on read, while
 * the remaining string and time values each use a single key.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;

import java.util.ArrayList;
import java.util.List;

public abstract class ResConfMgr extends InfoMgr {
    public static void setShaVer(long version, boolean primary) {
        // Concatenation turns the version into its decimal text, e.g. 42 becomes "42".
        putValue("resconf013", "resconf014", version + "", primary);
    }

    public static Long getShaVer(boolean primary) {
        return getLongValue("resconf013", "resconf014", primary);
    }

    /**
     * Uses one key with no primary/secondary pair.
     */
    public static void setStoredString(String value) {
        writeString("resconf015", value, false);
    }

    public static String getStoredString() {
        return readString("resconf015", false);
    }

    /**
     * Goes through setLong/getLong instead of the string helpers used by the version keys.
     */
    public static void setServersTime(long time) {
        setLong("resconf016", time);
    }

    public static long getServersTime() {
        return getLong("resconf016");
    }

    // Stores the values joined with '!'.
    public static void setOnlActs(List<Integer> list, boolean primary) {
        // A null or empty list writes nothing, so whatever value was stored before stays in place.
        if (list != null && !list.isEmpty()) {
            StringBuffer stringBuffer = new StringBuffer();
            for (Integer value : list) {
                stringBuffer.append(value).append('!');
            }
            // Drops the trailing separator left by the loop: [3, 7] builds "3!7!" and is cut to
            // "3!7".
            stringBuffer.setLength(stringBuffer.length() - 1);
            putValue("resconf011", "resconf012", stringBuffer.toString(), primary);
        }
    }

    /**
     * Parses the string under resconf011 back into integers, e.g. "3!7" gives [3, 7]. Returns null
     * rather than an empty list when nothing is stored or when any piece is not an integer, such
     * as "3!x".
     */
    public static List<Integer> getOnlActs() {
        String string = readString("resconf011", false);
        List<Integer> list;
        if (TextUtils.isEmpty(string)) {
            return null;
        }
        String[] split = string.split("!");
        list = new ArrayList<>();
        try {
            for (String item : split) {
                list.add(Integer.valueOf(Integer.parseInt(item)));
            }
            return list;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * Each pair below follows one pattern: the odd-numbered key holds the primary value and the
     * next even-numbered key holds the secondary value.
     */
    public static void setOpVer(long version, boolean primary) {
        putValue("resconf001", "resconf002", version + "", primary);
    }

    public static Long getOpVer(boolean primary) {
        return getLongValue("resconf001", "resconf002", primary);
    }

    public static void setOpPrVer(long version, boolean primary) {
        putValue("resconf003", "resconf004", version + "", primary);
    }

    public static Long getOpPrVer(boolean primary) {
        return getLongValue("resconf003", "resconf004", primary);
    }

    public static void setRgVer(long version, boolean primary) {
        putValue("resconf005", "resconf006", version + "", primary);
    }

    public static Long getRgVer(boolean primary) {
        return getLongValue("resconf005", "resconf006", primary);
    }

    public static void setSsidVer(long version, boolean primary) {
        putValue("resconf007", "resconf008", version + "", primary);
    }

    public static Long getSsidVer(boolean primary) {
        return getLongValue("resconf007", "resconf008", primary);
    }

    public static void setPlVer(long version, boolean primary) {
        putValue("resconf009", "resconf010", version + "", primary);
    }

    public static Long getPlVer(boolean primary) {
        return getLongValue("resconf009", "resconf010", primary);
    }

    // Writes to the primary key when the flag is set, otherwise to the secondary key.
    private static void putValue(String primaryKey, String secondaryKey, String value, boolean primary) {
        // Both branches pass false as the third argument, the same as every other writeString and
        // readString call in this class.
        if (primary) {
            writeString(primaryKey, value, false);
        } else {
            writeString(secondaryKey, value, false);
        }
    }

    // Reads from the primary key when the flag is set, otherwise from the secondary key.
    private static Long getLongValue(String primaryKey, String secondaryKey, boolean primary) {
        return primary ? Long.valueOf(readLong(primaryKey, false)) : Long.valueOf(readLong(secondaryKey, false));
    }
}
