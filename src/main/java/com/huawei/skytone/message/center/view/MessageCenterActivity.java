/*
 * Shows messages in a pull-to-refresh list with a delete mode for multiple selection. onCreate
 * builds the list and restores delete mode from saved state. It also registers a receiver for
 * "com.huawei.message.recved" and shows a progress dialog, filling the list at once only when
 * MessageCenterManager is not querying. A long press enters delete mode, which disables pulling
 * and shows the delete buttons; back or cancel leaves it. Delete opens a ConfirmDialog, and
 * showLoggingOutDialog sends the adapter's selected messages to
 * MessageCenterManager.deleteMessages behind a progress dialog that showVersionTip dismisses.
 */
package com.huawei.skytone.message.center.view;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.cloudwifi.component.dialog.ConfirmDialog;
import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.util.ReceiverUtil;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.ViewUtil;
import com.huawei.hiskytone.R;
import com.huawei.message.logic.MessageInfo;
import com.huawei.message.logic.MessageLogic;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.statistics.StatisticsManager;
import com.huawei.skytone.statistics.page.PageType;
import com.huawei.skytone.message.log.MessageLog;
import com.huawei.skytone.message.center.manager.MessageCenterManager;
import com.huawei.skytone.message.detail.DetailMsgActivity;
import com.huawei.skytone.notify.NotifyManager;
import com.huawei.skytone.utils.widget.pulluplist.OnRefreshListener;
import com.huawei.skytone.utils.widget.pulluplist.PullHeaderLayout;
import com.huawei.skytone.utils.widget.pulluplist.PullMode;
import com.huawei.skytone.utils.widget.pulluplist.PullToRefreshBase;
import com.huawei.skytone.utils.widget.pulluplist.PullToRefreshListView;

import java.util.List;

/**
 * 消息中心页面
 */
public class MessageCenterActivity extends UiBaseActivity implements
        View.OnClickListener, AdapterView.OnItemClickListener,
        AdapterView.OnItemLongClickListener, OnRefreshListener<ListView> {
    private MessageListAdapter adapter;

    PullToRefreshListView pullListView;

    private View operateBtnLayout;

    private View emptyView;
    
    private View errorView;

    /**
     * onResume reloads the list only while this is true; showVSimInitExceptionDialog clears it
     * before querying.
     */
    boolean needRefresh = false;
    
    /**
     * 处理消息更新的广播
     */
    private final BroadcastReceiver messageReceiver = new MessageReceiver(this);

    /**
     * Holds only the latest dialog, because each showProgressDialog call overwrites it, so
     * showVersionTip dismisses only that one.
     */
    private CustomDialog progressDialog;
    
    private CustomDialog showProgressDialog(String msg) {
        DialogParams params = new DialogParams();
        params.setMessage(msg);  
        progressDialog = new CustomDialog(params, this);
        progressDialog.showProgress();
        return progressDialog;
    }
    
    final void showVersionTip() {
        // The null check allows a call before any dialog was created.
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
    
    private void showVSimInitExceptionDialog(int errCode) {
        MessageLog.info("MessageCenterActivity", "start performQueryMessageResult errCode:" + errCode);
        // The flag is cleared before the query starts. errCode is not read here and is only handed
        // to QueryResultTask with this activity.
        needRefresh = false;
        MessageCenterManager.getInstance().queryMessages(new QueryResultTask(this, errCode));
    }

    /**
     * 
     * 更新消息列表
     * @param messages List<MessageInfo>
     */
    private void updateMessageList(List<MessageInfo> messages) {
        // False for both null and empty lists. Traced: an empty list in normal mode shows the
        // empty view and hides the buttons and the list; a list with data in delete mode shows the
        // buttons.
        boolean hasData = messages != null && !messages.isEmpty();

        // show empty view if needed
        ViewUtil.setVisibility(emptyView, hasData ? View.GONE : View.VISIBLE);
        
        ViewUtil.setVisibility(errorView, View.GONE);
        
        // delete buttons show only in edit mode when list has data
        if (disposeLoggingOut()) {
            ViewUtil.setVisibility(operateBtnLayout, hasData ? View.VISIBLE : View.GONE);
        } else {
            ViewUtil.setVisibility(operateBtnLayout, View.GONE);
        }
        
        // list shows only when list has data
        ViewUtil.setVisibility(pullListView, hasData ? View.VISIBLE : View.GONE);

        // update datas
        if (hasData && adapter != null) {
            // The adapter is only updated when there is data, so after an empty result it keeps
            // its previous messages, hidden.
            adapter.setMessages(messages);
        }
    }

    /**
     * 删除模式和普通模式之间的切换
     * @param enableDeleteMode boolean
     */
    private void setEditMode(boolean enableDeleteMode) {
        // adapter
        if (adapter != null) {
            // The adapter is updated first, since disposeLoggingOut reads delete mode back from
            // it.
            adapter.setDeleteMode(enableDeleteMode);
        }

        // list
        if (pullListView != null) {
            if (enableDeleteMode) {
                // Pulling is disabled and the header collapsed, so no refresh can start while
                // messages are being selected.
                pullListView.setMode(PullMode.DISABLED);
                pullListView.collapseHeader(); // 收起下拉刷新讯息头部
            } else {
                pullListView.setMode(PullMode.PULL_FROM_START);
            }
        }

        // delete button
        ViewUtil.setVisibility(operateBtnLayout, enableDeleteMode ? View.VISIBLE
                : View.GONE);
    }

    private boolean disposeLoggingOut() {
        // The adapter is the only record of delete mode; this returns false before the adapter is
        // created.
        return adapter != null && adapter.isDeleteMode();
    }

    final void showLoggingOutDialog() {
        if (adapter != null) {
            // The selection is taken when this runs, and DeleteCallback receives this activity.
            List<MessageInfo> delSelected = adapter.getSelectedMessages();
            // 显示删除进度条
            progressDialog = showProgressDialog(ResourceFormatUtils.getString(R.string.message_center_del_progress_msg));
            // 异步删除选中的消息
            MessageCenterManager.getInstance().deleteMessages(delSelected,
                    new DeleteCallback(this));
        }
    }

    final void isNoVsimInitError() {
        // The error view replaces every other view, including the delete buttons.
        ViewUtil.setVisibility(emptyView, View.GONE);
        ViewUtil.setVisibility(operateBtnLayout, View.GONE);
        ViewUtil.setVisibility(pullListView, View.GONE);
        ViewUtil.setVisibility(errorView, View.VISIBLE);
    }
    
    private void getVsimInitCode() {
        // 生成对话框的DialogParam
        DialogParams params = new DialogParams();
        params.setMessageId(R.string.message_center_deldlg_msg);
        params.setNegativeButtonId(R.string.dialog_cancel);
        params.setPositiveButtonId(R.string.message_center_deldlg_positive);
        // The confirm listener receives this activity; cancelling changes nothing.
        ConfirmDialog dialog = new ConfirmDialog(params, this);
        dialog.setOnConfirmListener(new DeleteConfirmListener(this));
        dialog.showDialog();
    }

    @Override
    public void onRefresh(PullToRefreshBase<ListView> refreshView) {
        MessageLog.debug("MessageCenterActivity", "onRefresh");
        // While a query is running, the pull is ignored and the header is left expanded, because
        // collapseHeader is never reached.
        if (MessageCenterManager.getInstance().isQuerying()) {
            return;
        }
        updateMessageList(MessageLogic.getInstance().getMessages());
        pullListView.collapseHeader();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        case R.id.btn_cancel:
            setEditMode(false);
            break;
        case R.id.btn_del:
            getVsimInitCode();
            break;
        default:
            break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        MessageLog.debug("MessageCenterActivity", "onCreate begin");
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_center_layout);
        TextView textview = (TextView) findViewById(R.id.title);
        textview.setText(R.string.message_center_title);
        // Created before setEditMode is called below, so the restored delete mode reaches the
        // adapter.
        adapter = new MessageListAdapter();
        pullListView = (PullToRefreshListView) findViewById(R.id.message_list);
        pullListView.setAdapter(adapter);
        pullListView.setMode(PullMode.PULL_FROM_START);
        pullListView.setOnRefreshListener(this);
        pullListView.setOnItemClickListener(this);
        pullListView.setOnItemLongClickListener(this);

        PullHeaderLayout head = pullListView.getHeaderLayout();
        head.setPullLabel(ResourceFormatUtils
                .getString(R.string.message_center_listpull_tip));
        head.setReleaseLabel(ResourceFormatUtils
                .getString(R.string.message_center_listloosen_tip));
        head.setRefreshingLabel(ResourceFormatUtils
                .getString(R.string.message_center_listloading_tip));

        operateBtnLayout = findViewById(R.id.opreate_btn_layout);
        findViewById(R.id.btn_cancel).setOnClickListener(this);
        findViewById(R.id.btn_del).setOnClickListener(this);

        emptyView = findViewById(R.id.v_empty);
        errorView = findViewById(R.id.v_error);
        // The flag is read under the key onSaveInstanceState writes; a fresh start uses normal
        // mode.
        setEditMode(savedInstanceState == null ? false : savedInstanceState
                .getBoolean("saveInstance_mult_tag"));

        // 注册消息更新广播
        ReceiverUtil.register(messageReceiver, "com.huawei.message.recved");

        // 显示查询进度条
        showProgressDialog(ResourceFormatUtils
                .getString(R.string.updating_activities));
        
        // update list data if data is ready
        if (!MessageCenterManager.getInstance().isQuerying()) {
            // If a query is running, the progress dialog stays open and the list is left unfilled
            // here.
            updateMessageList(MessageLogic.getInstance().getMessages());
            showVersionTip();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // 注销广播
        ReceiverUtil.unregister(messageReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
        // Shifted by one, so position 1 maps to adapter item 0 and a tap at position 0 gives -1.
        int newPos = position - 1;
        MessageLog.debug("MessageCenterActivity", "onItemClick position:" + newPos);
        if (disposeLoggingOut()) {
            // toggle selection in multiple choice mode
            adapter.toggleSelection(newPos, view);
        } else {

            Object item = adapter.getItem(newPos);
            // The instanceof check also rejects a null item, so nothing opens then.
            if (item instanceof MessageInfo) {
                MessageInfo info = (MessageInfo) item;
                Intent intent = new Intent(this, DetailMsgActivity.class);
                intent.putExtra("MessageId", info.getId());
                startActivity(intent);
            }
        }
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view,
            int position, long id) {
        MessageLog.debug("MessageCenterActivity", "onItemLongClick position:"
                + position);
        // Returning true consumes the long press, so no item click follows it.
        setEditMode(true);
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // In delete mode, back only leaves that mode and is consumed; otherwise it is handled
        // normally.
        if (keyCode == KeyEvent.KEYCODE_BACK && disposeLoggingOut()) {
            // turn out multiple choice mode and do not pass back key event to system
            setEditMode(false);
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatisticsManager.getInstance().reportPage(PageType.MESSAGE);

        NotifyManager.getInstance().cancelNotification(301);

        if (needRefresh) {
            updateMessageList(MessageLogic.getInstance().getMessages());
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // With a null bundle, it returns before super, and nothing is saved.
        if (outState == null) {
            return;
        }

        super.onSaveInstanceState(outState);
        outState.putBoolean("saveInstance_mult_tag", disposeLoggingOut());
    }
}
