/*
 * A ScrollView that forwards each scroll change to a single registered listener, together with the
 * new vertical offset and a direction flag. The flag is true when the vertical offset grew (y >
 * oldY). It is false when the offset shrank or stayed the same. When no listener is set, each
 * change only logs a warning.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.ScrollView;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 封装ScrollView添加上下滚动监听
 */
public class ObservableScrollView extends ScrollView {
    /**
     * Only one listener is kept, and setting a new one replaces the previous listener.
     */
    private ScrollViewListener scrollViewListener;

    public ObservableScrollView(Context context) {
        super(context);
    }

    public ObservableScrollView(Context context, AttributeSet attrs,
                                int defStyle) {
        super(context, attrs, defStyle);
    }

    public ObservableScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置滚动监听序
     *
     * @param scrollViewListener 滚动监听器
     */
    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int t, int y, int oldT, int oldY) {
        super.onScrollChanged(t, y, oldT, oldY);
        if (scrollViewListener != null) {
            // The second and fourth arguments are the vertical offsets, so moving from 120 to 180
            // reports 180 with isUp true.
            boolean isUpScroll = y > oldY;
            Logger.debug("ObservableScrollView",
                "onScrollChanged (),top:" + y + " oldtop:" + oldY
                    + " isUpScroll:" + isUpScroll);
            scrollViewListener.onScrolled(y, isUpScroll);
        } else {
            Logger.warn("ObservableScrollView",
                "notiftyScrollChanged (),mLister is null.");
        }
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        // Only logs, then delegates to ScrollView's own state saving. The scroll position is not
        // changed here.
        Logger.info("ObservableScrollView",
                "onSaveInstanceState setScrollY(0)");
        return super.onSaveInstanceState();
    }

    public interface ScrollViewListener {
        /**
         * 页面滚动时回调
         *
         * @param scrollY 滚动高度
         * @param isUp    是否向上滑动
         */
        void onScrolled(int scrollY, boolean isUp);
    }
}
