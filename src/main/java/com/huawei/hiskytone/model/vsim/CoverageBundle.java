package com.huawei.hiskytone.model.vsim;

import android.os.Bundle;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hms.network.networkkit.api.MultiCountryInfo;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.io.Serializable;

/**
 * 文件名: CoverageBundle.java <br>
 * 描述：覆盖区信息，用于其他页面之间传递时使用.  <br>
 */
public class CoverageBundle implements Serializable {
    private static final long serialVersionUID = 4271714814283827104L;
    private final Coverage[] coverages;
    private final Coverage[] extraCoverages;
    private final MultiCountryInfo[] packages;
    private final MultiCountryInfo[] extraPackages;

    /**
     * Constructor of this class.
     *
     * @param coverages 正式套餐覆盖区
     * @param extraCoverages 附加套餐覆盖区
     * @param packages 正式套餐包信息
     * @param extraPackages 附加套餐包信息
     */
    public CoverageBundle(Coverage[] coverages, Coverage[] extraCoverages,
                          MultiCountryInfo[] packages, MultiCountryInfo[] extraPackages) {
        // A null array becomes an empty one, so the getters never return null.
        if (extraCoverages == null) {
            this.extraCoverages = new Coverage[0];
        } else {
            // The arrays are cloned so that later writes to the caller's arrays do not reach this
            // object; the Coverage elements themselves are shared, not copied.
            this.extraCoverages = extraCoverages.clone();
        }
        if (coverages == null) {
            this.coverages = new Coverage[0];
        } else {
            this.coverages = coverages.clone();
        }
        if (packages == null) {
            this.packages = new MultiCountryInfo[0];
        } else {
            this.packages = packages.clone();
        }
        if (extraPackages == null) {
            this.extraPackages = new MultiCountryInfo[0];
        } else {
            this.extraPackages = extraPackages.clone();
        }
    }

    /**
     * 构造函数，通过 Bundle 中存储的对象来实例化.
     *
     * @param bundle 传递过来的 Bundle
     */
    public CoverageBundle(Bundle bundle) {
        // Only objects stored under "CoverageData" by toBundle are read; a null bundle or a
        // different object gives four empty arrays.
        final CoverageBundle coverageBundle = fromBundle(bundle);
        // The getters already return copies, so this instance does not share its arrays with the
        // unpacked one.
        this.coverages = coverageBundle.getCoverages();
        this.extraCoverages = coverageBundle.getExtraCoverages();
        this.packages = coverageBundle.getPackages();
        this.extraPackages = coverageBundle.getExtraPackages();
    }

    // 从 Bundle 中获取 CoverageBundle
    private CoverageBundle fromBundle(Bundle bundle) {
        if (bundle == null) {
            return new CoverageBundle(new Coverage[0], new Coverage[0],
                new MultiCountryInfo[0], new MultiCountryInfo[0]
            );
        }
        final Serializable serializable = bundle.getSerializable("CoverageData");
        if (serializable instanceof CoverageBundle) {
            return (CoverageBundle) serializable;
        } else {
            return new CoverageBundle(new Coverage[0], new Coverage[0],
                new MultiCountryInfo[0], new MultiCountryInfo[0]);
        }
    }

    /**
     * Getter method for coverages.
     *
     * @return a copy of the value.
     */
    public Coverage[] getCoverages() {
        return coverages.clone();
    }

    /**
     * Getter method for extraCoverages.
     *
     * @return a copy of the value.
     */
    public Coverage[] getExtraCoverages() {
        return extraCoverages.clone();
    }

    /**
     * Getter method for packages.
     *
     * @return a copy of the value.
     */
    public MultiCountryInfo[] getPackages() {
        return packages.clone();
    }

    /**
     * Getter method for extraPackages.
     *
     * @return a copy of the value.
     */
    public MultiCountryInfo[] getExtraPackages() {
        return extraPackages.clone();
    }

    /**
     * 覆盖区是否为空
     *
     * @return true-为空，false-不为空
     */
    public boolean hasAnyCoverage() {
        // Despite the name, this returns true when either coverage array is empty.
        return CollectionUtils.isEmptyArray(extraCoverages)
            || CollectionUtils.isEmptyArray(coverages);
    }

    /**
     * 将当前对象转为 Bundle.
     *
     * @return Bundle
     */
    public Bundle toBundle() {
        Bundle bundle = new Bundle();
        // The Serializable form stores the whole object under the key "CoverageData", which is the
        // key fromBundle reads.
        bundle.putSerializable("CoverageData", this);
        return bundle;
    }
}
