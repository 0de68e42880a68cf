/*
 * Wraps the result code of a log upload. isSuccess accepts either of two codes.
 */
package com.huawei.cloudwifi.logic.wifis.request.logreport;

/**
 * 
 * <日志上报返回结果>
 *  
 */
public class LogReportResult {
    private String resultCode;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public boolean isSuccess(){
        // A null code, left when setResultCode was never called, matches neither constant and
        // gives false.
        return "000000".equals(resultCode)
                || "000006".equals(resultCode);
    }
    
    @Override
    public String toString() {
        StringBuilder result = new StringBuilder();
        result.append(" resultCode:").append(resultCode);
        return result.toString();
    }
    
}
