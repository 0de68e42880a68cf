/*
 * Sends HTTP requests described by a ProtocolEntity through HttpDispatcher and turns every outcome
 * into an HttpResponse, either delivered to a listener or returned from the call. Both entry
 * points follow the same order: validate the entity, stop early when offline, add the gzip header,
 * build a LinkRequestEntity, then pass the result through responseMapper. responseMapper hands
 * non-server failures to exceptionMapper. The three function fields hold no per-call state.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;

import com.huawei.skytone.http.link.schema.LinkRequestEntity;
import com.huawei.skytone.http.protocol.schema.ProtocolEntity;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.io.IOException;
import java.net.UnknownHostException;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * http协议
 *
 */
@HubService(group = HttpService.class, isSingleton = true)
public class HttpProtocolImpl implements HttpService {

    //  Header name "Content-Encoding"
    private static final String ENCODING_VALUE = "Content-Encoding";

    //  Header "Content-Encoding: gzip"
    private static final String ENCODING_GZIP_VALUE = "gzip";

    private final Consumer<ProtocolEntity> gzipEncodingSetter = HttpProtocolImpl::addGzipHeader;

    private final Function<Throwable, BaseException> exceptionMapper = HttpProtocolImpl::mapException;

    private final Function<NetworkResult, HttpResponse> responseMapper = this::mapResponse;

    /**
     * Only async entities get the header, and it is put into the map returned by getHeaders()
     * before those headers are handed to the link request builder.
     */
    private static void addGzipHeader(ProtocolEntity entity) {
        if (!entity.isAsync()) {
            return;
        }
        entity.getHeaders().put(ENCODING_VALUE, ENCODING_GZIP_VALUE);
    }

    /**
     * 根据异常类型和网络状态转换异常
     */
    private static BaseException mapException(Throwable t) {
        // UnknownHostException is itself an IOException, so it must be tested first; other IO
        // failures are split by whether Wi-Fi is connected at mapping time, and anything else
        // becomes ApiException9.
        if (t instanceof IOException) {
            if (t instanceof UnknownHostException) {
                return new ServiceException2("IHttpProtocol UnknownHostException", t);
            } else if (NetworkUtils2.isWifiConnected()) {
                return new ApiException3("IHttpProtocol BadWifiException", t);
            } else {
                return new VSimException("IHttpProtocol NetworkException", t);
            }
        } else {
            return new ApiException9("IHttpProtocol OtherException!", t);
        }
    }

    private HttpResponse mapResponse(NetworkResult response) {
        // isSuccess is checked first, so a result reporting both success and error is treated as
        // success; error results are wrapped as server failures, and all others go through
        // exceptionMapper.
        if (response.isSuccess()) {
            return new HttpResponse(response.getMessage());//成功返回
        } else if (response.isError()) {//服务器错误返回
            return new HttpResponse(new NetworkException("IHttpProtocol ServerException", response.getException()));
        } else {//其他异常返回
            return new HttpResponse(exceptionMapper.apply(response.getException()));
        }
    }

    /**
     * 发送http请求
     */
    @Override
    public void sendRequest(@NonNull ProtocolEntity protocolEntity, @NonNull ResultListener resultListener) {
        // Validation runs before the offline check, and a request is dropped with an ApiException4
        // response only when there is no connection and the entity does not need a response;
        // otherwise it is sent even while offline.
        protocolEntity.validate();
        //network is invalid
        if (!NetworkUtils2.isNetworkConnected() && !protocolEntity.isNeedResponse()) {
            //return error message
            resultListener.onResult(new HttpResponse(new ApiException4()));
            return;
        }
        //set gzip
        gzipEncodingSetter.accept(protocolEntity);
        //dispatcher sends the request, the response is mapped by responseMapper
        HttpDispatcher.get().process(new LinkRequestEntity.LinkRequestEntityBuilder().tag(protocolEntity.getTag())
                        .requestType(protocolEntity.getRequestType()).url(protocolEntity.getUrl())
                        .headers(protocolEntity.getHeaders()).body(protocolEntity.getContent()).build(),
                response -> resultListener.onResult(responseMapper.apply(response)));
    }

    @Override
    public HttpResponse sendRequestForResponse(@NonNull ProtocolEntity protocolEntity) {
        protocolEntity.validate();
        //network is invalid
        if (!NetworkUtils2.isNetworkConnected() && !protocolEntity.isNeedResponse()) {
            //return error message
            return new HttpResponse(new ApiException4());
        }
        //set gzip
        gzipEncodingSetter.accept(protocolEntity);
        // Same request construction as sendRequest, but the dispatcher returns the result and it
        // is mapped before returning.
        NetworkResult response = HttpDispatcher.get().createResponse(new LinkRequestEntity.LinkRequestEntityBuilder().tag(protocolEntity.getTag())
                .requestType(protocolEntity.getRequestType()).url(protocolEntity.getUrl())
                .headers(protocolEntity.getHeaders()).body(protocolEntity.getContent()).build());
        return responseMapper.apply(response);
    }
}
