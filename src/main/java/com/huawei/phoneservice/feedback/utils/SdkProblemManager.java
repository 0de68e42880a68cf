/*
 * Only adds setFileProvierAuthorities, spelled as these callers spell it, which stores the
 * authority just as setFileProviderAuthorities does. The private constructor keeps the class from
 * being instantiated.
 */
package com.huawei.phoneservice.feedback.utils;

/**
 * The feedback SDK's settings under the name the log upload and help screens import; they are
 * kept by {@link com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager}.
 */
public final class SdkProblemManager extends com.huawei.phoneservice.feedbackcommon.utils.SdkProblemManager {
    private SdkProblemManager() {
    }

    /**
     * Set the authority of the file provider that attachments are shared through (the form these
     * callers use)
     *
     * @param authorities authority
     */
    public static void setFileProvierAuthorities(String authorities) {
        setFileProviderAuthorities(authorities);
    }
}
