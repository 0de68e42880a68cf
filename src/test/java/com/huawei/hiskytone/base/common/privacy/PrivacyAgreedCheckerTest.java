/*
 * Runs the privacy check against real shared preferences under Robolectric. Each test first resets
 * the stored agreement through SkytoneSpManager, and the first test then writes raw preference
 * keys directly to check how isPrivacyAgreedFromPrefs reads them and rewrites the stored state.
 * The first test then checks that shouldPopForUserAgree changes its answer after
 * savePrivacyAgreed.
 */
package com.huawei.hiskytone.base.common.privacy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Job: settings and privacy. The privacy agreement the user gave is read back on start; a grant
 * stored before agreements carried a version counts as agreed and is saved as version 1, and the
 * agreement is asked again until the version of the current statement is agreed.
 */
@RunWith(RobolectricTestRunner.class)
public class PrivacyAgreedCheckerTest {
    @Test
    public void legacyGrantCountsAsAgreedUntilTheCurrentStatementIsAsked() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        // Resets the version and the agreed flag so every test starts from a known stored state.
        SkytoneSpManager.savePrivacyAgreement(false, 0);
        // Writes the raw keys behind SkytoneSpManager's back: version 0 and agreed false, with the
        // older allow flags set; commit() is synchronous, so the values are in place before the
        // check reads them.
        app.getSharedPreferences("skytone_properties", Context.MODE_PRIVATE).edit()
            .putInt("privacy_ver", 0)
            .putBoolean("privacy_agreed", false)
            .putBoolean("allow_privacy", true)
            .putBoolean("skytone-user-agreement", true)
            .commit();

        // The older flags alone make the check answer true, and the two asserts after it show the
        // read also rewrote the stored state to version 1 and agreed.
        assertTrue(PrivacyAgreedChecker.isPrivacyAgreedFromPrefs(app));
        assertEquals(1, SkytoneSpManager.getPrivacyVer());
        assertTrue(SkytoneSpManager.isPrivacyAgreed());
        // The prompt is still needed, because version 1 alone does not end it.
        assertTrue(PrivacyAgreedChecker.shouldPopForUserAgree(false));

        // After this save, a false argument no longer calls for the prompt, while true still does.
        PrivacyAgreedChecker.savePrivacyAgreed(true, false);
        assertFalse(PrivacyAgreedChecker.shouldPopForUserAgree(false));
        assertTrue(PrivacyAgreedChecker.shouldPopForUserAgree(true));
    }

    @Test
    public void noStoredGrantIsNotAgreed() {
        Application app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
        SkytoneSpManager.savePrivacyAgreement(false, 0);

        assertFalse(PrivacyAgreedChecker.isPrivacyAgreedFromPrefs(app));
        // A null context does not throw and reads as not agreed.
        assertFalse(PrivacyAgreedChecker.isPrivacyAgreedFromPrefs(null));
        // Without the older flags, the read leaves the version at 0 instead of moving it to 1.
        assertEquals(0, SkytoneSpManager.getPrivacyVer());
    }
}
