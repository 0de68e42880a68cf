/*
 * Carries one city record (language, mcc, names, pinyin, first letter, version, update time),
 * copies it into a SearchCountry row for the database, and orders and compares records. Sorting
 * goes from compareTo to compareByName, which uses the first-letter field when
 * FrameworkUtils.isChinese() is true and the city name otherwise, so the order depends on that
 * check at call time. equals treats two records as the same when city and mcc both match through
 * StringUtils.compareStrings, and hashCode is built from those same two fields.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.database.room.model.SearchCountry;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

public class CityInfo implements Comparable {
    private String lang;
    private String mcc;
    private String city;
    private String cityPinyin;
    private String cityFirstLetter;
    private String enname;
    private long version;
    private long updateTime;

    @Override
    public int compareTo(@NonNull Object obj) {
        // Casts without checking, so comparing against an object that is not a CityInfo throws
        // ClassCastException.
        return compareByName((CityInfo) obj);
    }

    public void setLang(String lang) {
        this.lang = lang;
    }

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setEnname(String enname) {
        this.enname = enname;
    }

    public void setVersion(long version) {
        this.version = version;
    }

    public void setCityPinyin(String cityPinyin) {
        this.cityPinyin = cityPinyin;
    }

    public void setCityFirstLetter(String cityFirstLetter) {
        this.cityFirstLetter = cityFirstLetter;
    }

    public long getVersion() {
        return version;
    }

    public String getMcc() {
        return mcc;
    }

    public String getCity() {
        return city;
    }

    public String getCityPinyin() {
        return cityPinyin;
    }

    public String getCityFirstLetter() {
        return cityFirstLetter;
    }

    public String getEnname() {
        return enname;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public String getLang() {
        return lang;
    }

    /**
     * 从countryInfo 里面获取需要存进db的字段信息
     *
     * @param countryInfo 需要转化的info
     * @return 存进db的info
     */
    public static SearchCountry toSearchCountry(CityInfo countryInfo) {
        SearchCountry searchCountry = new SearchCountry();
        // A null input still yields a new, empty SearchCountry instead of null, so callers need no
        // null check on the result.
        if (countryInfo == null) {
            return searchCountry;
        }
        searchCountry.setVersion(countryInfo.getVersion());
        searchCountry.setMcc(countryInfo.getMcc());
        searchCountry.setCity(countryInfo.getCity());
        searchCountry.setCityPinyin(countryInfo.getCityPinyin());
        searchCountry.setCityFirstLetter(countryInfo.getCityFirstLetter());
        searchCountry.setEnname(countryInfo.getEnname());
        searchCountry.setUpdateTime(countryInfo.getUpdateTime());
        searchCountry.setLang(countryInfo.getLang());
        return searchCountry;
    }

    /**
     * 按照名称排序
     *
     * @param that CountryInfo
     * @return result
     */
    public int compareByName(@NonNull CityInfo that) {
        String city = this.getCity();
        String city2 = that.getCity();

        String cityFirstLetter = this.getCityFirstLetter();
        String cityFirstLetter2 = that.getCityFirstLetter();
        // Under the Chinese branch, cities are ordered by their stored first letter rather than by
        // the city text itself.
        if (FrameworkUtils.isChinese()) {
            return StringUtils.compareStrings(cityFirstLetter, cityFirstLetter2, true);
        } else {
            return StringUtils.compareStrings(city, city2, true);
        }
    }

    @Override
    public boolean equals(Object o) {
        boolean equals = false;
        if (o instanceof CityInfo) {
            CityInfo that = (CityInfo) o;
            // Other fields such as lang, version and pinyin are ignored, so records that differ
            // only in those are equal.
            int compareState = StringUtils.compareStrings(this.city, that.getCity(), true);
            int compareSn = StringUtils.compareStrings(this.mcc, that.getMcc(), true);
            if (compareState == 0 && compareSn == 0) {
                equals = true;
            }
        }
        return equals;
    }

    @Override
    public int hashCode() {
        // Starts at 17 and folds in each non-null field with the multiplier 31. With city hash h
        // and a null mcc the result is 31*17 + h = 527 + h, and with both fields null it stays 17.
        int result = 17;
        if (city != null) {
            result = 31 * result + city.hashCode();
        }
        if (mcc != null) {
            result = 31 * result + mcc.hashCode();
        }
        return result;
    }
}
