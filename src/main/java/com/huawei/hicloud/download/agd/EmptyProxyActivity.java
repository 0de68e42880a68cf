/*
 * Hosts a PendingIntent sent by AgdClient so that the step it describes can run and return an
 * activity result. onCreate launches it using the request code from the incoming intent.
 * onActivityResult then passes the request and result codes to AgdClient.handleProtocolCallback
 * and finishes.
 */
package com.huawei.hicloud.download.agd;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

public class EmptyProxyActivity extends Activity {

    public static final String PENDINGINTENT_PARAM = "PENDINGINTENT_PARAM";

    private static final String TAG = "EmptyProxyActivity";
    private int requestCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent proxyIntent = new SafeIntent(getIntent());
        PendingIntent pendingIntent = proxyIntent.getParcelableExtra(PENDINGINTENT_PARAM);
        // Without a PendingIntent the activity returns early, and AgdClient is never notified.
        if (pendingIntent == null) {
            Logger.e(TAG, "pendingIntent is null");
            return;
        }
        // Defaults to 0 when the extra is missing, and AgdClient treats 0 as an unknown code that
        // reports 2 and 5.
        requestCode = proxyIntent.getIntExtra("agd.extra.bundle.requestcode", 0);

        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        // The same request code is also placed in a bundle under "agd.extra.bundle" for the
        // launched screen, with "agd.extra.autofinish" set to 0.
        bundle.putInt("agd.extra.bundle.requestcode", requestCode);
        intent.putExtra("agd.extra.bundle", bundle);
        intent.putExtra("agd.extra.autofinish", 0);

        try {
            // Passing requestCode as the Android request code makes it come back in
            // onActivityResult, where AgdClient uses it to choose its branch.
            startIntentSenderForResult(pendingIntent.getIntentSender(), requestCode, intent, 0, 0, 0);
        } catch (IntentSender.SendIntentException e) {
            // On failure no result arrives, so AgdClient is notified as cancelled and the activity
            // closes.
            Logger.e(TAG, "startIntentSenderForResult", e);
            AgdClient.getInstance().handleProtocolCallback(requestCode, Activity.RESULT_CANCELED);
            finish();
        }
    }

    @Override
    protected void onActivityResult(int newRequestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(newRequestCode, resultCode, data);
        Logger.i(TAG, "onActivityResult:" + newRequestCode + "-" + resultCode);
        // For example, request 15 with result 1001 makes AgdClient start the cached download
        // again.
        AgdClient.getInstance().handleProtocolCallback(newRequestCode, resultCode);
        finish();
    }
}
