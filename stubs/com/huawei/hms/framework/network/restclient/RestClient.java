/*
 * Stand-in for RestClient of HMS network kit / restclient (com.huawei.hms.framework.network.restclient), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hms.framework.network.restclient;

import com.huawei.hms.framework.network.restclient.annotate.Body;
import com.huawei.hms.framework.network.restclient.annotate.HeaderMap;
import com.huawei.hms.framework.network.restclient.annotate.POST;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.HttpClient;
import com.huawei.hms.framework.network.restclient.hwhttp.Request;
import com.huawei.hms.framework.network.restclient.hwhttp.RequestBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * Makes rest service interfaces: each method (annotated POST or GET, parameters annotated Url,
 * HeaderMap and Body) returns a Submit that sends the request through the HttpClient.
 */
public class RestClient {
    private final HttpClient httpClient;

    private final ToStringConverterFactory converter;

    RestClient(Builder builder) {
        this.httpClient = builder.httpClient;
        this.converter = builder.converter == null ? new ToStringConverterFactory() : builder.converter;
    }

    @SuppressWarnings("unchecked")
    public <T> T create(Class<T> service) {
        return (T) Proxy.newProxyInstance(service.getClassLoader(), new Class<?>[] {service},
            (proxy, method, args) -> {
                if (method.getDeclaringClass() == Object.class) {
                    return method.invoke(this, args);
                }
                // A method answering Submit<ResponseBody> gets the raw body (no converter).
                return new Submit<>(httpClient.newSubmit(buildRequest(method, args)),
                    answersRawBody(method) ? null : converter);
            });
    }

    private static boolean answersRawBody(Method method) {
        java.lang.reflect.Type type = method.getGenericReturnType();
        return type instanceof java.lang.reflect.ParameterizedType
            && ((java.lang.reflect.ParameterizedType) type).getActualTypeArguments()[0]
                == com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody.class;
    }

    private static Request buildRequest(Method method, Object[] args) {
        Request.Builder builder = new Request.Builder()
            .method(method.isAnnotationPresent(POST.class) ? "POST" : "GET");
        Annotation[][] annotations = method.getParameterAnnotations();
        for (int i = 0; i < annotations.length; i++) {
            Object arg = args[i];
            for (Annotation annotation : annotations[i]) {
                if (annotation instanceof Url) {
                    builder.url(String.valueOf(arg));
                } else if (annotation instanceof HeaderMap && arg != null) {
                    for (Map.Entry<?, ?> entry : ((Map<?, ?>) arg).entrySet()) {
                        builder.addHeader(String.valueOf(entry.getKey()), String.valueOf(entry.getValue()));
                    }
                } else if (annotation instanceof Body && arg != null) {
                    builder.requestBody(RequestBody.create((String) null,
                        String.valueOf(arg).getBytes(StandardCharsets.UTF_8)));
                }
            }
        }
        return builder.build();
    }

    public static class Builder {
        private HttpClient httpClient;

        private ToStringConverterFactory converter;

        public Builder httpClient(HttpClient httpClient) {
            this.httpClient = httpClient;
            return this;
        }

        public Builder addConverterFactory(ToStringConverterFactory factory) {
            this.converter = factory;
            return this;
        }

        public RestClient build() {
            return new RestClient(this);
        }
    }
}
