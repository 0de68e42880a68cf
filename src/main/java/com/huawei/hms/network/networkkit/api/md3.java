package com.huawei.hms.network.networkkit.api;

/**
 * 扫码活动页（WebQRCodeCampaignActivity）的跳转目标。
 * The page reads its url through the web container's own extras, so the target adds no bundle key to
 * the PageParams fields.
 */
public class md3 extends PageParams {
}
