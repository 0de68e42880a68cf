/*
 * Checks how CouponsRsp decodes the coupon-list answer. A non-zero code is kept while the coupon
 * array beside it is ignored. A code-0 coupon lacking its product fields, or text that is not
 * JSON, ends in SkytoneResDecodeException. A parsed coupon reports itself invalid. Each test
 * builds a fresh CouponsRsp and calls decode once.
 */
package com.huawei.hiskytone.facade.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The coupon list's answer (getcoupons; its parsing on code 0 is shown by CouponServerTest): any other code
 * leaves the lists empty, and text that is no JSON fails.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponsRspTest {
    /**
     * One complete coupon in the answer's field names. The tests splice it into a coupons array,
     * so the same entry is ignored under an error code and parsed under code 0.
     */
    private static final String COUPON = "{\"couponID\":\"c1\",\"productID\":\"p1\",\"type\":1,\"cycle\":7,"
            + "\"threshold\":0,\"productCount\":1,\"brand\":\"b\",\"introduction\":\"i\",\"description\":\"d\","
            + "\"excuteType\":2,\"isExperienceCoupon\":1,\"accountID\":\"acc\",\"logoUrl\":\"l\",\"validEnd\":\"e\",\"validType\":1}";

    @Test
    public void decodeOfAnErrorCodeKeepsTheListsEmpty() throws Exception {
        CouponsRsp rsp = new CouponsRsp();

        // decode returns null even though the array holds a well-formed coupon, so the error code
        // alone decides that nothing is parsed.
        assertNull(rsp.decode("{\"code\":90001,\"coupons\":[" + COUPON + "]}"));
        assertEquals(90001, rsp.getCode());
        // The answer carries no desc, and the getter reads it back as an empty string rather than
        // null.
        assertEquals("", rsp.getDesc());
        assertTrue(rsp.getCoupons().isEmpty());
    }

    @Test(expected = SkytoneResDecodeException.class)
    public void decodeOfACouponWithoutItsProductFails() throws Exception {
        // Only couponID is given. Under code 0 the entry is parsed, and the missing product fields
        // make decode throw instead of yielding a partial coupon.
        new CouponsRsp().decode("{\"code\":0,\"coupons\":[{\"couponID\":\"c1\"}]}");
    }

    @Test(expected = SkytoneResDecodeException.class)
    public void decodeOfTextThatIsNoJsonFails() throws Exception {
        new CouponsRsp().decode("not json");
    }

    @Test
    public void isValidStaysFalseUntilTheStateIsSet() throws Exception {
        CouponsRsp rsp = new CouponsRsp();
        rsp.decode("{\"code\":0,\"coupons\":[" + COUPON + "]}");

        // The COUPON text carries no state field, so the parsed coupon's validity keeps its
        // default of false.
        assertFalse(rsp.getCoupons().get(0).isValid());
    }
}
