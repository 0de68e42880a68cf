/*
 * Part of the stand-in for the app's own server (SkytoneServer): the destination search's methods.
 */
package com.huawei.hiskytone.stub.server;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The search desk: getmcckeywords (the words each seeded country is found by), search (the seeded countries and tags a
 * typed text matches, as the keyword page's association list, or the packages of one country), getpopularlables (the
 * countries with packages, as hot destinations) and gettags (the seeded tags). What it answers follows the server's
 * seeded countries and packages.
 */
final class SearchDesk extends Desk {
    /** Results on a page of a search. */
    static final int PAGE_SIZE = 10;

    /** Block type of the keyword page's association list (KeywordsAssociationFragment, SearchHotelAssociationAdapter). */
    static final int ASSOCIATION_BLOCK = 20001;

    private final SkytoneServer server;

    /** Further words a country is found by, by its mcc: each a Chinese word, its pinyin, an English word. */
    private final Map<String, List<String[]>> keywords = new LinkedHashMap<>();

    private final JSONArray tags = new JSONArray();

    private long keywordVersion;

    SearchDesk(SkytoneServer server) {
        this.server = server;
    }

    void seedKeyword(String mcc, String zh, String pinyin, String en) {
        keywords.computeIfAbsent(mcc, key -> new ArrayList<>()).add(new String[] {zh, pinyin, en});
        keywordVersion++;
    }

    void seedTag(int id, String enName, String zhName, String icon) throws JSONException {
        tags.put(new JSONObject().put("id", id).put("enTagName", enName).put("cnTagName", zhName)
            .put("enTagIconName", enName).put("cnTagIconName", zhName).put("icon", icon).toString());
        keywordVersion++;
    }

    @Override
    JSONObject answer(String method, JSONObject param, Map<String, String> form, String uid) throws JSONException {
        switch (method) {
            case "search":
                return search(param);
            case "getmcckeywords":
                return getMccKeywords(param);
            case "getpopularlables":
                return getPopularLabels(param);
            case "gettags":
                return getTags(param);
            default:
                return null;
        }
    }

    private long version() {
        return server.dataVersion() + keywordVersion;
    }

    /** The words a country is found by: its names, ISO code, pinyin and the seeded keywords. */
    private List<String> wordsOf(JSONObject country) throws JSONException {
        List<String> words = new ArrayList<>();
        words.add(country.getString("enCountryName"));
        words.add(country.getString("zhCountryName"));
        words.add(country.getString("countryCode"));
        words.add(country.getString("countryNamePy"));
        for (String[] seeded : keywords.getOrDefault(country.getString("homeMcc"), new ArrayList<>())) {
            java.util.Collections.addAll(words, seeded);
        }
        return words;
    }

    /**
     * search: searchType [1] looks the text "keyworlds" of "hotelKeyWorldsParam" up in the words of the seeded
     * countries and the names of the seeded tags (ignoring case), one association item a country that has packages
     * and one a tag, in a block of ASSOCIATION_BLOCK;
     * searchType [2] lists the packages of the country "mcc" of "hotelConditionParam" (a block of type 27). Each page
     * "page" holds PAGE_SIZE items, the block a JSON string.
     */
    private JSONObject search(JSONObject param) throws JSONException {
        JSONArray searchType = param.optJSONArray("searchType");
        List<JSONObject> items = new ArrayList<>();
        String title;
        if (searchType != null && searchType.optInt(0) == 1) {
            String text = new JSONObject(param.optString("hotelKeyWorldsParam", "{}")).optString("keyworlds").trim()
                .toLowerCase(Locale.ROOT);
            title = text;
            for (JSONObject country : server.seededCountries()) {
                JSONObject item = associationItem(country);
                if (!text.isEmpty() && item != null && matches(wordsOf(country), text)) {
                    items.add(item);
                }
            }
            for (int i = 0; i < tags.length(); i++) {
                JSONObject tag = new JSONObject(tags.getString(i));
                if (!text.isEmpty() && matches(Arrays.asList(tag.getString("enTagName"), tag.getString("cnTagName")),
                    text)) {
                    items.add(tagItem(tag));
                }
            }
        } else {
            String mcc = new JSONObject(param.optString("hotelConditionParam", "{}")).optString("mcc");
            title = mcc;
            for (JSONObject product : server.seededProducts()) {
                if (mcc.equals(product.getString("mcc"))) {
                    items.add(new JSONObject().put("title", product.getString("name"))
                        .put("price", units(product.getInt("price"))).put("id", product.getString("id")));
                }
            }
        }
        int page = param.optInt("page");
        JSONArray pageItems = new JSONArray();
        for (int i = page * PAGE_SIZE; i < Math.min(items.size(), (page + 1) * PAGE_SIZE); i++) {
            pageItems.put(items.get(i));
        }
        boolean keyword = searchType != null && searchType.optInt(0) == 1;
        String block = new JSONObject().put("type", keyword ? ASSOCIATION_BLOCK : 27).put("title", title)
            .put("items", pageItems).toString();
        return result(0, "success").put("pageSize", PAGE_SIZE)
            .put(keyword ? "keyworldResult" : "conditionResult", block);
    }

    private static boolean matches(List<String> words, String text) {
        for (String word : words) {
            if (word != null && word.toLowerCase(Locale.ROOT).contains(text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * A country as a keyword association: its name, its packages' names (the line under it) and the behaviour that
     * opens its package list (an in-app jump, act 2, to page 3 of the country's mcc); null when it has no package.
     */
    private JSONObject associationItem(JSONObject country) throws JSONException {
        List<String> names = new ArrayList<>();
        for (JSONObject product : server.seededProducts()) {
            if (country.getString("homeMcc").equals(product.getString("mcc"))) {
                names.add(product.getString("name"));
            }
        }
        if (names.isEmpty()) {
            return null;
        }
        String page = new JSONObject().put("page", 3).put("version", 1)
            .put("params", new JSONObject().put("mcc", country.getString("homeMcc"))).toString();
        return new JSONObject().put("title", country.getString("enCountryName")).put("address", String.join(", ", names))
            .put("behavior", new JSONObject().put("act", 2).put("param", page));
    }

    /**
     * A tag as a keyword association: its name and the behaviour that opens its package list (page 10; the jump reads
     * the tag's id from "tabId", the pop ad's report from "tagID").
     */
    private static JSONObject tagItem(JSONObject tag) throws JSONException {
        String page = new JSONObject().put("page", 10).put("version", 1)
            .put("params", new JSONObject().put("tagID", tag.getInt("id")).put("tabId", tag.getInt("id"))).toString();
        return new JSONObject().put("title", tag.getString("enTagName")).put("address", "")
            .put("behavior", new JSONObject().put("act", 2).put("param", page));
    }

    /** A country as a search result: its name, flag and cheapest package's price; null when it has no package. */
    private JSONObject countryItem(JSONObject country) throws JSONException {
        long cheapest = Long.MAX_VALUE;
        for (JSONObject product : server.seededProducts()) {
            if (country.getString("homeMcc").equals(product.getString("mcc"))) {
                cheapest = Math.min(cheapest, product.getInt("price"));
            }
        }
        if (cheapest == Long.MAX_VALUE) {
            return null;
        }
        return new JSONObject().put("title", country.getString("enCountryName")).put("price", units(cheapest))
            .put("icon", country.getString("iconUrl")).put("mcc", country.getString("homeMcc"));
    }

    /**
     * getmcckeywords: for each seeded country (by mcc) its Chinese words, their pinyin and its English words, each
     * list a JSON string as SearchCountryCache stores it; only the version when the client's "ver" is current.
     */
    private JSONObject getMccKeywords(JSONObject param) throws JSONException {
        JSONObject rsp = result(0, "success").put("ver", version());
        if (param.optLong("ver") == version()) {
            return rsp;
        }
        JSONObject byMcc = new JSONObject();
        for (JSONObject country : server.seededCountries()) {
            JSONArray zh = new JSONArray().put(country.getString("zhCountryName"));
            JSONArray py = new JSONArray().put(country.getString("countryNamePy"));
            JSONArray en = new JSONArray().put(country.getString("enCountryName"));
            for (String[] seeded : keywords.getOrDefault(country.getString("homeMcc"), new ArrayList<>())) {
                zh.put(seeded[0]);
                py.put(seeded[1]);
                en.put(seeded[2]);
            }
            byMcc.put(country.getString("homeMcc"),
                new JSONObject().put("cnKeywords", zh).put("cnKeywordsPy", py).put("enKeywords", en).toString());
        }
        return rsp.put("keywords", byMcc);
    }

    /** getpopularlables: the countries with packages as hot destinations (searchType 1), when "hver" is older. */
    private JSONObject getPopularLabels(JSONObject param) throws JSONException {
        JSONObject rsp = result(0, "success").put("hver", String.valueOf(version()));
        if (String.valueOf(version()).equals(param.optString("hver"))) {
            return rsp;
        }
        JSONArray countries = new JSONArray();
        for (JSONObject country : server.seededCountries()) {
            if (countryItem(country) != null) {
                countries.put(new JSONObject().put("searchType", 1).put("mcc", country.getString("homeMcc")).toString());
            }
        }
        return rsp.put("countrylables", countries.toString());
    }

    /** gettags: the seeded tags, when the client's "hver" is older than them. */
    private JSONObject getTags(JSONObject param) throws JSONException {
        JSONObject rsp = result(0, "success").put("hver", String.valueOf(version()));
        if (String.valueOf(version()).equals(param.optString("hver"))) {
            return rsp;
        }
        return rsp.put("tags", new JSONArray(tags.toString()));
    }
}
