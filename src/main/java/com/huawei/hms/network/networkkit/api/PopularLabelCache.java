/*
 * Caches hot countries and hot cities with an update version, and converts them to and from a JSON
 * string through the StorableItem store and restore pair. store writes hver plus two JSON arrays
 * under "countrylables" and "cityLables"; each array element is the string produced by the nested
 * item's own store. restore reads the same keys, clears both lists and rebuilds them by restoring
 * each element into a fresh HotAreaInfo or HotCityInfo. The list fields are final and their
 * getters return them directly, so callers share the cached lists. HotLabelItem is a separate
 * plain holder that takes no part in storing.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 热门国家和城市.
 * <p>
 */
public class PopularLabelCache implements Serializable, StorableItem {
    private static final long serialVersionUID = -3844774243064575458L;
    // 更新版本
    private String hver;

    // 热门国家列表
    private final List<HotAreaInfo> hotAreaList = new ArrayList<>();

    // 热门城市列表
    private final List<HotCityInfo> hotCityList = new ArrayList<>();

    /**
     * Log tag used by HotCityInfo.
     */
    private static final String hotCityTag = "HotCityInfo";

    /**
     * Log tag used by the outer class and by HotAreaInfo.
     */
    private static final String popularLabelTag = "PopularLabelCacheData";

    /**
     * getHotAreas
     *
     * @return List<HotAreaInfo>
     */
    public List<HotAreaInfo> getHotAreas() {
        // Returns the live list, not a copy. restore clears and refills this same instance, so a
        // reference held earlier sees the new contents.
        return hotAreaList;
    }

    /**
     * getHotCities
     *
     * @return List<HotCityInfo>
     */
    public List<HotCityInfo> getHotCities() {
        return hotCityList;
    }

    /**
     * getHver
     *
     * @return String
     */
    public String getHver() {
        return hver;
    }

    /**
     * setHver
     *
     * @param hver hver to set.
     */
    public void setHver(String hver) {
        this.hver = hver;
    }

    /**
     * Replaces the whole state from jsonObjStr. hver uses optString, so a missing key does not
     * throw. A parse error is only logged.
     */
    @Override
    public void restore(String jsonObjStr) {
        try {
            // Malformed input throws here, before hver or the lists are touched, so the object
            // keeps its previous state.
            JSONObject jsonObj = new JSONObject(jsonObjStr);
            this.hver = jsonObj.optString("hver");
            // 清除原先列表数据
            this.hotAreaList.clear();
            this.hotCityList.clear();
            // 热门HotAreaInfo列表
            if (jsonObj.has("countrylables")) {
                // The value is fetched in its string form and parsed again. This works whether it
                // was stored as a JSON array or as a string holding one.
                String tmp = jsonObj.getString("countrylables");
                JSONArray jsonBlockList = new JSONArray(tmp);
                for (int i = 0; i < jsonBlockList.length(); ++i) {
                    // Each element is read as a string and parsed by the item's own restore. That
                    // restore catches its own errors, so an item that fails to parse is still
                    // added, holding only the fields set before the error.
                    String value = jsonBlockList.getString(i);
                    HotAreaInfo hotAreaInfo = new HotAreaInfo();
                    hotAreaInfo.restore(value);
                    hotAreaList.add(hotAreaInfo);
                }
            }

            // 热门HotCityInfo列表
            if (jsonObj.has("cityLables")) {
                // The key spelling "cityLables" must match the one used in store.
                String tmp = jsonObj.getString("cityLables");
                JSONArray jsonBlockList = new JSONArray(tmp);
                for (int i = 0; i < jsonBlockList.length(); ++i) {
                    String value = jsonBlockList.getString(i);
                    HotCityInfo hotCityInfo = new HotCityInfo();
                    hotCityInfo.restore(value);
                    hotCityList.add(hotCityInfo);
                }
            }

        } catch (JSONException exception) {
            Logger2.error(popularLabelTag, "restore PopularLabelCacheData failed JSONException");
        }
    }

    @Override
    public String store() {
        JSONObject jsonObj = new JSONObject();
        try {
            jsonObj.put("hver", hver);

            // 热门国家列表
            JSONArray jsonBlockList = new JSONArray();
            // Null entries are skipped, so a list holding nulls round-trips without them. An empty
            // list still writes an empty array under its key.
            if (!CollectionUtils.isCollectionEmpty(this.hotAreaList)) {
                for (HotAreaInfo blockInfo : this.hotAreaList) {
                    if (blockInfo == null) {
                        continue;
                    }
                    jsonBlockList.put(blockInfo.store());
                }
            }
            // Keys "countrylables" and "cityLables" must stay spelled as restore reads them.
            jsonObj.put("countrylables", jsonBlockList);

            // 热门城市列表
            JSONArray jsonArray = new JSONArray();
            if (!CollectionUtils.isCollectionEmpty(this.hotCityList)) {
                for (HotCityInfo hotCityInfo : this.hotCityList) {
                    if (hotCityInfo == null) {
                        continue;
                    }
                    jsonArray.put(hotCityInfo.store());
                }
            }
            jsonObj.put("cityLables", jsonArray);

        } catch (JSONException ex) {
            Logger2.info(popularLabelTag, "store data failed");
            // Callers receive null rather than a partial JSON string when any put fails.
            return null;
        }
        return jsonObj.toString();
    }

    @Override
    public String toString() {
        // hver is left out of this text.
        return "PopularLabelCacheData{" +
                "hotAreaList=" + hotAreaList +
                ", hotCityList=" + hotCityList +
                '}';
    }

    /**
     * 当地热门标签
     */
    public static class HotAreaInfo implements Serializable, StorableItem {

        private static final long serialVersionUID = -7780316553086413907L;

        // 推荐类型
        private int searchType;

        private int tagId;

        private String mcc;

        /**
         * getMcc
         *
         * @return String
         */
        public String getMcc() {
            return mcc;
        }

        /**
         * getSearchType
         *
         * @return int
         */
        public int getSearchType() {
            return searchType;
        }

        /**
         * getTagId
         *
         * @return int
         */
        public int getTagId() {
            return tagId;
        }

        /**
         * set Mcc
         *
         * @param mcc mcc
         */
        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        /**
         * setSearchType
         *
         * @param searchType searchType
         */
        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        /**
         * setTagId
         *
         * @param tagId tagId
         */
        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        /**
         * searchType is read with getInt, so a missing or non-numeric value throws, and tagId and
         * mcc are not set by this call. tagID and mcc use opt lookups and fall back to defaults
         * instead of throwing.
         */
        @Override
        public void restore(String jsonObjStr) {
            try {
                JSONObject jsonObj = new JSONObject(jsonObjStr);
                this.setSearchType(jsonObj.getInt("searchType"));
                // The key is "tagID" with a capital D, matching store.
                this.setTagId(jsonObj.optInt("tagID"));
                this.setMcc(jsonObj.optString("mcc"));
            } catch (JSONException exception) {
                Logger2.error(popularLabelTag, "restore JSONException");
            }
        }

        @Override
        public String store() {
            JSONObject jsonObj = new JSONObject();
            try {
                jsonObj.put("searchType", this.getSearchType());
                // Only one of tagID and mcc is written: tagID when mcc is null or empty, otherwise
                // mcc. Example: mcc "123" with tagId 7 stores searchType and mcc only, so
                // restoring that string gives tagId 0.
                if (TextUtils.isEmpty(this.getMcc())) {
                    // 当地热门标签推荐列表 tagid
                    jsonObj.put("tagID", this.tagId);
                } else {
                    // 当地热门标签推荐列表 mcc
                    jsonObj.put("mcc", this.mcc);
                }
            } catch (JSONException ex) {
                // On failure the partly filled object is still returned as a string, whereas the
                // outer store returns null.
                Logger2.error(popularLabelTag, "store JSONException");
            }
            return jsonObj.toString();
        }

        @Override
        public String toString() {
            return "HotAreaInfo{" +
                    "searchType=" + searchType +
                    ", tagId=" + tagId +
                    ", mcc='" + mcc + '\'' +
                    '}';
        }
    }

    /**
     * 热门城市
     */
    public static class HotCityInfo implements Serializable, StorableItem {

        private static final long serialVersionUID = -1105641354971807140L;

        // 推荐类型
        private int searchType;

        private String mcc;

        // CN标签
        private String cnName;

        // EN标签
        private String enName;

        /**
         * 获取CN标签
         *
         * @return cnName
         */
        public String getCnName() {
            return cnName;
        }

        /**
         * 获取EN标签
         *
         * @return enName
         */
        public String getEnName() {
            return enName;
        }

        /**
         * 获取mcc
         *
         * @return mcc
         */
        public String getMcc() {
            return mcc;
        }

        /**
         * getSearchType
         *
         * @return int
         */
        public int getSearchType() {
            return searchType;
        }

        /**
         * 设置CN标签
         *
         * @param cnName cnName
         */
        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        /**
         * 设置EN标签
         *
         * @param enName enName
         */
        public void setEnName(String enName) {
            this.enName = enName;
        }

        /**
         * set Mcc
         *
         * @param mcc mcc
         */
        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        /**
         * setSearchType
         *
         * @param searchType searchType
         */
        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        /**
         * All four keys use get lookups, so the first missing key throws and the fields after it
         * keep their previous values. The catch only logs.
         */
        @Override
        public void restore(String jsonObjStr) {
            try {
                JSONObject jsonObj = new JSONObject(jsonObjStr);

                this.setSearchType(jsonObj.getInt("searchType"));

                this.setMcc(jsonObj.getString("mcc"));
                this.setCnName(jsonObj.getString("cnName"));
                this.setEnName(jsonObj.getString("enName"));
            } catch (JSONException exception) {
                Logger2.error(hotCityTag, "restore JSONException");
            }
        }

        @Override
        public String store() {
            JSONObject jsonObj = new JSONObject();
            try {
                // put with a null mcc or name drops that key, and restore then throws at that key.
                jsonObj.put("searchType", searchType);
                jsonObj.put("mcc", mcc);
                jsonObj.put("cnName", cnName);
                jsonObj.put("enName", enName);
            } catch (JSONException ex) {
                Logger2.error(hotCityTag, "store JSONException");
            }
            return jsonObj.toString();
        }

        @Override
        public String toString() {
            return "HotCityInfo{" +
                    "searchType=" + searchType +
                    ", mcc='" + mcc + '\'' +
                    ", cnName='" + cnName + '\'' +
                    ", enName='" + enName + '\'' +
                    '}';
        }
    }

    /**
     * 热门标签
     */
    public static class HotLabelItem {

        // 热门标签
        private int tagId;

        // mcc
        private String mcc;

        // EN标签
        private String enName;

        // CN标签
        private String cnName;

        /**
         * 优先级
         */
        private int rank;

        /**
         * 获取CN标签
         *
         * @return cnName
         */
        public String getCnName() {
            return cnName;
        }

        /**
         * 获取EN标签
         *
         * @return enName
         */
        public String getEnName() {
            return enName;
        }

        /**
         * 获取mcc
         *
         * @return mcc
         */
        public String getMcc() {
            return mcc;
        }

        /**
         * 获取展示名称，中文用CN，其他默认EN
         *
         * @return 展示名
         */
        public String getDisplayCnOrEnName() {
            // Outside Chinese, enName is returned even when it is null; there is no fallback to
            // cnName.
            return FrameworkUtils.isChineseLanguage() ? cnName : enName;
        }

        /**
         * 优先级
         *
         * @return 优先级
         */
        public int getRank() {
            return rank;
        }

        /**
         * getTagId
         *
         * @return int
         */
        public int getTagId() {
            return tagId;
        }

        /**
         * 设置CN标签
         *
         * @param cnName cnName
         */
        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        /**
         * 设置EN标签
         *
         * @param enName enName
         */
        public void setEnName(String enName) {
            this.enName = enName;
        }

        /**
         * set Mcc
         *
         * @param mcc mcc
         */
        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        /**
         * 设置优先级
         *
         * @param rank 优先级
         */
        public void setRank(int rank) {
            this.rank = rank;
        }

        /**
         * setTagId
         *
         * @param tagId tagId
         */
        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        @Override
        public String toString() {
            // rank is not included in this text.
            return "HotLabelItem{" +
                    "tagId=" + tagId +
                    ", mcc='" + mcc + '\'' +
                    ", enName='" + enName + '\'' +
                    ", cnName='" + cnName + '\'' +
                    '}';
        }
    }

}
