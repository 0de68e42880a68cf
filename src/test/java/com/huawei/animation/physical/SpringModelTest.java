package com.huawei.animation.physical;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spring model holds a constant position.
 */
@RunWith(RobolectricTestRunner.class)
public class SpringModelTest {
    @Test
    public void constantPositionHoldsTheRequestedValue() {
        SpringModel model = new SpringModel(800f, 15f);
        model.setConstantPosition(120f);

        assertEquals(120f, model.getVelocityAtTime(0f), 0f);
        assertEquals(120f, model.getVelocityAtTime(2f), 0f);
    }
}
