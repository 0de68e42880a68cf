/*
 * Hosts the destination selection screen. onCreate inflates the data-bound layout and attaches a
 * DestSelectViewModel taken from the activity's provider. dispatchTouchEvent watches vertical
 * finger drags to dismiss the soft keyboard, then passes every event on unchanged.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.MotionEvent;
import android.view.Window;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.DestselectActivityLayoutBinding;
import com.huawei.hiskytone.viewmodel.DestSelectViewModel;
import com.huawei.skytone.framework.utils.InputMethodUtils;

/**
 * 目的地选择主界面
 */

public class DestSelectActivity extends UiBaseActivity {

    /**
     * Y of the most recent ACTION_DOWN. It stays fixed through later move events as the reference
     * for the drag check.
     */
    private float lastTouchY;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCustomStyle(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        DestselectActivityLayoutBinding viewDataBinding =
                DataBindingExUtils.setContentView(this, R.layout.destselect_activity_layout);
        // If binding setup returns null, no view model is attached.
        if (viewDataBinding == null) {
            return;
        }
        // 初始化ViewModel
        viewDataBinding.setViewModel(ViewModelProviderEx.of(this).get(DestSelectViewModel.class));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 获取手指按下时的坐标
                lastTouchY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // The keyboard hides once the finger is more than 10 pixels vertically from its
                // touch-down point. For example, a touch-down at 200 followed by a move to 211
                // hides it, while taps and small jitter leave it open.
                if (Math.abs(ev.getY() - lastTouchY) > 10) {
                    // 隐藏键盘
                    InputMethodUtils.hideSoftInput(this);
                }
                break;
            default:
                break;
        }
        // This method only observes events, so scrolling and clicks still reach children.
        return super.dispatchTouchEvent(ev);
    }
}
