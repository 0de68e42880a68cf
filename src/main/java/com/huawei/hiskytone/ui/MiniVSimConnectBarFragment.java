/*
 * Shows the collapsed mini connect bar above a sliding panel, with a FullVsimConnectPageFragment
 * as the panel content, and keeps bar, bottom frame and status bar in step with the panel.
 * onCreateView builds the binding, view model and event handler, then registers for dispatcher
 * events 89 and 102 and for UI services 1 (expand) and 2 (collapse); onDestroy and a queued
 * destroy action undo these registrations. Panel callbacks fade or hide the bar, recolor the
 * status bar and forward the state to the child page. Dispatcher events update the order count or
 * refresh the view after a network status change.
 */
package com.huawei.hiskytone.ui;

import androidx.databinding.DataBindingUtil;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.ui.util.EmuiBuildVersion;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.contants.NetworkStatusRecord;
import com.huawei.hiskytone.databinding.MiniConnectbarContentLayoutBinding;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.hiskytone.widget.circledialprogress.MinCircleDialProgressBar;
import com.huawei.hiskytone.widget.slidinguppanel.SlidingUpPanelLayout;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * mini VsimConnectBar Fragment
 */
public class MiniVSimConnectBarFragment extends BaseFragment implements Dispatcher.Handler {
    private static final String TAG = "MiniVSimConnectBarFragment";

    /**
     * Created in onCreateView; stays null if binding inflation fails, which is why the handlers
     * check it before use.
     */
    @Nullable
    private MiniVSimConnectBarViewModel mViewModel = null;
    @Nullable
    private MinCircleDialProgressBar mProgressBar = null;

    @Nullable
    private View mBottomFrame = null;

    /**
     * Built with the activity, this fragment, the view model and the top frame;
     * handleNetworkStatus calls it to refresh the view.
     */
    @Nullable
    private MiniVSimConnectBarEventHandler mEventHandler;
    /**
     * Supplied from outside through setSlidingPanel, and may arrive before or after the child page
     * fragment exists.
     */
    @Nullable
    private SlidingUpPanelLayout mSlidingLayout;
    @Nullable
    private FullVsimConnectPageFragment mConnectPageFragment;
    /**
     * The bar's top frame, faded by onPanelSlide and hidden by onPanelStateChanged while the panel
     * is expanded or hidden.
     */
    @Nullable
    private View mContentView;


    /**
     * Fades the bar out over the first fifth of the slide, squaring the linear value so it falls
     * off faster at the start.
     */
    protected void onPanelSlide(View panel, float slideOffset) {
        if (slideOffset < 0.2f) {
            // For example, offset 0.1 gives 1 - 0.5 = 0.5 and an alpha of 0.25; offset 0 gives
            // full opacity.
            final float alpha = (1 - slideOffset / 0.2f);
            if (mContentView != null) {
                mContentView.setAlpha(alpha * alpha);
            }
        } else {
            // From offset 0.2 on, the bar stays fully transparent.
            if (mContentView != null) {
                mContentView.setAlpha(0);
            }
        }
    }

    protected void onPanelStateChanged(View panel, SlidingUpPanelLayout.PanelState previousState,
                                       SlidingUpPanelLayout.PanelState newState) {

        Logger.debug(TAG, "onPanelStateChanged:" + newState);

        // The bar is shown in every state except EXPANDED and HIDDEN, so it is also visible while
        // dragging.
        final boolean showBar = !((newState == SlidingUpPanelLayout.PanelState.EXPANDED)
                || (newState == SlidingUpPanelLayout.PanelState.HIDDEN));
        // The child page gets the same state change before this fragment adjusts its own views.
        if (mConnectPageFragment != null) {
            mConnectPageFragment.onPanelStateChanged(panel, previousState, newState);
        }
        // On the new theme only the status bar icon flag changes; otherwise the status bar color
        // is set.
        if (SysUtils.isNewTheme()) {
            updateSystemUiVisibility(newState);
        } else {
            updateStatusBar(newState);
        }
        if (showBar) {
            ViewUtils.setVisibility(mContentView, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mContentView, View.GONE);
        }

        // The bottom frame is invisible only when collapsed, matching the alpha of 0 it gets in
        // initViews.
        if (newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
            ViewUtils.setAlpha(mBottomFrame, 0);
        } else {
            ViewUtils.setAlpha(mBottomFrame, 1);
        }
        if (mViewModel == null) {
            Logger.warn(TAG, "onPanelStateChanged, mViewModel is null");
            return;
        }
        // the tip is shown only once, on the first expand
        if (newState == SlidingUpPanelLayout.PanelState.EXPANDED && mViewModel.canShowTip()) {
            // The stored flag is cleared before the tip is shown, so a later expand does not show
            // it again.
            if (SkytoneSpManager.isShowExpandTip()) {
                SkytoneSpManager.setShowExpandTip(false);
                mViewModel.showTip();
            }
        }
    }

    /**
     * On panel state changed.
     *
     * @param newState the new state {@link SlidingUpPanelLayout.PanelState}
     */
    protected void updateStatusBar(SlidingUpPanelLayout.PanelState newState) {
        // Changes the status bar only on API 21 or later and only while the activity is valid;
        // states other than the three handled leave the color as it is.
        if (Build.VERSION.SDK_INT >= 21 && BaseActivity.isActivityValid(getActivity())) {
            Window window = getActivity().getWindow();
            if (window == null) {
                return;
            }
            switch (newState) {
                case DRAGGING:
                    Logger.warn(TAG, "DRAGGING");
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ResUtils.getColor(R.color.nosim_tip_color));
                    break;
                case EXPANDED:
                    Logger.warn(TAG, "EXPANDED");
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ResUtils.getColor(R.color.full_connect_bar_statusbar_color));
                    break;
                case COLLAPSED:
                    Logger.warn(TAG, "COLLAPSED");
                    window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                    window.setStatusBarColor(ResUtils.getColor(R.color.main_background_color));
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Starts from the decor view's current flags and changes only the light status bar bit,
     * leaving every other flag as it was.
     */
    private void updateSystemUiVisibility(SlidingUpPanelLayout.PanelState newState) {
        if (Build.VERSION.SDK_INT >= 21 && BaseActivity.isActivityValid(getActivity())) {
            Window window = getActivity().getWindow();
            if (window == null) {
                return;
            }
            View decorView = window.getDecorView();
            if (decorView == null) {
                return;
            }
            int systemUiVisibility = decorView.getSystemUiVisibility();
            switch (newState) {
                case DRAGGING:
                    Logger.warn(TAG, "NewTheme DRAGGING");
                    // Clearing the light status bar flag makes the system draw light status bar
                    // icons while the panel is dragged or expanded.
                    decorView.setSystemUiVisibility(systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                case EXPANDED:
                    Logger.warn(TAG, "NewTheme EXPANDED");
                    decorView.setSystemUiVisibility(systemUiVisibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                case COLLAPSED:
                    Logger.warn(TAG, "NewTheme COLLAPSED");
                    // When collapsed, dark mode keeps the current flags; otherwise the light flag
                    // is set so the icons turn dark.
                    decorView.setSystemUiVisibility(SysUtils.isNewTheme() && SysUtils.isDarkMode()
                            ? systemUiVisibility
                            : systemUiVisibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * CreateView
     *
     * @param inflater           Layout inflater
     * @param container          Container
     * @param savedInstanceState save instance
     * @return View
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView " + this);
        // A null binding returns null before anything is registered, so onDestroy's unregister
        // calls then have nothing of this fragment's to remove.
        MiniConnectbarContentLayoutBinding binding = DataBindingUtil.inflate(inflater,
                R.layout.mini_connectbar_content_layout, container, false);
        if (binding == null) {
            Logger.error(TAG, "binding is null");
            return null;
        }
        // Both event types are removed again in onDestroy.
        Dispatcher.getInstance().register(89, this);
        Dispatcher.getInstance().register(102, this);
        mViewModel = new MiniVSimConnectBarViewModel();
        binding.setViewModel(mViewModel);
        BaseActivity activity = ClassCastUtils.cast(getActivity(), BaseActivity.class);
        mContentView = binding.topFrame;
        // The event handler takes the view model and the top frame, so both must exist before it
        // is built.
        mEventHandler = new MiniVSimConnectBarEventHandler<>(activity, this, mViewModel, mContentView);
        binding.setEventHandler(mEventHandler);
        initViews(binding);
        registerUiServices();
        return binding.getRoot();
    }

    private void initViews(MiniConnectbarContentLayoutBinding binding) {
        // Reuses an existing child fragment in the sliding container if the manager has one;
        // otherwise it creates one.
        mConnectPageFragment = (FullVsimConnectPageFragment) ViewUtils.getOrCreateFragment(
                getChildFragmentManager(), R.id.mini_connect_view_sliding,
                FullVsimConnectPageFragment.class.getName(), getContext());
        mContentView = binding.topFrame;
        mBottomFrame = binding.bottomFrame;
        // Starts transparent to match the collapsed look; onPanelStateChanged sets it to 1 once
        // the panel leaves COLLAPSED.
        if (mBottomFrame != null) {
            mBottomFrame.setAlpha(0);
        }
        // Covers the case where setSlidingPanel ran before the view existed; setSlidingPanel
        // covers the opposite order.
        if (mSlidingLayout != null && mConnectPageFragment != null) {
            mConnectPageFragment.setSlidingPanel(mSlidingLayout);
        }
        // The bar is slightly more transparent on higher EMUI versions: 0.85 against 0.95.
        if (EmuiBuildVersion.isHighVersion()) {
            mViewModel.setBarAlpha(0.85f);
        } else {
            mViewModel.setBarAlpha(0.95f);
        }
    }

    /**
     * setSlidingPanel.
     *
     * @param slidingPanel SlidingUpLayout
     */
    public void setSlidingPanel(SlidingUpPanelLayout slidingPanel) {
        mSlidingLayout = slidingPanel;
        // If the child page does not exist yet, initViews passes the panel to it later.
        if (mConnectPageFragment != null) {
            mConnectPageFragment.setSlidingPanel(mSlidingLayout);
        }
    }

    /**
     * registerUiServices.
     */
    private void registerUiServices() {
        // Service 1 slides the panel fully open (offset 1.0); like service 2, it returns true even
        // when no panel is set.
        UiServiceBus.ServiceHandler expandService = (objectArr) -> {
            if (mSlidingLayout != null) {
                Logger.debug(TAG, "expand pannel layout");
                mSlidingLayout.slideTo(1.0f, 0);
            }
            return true;
        };
        UiServiceBus.getInstance().register(1, expandService);
        UiServiceBus.ServiceHandler collapseService = (objectArr) -> {
            Logger.debug(TAG, "collapsed pannel layout");
            if (mSlidingLayout != null) {
                mSlidingLayout.collapsePanel();
            }
            return true;
        };
        UiServiceBus.getInstance().register(2, collapseService);
        // The destroy action unregisters the same handler instances that were registered here.
        addDestroyAction(createUnregisterAction(expandService, collapseService));
    }

    /**
     * Static, so the returned action holds only the two handlers passed to it.
     */
    @NonNull
    private static Action0 createUnregisterAction(UiServiceBus.ServiceHandler expandService,
                                                  UiServiceBus.ServiceHandler collapseService) {
        return new Action0() {
            @Override
            public void call() {
                UiServiceBus.getInstance().unregister(1, expandService);
                UiServiceBus.getInstance().unregister(2, collapseService);
            }
        };
    }

    /**
     * on destroy
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.debug(TAG, "onDestroy " + this);
        Dispatcher.getInstance().unregister(89, this);
        Dispatcher.getInstance().unregister(102, this);
        if (mProgressBar != null) {
            mProgressBar.setEnable(false);
            mProgressBar.release();
            mProgressBar = null;
        }
    }

    /**
     * Both events return early if the bundle or the view model is missing.
     */
    @Override
    public void handle(int eventType, @Nullable Bundle bundle) {
        if (eventType == 89) {
            if (bundle == null) {
                Logger.warn(TAG, "bundle is null");
                return;
            }
            if (mViewModel == null) {
                Logger.warn(TAG, "mViewModel is null");
                return;
            }
            // A missing "newnum" key reads as 0. For example, with a count of 2, a value of 2 is
            // ignored and a value of 3 calls onOrderCountChanged(3).
            int newCount = bundle.getInt("newnum", 0);
            if (newCount == mViewModel.getOrderCount()) {
                Logger.warn(TAG, "count not change, do not need update view");
                return;
            }
            mViewModel.onOrderCountChanged(newCount);
        } else if (eventType == 102) {
            if (null == bundle) {
                Logger.warn(TAG, "DISCONNECT_NETWORK_ERROR_CODE " + "bundle is null");
                return;
            }
            if (mViewModel == null) {
                Logger.warn(TAG, "DISCONNECT_NETWORK_ERROR_CODE " + "mViewModel is null");
                return;
            }

            // A missing key gives -1, which matches no branch in handleNetworkStatus, so nothing
            // happens.
            int netstatus = bundle.getInt("netconnectstatusValue", -1);
            handleNetworkStatus(netstatus, NetworkStatusRecord.getInstance().isDisconnectNetStatus());
        }
    }

    /**
     * Status 3 refreshes the view only if no disconnect is recorded and no feedback view is
     * showing. Status 1 refreshes only to dismiss a showing feedback view, then clears the
     * recorded disconnect. Any other status is ignored.
     */
    private void handleNetworkStatus(int netstatus, boolean disconnectNetStatusId) {
        Logger.warn(TAG, "get netconnectstatusValue code is == " + netstatus);
        Logger.warn(TAG, "get disconnectNetStatusId is == " + disconnectNetStatusId);
        if (netstatus == 3) {
            if (!disconnectNetStatusId) {
                if (mViewModel.isFeedbackShowing()) {
                    Logger.debug(TAG, "error net,do not feedback,and feedback view is show");
                    return;
                }
                mEventHandler.refreshViewStatus();
            }
        } else if (netstatus == 1) {
            if (mViewModel.isFeedbackShowing()) {
                Logger.debug(TAG, "net normal,should dismiss feedback view");
                mEventHandler.refreshViewStatus();
            }
            // Clearing the record lets a later status 3 refresh the view again.
            if (disconnectNetStatusId) {
                NetworkStatusRecord.getInstance().setDisconnectNetStatus(false);
            }
        }
    }
}
