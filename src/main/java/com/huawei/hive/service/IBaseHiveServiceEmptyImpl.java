package com.huawei.hive.service;

/**
 * This is the BaseHiveService ensure that the EmptyService has a common parent class.
 */

public class IBaseHiveServiceEmptyImpl implements IBaseHiveService {

}
