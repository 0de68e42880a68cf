/*
 * Banner view inflated from its own layout, showing an icon, a message and a handle area whose
 * initial image and texts come from XML attributes. A tap on the main area calls the retry
 * listener if one is set; otherwise it hides the banner once the network is connected. A tap on
 * the handle calls the handle listener if set, otherwise it opens settings through BannerUtils.
 * The message's maximum width comes from the screen width measured at construction and is applied
 * again on configuration changes, with a narrower budget for tablets in split mode. Rotation
 * callbacks pad the main area by the status-bar height on the matching side.
 */
package com.huawei.hicloud.widget.banner;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowInsets;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hicloud.base.utils.DeviceUtils;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.base.utils.ViewUtils;
import com.huawei.hicloud.widget.R;

/**
 * 云空间异常页
 */
public class ExceptionBanner extends RelativeLayout
        implements View.OnClickListener, NotchRotationListener {
    private static final String TAG = "ExceptionBanner";

    /**
     * Width in dp subtracted from the message's maximum width to leave room for the icon.
     */
    public static final int ICON_INTERVAL = 32;

    /**
     * Padding in dp subtracted from both width budgets in initContextWidth.
     */
    private static final int TITLE_ITEM_PADDING = 48;

    private Context mContext;

    private RelativeLayout mainLayout;

    protected RelativeLayout mHandleView;

    protected ImageView mIconView;

    protected TextView mContentView;

    protected ImageView mArrow;

    protected TextView mHandleTipView;

    private OnClickListener mRetryClickListener;

    private OnClickListener mHandleClickListener;

    /**
     * Pixel budget for split mode, set once by initContextWidth; it is -1 only before that runs.
     */
    private int mSplitTitleStartLayoutMaxWidth = -1;

    /**
     * Pixel budget for full width, set once by initContextWidth; it is -1 only before that runs.
     */
    private int mTitleStartLayoutMaxWidth = -1;

    public ExceptionBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        // The TypedArray is obtained before initView but read only after it, because initAttribute
        // fills the inflated child views and then recycles the array.
        TypedArray typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.hicloud_exception_attr);
        initView(context);
        initAttribute(typedArray);
    }

    private void initView(Context context) {
        View.inflate(context, R.layout.hicloud_exception_layout, this);
        mainLayout = ViewUtils.findViewById(this, R.id.hicloud_exception, RelativeLayout.class);
        mIconView = ViewUtils.findViewById(this, R.id.hicloud_exception_img, ImageView.class);
        mContentView =
                ViewUtils.findViewById(this, R.id.hicloud_exception_content, TextView.class);
        // Must run before setContentViewMax, which reads both width budgets; mContentView must
        // already be found.
        initContextWidth(mContext);
        setContentViewMax(mContext);
        mHandleView =
                ViewUtils.findViewById(this, R.id.hicloud_exception_handle, RelativeLayout.class);
        mHandleTipView =
                ViewUtils.findViewById(this, R.id.hicloud_exception_handle_tip, TextView.class);
        mArrow = ViewUtils.findViewById(this, R.id.hicloud_exception_handle_arrow, ImageView.class);
        // Both areas send clicks to onClick, which tells them apart by view id.
        mainLayout.setOnClickListener(this);
        mHandleView.setOnClickListener(this);
    }

    private void initContextWidth(Context context) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // Width is measured only here; onConfigurationChanged applies setContentViewMax again but
        // does not measure again, so the budgets keep the width from construction.
        windowManager.getDefaultDisplay().getMetrics(displayMetrics);
        int totalWidth = displayMetrics.widthPixels;
        // Worked example: a 1080 px display gives splitStart 648; with 48 dp = 144 px at density
        // 3, split budget = 648 - 144 - 216 = 288 and full budget = 1080 - 144 - 360 = 576, all
        // with integer division.
        int splitStartWidth = totalWidth * 6 / 10;
        mSplitTitleStartLayoutMaxWidth = splitStartWidth - UIUtils.dp2px(context, TITLE_ITEM_PADDING) - splitStartWidth / 3;
        mTitleStartLayoutMaxWidth = totalWidth - UIUtils.dp2px(context, TITLE_ITEM_PADDING) - totalWidth / 3;
    }

    protected void setContentViewMax(Context context) {
        if (context == null) {
            return;
        }
        // The split budget applies only when the context is an Activity on a tablet that reports
        // split mode; every other case uses the full budget. Both subtract the icon interval.
        if (context instanceof Activity && DeviceUtils.isPadDevice(context)
                && BannerUtils.isSplitMode((Activity) context)) {
            mContentView.setMaxWidth(mSplitTitleStartLayoutMaxWidth - UIUtils.dp2px(mContext, ICON_INTERVAL));
        } else {
            mContentView.setMaxWidth(mTitleStartLayoutMaxWidth - UIUtils.dp2px(mContext, ICON_INTERVAL));
        }
    }

    private void initAttribute(TypedArray typedArray) {
        // Without a TypedArray the child views keep the visibility set by the layout.
        if (typedArray == null) {
            return;
        }
        initImage(typedArray);
        initContent(typedArray);
        initHandleTip(typedArray);
        // Recycled last, after all three readers; the array must not be read after this.
        typedArray.recycle();
    }

    private void initImage(TypedArray typedArray) {
        Drawable imageDrawable =
                typedArray.getDrawable(R.styleable.hicloud_exception_attr_exception_img);
        // A view becomes visible only when its attribute is present; absent attributes leave the
        // layout's default visibility.
        if (imageDrawable != null) {
            mIconView.setVisibility(View.VISIBLE);
            mIconView.setImageDrawable(imageDrawable);
        }
    }

    private void initContent(TypedArray typedArray) {
        String contentString =
                typedArray.getString(R.styleable.hicloud_exception_attr_exception_content);
        if (contentString != null) {
            mContentView.setVisibility(View.VISIBLE);
            mContentView.setText(contentString);
        }
    }

    /**
     * Public, but the TypedArray passed in must not yet be recycled; initAttribute calls it before
     * recycling.
     */
    public void initHandleTip(TypedArray typedArray) {
        String contentString = typedArray.getString(
                R.styleable.hicloud_exception_attr_exception_handle_msg);
        if (contentString != null) {
            mHandleTipView.setVisibility(View.VISIBLE);
            mHandleTipView.setText(contentString);
        }
    }

    /**
     * 显示异常页
     */
    public void show() {
        // Visibility is switched on the inflated main area, not on this RelativeLayout itself.
        mainLayout.setVisibility(View.VISIBLE);
    }

    /**
     * 隐藏异常页
     */
    public void hide() {
        mainLayout.setVisibility(GONE);
    }

    public void setImage(int resId) {
        Drawable imageDrawable = ContextCompat.getDrawable(mContext, resId);
        // Setting an image also makes the icon visible, even if hideImage was called before.
        mIconView.setVisibility(View.VISIBLE);
        mIconView.setImageDrawable(imageDrawable);
    }

    public void showImage() {
        mIconView.setVisibility(View.VISIBLE);
    }

    public void hideImage() {
        mIconView.setVisibility(GONE);
    }

    public void setContent(int textId) {
        String textString = getResources().getString(textId);
        mContentView.setVisibility(View.VISIBLE);
        mContentView.setText(textString);
    }

    public void showContent() {
        mContentView.setVisibility(View.VISIBLE);
    }

    public void hideContent() {
        mContentView.setVisibility(GONE);
    }

    public void setHandleTip(int textId) {
        String textString = getResources().getString(textId);
        mHandleTipView.setVisibility(View.VISIBLE);
        mHandleTipView.setText(textString);
    }

    public void showHandleTip() {
        mHandleTipView.setVisibility(View.VISIBLE);
    }

    public void hideHandleTip() {
        mHandleTipView.setVisibility(GONE);
    }

    public void showArrow() {
        mArrow.setVisibility(View.VISIBLE);
    }

    public void hideArrow() {
        // INVISIBLE rather than GONE, so the arrow keeps its space in the handle row.
        mArrow.setVisibility(View.INVISIBLE);
    }

    public void setHandleClickListener(OnClickListener clickListener) {
        mHandleClickListener = clickListener;
    }

    public void setRetryClickListener(OnClickListener clickListener) {
        mRetryClickListener = clickListener;
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        // A set retry listener replaces the default; without one the banner hides only when
        // NetworkUtils reports a connection, and otherwise stays shown.
        if (id == R.id.hicloud_exception) {
            if (mRetryClickListener != null) {
                mRetryClickListener.onClick(view);
            } else if (NetworkUtils.isNetWorkConnected(mContext)) {
                hide();
            }
        } else if (id == R.id.hicloud_exception_handle) {
            // A set handle listener replaces the default jump to the settings screen.
            if (mHandleClickListener != null) {
                mHandleClickListener.onClick(view);
            } else {
                BannerUtils.goToSettingView(mContext);
            }
        }
    }

    @Override
    public void onRotation90(WindowInsets windowInsets) {
        // At 90 degrees the status-bar height becomes left padding.
        int statusHeight = 0;
        if (mContext != null) {
            statusHeight = BannerUtils.getStatusBarHeight(mContext);
        }
        mainLayout.setPadding(statusHeight, 0, 0, 0);
    }

    @Override
    public void onRotation270(WindowInsets windowInsets) {
        int statusHeight = 0;
        // At 270 degrees the right padding is the status-bar height only when the navigation-bar
        // setting reports hidden; otherwise padding is zero.
        if (mContext != null && BannerUtils.isNavigationHide(mContext)) {
            statusHeight = BannerUtils.getStatusBarHeight(mContext);
        }
        mainLayout.setPadding(0, 0, statusHeight, 0);
    }

    @Override
    public void onRotationPortrait(WindowInsets windowInsets) {
        // Clears the padding set by either rotation callback.
        mainLayout.setPadding(0, 0, 0, 0);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Applies the width budget again, so entering or leaving split mode after a configuration
        // change updates the message width.
        setContentViewMax(mContext);
    }
}
