/*
 * Marker interface with no members; implementers provide nothing.
 */
package com.huawei.hiskytone.base.common.log;

public interface ModuleTag {

}
