/*
 * Stand-in for the Alipay SDK class com.alipay.sdk.app.PayTask, outside code that no Maven
 * registry serves: only the members this app calls, written from its callers. It has no pay
 * service: every payment answers unpaid (resultStatus 6001, cancelled by the user) unless a
 * test sets the answer with setAnswer.
 */
package com.alipay.sdk.app;

import android.app.Activity;

/**
 * pay ignores orderInfo and showLoading and returns at once; the Alipay SDK's pay runs the payment
 * flow and blocks until it ends.
 */
public class PayTask {
    private static final String UNPAID = "resultStatus={6001};memo={unpaid};result={}";

    private static volatile String sAnswer = UNPAID;

    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /**
     * A fixed string, where the Alipay SDK answers its own version.
     */
    public String getVersion() {
        return "stand-in";
    }

    /** The raw result string, key={value} pairs split by ';'. */
    public String pay(String orderInfo, boolean showLoading) {
        return sAnswer;
    }

    /** Sets what the next payments answer (for tests); null puts back the unpaid answer. */
    public static void setAnswer(String rawResult) {
        sAnswer = rawResult == null ? UNPAID : rawResult;
    }
}
