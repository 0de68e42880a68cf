/*
 * Drives DefaultNewsFeedDetailActivity under Robolectric, where the page's platform WebView is a
 * shadow: the tests read the last loaded url, fire the web and chrome client callbacks themselves,
 * and answer evaluated JavaScript through the callback the shadow keeps. setUp initialises
 * favourites with FavoriteUtils.initFavorite(true, 0) and empties the shared favourites table on a
 * worker. The detail intent comes either from a favourite's click in FavoritesActivity or from
 * startDefaultNewsFeedDetailActivity called on a throwaway host activity.
 */
package com.huawei.feedskit.feedlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.ValueCallback;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;
import com.huawei.feedskit.favorite.FavoriteManager;
import com.huawei.feedskit.favorite.FavoritesActivity;
import com.huawei.feedskit.utils.FavoriteUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hisurf.webview.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowWebView;

import java.util.concurrent.atomic.AtomicReference;

/**
 * The news article page: a favourite's click opens it on the article's url, and its favourite
 * button stores the article in the feed's favourites.
 */
@RunWith(RobolectricTestRunner.class)
public class DefaultNewsFeedDetailActivityTest {
    private static final String URL = "https://news.invalid/story";

    private static void onWorker(Runnable runnable) throws Exception {
        // Runs database calls off the test thread and waits for them with join.
        Thread thread = new Thread(runnable);
        thread.start();
        thread.join();
    }

    /**
     * One polling step: the sleep gives worker threads time to finish, and idle() runs what they
     * posted to the main thread.
     */
    private static void idle() throws Exception {
        Thread.sleep(30);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Before
    public void setUp() throws Exception {
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
        // what the feed SDK's start sets up (the SDK's start is not in the build)
        FavoriteUtils.initFavorite(true, 0);
        onWorker(() -> NewsFeedDatabase.instance().newsfeedFavoriteDao().deleteAll());
    }

    /** The page's platform web view, inside the page's web view container. */
    private static android.webkit.WebView pageWebView(Activity activity) {
        // The container's first child is the WebView wrapper; getView() returns the platform
        // android.webkit.WebView that Robolectric shadows, which is where loaded urls and
        // evaluated scripts are recorded.
        ViewGroup container = activity.findViewById(R.id.web_view);
        WebView webView = (WebView) container.getChildAt(0);
        return (android.webkit.WebView) webView.getView();
    }

    private static Intent openerIntent(NewsFeedInfo info) {
        // The host activity exists only to capture the intent: getNextStartedActivity returns the
        // intent the starter built without launching anything.
        ActivityController<Activity> host = Robolectric.buildActivity(Activity.class).setup();
        DefaultNewsFeedDetailActivity.startDefaultNewsFeedDetailActivity(host.get(), info);
        return shadowOf(host.get()).getNextStartedActivity();
    }

    @Test
    public void favouriteClickOpensTheArticle() throws Exception {
        onWorker(() -> FavoriteUtils.addFavorite(URL, "A story", null));
        ActivityController<FavoritesActivity> favorites = Robolectric.buildActivity(FavoritesActivity.class)
            .setup().visible();
        RecyclerView list = favorites.get().findViewById(R.id.favorites_items_list);
        // Waits up to about 3 seconds for the single favourite to reach the list, then lays the
        // list out so its row view exists to click.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() != 1; i++) {
            idle();
        }
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 2000);
        list.getChildAt(0).performClick();

        Intent intent = shadowOf(favorites.get()).getNextStartedActivity();
        assertNotNull(intent);
        assertEquals(DefaultNewsFeedDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The captured intent goes to a new detail activity unchanged, so the url the page loads
        // comes from the intent the favourite's click built.
        DefaultNewsFeedDetailActivity detail = Robolectric.buildActivity(DefaultNewsFeedDetailActivity.class, intent)
            .setup().get();

        assertEquals(URL, shadowOf(pageWebView(detail)).getLastLoadedUrl());
    }

    @Test
    public void favourButtonStoresTheArticle() throws Exception {
        DefaultNewsFeedDetailActivity detail = Robolectric.buildActivity(DefaultNewsFeedDetailActivity.class,
            openerIntent(new NewsFeedInfo(URL))).setup().visible().get();
        android.webkit.WebView page = pageWebView(detail);
        ShadowWebView shadow = shadowOf(page);
        assertEquals(URL, shadow.getLastLoadedUrl());
        // the engine's page events
        shadow.getWebViewClient().onPageStarted(page, URL, null);
        shadow.getWebChromeClient().onReceivedTitle(page, "A story");
        shadow.getWebViewClient().onPageFinished(page, URL);
        idle();

        View favor = detail.findViewById(R.id.nav_bar_action_favor);
        assertEquals(View.VISIBLE, favor.getVisibility());
        favor.performClick();
        // the page answers the docInfo query the favourite asks
        for (int i = 0; i < 100 && !"docInfo".equals(shadow.getLastEvaluatedJavascript()); i++) {
            idle();
        }
        assertEquals("docInfo", shadow.getLastEvaluatedJavascript());
        ValueCallback<String> answer = shadow.getLastEvaluatedJavascriptCallback();
        // Only once the page's answer comes back is the favourite written; this JSON gives
        // cpCooperationMode 0.
        answer.onReceiveValue("{\"cpCooperationMode\":0}");

        AtomicReference<NewsfeedFavorite> stored = new AtomicReference<>();
        // Each round reads the favourite on a worker and then idles, so the button's selected
        // state can also be updated before the assertions.
        for (int i = 0; i < 100 && stored.get() == null; i++) {
            onWorker(() -> stored.set(FavoriteManager.getInstance().findFavoriteByUrl(URL)));
            idle();
        }
        assertNotNull(stored.get());
        assertEquals("A story", stored.get().getTitle());
        assertTrue(favor.isSelected());
    }

    @Test
    public void backWithoutHistoryClosesThePage() throws Exception {
        DefaultNewsFeedDetailActivity detail = Robolectric.buildActivity(DefaultNewsFeedDetailActivity.class,
            openerIntent(new NewsFeedInfo(URL))).setup().visible().get();

        // The page has loaded only its one url, so back closes the activity instead of going back
        // inside the web view.
        detail.findViewById(R.id.nav_bar_action_back).performClick();

        assertTrue(detail.isFinishing());
    }
}
