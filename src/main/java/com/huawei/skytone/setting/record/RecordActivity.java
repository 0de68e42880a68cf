/*
 * Consumption-record screen: onCreate gets the VsimService, sets the title, binds the
 * pull-to-refresh list and the empty-data view, then shows a loading dialog, attaches a
 * RecordAdapter and queries one page of order records. The query result comes back through an
 * OrderRecordCallback that holds this activity. pageIndex and pageSize decide which page is
 * requested. The records list, adapter, loading dialog and handler are package-visible, so the
 * callback, handler and listeners can reach them. convertToList replaces the list contents with
 * the records from a response.
 */
package com.huawei.skytone.setting.record;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VsimManager;
import com.huawei.android.vsim.VsimService;
import com.huawei.android.vsim.entity.order.OrderRecord;
import com.huawei.android.vsim.response.OrderRecordResponse;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.utils.widget.pulluplist.PullMode;
import com.huawei.skytone.utils.widget.pulluplist.PullToRefreshListView;

import com.huawei.cloudwifi.util.log.HwLogger;

import java.util.ArrayList;
import java.util.List;

/**
 * 消费记录展示
 */
public class RecordActivity extends UiBaseActivity {

    /**
     * TAG
     */
    private static final String TAG = "RecordActivity";

    /**
     * 无数据时显示的布局
     */
    LinearLayout nullDataView = null;
    /**
     * RecordAdapter
     */
    RecordAdapter adapter;

    /**
     * 消费记录列表
     */
    final List<OrderRecord> records = new ArrayList<OrderRecord>(1);

    /**
     * VsimService 接口
     */
    private VsimService vsimManager = null;

    /**
     * 当前的页码
     */
    int pageIndex = 1;

    int pageOffset = 1;
    /**
     * 查询的条数
     */
    int pageSize = 10;

    /**
     * 加载框
     */
    ProgressDialog loadingDialog = null;

    /**
     * PullToRefreshListView
     */
    PullToRefreshListView listView;

    /**
     * Handler
     */
    Handler handler = new RecordHandler(this);

    /**
     * 转换数据
     *
     * @param result
     *            消费记录查询结果
     */
    private void convertToList(OrderRecordResponse result) {
        HwLogger.info(TAG, "arrayToList");
        // A null response leaves the list unchanged; any other response replaces the old contents
        // instead of appending to them.
        if (null == result) {
            return;
        }
        records.clear();
        OrderRecord[] orderRecords = result.getRecords();
        // 将数据放入列表中
        for (int i = 0; i < orderRecords.length; i++) {
            records.add(orderRecords[i]);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.record_layout);
        vsimManager = VsimManager.getInstance().getVsimService();
        // isNoVsimInitError must run before disposeLoggingOut, because the latter calls methods on
        // listView, and listView is assigned only in isNoVsimInitError.
        showVersionTip();
        // 绑定一个viewGroup
        isNoVsimInitError();
        disposeLoggingOut();
    }

    /**
     * 设置标题
     */
    private void showVersionTip() {
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText(getResources().getString(R.string.setting_consume_text));
    }

    /**
     * 显示加载框，绑定适配器并开始查询
     */
    private void disposeLoggingOut() {
        // Tapping outside the loading dialog does not close it; key presses go to
        // LoadingKeyListener.
        loadingDialog = new ProgressDialog(this);
        loadingDialog.setIconAttribute(android.R.attr.alertDialogIcon);
        loadingDialog.setMessage(getResources().getString(R.string.vsim_loading_text));
        loadingDialog.setCanceledOnTouchOutside(false);
        loadingDialog.setOnKeyListener(new LoadingKeyListener());
        loadingDialog.show();
        // 设置适配器
        adapter = new RecordAdapter(this);
        // The adapter serves both as the list's data source and as its item-click handler.
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // 查询消费记录
        showLoggingOutDialog();
    }

    /**
     * 查询消费记录
     */
    final void showLoggingOutDialog() {
        // With the defaults, this asks for page 1 with 10 records; the callback gets this activity
        // so it can update the screen.
        HwLogger.info(TAG, "queryOrderRecords   mPageIndex : " + pageIndex + " mPageSize : " + pageSize);
        // 查询订单信息
        vsimManager.queryOrderRecords(null, 1, pageIndex, pageSize, new OrderRecordCallback(this), 120000L);
    }

    /**
     * 初始化列表控件
     */
    private void isNoVsimInitError() {
        // 绑定一个viewGroup
        nullDataView = (LinearLayout) findViewById(R.id.null_data_view);
        listView = (PullToRefreshListView) findViewById(R.id.pull_refresh_list);
        // 设置上拉刷新模式
        listView.setMode(PullMode.PULL_FROM_END);
        // 设置刷新监听
        listView.setOnRefreshListener(new RefreshListener(this));
        // 注册上下文菜单
        registerForContextMenu(listView.getRefreshableView());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The loading dialog is dismissed only if it is still showing when the screen is
        // destroyed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
