/*
 * Shows one news feed detail page inside a NewsFeedDetailView. The static starter packs the uuid,
 * the original URL and, for favorites, a JSON copy of the NewsFeedInfo into intent extras, and
 * onCreate rebuilds the NewsFeedInfo from them and binds it to the view. On creation,
 * configuration changes and multi-window changes, updateLayoutForOrientation recomputes status bar
 * visibility and posts the change to the UI thread. A back press goes first to the view's menu,
 * then to its navigation history, and only then closes the activity.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.NewsFeedDetailView;
import com.huawei.feedskit.feedlist.screen.ScreenConfigManager;
import com.huawei.feedskit.utils.DeviceUtils;
import com.huawei.feedskit.utils.MultiWindowUtils;
import com.huawei.feedskit.utils.NotchManager;
import com.huawei.feedskit.utils.OrientationUtil;
import com.huawei.feedskit.utils.StatusBarUtil;
import com.huawei.hicloud.base.utils.GsonUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.secure.android.common.intent.IntentUtils;

public class DefaultNewsFeedDetailActivity extends BaseActivity {
    private static final String TAG = "DefaultNewsFeedDetailActivity";

    private static final String UUID_EXTRA = "intent_news_feed_uuid";
    private static final String URL_EXTRA = "intent_news_feed_url";
    private static final String FROM_FAVORITE_EXTRA = "intent_news_feed_from_favorite";
    private static final String FAVORITE_INFO_EXTRA = "intent_news_feed_favorite_info";

    private static final Gson gson = new GsonBuilder().excludeFieldsWithoutExposeAnnotation()
            .create();

    private NewsFeedDetailView detailView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Closes at once under a monkey test run or when the application context is unset; the
        // return skips the layout and all view setup.
        if (ActivityManager.isUserAMonkey() || ContextUtils.getApplicationContext() == null) {
            finish();
            return;
        }
        setContentView(R.layout.feedskit_default_news_feed_detail_layout);
        Intent intent = getIntent();
        if (intent == null) {
            FeedsLogger.error(TAG, "getIntent returns null");
            finish();
            return;
        }

        String uuid = IntentUtils.ˏ(intent, UUID_EXTRA);
        String url = IntentUtils.ˏ(intent, URL_EXTRA);
        String favoriteInfo = IntentUtils.ˏ(intent, FAVORITE_INFO_EXTRA);
        boolean isFromFavorite = IntentUtils.ˎ(intent, FROM_FAVORITE_EXTRA, false);
        // Starts from a URL-only object; for favorites the JSON replaces it, but if parsing yields
        // null the URL-only object is kept, and either way the URL and favorite flag are set
        // again.
        NewsFeedInfo newsFeedInfo = new NewsFeedInfo(url);
        if (isFromFavorite) {
            NewsFeedInfo favoriteInfoObject = GsonUtils.instance()
                    .fromJson(favoriteInfo, NewsFeedInfo.class, gson);
            if (favoriteInfoObject != null) {
                newsFeedInfo = favoriteInfoObject;
            }
            newsFeedInfo.setOrgUrl(url);
            newsFeedInfo.setIsFromFavorite(true);
        }
        // Set after the branch so both the plain and the favorite path carry the uuid.
        newsFeedInfo.setUuid(uuid);
        // The shared screen config is refreshed before the view is built and laid out.
        ScreenConfigManager.getInstance().updateConfig(this);
        initDetailView(newsFeedInfo);

        NotchManager.setLayoutFullScreen(this, getWindow().getDecorView());
        // At creation a pad device counts as landscape even when upright, while the config-change
        // handlers below pass only the real orientation.
        updateLayoutForOrientation(MultiWindowUtils.getInstance().isInMultiWindowMode(this),
                OrientationUtil.isLandscapeOrPadDevice());
        updateSystemUi(detailView);
    }

    /**
     * Uses the view's own colours when it supplies params; otherwise falls back to black status
     * text, the toolbar background colour and a light navigation bar.
     */
    private void updateSystemUi(@NonNull NewsFeedDetailView detailView) {
        NewsFeedDetailView.SystemUiParams systemUiParams = detailView.getSystemUiParams();
        if (systemUiParams == null) {
            FeedsLogger.info(TAG, "updateNewsFeedDetailPage: params is null");
            StatusBarUtil.setSystemUiDisplayMode(this, true,
                    getResources().getColor(R.color.emui_toolbar_bg), true);
        } else {
            StatusBarUtil.setSystemUiDisplayMode(this,
                    systemUiParams.isStatusBarTextBlack(),
                    systemUiParams.getNavigationBarColor(), systemUiParams.isNavigationBarLight());
        }
    }

    /**
     * Any exception from startActivity is only logged, so the caller gets no signal that the page
     * failed to open.
     */
    public static void startDefaultNewsFeedDetailActivity(@NonNull Activity context,
            @NonNull NewsFeedInfo newsFeedInfo) {
        Intent intent = new Intent(context, DefaultNewsFeedDetailActivity.class);
        intent.putExtra(UUID_EXTRA, newsFeedInfo.getUuid());
        intent.putExtra(URL_EXTRA, newsFeedInfo.getOrgUrl());
        if (newsFeedInfo.isFromFavorite()) {
            intent.putExtra(FROM_FAVORITE_EXTRA, true);
            intent.putExtra(FAVORITE_INFO_EXTRA,
                    GsonUtils.instance().toJson(newsFeedInfo, gson));
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            FeedsLogger.error(TAG, "startActivity got exception");
        }
    }

    /**
     * If the layout has no such view, detailView stays null and the view is neither bound nor
     * given a nav bar listener.
     */
    private void initDetailView(NewsFeedInfo newsFeedInfo) {
        detailView = findViewById(R.id.default_news_feed_detail_view);
        if (detailView != null) {
            detailView.init();
            detailView.bind(newsFeedInfo, new NewsFeedDetailCallback());
            // The nav bar listener closes the activity only when it reports true.
            detailView.addNewsFeedDetailNavBarListener(this::finishIfRequested);
        }
    }

    private void finishIfRequested(boolean finishRequested) {
        if (finishRequested) {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (null != detailView) {
            detailView.destroy();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        ScreenConfigManager.getInstance().updateConfig(this);
        int orientation = OrientationUtil.getOrientation();
        boolean multiWindowMode = MultiWindowUtils.getInstance().isInMultiWindowMode(this);
        FeedsLogger.info(TAG, "onConfigurationChanged: " + orientation + ", " + multiWindowMode);
        updateLayoutForOrientation(multiWindowMode, orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode, Configuration newConfig) {
        super.onMultiWindowModeChanged(isInMultiWindowMode, newConfig);
        ScreenConfigManager.getInstance().updateConfig(this);
        int orientation = OrientationUtil.getOrientation();
        FeedsLogger.info(TAG,
                "onMultiWindowModeChanged: " + isInMultiWindowMode + ", " + orientation);
        updateLayoutForOrientation(isInMultiWindowMode,
                orientation == Configuration.ORIENTATION_LANDSCAPE);
    }

    private void updateLayoutForOrientation(boolean isInMultiWindowMode, boolean isLandscape) {
        boolean padDevice = DeviceUtils.isPadDevice(this);
        // Portrait always shows the bar; landscape shows it only on a pad outside multi-window.
        // Example: a phone in landscape gives false, so the bar is hidden.
        boolean shouldShowStatusBar = !isLandscape || (padDevice && !isInMultiWindowMode);
        // Below Android Q the status bar also stays visible in multi-window mode.
        boolean visible = Build.VERSION.SDK_INT < Build.VERSION_CODES.Q ?
                shouldShowStatusBar || isInMultiWindowMode : shouldShowStatusBar;
        postSystemUiUpdate(visible);
        // Returning to portrait makes the view hide its custom view.
        if (!isLandscape) {
            detailView.hideCustomView();
        }
    }

    /**
     * Posts to the UI thread so callers on any thread can use it; being protected, subclasses can
     * change how the update is applied.
     */
    protected void postSystemUiUpdate(boolean visible) {
        ThreadUtils.postOnUiThread(() -> showOrHideStatusBar(visible));
    }

    private void showOrHideStatusBar(boolean visible) {
        if (visible) {
            StatusBarUtil.showStatusBar(this);
        } else {
            StatusBarUtil.hideStatusBar(this);
        }
    }

    @Override
    public void onBackPressed() {
        if (detailView == null) {
            super.onBackPressed();
            return;
        }
        // A true result means an open menu was hidden, which consumes the back press.
        if (!detailView.checkAndHideMainMenu()) {
            if (detailView.canGoBack()) {
                detailView.goBack();
            } else {
                super.onBackPressed();
            }
        }
    }
}
