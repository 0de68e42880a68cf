/*
 * Adapter that adds drag-to-reorder to the data-binding RecyclerView adapter through an
 * ItemTouchHelper. onBindViewHolder binds each item and installs click, touch and long-click
 * listeners. The touch and long-click listeners go through the static handle methods to
 * onItemTouch and onItemLongClick, which may start a drag. The helper then reports moves back
 * through onItemMove to the optional moved and swap handlers. initDragHelper must run before any
 * drag can start, and setItemMovedHandler must be called before initDragHelper for the callback to
 * receive that handler.
 */
package com.huawei.hicloud.widget.databinding.recyclerview;

import android.annotation.SuppressLint;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.widget.R;
import com.huawei.hicloud.widget.databinding.DataBindingManager;
import com.huawei.hicloud.widget.databinding.binder.ItemBinder;
import com.huawei.hicloud.widget.databinding.recyclerview.draghelper.DragItemTouchHelperAdapter;
import com.huawei.hicloud.widget.databinding.recyclerview.draghelper.DragItemTouchHelperCallback;
import com.huawei.hicloud.widget.databinding.recyclerview.draghelper.OnStartDragListener;
import com.huawei.hicloud.widget.databinding.utils.BindingUtil;

import java.util.List;

public class BindingDragRecyclerViewAdapter<T> extends BindingRecyclerViewAdapter<T>
        implements DragItemTouchHelperAdapter, OnStartDragListener, RecyclerView.ItemAnimator.ItemAnimatorFinishedListener {
    private static final String TAG = "DragRecyclerViewAdapter";

    /**
     * Created by initDragHelper. While this or the callback is null, onStartDrag only logs and
     * starts nothing.
     */
    private ItemTouchHelper mItemTouchHelper;
    private DragItemTouchHelperCallback mDragItemTouchHelperCallback;
    /**
     * When true, a touch down or move on an item starts a drag, as long as no item animation is
     * running.
     */
    private boolean mIsDragEnabled = false;
    /**
     * When true, a long press starts a drag instead of the inherited long-click handling.
     */
    private boolean mIsLongPressDragEnabled = false;
    /**
     * Used only to check and install the item animator. initDragHelper attaches the touch helper
     * to whichever view it is given.
     */
    private RecyclerView mRecyclerView;

    private SwapHandler<T> mSwapHandler;
    private ItemMovedHandler<T> mItemMovedHandler;
    private TouchUpHandler mTouchUpHandler;
    private AnimationFinishedHandler mAnimationFinishedHandler;

    /**
     * BindingDragRecyclerViewAdapter Constructor
     *
     * @param recyclerView The attached Recycler View
     * @param itemBinder   the item binder
     */
    BindingDragRecyclerViewAdapter(RecyclerView recyclerView, ItemBinder<T> itemBinder, boolean isNightMode, boolean isIncognitoMode) {
        super(itemBinder, isNightMode, isIncognitoMode, null);
        mRecyclerView = recyclerView;
    }

    public interface SwapHandler<T> {
        void swapHandler(List<T> items, int fromPosition, int toPosition);
    }

    public interface ItemMovedHandler<T> {
        boolean itemMovedHandler(List<T> items, int fromPosition, int toPosition);

        void clearView(RecyclerView.ViewHolder viewHolder);

        void onSelectedChanged(RecyclerView.ViewHolder viewHolder);
    }

    public interface TouchUpHandler {
        void touchUpHandler();
    }

    public interface AnimationFinishedHandler {
        void onAnimationFinished();
    }

    @Override
    public void onItemDismiss(int position) {
    }

    @Override
    public boolean onItemMove(int fromPosition, int toPosition) {
        // A moved handler that returns true stops the move here: no notify, no swap, and false
        // goes back to the touch helper.
        if (mItemMovedHandler != null && mItemMovedHandler.itemMovedHandler(items, fromPosition, toPosition)) {
            return false;
        }

        // The view is notified before the swap handler runs. If no swap handler is set, the
        // notification still happens but the method reports false.
        notifyItemMoved(fromPosition, toPosition);
        if (mSwapHandler != null) {
            mSwapHandler.swapHandler(items, fromPosition, toPosition);
        } else {
            Logger.e(TAG, "onItemMove: mSwapHandler is null!");
            return false;
        }
        return true;
    }

    /**
     * The callback captures mItemMovedHandler as it is at this moment. Setting a handler later
     * does not reach the callback unless this method is called again.
     */
    public void initDragHelper(RecyclerView recyclerView) {
        if (mItemMovedHandler != null) {
            mDragItemTouchHelperCallback = new DragItemTouchHelperCallback(this, mItemMovedHandler);
        } else {
            mDragItemTouchHelperCallback = new DragItemTouchHelperCallback(this);
        }

        mItemTouchHelper = new ItemTouchHelper(mDragItemTouchHelperCallback);
        mItemTouchHelper.attachToRecyclerView(recyclerView);
    }

    @Override
    public void onStartDrag(RecyclerView.ViewHolder viewHolder) {
        if (mItemTouchHelper != null && mDragItemTouchHelperCallback != null) {
            // At least one of the two drag flags must be set. Otherwise a drag request from a
            // touch or long press is dropped.
            if (!mIsDragEnabled && !mIsLongPressDragEnabled) {
                Logger.e(TAG, "OnStartDragListener.onStartDrag(): no enable to drag!");
                return;
            }
            mItemTouchHelper.startDrag(viewHolder);
        } else {
            Logger.e(TAG, "OnStartDragListener.onStartDrag():  mItemTouchHelper is null or mDragItemTouchHelperCallback is null!");
        }
    }

    void setDragEnabled(boolean enable) {
        mIsDragEnabled = enable;
    }

    void setLongPressDragEnabled(boolean enable) {
        mIsLongPressDragEnabled = enable;
    }

    @Override
    public void onBindViewHolder(@NonNull final BindingRecyclerViewAdapter.ViewHolder holder, final int position) {
        T item = items.get(position);
        ViewDataBinding binding = holder.binding;

        // The night and incognito variables are bound before itemBinder.bind, so the item layout
        // sees the current modes on every rebind.
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getNightModeVariableId(), inNightMode);
        BindingUtil.bindVariable(binding, DataBindingManager.getInstance().getIncognitoModeVariableId(), inIncognitoMode);
        if (itemBinder.bind(binding, item)) {
            binding.executePendingBindings();
        }
        View view = binding.getRoot();
        // Stores the model on the root view under the binding_recycler_view_item_model id. The
        // view is then registered with this adapter as its click listener.
        view.setTag(R.id.binding_recycler_view_item_model, item);
        view.setOnClickListener(this);
        initOnTouchListener(holder, view);
        initOnLongClickListener(holder, view);
        // Runs whether or not itemBinder.bind returned true, so the click and mode settings take
        // effect at once.
        binding.executePendingBindings();
    }

    @SuppressLint("ClickableViewAccessibility")
    private void initOnTouchListener(@NonNull final BindingRecyclerViewAdapter.ViewHolder holder, View view) {
        view.setOnTouchListener((v, event) -> BindingDragRecyclerViewAdapter.handleItemTouch(BindingDragRecyclerViewAdapter.this, holder, v, event));
    }

    private boolean onItemTouch(@NonNull BindingRecyclerViewAdapter.ViewHolder holder, View view, MotionEvent event) {
        // Runs first so that, on ACTION_DOWN, an animator exists before the check below.
        enableToAnimation(event);
        if (mRecyclerView != null && mRecyclerView.getItemAnimator() != null) {
            // Registers this adapter through RecyclerView.ItemAnimator.isRunning(listener).
            // onAnimationsFinished is then called immediately if nothing is animating, or once the
            // running animations end.
            mRecyclerView.getItemAnimator().isRunning(this);
        }

        // ACTION_UP and ACTION_CANCEL always fall to the else branch, even when dragging is
        // enabled. So the touch-up handler fires at the end of every gesture.
        if (mIsDragEnabled && !isAnimationRunning()
                && (event.getAction() == MotionEvent.ACTION_MOVE || event.getAction() == MotionEvent.ACTION_DOWN)) {
            Logger.i(TAG, "onStartDrag");
            onStartDrag(holder);
        } else {
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                if (mTouchUpHandler != null) {
                    mTouchUpHandler.touchUpHandler();
                }
            }
        }
        // Never consumes the event, so the view's click and long-click listeners still receive the
        // gesture.
        return false;
    }

    /**
     * Acts only on ACTION_DOWN and only when some drag mode is on. It installs a
     * DefaultItemAnimator if the RecyclerView has none and leaves an existing animator in place.
     */
    private void enableToAnimation(@NonNull MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_DOWN) {
            return;
        }

        if (mIsDragEnabled || mIsLongPressDragEnabled) {
            if (mRecyclerView == null) {
                Logger.i(TAG, "mRecyclerView is null!");
                return;
            } else if (mRecyclerView.getItemAnimator() == null) {
                Logger.i(TAG, "enable to animate!");
                RecyclerView.ItemAnimator itemAnimator = new DefaultItemAnimator();
                mRecyclerView.setItemAnimator(itemAnimator);
            }
        } else {
            Logger.i(TAG, "unable to animate!");
        }
    }

    private void initOnLongClickListener(@NonNull final BindingRecyclerViewAdapter.ViewHolder holder, View view) {
        view.setOnLongClickListener((v) -> BindingDragRecyclerViewAdapter.handleItemLongClick(BindingDragRecyclerViewAdapter.this, holder, v));
    }

    /**
     * With long-press drag off, falls back to the inherited onLongClick and returns its result.
     * With it on, starts a drag and returns true to consume the long press.
     */
    private boolean onItemLongClick(BindingRecyclerViewAdapter.ViewHolder holder, View view) {
        if (!mIsLongPressDragEnabled) {
            Logger.i(TAG, "process long click");
            return onLongClick(view);
        }
        Logger.i(TAG, "long press to start to drag");
        onStartDrag(holder);
        return true;
    }

    void setSwapHandler(SwapHandler<T> swapHandler) {
        mSwapHandler = swapHandler;
    }

    void setItemMovedHandler(ItemMovedHandler<T> handler) {
        mItemMovedHandler = handler;
    }

    void setTouchUpHandler(TouchUpHandler touchUpHandler) {
        mTouchUpHandler = touchUpHandler;
    }

    void setAnimationFinishedHandler(AnimationFinishedHandler handler) {
        mAnimationFinishedHandler = handler;
    }

    private boolean isAnimationRunning() {
        // False when no RecyclerView was given, so dragging is then never blocked by animation.
        return mRecyclerView != null && mRecyclerView.isAnimating();
    }

    @Override
    public void onAnimationsFinished() {
        if (mAnimationFinishedHandler != null) {
            Logger.i(TAG, "onAnimationsFinished");
            mAnimationFinishedHandler.onAnimationFinished();
        }
    }

    /**
     * Static entry point used by the touch lambda installed in initOnTouchListener. It forwards to
     * the private onItemTouch of the given adapter.
     */
    public static boolean handleItemTouch(BindingDragRecyclerViewAdapter adapter,
        BindingRecyclerViewAdapter.ViewHolder holder, View view, MotionEvent event) {
        return adapter.onItemTouch(holder, view, event);
    }

    /**
     * Static entry point used by the long-click lambda. It forwards to the private onItemLongClick
     * of the given adapter.
     */
    public static boolean handleItemLongClick(BindingDragRecyclerViewAdapter adapter,
        BindingRecyclerViewAdapter.ViewHolder holder, View v) {
        return adapter.onItemLongClick(holder, v);
    }
}
