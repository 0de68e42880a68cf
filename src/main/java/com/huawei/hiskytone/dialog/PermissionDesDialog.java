/*
 * Shows a non-cancelable dialog that lists permission descriptions under a title and subtitle,
 * with one acknowledge button. The constructor copies the items and immediately calls setupDialog.
 * That method inflates the layout, then bindContent sets the texts and the button and fills a
 * vertical RecyclerView through PermissionDialogAdapter. An empty or null list skips all of these
 * steps.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.adapter.PermissionDialogAdapter;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.AppInfoBuilder;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户弹出权限列表
 */
public class PermissionDesDialog extends SimpleDialog2 {
    private static final String tag = "PermissionDesDialog";

    /**
     * The dialog's own list: the caller's elements are copied in, so later changes to the caller's
     * list do not reach it, and a null argument leaves it empty.
     */
    private final List<AppInfoBuilder> items = new ArrayList<>();
    private final String title;
    private final String subTitle;
    private final Activity activity;

    /**
     * 构造
     *
     * @param items      权限列表内容数据
     * @param title      权限标题
     * @param subTitle   权限副标题
     * @param activity   展示Activity
     */
    public PermissionDesDialog(List<AppInfoBuilder> items, String title, String subTitle, Activity activity)  {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        this.title = title;
        this.subTitle = subTitle;
        this.activity = activity;

        setupDialog();
    }

    /**
     * Called once from setupDialog, after the content view is set; it binds the title texts, the
     * acknowledge button and the list.
     */
    private void bindContent(View content) {
        View permissionTitle = ViewUtils2.findViewOfType(content, R.id.permission_dialog_title, View.class);
        View permissionSubTitle = ViewUtils2.findViewOfType(content, R.id.permission_dialog_sub_title, View.class);

        ViewUtils2.setTextSequence(permissionTitle, title);

        ViewUtils2.setTextSequence(permissionSubTitle, subTitle);

        // 确定
        setPositiveText(ResourceUtils.getString(R.string.ok_iknow));
        setPositiveTextColor(ResourceUtils.getColor(R.color.emui_control_highlight));

        setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.debug(tag, "onPositive");
                // Dismisses the dialog directly and also returns the parent's default result.
                PermissionDesDialog.this.dismiss();
                return super.shouldDismiss();
            }
        });

        RecyclerView recyclerView = ViewUtils2.findViewOfType(content, R.id.permission_listview, RecyclerView.class);
        PermissionDialogAdapter adapter = new PermissionDialogAdapter(items);

        // The list is attached only when the inflated layout contains the RecyclerView.
        if (recyclerView != null) {
            Logger2.debug(tag, "recyclerView is not null");
            // The layout manager uses the activity passed to the constructor as its context.
            LinearLayoutManager layoutManager = new LinearLayoutManagerEx(activity);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            recyclerView.setAdapter(adapter);
        }
    }

    private void setupDialog() {
        // With no items, nothing is inflated, no button is configured and the cancelable flags
        // below are not set.
        if (CollectionUtils.isCollectionEmpty(items)) {
            Logger2.debug(tag, "permissionList is null");
            dismiss();
            return;
        }

        View permissionFragmentView = ViewUtils2.inflateView(R.layout.permission_description_layout);
        setContentView(permissionFragmentView);

        bindContent(permissionFragmentView);

        // Back presses and outside taps are disabled, so the dialog is closed through the
        // acknowledge button.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
    }
}
