/*
 * Covers AccountUtil's hbId and guest-id rules, reading and writing state through the
 * PreferenceStore singleton. The guest-id test takes one stored id through the personalized flag,
 * the owner parameter and the stored update time. It forces the time to 0 to make the id look
 * expired and checks that the id changes only when every condition holds.
 */
package com.huawei.feedskit.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.hicloud.download.utils.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The feed's ids: the hbId is made once and kept in the feed's preferences; the guest id the SDK
 * owns is rotated at most once a day, and only while personalized recommendation is off.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountUtilTest {
    /**
     * Sets the application context only if nothing has set it yet, since the preferences are
     * reached through it.
     */
    @Before
    public void setUp() {
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
    }

    @Test
    public void hbIdIsGeneratedOnceAndStored() {
        String first = AccountUtil.generateHBID();
        assertFalse(first.isEmpty());
        assertEquals(first, PreferenceStore.getInstance().getHbId());
        // A second call returns the stored value instead of making a new one.
        assertEquals(first, AccountUtil.generateHBID());
    }

    @Test
    public void guestIdRotatesOnlyWhenSdkOwnedPersonalizedOffAndExpired() {
        PreferenceStore store = PreferenceStore.getInstance();
        AccountUtil.setGuestUserName("guest-1");

        // personalized recommendation allowed: kept
        store.setPersonalizedDisabled(false);
        // An update time of 0 is far older than a day, so only the other conditions keep the id
        // here.
        store.setGuestIdUpdateTime(0L);
        assertEquals("guest-1", AccountUtil.getGuestUserName());

        // owned by a third party: kept
        store.setPersonalizedDisabled(true);
        AccountUtil.updateGuestIdParam(AccountUtil.GUEST_ID_CHANGED_BY_THIRD);
        store.setGuestIdUpdateTime(0L);
        assertEquals("guest-1", AccountUtil.getGuestUserName());

        // owned by the SDK but updated within the day: kept
        AccountUtil.updateGuestIdParam(AccountUtil.GUEST_ID_CHANGED_BY_SDK);
        assertEquals("guest-1", AccountUtil.getGuestUserName());

        // expired: a new id, and the update time moves on
        store.setGuestIdUpdateTime(0L);
        String rotated = AccountUtil.getGuestUserName();
        assertNotEquals("guest-1", rotated);
        assertTrue(store.getGuestIdUpdateTime() > 0L);
        // The rotated id is stored and its update time moved forward, so an immediate second read
        // gets the same id.
        assertEquals(rotated, AccountUtil.getGuestUserName());
    }
}
