package com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.request;

import com.huawei.hiskytone.cloudwifi.servicelogic.getserviceparams.OpenAgreementWLAN;

/**
 * get service params result
 *
 */
public class GetServiceParamsResult {

    private String resultCode;
    private OpenAgreementWLAN openAgreement;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public OpenAgreementWLAN getOpenAgreement() {
        return openAgreement;
    }

    public void setOpenAgreement(OpenAgreementWLAN openAgreement) {
        this.openAgreement = openAgreement;
    }

    /**
     * is success, 'result code' means operation success
     *
     * @return true if the result code is "000000" or "000006"
     */
    public boolean isSuccess() {
        // Both codes count as success, so "000006" is treated the same as "000000".
        return "000000".equals(resultCode)
                || "000006".equals(resultCode);
    }
}
