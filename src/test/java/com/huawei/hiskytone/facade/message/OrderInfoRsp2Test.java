/*
 * Checks OrderInfoRsp2.decode on several answers. A code-0 answer becomes a ProductOrder holding
 * orderid, paytype, payinfo and the cash coupons. An absent coupons field leaves the coupon list
 * null rather than empty. A non-zero code is kept while getOrderInfo stays null. A code-0 answer
 * without orderid throws SkytoneResDecodeException.
 */
package com.huawei.hiskytone.facade.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hiskytone.model.http.skytone.response.ProductOrder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The order answer (job: orders, refunds, invoices) gives the order id, pay type and cash
 * coupons on code 0; another code gives no order, and an answer without an order id fails.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderInfoRsp2Test {
    @Test
    public void decodeReadsTheOrderOfASuccessfulAnswer() throws Exception {
        OrderInfoRsp2 rsp = new OrderInfoRsp2();
        // The coupons value is a JSON array written as a string, not a nested array. One empty
        // object inside it is enough for one cash coupon to be read.
        rsp.decode("{\"code\":0,\"orderid\":\"o-1\",\"paytype\":2,\"payinfo\":\"pi\","
                + "\"coupons\":\"[{}]\"}");

        ProductOrder order = rsp.getOrderInfo();
        assertEquals("o-1", order.getOrderId());
        assertEquals(2, order.getPayType());
        assertEquals("pi", order.getPayInfo());
        assertEquals(1, order.getCashCoupons().size());
    }

    @Test
    public void anOrderWithoutCouponsKeepsNoCouponList() throws Exception {
        OrderInfoRsp2 rsp = new OrderInfoRsp2();
        rsp.decode("{\"code\":0,\"orderid\":\"o-2\"}");

        // Null, not an empty list, so code reading the cash coupons has to handle null.
        assertNull(rsp.getOrderInfo().getCashCoupons());
    }

    @Test
    public void anErrorCodeGivesNoOrder() throws Exception {
        OrderInfoRsp2 rsp = new OrderInfoRsp2();
        // The orderid is present, yet the error code alone means no order is built.
        rsp.decode("{\"code\":10021,\"orderid\":\"o-3\"}");

        assertEquals(10021, rsp.getCode());
        assertNull(rsp.getOrderInfo());
    }

    @Test(expected = SkytoneResDecodeException.class)
    public void anAnswerWithoutOrderIdFails() throws Exception {
        // paytype without orderid. The order id is required, so decode throws instead of returning
        // an order with no id.
        new OrderInfoRsp2().decode("{\"code\":0,\"paytype\":2}");
    }
}
