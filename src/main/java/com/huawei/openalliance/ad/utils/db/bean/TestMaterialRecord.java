/*
 * Record type that adds no fields or methods to BaseRecord.
 */
package com.huawei.openalliance.ad.utils.db.bean;

public class TestMaterialRecord extends BaseRecord {
}
