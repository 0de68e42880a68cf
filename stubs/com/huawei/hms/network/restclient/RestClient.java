/*
 * Stand-in for RestClient of HMS network kit / restclient (com.huawei.hms.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. HTTP goes
 * through OkHttp.
 */
package com.huawei.hms.network.restclient;

import com.huawei.hms.network.httpclient.HttpClient;
import com.huawei.hms.network.httpclient.Submit;
import com.huawei.hms.network.restclient.anno.Body;
import com.huawei.hms.network.restclient.anno.GET;
import com.huawei.hms.network.restclient.anno.HeaderMap;
import com.huawei.hms.network.restclient.anno.POST;
import com.huawei.hms.network.restclient.anno.Url;
import com.huawei.hms.network.restclient.converter.gson.GsonConverterFactory;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;
import java.util.Map;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

/**
 * Makes rest service interfaces: each method (annotated POST or GET, parameters annotated Url,
 * HeaderMap and Body) returns a Submit that sends the request, its path resolved against the base
 * URL, through the HttpClient.
 */
public class RestClient {
    private final String baseUrl;

    private final OkHttpClient okHttpClient;

    RestClient(Builder builder) {
        this.baseUrl = builder.baseUrl;
        this.okHttpClient = builder.httpClient == null ? new OkHttpClient() : builder.httpClient.getOkHttpClient();
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                Type bodyType = String.class;
                Type returnType = method.getGenericReturnType();
                if (returnType instanceof ParameterizedType) {
                    bodyType = ((ParameterizedType) returnType).getActualTypeArguments()[0];
                }
                return new Submit<>(okHttpClient.newCall(buildRequest(method, args)), bodyType);
            });
    }

    private Request buildRequest(Method method, Object[] args) {
        String path = "";
        POST post = method.getAnnotation(POST.class);
        GET get = method.getAnnotation(GET.class);
        if (post != null) {
            path = post.value();
        } else if (get != null) {
            path = get.value();
        }
        Request.Builder builder = new Request.Builder();
        RequestBody body = null;
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    path = String.valueOf(arg);
                } else if (annotation instanceof HeaderMap && arg != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                        builder.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                } else if (annotation instanceof Body && arg != null) {
                    String text = arg instanceof String ? (String) arg : new com.google.gson.Gson().toJson(arg);
                    body = RequestBody.create(null, text.getBytes(StandardCharsets.UTF_8));
                }
            }
        }
        builder.url(resolve(path));
        if (post != null) {
            builder.post(body == null ? RequestBody.create(null, new byte[0]) : body);
        }
        return builder.build();
    }

    private String resolve(String path) {
        if (path.startsWith("http://") || path.startsWith("https://") || baseUrl == null) {
            return path;
        }
        return baseUrl.endsWith("/") || path.startsWith("/") ? baseUrl + path : baseUrl + "/" + path;
    }

    public static class Builder {
        private String baseUrl;

        private HttpClient httpClient;

        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        /**
         * The factory is ignored in this stub, and Submit always converts non-String bodies with
         * Gson; the real RestClient converts with the factories registered here.
         */
        public Builder addConverterFactory(GsonConverterFactory factory) {
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
