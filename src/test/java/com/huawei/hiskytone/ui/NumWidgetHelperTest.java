/*
 * Builds the helper's three views by hand, minus button, text field and plus button, and hands
 * them to init with a lower and an upper count; from then on the helper sets the buttons' enabled
 * state and the field's text. The first test steps with clicks and then types a count past the
 * limit. The second checks that a long press repeats only until its touch is cancelled. Each test
 * sets both context holders before any view is made.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

/**
 * The quantity helper steps with its buttons, disables them at the bounds, and clamps a typed
 * count above the limit back to the limit with the cursor put after the text.
 */
@RunWith(RobolectricTestRunner.class)
public class NumWidgetHelperTest {
    @Test
    public void buttonsStepAndTypedCountIsClampedToTheLimit() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LinearLayout root = new LinearLayout(activity);
        EmuiButton minus = new EmuiButton(activity);
        EmuiButton plus = new EmuiButton(activity);
        EditText edit = new EditText(activity);
        root.addView(minus);
        root.addView(edit);
        root.addView(plus);
        activity.setContentView(root);
        NumWidgetHelper helper = new NumWidgetHelper();
        // The bounds are 1 and 3, and the count starts at 1, the lower bound, which is why minus
        // starts disabled and plus enabled. The callback bodies are empty because only the
        // helper's own state is checked.
        helper.init(minus, edit, plus, 1, 3, new NumWidgetHelper.InputCallback() {
            @Override
            public void onInputProgress(int count) {
            }

            @Override
            public void onInputVaild(boolean isValid) {
            }

            @Override
            public void onInputFinish(int lastValidCount, int count) {
            }
        });
        assertFalse(minus.isEnabled());
        assertTrue(plus.isEnabled());

        plus.performClick();
        plus.performClick();
        // Two steps from 1 reach 3, the upper bound; plus is then disabled and the count is
        // written back to the field.
        assertEquals(3, helper.getCount());
        assertEquals("3", edit.getText().toString());
        assertFalse(plus.isEnabled());

        // A count inside the range is typed first, then 17, which is above the bound of 3; the
        // clamp is seen only after the main looper is idled.
        edit.setText("2");
        edit.setText("17");
        ShadowLooper.idleMainLooper();
        assertEquals(3, helper.getCount());
        assertEquals("3", edit.getText().toString());
        // After clamping, the field holds "3", one character, so a selection start of 1 puts the
        // cursor after the text; the toast carries the maximum-count message.
        assertEquals(1, edit.getSelectionStart());
        assertEquals(activity.getString(R.string.orderconfirm_maxproduct_num), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cancelledLongPressStopsRepeating() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EmuiButton minus = new EmuiButton(activity);
        EmuiButton plus = new EmuiButton(activity);
        EditText edit = new EditText(activity);
        NumWidgetHelper helper = new NumWidgetHelper();
        // A null callback is passed; the helper has to step without one.
        helper.init(minus, edit, plus, 1, 10, null);

        plus.performLongClick();
        ShadowLooper.idleMainLooper();
        // After the long press and an idle, the count has moved one step, from 1 to 2.
        assertEquals(2, helper.getCount());
        plus.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 0, 0, 0));
        // The cancel ends the press. Advancing the looper a further second would run any repeat
        // still pending, so a count that stays at 2 shows that the repeat was removed.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(2, helper.getCount());
    }
}
