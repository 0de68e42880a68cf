/*
 * A HwSwipeRefreshLayout that takes its own RefreshCallback interface. That interface extends the
 * base layout's Callback and gives defaults, so an implementer only has to write onRefreshStart.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;

import com.huawei.uikit.phone.hwswiperefreshlayout.widget.HwSwipeRefreshLayout;

public class EmuiSwipeRefreshLayout extends HwSwipeRefreshLayout {
    private static final String TAG = "EmuiSwipeRefreshLayout";

    public EmuiSwipeRefreshLayout(Context context) {
        super(context);
    }

    public EmuiSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiSwipeRefreshLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Narrows the parameter type to RefreshCallback; the object reaches the superclass unchanged.
     */
    public void setCallback(RefreshCallback callback) {
        super.setCallback(callback);
    }

    /**
     * Defaults: onScrollUp does nothing, and isEnabled and needToWait both return true;
     * onRefreshStart is the only abstract method.
     */
    public interface RefreshCallback extends com.huawei.uikit.hwswiperefreshlayout.widget.HwSwipeRefreshLayout.Callback {
        /**
         * onScrollUp，HwSwipeRefreshLayout回调方法
         */
        @Override
        default void onScrollUp() {
        }

        /**
         * onRefreshStart，HwSwipeRefreshLayout回调方法
         */
        @Override
        void onRefreshStart();

        /**
         * isEnabled，HwSwipeRefreshLayout回调方法
         *
         * @return 是否可用
         */
        @Override
        default boolean isEnabled() {
            return true;
        }

        @Override
        default boolean needToWait() {
            return true;
        }
    }
}
