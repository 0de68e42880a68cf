/*
 * Shows a centered confirmation window whose single submit button is handled by
 * ModeConfirmClickListener. SelectModeActivity starts it with request code 2 and, however it
 * closes, saves the chosen mode and finishes. Touches outside the window are ignored.
 */
package com.huawei.skytone.setting.selectmode;

import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.Button;

import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

public class ModeConfirmActivity extends UiBaseActivity {

    Button submitButton;

    private void showVersionTip() {
        submitButton = (Button) this.findViewById(R.id.submit);
        submitButton.setOnClickListener(new ModeConfirmClickListener(this));
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        setContentView(R.layout.ui_mode_confirm);
        getWindow().setGravity(Gravity.CENTER);
        this.setFinishOnTouchOutside(false);
        showVersionTip();
    }
}
