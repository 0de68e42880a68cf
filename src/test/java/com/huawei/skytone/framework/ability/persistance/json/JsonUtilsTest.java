/*
 * Round-trips a small Item class through JsonUtils as a single object, a list and a JSONArray, and
 * parses a map through a TypeToken. It also feeds malformed, empty or null text and checks that
 * each failure returns null, an empty list or the supplied default instead of throwing.
 */
package com.huawei.skytone.framework.ability.persistance.json;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * JSON round trips and the failure answers: null for an object, an empty list for a list.
 */
@RunWith(RobolectricTestRunner.class)
public class JsonUtilsTest {
    /**
     * Item has only a two-argument constructor and package-private fields, and the round trip
     * shows JsonUtils can still rebuild it.
     */
    static class Item {
        String name;

        int count;

        Item(String name, int count) {
            this.name = name;
            this.count = count;
        }
    }

    @Test
    public void objectAndListRoundTrip() {
        Item back = JsonUtils.fromJson(JsonUtils.toJson(new Item("sim", 3)), Item.class);
        assertEquals("sim", back.name);
        assertEquals(3, back.count);

        String json = JsonUtils.toJson(Arrays.asList(new Item("a", 1), new Item("b", 2)));
        // parseList takes the element class and returns real Item objects, so the second one's
        // name is b.
        List<Item> list = JsonUtils.parseList(json, Item.class);
        assertEquals(2, list.size());
        assertEquals("b", list.get(1).name);

        // The anonymous TypeToken subclass carries the generic Map<String, Integer> type, which a
        // plain class literal cannot express.
        Map<String, Integer> map = JsonUtils.parseByType("{\"x\":1}", new TypeToken<Map<String, Integer>>() {
        }.getType());
        assertEquals(Integer.valueOf(1), map.get("x"));
    }

    @Test
    public void badOrEmptyInputGivesNullOrEmptyList() {
        assertNull(JsonUtils.fromJson("{not json", Item.class));
        // Empty text also gives null rather than an exception.
        assertNull(JsonUtils.fromJson("", Item.class));
        assertTrue(JsonUtils.parseList("[1,", Item.class).isEmpty());
        assertTrue(JsonUtils.parseList(null, Item.class).isEmpty());
        // parseByTypeOrDefault returns the given default when the text is malformed.
        assertEquals("dflt", JsonUtils.parseByTypeOrDefault("{", String.class, "dflt"));
    }

    @Test
    public void listBecomesJsonArray() throws Exception {
        JSONArray array = JsonUtils.toJsonArray(Arrays.asList(new Item("a", 1)));
        assertEquals(1, array.length());
        // Each field becomes a JSON key of the same name.
        assertEquals("a", array.getJSONObject(0).getString("name"));
        // A null list becomes an empty array, not null.
        assertEquals(0, JsonUtils.toJsonArray(null).length());
    }
}
