/*
 * Shows a login prompt in the head area. createView inflates the layout and keeps its
 * AccountHeadView, and bindData passes that view the VSimData status and the current login state.
 * createView must run before bindData, or the update is skipped.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.task.AccountLoginTask;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * head 区域的登录信息提示
 */
public class AccountHeadCardAdapter extends FullHeadCardAdapter<VSimData> {
    /**
     * Set only by createView and read by bindData, so it always points at the view from the latest
     * createView call.
     */
    private AccountHeadView headView;

    @Override
    public View createView() {
        View rootLayout = ViewUtils.inflateViewById(R.layout.full_head_login_view);
        headView = ViewUtils.findViewOfType(rootLayout, R.id.account_head_login_view, AccountHeadView.class);
        return rootLayout;
    }

    @Override
    public void bindData(View view, VSimData vSimData) {
        // Login state is queried fresh on every bind instead of being taken from vSimData.
        boolean hasLogin = AccountLoginTask.getInstance().isLoggedIn();
        Logger.debug("AccountHeadCardAdapter", "status: " + vSimData.getStatus());
        if (null != headView) {
            headView.updateStatus(vSimData.getStatus(), hasLogin);
        }
    }
}
