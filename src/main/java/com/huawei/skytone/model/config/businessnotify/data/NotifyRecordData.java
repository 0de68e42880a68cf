package com.huawei.skytone.model.config.businessnotify.data;

import androidx.annotation.Keep;

/**
 * 点击或已展示过通知的同类型通知记录，随 NotifyDataConfig 保存
 */
@Keep
public class NotifyRecordData {
}
