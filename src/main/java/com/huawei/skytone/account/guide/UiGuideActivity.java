/*
 * Shows a swipeable guide. onCreate sets the guide layout, and showVersionTip builds a ViewPager
 * and places it as the only child of the main content frame. The pager's pages are the inflated
 * guide layouts followed by a last page that carries the start button. Back is swallowed on
 * key-up, so the start button's listener is the exit shown here: it clears the activity stack,
 * removes this activity from it and finishes.
 */
package com.huawei.skytone.account.guide;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.ViewUtil;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

/**
 * 引导页：展示引导页面，最后一页带开始按钮
 */
public class UiGuideActivity extends UiBaseActivity {
    /**
     * Array order is page order. The last page with the start button is appended after these in
     * showVersionTip.
     */
    private static final int[] guidePageLayouts = new int[] {
            R.layout.guide_01_page, //第一页
            R.layout.guide_02_page, //第二页
    };

    /**
     * Assigned in onCreate before showVersionTip runs, which uses it without a null check.
     */
    private FrameLayout contentLayout;
    private List<View> pageViews;
    private Button startButton;
    private View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            disposeLoggingOut();
        }
    };

    /**
     * 获取状态栏颜色
     * @return 状态栏颜色
     */
    @Override
    protected int getStatusBarColor() {
        return ResourceFormatUtils.getColor(R.color.barcolor_white);
    }

    @Override
    public void finish() {
        HwLogger.info("UiGuideActivity", "finish");
        super.finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.guide_layout);
        contentLayout = (FrameLayout) findViewById(R.id.main_content);
        showVersionTip();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void showVersionTip(){
        ViewPager pager = new ViewPager(this);
        // The capacity of 1 is only a hint; the list grows to hold every page, for example three
        // for two guide layouts plus the last page.
        pageViews = new ArrayList<>(1);
        View tmp;
        for (int i = 0; i < guidePageLayouts.length; i++) {
            tmp = ViewUtil.inflate(guidePageLayouts[i]);
            // A guide layout that fails to inflate is skipped rather than added as a null page.
            if (null != tmp) {
                pageViews.add(tmp);
            }
        }

        LayoutInflater inflater = getLayoutInflater();
        // If no inflater is returned, the last page and startButton are never created, and the
        // pager shows only the guide pages.
        if (null != inflater) {
            View view =  inflater.inflate(R.layout.guide_last_page, null);
            startButton = (Button) view.findViewById(R.id.start);
            startButton.setOnClickListener(startClickListener);
            pageViews.add(view);
        }

        pager.setAdapter(new GuidePagerAdapter(pageViews));
        // Clearing first keeps the pager as the single child even if this runs again.
        contentLayout.removeAllViews();
        contentLayout.addView(pager);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Perform the specified key action
     * @param keyCode
     * @param event
     * @return true if it is consumed, false if it remains for the default handling
     */
    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        // Back is consumed here, so it cannot close the guide; only the start button leaves.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            return true;
        }
        return super.onKeyUp(keyCode,event);
    }

    final void disposeLoggingOut() {
        // The stack bookkeeping is done before finish, so this activity is already removed from it
        // when it closes.
        ActivityStack.clearAll();
        ActivityStack.remove(this);
        finish();
    }

}
