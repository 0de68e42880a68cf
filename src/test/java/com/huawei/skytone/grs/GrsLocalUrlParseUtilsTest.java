/*
 * Parses a route file into GrsServicesData and resolves a URL from it with
 * GrsLocalUrlParseUtils.getLocalGrsUrl.
 */
package com.huawei.skytone.grs;

import static org.junit.Assert.assertEquals;

import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.service.grs.ServerEnv;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The local route table answers a service key from whichever of its two lists the route file has.
 */
@RunWith(RobolectricTestRunner.class)
public class GrsLocalUrlParseUtilsTest {

    @Test
    public void routeFileWithOnlyServicesResolvesTheUrl() {
        // The JSON holds only a "services" list: service "skytone" has one serving for group "DR1"
        // with address key SERVER_URL.
        GrsServicesData data = JsonUtils.fromJson("{\"services\":[{\"name\":\"skytone\",\"servings\":"
            + "[{\"countryOrAreaGroup\":\"DR1\",\"addresses\":{\"SERVER_URL\":\"https://example.com\"}}]}]}",
            GrsServicesData.class);

        // The lookup goes from service name to the serving whose countryOrAreaGroup is "DR1" and
        // then to the SERVER_URL address.
        assertEquals("https://example.com",
            GrsLocalUrlParseUtils.getLocalGrsUrl(data, ServerEnv.ONLINE, "skytone", "SERVER_URL", "DR1", false));
    }
}
