/*
 * Checks that OrderPayLogic's booking-success jump starts an activity when its pay info holds an
 * order but no product data. The logic is a shared instance from getInstance, and its private
 * payInfo field is set by reflection before the call. The test therefore depends on that field's
 * name, and it leaves the instance holding this pay info afterwards.
 */
package com.huawei.hiskytone.ui.pay.viewmodel;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.model.bo.pay.PayInfo;
import com.huawei.hiskytone.model.bo.pay.PayOrder;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

/**
 * After a booking is paid, the pay success page opens.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderPayLogicTest {

    @Test
    public void paidOrderWithoutProductOpensSuccessPage() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // toParams is overridden to return an empty map, so no real pay parameters are needed for
        // the jump.
        PayInfo payInfo = new PayInfo() {
            @Override
            public Map<String, Object> toParams() {
                return Collections.emptyMap();
            }
        };
        payInfo.setOrderInfo(new PayOrder());
        payInfo.setProductType(ProductType.TYPE_PRODUCT);
        OrderPayLogic logic = OrderPayLogic.getInstance();
        // The field is looked up by its name as a string, so renaming it fails with
        // NoSuchFieldException at run time, not at compile time.
        Field field = OrderPayLogic.class.getDeclaredField("payInfo");
        field.setAccessible(true);
        field.set(logic, payInfo);

        // Apart from the activity and "0", every argument is null, empty or false; the assertion
        // only needs some activity to have been started.
        logic.jumpBookSuccessActivity(activity, "0", null, new ArrayList<>(), null, false);

        assertNotNull(shadowOf(activity).getNextStartedActivity());
    }
}
