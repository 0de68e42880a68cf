/*
 * Shows a screen without a title bar whose layout title is set to the wifierrtip_title string.
 */
package com.huawei.skytone.wlanbase.view;

import android.os.Bundle;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

public class WlanErrConnectTipActivity extends UiBaseActivity
{
  protected void onCreate(Bundle paramBundle)
  {
    super.onCreate(paramBundle);
    applyStatusBarStyle(true);
    // 1 is Window.FEATURE_NO_TITLE; window features must be requested before setContentView.
    requestWindowFeature(1);
    setContentView(R.layout.wlanerror_tip_layout);
    TextView localTextView = (TextView)findViewById(R.id.title);
    int i = R.string.wifierrtip_title;
    localTextView.setText(i);
  }
}
