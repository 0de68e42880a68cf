/*
 * Tests HwPayUtil.buildPayParams, which turns a business pay map into InitParams with a report
 * entity, and checkParams, which validates the result. The payMap helper fills every key the tests
 * read, leaving payType and amount to the caller.
 */
package com.huawei.oversea.pay.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.oversea.pay.model.InitParams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;

/**
 * Buying a package through the oversea pay SDK: the business pay map becomes the init params,
 * the report entity gets the channel of the pay type, and params without an amount are refused.
 */
@RunWith(RobolectricTestRunner.class)
public class HwPayUtilTest {
    private static Map<String, String> payMap(String payType, String amount) {
        Map<String, String> map = new HashMap<>();
        map.put("amount", amount);
        map.put("productName", "Japan 3 days");
        map.put("requestId", "req-1");
        map.put("applicationID", "app-1");
        map.put("payType", payType);
        map.put("hwPayOrderId", "order-9");
        return map;
    }

    @Test
    public void payMapFillsParamsAndReportChannelByPayType() {
        // The first argument is null; every value checked below comes from the map.
        InitParams ali = HwPayUtil.buildPayParams(null, payMap("AliPay", "10.00"));
        assertEquals("10.00", ali.getAmount());
        assertEquals("req-1", ali.getRequestId());
        // No serviceCatalog in the map gives "1".
        assertEquals("1", ali.getServiceCatalog());
        // AliPay gives report channel 5 and TenPay gives 17, so the channel follows the payType
        // value. The pay order id is copied straight across.
        assertEquals("5", ali.getReportEntity().getChannel());
        assertEquals("order-9", ali.getReportEntity().getHwPayOrderId());
        assertTrue(HwPayUtil.checkParams(ali));

        InitParams wechat = HwPayUtil.buildPayParams(null, payMap("TenPay", "10.00"));
        assertEquals("17", wechat.getReportEntity().getChannel());
    }

    @Test
    public void paramsWithoutAmountAreRefused() {
        // An empty amount string fails the check, and a null params object is refused without
        // throwing.
        assertFalse(HwPayUtil.checkParams(HwPayUtil.buildPayParams(null, payMap("AliPay", ""))));
        assertFalse(HwPayUtil.checkParams(null));
    }
}
