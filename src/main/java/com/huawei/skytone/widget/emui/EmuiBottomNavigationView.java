/*
 * A bottom navigation bar that takes one EmuiBottomNavListener and feeds it both the standard item
 * callbacks and double taps. setEmuBottomNavListener wraps the listener in a BottomNavListener
 * that logs each select, reselect and unselect with the item's index before forwarding it. It also
 * registers a double-tap listener that passes on only the index.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.uikit.phone.hwbottomnavigationview.widget.HwBottomNavigationView;

public class EmuiBottomNavigationView extends HwBottomNavigationView {
    private static final String TAG = "EmuiBottomNavigationView";

    public EmuiBottomNavigationView(Context context) {
        super(context);
    }

    public EmuiBottomNavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiBottomNavigationView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The tapped item is dropped, and only the position reaches onDoubleTap.
     */
    private static void dispatchDoubleTap(EmuiBottomNavListener listener, MenuItem item, int position) {
        listener.onDoubleTap(position);
    }

    /**
     * Both registrations use the same listener object, so one implementation receives all four
     * kinds of event.
     */
    public void setEmuBottomNavListener(@NonNull EmuiBottomNavListener listener) {
        super.setBottomNavListener(new BottomNavListener() {
            @Override
            public void onBottomNavItemReselected(MenuItem item, int position) {
                // Logging happens before forwarding, so the index is recorded even if the listener
                // throws.
                Logger2.logd(TAG, "onBottomNavItemReselected: index:" + position);
                listener.onBottomNavItemReselected(item, position);
            }

            @Override
            public void onBottomNavItemSelected(MenuItem item, int position) {
                Logger2.logd(TAG, "onBottomNavItemSelected: index:" + position);
                listener.onBottomNavItemSelected(item, position);
            }

            @Override
            public void onBottomNavItemUnselected(MenuItem item, int position) {
                Logger2.logd(TAG, "onBottomNavItemUnselected: index:" + position);
                listener.onBottomNavItemUnselected(item, position);
            }
        });
        setDoubleTapListener((item, position) -> dispatchDoubleTap(listener, item, position));
    }

    /**
     * Empty defaults are given for double tap, reselect and unselect so an implementer may leave
     * them out. onBottomNavItemSelected gets no default here.
     */
    public interface EmuiBottomNavListener extends HwBottomNavigationView.BottomNavListener {

        /**
         * BottomNavigationView item双击事件
         *
         * @param position item索引
         */
        default void onDoubleTap(int position) {
        }

        /**
         * BottomNavigationView item选中重复点击事件
         *
         * @param item     被选中的item
         * @param position item索引
         */
        @Override
        default void onBottomNavItemReselected(MenuItem item, int position) {
        }

        /**
         * BottomNavigationView item取消事件
         *
         * @param item     被取消的item
         * @param position item索引
         */
        @Override
        default void onBottomNavItemUnselected(MenuItem item, int position) {
        }

    }
}
