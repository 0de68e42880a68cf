/*
 * Holds the options for the cloud product search analyzer, in final fields set once through the
 * nested Factory. Factory starts with 20 results, border extraction on and region 1001, and checks
 * the result count and the region as they are set. create copies its fields into a new setting. A
 * region becomes a country code through a static map that Factory's constructor fills. equals and
 * hashCode cover the seven fields, and the analyzer's cache keys on them.
 */
package com.huawei.hms.mlsdk.productvisionsearch.cloud;

import android.text.TextUtils;

import com.huawei.hms.ml.common.utils.KeepOriginal;
import com.huawei.hms.mlsdk.internal.client.Objects;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public class MLRemoteProductVisionSearchAnalyzerSetting {
    /**
     * 1001 is the Factory default and has no country entry, so setRegion rejects it and
     * getCountryCode returns null for it.
     */
    @KeepOriginal
    public static final int REGION_DR_CHINA = 1002;
    @KeepOriginal
    @Deprecated
    public static final int REGION_DR_AFILA = 1003;
    @KeepOriginal
    @Deprecated
    public static final int REGION_DR_EUROPE = 1004;
    @KeepOriginal
    public static final int REGION_DR_RUSSIA = 1005;
    @KeepOriginal
    public static final int REGION_DR_GERMAN = 1006;
    @KeepOriginal
    public static final int REGION_DR_SINGAPORE = 1007;
    @KeepOriginal
    public static final int REGION_DR_UNKNOWN = 1001;
    /**
     * Null unless setClassType is called. It is sent as classType in the request body.
     */
    private final Integer classType;
    private final boolean enableBorderExtract;
    private final boolean enableFingerprintVerification;
    private final int largestNumOfReturns;
    private final float minAcceptablePossibility;
    private final int region;
    private final String productSetId;

    public static final class Factory {
        /**
         * Static and shared by every Factory and setting. Each Factory constructor puts the same
         * six entries again, so repeated construction leaves the map unchanged. 1003 and 1007
         * share one code, and so do 1004 and 1006.
         */
        private static final Map<Integer, String> regionCountries = new HashMap();
        private Integer classType;
        private boolean enableBorderExtract;
        private boolean enableFingerprintVerification;
        private int largestNumOfReturns;
        private float minAcceptablePossibility;
        private String productSetId;
        private int region;

        /**
         * The other fields keep Java defaults: minAcceptablePossibility 0, fingerprint
         * verification off, productSetId and classType null.
         */
        public Factory() {
            this.largestNumOfReturns = 20;
            this.enableBorderExtract = true;
            this.region = 1001;
            regionCountries.put(1002, "CN");
            regionCountries.put(1003, "SG");
            regionCountries.put(1007, "SG");
            regionCountries.put(1004, "DE");
            regionCountries.put(1006, "DE");
            regionCountries.put(1005, "RU");
        }

        /**
         * Copies the current field values. The Factory can be changed and reused without affecting
         * settings already created.
         */
        @KeepOriginal
        public MLRemoteProductVisionSearchAnalyzerSetting create() {
            return new MLRemoteProductVisionSearchAnalyzerSetting(this.minAcceptablePossibility, this.largestNumOfReturns, this.enableFingerprintVerification, this.productSetId, this.enableBorderExtract, this.classType, this.region);
        }

        /**
         * One-way switch. No Factory method turns verification back off.
         */
        @KeepOriginal
        public Factory enableFingerprintVerification() {
            this.enableFingerprintVerification = true;
            return this;
        }

        @KeepOriginal
        public Factory setBorderExtract(boolean enableBorderExtract) {
            this.enableBorderExtract = enableBorderExtract;
            return this;
        }

        @KeepOriginal
        public Factory setClassType(Integer classType) {
            this.classType = classType;
            return this;
        }

        /**
         * The range is 1 to 100 inclusive, so 0 or 101 throws. The message refers to the value as
         * maxResults.
         */
        @KeepOriginal
        public Factory setLargestNumOfReturns(int largestNumOfReturns) {
            if (largestNumOfReturns < 1 || largestNumOfReturns > 100) {
                throw new IllegalArgumentException(String.format(Locale.ENGLISH, "maxResults must be between %d and %d", 1, 100));
            }
            this.largestNumOfReturns = largestNumOfReturns;
            return this;
        }

        @KeepOriginal
        public Factory setMinAcceptablePossibility(float minAcceptablePossibility) {
            this.minAcceptablePossibility = minAcceptablePossibility;
            return this;
        }

        @KeepOriginal
        public Factory setProductSetId(String productSetId) {
            this.productSetId = productSetId;
            return this;
        }

        /**
         * Accepts only keys of regionCountries, that is 1002 through 1007. 1001 and any other
         * value throw and leave the current region unchanged.
         */
        @KeepOriginal
        public Factory setRegion(int region) {
            if (regionCountries.containsKey(Integer.valueOf(region))) {
                this.region = region;
                return this;
            }
            throw new IllegalArgumentException("region is not available");
        }
    }

    /**
     * Package-private and does no checks. The values are taken as Factory already validated them.
     */
    MLRemoteProductVisionSearchAnalyzerSetting(float minAcceptablePossibility, int largestNumOfReturns, boolean enableFingerprintVerification, String productSetId, boolean enableBorderExtract, Integer classType, int region) {
        this.minAcceptablePossibility = minAcceptablePossibility;
        this.largestNumOfReturns = largestNumOfReturns;
        this.enableFingerprintVerification = enableFingerprintVerification;
        this.productSetId = productSetId;
        this.enableBorderExtract = enableBorderExtract;
        this.classType = classType;
        this.region = region;
    }

    /**
     * Returns null when the region has no entry, as with the default 1001. The analyzer passes
     * this to its GrsClient setup.
     */
    protected String getCountryCode() {
        if (Factory.regionCountries.containsKey(Integer.valueOf(this.region))) {
            return Factory.regionCountries.get(Integer.valueOf(this.region));
        }
        return null;
    }

    /**
     * productSetId is compared with TextUtils.equals, so two null ids match.
     */
    @Override
    @KeepOriginal
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof MLRemoteProductVisionSearchAnalyzerSetting)) {
            return false;
        }
        MLRemoteProductVisionSearchAnalyzerSetting mLRemoteProductVisionSearchAnalyzerSetting = (MLRemoteProductVisionSearchAnalyzerSetting) obj;
        return this.largestNumOfReturns == mLRemoteProductVisionSearchAnalyzerSetting.largestNumOfReturns && this.minAcceptablePossibility == mLRemoteProductVisionSearchAnalyzerSetting.minAcceptablePossibility && this.enableFingerprintVerification == mLRemoteProductVisionSearchAnalyzerSetting.enableFingerprintVerification && TextUtils.equals(this.productSetId, mLRemoteProductVisionSearchAnalyzerSetting.productSetId) && this.enableBorderExtract == mLRemoteProductVisionSearchAnalyzerSetting.enableBorderExtract && this.classType == mLRemoteProductVisionSearchAnalyzerSetting.classType && this.region == mLRemoteProductVisionSearchAnalyzerSetting.region;
    }

    @KeepOriginal
    public Integer getClassType() {
        return this.classType;
    }

    @KeepOriginal
    public int getLargestNumOfReturns() {
        return this.largestNumOfReturns;
    }

    @KeepOriginal
    public float getMinAcceptablePossibility() {
        return this.minAcceptablePossibility;
    }

    @KeepOriginal
    public String getProductSetId() {
        return this.productSetId;
    }

    @KeepOriginal
    public int getRegion() {
        return this.region;
    }

    /**
     * Hashes the same seven fields that equals compares, in a fixed order, so equal settings land
     * on the same cache key.
     */
    @Override
    @KeepOriginal
    public int hashCode() {
        Object[] objArr = new Object[7];
        objArr[0] = Integer.valueOf(this.largestNumOfReturns);
        objArr[1] = Float.valueOf(this.minAcceptablePossibility);
        objArr[2] = Boolean.valueOf(this.enableFingerprintVerification);
        objArr[3] = this.productSetId;
        objArr[4] = Boolean.valueOf(this.enableBorderExtract);
        objArr[5] = this.classType;
        objArr[6] = Integer.valueOf(this.region);
        return Objects.hashCode(objArr);
    }

    @KeepOriginal
    public boolean isEnableBorderExtract() {
        return this.enableBorderExtract;
    }

    /**
     * Read by searchProducts to decide whether a certificate fingerprint is required before
     * sending.
     */
    @KeepOriginal
    public final boolean isEnableFingerprintVerification() {
        return this.enableFingerprintVerification;
    }
}
