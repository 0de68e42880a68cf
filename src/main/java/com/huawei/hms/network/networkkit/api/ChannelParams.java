/*
 * Bundle arguments holding a channel type, country code and pid, all filled from a BundleRequest
 * by fromBundle.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * channelParams
 */
public class ChannelParams extends BundleArgs {

    private int channelType;

    private String countryCode;

    private String pid;

    public int getChannelType() {
        return channelType;
    }

    @Override
    public void fromBundle(BundleRequest bundle) {
        // -1 is passed as the default for channel_type.
        channelType = bundle.getInt("channel_type", -1);
        // Key strings must match what the sender writes exactly, including their spelling.
        countryCode = bundle.getString("coutrycode");
        pid = bundle.getString("pid");
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getPid() {
        return pid;
    }
}
