package com.huawei.hicloud.widget.databinding.layout;

import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.huawei.hicloud.base.log.Logger;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The utility class for data binding manager to handle the list view layout.
 *
 */
public class LayoutManagers {
    private static final String TAG = "LayoutManagers";

    /**
     * Holds no state; every factory and creator here is static.
     */
    protected LayoutManagers() {

    }

    /**
     * The LinearLayout's orientation, can be {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface Orientation {

    }

    /**
     * Create a default layout manager for a linear view, the default is a vertical {@link LinearLayoutManager}.
     * @return the layout manager factory that used in view binding adapter
     */
    public static LayoutManagerFactory linear() {
        // Each call of the returned factory builds a new vertical, non-reversed
        // LinearLayoutManager, so one factory can serve several views.
        return LayoutManagers::createDefaultLinearLayoutManager;
    }

    /**
     * Create a linear layout factory creates for a linear view with the {@code orientation} and {@code
     * reverseLayout} mode.
     *
     * @param orientation the layout's orientation, {@link RecyclerView#HORIZONTAL} or {@link RecyclerView#VERTICAL}
     * @param reverseLayout the reversed mode, see {@link LinearLayoutManager#mReverseLayout}
     * @return the layout manager factory that used in view binding adapter
     */
    public static LayoutManagerFactory linear(@Orientation int orientation, boolean reverseLayout) {
        // The orientation is not checked here; an unknown value only fails when create runs, since
        // LinearLayoutManager rejects it with an IllegalArgumentException.
        return view -> createLinearLayoutManager(orientation, reverseLayout, view);
    }

    /**
     * stripTabLinear
     *
     * @param orientation 方向
     * @param reverseLayout reverseLayout
     * @return 返回
     */
    public static LayoutManagerFactory stripTabLinear(int orientation, boolean reverseLayout) {
        // A new LinearLayoutManager subclass is built on each create, so no layout state is shared
        // between views.
        return new LayoutManagerFactory() {
            @Override
            public RecyclerView.LayoutManager create(View view) {
                return new LinearLayoutManager(view.getContext(), orientation, reverseLayout) {
                    /**
                     * onLayoutChildren
                     *
                     * @param recycler 目标回收器
                     * @param state 状态
                     */
                    @Override
                    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
                        // Layout failures are logged instead of being thrown
                        try {
                            // Any Exception thrown during the layout pass is logged and not
                            // rethrown, so the RecyclerView keeps whatever the partial pass left.
                            // Errors are not caught.
                            super.onLayoutChildren(recycler, state);
                        } catch (Exception e) {
                            // Only the message is logged, with no stack trace; a null message
                            // shows up as "null".
                            Logger.e(TAG, "stripTabLinear onLayoutChildren " + e.getMessage());
                        }
                    }
                };
            }
        };
    }

    /**
     * Create a grid layout factory creates a {@link GridLayoutManager} with the {@code spanCount} for columns or
     * rows.
     *
     * @param spanCount the number of columns in the grid
     * @return the layout manager factory
     */
    public static LayoutManagerFactory grid(int spanCount) {
        // Returns null rather than a factory for a span count of zero or less, because
        // GridLayoutManager rejects a span count below 1. Callers must handle the null.
        if (spanCount <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + spanCount);
            return null;
        }

        return view -> createGridLayoutManager(spanCount, view);
    }

    /**
     * Create a grid layout factory creates a {@link GridLayoutManager} with the {@code spanCount} for columns or
     * rows.
     * @param spanCount the number of columns in the grid
     * @param orientation the orientation for layout, can be {@link RecyclerView#HORIZONTAL} or
     * {@link RecyclerView#VERTICAL}
     * @param reverseLayout whether to layout from end to start
     * @return the grid layout manager factory
     */
    public static LayoutManagerFactory grid(int spanCount, @Orientation int orientation, boolean reverseLayout) {
        // The same span count rule applies as in the two-argument grid factory.
        if (spanCount <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + spanCount);
            return null;
        }

        return view -> createGridLayoutManager(spanCount, orientation, reverseLayout, view);
    }

    /**
     * Create a staggered grid layout factory creates a {@link StaggeredGridLayoutManager} with the {@code spanCount}
     * for columns or rows and the layout {@code orientation}.
     *
     * @param columns defines the number of columns.
     * @param orientation the orientation for layout, can be {@link RecyclerView#HORIZONTAL} or
     * {@link RecyclerView#VERTICAL}
     * @return the staggered grid layout manager factory
     */
    public static LayoutManagerFactory staggeredGrid(int columns, @Orientation int orientation) {
        // Zero or negative columns give a null factory, as with the grid factories.
        if (columns <= 0) {
            Logger.w(TAG, "LayoutManagerFactory grid spanCount invalid: " + columns);
            return null;
        }

        return view -> createStaggeredGridLayoutManager(columns, orientation, view);
    }

    /**
     * Create a grid layout manager creates a {@link GridLayoutManager} with the {@code spanCount} for columns or
     * rows.
     * @param spanCount the number of columns in the grid
     * @param view the view that create the layout manager
     * @return the grid layout manager
     */
    public static RecyclerView.LayoutManager createGridLayoutManager(int spanCount, View view) {
        // The span count is not checked here, so calling this directly skips the rule that the
        // factories apply.
        return new GridLayoutManager(view.getContext(), spanCount);
    }

    /**
     * Create a staggered grid layout manager creates a {@link StaggeredGridLayoutManager} with the {@code spanCount}
     * for columns or rows and the layout {@code orientation}.
     * @param columns defines the number of columns.
     * @param orientation the orientation for layout, can be {@link RecyclerView#HORIZONTAL} or
     * {@link RecyclerView#VERTICAL}
     * @param view the view that create the layout manager
     * @return the staggered grid layout manager
     */
    public static RecyclerView.LayoutManager createStaggeredGridLayoutManager(int columns, @Orientation int orientation,
        View view) {
        return new StaggeredGridLayoutManager(columns, orientation);
    }

    /**
     * Create a grid layout manager creates a {@link GridLayoutManager} with the {@code spanCount} for columns or
     * rows.
     * @param spanCount the number of columns in the grid
     * @param orientation the orientation for layout, can be {@link RecyclerView#HORIZONTAL} or
     * {@link RecyclerView#VERTICAL}
     * @param reverseLayout whether to layout from end to start
     * @param view the view that create the layout manager
     * @return the grid layout manager
     */
    public static RecyclerView.LayoutManager createGridLayoutManager(int spanCount, @Orientation int orientation,
        boolean reverseLayout, View view) {
        // Like the other creators, this one does no span count or orientation check.
        return new GridLayoutManager(view.getContext(), spanCount, orientation, reverseLayout);
    }

    /**
     * Create a linear layout manager creates a {@link LinearLayoutManager} with the {@code orientation} and {@code
     * reverse layout} flag.
     * @param orientation the orientation for layout, can be {@link RecyclerView#HORIZONTAL} or
     * {@link RecyclerView#VERTICAL}
     * @param reverseLayout whether to layout from end to start
     * @param view the view that create the layout manager
     * @return the linear layout manager
     */
    public static RecyclerView.LayoutManager createLinearLayoutManager(int orientation, boolean reverseLayout,
        View view) {
        return new LinearLayoutManager(view.getContext(), orientation, reverseLayout);
    }

    /**
     * Create a default linear layout manager creates a {@link LinearLayoutManager} with the vertical orientation.
     * @param view the view that create the layout manager
     * @return the default linear layout manager
     */
    public static RecyclerView.LayoutManager createDefaultLinearLayoutManager(View view) {
        // The defaults are vertical orientation and no reverse layout.
        return new LinearLayoutManager(view.getContext());
    }

    /**
     * Define a method to create a layout for {@link RecyclerView}.
     */
    public interface LayoutManagerFactory {
        /**
         * Create a layout manager for the view.
         * @param view the view that create the layout manager
         * @return the layout manager
         */
        RecyclerView.LayoutManager create(View view);
    }
}
