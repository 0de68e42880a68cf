/*
 * Static, process-wide settings. Setters write volatile fields and getters read them, so a value
 * set on one thread is seen on others without locking. getSdk returns the shared FaqSdk, so the
 * feedback side reads the same parameters as the FAQ side.
 */
package com.huawei.phoneservice.feedbackcommon.utils;

import com.huawei.phoneservice.faq.base.util.FaqSdk;

/**
 * Settings of the feedback SDK: its parameters (through the FAQ SDK they share), the file provider
 * authority that attachments are shared through, and the attachment limits (count of files and
 * videos, sizes in MB).
 */
public class SdkProblemManager {
    /**
     * Null until setFileProviderAuthorities, or the subclass's setFileProvierAuthorities, stores a
     * value.
     */
    private static volatile String fileProviderAuthorities;

    /**
     * Every limit is 0 until its setter runs, and values are stored as given, including 0 or
     * negative numbers.
     */
    private static volatile int maxFileCount;

    private static volatile int maxVideoCount;

    private static volatile int maxVideoSize;

    private static volatile int maxImageSize;

    /**
     * Protected so the feedback-package subclass can extend it; all state is static, so instances
     * hold nothing.
     */
    protected SdkProblemManager() {
    }

    /**
     * The SDK holding the feedback parameters (accessToken, logServerPath...)
     *
     * @return FaqSdk
     */
    public static FaqSdk getSdk() {
        return FaqSdk.getSdk();
    }

    /**
     * Set the authority of the file provider that attachments are shared through
     *
     * @param authorities authority
     */
    public static void setFileProviderAuthorities(String authorities) {
        fileProviderAuthorities = authorities;
    }

    /**
     * Set the number of attachments a feedback may carry
     *
     * @param count count
     */
    public static void setMaxFileCount(int count) {
        maxFileCount = count;
    }

    /**
     * The number of attachments a feedback may carry
     *
     * @return count
     */
    public static int getMaxFileCount() {
        return maxFileCount;
    }

    /**
     * Set the number of videos among the attachments
     *
     * @param count count
     */
    public static void setMaxVideoCount(int count) {
        maxVideoCount = count;
    }

    /**
     * The number of videos among the attachments
     *
     * @return count
     */
    public static int getMaxVideoCount() {
        return maxVideoCount;
    }

    /**
     * Set the largest video size in MB
     *
     * @param size size
     */
    public static void setMaxVideoSize(int size) {
        maxVideoSize = size;
    }

    /**
     * Set the largest image size in MB
     *
     * @param size size
     */
    public static void setMaxImageSize(int size) {
        maxImageSize = size;
    }
}
