/*
 * Checks that scanFromPreview on the card capture manager starts the ML kit's card capture screen
 * with the preview flag set. It uses a resumed plain activity as the caller and reads the intent
 * that Robolectric recorded for it.
 */
package com.huawei.hiskytone.userauth.mlkit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hiskytone.constants.CredentialType;
import com.huawei.hms.mlplugin.card.gcr.CaptureActivity;
import com.huawei.hms.mlplugin.card.gcr.MLGcrCapture;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * The real-name check's scan step: a preview scan opens the card capture screen in live mode.
 */
@RunWith(RobolectricTestRunner.class)
public class CardCaptureManagerTest {

    @Test
    public void previewScanOpensLiveCaptureScreen() {
        // The manager is run only after the application context holder is set.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // The caller is taken through create, start and resume, so it can start activities the way
        // a screen in front does.
        Activity caller = Robolectric.buildActivity(Activity.class).create().start().resume().get();

        new CardCaptureManager().scanFromPreview(caller, CredentialType.HK_ID_CARD);

        Intent started = Shadows.shadowOf(caller).getNextStartedActivity();
        assertEquals(CaptureActivity.class.getName(), started.getComponent().getClassName());
        // The default false means the check passes only when the manager put the preview extra as
        // true.
        assertTrue(started.getBooleanExtra(MLGcrCapture.PREVIEW_KEY, false));
    }
}
