/*
 * Checks the hot-city sort of the destination screen by calling the private nested sorter through
 * reflection. Two cities with the same hot value are sorted, one without a sort name, and the new
 * order is checked.
 */
package com.huawei.hiskytone.controller.impl.countrycity;

import static org.junit.Assert.assertEquals;

import com.huawei.hiskytone.model.bo.countrycity.DestSelectContentCityItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Hot cities of the destination screen: equally hot cities are sorted by sort name, and a city the
 * data gives no sort name goes last instead of failing the sort.
 */
@RunWith(RobolectricTestRunner.class)
public class CountryCityDestSelectServiceImplTest {
    @Test
    public void cityWithoutSortNameGoesLast() throws Exception {
        // Both cities have hot 1, so only the sort name decides the order; this one has none.
        DestSelectContentCityItem unnamed = new DestSelectContentCityItem().setHot(1).setCityName("Nara");
        DestSelectContentCityItem named = new DestSelectContentCityItem().setHot(1).setCityName("Osaka")
            .setCitySortName("osaka");
        List<DestSelectContentCityItem> items = new ArrayList<>(Arrays.asList(unnamed, named));

        // ContentSorter is a nested class and sortContentItems is not public, so it is reached by
        // its binary name and made accessible.
        Method sort = Class.forName(CountryCityDestSelectServiceImpl.class.getName() + "$ContentSorter")
            .getDeclaredMethod("sortContentItems", List.class);
        sort.setAccessible(true);
        // The method is static, hence the null receiver, and it sorts the list in place.
        sort.invoke(null, items);

        // The city with a sort name comes first even though it started second.
        assertEquals(Arrays.asList(named, unnamed), items);
    }
}
