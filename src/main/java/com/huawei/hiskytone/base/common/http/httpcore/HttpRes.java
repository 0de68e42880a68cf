/*
 * Holds the outcome of one HTTP exchange: an error code with an optional description, the status
 * code, the response headers as a flat map and the body stream. HttpClientCore fills it and hands
 * it to an IHttpResultParser. The stream can only be read during that callback, because the core
 * closes it as soon as the callback returns.
 */
package com.huawei.hiskytone.base.common.http.httpcore;

import java.io.InputStream;
import java.util.Map;
import java.util.Set;

/**
 * HTTP应答消息
 *
 */
public class HttpRes {
    /**
     * 错误码
     */
    private EErrorCode errCode;
    
    /**
     * 错误描述
     */
    private String errDesc;
    /**
     * Stays 0 when no response arrived, because the error paths never set it and 0 is the int
     * default.
     */
    private int statusCode;
    
    /**
     * HTTP Header参数列表
     */
    private Map<String, String> headerParams;
    /**
     * Raw body stream from the response entity, or null when there was no entity or no response.
     * Readers must finish with it inside onResult.
     */
    private InputStream stream;
    
    /**
     * 获取错误码
     * 
     * @return <br>
     */
    public EErrorCode getErrCode() {
        return this.errCode;
    }
    
    /**
     * 设置错误码
     * 
     * @param errCode <br>
     */
    public void setErrCode(final EErrorCode errCode) {
        this.errCode = errCode;
    }
    
    /**
     * 获取错误码描述
     * 
     * @return <br>
     */
    public String getErrDesc() {
        return this.errDesc;
    }
    
    /**
     * 设置错误码描述
     * 
     * @param errDesc <br>
     */
    public void setErrDesc(final String errDesc) {
        this.errDesc = errDesc;
    }
    
    /**
     * 获取HTTP状态码
     * 
     * @return <br>
     */
    public int getStatusCode() {
        return this.statusCode;
    }
    
    /**
     * 设置HTTP状态码
     * 
     * @param statusCode <br>
     */
    public void setStatusCode(final int statusCode) {
        this.statusCode = statusCode;
    }
    
    /**
     * 获取响应消息的流
     * 
     * @return <br>
     */
    public InputStream getStream() {
        return this.stream;
    }
    
    /**
     * 设置响应消息的流
     * 
     * @param stream <br>
     */
    public void setStream(final InputStream stream) {
        this.stream = stream;
    }
    
    /**
     * 获取HTTP Header参数
     * 
     * @return <br>
     */
    public Map<String, String> getHeaderParams() {
        return this.headerParams;
    }
    
    /**
     * 设置HTTP Header参数
     * 
     * @param params <br>
     */
    public void setHeaderParams(final Map<String, String> params) {
        this.headerParams = params;
    }
    
    /**
     * Builds a one-line summary for logs. The stream is left out, so the dump never reads or
     * consumes it.
     */
    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append(" | errCode:").append(errCode).append(" | errDesc:").append(errDesc)
                .append(" | statusCode:").append(statusCode).append(" | headerParams:{");
        
        if (headerParams != null) {
            Set<Map.Entry<String, String>> entrys = headerParams.entrySet();
            if (entrys != null) {
                for (Map.Entry<String, String> entry : entrys) {
                    if (entry != null) {
                        sb.append(entry.getKey() + ":" + entry.getValue() + ",");
                    }
                }
            }
            
        }
        
        // Each header entry leaves a trailing comma, which is swapped for the closing brace. With
        // null or empty headers the buffer ends in "{" and the brace is appended instead. Example:
        // headers {a=1} give "headerParams:{a:1,", which is rewritten to "headerParams:{a:1}".
        if (sb.charAt(sb.length() - 1) == ',') {
            sb.replace(sb.length() - 1, sb.length(), "}");
        } else {
            sb.append('}');
        }
        
        return sb.toString();
    }
}
