/*
 * Opens the favorites screen as a title-less activity with a transparent status bar, whose content
 * is the favorites layout inflated through data binding.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.Window;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hiskytone.R;

public class FavoritesActivity extends UiBaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStatusBarTransparent(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DataBindingExUtils.setContentView(this, R.layout.favorites_layout);
    }

}
