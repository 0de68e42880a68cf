package com.huawei.hive.schema;

/**
 * This is a EmptyServiceDesc.
 */
public class EmptyServiceDesc extends ServiceDesc {
}
