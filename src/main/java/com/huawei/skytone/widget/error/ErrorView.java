/*
 * Shows one of five error or loading layouts inside a FrameLayout and forwards text, icon and
 * button calls to the helper that owns the inflated layout. setErrorType picks a ViewGetter from
 * the per-instance map, lets it replace this view's children with its layout, and remembers it as
 * currentGetter. Every setter after that goes to the getter, which decides whether its layout has
 * that slot. XML attributes take the same path in the constructor: the type first, then each
 * non-empty text and the icon. Setters called while no getter is current do nothing, and changing
 * the type inflates a fresh layout, so content must be set again.
 */
package com.huawei.skytone.widget.error;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.errorview.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Optional;

/**
 * 错误界面容器视图，支持XML配置，支持代码设置；
 * xml中可以设置的属性：
 * errType: 错误界面类型
 * text： 主要显示文本
 * text1: 普通文本1
 * text2: 普通文本2
 * text3: 普通文本3
 * buttonText: 按钮文本，有文本时，按钮才会显示
 * icon: 图标
 */
public class ErrorView extends FrameLayout implements ErrorViewContract {
    private static final String TAG = "ErrorView";
    /**
     * 布局类型定义
     */
    public enum Type {
        /**
         * The int values are what the errType XML attribute holds, and findType matches against
         * them, so renumbering a constant changes which layout an existing XML value selects.
         */
        LOADING_PERCENT(0), LOADING_CENTER(1), TEXT_CENTER(2), TEXT_PERCENT(3), TEXT_SUB_PERCENT(4);
        private final int value;

        Type(int value) {
            this.value = value;
        }

        static int getValue(final Type type) {
            return type.value;
        }
    }

    /**
     * 映射类型和获取视图资源和定义的一一对应关系
     */
    private final Map<Type, ViewGetter> getters = Collections.unmodifiableMap(new HashMap<Type, ViewGetter>() {{
        // Each getter keeps the root view from its last inflate, so these instances belong to one
        // ErrorView. The two loading types share LoadingViewGetter with different layouts, and the
        // centered and percent text types share TextViewGetter.
        put(Type.LOADING_PERCENT, new LoadingViewGetter(R.layout.error_loading_percent_layout));
        put(Type.LOADING_CENTER, new LoadingViewGetter(R.layout.error_loading_center_layout));
        put(Type.TEXT_CENTER, new TextViewGetter(R.layout.error_text_center_layout));
        put(Type.TEXT_PERCENT, new TextViewGetter(R.layout.error_text_percent_layout));
        put(Type.TEXT_SUB_PERCENT, new TextSubViewGetter(R.layout.error_text_subtext_percent_layout));
    }});

    /**
     * Getter of the most recently inflated layout. It is null before any successful setErrorType
     * and after one given an unsupported type; while it is null, every setter is ignored.
     */
    private ViewGetter currentGetter;

    public ErrorView(@NonNull Context context) {
        this(context, null);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ErrorView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Reading attributes here means a type given in XML inflates its layout during
        // construction, before any code can call the setters.
        applyAttributes(context, attrs, defStyleAttr, defStyleRes);
    }

    private void applyAttributes(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        final TypedArray array = context.obtainStyledAttributes(attrs,
                R.styleable.ErrorView,
                defStyleAttr,
                defStyleRes);
        try {
            // A missing errType yields -1, which matches no Type, so setErrorType fails. The early
            // return then skips every text and icon attribute, while finally still recycles the
            // array.
            if (!setErrorType(findType(array.getInt(R.styleable.ErrorView_errType, -1)))) {
                return;
            }
            String text = array.getString(R.styleable.ErrorView_text);
            // Only non-empty values are forwarded. An absent attribute leaves the view as the
            // layout declares it, instead of hiding it the way an empty text would.
            if (!TextUtils.isEmpty(text)) {
                setText(text);
            }
            String text1 = array.getString(R.styleable.ErrorView_text1);
            if (!TextUtils.isEmpty(text1)) {
                setText1(text1);
            }
            String text2 = array.getString(R.styleable.ErrorView_text2);
            if (!TextUtils.isEmpty(text2)) {
                setText2(text2);
            }
            String text3 = array.getString(R.styleable.ErrorView_text3);
            if (!TextUtils.isEmpty(text3)) {
                setText3(text3);
            }
            String buttonText = array.getString(R.styleable.ErrorView_buttonText);
            if (!TextUtils.isEmpty(buttonText)) {
                setButtonText(buttonText);
            }
            Drawable drawable = array.getDrawable(R.styleable.ErrorView_icon);
            if (drawable != null) {
                setImage(drawable);
            }
        } finally {
            array.recycle();
        }
    }

    /**
     * Linear scan over the constants; any value outside 0 to 4, including the -1 default, gives
     * null.
     */
    private Type findType(final int value) {
        for (Type type : Type.values()) {
            if (Type.getValue(type) == value) {
                return type;
            }
        }
        return null;
    }

    /**
     * 设置错误页面的类型
     *
     * @param type 类型
     * @return true: 设置成功；false: 不支持的类型
     */
    public boolean setErrorType(Type type) {
        Logger2.debug(TAG, "setErrorType: type = " + type);
        // HashMap.get returns null for a null type. In that case currentGetter is cleared as well
        // as false being returned, and the children already inflated stay on screen.
        currentGetter = getters.get(type);
        if (currentGetter != null) {
            // Inflating drops every existing child first, so text, icon and listener set under the
            // former type do not carry over.
            currentGetter.inflate(this);
            return true;
        }
        Logger2.warn(TAG, "setErrorType: unSupport type =" + type);
        return false;
    }

    private static void applyButtonClickListener(OnClickListener listener, ViewGetter getter) {
        getter.setButtonClickListener(listener);
    }

    @Override
    public void setButtonClickListener(final OnClickListener listener) {
        // Dropped without a log when no type is set. Otherwise the current getter decides; the
        // loading getter only logs a warning.
        Optional.ofNullable(currentGetter)
                .ifPresent(getter -> applyButtonClickListener(listener, getter));
    }

    private static void applyButtonText(CharSequence text, ViewGetter getter) {
        getter.setButtonText(text);
    }

    @Override
    public void setButtonText(CharSequence text) {
        Optional.ofNullable(currentGetter)
                .ifPresent(getter -> applyButtonText(text, getter));
    }

    private static void applyImage(Drawable drawable, ViewGetter getter) {
        getter.setImage(drawable);
    }

    @Override
    public void setImage(final Drawable drawable) {
        Optional.ofNullable(currentGetter)
                .ifPresent(getter -> applyImage(drawable, getter));
    }

    private static void applyText(CharSequence text, ViewGetter getter) {
        getter.setText(text);
    }

    @Override
    public void setText(CharSequence text) {
        Optional.ofNullable(currentGetter)
                .ifPresent(getter -> applyText(text, getter));
    }

    private static void applyText1(CharSequence text, ViewGetter getter) {
        getter.setText1(text);
    }

    @Override
    public void setText1(CharSequence text) {
        Optional.ofNullable(currentGetter)
                .ifPresent(getter -> applyText1(text, getter));
    }

    private static void applyText2(CharSequence text, ViewGetter getter) {
        getter.setText2(text);
    }

    @Override
    public void setText2(CharSequence text) {
        Optional.ofNullable(currentGetter)
                .ifPresent(getter -> applyText2(text, getter));
    }

    private static void applyText3(CharSequence text, ViewGetter getter) {
        getter.setText3(text);
    }

    @Override
    public void setText3(CharSequence text) {
        Optional.ofNullable(currentGetter)
                .ifPresent(getter -> applyText3(text, getter));
    }
}
