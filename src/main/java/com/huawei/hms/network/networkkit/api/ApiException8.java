/*
 * Unchecked exception that adds nothing to RuntimeException; each of its four constructors passes
 * the message and cause straight to the superclass.
 */
package com.huawei.hms.network.networkkit.api;

/**
 * 自定义的异常
 */
public class ApiException8 extends RuntimeException {
  /**
   * A fixed serial ID keeps serialized instances readable across builds.
   */
  private static final long serialVersionUID = 1408176654686913340L;

  public ApiException8() {
  }

  public ApiException8(String detailMessage, Throwable throwable) {
    super(detailMessage, throwable);
  }

  public ApiException8(Throwable throwable) {
    super(throwable);
  }

  public ApiException8(String detailMessage) {
    super(detailMessage);
  }
}
