package com.huawei.feedskit.data.model;

/**
 * Represents the sharing information of a news article
 */
public class NewsFeedShareInfo {
}
