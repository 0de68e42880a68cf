/*
 * Empty base type that several feed model classes extend.
 */
package com.huawei.feedskit.data.model;

public class ModelBase {
}
