/*
 * Binding adapters for plain View attributes: background from a drawable or color resource;
 * minimum height, layout size, gravity and margins from pixel floats; and click handling, where a
 * click listener reads per-view data stored by clickData under a view tag. Size and margin setters
 * change the current LayoutParams in place and pass them back through setLayoutParams so the
 * change is laid out. Views without matching LayoutParams are left as they are. Float values are
 * cast to int, which drops the fraction.
 */
package com.huawei.hicloud.databinding.adatpters;

import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.core.view.ViewCompat;
import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.databinding.R;
import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.warn.WarningPrinter;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * View 的通用绑定适配
 *
 */
public class ViewBindingAdapter {
    private static final String TAG = "ViewBindingAdapter";

    /**
     * 设置android:background，资源可为drawable或color，找不到资源时只记录日志
     *
     * @param view  view
     * @param colorId   android:background 的R的值
     */
    @BindingAdapter("android:background")
    public static void setBackground(View view, int colorId) {
        // Missing resources, including raw color values that are no resource id, are only logged
        // and the background stays as it was.
        try {
            ViewCompat.setBackground(view, ResourceConverters.convertDrawable(view, colorId));
        } catch (Resources.NotFoundException exception) {
            Logger2.error(TAG, "setBackground: catch NotFoundException=" + exception.getMessage());
        }
    }

    /**
     * 无前缀的background，与android:background处理相同
     *
     * @param view  view
     * @param colorId   background 的R的值
     */
    @BindingAdapter("background")
    public static void setBackgroundEx(View view, int colorId) {
        // Forwards, so background and android:background behave the same.
        setBackground(view, colorId);
    }

    /**
     * 设置view的minHeight的属性，值为像素
     *
     * @param view      view
     * @param minHeight minHeight
     */
    @BindingAdapter("android:minHeight")
    public static void setMinHeight(View view, float minHeight) {
        // The float is in pixels; 10.7f becomes 10.
        view.setMinimumHeight((int) minHeight);
    }

    /**
     * 设置LayoutHeight的属性
     *
     * @param view   view
     * @param height height
     */
    @BindingAdapter("android:layout_height")
    public static void setLayoutHeight(View view, float height) {
        // Same as layoutHeight, so both attributes share the null check.
        setInnerLayoutHeight(view, height);
    }

    /**
     * 设置layoutHeight的属性，无LayoutParams时不处理
     *
     * @param view   view
     * @param height height
     */
    @BindingAdapter("layoutHeight")
    public static void setInnerLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Negative constants survive the cast: -1f gives -1, MATCH_PARENT, and -2f gives -2,
            // WRAP_CONTENT.
            layoutParams.height = (int) height;
            // setLayoutParams is what makes the view lay out again with the new height.
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置LayoutWidth的属性
     *
     * @param view   view
     * @param width width
     */
    @BindingAdapter("android:layout_width")
    public static void setLayoutWidth(View view, float width) {
        // Same as layoutWidth.
        setInnerLayoutWidth(view, width);
    }

    /**
     * 设置layoutWidth的属性，无LayoutParams时不处理
     *
     * @param view   view
     * @param width width
     */
    @BindingAdapter("layoutWidth")
    public static void setInnerLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            // Same casting as height: 24.5f gives 24, and -1f gives MATCH_PARENT.
            layoutParams.width = (int) width;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置layout_gravity的属性，仅对FrameLayout.LayoutParams生效
     *
     * @param view   view
     * @param gravity gravity
     */
    @BindingAdapter("android:layout_gravity")
    public static void setLayoutGravity(View view, int gravity) {
        // Other LayoutParams types, or none, leave gravity unchanged; the params are changed in
        // place without calling setLayoutParams.
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
        }
    }

    /**
     * 设置MarginStart的属性
     *
     * @param view  view
     * @param margin margin
     */
    @BindingAdapter("android:layout_marginStart")
    public static void setLayoutMarginStart(View view, float margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Only MarginLayoutParams hold margins; for any other params the call does nothing.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart((int) margin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置MarginEnd的属性
     *
     * @param view  view
     * @param margin margin
     */
    @BindingAdapter("android:layout_marginEnd")
    public static void setLayoutMarginEnd(View view, float margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        // Same rule as marginStart, for the end edge.
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd((int) margin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置MarginTop的属性
     *
     * @param view  view
     * @param margin margin
     */
    @BindingAdapter("android:layout_marginTop")
    public static void setLayoutMarginTop(View view, float margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // setMargins needs all four edges, so the current left, right and bottom are passed
            // back and only top changes.
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, (int) margin, marginLayoutParams.rightMargin,
                marginLayoutParams.bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 设置MarginBottom的属性
     *
     * @param view  view
     * @param margin margin
     */
    @BindingAdapter("android:layout_marginBottom")
    public static void setLayoutMarginBottom(View view, float margin) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
            // Left, top and right are passed back unchanged, so only bottom moves.
            marginLayoutParams.setMargins(marginLayoutParams.leftMargin, marginLayoutParams.topMargin,
                marginLayoutParams.rightMargin, (int) margin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * 注册点击事件的时处理
     *
     * @param view        view
     * @param clickAction clickAction
     * @param <T>         T 可变数据类型
     */
    @BindingAdapter("clickAction")
    public static <T> void setClickAction(View view, ClickAction<T> clickAction) {
        Logger2.debug(TAG, "setClickAction: view =" + view + " action:" + clickAction);
        // A null view or action leaves any existing click listener in place.
        if (view != null && clickAction != null) {
            view.setOnClickListener(v -> {
                try {
                    // The tag is read at click time, so clickData bound before or after this
                    // adapter applies; with no data set it is null.
                    T t = (T) view.getTag(R.id.tag_key_view_click_data);
                    Logger2.debug(TAG, "setClickAction: data = " + t);

                    clickAction.action(t);
                } catch (Exception e) {
                    WarningPrinter.warnOrException(TAG, "View[" + view + "]OnClick catch exception: " + e.getMessage());
                    clickAction.action(null);
                }

            });
        }
    }

    /**
     * 注册点击事件：无数据的点击动作（如PreventRepeatAction）
     *
     * @param view   view
     * @param action action
     */
    @BindingAdapter("clickAction")
    public static void setClickAction(View view, Action0 action) {
        if (view != null && action != null) {
            // Data binding picks this overload when the bound value is an Action0; clickData is
            // not read.
            view.setOnClickListener(v -> action.call());
        }
    }

    /**
     * 设置点击时传给clickAction的数据
     *
     * @param view view
     * @param data data
     * @param <T>  T
     */
    @BindingAdapter("clickData")
    public static <T> void setClickData(View view, T data) {
        Logger2.debug(TAG, "setClickTag: view =" + view + " data=" + data);
        // Stored under its own tag key, so the view's plain tag stays free.
        view.setTag(R.id.tag_key_view_click_data, data);
    }
}
