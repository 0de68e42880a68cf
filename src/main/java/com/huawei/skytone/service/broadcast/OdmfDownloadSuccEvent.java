package com.huawei.skytone.service.broadcast;

import com.huawei.skytone.event.BaseBroadcastEvent;

/**
 * ODMF下载成功广播事件
 */
public class OdmfDownloadSuccEvent extends BaseBroadcastEvent {

}
