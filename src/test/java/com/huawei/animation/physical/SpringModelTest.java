/*
 * Checks two behaviours under Robolectric. A model fixed at a constant position reports that value
 * at every time read. A SpringChain sets up the model of an HWSpringAnimation so that it lasts as
 * long as a model built directly with the chain's 400 and 40.
 */
package com.huawei.animation.physical;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The spring model holds a constant position, and a spring chain configures its springs from the chain
 * parameters.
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

    @Test
    public void chainConfiguresSpringFromItsParameters() {
        SpringChain chain = new SpringChain(new ParamsTransferImpl(1f), 400f, new ParamsTransferImpl(1f), 40f);
        HWSpringAnimation animation = new HWSpringAnimation(null, null, 800f, 15f, 0f);
        chain.configureSpring(animation, 1);
        // Both models start from the same state, 100 and 0, so a difference in duration can come
        // only from their parameters.
        animation.getSpringModel().setInitialState(100f, 0f);
        SpringModel expected = new SpringModel(400f, 40f);
        expected.setInitialState(100f, 0f);

        assertEquals(expected.getDuration(), animation.getSpringModel().getDuration(), 0f);
    }
}
