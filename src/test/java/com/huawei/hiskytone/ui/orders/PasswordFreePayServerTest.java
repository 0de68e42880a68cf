package com.huawei.hiskytone.ui.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;

import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.harness.ConnectedDevice;
import com.huawei.hiskytone.harness.SignedInPhone;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.harness.VSimPhone;
import com.huawei.hiskytone.ui.pay.PwdFreePayManagerActivity;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ResultRepository;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Password-free pay on the VSim phone (J8): it is set up as the pay-after-use pay-type sheet asks for it (its signing
 * request, passwordfreepaysign, answers the pay provider's signing page, where the user agrees); the manager screen
 * then shows the signed pact (getpasswordfreepacts), and the user removes it there: tapping it, confirming the
 * cancel, the app ends the pact (deletepact), says so and shows that none is signed.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = StartApp.VSimPlatform.class, shadows = ConnectedDevice.class, instrumentedPackages = {
    "com.huawei.skytone.hoststub", "com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.stub.account",
    "com.huawei.hiskytone.ui.orders.pwdfree"})
public class PasswordFreePayServerTest {
    @Rule
    public final SignedInPhone phone = new SignedInPhone();

    @Test
    public void setUpThenRemovedOnTheManagerScreen() throws IOException {
        AsyncTasks<CommonResult<String>> signing = ResultRepository.get().getLabelById(1);
        VSimPhone.waitFor(signing::isDone);
        // The user agrees on the pay provider's signing page the app opens.
        HttpURLConnection page = (HttpURLConnection) new URL(signing.getResult().getResult().getData())
            .openConnection();
        assertEquals(200, page.getResponseCode());
        page.disconnect();

        PwdFreePayManagerActivity manager = phone.open(PwdFreePayManagerActivity.class, null);
        View signed = manager.findViewById(R.id.alipay_manager_layout);
        assertEquals(View.VISIBLE, signed.getVisibility());
        signed.performClick();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        String removed = manager.getString(R.string.alipay_cancel_pwd_free_succeed);
        VSimPhone.waitFor(() -> removed.equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(removed, ShadowToast.getTextOfLatestToast());
        assertTrue(phone.server().getReceivedMethods().contains("deletepact"));
        assertEquals(View.VISIBLE, manager.findViewById(R.id.empty_view).getVisibility());
        assertEquals(View.GONE, signed.getVisibility());
    }
}
