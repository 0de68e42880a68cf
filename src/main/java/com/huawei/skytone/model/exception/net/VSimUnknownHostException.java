/*
 * Unknown-host case of VSimNetworkException. It declares no serialVersionUID, so serialization
 * computes one from the class.
 */
package com.huawei.skytone.model.exception.net;

public class VSimUnknownHostException extends VSimNetworkException {

}
