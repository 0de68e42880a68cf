/*
 * Shows the WLAN connect error tip layout with data binding and a BaseEventHandler tied to this
 * activity, on a transparent status bar with no title.
 */
package com.huawei.hiskytone.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;
import android.view.Window;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.databinding.WlanerrorTipLayoutBinding;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * Wlan错误连接提示activity
 */
public class WlanErrConnectTipActivity extends UiBaseActivity {
    private static final String TAG = "WlanErrConnectTipActivity";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        // The no-title feature must be requested before the content view is set, so this call
        // comes before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        WlanerrorTipLayoutBinding mDataBinding = DataBindingUtil
                .setContentView(this, R.layout.wlanerror_tip_layout);
        // If the binding is null, the layout stays without an event handler and only an error is
        // logged.
        if (null == mDataBinding) {
            Logger.error(TAG, "dataBinding is null");
            return;
        }
        BaseEventHandler mHandler = new BaseEventHandler(this);
        mDataBinding.setEventHandler(mHandler);
    }

}
