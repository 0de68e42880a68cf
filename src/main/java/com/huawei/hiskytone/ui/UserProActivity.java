/*
 * Shows the user protocol screen through a data binding, with one view model shared by the binding
 * and its click listener.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;

import com.huawei.hiskytone.R;

import common.UserProBinding;
import common.UserProClickListener;
import common.UserProViewModel;
import common.Logger;
import common.ViewBinder;

public class UserProActivity extends UiBaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug("UserProActivity", "onCreate");
        setTranslucentStatus(true);
        requestWindowFeature(1);
        UserProBinding userProBinding = (UserProBinding) ViewBinder.bind(this, R.layout.user_protocol_layout);
        // If binding fails, the activity stays open with nothing attached, and only a warning is
        // logged.
        if (userProBinding == null) {
            Logger.warn("UserProActivity", (Object) "binding is null");
            return;
        }
        UserProViewModel userProViewModel = new UserProViewModel();
        userProBinding.setViewModel(userProViewModel);
        userProBinding.setClickListener(new UserProClickListener(this, userProViewModel));
    }
}
