/*
 * Caches a version string, a list of HomeCountryInfo entries and a region mail address, all
 * serialised to and from JSON as a whole through JsonUtils. A preset copy can be loaded from a
 * bundled asset. restore copies the three fields out of a parsed instance, and
 * isContainsCountryCode searches the list for a matching home ISO code.
 */
package com.huawei.skytone.support.data.cache;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.AssetFileUtils;
import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.HomeCountryInfo;

import java.util.List;

/**
 * Keeps the class and its members from being removed or renamed by code shrinking, so store and
 * restore see the field names as written.
 */
@Keep
public class QueryHomeCountryInfoCacheData implements StorableItem {

    public static final String DEFAULT_SERVER_VER = "0";

    private static final String TAG = "QueryHomeCountryInfoCacheData";

    private static final long serialVersionUID = 5859578599119254497L;

    private String hver;

    private List<HomeCountryInfo> homeCountryInfos;

    private String regionCustomeMailAddress;

    public QueryHomeCountryInfoCacheData() {
    }

    /**
     * 读取预置的 home_country_info.json，解析失败时返回空的缓存数据
     *
     * @return QueryHomeCountryInfoCacheData
     */
    public static QueryHomeCountryInfoCacheData loadCacheDataPreSet() {
        // Reads the bundled home_country_info.json asset and parses it into this class.
        QueryHomeCountryInfoCacheData mCacheData = JsonUtils.fromJson(
                FileUtils2.readStream(AssetFileUtils.openAsset("home_country_info.json")),
                QueryHomeCountryInfoCacheData.class);

        // A failed or empty parse falls back to an instance with every field null, so this method
        // does not return null.
        if (mCacheData == null) {
            mCacheData = new QueryHomeCountryInfoCacheData();
        }
        return mCacheData;
    }

    public List<HomeCountryInfo> getHomeCountryInfos() {
        return homeCountryInfos;
    }

    public String getHver() {
        return hver;
    }

    public String getRegionCustomeMailAddress() {
        return regionCustomeMailAddress;
    }



    /**
     * Returns false when the list is null. The match is exact and case-sensitive: "cn" does not
     * match "CN", and a null argument never matches, so it returns false.
     */
    public boolean isContainsCountryCode(String countCode) {
        if (homeCountryInfos == null) {
            Logger2.e(TAG, "homeCountryInfos is null");
            return false;
        }
        for (HomeCountryInfo homeCountryInfo : homeCountryInfos) {
            // Entries that are null or have no home ISO are skipped rather than ending the search.
            if (homeCountryInfo == null || homeCountryInfo.getHomeIso() == null) {
                continue;
            }
            if (homeCountryInfo.getHomeIso().equals(countCode)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void restore(String storeString) {
        // Parses into a temporary instance first, so a string that fails to parse leaves the
        // current fields untouched.
        QueryHomeCountryInfoCacheData mCacheData = JsonUtils.fromJson(storeString,
                QueryHomeCountryInfoCacheData.class);
        if (mCacheData == null){
            return;
        }
        hver = mCacheData.hver;
        regionCustomeMailAddress = mCacheData.regionCustomeMailAddress;
        homeCountryInfos = mCacheData.homeCountryInfos;
    }

    @Override
    public String store() {
        // Serialises the whole object; restore reverses it by parsing the same shape.
        return JsonUtils.toJson(this);
    }

    @Override
    public String toString() {
        return "QueryHomeCountryInfoCacheData{"
                + "hver='"
                + hver
                + '\''
                + ", homeCountryInfos="
                + homeCountryInfos
                + ", regionCustomeMailAddress='"
                + regionCustomeMailAddress
                + '\''
                + '}';
    }

    /**
     * Keeps the given list reference as it is, with hver, the list and the address assigned
     * directly.
     */
    public QueryHomeCountryInfoCacheData(List<HomeCountryInfo> homeCountryInfos, String regionCustomeMailAddress,
                                         String hver) {
        this.homeCountryInfos = homeCountryInfos;
        this.regionCustomeMailAddress = regionCustomeMailAddress;
        this.hver = hver;
    }
}
