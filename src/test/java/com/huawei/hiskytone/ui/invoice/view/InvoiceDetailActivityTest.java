/*
 * One test starts the invoice page the way the order flow does: it launches an OrderDetail target
 * from a plain caller activity, reads the intent the caller recorded and builds the page from that
 * intent. It then calls each field's focus listener directly instead of moving real focus. It
 * reads the underline views' ColorDrawable backgrounds, so the check depends on the page giving
 * them plain colour backgrounds. Both context holders are initialised with the application before
 * anything is launched.
 */
package com.huawei.hiskytone.ui.invoice.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.View;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hms.network.networkkit.api.OrderDetail;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The invoice page a history order opens through its route: the field that takes focus shows its
 * underline in the focus colour, the field that loses it goes back to the divider colour.
 */
@RunWith(RobolectricTestRunner.class)
public class InvoiceDetailActivityTest {
    @Test
    public void focusedFieldUnderlineTakesFocusColour() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        ApplicationContextHolder.init(app);
        // A bare Activity serves as the caller, and the started intent is read back from its
        // shadow.
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();

        // setFrom(2) is the same origin InvoiceServerTest uses when it opens the invoice page for
        // a history order.
        Launcher.of(caller).target(new OrderDetail().setFrom(2).setOrderId("order-1").setOrderName("Japan 1 GB")
            .setOrderPrice("30").setOrderSymbol("¥")).launch();
        // Runs anything the launch posted to the main thread before the recorded intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(InvoiceDetailActivity.class.getName(), started.getComponent().getClassName());
        InvoiceDetailActivity screen = Robolectric.buildActivity(InvoiceDetailActivity.class, started).setup().get();
        // Lets the page finish any posted setup before its views are looked up.
        shadowOf(Looper.getMainLooper()).idle();

        View titleUnderline = screen.findViewById(R.id.title_underline_color);
        View emailUnderline = screen.findViewById(R.id.email_underline_color);
        View email = screen.findViewById(R.id.edit_invoice_email);
        View title = screen.findViewById(R.id.edit_invoice_title);
        // The system tells each field of its focus change, as a tap moves the focus.
        email.getOnFocusChangeListener().onFocusChange(email, true);
        assertEquals(app.getColor(R.color.emui_color_primary), ((ColorDrawable) emailUnderline.getBackground()).getColor());
        // Email loses focus before the title gains it, the order a tap delivers them in. That is
        // why the last check sees the email underline back in the divider colour.
        email.getOnFocusChangeListener().onFocusChange(email, false);
        title.getOnFocusChangeListener().onFocusChange(title, true);
        assertEquals(app.getColor(R.color.emui_color_primary), ((ColorDrawable) titleUnderline.getBackground()).getColor());
        assertEquals(app.getColor(R.color.emui_color_divider_horizontal),
            ((ColorDrawable) emailUnderline.getBackground()).getColor());
    }
}
