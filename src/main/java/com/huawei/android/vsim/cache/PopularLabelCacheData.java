/*
 * Holds popular-label data as a version string plus two lists, hot areas and hot cities, and
 * converts it to and from JSON text for persistence. store writes hver, then the keys
 * countrylables and cityLables, each an array of the strings that each item's own store produced.
 * restore reverses this by parsing each array again and passing every string to the restore of a
 * new item. HotAreaInfo and HotCityInfo are the item types and follow the same store and restore
 * pattern on a single JSON object. The key spellings must match on both sides, since restore looks
 * them up exactly as store writes them.
 */
package com.huawei.android.vsim.cache;

import android.text.TextUtils;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PopularLabelCacheData implements Serializable, Storable {

    private static final long serialVersionUID = -3844774243064575458L;

    private static final String TAG = "PopularLabelCacheData";

    /**
     * Both lists are final and are only refilled in place by restore.
     */
    private final List<HotAreaInfo> hotAreaList = new ArrayList<HotAreaInfo>();

    private final List<HotCityInfo> hotCityList = new ArrayList<HotCityInfo>();

    private String ver;

    public String getVer() {
        return ver;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("hver", ver);

            //热门地区
            JSONArray jsonArray = new JSONArray();
            if (!ArrayUtils.isEmpty(hotAreaList)) {
                for (HotAreaInfo popularLabelInfo : hotAreaList) {
                    // Null items are dropped, so the stored array may be shorter than the list.
                    if (popularLabelInfo == null) {
                        continue;
                    }
                    jsonArray.put(popularLabelInfo.store());
                }
            }
            jsonObject.put("countrylables", jsonArray);
            //热门城市
            JSONArray jsonArray1 = new JSONArray();
            if (!ArrayUtils.isEmpty(hotCityList)) {
                for (HotCityInfo popularLabelInfo : hotCityList) {
                    if (popularLabelInfo == null) {
                        continue;
                    }
                    jsonArray1.put(popularLabelInfo.store());
                }
            }
            jsonObject.put("cityLables", jsonArray1);
        } catch (JSONException e) {
            Logger.info(TAG, "store data failed");
            // Returns null on JSONException instead of a partial string, unlike the item classes,
            // which return what they had built.
            return null;
        }
        return jsonObject.toString();
    }

    @Override
    public void restore(String json) {
        try {
            JSONObject jsonObject = new JSONObject(json);

            // optString gives an empty string when hver is absent.
            ver = jsonObject.optString("hver");

            // Both lists are emptied first, so a restore replaces their contents rather than
            // appending; a JSONException partway through leaves them partly refilled.
            hotAreaList.clear();
            hotCityList.clear();
            //热门地区
            if (jsonObject.has("countrylables")) {
                // getString returns the array's JSON text, which is parsed again into a JSONArray
                // whose elements are the strings each item's store produced.
                String jsonStr = jsonObject.getString("countrylables");
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String jsonStr1 = jsonArray.getString(i);
                    HotAreaInfo popularLabelInfo = new HotAreaInfo();
                    popularLabelInfo.restore(jsonStr1);
                    hotAreaList.add(popularLabelInfo);
                }
            }
            //热门城市
            if (jsonObject.has("cityLables")) {
                String jsonStr = jsonObject.getString("cityLables");
                JSONArray jsonArray = new JSONArray(jsonStr);
                for (int i = 0; i < jsonArray.length(); i++) {
                    String jsonStr1 = jsonArray.getString(i);
                    HotCityInfo popularLabelInfo = new HotCityInfo();
                    popularLabelInfo.restore(jsonStr1);
                    hotCityList.add(popularLabelInfo);
                }
            }

        } catch (JSONException e) {
            Logger.error(TAG, "restore PopularLabelCacheData failed JSONException");
        }
    }

    @Override
    public String toString() {
        return "PopularLabelCacheData{" + "hotAreaList=" + hotAreaList + ", hotCityList=" + hotCityList + "}";
    }

    public static class HotLabelItem {
        private int tagId;

        private String mcc;

        private String enName;

        private String cnName;

        @Override
        public String toString() {
            return "HotLabelItem{" + "tagId=" + tagId + ", mcc='" + mcc + '\'' + ", enName='" + enName + '\''
                + ", cnName='" + cnName + '\'' + '}';
        }
    }

    /**
     * 热门地区信息 mcc为空时使用tagId，否则使用mcc
     */
    public static class HotAreaInfo implements Serializable, Storable {
        private static final long serialVersionUID = -7780316553086413907L;

        private int searchType;

        private int tagId;

        private String mcc;

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        @Override
        public String toString() {
            return "HotAreaInfo{" + "searchType=" + searchType + ", tagId=" + tagId + ", mcc='" + mcc + '\'' + '}';
        }

        @Override
        public String store() {
            JSONObject object = new JSONObject();
            try {
                object.put("searchType", searchType);
                // mcc为空时存储tagID，否则存储mcc
                if (TextUtils.isEmpty(mcc)) {
                    object.put("tagID", tagId);
                } else {
                    object.put("mcc", mcc);
                }
            } catch (JSONException e) {
                // Uses the outer class's TAG, since HotAreaInfo declares none of its own.
                Logger.error(TAG, "store JSONException");
            }
            return object.toString();
        }

        @Override
        public void restore(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // searchType is required: getInt throws when it is missing or not numeric, which
                // is logged and leaves the other fields unset.
                setSearchType(object.getInt("searchType"));
                // optInt gives 0 for a missing tagID and optString gives an empty string for a
                // missing mcc, so the example above restores with an empty mcc and is stored as
                // tagID again.
                setTagId(object.optInt("tagID"));
                setMcc(object.optString("mcc"));

            } catch (JSONException e) {
                Logger.error(TAG, "restore JSONException");
            }
        }
    }

    /**
     * 热门城市信息
     */
    public static class HotCityInfo implements Serializable, Storable {

        private static final long serialVersionUID = -1105641354971807140L;

        private static final String TAG = "HotCityInfo";

        private int searchType;

        private String mcc;

        private String cnName;

        private String enName;

        public void setSearchType(int searchType) {
            this.searchType = searchType;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public void setCnName(String cnName) {
            this.cnName = cnName;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        @Override
        public String toString() {
            return "HotCityInfo{" + "searchType=" + searchType + ", mcc='" + mcc + '\'' + ", cnName='" + cnName + '\''
                + ", enName='" + enName + '\'' + '}';
        }

        @Override
        public String store() {
            JSONObject object = new JSONObject();
            try {
                object.put("searchType", searchType);
                // All four fields are written under their own names, and restore reads each with
                // getString, so every key must be present for a full restore.
                object.put("mcc", mcc);
                object.put("cnName", cnName);
                object.put("enName", enName);
            } catch (JSONException e) {
                Logger.error(TAG, "store JSONException");
            }
            return object.toString();
        }

        @Override
        public void restore(String json) {
            try {
                JSONObject object = new JSONObject(json);
                // Each getter throws JSONException on a missing key, which stops restore after the
                // fields already set and is logged under HotCityInfo's own TAG.
                setSearchType(object.getInt("searchType"));
                setMcc(object.getString("mcc"));
                setCnName(object.getString("cnName"));
                setEnName(object.getString("enName"));
            } catch (JSONException e) {
                Logger.error(TAG, "restore JSONException");
            }
        }
    }
}
