/*
 * Serves the destination MCC by running a new DestMccGetChainProcessor with a null input, since
 * its chains take Void.
 */
package com.huawei.hiskytone.logic.destination.mcc.service;

import com.huawei.hiskytone.logic.destination.mcc.DestMccGetChainProcessor;
import com.huawei.hiskytone.service.destination.mcc.DestinationMccService;
import com.huawei.hive.anno.HiveService;

/**
 * 获取当前目的地mcc服务实现
 */
@HiveService
public class DestinationMccServiceImpl implements DestinationMccService {
    @Override
    public String getDestinationMcc() {
        // A fresh processor is built on every call.
        return new DestMccGetChainProcessor().process(null);
    }
}
