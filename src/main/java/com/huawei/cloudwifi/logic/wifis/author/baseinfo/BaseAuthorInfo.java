/*
 * Holds the auth type that AuthorUtils uses to pick an authenticator, with conversion to and from
 * its text form.
 */
package com.huawei.cloudwifi.logic.wifis.author.baseinfo;

import android.text.TextUtils;

import com.huawei.hiskytone.base.service.serverinterface.been.ObjcetDbSaveInterface;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;

public class BaseAuthorInfo implements ObjcetDbSaveInterface {
    private int authType;

    public int getAuthType() {
        return this.authType;
    }

    public void setAuthType(int authType) {
        this.authType = authType;
    }

    public String getAuthTypeString() {
        return "" + this.authType;
    }

    public boolean parseAuthType(String baseInfoStr) {
        if (TextUtils.isEmpty(baseInfoStr)) {
            Logger.warn("BaseAuthorInfo", "base author str is null");
            return false;
        }
        // -1 is the fallback for unparsable text, so a result of -1 is accepted only when
        // StringUtils.isNumeric approves the input. For example, "1" sets type 1, while "abc"
        // returns false and leaves the type as it was.
        int authType = StringUtils.parseInt(baseInfoStr, -1);
        if (authType != -1 || StringUtils.isNumeric(baseInfoStr)) {
            setAuthType(authType);
            return true;
        }
        Logger.warn("BaseAuthorInfo", "auth type is null");
        return false;
    }
}
