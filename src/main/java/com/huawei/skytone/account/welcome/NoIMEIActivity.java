/*
 * Screen shown when no IMEI was obtained. It lays out no_imei_layout with the status-bar style
 * applied. Tapping the confirm button or pressing back sends the same immediate-logout request,
 * with a null argument, to the VSim init manager.
 */
package com.huawei.skytone.account.welcome;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;

import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.init.VsimInitManager;
import com.huawei.skytone.init.VsimInitRequest;

/**
 * 未获取到IMEI时显示的界面
 */

public class NoIMEIActivity extends UiBaseActivity{

    /**
     * Each call builds a new listener that sends the logout request and holds no reference to the
     * activity.
     */
    private static View.OnClickListener createConfirmClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                VsimInitManager.sendRequest(VsimInitRequest.LOGOUT_IMEDIATELY, null);
            }
        };
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        setContentView(R.layout.no_imei_layout);
        Button button = (Button) findViewById(R.id.confirm);
        // If the layout has no confirm button, pressing back still sends the logout request.
        if (null != button) {
            button.setOnClickListener(createConfirmClickListener());
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back requests logout and is then consumed, so the default back handling does not close
        // the activity here.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            VsimInitManager.sendRequest(VsimInitRequest.LOGOUT_IMEDIATELY, null);
            return true;
        }
        return super.onKeyUp(keyCode,event);
    }
}
