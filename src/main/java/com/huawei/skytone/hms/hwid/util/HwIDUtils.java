/*
 * Checks whether a Huawei ID is logged in, in two independent ways. hasHwAccountLogin asks the
 * platform AccountManager for accounts of type "com.huawei.hwid" and looks for one with a
 * non-empty "userId" value. isLoginedByCache reads only the account held by HwAccountCache and
 * checks its uid. The methods share no state and can be called in any order.
 */
package com.huawei.skytone.hms.hwid.util;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.hms.hwid.data.cache.HwAccountCache;
import com.huawei.skytone.hms.hwid.model.HwAccount;

public class HwIDUtils {

	/**
	 * This Method will call AccountManager.getAccountsByType  too expensive.
	 * hasHwAccountLogin()
	 */
	public static boolean hasHwAccountLogin() {
		AccountManager acManager = AccountManager.get(ContextUtils.getApplicationContext());
		// With no AccountManager available, the result is reported as not logged in rather than
		// throwing.
		if (acManager == null) {
			Logger.error ("HwIDUtils","hasHwAccountLogin() failed.,AccountManager is null.") ;
			return false;
		}

		// get Huawei account info
		Account[] htcAccounts = acManager.getAccountsByType("com.huawei.hwid");
		// there is no local account, so no account is logged in
		if (ArrayUtils.isEmpty(htcAccounts)) {
			Logger.buildHeader("HwIDUtils","has hw account has no logined(Account empty).");
			return false;
		}

		// use a loop to process local login
        for (Account htcAccount : htcAccounts) {
            // Obtaining account information
            String oephoneNumber = acManager.getUserData(htcAccount, "userId");
            // The first account whose "userId" is non-empty ends the loop with true; accounts with
            // a null or empty value are skipped.
            if (!StringUtils.isEmpty(oephoneNumber)) {
				Logger.buildHeader("HwIDUtils","has hw account logined.") ;
                return true;
            }
        }
		Logger.buildHeader("HwIDUtils","has hw account has no logined.") ;
		return false;
	}

	public static boolean isLoginedByCache() {
		HwAccount cache = HwAccountCache.getInstance().get();

		if (cache == null) {
			Logger.info("HwIDUtils", "isLoginedByCache false, HwAccountCache null");
			return false;
		}

		String uid = cache.getUid();
		// A cached account with a null or empty uid counts as not logged in.
		if (StringUtils.isEmpty(uid)) {
			Logger.info("HwIDUtils", "isLoginedByCache false, No uid");
			return false;
		}

		return true;
	}

}
