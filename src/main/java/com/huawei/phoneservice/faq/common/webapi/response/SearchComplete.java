package com.huawei.phoneservice.faq.common.webapi.response;

/**
 * One completion of a FAQ search ("data" of SearchCompleteResponse).
 */
public class SearchComplete {
}
