package com.huawei.skytone.service.predication;

/**
 * 意图消费者的影子实现
 */
public class PredicationConsumerShadow implements PredicationConsumer {
}
