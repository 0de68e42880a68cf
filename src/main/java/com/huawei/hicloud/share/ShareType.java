/*
 * Content kinds that decide how ShareEntity builds its share text and intent.
 */
package com.huawei.hicloud.share;

public enum ShareType {
    WEBPAGE,
    VIDEO,
    TEXT,
    IMAGE,
}
