/*
 * Shows a list of permission descriptions under a title and subtitle, with a single acknowledge
 * button that dismisses it. The constructor copies the given list and builds the dialog at once. A
 * null or empty list makes buildDialog call dismiss2 and skip all content. Rows are drawn by
 * PermissionDialogAdapter in a vertical RecyclerView whose layout manager is created from the
 * stored activity.
 */
package com.huawei.hiskytone.ui.dialog;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.PermissionBean;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.adapter.PermissionDialogAdapter;
import com.huawei.hiskytone.widget.WrapContentLinearLayoutManager;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 权限描述对话框
 */
public class PermissionDesDialog extends SimpleDialog {
    /**
     * Holds its own list, filled from the constructor argument, so the adapter does not work on
     * the caller's list object.
     */
    private List<PermissionBean> permissionList = new ArrayList<>();
    private String title = null;
    private String subTitle = null;
    private BaseActivity activity;

    /**
     * 构造函数
     *
     * @param permissions 权限列表
     * @param title 对话框标题
     * @param subTitle 对话框副标题
     * @param activity 当前Activity
     */
    public PermissionDesDialog(List<PermissionBean> permissions, String title, String subTitle, BaseActivity activity) {
        permissionList.clear();
        // A null permissions argument leaves the list empty, which buildDialog then treats as
        // nothing to show.
        if (permissions != null) {
            permissionList.addAll(permissions);
        }
        this.title = title;
        this.subTitle = subTitle;
        this.activity = activity;

        buildDialog();
    }

    private void buildDialog() {
        // With nothing to show, the dialog is dismissed and returns before any content, text or
        // button is set.
        if (ArrayUtils.isEmpty2(permissionList)) {
            Logger.i("PermissionDesDialog", "permissionList is null");
            dismiss2();
            return;
        }

        View content = ViewUtils.inflate(R.layout.permission_description_layout);
        setContentView(content);
        bindContent(content);

        // Back and outside taps do not close it; the acknowledge button's action is the path that
        // calls dismiss2.
        allowCancel(false);
        allowCanceledOnTouchOutside(false);
    }

    private void bindContent(View content) {
        View titleView = ViewUtils.findViewById(content, R.id.permission_dialog_title, View.class);
        View subTitleView = ViewUtils.findViewById(content, R.id.permission_dialog_sub_title, View.class);
        ViewUtils.setText(titleView, title);
        ViewUtils.setText(subTitleView, subTitle);

        setPositiveText(ResUtils.getString(R.string.ok_iknow));
        setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean handle() {
                Logger.i("PermissionDesDialog", "onPositive");
                dismiss2();
                return super.handle();
            }
        });

        RecyclerView recyclerView = ViewUtils.findViewById(content, R.id.permission_listview, RecyclerView.class);
        PermissionDialogAdapter permissionDialogAdapter = new PermissionDialogAdapter(permissionList);

        // A missing list view only skips the list; the title, subtitle and button are already
        // bound by this point.
        if (recyclerView != null) {
            Logger.i("PermissionDesDialog", "recyclerView is not null");
            // The layout manager is built from the activity given to the constructor, which is
            // stored before buildDialog runs.
            LinearLayoutManager linearLayoutManager = new WrapContentLinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
            recyclerView.setLayoutManager(linearLayoutManager);
            recyclerView.setAdapter(permissionDialogAdapter);
        }
    }
}
