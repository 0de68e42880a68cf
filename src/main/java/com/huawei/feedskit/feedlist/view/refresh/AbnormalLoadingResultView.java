/*
 * Shows an error page over the news list for four states (channel offline, no network, city
 * offline and load failed), drawing it either in normalLayout or in the scrollView/landscapeLayout
 * pair. The pair is used only when layoutType equals TYPE_CITY_OFFLINE. errorFlag keeps the last
 * state drawn, so applyLayoutType can redraw it after the layout style changes. Taps, clicks on
 * landscapeLayout and network-restored events from EventCenter all end in
 * RefreshListener.onRefresh. newsListLayout must be set before anything is shown: several methods
 * return early or dereference it without a check.
 */
package com.huawei.feedskit.feedlist.view.refresh;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.view.GestureDetectorCompat;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.feedlist.NewsListLayout;
import com.huawei.feedskit.theme.ImageLoader;
import com.huawei.feedskit.uibase.NoRepeatClickListener;
import com.huawei.feedskit.utils.ActivityUtils;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.framework.event.Dispatcher;

import huawei.widget.HwButton;

public class AbnormalLoadingResultView extends LinearLayout implements View.OnClickListener {
    /**
     * These constants act both as error flags and as layoutType values; as a layoutType, only
     * TYPE_CITY_OFFLINE has an effect, because it selects the scroll layout.
     */
    public static final int TYPE_CHANNEL_OFFLINE = 0;
    public static final int TYPE_NO_NETWORK = 1;
    public static final int TYPE_CITY_OFFLINE = 2;
    public static final int TYPE_LOAD_FAILED = 3;
    private static final String LOG_TAG = "AbnormalLoadingResultView";
    /**
     * Starts on the normal layout until applyLayoutType picks another style.
     */
    private int layoutType = TYPE_NO_NETWORK;
    private Context context;
    private RefreshListener refreshListener;
    /**
     * Decides whether a single tap triggers a refresh. It is set by setRecoverable, forced true on
     * network loss and on channel offline, and forced false on city offline.
     */
    private boolean recoverable = false;
    private GestureDetectorCompat gestureDetector;
    private ScrollView scrollView;
    private LinearLayout landscapeLayout;
    private TextView landscapeText;
    private ImageView landscapeImage;
    private ConstraintLayout normalLayout;
    private ImageView normalImage;
    private HwButton landscapeButton;
    private HwButton normalButton;
    private TextView normalHintText;
    /**
     * Keeps the int default of 0, which equals TYPE_CHANNEL_OFFLINE, until an error is shown;
     * applyLayoutType redraws whatever value it holds.
     */
    private int errorFlag;
    /**
     * A non-null value means the handler is registered with EventCenter.
     */
    private Dispatcher.Handler eventHandler;
    /**
     * Set when a network loss arrives while the error page is not showing, so the next network
     * event still refreshes although the view is hidden.
     */
    private boolean pendingRefresh = false;
    private NewsListLayout newsListLayout;
    private View changeCityErrorPage;

    public AbnormalLoadingResultView(@NonNull Context context) {
        this(context, null);
    }

    public AbnormalLoadingResultView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AbnormalLoadingResultView(@NonNull Context context,
                                     AttributeSet attrs,
                                     int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(@NonNull Context context) {
        this.context = context;
        // The tap listener returns true either way, so the tap counts as handled even when
        // recoverable is false and nothing refreshes.
        gestureDetector =
                new GestureDetectorCompat(context, new GestureDetector.SimpleOnGestureListener() {
                    public boolean onSingleTapUp(MotionEvent e) {
                        if (recoverable) {
                            triggerRefresh();
                        }
                        return true;
                    }
                });
    }

    public int getErrorFlag() {
        return errorFlag;
    }

    public void setRecoverable(boolean recoverable) {
        this.recoverable = recoverable;
    }

    public void setOnRefreshListener(RefreshListener refreshListener) {
        this.refreshListener = refreshListener;
    }

    /**
     * set NewsListLayout
     */
    public void setNewsListLayout(NewsListLayout newsListLayout) {
        this.newsListLayout = newsListLayout;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // These lookups assume the inflated children exist: normalLayout, scrollView and
        // landscapeLayout are dereferenced without checks. Only the change-city page and the
        // button width step tolerate null.
        normalLayout = (ConstraintLayout) findViewById(R.id.loading_normal);
        normalImage = (ImageView) normalLayout.findViewById(R.id.loading_result);
        normalHintText = (TextView) normalLayout.findViewById(R.id.hint_content);
        normalButton = (HwButton) normalLayout.findViewById(R.id.loading_button);
        scrollView = (ScrollView) findViewById(R.id.loading_scrollview);
        landscapeLayout = (LinearLayout) scrollView.findViewById(R.id.loading_clicklayout);
        landscapeText = (TextView) landscapeLayout.findViewById(R.id.loading_content);
        landscapeImage = (ImageView) landscapeLayout.findViewById(R.id.loading_imageresult);
        landscapeButton = (HwButton) landscapeLayout.findViewById(R.id.loading_buttonresult);
        // Only landscapeButton gets the window-based width bounds; normalButton keeps its inflated
        // size.
        adjustButtonWidth(landscapeButton);
        // Clicks on landscapeLayout go to onClick and then triggerRefresh, so each state controls
        // this path by setting landscapeLayout's clickability.
        landscapeLayout.setOnClickListener(this);
        initChangeCity();
    }

    private void adjustButtonWidth(HwButton btn) {
        if (btn == null) {
            FeedsLogger.info(LOG_TAG, "button is null!");
            return;
        }

        // The min and max widths are both derived from the app window width, so the button size
        // follows the window rather than the parent.
        int windowWidth = UIUtils.getAppWindowWidth(context);
        int minWidth = ViewUtils.getSingleButtonMinWidth(windowWidth);
        int maxWidth = ViewUtils.getSingleButtonMaxWidth(windowWidth);
        ViewUtils.setMinWidth(context, btn, windowWidth, minWidth);
        ViewUtils.setMaxWidth(context, btn, windowWidth, maxWidth);
    }

    private void initChangeCity() {
        // The change-city page is optional; each missing view ends the setup early, so later steps
        // are skipped.
        changeCityErrorPage = findViewById(R.id.change_city_error_page);
        if (changeCityErrorPage == null) {
            return;
        }

        View changeCity = changeCityErrorPage.findViewById(R.id.change_city);
        if (changeCity == null) {
            return;
        }
        // The no-repeat listener guards against rapid double taps. newsListLayout is read when the
        // tap happens, so it may be set after inflation.
        changeCity.setOnClickListener(new NoRepeatClickListener() {
            @Override
            public void onNoRepeatClick(View view) {
                if (newsListLayout != null) {
                    newsListLayout.startLocalCityActivity();
                }
            }
        });
        // Drop the top padding of the change-city bar, keep the other sides
        View locationChanger = changeCityErrorPage.findViewById(R.id.location_city_change);
        if (locationChanger == null) {
            return;
        }
        // For example, padding 16:12:16:8 becomes 16:0:16:8.
        int l = locationChanger.getPaddingLeft();
        int t = locationChanger.getPaddingTop();
        int r = locationChanger.getPaddingRight();
        int b = locationChanger.getPaddingBottom();
        FeedsLogger.info(LOG_TAG, "initChangeCity " + l + ":" + t + ":" + r + ":" + b);
        locationChanger.setPadding(l, 0, r, b);
    }

    /**
     * After the page is successfully loaded, the error page is not displayed
     */
    public void onLoadSuccess() {
        FeedsLogger.info(LOG_TAG, "onLoadSuccess");
        setVisibility(View.GONE);
    }

    /**
     * If the page fails to be loaded, the error page is displayed.
     */
    public void onLoadFail() {
        FeedsLogger.info(LOG_TAG, "onLoadFail");
        // Without newsListLayout, the view's visibility, errorFlag and content are all left as
        // they were.
        if (newsListLayout == null) {
            FeedsLogger.warn(LOG_TAG,"onLoadFail show failed because of mNewsListLayout is null");
            return;
        }
        errorFlag = TYPE_LOAD_FAILED;
        // The change-city page is hidden here, and only the city-offline branches of the offline
        // handlers show it again.
        com.huawei.hicloud.base.utils.ViewUtils.setViewVisibility(changeCityErrorPage, View.GONE);

        // The page is shown only when newsListLayout reports that its error page is showing;
        // otherwise the view hides itself.
        if (!isNewsListAvailable()) {
            setVisibility(View.GONE);
            return;
        }
        setVisibility(View.VISIBLE);
        if (layoutType == TYPE_CITY_OFFLINE) {
            normalLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(landscapeImage, R.drawable.feedskit_ic_empty_no_refresh);
            // The text depends on recoverable, so setRecoverable must be called before this to
            // choose the right message.
            landscapeText.setText(recoverable
                    ? R.string.feedskit_native_error_desc_loading_error
                    : R.string.feedskit_native_error_desc_loading_error_without_recoverable);
            landscapeButton.setVisibility(View.GONE);
            // With no button shown, the whole landscapeLayout is the tap target, and it is active
            // only when recoverable is true.
            landscapeLayout.setClickable(recoverable);
        } else {
            scrollView.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            normalHintText.setText(recoverable
                    ? R.string.feedskit_native_error_desc_loading_error
                    : R.string.feedskit_native_error_desc_loading_error_without_recoverable);
            ImageLoader.getInstance().loadImage(normalImage, R.drawable.feedskit_ic_empty_no_refresh);
            normalButton.setVisibility(View.GONE);
        }
        // The tap-gesture path already checks recoverable; this makes the outer view clickable to
        // match.
        setClickable(recoverable);
    }

    private boolean isNewsListAvailable() {
        // This is null-safe, so callers that skip their own null check simply keep the page
        // hidden.
        return newsListLayout != null && newsListLayout.isErrorPageShow();
    }

    /**
     * No network is connected
     */
    public void onNetworkDisconnect() {
        errorFlag = TYPE_NO_NETWORK;
        // Network loss is always treated as recoverable, so a tap retries.
        recoverable = true;
        com.huawei.hicloud.base.utils.ViewUtils.setViewVisibility(changeCityErrorPage, View.GONE);
        // While hidden, the refresh is deferred through pendingRefresh and handled by
        // refreshIfNetworkRestored when a network event arrives.
        if (!isNewsListAvailable()) {
            FeedsLogger.info(LOG_TAG, "onNetworkDisconnect don't need show error page");
            setVisibility(View.GONE);
            pendingRefresh = true;
            return;
        }
        setVisibility(View.VISIBLE);
        // A visible page clears any deferred refresh, because the user can now tap or the
        // shown-page check will catch the event.
        pendingRefresh = false;
        if (layoutType == TYPE_CITY_OFFLINE) {
            normalLayout.setVisibility(View.GONE);
            scrollView.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(landscapeImage, R.drawable.feedskit_ic_empty_no_wifi);
            landscapeText.setText(R.string.feedskit_native_error_desc_no_net_connected);
            landscapeButton.setVisibility(View.VISIBLE);
            landscapeButton.setText(R.string.feedskit_error_tab_setting_net);
            landscapeButton.setOnClickListener(new LandscapeSetNetworkListener(this));
            // landscapeLayout is clickable whatever recoverable says, so a tap outside the button
            // also calls triggerRefresh.
            landscapeLayout.setClickable(true);
        } else {
            scrollView.setVisibility(View.GONE);
            normalLayout.setVisibility(View.VISIBLE);
            ImageLoader.getInstance().loadImage(normalImage, R.drawable.feedskit_ic_empty_no_wifi);
            normalHintText.setText(R.string.feedskit_native_error_desc_no_net_connected);
            normalButton.setVisibility(View.VISIBLE);
            normalButton.setText(R.string.feedskit_error_tab_setting_net);
            normalButton.setOnClickListener(new NormalSetNetworkListener(this));
        }
    }

    /**
     * There is an error code.
     */
    public void showError(int errorFlag) {
        this.errorFlag = errorFlag;
        com.huawei.hicloud.base.utils.ViewUtils.setViewVisibility(changeCityErrorPage, View.GONE);
        // The view becomes visible before the handlers check newsListLayout. If they return early,
        // the previous content stays on screen.
        setVisibility(View.VISIBLE);
        if (layoutType == TYPE_CITY_OFFLINE) {
            onOfflineLandscape(errorFlag);
        } else {
            onOfflinePortrait(errorFlag);
        }
    }

    /**
     * Only TYPE_CHANNEL_OFFLINE and TYPE_CITY_OFFLINE change the image and text; any other code
     * only swaps the layout and hides the button.
     */
    private void onOfflinePortrait(int errorCode) {
        FeedsLogger.info(LOG_TAG, "onOfflinePortrait " + errorCode);
        if (newsListLayout == null) {
            return;
        }
        scrollView.setVisibility(View.GONE);
        normalLayout.setVisibility(View.VISIBLE);
        if (errorCode == TYPE_CHANNEL_OFFLINE) {
            ImageLoader.getInstance().loadImage(normalImage, R.drawable.feedskit_ic_empty_offline);
            normalHintText.setText(R.string.feedskit_infoflow_error_channel_offline);
            recoverable = true;
        }
        if (errorCode == TYPE_CITY_OFFLINE) {
            ImageLoader.getInstance().loadImage(normalImage, R.drawable.feedskit_ic_empty_offline_city);
            normalHintText.setText(R.string.feedskit_infoflow_error_city_offline);
            // The change-city page appears only when newsListLayout reports at least one city;
            // with zero cities, only the offline message is shown.
            if (newsListLayout.getCityNum() > 0) {
                com.huawei.hicloud.base.utils.ViewUtils.setViewVisibility(changeCityErrorPage, View.VISIBLE);
            }
            // A tap on the view does nothing in this state, since the gesture listener checks
            // recoverable.
            recoverable = false;
        }

        normalButton.setVisibility(View.GONE);
    }

    private void onOfflineLandscape(int errorCode) {
        FeedsLogger.info(LOG_TAG, "onOfflineLandscape " + errorCode);
        if (newsListLayout == null) {
            return;
        }
        normalLayout.setVisibility(View.GONE);
        scrollView.setVisibility(View.VISIBLE);
        // The same two codes as the portrait handler are handled here, but in the scroll layout.
        if (errorCode == TYPE_CHANNEL_OFFLINE) {
            ImageLoader.getInstance().loadImage(landscapeImage, R.drawable.feedskit_ic_empty_offline);
            landscapeText.setText(R.string.feedskit_infoflow_error_channel_offline);
            recoverable = true;
        }
        if (errorCode == TYPE_CITY_OFFLINE) {
            ImageLoader.getInstance().loadImage(landscapeImage, R.drawable.feedskit_ic_empty_offline_city);
            landscapeText.setText(R.string.feedskit_infoflow_error_city_offline);
            if (newsListLayout.getCityNum() > 0) {
                com.huawei.hicloud.base.utils.ViewUtils.setViewVisibility(changeCityErrorPage, View.VISIBLE);
            }
            recoverable = false;
        }
        landscapeButton.setVisibility(View.GONE);
        // Unlike onLoadFail, this path makes landscapeLayout clickable for every code, including
        // city offline.
        landscapeLayout.setClickable(true);
    }

    @Override
    public void onClick(View view) {
        triggerRefresh();
    }

    private void triggerRefresh() {
        // With no listener set, taps and clicks do nothing.
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
    }

    /**
     * Select a layout style and reset the status.
     */
    public void applyLayoutType(int type) {
        // The requested style is used only when newsListLayout reports first-channel pull as
        // disabled; otherwise it falls back to the normal layout. newsListLayout must be non-null
        // here. Example: with errorFlag TYPE_NO_NETWORK and type TYPE_CITY_OFFLINE while pull is
        // disabled, onNetworkDisconnect redraws the scroll layout with the network-settings
        // button.
        if (newsListLayout.isFirstChannelPullDisabled()) {
            layoutType = type;
        } else {
            layoutType = AbnormalLoadingResultView.TYPE_NO_NETWORK;
        }
        // Any flag outside the four constants is redrawn as a load failure.
        switch (errorFlag) {
            case TYPE_CITY_OFFLINE:
            case TYPE_CHANNEL_OFFLINE:
                showError(errorFlag);
                break;
            case TYPE_NO_NETWORK:
                onNetworkDisconnect();
                break;
            case TYPE_LOAD_FAILED:
            default:
                onLoadFail();
                break;
        }
    }

    /**
     * Open the network settings page.
     */
    public static void setNetwork(Context context) {
        ActivityUtils.openSettingActivity(context);
    }

    public void setChildPadding(int left, int top, int right, int bottom) {
        // The same padding goes to both containers, so whichever one the state shows lines up. It
        // needs onFinishInflate to have run first.
        scrollView.setPadding(left, top, right, bottom);
        normalLayout.setPadding(left, top, right, bottom);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so touches never reach views behind the error page. The
        // detector decides whether a tap refreshes.
        gestureDetector.onTouchEvent(event);
        return true;
    }

    private void registerEventListener() {
        // The method can be called again safely: a second attach does not register a second
        // handler.
        if (eventHandler != null) {
            return;
        }
        eventHandler = (what, arg) -> handleEvent(what, arg);
        EventCenter.getInstance().register(3001, eventHandler);
    }

    private void handleEvent(int what, Object arg) {
        // The event's what and arg are ignored, and the refresh check is posted so that view state
        // is read and changed on the UI thread.
        ThreadUtils.postOnUiThread(() -> refreshIfNetworkRestored());
    }

    private void refreshIfNetworkRestored() {
        // A refresh happens if the page is on screen or a refresh was deferred while hidden. For
        // example, a hidden view with pendingRefresh true still refreshes.
        if (!isShown() && !pendingRefresh) {
            return;
        }
        FeedsLogger.info(LOG_TAG,
                "network connected: refreshCurrentPage " + pendingRefresh);
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        // The flag is cleared even when no listener is set, so a deferred refresh runs at most
        // once.
        pendingRefresh = false;
    }

    private void unregisterEventListener() {
        // The same event id and handler instance used for registration must be passed to remove
        // it, and the field is nulled so the next attach registers again.
        if (eventHandler != null) {
            EventCenter.getInstance().unregister(3001, eventHandler);
            eventHandler = null;
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        registerEventListener();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterEventListener();
    }

    /**
     * Called for every refresh request: taps, clicks on landscapeLayout and network-restored
     * events.
     */
    public interface RefreshListener {
        public void onRefresh();
    }
}
