/*
 * Models one continent's list of covered countries and decides whether a mobile country code (mcc)
 * falls inside any of a set of such lists. Instances come from server-style JSON through parse,
 * decode or fromJson, or through fromJsonWithCountries, which also looks up a second-language name
 * for each country in a separate array. There are two text forms. store writes
 * mContinent/mCountryList with each country embedded as a string, toJsonString writes
 * continent/countries with embedded objects, and restore reads either. CountryInfo holds one
 * country and handles its own store, restore, mcc match, ordering and equality.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.StringUtils3;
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
 * 该类描述：服务覆盖国家描述类 支持自定义JSONObject解析和序列化 支付比较和查找
 * 
 */

public class Coverage implements Serializable, StorableItem {
    private static final String TAG = "Coverage";
    
    private static final long serialVersionUID = 321569334484023483L;
    
    private String continent;
    
    /**
     * Final and created in the constructor, so setCountries and restore refill this same list
     * instead of replacing it, and getCountries hands out this live list.
     */
    private final List<CountryInfo> countries;
    
    public Coverage() {
        countries = new ArrayList<CountryInfo>();
    }

    /**
     * 初始化
     */
    public static Coverage parse(String json) throws JSONException {
        return fromJson(new JSONObject(json));
    }
    
    /**
     * 初始化来自于JSONObject，同 {@link #fromJson(JSONObject)}
     */
    public static Coverage decode(JSONObject jsonObject) throws JSONException {
        return fromJson(jsonObject);
    }

    /**
     * 初始化来自于JSONObject
     */
    public static Coverage fromJson(JSONObject jsonObject) throws JSONException {
        Coverage coverage = new Coverage();
        
        // getString and getJSONArray throw JSONException when a key is missing, so continent,
        // countries and each country's name, mcc, flag and iconName are required. subMcc and
        // countryNamePy are optional; a missing countryNamePy becomes an empty string.
        coverage.setContinent(jsonObject.getString("continent"));
        JSONArray countrysArray = jsonObject.getJSONArray("countries");
        
        int count = countrysArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject countryObj = countrysArray.getJSONObject(i);
            List<String> submcc = new ArrayList<String>();
            final JSONArray subMccList = countryObj.optJSONArray("subMcc");
            // A missing or empty subMcc array leaves submcc empty, and the CountryInfo constructor
            // then keeps its own empty list.
            if (null != subMccList && subMccList.length() > 0) {
                for (int j = 0; j < subMccList.length(); ++j) {
                    submcc.add(subMccList.getString(j));
                }
            }
            
            // No second-language name is available on this path, so enName is the empty string.
            coverage.countries.add(new CountryInfo(countryObj.getString("name"),
                countryObj.getString("mcc"), countryObj.getString("flag"),
                countryObj.getString("iconName"), submcc, countryObj.optString("countryNamePy"),
                ""));
        }
        
        return coverage;
    }
    
    /**
     * 初始化来自于国家数组
     * 
     * @param jsonObject coverage的JSOB对象
     * @param cs
     *            <p>
     *            cs:格式 进行翻译，当参数不全时，直接输出名
     *            <p>
     *            例：[{"continent":"欧洲","countries":[{"mcc":"202","name":"希腊","subMcc":[]}]},{"
     *            continent"
     *            :"亚洲","countries":[{"mcc":"545","name":"萨摩亚","subMcc":[]},{"mcc":"530","name":"新西兰"
     *            ,"subMcc":[]},{"mcc":"530","name":"纽埃","subMcc":[]}]}]
     * @return 对象 <p>
     *         从配置文件中拿到数据，装载到Coverage中。
     */
    public static Coverage fromJsonWithCountries(JSONObject jsonObject, JSONArray cs)
        throws JSONException {
        Coverage coverage = new Coverage();
        
        coverage.setContinent(jsonObject.getString("continent"));
        JSONArray countrysArray = jsonObject.getJSONArray("countries");
        int count = countrysArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject countryObj = countrysArray.getJSONObject(i);
            if (null == countryObj) {
                Logger2.error(TAG, "countryObj is null.");
                continue;
            }
            List<String> submcc = new ArrayList<String>();
            final JSONArray subMccList = countryObj.optJSONArray("subMcc");
            // 得到submmc的集合
            if (null != subMccList && subMccList.length() > 0) {
                for (int j = 0; j < subMccList.length(); ++j) {
                    submcc.add(subMccList.getString(j));
                }
            }
            
            // 将国家名字转换为对应语言的名字.
            String enname = findEnName(countryObj, cs);
            // enName comes from findEnName and is null when cs is null or has no entry with the
            // same mcc and subMcc list.
            coverage.countries.add(new CountryInfo(countryObj.getString("name"),
                countryObj.getString("mcc"), countryObj.getString("flag"),
                countryObj.getString("iconName"), submcc, countryObj.optString("countryNamePy"),
                enname));
        }
        
        return coverage;
    }

    
    
    /**
     * Wi-Fi服务的服务覆盖状态
     * 
     */
    public static enum CoverageState {
        /**
         * UNKNOWN is returned only for missing input, not for a lookup that finds nothing.
         */
        UNKNOWN, IN_SERVICE, OUT_OF_SERVICE;
    }
    
    /**
     * 获取Wi-Fi服务的服务覆盖状态
     * 
     * @param mcc mcc
     * @param coverages coverage数组
     * @return Wi-Fi服务的服务覆盖状态
     */
    public static CoverageState getVSimCoverageState(String mcc, Coverage[] coverages) {
        // An empty mcc, or a coverage array that CollectionUtils reports as empty, gives UNKNOWN
        // rather than OUT_OF_SERVICE.
        if (TextUtils.isEmpty(mcc)) {
            Logger2.info(TAG, "getVSimCoverageState mcc is empty, unknown");
            return CoverageState.UNKNOWN;
        }
        if (CollectionUtils.isEmptyArray(coverages)) {
            Logger2.info(TAG, "getVSimCoverageState coverages is empty, unknown");
            return CoverageState.UNKNOWN;
        }
        
        if (Coverage.isMccInCoverage(mcc, coverages)) {
            Logger2.info(TAG, "getVSimCoverageState coverages is in Coverages");
            return CoverageState.IN_SERVICE;
        }
        else {
            Logger2.info(TAG, "getVSimCoverageState coverages is out of Coverages");
            return CoverageState.OUT_OF_SERVICE;
        }
    }
    
    /**
     * 覆盖国家结构类
     */
    public static class CountryInfo implements Serializable, StorableItem,
        Comparable<CountryInfo> {
        /**
         * SPLIT_REGEX
         */
        public static final String SPLIT_REGEX = "\\|";
        
        private static final long serialVersionUID = -7969099608286108358L;
        
        private String name;
        
        private String mcc;
        
        private String flag; // 存储国家国旗图标相对路径

        private String displayName;
        
        /**
         * Starts as an empty list, so a country built without sub-mccs returns a non-null list
         * from getSubMccs unless setSubMccs later replaces it.
         */
        private List<String> subMccs = new ArrayList<String>();
        
        private String iconName;
        
        private String pinyinName;//添加拼音属性
        
        private String enName;

        public CountryInfo() {
        }

        public CountryInfo(String name, String mcc, String flag, String iconName,
            List<String> submcc, String pinyinName, String enName) {
            this.name = name;
            this.mcc = mcc;
            this.flag = flag;
            this.iconName = iconName;
            // A null or empty argument keeps the default empty list; a non-empty one is kept by
            // reference, not copied.
            if (!CollectionUtils.isCollectionEmpty(submcc)) {
                this.subMccs = submcc;
            }
            this.pinyinName = pinyinName;
            this.enName = enName;
        }
        
        private void parseSubMcc(final JSONObject jo) {
            final JSONArray subMccList = jo.optJSONArray("subMcc");
            // Existing entries are replaced only when the JSON holds a non-empty subMcc array;
            // otherwise the current list stays as it was.
            if (null != subMccList && subMccList.length() > 0) {
                subMccs.clear();
                for (int j = 0; j < subMccList.length(); ++j) {
                    subMccs.add(subMccList.optString(j));
                }
            }
            else {
                Logger2.info(TAG, "subMcc is null");
            }
        }
        
        /**
         * 设置展示名
         */
        public void setDisplayName(String displayName) {
            this.displayName = displayName;
        }
        
        /**
         * 设置Mcc
         */
        public void setMcc(String mcc) {
            this.mcc = mcc;
        }
        
        /**
         * 设置名字
         */
        public void setName(String name) {
            this.name = name;
        }
        
        /**
         * 设置子mcc列表
         */
        public void setSubMccs(List<String> subMccs) {
            this.subMccs = subMccs;
        }
        
        /**
         * getIconNameArray
         */
        public String[] getIconNameArray() {
            // The escaped pipe is split on literally, so "a|b" yields "a" and "b".
            // Coverage.getSubMccs checks isIconNameEmpty before calling this.
            return iconName.split(SPLIT_REGEX);
        }
        
        /**
         * 覆盖 compareTo方法，按拼音名或国家名比较
         */
        @Override
        public int compareTo(@NonNull CountryInfo countryInfo) {
            // When FrameworkUtils reports Chinese, countries order by pinyin name, otherwise by
            // name, so the same list can sort differently per language.
            if (FrameworkUtils.isChineseLanguage()) {
                return StringUtils3.compareStrings(getPinyinName(), countryInfo.getPinyinName(),
                    true);
            }
            else {
                return StringUtils3.compareStrings(getName(), countryInfo.getName(), true);
            }
        }
        
        /**
         * getPinyinName
         */
        public String getPinyinName() {
            return pinyinName;
        }

        /**
         * getEnName
         */
        public String getEnName() {
            return enName;
        }
        
        @Override
        public boolean equals(Object obj) {
            if (obj instanceof CountryInfo) {
                CountryInfo ci = (CountryInfo) obj;
                
                // Equality uses only name and mcc through StringUtils3.compareStrings; flag, icon,
                // sub-mccs and the other names are ignored.
                int nameResult = StringUtils3.compareStrings(name, ci.getName(), true);
                
                int mccResult = StringUtils3.compareStrings(mcc, ci.getMcc(), true);
                
                return (0 == nameResult) && (0 == mccResult);
            }
            
            return false;
        }
        
        /**
         * getFlag
         */
        public String getFlag() {
            return flag;
        }
        
        @Override
        public int hashCode() {
            // Combines name then mcc with the 17/31 scheme and skips null fields. Two nulls give
            // 17, and a null name with mcc m gives 31*17 + m.hashCode().
            int result = 17;
            
            if (null != name) {
                result = 31 * result + name.hashCode();
            }
            
            if (null != mcc) {
                result = 31 * result + mcc.hashCode();
            }
            
            return result;
        }
        
        /**
         * getIconName
         */
        public String getIconName() {
            return iconName;
        }
        
        /**
         * 返回展示名
         */
        public String getDisplayName() {
            return displayName;
        }
        
        /**
         * 返回Mcc
         */
        public String getMcc() {
            return mcc;
        }
        
        /**
         * 获取国家名字
         */
        public String getName() {
            return name;
        }
        
        /**
         * 根据保存的字符串还原对象实体
         * 
         * @param store 需要保存字符串
         */
        @Override
        public void restore(String store) {
            // A null or empty string leaves every field unchanged.
            if ((null == store) || (store.isEmpty())) {
                Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
                return;
            }
            
            try {
                // Malformed text fails here in the JSONObject constructor, before any field is
                // assigned.
                final JSONObject locationObj = new JSONObject(store);
                // The pinyin name is written by store under "countryNamePy" and read back here.
                this.name = locationObj.optString("name");
                this.pinyinName = locationObj.optString("countryNamePy");
                this.mcc = locationObj.optString("mcc");
                this.flag = locationObj.optString("flag");
                this.iconName = locationObj.optString("iconName");
                this.enName = locationObj.optString("enname");
                // The keys match those written by store, so store followed by restore brings back
                // every field except displayName, which is never stored. A null field comes back
                // as an empty string, because put with a null value leaves the key out and
                // optString then yields "".
                parseSubMcc(locationObj);
            }
            catch (JSONException jsex) {
                Logger2.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
            }
        }
        
        /**
         * 获取子mcc
         */
        public List<String> getSubMccs() {
            return subMccs;
        }
        
        /**
         * 将对象实体需要保存字段，转出保存字符串
         */
        @Override
        public String store() {
            JSONObject locationObj = new JSONObject();
            
            try {
                locationObj.put("name", this.name);
                locationObj.put("mcc", this.mcc);
                locationObj.put("flag", this.flag);
                locationObj.put("iconName", this.iconName);
                JSONArray submcc = new JSONArray();
                // A null or empty list is written as an empty subMcc array.
                if (!CollectionUtils.isCollectionEmpty(subMccs)) {
                    for (String s : subMccs) {
                        submcc.put(s);
                    }
                }
                
                locationObj.put("subMcc", submcc);
                locationObj.put("countryNamePy", this.pinyinName);
                locationObj.put("enname", this.enName);
            }
            catch (JSONException ex) {
                Logger2.error(TAG, "Store data failed ");
                // Callers receive null on failure; toJsonString skips such countries.
                return null;
            }
            
            return locationObj.toString();
        }
        
        /**
         * 判断空
         */
        public boolean isIconNameEmpty() {
            // True for a null, empty or whitespace-only icon name.
            return TextUtils.isEmpty(iconName) || TextUtils.isEmpty(iconName.trim());
        }
        
        /**
         * 判断Mcc匹配
         */
        public boolean isMccMatch(String mcc) {
            // Exact, case-sensitive comparison; if either side is null or empty, there is no
            // match.
            if ((TextUtils.isEmpty(this.mcc)) || (TextUtils.isEmpty(mcc))) {
                return false;
            }
            
            return (this.mcc.equals(mcc));
        }
        
        /**
         * 设置拼音名字
         */
        public void setPinyinName(String pinyinName) {
            this.pinyinName = pinyinName;
        }

        /**
         * 设置英文名字
         */
        public void setEnName(String enName) {
            this.enName = enName;
        }
        
        /**
         * 设置国旗路径
         */
        public void setFlag(String flag) {
            this.flag = flag;
        }
        
        /**
         * 设置图标名字
         */
        public void setIconName(String iconName) {
            this.iconName = iconName;
        }
    }
        
    /**
     * getContinent
     */
    public String getContinent() {
        return continent;
    }
    
    /**
     * getCountries
     */
    public List<CountryInfo> getCountries() {
        return countries;
    }
    
    /**
     * 判断存储的字符串是否为Mcc匹配
     */
    public static boolean isMccInCoverage(String mcc, Coverage[] coverages) {
        // Each Coverage is asked through containsMcc, and the first match ends the loop.
        if (coverages == null) {
            Logger2.error(TAG, "isMccInCoverage erro: coverage is null");
            return false;
        }
        if (TextUtils.isEmpty(mcc)) {
            Logger2.error(TAG, "mcc is empty!");
            return false;
        }
        
        for (Coverage cov : coverages) {
            if (cov.containsMcc(mcc)) {
                return true;
            }
        }
        
        Logger2.info(TAG, "isInCoverage fail.");
        
        return false;
    }

    /**
     * Walks every continent in cs and every country in it, returning the name of the first entry
     * whose mcc equals this country's mcc and whose subMcc array passes isSubMccEqual. Countries
     * that share an mcc are told apart only by subMcc; in the parameter example, both entries with
     * mcc 530 have empty subMcc lists, so both receive the first one's name. Any JSONException,
     * such as a continent without a countries key, ends the whole search with null.
     */
    private static String findEnName(JSONObject locations, JSONArray cs) {
        try {
            String name = null;
            String mccString = locations.getString("mcc");
            JSONArray submccs = locations.optJSONArray("subMcc");
            if (cs == null) {
                return name;
            }
            int count = cs.length();
            for (int i = 0; i < count; ++i) {
                JSONObject object = cs.getJSONObject(i);
                if (null == object) {
                    continue;
                }
                JSONArray countries = object.getJSONArray("countries");
                if (null == countries || countries.length() == 0) {
                    continue;
                }
                int countriesCount = countries.length();
                for (int j = 0; j < countriesCount; ++j) {
                    JSONObject obj = countries.getJSONObject(j);
                    if (null == obj) {
                        Logger2.error(TAG, "obj is null.");
                        continue;
                    }
                    String mcc = obj.getString("mcc");
                    JSONArray submccsLister = obj.optJSONArray("subMcc");
                    if (mccString.equals(mcc)) {
                        if (isSubMccEqual(submccs, submccsLister)) {
                            name = obj.getString("name");
                            return name;
                        }
                    }
                }
            }
        }
        catch (JSONException e) {
            Logger2.error(TAG, " insertEnName " + " JSONException " + " ");
        }
        return null;
    }

    /**
     * The same reference, including both null, counts as equal; different lengths count as
     * unequal. Equal lengths are compared element by element in order, so ["1","2"] against
     * ["2","1"] is unequal. When exactly one side is null, no branch rejects it and the result is
     * TRUE, and a JSONException while reading elements is logged and also yields TRUE.
     */
    private static Boolean isSubMccEqual(JSONArray submccs, JSONArray submccsLister) {
        if (submccs == submccsLister) {
            return Boolean.TRUE;
        }
        if (submccs != null && submccsLister != null) {
            if (submccs.length() == submccsLister.length()) {
                if (submccs.length() > 0) {
                    try {
                        for (int i = 0; i < submccs.length(); i++) {
                            if (!submccs.getString(i).equals(submccsLister.getString(i))) {
                                return Boolean.FALSE;
                            }
                        }
                    }
                    catch (JSONException e) {
                        Logger2.info(TAG, "praseMcc JSONException");
                    }
                }
            }
            else {
                return Boolean.FALSE;
            }
        }
        return Boolean.TRUE;
    }

    /**
     * 判断存储的字符串是否为Mcc匹配
     */
    public boolean containsMcc(String mcc) {
        // Only each country's own mcc is compared; sub-mcc lists are not consulted, and null
        // entries are skipped.
        if (CollectionUtils.isCollectionEmpty(countries)) {
            Logger2.error(TAG, "cov.getCountryMccs is null.");
            return false;
        }
        for (CountryInfo ci : countries) {
            if (null == ci || !ci.isMccMatch(mcc)) {
                continue;
            }
            return true;
        }
        return false;
    }
    
    /**
     * getSubMccs
     */
    public String[] getSubMccs(String mcc) {
        // Returns the pipe-separated icon name pieces of the first country whose mcc matches, or
        // an empty array when none matches or that country's icon name is blank.
        for (CountryInfo ci : getCountries()) {
            if (ci.isMccMatch(mcc)) {
                Logger2.info(TAG, "countryInfo.getIconName" + ci.getIconName());
                
                if (ci.isIconNameEmpty()) {
                    return new String[0];
                }
                else {
                    return ci.getIconNameArray();
                }
            }
        }
        
        return new String[0];
    }
    
    /**
     * 设置Continent
     */
    public void setContinent(String continent) {
        this.continent = continent;
    }
    
    /**
     * 设置国家信息
     */
    public void setCountries(List<CountryInfo> countries) {
        // A null argument is ignored. Otherwise its contents are copied into the existing list, so
        // later changes to the argument do not affect this object.
        if (countries != null) {
            this.countries.clear();
            this.countries.addAll(countries);
        }
    }
    
    /**
     * 根据保存的字符串还原对象实体
     * 
     * @param store 保存的字符串
     */
    @Override
    public void restore(String store) {
        if ((null == store) || (store.isEmpty())) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                + " failed! For the store string is null or empty!");
            return;
        }
        
        // The old countries are cleared before parsing, so a JSON failure part way through leaves
        // only the countries read so far; if the text itself is malformed, the list ends up empty
        // while continent keeps its old value.
        countries.clear();
        try {
            JSONObject coverageObj = new JSONObject(store);
            
            this.continent = coverageObj.optString("mContinent");
            
            JSONArray countrysArray = coverageObj.optJSONArray("mCountryList");
            // Both layouts are accepted, and continent/countries take precedence over
            // mContinent/mCountryList when present. getString returns an embedded string as-is and
            // turns an embedded object into its JSON text, so CountryInfo.restore can read either
            // element form.
            if (coverageObj.has("continent")) {
                this.continent = coverageObj.optString("continent");
            }
            if (coverageObj.has("countries")) {
                countrysArray = coverageObj.optJSONArray("countries");
            }
            
            if (null != countrysArray) {
                for (int i = 0; i < countrysArray.length(); i++) {
                    CountryInfo ci = new CountryInfo();
                    ci.restore(countrysArray.getString(i));
                    
                    countries.add(ci);
                }
            }
        }
        catch (JSONException jsex) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed!");
        }
    }
    
    /**
     * 将对象实体需要保存字段，转出保存字符串
     */
    @Override
    public String store() {
        JSONObject locationObj = new JSONObject();
        
        try {
            locationObj.put("mContinent", this.continent);
            
            JSONArray locationArr = new JSONArray();
            for (CountryInfo ci : this.countries) {
                // Each country is embedded as its own JSON string rather than a nested object;
                // restore reads it back with getString.
                locationArr.put(ci.store());
            }
            
            locationObj.put("mCountryList", locationArr);
        }
        catch (JSONException ex) {
            Logger2.error(TAG, "Store list failed");
            return null;
        }
        
        return locationObj.toString();
    }
    
    /**
     * 生成对应JSON格式的Json串
     * @return JSON格式的Json串
     */
    public String toJsonString() {
        JSONObject locationObj = new JSONObject();
        
        try {
            locationObj.put("continent", this.continent);
            
            JSONArray locationArr = new JSONArray();
            for (CountryInfo ci : this.countries) {
                if (null == ci) {
                    continue;
                }
                String store = ci.store();
                if (StringUtils3.isEmpty(store)) {
                    Logger2.info(TAG, "store is null");
                    continue;
                }
                // Each stored string is parsed back into an object, so the output nests real JSON
                // objects in the continent/countries layout that restore also accepts.
                locationArr.put(new JSONObject(store));
            }
            locationObj.put("countries", locationArr);
        }
        catch (JSONException ex) {
            Logger2.error(TAG, "encode data failed");
            return null;
        }
        
        return locationObj.toString();
    }
    
}
