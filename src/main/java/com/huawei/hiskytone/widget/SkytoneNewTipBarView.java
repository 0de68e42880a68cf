/*
 * Shows a tip bar with the number of payment-failed orders read from VSimProperties, and hides
 * itself when that count is zero or less. The count is read at construction and again each time
 * the dispatcher delivers event 163, which the view listens for only while it is attached to a
 * window. Each refresh with a positive count also pushes the pageName attribute into
 * HiAnalyticsReporter's common parameters. Tapping the bar reports a click event and launches the
 * screen for AvailableRecordParams.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AvailableRecordParams;
import com.huawei.hms.network.networkkit.api.HianalyticsReporter;
import com.huawei.hms.network.networkkit.api.PageNameReport;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 支付失败提示栏
 */
public class SkytoneNewTipBarView extends LinearLayout {

    private static final String TAG = "SkytoneNewTipBarView";

    private EmuiTextView tipsView;

    private String pageName;

    public SkytoneNewTipBarView(Context context) {
        super(context);
        initView(context, null);
    }

    public SkytoneNewTipBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public SkytoneNewTipBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private void initView(Context context, AttributeSet attr) {
        // The layout is inflated with the theme context from ApplicationContextHolder, not the
        // constructor's context, and is attached to this view.
        View view = LayoutInflater.from(ApplicationContextHolder.getThemeContext())
            .inflate(R.layout.skytone_tips_bar_view_new, this, true);
        LinearLayout skytoneTipLayout = ViewUtils2.findViewOfType(
            view, R.id.skytone_tip_layout, LinearLayout.class);
        tipsView = ViewUtils2.findViewOfType(view, R.id.pay_failed_tips, EmuiTextView.class);

        // pageName comes from the SkytoneTipBarView styleable. The array is recycled in finally,
        // so it is released even if reading fails.
        final TypedArray a = context.obtainStyledAttributes(attr,
            R.styleable.SkytoneTipBarView);

        try {
            pageName = a.getString(R.styleable.SkytoneTipBarView_pageName);
        } finally {
            a.recycle();
        }

        ViewUtils2.setOnClickListenerSafe(skytoneTipLayout, new OnClickListener() {
            @Override
            public void onClick(View v) {
                HianalyticsReporter.reportEvent("hiskytone_recommend_need_pay_list_click");
                AvailableRecordParams availableRecordParams = new AvailableRecordParams();
                Launcher.of(ActivityStack.getBaseActivity()).target(availableRecordParams).launch();
            }
        });

        // Sets the initial visibility and text before any event arrives, because the listener is
        // registered only on attach.
        refreshTips();
    }

    private void registerTipsListener() {
        EventDispatcher.getInstance().registerHandlers(tipsEventListener, 163);
    }

    private void unregisterTipsListener() {
        EventDispatcher.getInstance().unregisterHandlers(tipsEventListener, 163);
    }

    /**
     * Field initializers run before the constructor body, so this listener already exists when
     * onAttachedToWindow registers it. The same instance is passed to unregisterHandlers on
     * detach.
     */
    private final EventDispatcher.EventListener tipsEventListener = new EventDispatcher.EventListener() {
        private void refreshOnEvent() {
            refreshTips();
        }

        @Override
        public void onEvent(int event, Bundle data) {
            Logger2.debug(TAG, "tipsHandler, event = " + event);
            if (event == 163) {
                // The refresh changes visibility and text, so it goes through
                // ThreadUtils.runOnUiThread instead of running on whatever thread delivered the
                // event.
                ThreadUtils.runOnUiThread(() -> {
                    refreshOnEvent();
                });
            }
        }
    };

    /**
     * 刷新Tips
     */
    private void refreshTips() {
        final int count = VSimProperties.getInstance().getPayFailedOrdersCount();
        Logger2.info(TAG, "refreshTips pay failed count: " + count);
        if (count > 0) {
            setVisibility(View.VISIBLE);
            // The count both selects the plural form and fills the format argument; for example, 3
            // gives the plural wording with 3 in it.
            String textTips = ResourceUtils.getQuantityString(R.plurals.pay_failed_tips, count, count);
            ViewUtils2.setTextSequence(tipsView, textTips);
            reportTipsShow();
        } else {
            setVisibility(View.GONE);
        }
    }


    /**
     * 上报提示展示事件
     **/
    private void reportTipsShow() {
        HiAnalyticsReporter.getInstance().setCommonParams(new
            PageNameReport().setPageType("hiskytone_recommend_need_pay_list_show").setPageName(pageName));
    }


    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.info(TAG, " onAttachedToWindow() ");
        // Paired with unregistration in onDetachedFromWindow, so event 163 reaches this view only
        // while it is attached.
        registerTipsListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.info(TAG, " onDetachedFromWindow() ");
        unregisterTipsListener();
    }
}
