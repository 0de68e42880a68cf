/*
 * Stand-in for ApkUpgradeInfo of AppGallery/AppMarket/update SDK (com.huawei.updatesdk.service.appmgr.bean), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.updatesdk.service.appmgr.bean;

public class ApkUpgradeInfo {
}
