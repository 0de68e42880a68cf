package com.huawei.hms.network.networkkit.api;

import java.util.concurrent.Future;

/**
 * 结果提供接口
 *
 */
public interface ResultFuture<R> extends Future<R>, ImageTarget<R> {

}
