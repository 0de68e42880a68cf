/*
 * Holds signal-strength thresholds for LTE, WCDMA and EVDO, each with a default value. Gson builds
 * the object through its no-arg constructor, so the defaults apply first and JSON values overwrite
 * only the keys present. A field missing from the JSON keeps its default; for example, lteRsrp
 * stays -115 when the lteRsrp key is absent.
 */
package com.huawei.skytone.model.weak;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import lombok.EqualsAndHashCode;
import lombok.Getter;

/**
 * Lombok generates the getters, equals and hashCode; the setters are written out below.
 */
@Keep
@Getter
@EqualsAndHashCode
public class SignalStrengthBaseValue {

    /**
     * LTE--RSRP
     */
    @SerializedName(value = "lteRsrp")
    private int lteRsrp = -115;
    /**
     * LTE--RSSNR
     */
    @SerializedName(value = "lteRssnr")
    int lteRssnr = -15;

    /**
     * WCMDA-dbm
     */
    @SerializedName(value = "wcdmaDbm")
    int wcdmaDbm = -105;
    /**
     * WCMDA-ECIO
     */
    @SerializedName(value = "wcdmaEcio")
    int wcdmaEcio = -12;

    /**
     * EVEDO-DBM
     */
    @SerializedName(value = "evdoDbm")
    int evdoDbm = -106;
    /**
     * EVEDO-ECIO
     */
    @SerializedName(value = "evdoEcio")
    int evdoEcio = -12;

    public void setEvdoDbm(int evdoDbm) {
        this.evdoDbm = evdoDbm;
    }

    public void setEvdoEcio(int evdoEcio) {
        this.evdoEcio = evdoEcio;
    }

    /**
     * Stores the threshold as given, with no range check.
     */
    public void setLteRsrp(int lteRsrp) {
        this.lteRsrp = lteRsrp;
    }

    public void setLteRssnr(int lteRssnr) {
        this.lteRssnr = lteRssnr;
    }

    public void setWcdmaDbm(int wcdmaDbm) {
        this.wcdmaDbm = wcdmaDbm;
    }

    public void setWcdmaEcio(int wcdmaEcio) {
        this.wcdmaEcio = wcdmaEcio;
    }
}
