package com.huawei.hiskytone.base.common.http.request;

/**
 * 请求数据为String、返回数据为文件的请求基类
 *
 */
public abstract class ReqStringResFileBaseRequest extends ReqStringResInputstreamBaseRequest {
}
