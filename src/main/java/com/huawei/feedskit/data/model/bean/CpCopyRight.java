/*
 * Immutable pair of a content provider's name and its attribution text, both fixed at
 * construction.
 */
package com.huawei.feedskit.data.model.bean;

/**
 * 频道内容提供方的版权信息：提供方名称与"由…提供"文案。
 */
public class CpCopyRight {
    private final String cpName;

    private final String powerBy;

    public CpCopyRight(String cpName, String powerBy) {
        this.cpName = cpName;
        this.powerBy = powerBy;
    }

}
