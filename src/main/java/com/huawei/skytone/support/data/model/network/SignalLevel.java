/*
 * Holds network signal-quality settings read with Gson: an on/off switch, threshold lists for 5G
 * and 4G RSRP and RSSNR and for WCDMA dBm and Ec/Io, and quality descriptions.
 */
package com.huawei.skytone.support.data.model.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import lombok.Getter;
import lombok.Setter;

/**
 * 网络状态信息
 *
 */
@Keep
@Getter
@Setter
public class SignalLevel {
    /**
     * 5G组网
     */
    private static final List<Integer> NR_RSRP = Collections.unmodifiableList(Arrays.asList(-120, -115, -110, -105, -97));

    /**
     * 5G组网
     */
    private static final List<Integer> NR_RSSNR = Collections.unmodifiableList(Arrays.asList(-10, -3, 1, 3, 13));

    /**
     * 4G组网
     */
    private static final List<Integer> LTE_RSRP = Collections.unmodifiableList(Arrays.asList(-120, -115, -110, -105, -97));

    /**
     * 4G组网
     */
    private static final List<Integer> LTE_RSSNR = Collections.unmodifiableList(Arrays.asList(-10, -3, 1, 3, 13));

    /**
     * Each threshold list holds five ascending values, and the 5G defaults are identical to the 4G
     * ones.
     */
    private static final List<Integer> WCDMA_DBM = Collections.unmodifiableList(Arrays.asList(-112, -105, -99, -93, -87));

    private static final List<Integer> WCDMA_ECIO = Collections.unmodifiableList(Arrays.asList(-15, -12, -9, -7, -5));

    /**
     * Four default descriptors, ordered from excellent down to poor.
     */
    private static final List<NetworkQualityDesc> DEFAULT_QUALITYDESC = Collections.unmodifiableList(Arrays.asList(NetworkQualityDesc.DEFAULT_EXCELLENT, NetworkQualityDesc.DEFAULT_NORMAL, NetworkQualityDesc.DEFAULT_GENERAL, NetworkQualityDesc.DEFAULT_POOR));

    /**
     * Initializers act as defaults: Gson builds the object through the implicit no-argument
     * constructor, so any key missing from the JSON keeps its value, and the switch stays 1.
     */
    @SerializedName(value = "networkQualitySwitch")
    private int networkQualitySwitch = 1;

    /**
     * Defaults are shared unmodifiable lists, so changing one through its getter throws
     * UnsupportedOperationException; replace it with the setter instead.
     */
    @SerializedName(value = "nrRsrp")
    private List<Integer> nrRsrpX = NR_RSRP;

    @SerializedName(value = "nrRssnr")
    private List<Integer> nrRssnrX = NR_RSSNR;

    @SerializedName(value = "lteRsrp")
    private List<Integer> lteRsrpX = LTE_RSRP;

    @SerializedName(value = "lteRssnr")
    private List<Integer> lteRssnrX = LTE_RSSNR;

    @SerializedName(value = "wcdmaDbm")
    private List<Integer> wcdmaDbmX = WCDMA_DBM;

    @SerializedName(value = "wcdmaEcio")
    private List<Integer> wcdmaEcioX = WCDMA_ECIO;

    @SerializedName(value = "networkQualityDesc")
    private List<NetworkQualityDesc> descList = DEFAULT_QUALITYDESC;
}
