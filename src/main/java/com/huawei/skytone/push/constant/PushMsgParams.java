package com.huawei.skytone.push.constant;

/**
 * PUSH消息参数
 *
 */
public final class PushMsgParams {


}
