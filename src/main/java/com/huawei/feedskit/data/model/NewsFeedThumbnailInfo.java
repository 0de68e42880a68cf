package com.huawei.feedskit.data.model;

public class NewsFeedThumbnailInfo extends ModelBase {
}
