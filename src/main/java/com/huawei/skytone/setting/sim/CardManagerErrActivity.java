/*
 * Retry screen shown when SIM slot information could not be read. reGetSlotInfos disables the
 * tapped view, shows a loading dialog and starts a SlotInfoThread with this activity. When the
 * screen is destroyed without resultSet being true, SimSlotManager is notified with null, and
 * result code 1 is set in every case.
 */
package com.huawei.skytone.setting.sim;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.huawei.cloudwifi.log.CloudLog;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

public class CardManagerErrActivity extends UiBaseActivity {

    /**
     * Package-visible so other classes in this package can mark that a result was already
     * delivered.
     */
    boolean resultSet = false;
    ProgressDialog progressDialog = null;
    Handler handler = new Handler();
    Runnable retryRunnable = new ErrRunnable(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        setContentView(R.layout.ui_sim_manager_err);
        ((TextView) findViewById(R.id.title)).setText(R.string.sim_title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ensures SimSlotManager always hears back, with null meaning no result, even when the
        // user leaves early.
        if (!resultSet) {
            SimSlotManager.notifyResult(null);
        }
        setResult(1);
    }

    public void reGetSlotInfos(View view) {
        CloudLog.log("CardErr", "reGetSlotInfos");
        view.setEnabled(false);
        // The dialog is created only once, so repeated retries reuse it instead of stacking
        // dialogs. The arguments make it indeterminate and not cancelable by the user.
        if (null == progressDialog) {
            progressDialog = ProgressDialog.show(CardManagerErrActivity.this, "",
                this.getString(R.string.vsim_card_loading_txt), true, false);
            progressDialog.show();
        }
        SlotInfoThread infoThread = new SlotInfoThread(this);
        infoThread.start();
    }
}
