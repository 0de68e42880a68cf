/*
 * Stand-in for BaseRecord of Huawei Ads SDK (com.huawei.openalliance.ad.utils.db.bean), outside code that no
 * Maven registry serves: the base of the SDK's database records; its subclasses here call none of its members.
 */
package com.huawei.openalliance.ad.utils.db.bean;

public abstract class BaseRecord {
}
