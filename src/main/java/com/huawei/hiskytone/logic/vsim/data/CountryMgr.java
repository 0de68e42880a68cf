/*
 * Finds the display name of the country whose MCC matches the one reported by the VSim manager,
 * searching each coverage's country list in order. It returns null when the MCC is empty, there
 * are no coverages, or no country matches.
 */
package com.huawei.hiskytone.logic.vsim.data;

import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.List;

/**
 * CountryMgr
 *
 */
public final class CountryMgr {

    private static final String TAG = "CountryMgr";

    private CountryMgr() {
    }

    /**
     * 获取国家名
     *
     * @return 国家名
     */
    public static String getCountryName() {
        Coverage[] coverages = VSim.getInstance().getManager().getCoverages(0L);
        String mcc = VSim.getInstance().getManager().getMcc();

        // A missing match makes the name null as well, not an empty string.
        Coverage.CountryInfo countryInfo = findCountryInfo(mcc, coverages);
        if (countryInfo == null) {
            return null;
        }
        String countryName = countryInfo.getName();
        return countryName;
    }

    /**
     * 根据国家mcc，查找国家信息
     *
     * @param mcc       国家mcc
     * @param coverages 覆盖信息
     * @return 国家信息
     */
    private static Coverage.CountryInfo findCountryInfo(String mcc, Coverage[] coverages) {
        // This check comes before the loop so that mcc.equals below never runs on a null MCC.
        if (TextUtils.isEmpty(mcc)) {
            Logger.debug(TAG, "mcc is null");
            return null;
        }
        if (ArrayUtils.isArrayEmpty(coverages)) {
            Logger.debug(TAG, "coverages is null");
            return null;
        }

        Coverage.CountryInfo countryInfo = null;
        // The first match wins, in coverage order and then country order, so a later entry with
        // the same MCC is never seen; coverages with null or empty country lists are skipped.
        for (Coverage coverage : coverages) {
            final List<Coverage.CountryInfo> countrys = coverage.getCountries();
            if (ArrayUtils.isCollectionEmpty(countrys)) {
                continue;
            }

            for (Coverage.CountryInfo country : countrys) {
                final String countryMcc = country.getMcc();
                if (mcc.equals(countryMcc)) {
                    countryInfo = country;
                    Logger.info(TAG, "getCountryInfo country IconName:" + country.getIconName());
                    return countryInfo;
                }
            }
        }

        // Reached only when nothing matched, so this returns null.
        return countryInfo;
    }


}
