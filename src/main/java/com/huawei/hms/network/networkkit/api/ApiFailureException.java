/*
 * Checked exception for failed API calls, built from a message, a cause, or both.
 */
package com.huawei.hms.network.networkkit.api;

public class ApiFailureException extends Exception {
  public ApiFailureException(String errorMessage) {
    super(errorMessage);
  }

  public ApiFailureException(String errorMessage, Throwable err) {
    super(errorMessage, err);
  }

  public ApiFailureException(Throwable err) {
    super(err);
  }
}
