/*
 * Calls HwPayInfoParser.createPayInfo directly, once with a full JSON parameter string and once
 * with text that is not JSON. It checks the resulting HwPayInfo's validity and the map toParams
 * builds. No server or looper is involved; setUp only hands the framework the Robolectric
 * application.
 */
package com.huawei.hiskytone.controller.impl.pay.parse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.constants.PayType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hms.network.networkkit.api.HwPayInfo;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Buying a package with Huawei pay: the order's pay parameters become an HwPayInfo whose request
 * map carries the developer fee, developer sign and url version; a malformed parameter string gives
 * an empty, invalid info.
 */
@RunWith(RobolectricTestRunner.class)
public class HwPayInfoParserTest {
    /**
     * Fees are in the smallest unit. fee 1250 comes back as amount "12.50" and totalFee 1500 as
     * developUserFee "15.00", that is, divided by 100 and written with two decimals.
     */
    private static final String PARAMS = "{\"fee\":1250,\"userid\":\"u-1\",\"applicationid\":\"app-1\","
        + "\"productname\":\"Japan 3 days\",\"devsign\":\"sign-1\",\"validtime\":30,"
        + "\"servicecatalog\":\"X6\",\"signType\":\"RSA256\",\"totalFee\":1500,"
        + "\"totalDevsign\":\"total-sign\",\"reservedInfor\":\"prepay-7\",\"urlver\":\"2\"}";

    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void payParamsBecomeHwPayRequestMap() {
        PayInfo info = new HwPayInfoParser(PayType.HWPAY)
            .createPayInfo(PARAMS, "order-9", ProductType.TYPE_VERIFY, "desc", null);

        assertTrue(info instanceof HwPayInfo);
        assertTrue(info.isInfoValid());
        Map<String, Object> params = info.toParams();
        assertEquals("12.50", params.get("amount"));
        // requestId comes from the order id argument, not from the JSON.
        assertEquals("order-9", params.get("requestId"));
        // sign is taken from devsign, and developUserSign below from totalDevsign, so the two
        // signatures are checked against different sources.
        assertEquals("sign-1", params.get("sign"));
        assertEquals("15.00", params.get("developUserFee"));
        assertEquals("total-sign", params.get("developUserSign"));
        assertEquals("2", params.get("urlver"));
        // The prepay id comes from reservedInfor in the parameters.
        assertEquals("prepay-7", info.getPrepayId());
    }

    @Test
    public void malformedParamsGiveEmptyInvalidInfo() {
        // A parse failure still yields an HwPayInfo rather than null, so the result is told apart
        // by isInfoValid.
        PayInfo info = new HwPayInfoParser(PayType.HWPAY)
            .createPayInfo("not json", "order-9", ProductType.TYPE_VERIFY, "desc", null);

        assertTrue(info instanceof HwPayInfo);
        assertFalse(info.isInfoValid());
        // Without a url version the key is left out of the request.
        assertFalse(info.toParams().containsKey("urlver"));
    }
}
