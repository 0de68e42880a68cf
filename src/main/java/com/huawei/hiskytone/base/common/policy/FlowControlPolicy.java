/*
 * Throttles calls per interface by time of day. parsePolicies turns a JSON array into Policy
 * entries grouped by their integer interface id, storing begin and end as minutes since midnight.
 * checkPolicy looks up the group and finds the first entry whose range holds the minute from
 * DateUtils.getTodayMinutes. That entry's ratio then sets the random share of calls that pass.
 */
package com.huawei.hiskytone.base.common.policy;

import android.util.SparseArray;

import com.huawei.skytone.framework.utils.DateUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.List;

public class FlowControlPolicy {
    /**
     * Keyed by interfaceName; each list keeps entries in the order they appear in the JSON.
     */
    private final SparseArray<List<Policy>> policyMap;

    static class Policy {
        private int interfaceName;
        private int begin;
        private int end;
        private int ratio;

        @Override
        public String toString() {
            return "Policy{" +
                    "interfaceName=" + interfaceName +
                    ", begin=" + begin +
                    ", end=" + end +
                    ", ratio=" + ratio +
                    '}';
        }

        static class TimeSpan {

        }
    }

    public FlowControlPolicy() {
        policyMap = new SparseArray<>();
    }

    /**
     * Reads a list like [{"interfaceName":50,"ratio":50,"timeSpan":{"begin":"05:50","end":"09:00"}}]; begin and end
     * become minutes of the day. A bad string gives an empty policy.
     */
    public static FlowControlPolicy parsePolicies(String json) {
        FlowControlPolicy result = new FlowControlPolicy();
        try {
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                Policy policy = new Policy();
                policy.interfaceName = item.getInt("interfaceName");
                policy.ratio = item.optInt("ratio", 100);
                JSONObject span = item.optJSONObject("timeSpan");
                // Without a timeSpan object an entry covers the whole day, 0 to 1440, and without
                // a ratio it lets every call pass.
                policy.begin = span == null ? 0 : toMinutes(span.optString("begin", "00:00"));
                policy.end = span == null ? 24 * 60 : toMinutes(span.optString("end", "24:00"));
                List<Policy> list = result.policyMap.get(policy.interfaceName);
                if (list == null) {
                    list = new ArrayList<>();
                    result.policyMap.put(policy.interfaceName, list);
                }
                list.add(policy);
            }
        } catch (JSONException | NumberFormatException | ArrayIndexOutOfBoundsException e) {
            result.policyMap.clear();
        }
        return result;
    }

    /**
     * Whether a call of the interface may go now: inside a policy's time span only the policy's ratio (per cent)
     * of calls pass, drawn at random; outside every span, or with no policy for the interface, all pass.
     */
    public static boolean checkPolicy(FlowControlPolicy policies, int interfaceName) {
        List<Policy> list = policies == null ? null : policies.policyMap.get(interfaceName);
        if (list == null) {
            return true;
        }
        int now = DateUtils.getTodayMinutes(-1);
        for (Policy policy : list) {
            // Begin is inclusive and end exclusive: for "05:50" to "09:00" the range is 350 to
            // 539, so minute 540 falls outside. Only the first matching entry decides.
            // nextInt(100) yields 0 to 99, so ratio 50 passes 50 of the 100 values, 100 or more
            // always passes, and 0 or less never does.
            if (now >= policy.begin && now < policy.end) {
                return new SecureRandom().nextInt(100) < policy.ratio;
            }
        }
        return true;
    }

    /**
     * "09:00" gives 9*60+0 = 540. A string with no colon throws ArrayIndexOutOfBoundsException and
     * a non-number throws NumberFormatException, and parsePolicies catches both.
     */
    private static int toMinutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0].trim()) * 60 + Integer.parseInt(parts[1].trim());
    }

    @Override
    public String toString() {
        return "FlowControlPolicy{" +
                "policyMap=" + policyMap.size() +
                '}';
    }
}
