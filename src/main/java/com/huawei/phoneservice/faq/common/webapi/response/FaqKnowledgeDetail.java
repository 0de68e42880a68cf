package com.huawei.phoneservice.faq.common.webapi.response;

/**
 * One knowledge entry of a FAQ secondary list ("detailList" of FaqSecondaryItemResponse).
 */
public class FaqKnowledgeDetail {
}
