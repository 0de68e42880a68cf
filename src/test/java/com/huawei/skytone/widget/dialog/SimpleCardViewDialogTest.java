/*
 * Shows a SimpleCardViewDialog, dismisses it and shows it again. The content view must then sit in
 * the fl_content container of the dialog shown last.
 */
package com.huawei.skytone.widget.dialog;

import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * The same card dialog can be shown again after it was dismissed, with its content in the new card.
 */
@RunWith(RobolectricTestRunner.class)
public class SimpleCardViewDialogTest {
    @Test
    public void showsContentAgainAfterDismiss() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView content = new TextView(activity);
        SimpleCardViewDialog dialog = new SimpleCardViewDialog();
        dialog.setContentView(content);

        dialog.show2(activity);
        // Idling the main looper lets any work queued by show2 or dismiss finish before the next
        // step starts.
        shadowOf(Looper.getMainLooper()).idle();
        dialog.dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        dialog.show2(activity);
        shadowOf(Looper.getMainLooper()).idle();

        View shownContent = ShadowDialog.getLatestDialog().findViewById(R.id.fl_content);
        // Content's parent must be the new dialog's container, so after dismiss the view has to be
        // moved out of the first card; a view left in the old card fails here.
        assertSame(shownContent, content.getParent());
    }
}
