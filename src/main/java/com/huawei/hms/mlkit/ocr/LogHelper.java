package com.huawei.hms.mlkit.ocr;

import com.huawei.hms.ml.common.utils.SmartLog;

import java.util.HashMap;
import java.util.List;

/**
 * Log and map helpers.
 */
public class LogHelper {
    /**
     * Store and sum.
     *
     * @param hash The string to be stored.
     * @param map Store objects.
     * @param words Value to store.
     * @param sum Total
     * @param w The object to be summed.
     * @return sum
     */
    public static int storeAndSum(String hash, HashMap map, List words, int sum, int w) {
        // The key is parseInt(hash), so null and non-numeric hashes all become key 0 and overwrite
        // each other.
        map.put(ResultParser.parseInt(hash), words);
        // Adds w to sum and returns the new total; the map write does not affect it.
        sum += w;
        return sum;

    }

    /**
     * Get the corresponding data from HashMap
     *
     * @param hash Hash string
     * @param map save data
     * @return Corresponding data
     */
    public static Object getFromMap(String hash, HashMap map) {
        // Uses the same integer keying as storeAndSum, so a non-numeric hash looks up key 0.
        return map.get(ResultParser.parseInt(hash));
    }

    public static StringBuilder startBuilder(String isValidWord) {
        return new StringBuilder().append(isValidWord);
    }

    /**
     * Print Log
     *
     * @param builder string
     * @param cntValid Number of valid words
     * @param tag Log tag
     */
    public static void logBuilder(StringBuilder builder, int cntValid, String tag) {
        // The count is appended last, after any text already in the builder.
        builder.append(cntValid);
        SmartLog.d(tag, builder.toString());
    }
}
