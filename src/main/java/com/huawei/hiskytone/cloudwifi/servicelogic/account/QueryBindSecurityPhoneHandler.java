/*
 * Picks a phone number from the account list that an account SDK query returns and passes it to
 * subclasses through onPhoneResult. On success, an entry of type "6" in state "1" with a non-empty
 * account wins and ends the scan. Failing that, the first non-empty type "2" account is kept. A
 * null bundle logs only and calls onPhoneResult not at all. Every error call reports 1 with no
 * phone.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.cloudservice.CloudRequestHandler;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hwid.core.datatype.UserAccountInfo;
import com.huawei.hwid.core.helper.handler.ErrorStatus;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;

public abstract class QueryBindSecurityPhoneHandler implements CloudRequestHandler {

    @Override
    public void onFinish(Bundle bundle) {
        if (null == bundle) {
            Logger.w("QueryBindSecurityPhoneHandler", "QueryBindSecurityPhoneHandler onFinish: null");
        } else {
            Logger.i("QueryBindSecurityPhoneHandler", "QueryBindSecurityPhoneHandler onFinish: ok");
            String phone = null;
            ArrayList<UserAccountInfo> userAccounts = bundle.getParcelableArrayList("userAccountInfo");
            if (userAccounts != null && !userAccounts.isEmpty()) {
                for (UserAccountInfo info : userAccounts) {
                    if (info == null) {
                        continue;
                    }
                    // Example: for entries [type "2" "A", type "6" state "1" "B"] the result is
                    // "B". If that second entry has state "0", the result stays "A". A type "6"
                    // state "1" entry with an empty account is passed over, and the scan goes on.
                    if ("6".equals(info.getAccountType())
                            && "1".equals(info.getAccountState())) {
                        String verifiedPhone = info.getUserAccount();
                        if (!TextUtils.isEmpty(verifiedPhone)) {
                            phone = verifiedPhone;
                            Logger.i("QueryBindSecurityPhoneHandler", "verifiedPhone = ok");
                            break;
                        }
                    } else if ("2".equals(info.getAccountType())
                            && TextUtils.isEmpty(phone)) {
                        phone = info.getUserAccount();
                    }
                }
            }

            // Reports 0 even when no entry matched, in which case phone is null.
            onPhoneResult(0, phone);
        }
    }

    @Override
    public void onError(ErrorStatus e) {
        if (e == null) {
            Logger.w("QueryBindSecurityPhoneHandler", "QueryBindSecurityPhoneHandler err:null");
        } else {
            int errorCode = e.getErrorCode();
            Logger.w("QueryBindSecurityPhoneHandler", "QueryBindSecurityPhoneHandler errorcode:"+errorCode);
            // These two codes also broadcast the account-invalid action before the failure is
            // reported.
            if (errorCode == 70001101 || errorCode == 4099){
                BroadcastUtils.sendBroadcast("com.huawei.cloudwifi.ACCOUNT_INVALID");
            }
        }
        onPhoneResult(1, null);
    }


    protected abstract void onPhoneResult(int errCode, String phone);
}
