package com.huawei.hiskytone.repositories.transtormer;

import static org.junit.Assert.assertEquals;

import com.huawei.skytone.model.countrycity.Country;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/**
 * A country the server sends without an mcc list is converted like the others.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryTransformerTest {
    @Test
    public void countryWithoutMccListIsConverted() {
        Country noMcc = new Country().setCountryCode("AQ");
        Country withMcc = new Country().setCountryCode("CN").setMccList("460,461");
        assertEquals(2, new CountryTransformer().toEntities(Arrays.asList(noMcc, withMcc)).size());
    }
}
