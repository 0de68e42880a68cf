/*
 * Lets a nested recycler list keep its own touch gestures while it sits inside an enclosing
 * EmuiRecyclerView. On every touch event, dispatchTouchEvent walks up the view tree with
 * findParentRecyclerView. It then calls syncParentTouch to set or clear the parent's
 * disallow-intercept flag, and only after that passes the event on to the normal dispatch. Down
 * and move events stop the parent from intercepting, and up, cancel and pointer-up events let it
 * intercept again, so the flag is set while a gesture is in progress.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewParent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

/**
 * <pre>
 *  DOWN/POINTER_DOWN/MOVE事件时，调用requestDisallowInterceptTouchEvent(true)，禁止父列表拦截；
 *  UP/CANCEL/POINTER_UP事件时，恢复父列表拦截。
 * </pre>
 */
public class InsideRecyclerView extends EmuiRecyclerView {
    private static final String TAG = "InsideRecyclerView";

    public InsideRecyclerView(@NonNull Context context) {
        super(context);
    }

    public InsideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public InsideRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 设置父列表是否禁止拦截触摸事件，并处理传入的列表
     *
     * @param parentViewGroup   parentViewGroup of inner Recycler
     * @param value             是否禁止父列表拦截
     * @param innerRecyclerView 需要处理的列表
     */
    public void syncParentTouch(EmuiRecyclerView parentViewGroup, boolean value, EmuiRecyclerView innerRecyclerView) {
        // On a ViewGroup, requestDisallowInterceptTouchEvent also passes the flag on to that
        // group's own ancestors, so outer containers stop intercepting as well.
        parentViewGroup.requestDisallowInterceptTouchEvent(value);
        UIServiceBusMethod.handleScrollConflict(innerRecyclerView);
    }

    /**
     * 向上递归找到父列表
     */
    public EmuiRecyclerView findParentRecyclerView(View view) {
        // This is reached when the view passed in is null, or when the walk runs past the top of
        // the hierarchy, whose root parent is a ViewParent that is not a View. The null result
        // makes dispatchTouchEvent fall back to plain dispatch.
        if (view == null) {
            Logger2.error(TAG, "getParentRecyclerView view is null");
            return null;
        }

        ViewParent viewParent = view.getParent();
        if (viewParent instanceof EmuiRecyclerView) {
            EmuiRecyclerView emuiRecyclerView = (EmuiRecyclerView) viewParent;
            return emuiRecyclerView;
        } else {
            return findParentRecyclerView(viewParent instanceof View ? (View) viewParent : null);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        // The parent is looked up again on each event rather than cached, so the result follows
        // the list's current position in the view tree.
        EmuiRecyclerView parent = findParentRecyclerView(this);
        Logger2.debug(TAG, "dispatchTouchEvent: action=" + action + ", Parent=" + parent);
        if (parent == null) {
            return super.dispatchTouchEvent(ev);
        }

        switch (action) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
                float y = parent.getY();
                Logger2.info(TAG, "parent parentY "+ y);
                // When the parent sits at Y 0, it is moved with scrollBy by one pixel vertically
                // before interception is blocked.
                if (y == 0f) {
                    parent.scrollBy((int) parent.getX(), 1);
                }
                syncParentTouch(parent, true, this);
                break;
            // 手指抬起或触摸被取消时，允许父列表拦截
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_POINTER_UP:
                // Here the parent list itself, not this list, is the one passed on to
                // handleScrollConflict.
                syncParentTouch(parent, false, parent);
                break;
                // 手指移动
            case MotionEvent.ACTION_MOVE:
                syncParentTouch(parent, true, this);
                break;
            default:
                break;
        }

        return super.dispatchTouchEvent(ev);
    }
}
