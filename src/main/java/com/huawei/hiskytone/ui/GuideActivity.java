/*
 * Shows a two-page swipeable guide with one dot indicator per page, and a start button on the last
 * page that opens UIMainActivity and closes the guide. The selected page index is one shared
 * field: it is read from saved state before the pager is built, moved by page selection and
 * written back on save. Extras from the launching or a later intent are kept and forwarded to the
 * main screen. Each scroll view in the pages switches its over-scroll mode with multi-window mode.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StatusBarUtils;
import com.huawei.hms.network.networkkit.api.ViewPagerAdapter;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppression covers deprecated calls used below, such as setOnPageChangeListener and
 * Display.getWidth.
 */
@SuppressWarnings("deprecation")
public class GuideActivity extends UiBaseActivity implements ViewPager.OnPageChangeListener {

    private static final String TAG = "UiGuideActivity";

    /**
     * Index of the selected page, 0 or 1, saved under the "position" key and restored in onCreate.
     */
    private int currentPosition = 0;

    /**
     * Replaced only when an intent carries extras, so earlier extras survive a later intent
     * without any.
     */
    private Bundle intentExtras = null;

    private ImageView[] indicators;

    // 最后一页的启动按钮
    private Button startButton;

    private View bottomBackground;

    /**
     * Remains 0 unless a guide image reported a measured size in addGuideViews.
     */
    private int guideImageHeight = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        StatusBarUtils.setStatusBarColor(getStatusBarColor(), this);
        //引导界面去除标题栏
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN
                , WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // Restored before initNavigationView so the pager and the indicators both start on the
        // saved page.
        if (savedInstanceState != null) {
            currentPosition = savedInstanceState.getInt("position");
        }

        initNavigationView();
        saveDataFromIntent();

        ActivityTracker.getInstance().track(getClass());
    }

    /**
     * Accepts only 1 or 2 pages and takes the first count children of the container as the dots;
     * for example count 2 with currentPosition 1 turns the second dot blue.
     */
    private void initIndicators(int count, LinearLayout container) {
        if (count < 1 || count > 2) {
            return;
        }

        if (null == container) {
            return;
        }

        indicators = new ImageView[count];
        for (int i = 0; i < count; i++) {
            indicators[i] = (ImageView) container.getChildAt(i);
        }

        indicators[currentPosition].setImageResource(R.drawable.ic_indicator_blue);
    }

    /**
     * Ignores positions outside 0..1 and reselecting the current page; otherwise grays the old
     * dot, turns the new one blue and updates currentPosition for the next save.
     */
    private void selectIndicator(int position) {
        if (position < 0 || position > 1
                || currentPosition == position) {
            return;
        }
        ViewUtils.setImageResource(indicators[currentPosition],
                R.drawable.ic_indicator_gray);

        ViewUtils.setImageResource(indicators[position],
                R.drawable.ic_indicator_blue);
        currentPosition = position;
    }

    private void initNavigationView() {
        Logger.d(TAG, "initNavigationView start");
        // 引导页列表
        List<View> pages = new ArrayList<>(2);

        // 稍作等待再显示
        ThreadUtils.sleep(350L);

        setContentView(R.layout.guide_layout);
        ViewPager viewpager = findView(R.id.main_content, ViewPager.class);
        LinearLayout mGuideIndicator = findView(R.id.guide_indicator, LinearLayout.class);
        // 添加引导View到列表中
        addGuideViews(pages, R.layout.guide_01_page, R.layout.guide_last_page);
        ViewPagerAdapter adapter = new ViewPagerAdapter(pages);
        viewpager.setAdapter(adapter);
        viewpager.setCurrentItem(currentPosition);
        // Attached after setCurrentItem, so the restored position does not reach onPageSelected;
        // the dots get their first state from initIndicators instead.
        viewpager.setOnPageChangeListener(this);
        initIndicators(adapter.getCount(), mGuideIndicator);
        Logger.d(TAG, "initNavigationView end");
    }

    /**
     * 添加引导View
     */
    private void addGuideViews(List<View> guides, int... guideImageIdArray) {
        if (null == guideImageIdArray || 0 == guideImageIdArray.length) {
            Logger.d(TAG, "addGuideView() guides is null");
            return;
        }

        // Each page is added to the list before the display checks, so if the WindowManager is
        // missing or the width is 0 the method returns with only that page added, and the later
        // layouts and the start button lookup are skipped.
        for (int guideImageId : guideImageIdArray) {
            View guideView = ViewUtils.inflate(guideImageId);
            if (null == guideView) {
                continue;
            }

            guides.add(guideView);

            WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
            if (null == wm) {
                Logger.d(TAG, "addGuideView()+wm is null");
                return;
            }
            // 实际展示分辨率宽度
            final int width = wm.getDefaultDisplay().getWidth();
            if (0 == width) {
                Logger.d(TAG, "addGuideView()+width == 0");
                return;
            }

            Logger.d(TAG, "addGuideView() width:" + width + " height:" + guideImageHeight);
            ImageView imageview = findView(guideView, R.id.guideimg, ImageView.class);
            if (null == imageview) {
                Logger.d(TAG, "addGuideView()+image is null");
            } else {
                int imageWidth = imageview.getWidth();
                int imageHeight = imageview.getHeight();
                // Scales the image height to the display width while keeping its aspect ratio,
                // multiplying before dividing: a width of 1080 with a 540x960 image gives
                // 1080*960/540 = 1920. It is skipped when either size is 0, as for a view not yet
                // laid out.
                if (imageHeight > 0 && imageWidth > 0) {
                    guideImageHeight = width * imageHeight / imageWidth;
                    imageview.setMaxHeight(guideImageHeight);
                }
            }

            // Both ids are looked up in every page; setScrollMode ignores whichever one comes back
            // null.
            final ScrollView firstScrollView = findView(guideView, R.id.first_page,
                    ScrollView.class);
            final ScrollView lastScrollView = findView(guideView, R.id.last_page,
                    ScrollView.class);
            setScrollMode(firstScrollView);
            setScrollMode(lastScrollView);
        }

        Logger.d(TAG, "aaa start");
        // Looked up by id with no page view after all pages are built; setOnClickListener goes
        // through ViewUtils with the shared startClickListener.
        startButton = findView(R.id.start, Button.class);
        bottomBackground = findView(R.id.guide_bottom_background,LinearLayout.class);
        ViewUtils.setOnClickListener(startButton, startClickListener);
        Logger.d(TAG, "aaa end");
    }

    /**
     * Allows over-scroll only in multi-window mode (API 24 and up), so the image can be dragged
     * when the window is small; the listener it registers keeps the mode in step with later
     * changes, one listener for each scroll view passed in.
     */
    private void setScrollMode(final ScrollView scrollView) {
        if (null == scrollView) {
            Logger.i(TAG, "setScrollMode scrollview is null");
            return;
        }
        // 多窗口模式时允许上下拉动查看图片
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && isInMultiWindowMode()) {
            Logger.d(TAG, "In multiwindow mode.");
            scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
        } else {
            Logger.d(TAG, "Not in multiwindow mode.");
            scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        addActivityStatusListener(new BaseActivity.ActivityStatusListener() {
            @Override
            public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
                Logger.d(TAG, "onMultiWindowModeChanged isInMultiWindowMode:"
                        + isInMultiWindowMode);
                if (isInMultiWindowMode) {
                    scrollView.setOverScrollMode(View.OVER_SCROLL_IF_CONTENT_SCROLLS);
                } else {
                    scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
                }
            }
        });
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that saveDataFromIntent reads the new extras and not the
        // original ones.
        setIntent(intent);
        saveDataFromIntent();
    }

    private void saveDataFromIntent() {
        Intent intent = getIntent();
        if (null != intent) {
            if (null != intent.getExtras()) {
                Logger.i(TAG, "saveDataFromIntelligent enter");
                intentExtras = intent.getExtras();
            }
        }
    }

    private View.OnClickListener startClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            goToMainActivity();
        }
    };

    // 进行页面跳转
    private void goToMainActivity() {
        // The report is sent before navigation starts.
        GuideStatistics.report();

        Intent mainIntent = new Intent();
        mainIntent.setClass(this, UIMainActivity.class);
        if (null != intentExtras) {
            mainIntent.putExtras(intentExtras);
        }

        // CLEAR_TOP removes any activities above an existing UIMainActivity in the task, and
        // finish then removes the guide itself.
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(mainIntent);
        // Must follow startActivity to apply the slide animation to this transition.
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        finish();
    }

    protected int getStatusBarColor() {
        return ResourceUtils.getColor(R.color.barcolor_white);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (null != intentExtras) {
            intentExtras = null;
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        Logger.d(TAG, "onSaveInstanceState");
        // Uses the same key that onCreate reads back.
        outState.putInt("position", currentPosition);
    }

    @Override
    public void finish() {
        Logger.i(TAG, "finish");
        super.finish();
    }

    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    /**
     * Page 1 is the last page, so the start button and the bottom background are shown only there
     * and hidden on page 0.
     */
    @Override
    public void onPageSelected(int position) {
        selectIndicator(position);
        if (startButton != null) {
            startButton.setVisibility((position == 1
                    ? View.VISIBLE : View.GONE));
        }
        ViewUtils.setVisibility(bottomBackground, position == 1
                ? View.VISIBLE : View.GONE);
    }
}
