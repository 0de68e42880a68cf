/*
 * Describes one continent's coverage as a list of countries, each with a name, an mcc, sub-mcc
 * codes, flag, iconName and countryNamePy. There are two JSON forms. decode and encode use the
 * keys "continent" and "countries", with each country as a nested object. store and restore, from
 * StorableItem, use "mContinent" and "mCountryList", with each country kept as its own stored JSON
 * string. CountryInfo.store writes the same per-country keys that decode reads, so the output of
 * encode can be passed back to decode.
 */
package com.huawei.skytone.support.data.model;

import android.text.TextUtils;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 角券Coverage域信息，目前内涵国家信息和Mccs信息等.
 *
 */
@Keep
public class Coverage implements Serializable, StorableItem {
    private static final String TAG = "Coverage";

    private static final long serialVersionUID = -4012563254831295369L;

    private String mContinent;

    private List<CountryInfo> mCountryInfoList = new ArrayList<>();

    /**
     * Throws JSONException when the text is not a JSON object or a required key is missing.
     */
    public static Coverage decode(final String jsonString) throws JSONException {
        return decode(new JSONObject(jsonString));
    }

    /**
     * continent is required, and so are each country's name, mcc, flag and iconName; a missing one
     * fails the whole decode with JSONException. subMcc and countryNamePy are optional, and an
     * absent countryNamePy becomes an empty string through optString.
     */
    public static Coverage decode(final JSONObject json) throws JSONException {
        Coverage coverage = new Coverage();
        coverage.setContinent(json.getString("continent"));

        JSONArray countries = json.getJSONArray("countries");
        // The capacity of 8 is only a sizing hint. Any number of countries is accepted, and an
        // empty array yields an empty list.
        List<CountryInfo> countryInfos = new ArrayList<CountryInfo>(8);
        int size = countries.length();
        for (int i = 0; i < size; ++i) {
            JSONObject countryJson = countries.getJSONObject(i);
            CountryInfo countryInfo = new CountryInfo(
                countryJson.getString("name"),
                countryJson.getString("mcc"),
                countryJson.getString("flag"),
                countryJson.getString("iconName"),
                getSubMccList(countryJson.optJSONArray("subMcc")),
                countryJson.optString("countryNamePy"));
            countryInfos.add(countryInfo);
        }

        coverage.setCountryInfoList(countryInfos);
        return coverage;
    }

    /**
     * Returns null, not an empty object, for a null coverage or one with no countries, so callers
     * must check the result for null.
     */
    public static JSONObject encode(final Coverage cov) throws JSONException {
        if (cov == null) {
            return null;
        }
        List<CountryInfo> countryMccs = cov.getCountryInfoList();
        if (countryMccs == null || countryMccs.isEmpty()) {
            Logger2.error(TAG, "cov.getCountryMccs is null.");
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        jsonObject.put("continent", cov.getContinent());
        JSONArray jsonArray = new JSONArray();
        for (CountryInfo countryInfo : countryMccs) {
            // Each country becomes an object by re-parsing the string from CountryInfo.store,
            // which gives the same keys decode reads.
            jsonArray.put(new JSONObject(countryInfo.store()));
        }
        jsonObject.put("countries", jsonArray);
        return jsonObject;
    }

    /**
     * Returns a non-null list in every case. Empty strings are dropped, so ["460", "", "461"]
     * gives ["460", "461"]. If reading an element throws, the codes collected before it are kept
     * and the rest are skipped.
     */
    private static List<String> getSubMccList(final JSONArray jsonArray) {
        List<String> subMcc = new ArrayList<String>();
        if (jsonArray == null || jsonArray.length() <= 0) {
            return subMcc;
        }
        try {
            String mcc;
            for (int i = 0; i < jsonArray.length(); i++) {
                mcc = jsonArray.getString(i);
                if (!StringUtils3.isEmpty(mcc)) {
                    subMcc.add(mcc);
                }
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "getSubMccFormJson, json exception.");
        }
        return subMcc;
    }

    public String getContinent() {
        return mContinent;
    }

    public List<CountryInfo> getCountryInfoList() {
        return mCountryInfoList;
    }

    /**
     * decode logic.
     *
     * @param jsonArray mcc array
     * @return mcc info
     */
    static List<String> parseSubMccList(final JSONArray jsonArray) {
        // Lets CountryInfo.restore parse subMcc with the same rules that decode uses.
        return getSubMccList(jsonArray);
    }

    @Override
    public void restore(final String storedString) {
        // A null or empty string leaves the current continent and countries unchanged.
        if (TextUtils.isEmpty(storedString)) {
            Logger2.error(TAG, "Restore failed! For the store string is null or empty!");
            return;
        }

        // The list is cleared before parsing. A failure part way through leaves only the countries
        // restored before the bad entry, and mContinent may already hold the new value.
        mCountryInfoList.clear();
        JSONObject storedJson = null;
        try {
            storedJson = new JSONObject(storedString);
            mContinent = storedJson.getString("mContinent");
            CountryInfo countryInfo;
            // Each element is a string produced by CountryInfo.store, not a nested object, which
            // matches what store writes.
            JSONArray coutryJsonArray = storedJson.getJSONArray("mCountryList");
            for (int i = 0; i < coutryJsonArray.length(); ++i) {
                countryInfo = new CountryInfo();
                countryInfo.restore(coutryJsonArray.getString(i));
                mCountryInfoList.add(countryInfo);
            }
        } catch (JSONException e) {
            Logger2.debug(TAG, "Restore failed! For the JSONException: " + e.getMessage());
            Logger2.error(TAG, "Restore failed! For the JSONException");
        }
    }

    public void setContinent(final String continent) {
        this.mContinent = continent;
    }

    public void setCountryInfoList(final List<CountryInfo> countryMccList) {
        this.mCountryInfoList = countryMccList;
    }

    /**
     * Same field as getContinent; the two accessor pairs read and write one value.
     */
    public String getMContinent() {
        return mContinent;
    }

    public void setMContinent(final String contient) {
        this.mContinent = contient;
    }

    public List<CountryInfo> getMCountryInfoList() {
        return mCountryInfoList;
    }

    public void setMCountryInfoList(final List<CountryInfo> countryMccList) {
        this.mCountryInfoList = countryMccList;
    }

    @Override
    public String store() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("mContinent", mContinent);
            // An empty or null country list makes store return null even though mContinent was
            // already put, so a continent is never stored on its own.
            if (mCountryInfoList == null || mCountryInfoList.size() == 0) {
                return null;
            }
            JSONArray jsonArray = new JSONArray();
            for (CountryInfo coutry : mCountryInfoList) {
                // Countries are stored as strings, each being that CountryInfo's own JSON text.
                jsonArray.put(coutry.store());
            }
            jsonObject.put("mCountryList", jsonArray);
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed for JSONException");
            Logger2.debug(TAG, "Store to JSONObject failed for JSONException: " + e.getMessage());
            return null;
        }
        return jsonObject.toString();
    }

    /**
     * country info.
     *
     */
    @Keep
    public static class CountryInfo implements Serializable, StorableItem {
        private static final long serialVersionUID = -7685067096566140506L;

        private String name;

        private String mcc;

        private String flag;

        private String iconName;

        private List<String> subMcc;

        private String countryNamePy;

        /**
         * Leaves every field null until restore fills them in.
         */
        protected CountryInfo() {
        }

        public CountryInfo(final String name, final String mcc, final String flag, final String iconName,
            final List<String> subMcc, final String countryNamePy) {
            this.name = name;
            this.mcc = mcc;
            this.flag = flag;
            this.iconName = iconName;
            this.subMcc = subMcc;
            // A null countryNamePy becomes "", so objects built here return a non-null value from
            // getCountryNamePy.
            this.countryNamePy = (countryNamePy == null) ? "" : countryNamePy;
        }

        public static long getSerialversionuid() {
            return serialVersionUID;
        }

        public String getCountryNamePy() {
            return countryNamePy;
        }

        public String getFlag() {
            return flag;
        }

        public String getIconName() {
            return iconName;
        }

        public String getMcc() {
            return mcc;
        }

        public String getName() {
            return name;
        }

        public List<String> getSubMcc() {
            return subMcc;
        }

        /**
         * is equal country info or not.
         *
         * @param mccStr mcc
         * @return compare result
         */
        public boolean isEquals(final String mccStr) {
            // Returns false when this country has no mcc or the argument is null. Otherwise it is
            // an exact, case-sensitive match: mcc "460" matches "460" but not " 460".
            if (isMccEmpty()) {
                return false;
            }
            if (mccStr == null) {
                return false;
            }
            return mcc.equals(mccStr);
        }

        public boolean isMccEmpty() {
            return StringUtils3.isEmpty(mcc);
        }

        @Override
        public void restore(final String storedString) {
            if (TextUtils.isEmpty(storedString)) {
                Logger2.error(TAG, "Restore failed! For the store string is null or empty!");
                return;
            }
            JSONObject storedJson = null;
            try {
                // Fields are assigned one at a time, so a missing key throws after the earlier
                // fields were already overwritten. countryNamePy is required here, although decode
                // treats it as optional.
                storedJson = new JSONObject(storedString);
                name = storedJson.getString("name");
                mcc = storedJson.getString("mcc");
                flag = storedJson.getString("flag");
                iconName = storedJson.getString("iconName");
                subMcc = parseSubMccList(storedJson.optJSONArray("subMcc"));
                countryNamePy = storedJson.getString("countryNamePy");
            } catch (JSONException e) {
                Logger2.error(TAG, "Restore failed! For the JSONException.");
            }
        }

        public void setCountryNamePy(final String countryNamePy) {
            this.countryNamePy = countryNamePy;
        }

        public void setFlag(final String flag) {
            this.flag = flag;
        }

        public void setIconName(final String iconName) {
            this.iconName = iconName;
        }

        public void setMcc(final String mcc) {
            this.mcc = mcc;
        }

        public void setName(final String name) {
            this.name = name;
        }

        public void setSubMcc(final List<String> subMcc) {
            this.subMcc = subMcc;
        }

        @Override
        public String store() {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put("name", name);
                jsonObject.put("mcc", mcc);
                jsonObject.put("flag", flag);
                jsonObject.put("iconName", iconName);
                // subMcc is always written as an array, empty when the list is null, so restore
                // reads back an empty list rather than null.
                JSONArray jsonArray = new JSONArray();
                if (subMcc != null) {
                    for (String subMccItem : subMcc) {
                        jsonArray.put(subMccItem);
                    }
                }
                jsonObject.put("subMcc", jsonArray);
                jsonObject.put("countryNamePy", countryNamePy);
            } catch (JSONException e) {
                Logger2.error(TAG, "Store to JSONObject failed for JSONException.");
                return null;
            }
            return jsonObject.toString();
        }
    }
}
