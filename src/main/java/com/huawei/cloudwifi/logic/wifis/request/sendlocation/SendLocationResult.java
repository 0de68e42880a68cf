/*
 * Holds the result code of a location upload, exposed only through toString; it has no success
 * check.
 */
package com.huawei.cloudwifi.logic.wifis.request.sendlocation;

/**
 * 
 * <位置上报接口  返回结果>
 *  
 */
public class SendLocationResult {
    private String resultCode;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }
    
    @Override
    public String toString(){
        return " resultCode:" + resultCode;
    }
    
}
