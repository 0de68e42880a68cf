/*
 * Creates a typed REST API object for one base URL. It builds a RestClient with the HTTPS client
 * from HttpClientUtil and a Gson converter, then asks the client to implement the given class.
 */
package com.huawei.codevalueplatform.network;

import com.huawei.hms.network.restclient.RestClient;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;

/**
 * 联网封装
 * 创建Api时，包含证书校验
 */
public class NetworkApi {

    /**
     * 封装restfulApi
     *
     * @param clazz 需要操作的类对象
     * @param baseUrl 域名
     * @param <T> 泛型
     * @return 操作的类对象
     */
    public static <T> T createApi(Class<T> clazz, String baseUrl) {
        // The client is built anew on every call, with no caching.
        RestClient restClient =
                new RestClient.Builder()
                        .baseUrl(baseUrl)
                        .httpClient(HttpClientUtil.getHttpsClientWithHmsSecureSsl())
                        .addConverterFactory(GsonConverterFactory.create())
                        .build();

        return restClient.create(clazz);
    }
}
