package com.huawei.hiskytone.vsim.sysinterface.impl;

/**
 * Dual SIM API interface.
 */
public class NougatInterface extends MarshmallowInterface {

}
