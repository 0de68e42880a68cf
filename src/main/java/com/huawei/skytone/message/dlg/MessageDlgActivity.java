/*
 * Shows a dialog-style list of messages taken from MessageDlgManager. The list is sized to its
 * rows but capped by a dimension resource. Tapping a row opens DetailMsgActivity with that
 * message's id, the "more" button opens MessageCenterActivity, and close finishes without
 * animation. onCreate asks MessageLogic to sync and starts MessageDlgManager, and onDestroy stops
 * it, so the manager runs only while this dialog exists.
 */
package com.huawei.skytone.message.dlg;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.huawei.cloudwifi.util.DisplayUtils;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.hiskytone.R;
import com.huawei.message.logic.MessageInfo;
import com.huawei.message.logic.MessageLogic;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.message.center.view.MessageCenterActivity;
import com.huawei.skytone.message.detail.DetailMsgActivity;

/**
 * 消息对话框界面
 * */
public class MessageDlgActivity extends UiBaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    
    /**
     * Stays 0 until onCreate reads the resource. It must be set before limitListViewHeight runs,
     * or every list would be clamped to height 0.
     */
    private int maxListHeight = 0;
    
    private MessageAdapter messageAdapter;
    
    /**
     * 按列表项高度之和设置列表高度，不超过最大高度
     *
     * @param listView
     *            需要调整高度的列表
     */
    private void limitListViewHeight(ListView listView) {
        if (null != listView) {
            ListAdapter adpder = listView.getAdapter();
            if (null != adpder) {
                int cnt = adpder.getCount();
                int height = 0;
                for (int i = 0; i < cnt; i++) {
                    // Passing a null convertView makes the adapter build each row anew, and
                    // measure(0, 0) measures it with UNSPECIFIED specs so its natural height is
                    // used.
                    View item = adpder.getView(i, null, listView);
                    item.measure(0, 0);
                    height += item.getMeasuredHeight();
                }
                ViewGroup.LayoutParams param = listView.getLayoutParams();
                // Row heights plus the dividers between rows. For example, 3 rows of 50 px with 2
                // px dividers gives 150 + 2 × 2 = 154, then capped at maxListHeight.
                param.height = height + listView.getDividerHeight() * (cnt - 1);
                if (param.height > maxListHeight) {
                    param.height = maxListHeight;
                }
                listView.setLayoutParams(param);
                listView.requestLayout();
            }
        }
    }
    
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Suppresses the window transition animation when the dialog closes by back.
        overridePendingTransition(0, 0);
    }
    
    @Override
    public void onClick(View paramView) {
        switch (paramView.getId()) {
            case R.id.messge_getmore_btn:
                // "More" replaces this dialog with the full message center.
                startActivity(new Intent(this, MessageCenterActivity.class));
                finish();
                break;
            case R.id.btn_close:
                finish();
                // Close finishes without a transition animation, matching onBackPressed.
                overridePendingTransition(0, 0);
                break;
            default:
                break;
        }
    }
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        // 去掉系统自带的标题栏
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.message_dlg_layout);
        
        // The resource value is converted from dp to pixels before it is used as the list height
        // cap.
        this.maxListHeight =
            DisplayUtils.dp2px(ResourceFormatUtils.getDimension(R.dimen.messagecenter_dlg_list_maxheight));
        this.messageAdapter = new MessageAdapter();
        this.messageAdapter.setMessages(MessageDlgManager.getInstance().getMessageList());
        
        ListView listView = (ListView)this.findViewById(R.id.message_list);
        listView.setAdapter(this.messageAdapter);
        listView.setOnItemClickListener(this);
        limitListViewHeight(listView);
        this.findViewById(R.id.messge_getmore_btn).setOnClickListener(this);
        this.findViewById(R.id.btn_close).setOnClickListener(this);
        
        // Touches outside the dialog do not close it; only back, close, "more" or a row tap do.
        this.setFinishOnTouchOutside(false);
        
        // Sync is requested on every open, and MessageDlgManager is started here and stopped in
        // onDestroy.
        MessageLogic.getInstance().sync();
        MessageDlgManager.getInstance().start();
    }
    
    @Override
    protected void onDestroy() {
        super.onDestroy();
        MessageDlgManager.getInstance().stop();
    }
    
    @Override
    public void onItemClick(AdapterView<?> adapter, View arg1, int position, long arg3) {
        // Only MessageInfo items open the detail screen, keyed by their message id; the dialog
        // finishes afterwards.
        Object item = this.messageAdapter.getItem(position);
        if (item instanceof MessageInfo) {
            MessageInfo msgInfo = (MessageInfo)item;
            // 打开信息明细界面
            Intent intent = new Intent(this, DetailMsgActivity.class);
            intent.putExtra("MessageId", msgInfo.getMessageId());
            startActivity(intent);
            finish();
        }
    }
}
