/*
 * Exception that carries only a text message, which it hands to NetworkException3.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * Message exception.
 */
public class ApiMessageException extends NetworkException3 {
  public ApiMessageException(String message) {
    super(message);
  }
}
