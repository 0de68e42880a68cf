/*
 * Exception holding an integer status code and its own message; getErrorMessage returns that
 * stored text, which the constructor never passes to Exception.
 */
package com.huawei.hwidauth.api;

public class AuthException extends Exception {
    private int code;
    private String message;

    AuthException(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return this.code;
    }

    public String getErrorMessage() {
        return this.message;
    }
}
