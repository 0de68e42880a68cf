/*
 * A button that is its own click listener and, when clicked, opens the Wi-Fi settings screen from
 * the base activity held by ActivityStack.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 设置网络
 */
public class SetNetworkBtn extends EmuiButton implements View.OnClickListener {
    private static final String TAG = "SetNetworkBtn";

    public SetNetworkBtn(Context context) {
        // The shorter constructors chain into the three-argument one, so every instance registers
        // itself as its click listener.
        this(context, null);
    }

    public SetNetworkBtn(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SetNetworkBtn(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        //判断Activity是否存在
        if (ActivityUtils2.isActivityAlive(ActivityStack.getBaseActivity())) {
            ActivityUtils2.openWifiSettings(ActivityStack.getBaseActivity(), true);
        } else {
            Logger2.warn(TAG, "activity is invalidate");
        }
    }
}
