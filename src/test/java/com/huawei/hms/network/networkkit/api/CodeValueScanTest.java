package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.Parcel;

import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.ui.entrance.view.EntranceActivity;
import com.huawei.hiskytone.ui.scan.view.WebQRCodeCampaignActivity;
import com.huawei.hms.ml.scan.HmsScan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * QR scan from the recommend page: the scanner's result comes back to CodeValueUtils.handleScanResult; a code that
 * no code-value rule turns into a jump (the platform set up by initApp holds none) opens in the app's scan campaign
 * web page with the code's text as its URL.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.EmuiDevice.class)
public class CodeValueScanTest {
    @Test
    public void scannedLinkOpensTheCampaignPage() {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        CodeValueUtils.init(app);
        Activity screen = Robolectric.buildActivity(EntranceActivity.class).setup().get();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // what the entrance flow opened by itself
        }
        Parcel parcel = Parcel.obtain();
        parcel.writeString("https://example.com/campaign?id=7");
        parcel.writeDouble(1.0);
        parcel.setDataPosition(0);
        HmsScan scan = HmsScan.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        CodeValueUtils.handleScanResult(screen, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", scan));
        shadowOf(Looper.getMainLooper()).idle();

        Intent opened = shadowOf(app).getNextStartedActivity();
        assertNotNull(opened);
        assertEquals(WebQRCodeCampaignActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("https://example.com/campaign?id=7", opened.getStringExtra("message_url"));
    }
}
