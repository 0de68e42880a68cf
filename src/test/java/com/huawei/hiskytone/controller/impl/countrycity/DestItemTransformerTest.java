/*
 * Checks that a city picked in the destination search is turned into the content request the
 * destination tab uses. A search item is built by hand and passed to the static transformer, and
 * each field of the request is checked.
 */
package com.huawei.hiskytone.controller.impl.countrycity;

import static org.junit.Assert.assertEquals;

import com.huawei.hms.network.networkkit.api.CodeInfo;
import com.huawei.hms.network.networkkit.api.DestSelectSearchItem;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A city picked from the destination search comes back with its own name, the name the
 * destination tab shows.
 */
@RunWith(RobolectricTestRunner.class)
public class DestItemTransformerTest {
    @Before
    public void setUp() {
        // The transformer runs with the application context set.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void searchedCityComesBackWithTheCityName() {
        DestSelectSearchItem item = new DestSelectSearchItem();
        item.setFirstName("Osaka");
        item.setSubName("Japan");
        item.setCityCode("c-27");
        item.setMcc("440");

        // Maps firstName to the key, cityCode to the value and mcc to the label.
        CodeInfo request = DestItemTransformer.toContentRequestFromSearch(item);

        // The key is the city's own name, not the country name given as subName.
        assertEquals("Osaka", request.getKey());
        assertEquals("c-27", request.getValue());
        assertEquals("440", request.getLabel());
    }
}
