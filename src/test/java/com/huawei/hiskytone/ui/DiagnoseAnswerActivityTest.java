/*
 * Opens DiagnoseAnswerActivity with question and answer extras and reads the answer back through
 * the data binding on the root view of its content. A second test creates the screen without
 * extras. It checks that onKeyDown returns false for a volume-up key, so the screen does not
 * consume that key.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.ui.databinding.ActivityDiagnoseAnswerBinding;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The answer screen of the self-diagnosis FAQ: a question opened without a picture link shows its answer as text.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseAnswerActivityTest {
    @Test
    public void showsTheAnswerText() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Intent intent = new Intent(app, DiagnoseAnswerActivity.class)
            .putExtra("question", "Why is there no network?").putExtra("answer", "Turn on mobile data.");

        DiagnoseAnswerActivity screen = Robolectric.buildActivity(DiagnoseAnswerActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        ViewGroup content = screen.findViewById(android.R.id.content);
        // The layout is the first child of android.R.id.content, and its binding is taken from
        // that root view rather than looked up by id.
        ActivityDiagnoseAnswerBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertEquals("Turn on mobile data.", binding.answerText.getText().toString());
    }

    @Test
    public void leavesTheVolumeKeyToTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        DiagnoseAnswerActivity screen = Robolectric.buildActivity(DiagnoseAnswerActivity.class,
            new Intent(app, DiagnoseAnswerActivity.class)).setup().get();

        // false means onKeyDown did not handle the event, so volume handling stays with the
        // system.
        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
            new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
