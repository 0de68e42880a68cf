/*
 * Shows the no-IMEI screen through data binding: it binds a new ErrorViewModel and hands the
 * activity and that model to NoIMEIEventHandler, which fills in the message, sets the button text
 * and handles the back key.
 */
package com.huawei.hiskytone.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Bundle;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.ErrorViewModel;
import com.huawei.hiskytone.databinding.NoImeiLayoutBinding;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 找不到IMEI权限提示的界面
 */
public class NoIMEIActivity extends UiBaseActivity {
    private static final String TAG = "NoIMEIActivity";

    protected void initView() {
    }

    /**
     * 创建对象
     *
     * @param savedInstanceState 用于Activity对象销毁再重建时消息的传递
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentEnabled(true);
        final NoImeiLayoutBinding binding = DataBindingUtil.setContentView(this, R.layout.no_imei_layout);
        // Without a binding, the screen stays without a view model or event handler.
        if (binding == null) {
            Logger.error(TAG, "binding is null");
            return;
        }
        final ErrorViewModel viewModel = new ErrorViewModel();
        binding.setErrorViewModel(viewModel);
        // The handler writes the message and button text into the view model that is already
        // bound, so the layout shows them.
        final NoIMEIEventHandler handler = new NoIMEIEventHandler(this, viewModel);
        binding.setEventHandler(handler);
    }
}
