/*
 * Order-detail screen: reads the price, name, id and date of one order from the launching intent's
 * string extras and shows each in its own TextView. onCreate sets the layout, then the title,
 * binds the four views, and only then fills them, because the fill step writes to the bound views.
 */
package com.huawei.skytone.setting.record;

import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.TextView;

import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;

/**
 * 消费记录详情页展示
 */
public class RecordDetailActivity extends UiBaseActivity {
    /**
     * TAG
     */
    private static final String TAG = "RecordDetailActivity";
    /**
     * 订单价格控件
     */
    private TextView priceView = null;
    /**
     * 订单名称控件
     */
    private TextView nameView = null;
    /**
     * 订单Id控件
     */
    private TextView idView = null;
    /**
     * 订单日期控件
     */
    private TextView dateView = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.record_detail_layout);
        showVersionTip();
        disposeLoggingOut();
        showLoggingOutDialog();
    }

    /**
     * 显示标题
     */
    private void showVersionTip() {
        TextView titleText = (TextView) findViewById(R.id.title);
        titleText.setText(getResources().getString(R.string.record_detail_title));
    }

    /**
     * 初始化界面控件
     */
    private void disposeLoggingOut() {
        priceView = (TextView) findViewById(R.id.record_price);
        nameView = (TextView) findViewById(R.id.record_setmeal_name);
        idView = (TextView) findViewById(R.id.record_id);
        dateView = (TextView) findViewById(R.id.record_date);
    }

    /**
     * 显示订单详情
     */
    private void showLoggingOutDialog() {
        // 获取意图传递的参数。回显到界面。
        Intent intent = getIntent();
        String price = intent.getStringExtra("order_price");
        // Concatenating with an empty string turns a missing extra (null) into the literal text
        // null instead of throwing an error.
        priceView.setText("" + price);
        String name = intent.getStringExtra("order_name");
        nameView.setText("" + name);
        String id = intent.getStringExtra("order_id");
        idView.setText("" + id);
        String date = intent.getStringExtra("order_date");
        dateView.setText("" + date);
        // All four values are logged as they were received, including any null ones.
        HwLogger.info(TAG, "name : " + name + " price : " + price + " id : " + id + " date : " + date);
    }
}
