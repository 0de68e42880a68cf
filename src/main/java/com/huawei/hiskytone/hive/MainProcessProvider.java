package com.huawei.hiskytone.hive;

import com.huawei.hive.core.linklayer.HiveProvider;

/**
 * 主进程的Hive Provider
 *
 */
public class MainProcessProvider extends HiveProvider {
}
