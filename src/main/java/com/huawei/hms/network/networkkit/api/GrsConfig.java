package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;

/**
 * Configuration primary key
 */
public class GrsConfig {

    /**
     * The App name
     */
    @SerializedName("grs_app_name")
    private String grsAppName;

    /**
     * The service name
     */
    @SerializedName("grs_skytone_service_name")
    private String grsSkytoneServiceName;

    /**
     * The name of agreement service
     */
    @SerializedName("grs_skytone_agreement_service")
    private String grsSkytoneAgreementService;

    /**
     * The group name of country or area
     */
    @SerializedName("countryOrAreaGroup")
    private String countryOrAreaGroup;

    /**
     * Get agreement service
     *
     * @return the agreement service
     */
    public String getAgreementService() {
        return grsSkytoneAgreementService;
    }

    /**
     * Get app name
     *
     * @return the app name
     */
    public String getAppName() {
        return grsAppName;
    }

    /**
     * Get country or area group
     *
     * @return the country or area name
     */
    public String getCountryOrAreaGroup() {
        return countryOrAreaGroup;
    }

    /**
     * Get name of service
     *
     * @return the name of service
     */
    public String getServiceName() {
        return grsSkytoneServiceName;
    }


    /**
     * Set agreement service
     *
     * @param grsSkytoneAgreementService string
     */
    public void setAgreementService(String grsSkytoneAgreementService) {
        this.grsSkytoneAgreementService = grsSkytoneAgreementService;
    }

    /**
     * Set app name
     *
     * @param grsSkytoneAppName the app name
     */
    public void setAppName(String grsSkytoneAppName) {
        this.grsAppName = grsSkytoneAppName;
    }


    /**
     * Set country or area group
     *
     * @param countryOrAreaGroup the country or area group
     */
    public void setCountryOrAreaGroup(String countryOrAreaGroup) {
        this.countryOrAreaGroup = countryOrAreaGroup;
    }

    /**
     * Set name of service
     *
     * @param grsSkytoneServiceName the grs skytone service name
     */
    public void setServiceName(String grsSkytoneServiceName) {
        this.grsSkytoneServiceName = grsSkytoneServiceName;
    }


    @Override
    public String toString() {
        // The output lists all four fields; null values print as "null".
        return "GrsConfig(appName="
            + getAppName() + ", serviceName="
            + getServiceName() + ", agreementServiceName="
            + getAgreementService() + ", countryOrAreaGroup="
            + getCountryOrAreaGroup() + ")";
    }
}
