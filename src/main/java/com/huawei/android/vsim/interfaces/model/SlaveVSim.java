package com.huawei.android.vsim.interfaces.model;

/**
 * 从卡vsim信息
 *
 */
public class SlaveVSim {
}
