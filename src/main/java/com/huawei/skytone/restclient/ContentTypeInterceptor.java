package com.huawei.skytone.restclient;

/**
 * ContentType拦截器
 */
public interface ContentTypeInterceptor {
    /**
     * 返回内容的contentType
     *
     * @param url 请求的url
     * @return contentType
     */
    public String resolveContentType(String url);
}
