/*
 * Keeps the country search keywords from the server in a database table, while the cache itself
 * holds only a SearchCountryCacheData carrying the data version. fetchData asks the server with
 * the stale version. When the server answers with a new version, storeSearchCountries rewrites the
 * table and a fresh version object is returned. isValid rejects version 0, the default that
 * createStorable gives, before deferring to the base check. The single instance uses key
 * search_country and a validity of 86,400,000 ms (24 hours).
 */
package com.huawei.android.vsim.cache;

import android.text.TextUtils;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.GetSearchCountryRsp;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.database.room.SkytoneRoomFacade;
import com.huawei.hiskytone.base.common.database.room.model.SearchCountry;
import com.huawei.hiskytone.base.service.serverinterface.been.CityInfo;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.cache.Cache;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SearchCountryCache extends Cache {
    private static final SearchCountryCache instance = new SearchCountryCache();

    private SearchCountryCache() {
        super("search_country", 24 * 60 * 60 * 1000L, false);
    }

    /**
     * get instance
     *
     * @return SearchCountryCache instance
     */
    public static SearchCountryCache getInstance() {
        return instance;
    }

    @Override
    public Storable createStorable() {
        return newDefaultData();
    }

    @Override
    public Storable fetchData() {
        return querySearchCountry();
    }

    protected SearchCountryCacheData querySearchCountry() {
        SearchCountryCacheData cacheData = (SearchCountryCacheData) getStale();

        // Without stale data the request carries version 0. If the server also answers 0, the
        // equality check below returns the null cacheData.
        long ver = cacheData != null ? cacheData.getVer() : 0L;
        GetSearchCountryRsp getSearchCountryRsp = ServerInterface.getInstance()
            .getSearchCountry(ver);

        if (getSearchCountryRsp == null) {
            Logger.error("SearchCountryCache", "res null ");
            return null;
        }
        int code = getSearchCountryRsp.getCode();

        if (code != 0) {
            Logger.error("SearchCountryCache", "res fail :" + code);
            return null;
        }

        long responseVer = getSearchCountryRsp.getVer();
        // An unchanged version keeps the existing table rows and returns the stale object, so
        // nothing is written.
        if (ver == responseVer) {
            Logger.info("SearchCountryCache", (Object) "ver not change, use cache");
            return cacheData;
        }
        Map<String, String> responseCountries = getSearchCountryRsp.getKeywords();
        storeSearchCountries(responseCountries, responseVer);

        // Only the version is returned; the keyword rows were written to the database just above.
        // If the map was empty, the old rows stay but the new version is still returned.
        return new SearchCountryCacheData(responseVer);
    }

    @Override
    public boolean isValid() {
        SearchCountryCacheData data = (SearchCountryCacheData) getStale();
        if (data == null) {
            return false;
        }

        // Version 0 marks the default object from newDefaultData, so a cache that never got a
        // server version is treated as invalid.
        if (data.getVer() == 0) {
            Logger.info("SearchCountryCache", (Object) "ver is 0! invalid cache");
            return false;
        }

        return super.isValid();
    }

    protected SearchCountryCacheData newDefaultData() {
        return new SearchCountryCacheData(0L);
    }

    private void storeSearchCountries(Map<String, String> responseCountries, long responseVersion) {
        Logger.error("SearchCountryCache", "updateData start");
        if (responseCountries == null || responseCountries.size() == 0) {
            Logger.info("SearchCountryCache", (Object) "updateData map is null");
            return;
        }
        long initIndex = System.currentTimeMillis();
        List<SearchCountry> searchCountries;
        // All rows are deleted before parsing starts, and each country's rows are inserted as soon
        // as that country is parsed. A JSONException stops the loop, so countries already inserted
        // stay and the rest are absent.
        SkytoneRoomFacade.getInstance()
            .getSearchCountryDao()
            .deleteAll();
        try {
            for (Map.Entry<String, String> mapping : responseCountries.entrySet()) {
                String mcc = mapping.getKey();
                String keywords = mapping.getValue();
                JSONObject keywordsJson = new JSONObject(keywords);
                // A country whose JSON lacks any of the three arrays is skipped and contributes no
                // rows.
                if (!keywordsJson.has("cnKeywords")
                    || !keywordsJson.has("enKeywords")
                    || !keywordsJson.has("cnKeywordsPy")) {
                    continue;
                }
                searchCountries = new ArrayList<>();
                JSONArray cnKeywords = keywordsJson.getJSONArray("cnKeywords");
                JSONArray enKeywords = keywordsJson.getJSONArray("enKeywords");
                JSONArray cnKeywordsPy = keywordsJson.getJSONArray("cnKeywordsPy");

                // Chinese rows pair cnKeywords and cnKeywordsPy by index, up to the shorter array,
                // and take the English keyword at the same index when it exists. Example: 3
                // cnKeywords, 2 cnKeywordsPy and 1 enKeywords entry give 2 Chinese rows, the first
                // with the English keyword and the second with an empty string. The loop below
                // then adds 1 English row, for 3 rows in all.
                for (int i = 0; i < Math.min(cnKeywords.length(), cnKeywordsPy.length()); i++) {
                    String cnKeyword = cnKeywords.getString(i);
                    String cnKeywordPy = cnKeywordsPy.getString(i);
                    String enKeyword = "";
                    if (i < enKeywords.length()) {
                        enKeyword = enKeywords.getString(i);
                    }
                    SearchCountry searchCountry = buildSearchCountry(responseVersion, mcc, initIndex,
                        cnKeyword, true, cnKeywordPy, enKeyword);
                    searchCountries.add(searchCountry);
                }
                // Every English keyword also gets its own row, so it can appear both alone and
                // beside a Chinese keyword.
                for (int i = 0; i < enKeywords.length(); i++) {
                    SearchCountry searchCountry = buildSearchCountry(responseVersion, mcc, initIndex,
                        enKeywords.getString(i), false, "", "");
                    searchCountries.add(searchCountry);
                }

                if (!ArrayUtils.isEmpty(searchCountries)) {
                    SkytoneRoomFacade.getInstance()
                        .getSearchCountryDao()
                        .insert(searchCountries);
                }
            }
        } catch (JSONException e) {
            Logger.error("SearchCountryCache", "updateData failed err:");
        }

        Logger.info("SearchCountryCache", (Object) "updateData end");
    }

    /**
     * Builds one row through a CityInfo. Chinese rows with a non-empty keyPy store the first and
     * second parts of StringUtils.extractInitials(keyPy) as keyPy and keyPyTone, and keyNamePy as
     * passed, which here is the English keyword. Other rows get empty strings for these fields.
     * Every row carries the response version and the shared initIndex.
     */
    private SearchCountry buildSearchCountry(long responseVersion, String mcc, long initIndex,
                                             String name, boolean isChinese, String keyPy, String keyNamePy) {
        CityInfo cityInfo = new CityInfo();
        cityInfo.setVer(responseVersion);
        cityInfo.setMcc(mcc);
        cityInfo.setName(name);
        if (isChinese && !TextUtils.isEmpty(keyPy)) {
            String keyPyTone = (String) StringUtils.extractInitials(keyPy).second;
            cityInfo.setKeyPy((String) StringUtils.extractInitials(keyPy).first);
            if (!TextUtils.isEmpty(keyNamePy)) {
                cityInfo.setKeyNamePy(keyNamePy);
            } else {
                cityInfo.setKeyNamePy("");
            }
            cityInfo.setKeyPyTone(keyPyTone);
            cityInfo.setLanguage("zh_CN");
        } else {
            cityInfo.setKeyPy("");
            cityInfo.setKeyNamePy("");
            cityInfo.setKeyPyTone("");
            cityInfo.setLanguage("en_US");
        }

        cityInfo.setIndex(initIndex);

        return CityInfo.toSearchCountry(cityInfo);
    }
}
