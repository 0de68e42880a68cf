/*
 * Tests MultiCountryInfo.restoreWithEnNames, which parses one entry from JSON text and finds its
 * English name in a JSONArray. Also tests the store and restore round trip, which has to keep that
 * name.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Multi-country packages of the coverage answer: the Chinese entries take their English name from
 * the English list, matched on mcc and master mcc.
 */
@RunWith(RobolectricTestRunner.class)
public class MultiCountryInfoTest {

    /**
     * Builds one entry with fixed pinyin and icon values. Only name, mcc and mastermcc vary
     * between calls.
     */
    private static JSONObject entry(String name, String mcc, String masterMcc) throws JSONException {
        return new JSONObject().put("name", name).put("countryNamePy", "py").put("iconName", "icon")
                .put("mcc", mcc).put("mastermcc", masterMcc);
    }

    @Test
    public void chineseEntryTakesEnglishNameOfMatchingMccPair() throws JSONException {
        // The two English entries have different mcc pairs. The lookup must pick the one whose mcc
        // 240 and master mcc 238 both match the Chinese entry, not just the first one in the list.
        JSONArray english = new JSONArray()
                .put(entry("Europe", "208", "208"))
                .put(entry("Nordic", "240", "238"));
        MultiCountryInfo info = new MultiCountryInfo();

        // The first argument is the entry's JSON text and the second is the English list to
        // search.
        info.restoreWithEnNames(entry("北欧", "240", "238").toString(), english);

        assertEquals("Nordic", info.getEnName());
        assertEquals("238", info.getMasterMcc());
        assertEquals("240", info.getMcc());
    }

    @Test
    public void storedEntryRestoresWithItsEnglishName() throws JSONException {
        MultiCountryInfo info = new MultiCountryInfo();
        info.restoreWithEnNames(entry("欧洲", "208", "208").toString(),
                new JSONArray().put(entry("Europe", "208", "208")));

        MultiCountryInfo copy = new MultiCountryInfo();
        // The copy restores from the stored form and never sees the English list, so "Europe" can
        // only come from store having saved it.
        copy.restore(info.store());

        assertEquals("Europe", copy.getEnName());
        assertEquals("欧洲", copy.getName());
    }
}
