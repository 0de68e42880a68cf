/*
 * Stand-in for PostProcessResult of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr.postprocess), outside code that no Maven registry serves: the
 * status of a post process (0 success, -1 a field invalid, -2 a field missing, as PostProcessor
 * sets it) and the field-value pairs found.
 */
package com.huawei.hms.mlplugin.card.gcr.postprocess;

import android.util.Pair;

import java.util.List;

public class PostProcessResult {
    public final int status;

    public final List<Pair<String, String>> fieldPairs;

    public PostProcessResult(int status, List<Pair<String, String>> fieldPairs) {
        this.status = status;
        this.fieldPairs = fieldPairs;
    }
}
