/*
 * Empty model type extending ModelBase, with no fields of its own.
 */
package com.huawei.feedskit.data.model;

public class NewsFeedImageInfo extends ModelBase {
}
