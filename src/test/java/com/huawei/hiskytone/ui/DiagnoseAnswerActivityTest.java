package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertFalse;

import android.app.Application;
import android.content.Intent;
import android.view.KeyEvent;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The answer screen of the self-diagnosis FAQ.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseAnswerActivityTest {
    @Test
    public void leavesTheVolumeKeyToTheSystem() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        DiagnoseAnswerActivity screen = Robolectric.buildActivity(DiagnoseAnswerActivity.class,
            new Intent(app, DiagnoseAnswerActivity.class)).setup().get();

        assertFalse(screen.onKeyDown(KeyEvent.KEYCODE_VOLUME_UP,
            new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
    }
}
