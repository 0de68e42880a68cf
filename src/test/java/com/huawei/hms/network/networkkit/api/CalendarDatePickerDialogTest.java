/*
 * Opens the date-picker dialog on 5 March 1990 in a fresh activity and clicks its buttons. open()
 * builds the activity, registers a callback that records each click in heard, shows the dialog and
 * fetches it as the latest AlertDialog. Each test presses one button, then checks what the
 * callback heard and that the dialog closed.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.uikit.hwdatepicker.widget.HwDatePicker;
import com.huawei.uikit.hwdatepicker.widget.HwDatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

/**
 * The birth-date picker: the dialog opens on the given date; the positive button (next step, on the
 * last step Done) hands the picked date back and closes; the negative button (on the first step
 * Cancel) reports a cancel and closes.
 */
@RunWith(RobolectricTestRunner.class)
public class CalendarDatePickerDialogTest {
    private final List<String> heard = new ArrayList<>();

    private AlertDialog open() {
        // setup() drives the activity through its lifecycle to resumed, so it can host a shown
        // dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        HwDatePickerDialog.OnButtonClickCallback callback = new HwDatePickerDialog.OnButtonClickCallback() {
            @Override
            public void onPositiveButtonClick(HwDatePicker picker) {
                // Records the date as the picker reports it; the month is zero-based, so March
                // comes back as 2, giving "ok 1990-2-5".
                heard.add("ok " + picker.getYear() + "-" + picker.getMonth() + "-" + picker.getDayOfMonth());
            }

            @Override
            public void onNegativeButtonClick(HwDatePicker picker) {
                heard.add("cancel");
            }
        };
        // GregorianCalendar takes a zero-based month, so Calendar.MARCH is 2.
        new CalendarDatePickerDialog(activity, 0, callback, new GregorianCalendar(1990, Calendar.MARCH, 5)).show();
        return (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
    }

    @Test
    public void doneHandsBackTheShownDate() {
        AlertDialog dialog = open();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals(List.of("ok 1990-2-5"), heard);
        // The dialog must close on this click, not only report the date.
        assertFalse(dialog.isShowing());
    }

    @Test
    public void negativeOnFirstStepCancels() {
        AlertDialog dialog = open();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertEquals(List.of("cancel"), heard);
        assertFalse(dialog.isShowing());
    }
}
