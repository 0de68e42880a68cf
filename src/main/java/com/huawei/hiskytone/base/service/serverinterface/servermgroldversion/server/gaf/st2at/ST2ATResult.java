/*
 * Carries the outcome of an ST2AT exchange: the result code, the token and its lifetime. Success
 * depends only on the result code. toString reports whether the code is all digits and whether the
 * token is empty, rather than their values.
 */
package com.huawei.hiskytone.base.service.serverinterface.servermgroldversion.server.gaf.st2at;

import android.text.TextUtils;

/**
 * st2at返回参数
 *
 * <br/>
 */
public class ST2ATResult {
    private String resultCode;
    private String at;
    private int expiresIn;

    public void setResultCode(String resultCode) {
        this.resultCode = resultCode;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public void setExpiresIn(int expiresIn) {
        this.expiresIn = expiresIn;
    }

    public boolean isSuccess() {
        // Compares against a fixed code string, so a null code is never success.
        return "000000".equals(resultCode);
    }

    @Override
    public String toString() {
        // Prints flags in place of the code and token text, e.g. code "000000" with token "abc"
        // prints resultCode='true', at='false'.
        StringBuilder builder =
            new StringBuilder().append("ST2ATResult{resultCode=").append("\'").append(resultCode != null && TextUtils.isDigitsOnly(resultCode))
                .append('\'').append(", at=\'").append(TextUtils.isEmpty(at)).append('\'').append(", expiresIn=")
                .append(expiresIn).append('}');
        return builder.toString();
    }
}
