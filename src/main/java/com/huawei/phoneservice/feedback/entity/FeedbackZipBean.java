/*
 * Pairs a file name with its URL. Both are fixed at construction and are exposed through no
 * accessors.
 */
package com.huawei.phoneservice.feedback.entity;

public class FeedbackZipBean {
    private String filename;
    private String url;

    public FeedbackZipBean(String filename, String url) {
        this.filename = filename;
        this.url = url;
    }
}
