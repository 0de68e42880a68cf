/*
 * Hosts the currency converter. It reads two currency/amount pairs from the launch intent and
 * builds an ExchangeRateViewModel from them. That view model is bound to the layout, with
 * ExchangeRateFragment in the main area and ChangeCurrencyFragment in a sliding-up panel. The
 * panel starts hidden: the view model's state code opens or collapses it, and a change of either
 * currency collapses it while it is expanded. Back presses and touches in the strip above the
 * expanded panel also collapse it. Every step after initData relies on it having set both the
 * content view and the view model.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.ColorRes;
import androidx.annotation.NonNull;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.ui.launcher.IntentEncoder;
import com.huawei.hicloud.ui.launcher.Launcher;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.ActivityExchangeRateBinding;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.utils.SystemBarTintManager;
import com.huawei.hiskytone.viewmodel.ExchangeRateViewModel;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.InputMethodUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.SystemUiUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.model.exchangerate.Currency;
import com.huawei.skytone.widget.slidinguppanel.SlidingUpPanelLayout;

public class ExchangeRateActivity extends UiBaseActivity {
    /**
     * Stays null when any of the four intent extras is empty; onCreate then returns before the
     * status bar and panel are built, so the observers that reach pullUpSlidingPanel exist only
     * when this is set.
     */
    private ExchangeRateViewModel viewModel;
    /**
     * Assigned in initSlidingUpPanelLayout after the content view exists, and null before that or
     * when the layout lacks the view, which is why the back, touch, pull-up and collapse paths
     * check it.
     */
    private SlidingUpPanelLayout slidingUpPanelLayout;
    private SystemBarTintManager systemBarTintManager;

    /**
     * Stores the four strings under the keys initData reads back; initData ignores the launch
     * unless all four are non-empty, so callers must pass real values.
     */
    public static void launch2(Activity activity, @NonNull final String localCurrency,
                               @NonNull final String localAmount,
                               @NonNull final String baseCurrency,
                               @NonNull final String baseAmount) {
        Launcher.of(activity).with(new IntentEncoder() {
            @Override
            public Intent encode() {
                Intent intent = new Intent(activity, ExchangeRateActivity.class);
                intent.putExtra("localCurrency", localCurrency);
                intent.putExtra("localAmount", localAmount);
                intent.putExtra("baseCurrency", baseCurrency);
                intent.putExtra("baseAmount", baseAmount);
                return intent;
            }
        }).launch();
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseActivity.setupActivity(this);
        // The window feature must be requested before any content is added, and initData is where
        // setContentView happens, so this call has to come first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // initData must run before initStatusBar and initSlidingUpPanelLayout: it inflates the
        // layout they use and leaves viewModel null when an extra is missing, which the check
        // below turns into an early return.
        initData();
        if (viewModel == null) {
            return;
        }
        initStatusBar(R.color.transparent);
        initSlidingUpPanelLayout();
    }

    private void initData() {
        SafeIntent intent = new SafeIntent(getIntent());
        String localCurrency = intent.getStringExtra("localCurrency");
        String localAmount = intent.getStringExtra("localAmount");
        String baseCurrency = intent.getStringExtra("baseCurrency");
        String baseAmount = intent.getStringExtra("baseAmount");

        if (TextUtils.isEmpty(localCurrency)
                || TextUtils.isEmpty(localAmount)
                || TextUtils.isEmpty(baseCurrency)
                || TextUtils.isEmpty(baseAmount)) {
            return;
        }

        // The extras are handed to the provider in a fixed order: the local pair first, then the
        // base pair.
        viewModel = ViewModelProviderEx
                .of(this)
                .with(localCurrency)
                .with(localAmount)
                .with(baseCurrency)
                .with(baseAmount)
                .get(ExchangeRateViewModel.class);

        // Maps the state code to the panel: null or 0 collapses it, and any other value, for
        // example 1, slides it up, which also resets the search keyword.
        viewModel.getStateCode().observe(this, new Observer() {
            @Override
            public void onChanged(Object integer) {
                handleExpandChange((Integer) integer);
            }

            public void handleExpandChange(Integer integer) {
                if (integer == null || integer == 0) {
                    collapseSlidingPanel();
                    return;
                }
                pullUpSlidingPanel();
            }
        });

        // One observer serves both currencies, so choosing either currency while the panel is
        // expanded closes the panel. It reads slidingUpPanelLayout, which is assigned later in
        // onCreate; LiveData only delivers values once the activity is started.
        Observer observer = new Observer() {
            @Override
            public void onChanged(Object currency) {
                onCurrencyChanged((Currency) currency);
            }

            public void onCurrencyChanged(Currency currency) {
                if (slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
                    collapseSlidingPanel();
                }
            }
        };

        viewModel.getLocalCurrency().observe(this, observer);
        viewModel.getBaseCurrency().observe(this, observer);

        // The layout is inflated here, after the extras check, so a launch with a missing extra
        // never sets any content.
        ActivityExchangeRateBinding activityExchangeRateBinding =
                DataBindingExUtils.setContentView(this, R.layout.activity_exchange_rate);
        if (activityExchangeRateBinding != null && viewModel != null) {
            activityExchangeRateBinding.setViewModel(viewModel);
            activityExchangeRateBinding.setHandler(new BaseEventHandler(this));
        }
    }

    @Override
    public void onBackPressed() {
        // Back first collapses an expanded panel and only leaves the screen when the panel is not
        // expanded.
        if (slidingUpPanelLayout != null
                && slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            collapseSlidingPanel();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // A null event is reported as consumed and is not passed on.
        if (event == null) {
            Logger.warn("ExchangeRateActivity", "dispatchTouchEvent is null. ");
            return true;
        }
        if (slidingUpPanelLayout != null
                && slidingUpPanelLayout.getPanelState() == SlidingUpPanelLayout.PanelState.EXPANDED) {
            Logger.debug("ExchangeRateActivity", "dispatchTouchEvent event " + event);
            // The grey strip runs from the top of the screen down to the status bar height plus
            // the 96dp margin, the same offset set as the panel's top margin. For example, a 24px
            // status bar plus 96dp at density 3 (288px) means touches with y below 312 count.
            boolean touchGray = event.getY() < (SystemUiUtils.getStatusBarHeight(this) + ResUtils.getDimension2(R.dimen.h_margin_96_dp));
            Logger.debug("ExchangeRateActivity", "touchGray is " + touchGray);
            if (event.getAction() == MotionEvent.ACTION_DOWN && touchGray) {
                InputMethodUtils.hideSoftInput(this);
                collapseSlidingPanel();
                // Turning the down event into a cancel makes children see the gesture end instead
                // of starting a tap under the grey strip.
                event.setAction(MotionEvent.ACTION_CANCEL);
            }
        }
        return super.dispatchTouchEvent(event);
    }

    private void initSlidingUpPanelLayout() {
        Logger.info("ExchangeRateActivity", (Object) "initSlidingUpPanelLayout");
        slidingUpPanelLayout =
                findView(R.id.sul_exchange_rate, SlidingUpPanelLayout.class);
        if (slidingUpPanelLayout == null) {
            Logger.warn("ExchangeRateActivity", "initSlidingUpPanelLayout is null");
            return;
        }
        // Zero height and the HIDDEN state keep the panel off screen until the state code asks for
        // it.
        slidingUpPanelLayout.setPanelHeight(0);
        slidingUpPanelLayout.setPanelState(SlidingUpPanelLayout.PanelState.HIDDEN);
        // The top margin leaves the status bar plus 96dp uncovered; dispatchTouchEvent treats a
        // touch in that strip as a request to collapse.
        slidingUpPanelLayout.setTopMargin(SystemUiUtils.getStatusBarHeight(this)
                + ResUtils.getDimensionPixelSize2(R.dimen.h_margin_96_dp));
        // The converter fragment fills the main area and the currency list fragment fills the
        // panel; the list fragment is given the panel so it can drive it.
        ViewUtils.replaceFragmentByClass(getSupportFragmentManager(),
                R.id.fl_exchange_rate_content,
                ExchangeRateFragment.class.getName(),
                this);
        ChangeCurrencyFragment changeCurrencyFragment = (ChangeCurrencyFragment) ViewUtils.replaceFragmentByClassForce(getSupportFragmentManager(),
                R.id.fl_change_currency,
                ChangeCurrencyFragment.class.getName(),
                true,
                this);
        changeCurrencyFragment.setSlidingUpPanel(slidingUpPanelLayout);
    }


    private void pullUpSlidingPanel() {
        // The keyboard is hidden and the search keyword reset before the null check, so both
        // happen even when the panel is missing.
        InputMethodUtils.hideSoftInput(this);
        viewModel.getSearchKeyword().setValue(null);
        if (slidingUpPanelLayout == null) {
            Logger.warn("ExchangeRateActivity", "pullSlidingUpPanel mDetailSlidingUpLayout is null");
            return;
        }
        slidingUpPanelLayout.smoothSlideTo(1.0f, 0);
    }

    private void collapseSlidingPanel() {
        InputMethodUtils.hideSoftInput(this);
        if (slidingUpPanelLayout == null) {
            Logger.warn("ExchangeRateActivity", "collapsedSlidingUpPanel mDetailSlidingUpLayout is null");
            return;
        }
        slidingUpPanelLayout.collapsePanel();
    }

    /**
     * The tint manager is created once and reused on later calls. With theme adaptation, the
     * window draws its own system bar backgrounds with a transparent status bar (color 0).
     * Otherwise the status bar is set to white, and statusBarStartBg only affects the tint.
     */
    private void initStatusBar(@ColorRes int statusBarStartBg) {
        if (systemBarTintManager == null) {
            systemBarTintManager = new SystemBarTintManager(this);
        }
        systemBarTintManager.setStatusBarTintEnabled(true);
        systemBarTintManager.setStatusBarTintColor(ResUtils.getColor2(statusBarStartBg));
        if (SysUtils.needsThemeAdapter()) {
            Window window = getWindow();
            if (window != null) {
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                View decorView = window.getDecorView();
                if (decorView != null) {
                    // Dark theme or night mode drops the light status and navigation bar flags so
                    // the bar icons are drawn light; both branches keep the layout fullscreen and
                    // stable.
                    decorView.setSystemUiVisibility(SysUtils.isDarkTheme2() ||
                            SysUtils.isNightMode2()
                            ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                            : View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR |
                            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN |
                            View.SYSTEM_UI_FLAG_LAYOUT_STABLE |
                            View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR);
                }
                window.setStatusBarColor(0);
            }
        } else {
            setStatusBarColor(ResUtils.getColor2(R.color.white));
        }
    }
}
