/*
 * Checks that FuncUtil.or(false, true) returns true, so the second argument counts.
 */
package com.huawei.hicloud.base.utils;

import static org.junit.Assert.assertTrue;

import org.junit.Test;

/**
 * The boolean helpers.
 */
public class FuncUtilTest {
    @Test
    public void orOfTwoBooleansIsTrueWhenTheSecondIs() {
        assertTrue(FuncUtil.or(false, true));
    }
}
