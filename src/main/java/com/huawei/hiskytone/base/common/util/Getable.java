/*
 * An empty interface with no members; it only names a type.
 */
package com.huawei.hiskytone.base.common.util;

public interface Getable {

}
