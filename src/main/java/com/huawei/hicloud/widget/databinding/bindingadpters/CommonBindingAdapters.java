/*
 * Static data binding adapters that apply layout attributes to views: size, margins, gravity,
 * padding, visibility, scrolling, text selection and clicks. Every onClick overload fills the
 * attributes it lacks with defaults and ends in setOnClickListenerInner. That method either
 * installs the listener as is or wraps it in an OnNoRepeatClickListener. The size and margin
 * adapters edit the view's current LayoutParams and assign them back, so they do nothing when the
 * view has no suitable params.
 */
package com.huawei.hicloud.widget.databinding.bindingadpters;

import android.annotation.SuppressLint;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.base.utils.SafeUnbox;

public class CommonBindingAdapters {
    private static final String TAG = "CommonBindingAdapters";

    /**
     * These are the values for clickNoRepeatScape. 0 installs the listener unwrapped, and 2 wraps
     * it with global = true. 1, and any other value besides 0 and 2, wraps it with global = false.
     */
    public static final int NO_REPEAT_CLICK_TYPE_DISABLE = 0;
    public static final int NO_REPEAT_CLICK_TYPE_SINGLE = 1;
    public static final int NO_REPEAT_CLICK_TYPE_GLOBAL = 2;

    /**
     * A float lets dimension values be bound here. The value is truncated to whole pixels, so
     * 12.7f becomes 12.
     */
    @BindingAdapter({"android:layout_width"})
    public static void setLayoutWidth(View view, float width) {
        setInnerLayoutWidth(view, width);
    }

    @BindingAdapter({"android:layout_height"})
    public static void setLayoutHeight(View view, float height) {
        setInnerLayoutHeight(view, height);
    }

    /**
     * Declared for ImageView and otherwise the same as the View overload that takes all four
     * attributes.
     */
    @BindingAdapter({"android:onClick", "android:clickable", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(ImageView imageView, final View.OnClickListener clickListener,
                                          boolean clickable, int noRepeatClickType, long interval) {
        setOnClickListenerInner(imageView, clickListener, clickable, noRepeatClickType, interval);
    }

    /**
     * With only an interval given, the global type is used and the view stays clickable.
     */
    @BindingAdapter({"android:onClick", "clickInterval"})
    public static void setOnClickListener(View view, final View.OnClickListener clickListener, long interval) {
        setOnClickListenerInner(view, clickListener, true, NO_REPEAT_CLICK_TYPE_GLOBAL, interval);
    }

    /**
     * Passing interval 0 makes setOnClickListenerInner fall back to its 500 ms default.
     */
    @BindingAdapter({"android:onClick", "clickNoRepeatScape"})
    public static void setOnClickListener(View view, final View.OnClickListener clickListener, int noRepeatClickType) {
        setOnClickListenerInner(view, clickListener, true, noRepeatClickType, 0);
    }

    @BindingAdapter({"android:onClick", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(View view, final View.OnClickListener clickListener, int noRepeatClickType, long interval) {
        setOnClickListenerInner(view, clickListener, true, noRepeatClickType, interval);
    }

    @BindingAdapter({"android:onClick", "android:clickable", "clickNoRepeatScape"})
    public static void setOnClickListener(View view, final View.OnClickListener clickListener,
                                          boolean clickable, int noRepeatClickType) {
        setOnClickListenerInner(view, clickListener, clickable, noRepeatClickType, 0);
    }

    /**
     * No type is given here, so the global type is used, as in the interval-only overload.
     */
    @BindingAdapter({"android:onClick", "android:clickable", "clickInterval"})
    public static void setOnClickListener(View view, final View.OnClickListener clickListener,
                                          boolean clickable, long interval) {
        setOnClickListenerInner(view, clickListener, clickable, NO_REPEAT_CLICK_TYPE_GLOBAL, interval);
    }

    @BindingAdapter({"android:onClick", "android:clickable", "clickNoRepeatScape", "clickInterval"})
    public static void setOnClickListener(View view, final View.OnClickListener clickListener,
                                          boolean clickable, int noRepeatClickType, long interval) {
        setOnClickListenerInner(view, clickListener, clickable, noRepeatClickType, interval);
    }

    /**
     * When disableScrolling is false, the listener stays installed but returns false, so touches
     * still reach the ScrollView's own handling.
     */
    @SuppressLint("ClickableViewAccessibility")
    @BindingAdapter({"disableScrolling"})
    public static void setScrollEnabled(ScrollView scrollView, boolean disableScrolling) {
        // Consuming every touch event blocks scrolling
        scrollView.setOnTouchListener((v, event) -> disableScrolling);
    }

    /**
     * Only true acts. Binding false leaves the scroll position where it is.
     */
    @BindingAdapter({"scrollToTop"})
    public static void scrollToTop(ScrollView scrollView, boolean scrollToTop) {
        if (scrollToTop) {
            scrollView.scrollTo(0, 0);
        }
    }

    /**
     * Every onClick overload ends here. Type 0 sets the listener directly. Any other type wraps
     * it, and only type 2 passes global = true to OnNoRepeatClickListener. For example, type 1
     * with interval 0 yields a non-global wrapper with a 500 ms interval.
     */
    private static void setOnClickListenerInner(View view, final View.OnClickListener clickListener,
                                                boolean clickable, int noRepeatClickType, long interval) {
        // The check skips building the log string when logging is not debuggable.
        if (Logger.isDebuggable()) {
            Logger.d(TAG, "setOnClickListener: " + clickable + ", " + noRepeatClickType + ", " + interval);
        }

        if (noRepeatClickType == NO_REPEAT_CLICK_TYPE_DISABLE) {
            // 不限制重复点击
            view.setOnClickListener(clickListener);
        } else {
            // 限制重复点击
            if (interval <= 0) {
                interval = 500;
            }
            // The value is copied into a final local because the anonymous class can only capture
            // effectively final variables, and interval may be reassigned above.
            final long intervalInner = interval;
            view.setOnClickListener(new OnNoRepeatClickListener(
                    noRepeatClickType == NO_REPEAT_CLICK_TYPE_GLOBAL, intervalInner) {
                @Override
                public void onNoRepeatClick(View v) {
                    // A null clickListener makes the click a no-op.
                    if (clickListener != null) {
                        clickListener.onClick(v);
                    }
                }
            });
        }

        // This call runs last because View.setOnClickListener makes the view clickable. Applying
        // clickable = false any earlier would be overwritten.
        view.setClickable(clickable);
    }

    /**
     * The same method is also bound to the layoutWidth attribute. It does nothing when
     * getLayoutParams returns null. Calling setLayoutParams again makes the view lay out with the
     * new width.
     */
    @BindingAdapter("layoutWidth")
    public static void setInnerLayoutWidth(View view, float width) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = (int) width;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * This mirrors setInnerLayoutWidth for height, with the same null check and the same
     * truncation to int.
     */
    @BindingAdapter("layoutHeight")
    public static void setInnerLayoutHeight(View view, float height) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = (int) height;
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * setMargins rewrites all four margins, so the left, top and right values are read back to
     * keep them. Params that are not MarginLayoutParams are left alone.
     */
    @BindingAdapter({"android:layout_marginBottom"})
    public static void setLayoutMarginBottom(View view, float marginBottom) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(((ViewGroup.MarginLayoutParams) layoutParams).leftMargin,
                    ((ViewGroup.MarginLayoutParams) layoutParams).topMargin,
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin, (int) marginBottom);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * Only the top margin changes; the other three are copied from the current params.
     */
    @BindingAdapter({"android:layout_marginTop"})
    public static void setLayoutMarginTop(View view, float marginTop) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMargins(((ViewGroup.MarginLayoutParams) layoutParams).leftMargin,
                    (int) marginTop,
                    ((ViewGroup.MarginLayoutParams) layoutParams).rightMargin,
                    ((ViewGroup.MarginLayoutParams) layoutParams).bottomMargin);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * This sets the relative end margin, which follows layout direction, and leaves the other
     * margins alone.
     */
    @BindingAdapter({"android:layout_marginEnd"})
    public static void setLayoutMarginEnd(View view, float marginEnd) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginEnd((int) marginEnd);
            view.setLayoutParams(layoutParams);
        }
    }

    @BindingAdapter({"android:layout_marginStart"})
    public static void setLayoutMarginStart(View view, float marginStart) {
        ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
        if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) layoutParams).setMarginStart((int) marginStart);
            view.setLayoutParams(layoutParams);
        }
    }

    /**
     * The gravity field is changed in place for FrameLayout params only. No setLayoutParams call
     * follows, so no new layout is requested here.
     */
    @BindingAdapter({"android:layout_gravity"})
    public static void setlayoutGravity(View view, int gravity) {
        if (view.getLayoutParams() instanceof FrameLayout.LayoutParams) {
            ((FrameLayout.LayoutParams) view.getLayoutParams()).gravity = gravity;
        }
    }

    /**
     * Left, right and bottom padding are read back so that only the top changes.
     */
    @BindingAdapter({"android:paddingTop"})
    public static void setLayoutPaddingTop(View view, int paddingTop) {
        view.setPadding(view.getPaddingLeft(), paddingTop, view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Boxed overload for nullable Integer expressions. SafeUnbox turns the value into an int
     * before delegating.
     */
    @BindingAdapter({"android:paddingTop"})
    public static void setLayoutPaddingTop(View view, Integer paddingTop) {
        setLayoutPaddingTop(view, SafeUnbox.unbox(paddingTop));
    }

    /**
     * Boxed variant. The result of SafeUnbox decides between VISIBLE and GONE. GONE frees the
     * view's space, while invisibleUnless keeps it.
     */
    @BindingAdapter("goneUnless")
    public static void setGoneUnless(View view, Boolean visible) {
        view.setVisibility(SafeUnbox.unbox(visible) ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("invisibleUnless")
    public static void setInvisibleUnless(View view, Boolean visible) {
        view.setVisibility(SafeUnbox.unbox(visible) ? View.VISIBLE : View.INVISIBLE);
    }

    @BindingAdapter("goneUnless")
    public static void setGoneUnless(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @BindingAdapter("invisibleUnless")
    public static void setInvisibleUnless(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * The visibility change is posted to the view's queue, so it applies after the current binding
     * pass. It uses the visible value captured at bind time.
     */
    @BindingAdapter("delayGoneUnless")
    public static void delaySetGoneUnless(View view, boolean visible) {
        view.post(() -> view.setVisibility(visible ? View.VISIBLE : View.GONE));
    }

    /**
     * A position past the text length, or a null text, is logged and ignored instead of being
     * passed to setSelection. A position equal to the length is allowed: with 5 characters, 0 to 5
     * pass and 6 is rejected.
     */
    @BindingAdapter("android:selection")
    public static void setSelection(EditText editText, int position) {
        Editable text = editText.getText();
        if (text == null || text.length() < position) {
            Logger.e(TAG, "setSelection error: " + position);
            return;
        }

        editText.setSelection(position);
    }

    /**
     * The float height is truncated to int pixels, like the size adapters.
     */
    @BindingAdapter("android:minHeight")
    public static void setMinHeight(View view, float height) {
        view.setMinimumHeight((int) height);
    }
}
