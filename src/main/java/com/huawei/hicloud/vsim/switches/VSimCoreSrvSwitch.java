package com.huawei.hicloud.vsim.switches;

/**
 * hicloud SDK端核心服务开关对象
 */
public class VSimCoreSrvSwitch {
    /**
     * The name matches the fieldName of CoreSrvSwitchType.TESTDEMO.
     */
    private String testDemo;
}
