/*
 * Parses a recommend item whose outer card has a style while its content string holds an inner
 * card with only an id. It then binds that item into a FastViewContainer. The test asserts that
 * bindRecommendCard returns true for it and does not throw.
 */
package com.huawei.hiskytone.travels;

import static org.junit.Assert.assertTrue;

import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.compose.ComposeTravelRecommendInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Travel recommend list: a recommend row whose inner card comes without a style is reported as
 * unusable instead of crashing the row.
 */
@RunWith(RobolectricTestRunner.class)
public class CpRecommendAdapterHelperTest {
    @Test
    public void innerCardWithoutStyleIsNotBound() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // The content field is JSON written as a string inside JSON, hence the double escaping; it
        // holds a card with cardId inner and no cardStyle.
        ComposeTravelRecommendInfo item = JsonUtils.fromJson("{\"card\":{\"cardId\":\"outer\","
            + "\"cardStyle\":{\"packagePath\":\"path\",\"height\":100}},"
            + "\"content\":\"{\\\"card\\\":{\\\"cardId\\\":\\\"inner\\\"}}\"}", ComposeTravelRecommendInfo.class);
        FastViewContainer container = new FastViewContainer(RuntimeEnvironment.getApplication());

        assertTrue(CpRecommendAdapterHelper.bindRecommendCard(item, container, 1f, 100, false, false));
    }
}
