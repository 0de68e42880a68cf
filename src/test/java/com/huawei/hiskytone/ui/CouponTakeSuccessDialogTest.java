/*
 * Shows CouponTakeSuccessDialog twice from one resumed activity: first with a destination set,
 * then a fresh instance with none. Each show is followed by a looper drain, and the latest dialog
 * is fetched from ShadowDialog. That way the second check reads the new dialog rather than the
 * dismissed one.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The coupon claim result: after a coupon is taken, the success card names the destination it is
 * for, and without a destination that line is left out.
 */
@RunWith(RobolectricTestRunner.class)
public class CouponTakeSuccessDialogTest {
    @Test
    public void successCardNamesDestinationOrLeavesLineOut() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

        CouponTakeSuccessDialog withDest = new CouponTakeSuccessDialog();
        withDest.setDestination("Thailand");
        // The dialog is looked up only after the looper idles, so anything show2 posts has already
        // run.
        withDest.show2(activity);
        shadowOf(Looper.getMainLooper()).idle();
        Dialog shown = ShadowDialog.getLatestDialog();
        assertNotNull(shown);
        TextView title = shown.findViewById(R.id.coupon_take_title);
        TextView dest = shown.findViewById(R.id.coupon_take_dest);
        assertEquals(app.getString(R.string.coupon_take_success), title.getText().toString());
        assertEquals(View.VISIBLE, dest.getVisibility());
        assertTrue(dest.getText().toString().contains("Thailand"));
        // Dismissed before the second show so that only the new dialog is open.
        withDest.dismiss();

        new CouponTakeSuccessDialog().show2(activity);
        shadowOf(Looper.getMainLooper()).idle();
        TextView noDest = ShadowDialog.getLatestDialog().findViewById(R.id.coupon_take_dest);
        // GONE rather than INVISIBLE, so the line takes no space when there is no destination.
        assertEquals(View.GONE, noDest.getVisibility());
    }
}
