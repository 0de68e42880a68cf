package com.huawei.hive.service;

/**
 * This is the Base class for all BaseHiveService ,All services need to inherit.
 */

public interface IBaseHiveService {

}
