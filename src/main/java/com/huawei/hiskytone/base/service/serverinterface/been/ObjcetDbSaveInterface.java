/*
 * Declares no methods; ExpSessionInfo implements it and supplies its own string round-trip
 * methods.
 */
package com.huawei.hiskytone.base.service.serverinterface.been;

public interface ObjcetDbSaveInterface {
}
