/*
 * Carries the parsed ping reply: the result code, the echoed keyword and the server time. Its
 * fields start as null, null and 0, and parseResult sets the two strings only when they are
 * non-empty.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.request;

/**
 * Ping请求返回结果
 */
public class PingResult
{
    
    private String resultCode;
    
    private String keyword;
    
    private long serversTime;
    
    /**
     * 设置错误码
     * 
     * @param resultCode String
     */
    public void setResultCode(String resultCode)
    {
        this.resultCode = resultCode;
    }
    
    /**
     * Get error code
     * 
     * @return String
     */
    public String getResultCode()
    {
        return resultCode;
    }
    
    public String getKeyword()
    {
        return keyword;
    }
    
    public void setKeyword(String keyword)
    {
        this.keyword = keyword;
    }
    
    /**
     * 获取服务器时间
     * 
     * @return long
     */
    public long getServersTime()
    {
        return serversTime;
    }
    
    /**
     * 设置服务器时间
     * 
     * @param serverTime long
     */
    public void setServersTime(long serverTime)
    {
        this.serversTime = serverTime;
    }
    
    /**
     * Builds a single line for logging, in which unset strings print as "null". For example, a
     * parsed reply of {} gives " resultCode:null keyword:null serversTime:0".
     */
    @Override
    public String toString()
    {
        StringBuilder strB = new StringBuilder();
        strB.append(" resultCode:").append(resultCode);
        strB.append(" keyword:").append(keyword);
        strB.append(" serversTime:").append(serversTime);
        return strB.toString();
    }
}
