package com.huawei.hiskytone.base.common.policy;

import android.util.SparseArray;

import java.util.List;

/**
 * Keyed by int through SparseArray, which avoids boxing the keys; each key maps to a list of
 * policies.
 */
public class FlowControlPolicy {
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

    @Override
    public String toString() {
        // Prints only the number of keys, not the policies themselves.
        return "FlowControlPolicy{" +
                "policyMap=" + policyMap.size() +
                '}';
    }
}
