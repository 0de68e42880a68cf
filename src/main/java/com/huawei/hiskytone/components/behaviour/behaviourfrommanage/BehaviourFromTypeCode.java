/*
 * Empty interface; it declares no constants or methods.
 */
package com.huawei.hiskytone.components.behaviour.behaviourfrommanage;

public interface BehaviourFromTypeCode {
}
