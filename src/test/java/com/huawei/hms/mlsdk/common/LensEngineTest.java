/*
 * Checks that calling release() after close() on an engine built by its Creator still calls
 * destroy() on the analyzer.
 */
package com.huawei.hms.mlsdk.common;

import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Releasing the engine after closing it still destroys the analyzer.
 */
@RunWith(RobolectricTestRunner.class)
public class LensEngineTest {
    @Test
    public void releaseAfterCloseDestroysAnalyzer() {
        // A one-element array lets the anonymous analyzer set a flag, since captured locals must
        // be effectively final.
        final boolean[] destroyed = {false};
        MLAnalyzer<Object> analyzer = new MLAnalyzer<Object>() {
            @Override
            public void destroy() {
                destroyed[0] = true;
            }
        };
        LensEngine engine = new LensEngine.Creator(RuntimeEnvironment.getApplication(), analyzer).create();

        engine.close();
        engine.release();

        assertTrue(destroyed[0]);
    }
}
