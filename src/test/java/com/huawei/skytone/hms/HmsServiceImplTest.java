/*
 * Drives HmsServiceImpl's login checks with accounts added to Robolectric's shadow AccountManager.
 * It checks both the account type and the "userId" user data.
 */
package com.huawei.skytone.hms;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Login state of the HMS service: a HUAWEI ID counts as signed in only when the system holds a
 * "com.huawei.hwid" account carrying a user id.
 */
@RunWith(RobolectricTestRunner.class)
public class HmsServiceImplTest {
    /**
     * The same AccountManager the service sees, so accounts added here are visible to it.
     */
    private AccountManager accountManager;

    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        accountManager = AccountManager.get(RuntimeEnvironment.getApplication());
    }

    @Test
    public void huaweiIdCountsAsLoggedInOnlyWithAUserId() {
        HmsServiceImpl service = new HmsServiceImpl();
        // With no account at all, neither login check passes.
        assertFalse(service.isHwIDLogined());
        assertFalse(service.isLogin());

        Account account = new Account("user", "com.huawei.hwid");
        // The shadow adds the account directly, with no authenticator involved.
        shadowOf(accountManager).addAccount(account);
        // An account without user data is not a login.
        assertFalse(service.isHwIDLogined());

        // Any non-empty "userId" value on an account of this type makes the check pass.
        accountManager.setUserData(account, "userId", "10086");
        assertTrue(service.isHwIDLogined());
    }

    @Test
    public void accountsOfOtherTypesAreIgnored() {
        // A matching user id on another account type is not enough, so the check filters by
        // account type first.
        Account other = new Account("user", "com.example.account");
        shadowOf(accountManager).addAccount(other);
        accountManager.setUserData(other, "userId", "10086");
        assertFalse(new HmsServiceImpl().isHwIDLogined());
    }
}
