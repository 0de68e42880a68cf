/*
 * Runs the whole real-name check against the loopback Skytone server, for account "10086" signed
 * in on the VSim phone. The test opens the check screen through Launcher and presses scan. It
 * feeds the ML kit's capture screen synthetic camera frames through holdCardBeforeCamera until the
 * kit closes. Then it fills the info page through type() and the date dialog. Each step waits on
 * the fragment that shown() reports, so the order of waits follows the screen's page flow. setUp
 * must sign in and start the server before any screen opens, and tearDown undoes both.
 */
package com.huawei.hiskytone.userauth.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.util.Base64;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.service.userauth.databinding.UserAuthFragmentBinding;
import com.huawei.hiskytone.service.userauth.databinding.UserauthUploadInfoFragmentLayoutBinding;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hms.mlplugin.card.gcr.CaptureActivity;
import com.huawei.hms.network.networkkit.api.UserAuthTarget;
import com.huawei.skytone.widget.emui.EmuiButton;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The real-name check (J11) on the VSim phone, signed in: on the check screen the user scans the card with the
 * camera (the ML card capture kit's screen); the phone has no text engine, so after its 20 s the kit hands back the
 * card's photo without text, and the user types the card's fields on the info page, the promise ticked. Pressing
 * upload with a field left empty is refused on the screen and sends nothing; with all filled, the photo and the
 * fields go to the server (uploadfile), the account's check is under review (the host reads it back) and the screen
 * shows its under-review page.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see PresentCardsServerTest): the app's singletons keep this run's state.
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.userauth.view"})
public class UserAuthUploadServerTest {
    // Started fresh in setUp and stopped in tearDown; it records the methods and files it
    // receives.
    private SkytoneServer server;

    private Application app;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        app = RuntimeEnvironment.getApplication();
        SkytoneHost host = VSimPhone.start(app);
        // Signs in account "10086"; the same ID is used for the real-name state the host follows
        // and for the upload that is checked.
        VSimPhone.signIn(app, host, "10086");
        // The host reads the account's real-name state back from the server, which is how the
        // under-review state reaches the screen.
        host.followRealNameState(server, "10086");
        // The camera permission is granted up front, so the scan does not stop at a permission
        // request.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
    }

    @After
    public void tearDown() {
        // Signs out before the server stops, so the account does not carry into the next run.
        HwIdAccounts.signOut(app);
        server.stop();
    }

    @Test
    public void scannedCardIsUploadedAndUnderReview() throws Exception {
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Starts the check screen through its target, as a caller expecting a result, then builds
        // the started intent as the real activity.
        Launcher.of(caller).target(new UserAuthTarget()).launchForResult();
        shadowOf(Looper.getMainLooper()).idle();
        UserAuthActivity screen = Robolectric.buildActivity(UserAuthActivity.class,
            shadowOf(caller).getNextStartedActivity()).setup().get();
        // Polls until the check fragment is the last one added, because the screen sets up its
        // pages after setup returns.
        VSimPhone.waitFor(() -> shown(screen) instanceof UserAuthFragment);
        UserAuthFragmentBinding scanPage = DataBindingUtil.findBinding(shown(screen).getView());
        // The first EmuiButton in the capture section starts the card scan.
        find(scanPage.contentCapture.getRoot(), EmuiButton.class).performClick();
        // The capture screen's intent may be started later, so the test waits for it before
        // reading it.
        VSimPhone.waitFor(() -> shadowOf(screen).peekNextStartedActivity() != null);

        // Builds the kit's capture activity from the intent the check screen started, so the photo
        // it returns goes back to that screen.
        holdCardBeforeCamera(Robolectric.buildActivity(CaptureActivity.class,
            shadowOf(screen).getNextStartedActivity()).setup().get());
        VSimPhone.waitFor(() -> shown(screen) instanceof UserAuthUploadInfoFragment);
        type(screen, R.id.userauth_info_name_cn, "陈安");
        type(screen, R.id.userauth_info_name_en, "CHEN AN");
        type(screen, R.id.userauth_info_license_id, "H12345678");
        // The info page's binding is read after the three fields are typed, because the upload
        // button and the promise state live in it.
        UserauthUploadInfoFragmentLayoutBinding infoPage = DataBindingUtil.findBinding(shown(screen).getView());
        Button upload = find(infoPage.includedBaseBinding.getRoot(), EmuiButton.class);
        // The promise is already ticked here, so the only thing missing at the first press is the
        // birth day.
        assertTrue(infoPage.getViewModel().getAgreeChecked().getValue());

        // The birth day is still empty: the screen says so and sends nothing.
        upload.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The error tip comes up as a toast once the main looper has run.
        assertEquals(app.getString(R.string.userauth_upload_info_error_tip), ShadowToast.getTextOfLatestToast());
        // Nothing was uploaded, because the server never saw an uploadfile call.
        assertFalse(server.getReceivedMethods().contains("uploadfile"));

        screen.findViewById(R.id.userauth_info_birth_day).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero.
        find(picker.getWindow().getDecorView(), DatePicker.class).updateDate(1990, 3, 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The same upload button is pressed again, now with every field filled.
        upload.performClick();
        VSimPhone.waitFor(() -> shown(screen) instanceof UserAuthUnderReviewFragment);

        // Holds the upload bodies the server kept for "10086"; exactly one means the refused press
        // sent nothing.
        List<JSONObject> files = server.getUploadedFiles("10086");
        assertEquals(1, files.size());
        assertEquals("CHEN AN", files.get(0).getString("nameEn"));
        assertEquals("H12345678", files.get(0).getString("licenseId"));
        byte[] photo = Base64.decode(files.get(0).getString("file"), Base64.DEFAULT);
        // A JPEG starts with the bytes FF D8, so this reads the first two bytes of the decoded
        // photo as one 16-bit number.
        assertEquals("a JPEG", 0xffd8, ((photo[0] & 0xff) << 8) | (photo[1] & 0xff));
        assertTrue(shown(screen) instanceof UserAuthUnderReviewFragment);
    }

    /**
     * The card lies before the camera: each preview frame the kit asks for (a card-sized pattern of light and dark
     * squares) until its capture screen closes.
     */
    private static void holdCardBeforeCamera(CaptureActivity capture) throws Exception {
        // Finds the kit's preview surface by the kit's own resource id.
        SurfaceView preview = capture.findViewById(com.huawei.hms.mlplugin.card.gcr.R.id.IDpreview_view);
        ShadowSurfaceView.FakeSurfaceHolder holder = shadowOf(preview).getFakeSurfaceHolder();
        // Loops over a copy, so a callback that adds or removes listeners does not disturb the
        // loop.
        for (SurfaceHolder.Callback callback : new ArrayList<>(holder.getCallbacks())) {
            // The fake holder calls no callback by itself, so each listener is told that the
            // surface exists.
            callback.surfaceCreated(holder);
        }
        shadowOf(Looper.getMainLooper()).idle();
        // Reads the kit's private camera through its cameraManager, because preview frames can
        // only be delivered through that camera's shadow.
        Camera camera = (Camera) field(field(capture, "cameraManager"), "camera");
        Camera.Size size = camera.getParameters().getPreviewSize();
        // NV21 size, a full luma plane plus half as many chroma bytes; for example, a 640×480
        // preview gives 307200 + 153600 = 460800 bytes.
        byte[] frame = new byte[size.width * size.height * 3 / 2];
        for (int y = 0; y < size.height; y++) {
            for (int x = 0; x < size.width; x++) {
                // Luma alternates 60 and 200 in 16-pixel squares: x/16 + y/16 being even picks the
                // dark value.
                frame[y * size.width + x] = (byte) ((x / 16 + y / 16) % 2 == 0 ? 60 : 200);
            }
        }
        // 128 is the neutral value for every chroma byte, so the frame has no colour.
        java.util.Arrays.fill(frame, size.width * size.height, frame.length, (byte) 128);
        // At most 100 frames, 300 ms apart, which gives about 30 s in all, past the kit's own
        // timeout; the loop stops as soon as the capture screen finishes.
        for (int wait = 0; wait < 100 && !capture.isFinishing(); wait++) {
            shadowOf(camera).invokePreviewCallback(frame);
            // Both the looper clock and the wall clock move on, so work timed on either one can
            // make progress.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
            Thread.sleep(300);
        }
        // Fails if the kit never closed within the frames it was given.
        assertTrue(capture.isFinishing());
    }

    /** Taps a field's row on the info page, types the text in its dialog and confirms. */
    private static void type(Activity screen, int row, String text) {
        screen.findViewById(row).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.dialog_message)).setText(text);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    // The last fragment in the manager's list is the page most recently added; returns null before
    // any page exists, so the waits simply keep polling.
    private static androidx.fragment.app.Fragment shown(UserAuthActivity screen) {
        List<androidx.fragment.app.Fragment> fragments = screen.getSupportFragmentManager().getFragments();
        return fragments.isEmpty() ? null : fragments.get(fragments.size() - 1);
    }

    /** The first view of the type within a view. */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // Searches depth first in child order; a view that is not a group ends the loop at once.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        // Returns null when nothing in the subtree matches, which lets the parent go on to its
        // next child.
        return null;
    }

    private static Object field(Object owner, String name) throws ReflectiveOperationException {
        // getDeclaredField looks only at the object's own runtime class, so a field declared in a
        // superclass throws NoSuchFieldException.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }
}
