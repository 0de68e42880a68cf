/*
 * Keeps country search keywords in a Room table reached through SkytoneRoomFacade, while the
 * AbstractCache value holds only the keyword version. fetchFromNetwork sends the cached version,
 * or 0 when nothing is cached. When the server reports another version, the table is cleared and
 * refilled with one row per keyword for each MCC, and a new data object with the server version is
 * returned. isValid treats version 0 as invalid before deferring to the base check. A Cleaner
 * registered through HubService invalidates the singleton.
 */
package com.huawei.hiskytone.repositories.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.facade.message.GetMccKeywordsRsp;
import com.huawei.hiskytone.repositories.room.skytone.SkytoneRoomFacade;
import com.huawei.hiskytone.repositories.room.skytone.po.SearchCountryEntity;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.cache.AbstractCache;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 国家搜索关键字的本地缓存
 */
public final class SearchCountryCache extends AbstractCache<SearchCountryCacheData> {
    private static final String TAG = "SearchCountryCache";

    private static final String CN_LANG = "zh_CN";
    private static final String EN_LANG = "en_US";

    /**
     * 首次缓存的版本号
     */
    private static final long INITIAL_VERSION = 0;

    private SearchCountryCache() {
        super("search_country", 86400000L, false);
    }

    public static SearchCountryCache getInstance() {
        return INSTANCE;
    }

    /**
     * The Chinese path is taken only when isCnLanguage is true and the pinyin is non-empty.
     * Otherwise the pinyin, English name and first letter are empty and the language is "en_US",
     * so a Chinese keyword with empty pinyin is stored as an en_US row.
     */
    private SearchCountryEntity buildLabelEntity(long version, String mcc, long updateTime, String keyword,
            boolean isCnLanguage, String keywordPinyin, String keywordEn) {
        SearchCountryEntity entity = new SearchCountryEntity();
        entity.setVersion(version);
        entity.setMcc(mcc);
        entity.setCity(keyword);
        if (isCnLanguage && !TextUtils.isEmpty(keywordPinyin)) {
            // StringUtils3.getNameAndInitials is called twice on the same input. first gives the pinyin field and second
            // gives the first letter.
            String firstLetter = StringUtils3.getNameAndInitials(keywordPinyin).second;
            entity.setCityPinyin(StringUtils3.getNameAndInitials(keywordPinyin).first);
            // A Chinese row stores its English counterpart here, or an empty string when there is
            // none.
            if (!TextUtils.isEmpty(keywordEn)) {
                entity.setEnName(keywordEn);
            } else {
                entity.setEnName("");
            }
            entity.setCityFirstLetter(firstLetter);
            entity.setLang(CN_LANG);
        } else {
            entity.setCityPinyin("");
            entity.setEnName("");
            entity.setCityFirstLetter("");
            entity.setLang(EN_LANG);
        }
        entity.setUpdateTime(updateTime);
        return entity;
    }

    /**
     * A null or empty map returns before deleting, so the existing rows stay.
     */
    private void saveCountryData(Map<String, String> keywordsList, long version) {
        Logger2.error(TAG, "updateData start");
        if (null == keywordsList || keywordsList.size() == 0) {
            Logger2.info(TAG, "updateData map is null");
            return;
        }
        long updateTime = System.currentTimeMillis();
        // 先删除标签表中所有数据
        SkytoneRoomFacade.getInstance().getMessageDao().deleteAll();
        JSONObject returnJsonObj = null;
        try {
            for (Map.Entry<String, String> entry : keywordsList.entrySet()) {
                String mcc = entry.getKey();
                String keywordsStr = entry.getValue();
                returnJsonObj = new JSONObject(keywordsStr);
                // 根据返回的JSONObject对象提取国家搜索信息
                if (returnJsonObj.has("cnKeywords") && returnJsonObj.has("enKeywords")
                        && returnJsonObj.has("cnKeywordsPy")) {
                    List<SearchCountryEntity> entityList = new ArrayList<>();
                    JSONArray chineseJsonArray = returnJsonObj.getJSONArray("cnKeywords");
                    JSONArray englishJsonArray = returnJsonObj.getJSONArray("enKeywords");
                    JSONArray pinyinJsonArray = returnJsonObj.getJSONArray("cnKeywordsPy");

                    // Example: 3 Chinese, 2 pinyin and 4 English keywords give 2 Chinese rows
                    // (with English names from English positions 0 and 1) plus 4 English rows, 6
                    // rows in all.
                    int minLength = Math.min(chineseJsonArray.length(), pinyinJsonArray.length());

                    // 先处理中文标签，中文标签和拼音标签数组对应的到表中一条记录，没有对应的英文就设置成空字符串
                    for (int i = 0; i < minLength; i++) {
                        String chineseKeyword = chineseJsonArray.getString(i);
                        String pinyinKeyword = pinyinJsonArray.getString(i);
                        String englishKeyword = "";
                        if (i < englishJsonArray.length()) {
                            englishKeyword = englishJsonArray.getString(i);
                        }
                        entityList.add(buildLabelEntity(version, mcc, updateTime, chineseKeyword, true, pinyinKeyword,
                                englishKeyword));
                    }

                    // 再处理英文标签，到表中一条记录，其余字段设置成空字符串
                    for (int i = 0; i < englishJsonArray.length(); i++) {
                        String englishKeyword = englishJsonArray.getString(i);
                        entityList.add(buildLabelEntity(version, mcc, updateTime, englishKeyword, false, "", ""));
                    }
                    if (!CollectionUtils.isCollectionEmpty(entityList)) {
                        // 存储到数据库
                        SkytoneRoomFacade.getInstance().getMessageDao().insertAll(entityList);
                    }
                }
            }
        } catch (JSONException e) {
            // The first JSON error stops processing of all remaining MCC entries.
            Logger2.error(TAG, "updateData failed err:");
        }

        Logger2.info(TAG, "updateData end");
    }

    @Override
    public boolean isValid() {
        // A missing cache or one still at version 0 is invalid whatever the base class would say.
        SearchCountryCacheData cacheData = getRaw();
        if (cacheData == null) {
            return false;
        }
        if (cacheData.getVersion() == INITIAL_VERSION) {
            Logger2.info(TAG, "ver is 0! invalid cache");
            return false;
        }
        return super.isValid();
    }

    @Override
    protected SearchCountryCacheData parseData(final Object rawObject) {
        SearchCountryCacheData searchCountryCacheData = null;
        if (rawObject != null && rawObject instanceof SearchCountryCacheData) {
            searchCountryCacheData = (SearchCountryCacheData) rawObject;
        }
        return searchCountryCacheData;
    }

    @Override
    protected SearchCountryCacheData fetchFromNetwork() {
        SearchCountryCacheData internalCacheData = getRaw();
        // A missing cache sends version 0.
        long fetchVersion = internalCacheData == null ? INITIAL_VERSION : internalCacheData.getVersion();
        GetMccKeywordsRsp response = SkytoneRequestService.get().Z(fetchVersion);
        if (null == response) {
            Logger2.error(TAG, "res null ");
            return null;
        }

        int rspCode = response.getCode();
        if (rspCode != 0) {
            Logger2.error(TAG, "res fail :" + rspCode);
            return null;
        }

        long serverVer = response.getVer();
        // Example: cached 5 and server 7 rewrite the table and return new data at version 7 with
        // no label data set. Equal versions return the cached object, which is null when nothing
        // was cached and the server also reports 0.
        if (fetchVersion != serverVer) {
            // 将返回的Json数据解析出来，存入数据库中
            saveCountryData(response.getKeywords(), serverVer);
            return new SearchCountryCacheData(serverVer);
        }
        Logger2.info(TAG, "ver not change, use cache");
        return internalCacheData;
    }

    @Override
    protected SearchCountryCacheData createData() {
        // Starts at INITIAL_VERSION, so a freshly created object fails isValid until a server
        // version is stored.
        return new SearchCountryCacheData(INITIAL_VERSION);
    }

    /**
     * Registered in the Cleaner group; clean invalidates the singleton, and the Room table is left
     * as it is.
     */
    @HubService(group = Cleaner.class)
    public static class SearchCountryCacheCleaner implements Cleaner {
        @NonNull
        @Override
        public String getName() {
            return "SearchCountryCacheCleaner";
        }

        @Override
        public boolean clean() {
            SearchCountryCache.getInstance().invalidate();
            return true;
        }
    }

    private static final SearchCountryCache INSTANCE = new SearchCountryCache();
}
