/*
 * Rest client interface with one GET call whose full URL comes from the argument. The response
 * body comes back unparsed, wrapped in a Submit that still has to be run.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hms.framework.network.restclient.Submit;
import com.huawei.hms.framework.network.restclient.annotate.GET;
import com.huawei.hms.framework.network.restclient.annotate.Url;
import com.huawei.hms.framework.network.restclient.hwhttp.ResponseBody;

/**
 * The ID auth SDK's file download service for the rest client (written from AuthWebViewManager):
 * download = GET the url, answering the raw body.
 */
public interface FileDownloadService {
    @GET
    Submit<ResponseBody> download(@Url String url);
}
