package com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams;

/**
 * Chinese and English urls of the WLAN user agreement.
 */
public class OpenAgreementWLAN {
    /**
     * Either url may be an empty string when the server omits it, because optString returns "" for
     * missing keys.
     */
    private String cnUrl;
    private String enUrl;

    public String getCnUrl() {
        return cnUrl;
    }

    public void setCnUrl(String cnUrl) {
        this.cnUrl = cnUrl;
    }

    public String getEnUrl() {
        return enUrl;
    }

    public void setEnUrl(String enUrl) {
        this.enUrl = enUrl;
    }

}
