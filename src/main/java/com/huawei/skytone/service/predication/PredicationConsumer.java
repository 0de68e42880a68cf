package com.huawei.skytone.service.predication;

/**
 * 意图的消费者
 */
public interface PredicationConsumer {
}
