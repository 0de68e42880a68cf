/*
 * Groups two coverage arrays and two country arrays so they can travel through an Android Bundle
 * under the key "CoverageData". The array constructor and every getter clone, so neither the
 * caller's arrays nor the stored ones can be swapped from outside. Null inputs become empty
 * arrays, which keeps every field non-null. The Bundle constructor reads back what toBundle wrote,
 * falling back to four empty arrays.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

import android.os.Bundle;

import com.huawei.hicloud.base.utils.ArrayUtils;

import java.io.Serializable;

/**
 * 覆盖数据.
 */
public class CoverageData implements Serializable {
    private static final long serialVersionUID = 4271714814283827104L;
    private final Coverage[] coverages;
    private final Coverage[] extraCoverages;
    private final MultiCountry[] countries;
    private final MultiCountry[] extraCountries;

    public CoverageData(Coverage[] coverages, Coverage[] extraCoverages,
                        MultiCountry[] countries, MultiCountry[] extraCountries) {
        if (extraCoverages == null) {
            this.extraCoverages = new Coverage[0];
        } else {
            // clone copies only the array, not its elements, so changes made to a Coverage object
            // are still shared.
            this.extraCoverages = extraCoverages.clone();
        }
        if (coverages == null) {
            this.coverages = new Coverage[0];
        } else {
            this.coverages = coverages.clone();
        }
        if (countries == null) {
            this.countries = new MultiCountry[0];
        } else {
            this.countries = countries.clone();
        }
        if (extraCountries == null) {
            this.extraCountries = new MultiCountry[0];
        } else {
            this.extraCountries = extraCountries.clone();
        }
    }

    public CoverageData(Bundle bundle) {
        // The fields are taken from a second instance through its getters, so they are copies of
        // that instance's arrays.
        CoverageData data = extractFromBundle(bundle);
        this.coverages = data.getCoverages();
        this.extraCoverages = data.getExtraCoverages();
        this.countries = data.getCountries();
        this.extraCountries = data.getExtraCountries();
    }

    private CoverageData extractFromBundle(Bundle bundle) {
        if (bundle == null) {
            return new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
        }

        Object serializable = bundle.getSerializable("CoverageData");
        // A missing key, or a value of another type, gives the same empty result as a null bundle.
        if (serializable instanceof CoverageData) {
            return (CoverageData) serializable;
        }
        return new CoverageData(new Coverage[0], new Coverage[0], new MultiCountry[0], new MultiCountry[0]);
    }

    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        bundle.putSerializable("CoverageData", this);
        return bundle;
    }

    public Coverage[] getExtraCoverages() {
        return extraCoverages.clone();
    }

    public Coverage[] getCoverages() {
        return coverages.clone();
    }

    public MultiCountry[] getExtraCountries() {
        return extraCountries.clone();
    }

    public MultiCountry[] getCountries() {
        return countries.clone();
    }

    /**
     * 判断两个覆盖列表是否存在一个为空.
     * @return true 其中一个为空, false 两个都存在
     */
    public boolean isCoverageEmpty() {
        // Example: a non-empty coverages array together with an empty extraCoverages array still
        // returns true.
        return ArrayUtils.isEmpty(extraCoverages) || ArrayUtils.isEmpty(coverages);
    }
}
