/*
 * Pull-to-refresh header for the news feed that the refresh layout drives through its
 * RefreshHeader callbacks. onStateChanged records the state and switches which frames are visible;
 * onPulling and onReleasing turn the drag offset into alpha, scale and translation; onReleased
 * captures the distances the release animation needs. In loading mode (needLoading false) a
 * separate refresh indicator grows while pulling and then shrinks and slides toward the progress
 * bar after release; otherwise only the header frame is used. After a refresh,
 * setResultHintContent shows a result banner and then runs the caller's retry action, and onFinish
 * can slide the list down under a city banner.
 */
package com.huawei.feedskit.feedlist.view.refresh;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import com.huawei.feedskit.R;
import com.huawei.feedskit.feedlist.NewsAdapter;
import com.huawei.feedskit.feedlist.view.infoflow.NewsRecyclerView;
import com.huawei.feedskit.theme.ImageLoader;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.DensityUtil;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.concurrent.Action0;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshHeader;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshKernel;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.constant.RefreshState;
import com.huawei.hicloud.widget.layout.refresh.constant.SpinnerStyle;

import java.util.Locale;

/**
 * Pull to refresh HeadView
 */
public class NewsRefreshHeadView extends LinearLayout implements RefreshHeader {
    public static final String TAG = "NewsRefreshHeadView";
    private static final int HEAD_HEIGHT_START_DP = 44;
    private static final int HEAD_HEIGHT_NORMAL_DP = 40;
    private static final int HEAD_HEIGHT_MAX_DP = 114;
    /**
     * Used both to halve translation and, doubled, as the 1.0 threshold that ends the release
     * animation.
     */
    private static final float HALF_FACTOR = 0.5F;
    /**
     * Scale of the refresh indicator at the maximum pull, and the scale it starts shrinking from
     * after release.
     */
    private static final float MAX_REFRESH_SCALE = 1.4F;
    private static final float ZERO_FACTOR = 0F;
    /**
     * Millisecond durations: SHOW_DURATION slides the list under the city banner, ALPHA_DURATION
     * fades the result banner in, RESULT_FADE_DURATION fades the header frame out.
     */
    public static final int SHOW_DURATION = 200;
    public static final int HIDE_DURATION = 200;
    public static final int LONG_DURATION = 1000;
    public static final int ALPHA_DURATION = 100;
    public static final int RESULT_FADE_DURATION = 50;

    private LinearLayout resultLayout;
    private TextView resultText;
    private View progressBar;
    /**
     * X distance from the refresh frame to the progress bar, captured on release so the indicator
     * can be slid onto the progress bar.
     */
    private float horizontalOffset;
    /**
     * Offset from the latest onPulling call; release progress is measured back from this value.
     */
    private int lastPullOffset;
    /**
     * lastPullOffset minus heightStartShowHead; the release animation only runs while this is
     * positive.
     */
    private int releaseDistance;
    /**
     * Latest state from onStateChanged; it stops pull updates while refreshing and decides when
     * setTranslationY halves the offset.
     */
    private RefreshState refreshState;
    private NewsRecyclerView recyclerView;
    /**
     * One-shot flag: handleCityBannerOnFinish clears it after showing the banner once.
     */
    private boolean cityBannerAfterRefresh;
    private boolean needLoading = true; // whether the loading header is used
    public boolean showingLoading; // the indicator that the loading animation is running
    private boolean headerShown = true; // whether the header frame is shown
    /**
     * Kept so a new result animation can cancel one still running.
     */
    private AnimatorSet resultAnimatorSet;
    /**
     * Height change measured during RefreshFinish, subtracted in setTranslationY while the city
     * banner is showing.
     */
    private int diffFromHeaderHeight = 0;
    /**
     * Holds only the location hint child of the view passed to setCityChangeView.
     */
    private View cityChangeView;
    private FrameLayout headerFrame;
    private FrameLayout refreshFrame;
    private boolean translationEnabled = true;

    /**
     * Pixel heights converted once from the dp constants; they bound every alpha and scale ramp
     * below.
     */
    private final int heightStartShowHead = DensityUtil.dp2px(HEAD_HEIGHT_START_DP);
    private final int heightNormal = DensityUtil.dp2px(HEAD_HEIGHT_NORMAL_DP);
    private final int heightMaxPull = DensityUtil.dp2px(HEAD_HEIGHT_MAX_DP);
    /**
     * Read through the application context, so it can be computed while fields initialise, before
     * the constructor body runs.
     */
    private final int heightTriggerPullToRefresh = getHeightDpTriggerPullToRefresh();

    public NewsRefreshHeadView(@NonNull Context context) {
        this(context, null);
    }

    public NewsRefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NewsRefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NewsRefreshHeadView(@NonNull Context context, @Nullable AttributeSet attrs,
                               int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
    }

    /**
     * findViews has to run after inflation, because the looked-up views only exist once the layout
     * is attached to this view.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);

        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.feedskit_news_refresh_head_view, this, true);
        findViews();
    }

    private void findViews() {
        refreshFrame = findViewById(R.id.news_refresh_header_refresh_fl);
        headerFrame = findViewById(R.id.news_refresh_header_fl);
        resultLayout = findViewById(R.id.news_refresh_header_result_ll);
        resultText = findViewById(R.id.news_refresh_result_txt);
        progressBar = findViewById(R.id.news_progressbar);
    }

    /**
     * Returns the pixel offset of a dimension resource via the application context, so it needs no
     * instance.
     */
    public static final int getHeightDpTriggerPullToRefresh() {
        Context context = ContextUtils.getApplicationContext();
        Resources resources = context.getResources();
        return resources.getDimensionPixelOffset(R.dimen.feedskit_cs_64_dp);
    }

    /**
     * reset the state of header to the original according to whether loading is needed
     */
    public void resetHeaderViews() {
        // Header mode: only the header frame is shown. Loading mode: the refresh frame's
        // transforms go back to identity, and it is shown again only if the loading animation was
        // running.
        if (needLoading) {
            headerFrame.setVisibility(VISIBLE);
            refreshFrame.setVisibility(GONE);
            resultLayout.setVisibility(GONE);
            headerShown = true;
        } else {
            headerFrame.setVisibility(GONE);
            headerFrame.setAlpha(1F);
            if (showingLoading) {
                refreshFrame.setVisibility(VISIBLE);
            }
            refreshFrame.setTranslationX(0);
            refreshFrame.setScaleX(1F);
            refreshFrame.setScaleY(1F);
            refreshFrame.setAlpha(1f);

            resultLayout.setVisibility(GONE);
            headerShown = false;
        }
    }

    public void setNeedLoading(boolean needLoading) {
        this.needLoading = needLoading;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState, @Nullable Object refreshMode) {
        FeedsLogger.i(TAG, "onStateChanged: " + " refreshMode = " + refreshMode + ",state = " + newState);
        // Stored before the switch so later callbacks see the new state.
        refreshState = newState;
        switch (newState) {
            case PullDownToRefresh:
                onPullDownToRefresh(refreshMode);
                break;
            case Refreshing:
                refreshFrame.setVisibility(GONE);
                break;
            case PullDownCanceled:
            case RefreshFinish:
                headerFrame.setVisibility(GONE);
                break;
            // Returning to None means a refresh cycle, including any result banner, is over, so
            // the listener is told here.
            case None:
                headerFrame.setVisibility(GONE);
                if (resultFinishListener != null) {
                    resultFinishListener.onResultFinish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Only a resize during RefreshFinish counts; e.g. going from 120 px to 160 px stores 40.
        if (refreshState == RefreshState.RefreshFinish) {
            diffFromHeaderHeight = h - oldh;
            FeedsLogger.i(TAG, "onSizeChanged " + diffFromHeaderHeight);
        }
    }

    private void onPullDownToRefresh(@Nullable Object refreshMode) {
        // The reset reads showingLoading before it is cleared below, so an indicator from the
        // previous pull can be made visible again first.
        resetHeaderViews();
        setAlpha(1.0f);
        showingLoading = false;
        if (needLoading) {
            return;
        }
        // A null refresh mode starts the loading indicator with both frames transparent; pulling
        // then raises their alpha. Any other mode shows only the header frame.
        if (refreshMode == null) {
            headerFrame.setVisibility(VISIBLE);
            headerFrame.setAlpha(0F);
            refreshFrame.setVisibility(VISIBLE);
            refreshFrame.setScaleX(1F);
            refreshFrame.setScaleY(1F);
            refreshFrame.setAlpha(0f);
            showingLoading = true;
            setAlpha(1.0f);
        } else {
            refreshFrame.setVisibility(GONE);
            headerFrame.setVisibility(VISIBLE);
        }
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // The scale-and-fade style is reported only while the loading indicator is in use and
        // translation is enabled.
        return translationEnabled && showingLoading
                ? SpinnerStyle.ScaleAndTransparent : SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(@ColorInt int... colors) {

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int height, int maxDragHeight) {

    }


    @Override
    public void onPulling(float percent, int offset, int height, int extendHeight) {
        // Translation stops while refreshing, but lastPullOffset is still recorded because
        // onReleased depends on it.
        if (translationEnabled && refreshState != RefreshState.Refreshing) {
            setViewTranslationOnPulling(offset);
        }
        lastPullOffset = offset;
    }

    @Override
    public void onReleasing(float percent, int offset, int height, int extendHeight) {
        if (translationEnabled) {
            setViewTranslationOnReleasing(offset);
        }
        // An offset of 0 means the header is fully collapsed, so the result banner and the whole
        // view's transforms are reset.
        if (offset == 0) {
            hideResultLayout();
            setTranslationY(0f);
            setScaleX(1f);
            setScaleY(1f);
        }
    }

    @Override
    public void onReleased(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        FeedsLogger.i(TAG, "onReleased");
        float startX = refreshFrame.getX();
        // E.g. last pull 300 px with a start height of 132 px gives 168 px of release travel for
        // updateRefreshingScale.
        releaseDistance = lastPullOffset - heightStartShowHead;
        horizontalOffset = startX - progressBar.getX();
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout refreshLayout, int height, int extendHeight) {
        FeedsLogger.i(TAG, "onStartAnimator");
    }

    @Override
    public int onFinish(@NonNull RefreshLayout refreshLayout, boolean success) {
        FeedsLogger.i(TAG, "onFinish");
        handleCityBannerOnFinish();
        return 0;
    }

    /**
     * Without the flag the banner is hidden. With it, the flag is consumed and the list slides
     * from one result-banner height above its place back to 0, e.g. from -90 px to 0 over 200 ms.
     */
    private void handleCityBannerOnFinish() {
        if (!cityBannerAfterRefresh) {
            ViewUtils.setViewVisibility(cityChangeView, GONE);
        } else {
            cityBannerAfterRefresh = false;
            if (cityChangeView != null && recyclerView != null) {
                ViewUtils.setViewVisibility(cityChangeView, VISIBLE);
                int showHeight = resultLayout.getHeight();
                FeedsLogger.i(TAG, "onFinish visible  recyclerView:" + recyclerView.getTranslationY() + "  " + showHeight + " changeCity:" + cityChangeView.getHeight());
                ObjectAnimator animator = ObjectAnimator.ofFloat(recyclerView, "translationY", -showHeight, 0);
                animator.setDuration(SHOW_DURATION);
                animator.setInterpolator(new FastOutSlowInInterpolator());
                animator.start();
            }
        }

    }

    @Override
    public void onHorizontalDrag(float percentX, int offset, int extendHeight) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    public void setTranslationEnable(boolean enabled) {
        translationEnabled = enabled;
    }

    private void setViewTranslationOnPulling(int offset) {
        // Branches are checked in order; with the indicator running and an offset exactly equal to
        // heightStartShowHead, none of them changes anything.
        if (headerShown) { // the head view started to show
            return;
        } else if (offset < heightStartShowHead && showingLoading) {
            setAlpha(ZERO_FACTOR);
        } else if (!showingLoading) {
            setScaleX(1F);
            setScaleY(1F);
            // Fades in over heightNormal; e.g. with heightNormal at 120 px, an offset of 60 gives
            // alpha 0.5, capped at 1.
            float factor = offset / (float) (heightNormal);
            factor = factor > 1F ? 1F : factor;
            setAlpha(factor);
        } else if (offset > heightStartShowHead) {
            // Linear scale that is 1 at the trigger height and 1.4 at the maximum pull, below 1
            // under the trigger and not clamped beyond the maximum.
            float scaleFactor = (MAX_REFRESH_SCALE - 1F) * (offset - heightTriggerPullToRefresh)
                    / (heightMaxPull - heightTriggerPullToRefresh) + 1F;
            setScaleX(scaleFactor);
            setScaleY(scaleFactor);
            // Alpha climbs from 0 at the start height to 1 at the trigger height; only the refresh
            // frame's value is capped at 1.
            float alphaFactor = (offset - heightStartShowHead)
                    / (float) (heightTriggerPullToRefresh - heightStartShowHead);
            refreshFrame.setAlpha(alphaFactor > 1F ? 1F : alphaFactor);
            setAlpha(alphaFactor);
        }
    }

    private void setViewTranslationOnReleasing(int offset) {
        // This fade runs even when the header is shown; e.g. an offset of 60 with heightNormal at
        // 120 gives alpha 0.5.
        if (offset < heightNormal) {
            float alphaFactor = offset / (float) heightNormal;
            alphaFactor = alphaFactor > 1F ? 1F : alphaFactor;
            setAlpha(alphaFactor);
        }
        if (headerShown) {
            return;  //The head view has been shown
        }
        if (!showingLoading) {
            setScaleX(1F);
            setScaleY(1F);
        } else {
            updateRefreshingScale(offset);
        }
    }

    private void updateRefreshingScale(int offset) {
        // Ramp from 0 at heightNormal to 1 at heightStartShowHead; at or below heightNormal the
        // indicator is hidden. It is replaced below once the release animation applies.
        float scaleFactor = (offset - heightNormal) / (float) (heightStartShowHead - heightNormal);
        scaleFactor = scaleFactor > 1F ? 1F : scaleFactor;
        if (scaleFactor <= ZERO_FACTOR) {
            refreshFrame.setVisibility(GONE);
        }
        if (releaseDistance > 0 && refreshState == RefreshState.RefreshReleased) {
            // Release progress; e.g. releaseDistance 168 with lastPullOffset 300 and offset 216
            // gives 0.5.
            scaleFactor = (lastPullOffset - offset) / (float) releaseDistance;
            // Past full progress the indicator disappears and the real progress bar and header
            // take over.
            if (scaleFactor > HALF_FACTOR + HALF_FACTOR) {
                refreshFrame.setAlpha(ZERO_FACTOR);
                progressBar.setVisibility(VISIBLE);
                headerFrame.setAlpha(1F);
            } else {
                // Moves toward the progress bar while shrinking from 1.4 to 0.75; at 0.5 the scale
                // is 1.075 and the shift is half of horizontalOffset. The header fades in at the
                // same rate.
                refreshFrame.setTranslationX(-scaleFactor * horizontalOffset);
                scaleFactor = MAX_REFRESH_SCALE - 0.65F * scaleFactor;
                refreshFrame.setScaleX(scaleFactor);
                refreshFrame.setScaleY(scaleFactor);
                headerFrame.setAlpha((lastPullOffset - offset) / (float) releaseDistance);
                if (refreshState != RefreshState.Refreshing) {
                    progressBar.setVisibility(INVISIBLE);
                }
            }
        }
        // The outer view is kept at scale 1; only the refresh frame is scaled here.
        setScaleX(1F);
        setScaleY(1F);
    }

    public boolean isNeedLoading() {
        return needLoading;
    }

    public boolean isHeaderShown() {
        return headerShown;
    }

    public int getHeightStartShowHead() {
        return heightStartShowHead;
    }

    public int getHeightNormal() {
        return heightNormal;
    }

    public int getHeightMaxPull() {
        return heightMaxPull;
    }

    public void setResultHintContent(NewsAdapter.ResultCode hintType,
                                     int success, boolean shouldRetry, @NonNull Action0 retryAction) {
        FeedsLogger.i(TAG, "setResultHintContent " + hintType + ":" + success + ":" + shouldRetry);
        // An unmatched hint type keeps the empty text and the error colour.
        String hintText = "";
        int bgColor = R.color.feedskit_ntp_refresh_error;
        switch (hintType) {
            case SUCCESS:
                // The count chooses the plural form and is formatted with the default locale's
                // digits.
                hintText = ResUtils.getQuantityString(ContextUtils.getApplicationContext(),
                        R.plurals.feedskit_recommend_new_ntp_content, success,
                        String.format(Locale.getDefault(), "%d", success));
                bgColor = R.color.feedskit_ntp_refresh_success;
                break;
            case NO_DATA_SUCCESS:
                hintText = ContextUtils.getApplicationContext().getString(R.string.feedskit_no_new_content);
                bgColor = R.color.feedskit_ntp_refresh_success;
                break;
            case LOADING_ERROR:
                hintText = ContextUtils.getApplicationContext()
                        .getString(R.string.feedskit_native_error_desc_loading_error_without_recoverable);
                // For either error type with shouldRetry set, the retry action runs right away and
                // nothing is shown; in every other case it runs when the result animation ends.
                if (shouldRetry) {
                    retryAction.call();
                    return;
                }
                break;
            case NETWORK_DISCONNECTED_ERROR:
                hintText = ContextUtils.getApplicationContext()
                        .getString(R.string.feedskit_bad_network_try_later);
                if (shouldRetry) {
                    retryAction.call();
                    return;
                }
                break;
            default:
                break;
        }
        // Visibility, alpha and scale are reset here because the pull callbacks may have left the
        // view faded or scaled.
        playResultAnimation(retryAction);
        resultLayout.setTranslationY(0f);
        resultLayout.setVisibility(VISIBLE);
        setVisibility(VISIBLE);
        setAlpha(1F);
        setScaleX(1F);
        setScaleY(1F);
        resultText.setText(hintText);
        ImageLoader.getInstance().setBackgroundColor(resultLayout, bgColor);
    }

    /**
     * Fades the result in over 100 ms while the header frame fades out over 50 ms.
     */
    private void playResultAnimation(Action0 retryAction) {
        ObjectAnimator objectAnimator =
                ObjectAnimator.ofFloat(resultLayout, "alpha", 0F, 1F);
        objectAnimator.setDuration(ALPHA_DURATION);
        ObjectAnimator firstAnimator =
                ObjectAnimator.ofFloat(headerFrame, "alpha", 1F, 0F);
        firstAnimator.setDuration(RESULT_FADE_DURATION);
        // Cancelling an Android Animator also fires onAnimationEnd, so the earlier set's retry
        // action still runs.
        if (resultAnimatorSet != null) {
            resultAnimatorSet.cancel();
        }
        resultAnimatorSet = new AnimatorSet();
        resultAnimatorSet.playTogether(objectAnimator, firstAnimator);
        ViewUtils.setViewVisibility(cityChangeView, View.GONE);
        resultAnimatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                headerFrame.setVisibility(View.GONE);
                retryAction.call();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        resultAnimatorSet.start();
    }

    public void hideResultLayout() {
        if (resultLayout != null) {
            resultLayout.setVisibility(GONE);
        }
    }

    public boolean isResultShowing() {
        return resultLayout != null && resultLayout.getVisibility() == VISIBLE;
    }

    /**
     * True only at offset 0 after a finished refresh, with the loading indicator used and the city
     * hint visible.
     */
    private boolean isCityBannerShowing(float offsetY) {
        return refreshState == RefreshState.RefreshFinish
                && Float.compare(offsetY, 0) == 0
                && showingLoading && cityChangeView != null && ViewUtils.isViewVisible(cityChangeView);
    }

    @Override
    public void setTranslationY(float offsetY) {
        if (isCityBannerShowing(offsetY)) {
            // Compensates for the height change recorded in onSizeChanged.
            offsetY = offsetY - diffFromHeaderHeight;
            FeedsLogger.i(TAG, "mDiffFromHeaderHeight " + diffFromHeaderHeight + " offsetY:" + offsetY);
        }
        // While pulling or just released with the indicator visible, the view moves at half speed;
        // e.g. an offset of 200 becomes 100.
        super.setTranslationY(((refreshState == RefreshState.PullDownToRefresh
                || refreshState == RefreshState.ReleaseToRefresh
                || refreshState == RefreshState.RefreshReleased) && refreshFrame.getVisibility() == VISIBLE)
                ? offsetY * HALF_FACTOR : offsetY);
    }

    private ResultFinishListener resultFinishListener;

    public void setOnResultFinishListener(ResultFinishListener resultFinishListener) {
        this.resultFinishListener = resultFinishListener;
    }

    /**
     * A null argument is ignored and keeps any earlier hint view.
     */
    public void setCityChangeView(View changeCity) {
        if (changeCity != null) {
            cityChangeView = changeCity.findViewById(R.id.location_city_hint);
        }
    }

    public void setRecyclerView(NewsRecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setCityBannerOnFinishRefresh(boolean enable) {
        this.cityBannerAfterRefresh = enable;
    }

    public boolean getCityBannerOnFinishRefresh() {
        return this.cityBannerAfterRefresh;
    }

    /**
     * Notified when the refresh state returns to None.
     */
    public interface ResultFinishListener {
        void onResultFinish();
    }
}
