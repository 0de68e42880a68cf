/*
 * Supplies a head card that shows account login state. createView inflates the layout and keeps
 * the embedded AccountLoginView. bindView later passes that view the current status and whether
 * the login task is running. createView must run before bindView; otherwise the stored view is
 * null and binding does nothing.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.View;

import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.task.AccountLoginTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.vsimview.adapers.head.HeadCardAdapter;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * HeadCard流量卡
 *
 */
public class AccountHeadCardAdapter extends HeadCardAdapter {
    private static final String TAG = "AccountHeadCardAdapter";

    private AccountLoginView loginView;

    @Override
    public View createView(Context context) {
        View view = inflateLayout(context, R.layout.full_head_login_view);
        loginView = ViewUtils2.findViewOfType(view, R.id.account_head_login_view, AccountLoginView.class);
        return view;
    }

    @Override
    public void bindView(View view, VSimUsingInfo vSimUsingInfo) {
        // The task's running state is passed to the view as the login flag.
        boolean isLogin = AccountLoginTask.getInstance().isRunning();
        Logger.d(TAG, "status: " + vSimUsingInfo.getStatus());
        if (loginView != null) {
            loginView.showViewLogic(vSimUsingInfo.getStatus(), isLogin);
        }
    }

}
