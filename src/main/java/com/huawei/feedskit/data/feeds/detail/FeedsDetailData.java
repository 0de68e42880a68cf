package com.huawei.feedskit.data.feeds.detail;

/**
 * 信息流详情页数据：由详情页在本地填入 NewsFeedInfo，不参与 JSON 交换。
 */
public class FeedsDetailData {
}
