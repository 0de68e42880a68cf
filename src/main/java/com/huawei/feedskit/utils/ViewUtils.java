/*
 * Static helpers for Android views and screen geometry used by the feed UI. One group walks a view
 * tree, either invalidating it, enabling it, or summing child offsets up to an ancestor. A second
 * group reads display metrics or the resource configuration and returns pixel or dp sizes in maps
 * keyed by the string constants declared below. A third group turns those sizes into image and
 * button widths using the 600 and 840 breakpoints. The rest are null-tolerant wrappers that act
 * only on a non-null view of the expected widget type, and the only shared state is a two-int
 * scratch array for window coordinates.
 */
package com.huawei.feedskit.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Region;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.theme.ImageLoader;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.download.utils.ContextUtils;

import huawei.widget.HwButton;

import java.util.HashMap;
import java.util.Map;

public class ViewUtils {
    /**
     * Keys of the map built by getAppWindowSizeMap; its values are pixels converted from the
     * configuration's dp width and height.
     */
    public static final String APP_WINDOW_HEIGHT = "app_window_height";

    public static final String APP_WINDOW_WIDTH = "app_window_width";

    /**
     * Upper breakpoint for the button-width helpers, compared against their screenWidth argument
     * with a strict less-than, so exactly 840 falls in the widest band.
     */
    public static final int BIG_SCREEN_WIDTH = 840;

    public static final int LEFT_MARGINS = 16;

    public static final int LEFT_RIGHT_MARGINS = 32;

    public static final int LEFT_RIGHT_ZERO = 0;

    /**
     * Lower breakpoint for the button-width helpers, and also the smallestScreenWidthDp threshold
     * in isNavigationBarOnBottom.
     */
    public static final int MIDDLE_SCREEN_WIDTH = 600;

    public static final String SCREEN_DENSITY = "screen_density";

    /**
     * Keys of the map built by getScreenSizeMap: the two px entries hold raw display pixels and
     * the two dp entries hold them divided by density.
     */
    public static final String SCREEN_HEIGHT_DP = "screen_height_dp";

    public static final String SCREEN_HEIGHT_PX = "screen_height_px";

    public static final String SCREEN_WIDTH_DP = "screen_width_dp";

    public static final String SCREEN_WIDTH_PX = "screen_width_px";

    public static final int THREE_PIC_INNER_MARGINS = 8;

    /**
     * Keys of the map built by getViewSizeMap, holding measured pixels.
     */
    public static final String VIEW_HEIGHT = "view_height";

    public static final String VIEW_WIDTH = "view_width";

    private static final String TAG = "ViewUtils";

    /**
     * Scratch buffer reused by every gatherTransparentRegionsForOpaqueView call; it holds the
     * view's window x and y and is overwritten on each call.
     */
    private static final int[] locationInWindow = new int[2];

    /**
     * Invalidates the root unconditionally, then descends only into VISIBLE children, so an
     * INVISIBLE or GONE child and its whole subtree are skipped.
     */
    private static void invalidateRecursive(View toInvalidate) {
        toInvalidate.invalidate();
        if (toInvalidate instanceof ViewGroup) {
            ViewGroup asViewGroup = (ViewGroup) toInvalidate;
            int itemCount = asViewGroup.getChildCount();
            for (int itemIndex = 0; itemIndex < itemCount; itemIndex++) {
                View child = asViewGroup.getChildAt(itemIndex);
                if (child.getVisibility() == View.VISIBLE) {
                    invalidateRecursive(child);
                }
            }
        }
    }

    /**
     * Unlike invalidateRecursive, this visits every descendant whatever its visibility, so hidden
     * children are enabled or disabled as well.
     */
    public static void setEnabledRecursive(View v, boolean active) {
        v.setEnabled(active);
        if (v instanceof ViewGroup) {
            ViewGroup asViewGroup = (ViewGroup) v;
            for (int childIndex = 0; childIndex < asViewGroup.getChildCount(); childIndex++) {
                setEnabledRecursive(asViewGroup.getChildAt(childIndex), active);
            }
        }
    }

    /**
     * Invalidates the tree before drawing it into the caller's canvas; the canvas and its size are
     * owned by the caller.
     */
    public static void captureBitmap(View view, Canvas canvas) {
        invalidateRecursive(view);
        view.draw(canvas);
    }

    /**
     * Sums getLeft/getTop from the view up to the child of the ancestor, which gives layout
     * offsets that ignore translation. For example, a view at left 10 inside a parent at left 30
     * inside the ancestor yields x = 40. The ancestor must lie on the view's parent chain.
     */
    public static void getRelativeLayoutPosition(View ancestor, View view, int[] positionOut) {
        // The assert runs only when assertions are enabled; otherwise an array of length 0 or 1
        // throws ArrayIndexOutOfBoundsException on the writes below.
        assert positionOut.length == 2;

        // Zeroing first makes the early return for a null ancestor, or for the view itself, report
        // (0, 0).
        positionOut[0] = 0;
        positionOut[1] = 0;

        if (ancestor == null || view == ancestor) {
            return;
        }

        View v = view;
        while (v != null) {
            positionOut[0] += v.getLeft();
            positionOut[1] += v.getTop();

            // The parent is tested before climbing, so the ancestor's own offset is never added.
            if (v.getParent() == ancestor) {
                return;
            }
            View vParent = (View) v.getParent();
            v = vParent;
        }
    }

    /**
     * Same walk as getRelativeLayoutPosition, but getX/getY include translation, so the result
     * follows where views are drawn during animations. Each compound += narrows to int at every
     * step, so the fractions are truncated one level at a time: 10 plus 2.7 stores 12.
     */
    public static void getRelativeDrawPosition(View ancestor, View view, int[] positionOut) {
        assert positionOut.length == 2;

        positionOut[0] = 0;
        positionOut[1] = 0;

        if (ancestor == null || view == ancestor) {
            return;
        }

        View v = view;

        while (v != null) {
            positionOut[0] += v.getX();
            positionOut[1] += v.getY();

            if (v.getParent() == ancestor) {
                return;
            }

            v = (View) v.getParent();
        }
    }

    /**
     * Subtracts the view's rectangle in window coordinates from the region, marking that area as
     * covered by the view. Width and height come from right minus left and bottom minus top. For
     * example, location (20, 100) with size 300x50 removes the rectangle (20,100) to (320,150).
     */
    public static void gatherTransparentRegionsForOpaqueView(View view, Region transparentRegion) {
        view.getLocationInWindow(locationInWindow);
        transparentRegion.op(locationInWindow[0], locationInWindow[1], locationInWindow[0]
                + view.getRight() - view.getLeft(), locationInWindow[1] + view.getBottom()
                - view.getTop(), Region.Op.DIFFERENCE);
    }

    /**
     * Setting a nine-patch background replaces the view's padding with the drawable's padding, so
     * the four values are read beforehand and restored afterwards.
     */
    public static void setNinePatchBackgroundResource(View view, @DrawableRes int resid) {
        int paddingStart = view.getPaddingLeft();
        int paddingTop = view.getPaddingTop();
        int paddingEnd = view.getPaddingRight();
        int paddingBottom = view.getPaddingBottom();

        view.setBackgroundResource(resid);
        view.setPadding(paddingStart, paddingTop, paddingEnd, paddingBottom);
    }

    /**
     * Reads the default display through the application context, so the values are display metrics
     * rather than the app window size. The dp values are truncated: 1080 px at density 3.0 gives
     * 360, and 1080 px at 2.75 gives 392 from 392.7.
     */
    public static Map<String, Integer> getScreenSizeMap() {
        WindowManager wm = (WindowManager) ContextUtils.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int widthInPx = dm.widthPixels;
        int heightInPx = dm.heightPixels;

        float density = dm.density;
        int widthInDp = widthInPx;
        int heightInDp = heightInPx;
        // If density is NaN, both dp entries keep the pixel values, so the map always has all four
        // keys.
        if (!Float.isNaN(density)) {
            widthInDp = (int) (((float) widthInPx) / density);
            heightInDp = (int) (((float) heightInPx) / density);
        }

        Map<String, Integer> sizeMap = new HashMap<>();
        sizeMap.put(SCREEN_WIDTH_PX, widthInPx);
        sizeMap.put(SCREEN_HEIGHT_PX, heightInPx);
        sizeMap.put(SCREEN_WIDTH_DP, widthInDp);
        sizeMap.put(SCREEN_HEIGHT_DP, heightInDp);
        return sizeMap;
    }

    /**
     * Queries the window manager for fresh metrics on every call, including each call made by the
     * width helpers.
     */
    public static float getScreenDensity() {
        WindowManager wm = (WindowManager) ContextUtils.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        return dm.density;
    }

    /**
     * UNSPECIFIED specs on both axes let the view report its desired content size with no parent
     * constraint. This overwrites the view's current measured dimensions until the next layout
     * pass.
     */
    @NonNull
    public static Map<String, Integer> getViewSizeMap(View view) {
        int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        int height = view.getMeasuredHeight();
        int width = view.getMeasuredWidth();
        Map<String, Integer> sizeMap = new HashMap<>();
        sizeMap.put(VIEW_WIDTH, width);
        sizeMap.put(VIEW_HEIGHT, height);
        return sizeMap;
    }

    /**
     * Both keys are preset to 0, so every early return still gives a map with both keys. On
     * success, the configuration's app-window dp sizes are converted to pixels with dp2px
     * rounding.
     */
    public static Map<String, Integer> getAppWindowSizeMap(Context context) {
        Map<String, Integer> sizeMap = new HashMap<>();
        sizeMap.put(APP_WINDOW_WIDTH, 0);
        sizeMap.put(APP_WINDOW_HEIGHT, 0);

        if (context == null) {
            FeedsLogger.error(TAG, "context is null");
            return sizeMap;
        }

        Resources r = context.getResources();
        if (r == null) {
            FeedsLogger.error(TAG, "resources is null");
            return sizeMap;
        }

        Configuration config = r.getConfiguration();
        if (config == null) {
            FeedsLogger.error(TAG, "configuration is null");
            return sizeMap;
        }

        int widthDp = config.screenWidthDp;
        int heightDp = config.screenHeightDp;
        int width = dp2px(context, widthDp);
        int height = dp2px(context, heightDp);

        sizeMap.put(APP_WINDOW_WIDTH, width);
        sizeMap.put(APP_WINDOW_HEIGHT, height);
        return sizeMap;
    }

    /**
     * Adding 0.5 before truncation rounds non-negative results to the nearest integer: 10 dp at
     * density 2.75 gives 27.5 + 0.5, so 28. Negative results are truncated toward zero instead:
     * -10 dp gives -27.
     */
    public static int dp2px(Context context, float dpValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    /**
     * Uses the same half-up rounding as dp2px: 1000 px at density 2.75 gives 363.6 + 0.5, so 364.
     */
    public static int px2dp(Context context, int pxValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (pxValue / scale + 0.5f);
    }

    /**
     * Negative spacing is clamped to 0, and totalPics is clamped to at least 1 so the division
     * cannot be by zero. Spacing is in dp and is scaled by density before being subtracted from
     * the display width in px. For example, 1080 px minus 32 dp at density 3 gives 984, split over
     * 3 pictures gives 328. A non-positive width is only logged and is still returned.
     */
    public static int getImageWidth(int emptySpacing, int totalPics) {
        if (emptySpacing < 0) {
            FeedsLogger.error(TAG, "emptySpacing is invalid! emptySpacing:" + emptySpacing);
            emptySpacing = 0;
        }
        if (totalPics < 1) {
            FeedsLogger.error(TAG, "get view height failed! heightScale is invalid! totalPics="
                    + totalPics);
            totalPics = 1;
        }
        // The unboxing cannot meet a missing key, because getScreenSizeMap always puts all four
        // entries.
        int screenWidth = getScreenSizeMap().get(SCREEN_WIDTH_PX);
        int realWidth = screenWidth - (int) (emptySpacing * getScreenDensity());
        if (realWidth < 1) {
            FeedsLogger.error(TAG, "Seems the view height is not correct! realWidth=" + realWidth);
        }
        return realWidth / totalPics;
    }

    /**
     * Computes heightScale * width / widthScale in integer math, multiplying first to keep
     * precision: 9 * 328 / 16 = 2952 / 16 = 184. The product must fit in an int. Clamping
     * widthScale to at least 1 prevents division by zero.
     */
    public static int getImageHeight(int heightScale, int widthScale, int width) {
        if (heightScale < 0) {
            FeedsLogger.error(TAG, "emptySpacing is invalid! emptySpacing:" + heightScale);
            heightScale = 0;
        }
        if (widthScale < 1) {
            FeedsLogger.error(TAG, "emptySpacing is invalid! widthScale:" + widthScale);
            widthScale = 1;
        }
        if (width < 1) {
            FeedsLogger.error(TAG, "get view height failed! heightScale is invalid! heightScale="
                    + width);
            width = 1;
        }
        return heightScale * width / widthScale;
    }

    /**
     * Same clamping and spacing as getImageWidth, but the base width comes from the display
     * metrics adjusted for a split-screen layout.
     */
    public static int getImageWidthInMultiWindowMode(int emptySpacing, int totalPics) {
        if (emptySpacing < 0) {
            FeedsLogger.error(TAG, "emptySpacing is invalid! emptySpacing:" + emptySpacing);
            emptySpacing = 0;
        }
        if (totalPics < 1) {
            FeedsLogger.error(TAG, "get view height failed! heightScale is invalid! totalPics="
                    + totalPics);
            totalPics = 1;
        }
        WindowManager wm = (WindowManager) ContextUtils.getApplicationContext().getSystemService(
                Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);

        int realWidth = 0;
        // 判断是否横屏,横屏时分屏窗口宽度按照一半的宽度进行计算
        if (OrientationUtil.newsFeedIsLandscape()) {
            // The half-width case is capped at the display height, and the dimension-resource
            // inset is subtracted only when no cap applies. For example, 2340x1080: half is 1170,
            // which exceeds 1080, so 1080 is used as is.
            int widthPx = (dm.widthPixels / 2) > dm.heightPixels ? dm.heightPixels
                    : ((dm.widthPixels / 2) - ResUtils.getDimensionPixelSize(
                    ContextUtils.getApplicationContext(), R.dimen.feedskit_cs_4_dp));
            realWidth = widthPx - (int) (emptySpacing * getScreenDensity());
        } else {
            // 在竖屏模式下开启分屏时,宽度按照整个窗口宽度进行计算
            realWidth = dm.widthPixels - (int) (emptySpacing * getScreenDensity());
        }
        if (realWidth < 1) {
            FeedsLogger.error(TAG, "Seems the view height is not correct! realWidth=" + realWidth);
        }

        return realWidth / totalPics;
    }

    /**
     * A detached view has a null parent and is left alone.
     */
    public static void removeViewFromParent(View view) {
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            parent.removeView(view);
        }
    }

    /**
     * These null-safe getters return false for a null view rather than throwing.
     */
    public static boolean isChecked(CompoundButton checkBox) {
        return checkBox != null && checkBox.isChecked();
    }

    public static void setViewVisibility(View view, int isVisible) {
        if (view != null) {
            view.setVisibility(isVisible);
        }
    }

    public static void setViewGroupChildVisibility(ViewGroup viewGroup, int visibility) {
        if (viewGroup != null) {
            int childCount = viewGroup.getChildCount();
            for (int i = 0; i < childCount; ++i) {
                setViewVisibility(viewGroup.getChildAt(i), visibility);
            }
        }
    }

    public static boolean isViewVisible(View view) {
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    /**
     * instanceof is false for null, so a null view or a non-TextView is silently ignored; the same
     * holds for the other typed setters below.
     */
    public static void setText(View view, String text) {
        if (view instanceof TextView) {
            ((TextView) view).setText(text);
        }
    }

    public static void setText(View view, int resId) {
        if (view instanceof TextView) {
            ((TextView) view).setText(resId);
        }
    }

    public static void setChecked(View view, boolean checked) {
        if (view instanceof CompoundButton) {
            ((CompoundButton) view).setChecked(checked);
        }
    }

    /**
     * Returns null both for a null or non-TextView view and for null text, which lets callers tell
     * those cases from an empty string.
     */
    public static String getText(View view) {
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            return text != null ? text.toString() : null;
        }

        return null;
    }

    public static void setEnabled(View view, boolean isEnabled) {
        if (view != null) {
            view.setEnabled(isEnabled);
        }
    }

    public static boolean isEnabled(View view) {
        return view != null && view.isEnabled();
    }

    public static void setTag(View view, Object tag) {
        if (view != null) {
            view.setTag(tag);
        }
    }

    public static void setClickable(View view, boolean isClickable) {
        if (view != null) {
            view.setClickable(isClickable);
        }
    }

    /**
     * Returns null only when the EditText itself is null; an empty field gives "".
     */
    public static String getEditText(EditText editText) {
        return editText != null ? editText.getText().toString() : null;
    }

    /**
     * Inflates with the application context rather than the one passed in, so theme attributes
     * resolve against the application theme. With a non-null root, the layout is attached to it
     * and the root is returned, not the inflated child.
     */
    public static View inflateView(@NonNull Context context, int layoutId, ViewGroup root) {
        Context applicationContext = context.getApplicationContext();
        return applicationContext == null ? null : LayoutInflater.from(applicationContext).inflate(
                layoutId, root);
    }

    /**
     * Passing no root means the inflated view is neither attached nor given layout params from a
     * parent.
     */
    public static View inflateView(@NonNull Context context, int layoutId) {
        return inflateView(context, layoutId, null);
    }

    /**
     * Size is taken in pixels, not sp, so callers must pass an already converted value.
     */
    public static void setTextSize(View view, float size) {
        if (view instanceof TextView) {
            ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
        }
    }

    public static void setTextColor(View view, int textColor) {
        if (view instanceof TextView) {
            ((TextView) view).setTextColor(textColor);
        }
    }

    /**
     * Non-ImageView views are ignored; image views are set through the shared ImageLoader rather
     * than directly.
     */
    public static void setImageResource(View view, int imageRes) {
        if (view instanceof ImageView) {
            ImageLoader.getInstance().setImageResource(view, imageRes);
        }
    }

    public static void setBackgroundResource(View view, int backgroundResourceId) {
        if (view != null) {
            view.setBackgroundResource(backgroundResourceId);
        }
    }

    public static void clearAnimation(View view) {
        if (view != null) {
            view.clearAnimation();
        }
    }

    /**
     * After its first inflation the stub is replaced in the tree, so later calls skip inflation
     * and only look up viewId. The returned view is null if viewId is absent.
     */
    public static View showViewStub(int viewStubId, int viewId, View view) {
        if (view == null) {
            return null;
        }
        View stub = findViewById(view, viewStubId, View.class);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate();
        }
        View target = findViewById(view, viewId, View.class);
        return target;
    }

    /**
     * Activity variant with the same inflate-once behaviour; the lookups run over the activity's
     * whole window content.
     */
    public static View showViewStub(int viewStubId, int viewId, Activity activity) {
        if (activity == null) {
            return null;
        }
        View stub = activity.findViewById(viewStubId);
        if (stub instanceof ViewStub) {
            ((ViewStub) stub).inflate();
        }
        View target = activity.findViewById(viewId);
        return target;
    }

    /**
     * 设置点击监听器
     */
    public static void setOnClickListener(View view, View.OnClickListener listener) {
        if (view == null || listener == null) {
            return;
        }
        view.setOnClickListener(listener);
    }

    /**
     * 重新设置按钮的最小宽度
     * 根据指定控件中的文本长度重新调整控件的最小宽度，以确保文本不被截断
     *
     * @param button 待调整宽度的按钮控件
     */
    public static void resetMinWidth(Button button) {
        // The min width only grows and never shrinks. For example, text 120 px with padding 16 +
        // 16 gives 152, which beats a min width of 100, so the new min width is 172 px including
        // the fixed 20 px slack.
        if (button != null) {
            // 获取按钮上的文本
            CharSequence text = button.getText();
            // 判断文本是否为空
            if (!TextUtils.isEmpty(text)) {
                // 计算文本宽度
                int txtWidth = (int) button.getPaint().measureText(text.toString());
                // 获取按钮当前最小宽度
                int minWidth = button.getMinWidth();
                // 获取按钮左侧和右侧内边距
                int paddingLeft = button.getPaddingLeft();
                int paddingRight = button.getPaddingRight();
                // 计算按钮调整后的宽度是否大于当前最小宽度
                if (txtWidth + paddingLeft + paddingRight > minWidth) {
                    // 调整按钮宽度，使文本不被截断
                    button.setMinWidth(txtWidth + paddingLeft + paddingRight + 20);
                }
            }
        }
    }

    /**
     * 尝试获取子View
     * 若找不到返回null
     *
     * @param rootView   根View
     * @param id         子View资源Id
     * @param changeType 返回的类型Class
     * @param <T>        子View的类型，必须是changeType以及它的子类
     * @return 子View，若找不到或者类型不匹配返回null
     */
    public static <T> T findViewById(View rootView, int id, Class<T> changeType) {

        // isInstance returns false for null, so a missing id and a wrong type both yield null. A
        // subclass match is accepted, which also makes the unchecked cast hold. changeType is used
        // only when rootView is non-null.
        T view = null;
        if (rootView != null) {
            View o = rootView.findViewById(id);
            if (changeType.isInstance(o)) {
                view = (T) o;
            }
        }
        return view;
    }

    /**
     * 尝试获取子View
     * 若找不到返回null
     *
     * @param rootView   根View
     * @param id         子View资源Id
     * @param changeType 返回的类型Class
     * @param <T>        子View的类型，必须是changeType以及它的子类
     * @return 子View，若找不到或者类型不匹配返回null
     */
    public static <T> T findViewById(Window rootView, int id, Class<T> changeType) {
        T view = null;
        // A null window or decor view yields null, the same as a missing id.
        if (rootView != null && rootView.getDecorView() != null) {
            view = findViewById(rootView.getDecorView(), id, changeType);
        }
        return view;
    }

    /**
     * 尝试获取View的布局
     * 若找不到返回null
     * 布局是把不是changeType的返回为null
     *
     * @param view       需要获取布局的View
     * @param changeType 返回的类型Class
     * @param <T>        布局的类型
     * @return 类型匹配或错误返回null
     */
    public static <T extends ViewGroup.LayoutParams> T getLayoutParams(View view, Class<T> changeType) {
        // Returns null when the view has no params yet, for example before it is added to a
        // parent, or when they are not a changeType instance. Subclasses match, so asking for
        // MarginLayoutParams accepts LinearLayout.LayoutParams.
        T result = null;
        if (view != null) {
            ViewGroup.LayoutParams o = view.getLayoutParams();
            if (changeType.isInstance(o)) {
                result = (T) o;
            }
        }
        return result;
    }

    public static boolean isPressed(View view) {
        return view != null && view.isPressed();
    }

    public static void setPressed(View view, boolean pressed) {
        if (view != null) {
            view.setPressed(pressed);
        }
    }

    /**
     * Mutating params in place does not trigger layout, hence the requestLayout. Views whose
     * params lack margins are left unchanged without any log.
     */
    public static void setMarginLayoutParams(View view, int left, int top, int right, int bottom) {
        if (view != null) {
            ViewGroup.LayoutParams params = view.getLayoutParams();
            if (params instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
                view.requestLayout();
            }
        }
    }

    /**
     * Same as the two-argument getImageWidth, but the caller supplies the base width in px;
     * spacing is still dp scaled by the current display density.
     */
    public static int getImageWidth(int emptySpacing, int totalPics, int screenWidth) {
        if (emptySpacing < 0) {
            FeedsLogger.error(TAG, "emptySpacing is invalid! emptySpacing:" + emptySpacing);
            emptySpacing = 0;
        }
        if (totalPics < 1) {
            FeedsLogger.error(TAG, "get view height failed! heightScale is invalid! totalPics="
                    + totalPics);
            totalPics = 1;
        }
        int realWidth = screenWidth - (int) (emptySpacing * getScreenDensity());
        if (realWidth < 1) {
            FeedsLogger.error(TAG, "Seems the view width is not correct! realWidth=" + realWidth);
        }
        return realWidth / totalPics;

    }

    /**
     * Three bands split at 600 and 840. For example, 700 gives (700 - 88) / 4 = 153 and 900 gives
     * (900 - 136) / 6 = 127.33, truncated to 127; anything below 600 gives 72.
     */
    public static int getCityButtonMinWidth(int screenWidth) {
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return 72;
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return (int) ((screenWidth - 64 - 24) / 4.0F);
        }
        return (int) ((screenWidth - 96 - 40) / 6.0F);
    }

    /**
     * Same bands as the city button. For example, 700 gives (700 - 120) / 4 = 145 and 900 gives
     * (900 - 184) / 6 = 119; anything below 600 gives 64.
     */
    public static int getChannelButtonMinWidth(int screenWidth) {
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return 64;
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return (int) ((screenWidth - 64 + 8 - 64) / 4.0F);
        }
        return (int) ((screenWidth - 96 + 8 - 96) / 6.0F);
    }

    /**
     * Each band is a share of a grid width. For example, 360 gives (360 - 68) / 4 * 2 = 146, 700
     * gives (700 - 148) / 8 * 3 = 207, and 900 gives (900 - 228) / 12 * 4 = 224.
     */
    public static int getSingleButtonMinWidth(int screenWidth) {
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return (int) ((screenWidth - 32 - 36) / 4.0F * 2.0F);
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return (int) ((screenWidth - 64 - 84) / 8.0F * 3.0F);
        }
        return (int) ((screenWidth - 96 - 132) / 12.0F * 4.0F);
    }

    /**
     * Uses the same grid as getSingleButtonMinWidth with twice the multiplier, so before
     * truncation the max is double the min: 360 gives 292.
     */
    public static int getSingleButtonMaxWidth(int screenWidth) {
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return (int) ((screenWidth - 32 - 36) / 4.0F * 4.0F);
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return (int) ((screenWidth - 64 - 84) / 8.0F * 6.0F);
        }
        return (int) ((screenWidth - 96 - 132) / 12.0F * 8.0F);
    }

    public static void setMinWidth(Context context, @NonNull View view, int appWidthByDp,
                                   int minWidthByDp) {
        if (context != null && view != null) {
            int minWidthByPx = dp2px(context, minWidthByDp);
            FeedsLogger.debug(TAG, "appWidthDp is " + appWidthByDp + ", minWidthDp is "
                    + minWidthByDp + ", minWidthPx is " + minWidthByPx);
            view.setMinimumWidth(minWidthByPx);
        } else {
            FeedsLogger.info(TAG, "setMiniWidth: context or button is null!");
        }
    }

    /**
     * Same as setMinWidth but applies a maximum width to the button; the width argument is again
     * only logged.
     */
    public static void setMaxWidth(Context context, @NonNull HwButton view, int appWidthByDp,
                                   int maxWidthByDp) {
        if (context != null && view != null) {
            int maxWidthByPx = dp2px(context, maxWidthByDp);
            FeedsLogger.debug(TAG, "appWidthDp is " + appWidthByDp + ", maxWidthDp is "
                    + maxWidthByDp + ", maxWidthPx is " + maxWidthByPx);
            view.setMaxWidth(maxWidthByPx);
        } else {
            FeedsLogger.info(TAG, "setMaxWidth: context or button is null!");
        }
    }

    /**
     * Returns false when the context, window manager or configuration is missing, and when the
     * display is landscape while smallestScreenWidthDp is below 600. Any other case returns true.
     * For example, 2340x1080 at smallest width 360 gives false, while the same device in portrait,
     * or a 600 dp tablet in landscape, gives true.
     */
    public static boolean isNavigationBarOnBottom(Context context) {
        if (context == null) {
            FeedsLogger.warn(TAG, "context is null, return false, please check");
            return false;
        }

        Object manager = context.getSystemService(Context.WINDOW_SERVICE);
        WindowManager windowManager = manager instanceof WindowManager
                ? (WindowManager) manager : null;
        if (windowManager == null) {
            FeedsLogger.warn(TAG, "windowManager is null, isNavigationBarOnBottom return false");
            return false;
        }

        Point appUsableSize = new Point();
        windowManager.getDefaultDisplay().getRealSize(appUsableSize);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        Configuration config = context.getResources().getConfiguration();
        if (config == null) {
            FeedsLogger.warn(TAG, "configuration is null, return false");
            return false;
        }
        if (dm.widthPixels > dm.heightPixels && config.smallestScreenWidthDp < MIDDLE_SCREEN_WIDTH) {
            return false;
        }

        return true;
    }

    /**
     * Converts the app window width from px back to dp, so two roundings apply: 10 dp at 2.75
     * becomes 28 px, and 28 / 2.75 + 0.5 becomes 10 again. A null application context yields 0
     * through the preset map values.
     */
    public static int getAppWindowWidthDp() {
        Map<String, Integer> sizeMap = getAppWindowSizeMap(ContextUtils.getApplicationContext());
        Integer width = sizeMap.get(APP_WINDOW_WIDTH);
        if (width == null) {
            FeedsLogger.error(TAG, "width is null");
            return 0;
        }
        return px2dp(ContextUtils.getApplicationContext(), width);
    }
}
