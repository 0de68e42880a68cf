/*
 * Gives each item view holder its own lifecycle that follows the host's lifecycle. The factory get
 * returns this subclass only when the context is a LifecycleOwner, and a plain ItemViewHolder
 * otherwise. On attach, an ItemViewLifecycleOwner (new or reused) is initialized, moved to
 * ON_CREATE and set on the binding, and the holder registers as an observer of the parent so
 * parent events reach the item owner. On detach the observer is removed first, the item owner gets
 * ON_DESTROY if it was initialized, and both the field and the binding's owner are cleared.
 */
package com.huawei.hicloud.databinding.item;

import android.content.Context;

import androidx.annotation.CallSuper;
import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.huawei.skytone.framework.ability.log.Logger2;

/*package*/ class ItemViewHolderLifecycle extends ItemViewHolder implements LifecycleObserver {

    private static final String TAG = "ItemViewHolderLifecycle";

    private final LifecycleOwner mParentLifecycleOwner;

    private ItemViewLifecycleOwner mItemViewLifecycleOwner;

    private ItemViewHolderLifecycle(@NonNull ViewDataBinding binding, @NonNull LifecycleOwner parentLifecycleOwner) {
        super(binding);
        this.mParentLifecycleOwner = parentLifecycleOwner;
    }

    static ItemViewHolder get(ViewDataBinding binding, Context context) {
        if (context instanceof LifecycleOwner) {
            return new ItemViewHolderLifecycle(binding, (LifecycleOwner) context);
        }

        Logger2.debug(TAG, "get: No LifecycleOwner Context=" + context);
        return new ItemViewHolder(binding);
    }

    @Override
    @CallSuper
    protected void onAttach() {
        Logger2.debug(TAG, "onAttach " + this);
        if (null == mItemViewLifecycleOwner) {
            mItemViewLifecycleOwner = new ItemViewLifecycleOwner();
        }

        mItemViewLifecycleOwner.initialize();
        mItemViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_CREATE);

        getBinding().setLifecycleOwner(mItemViewLifecycleOwner);
        // Registering after ON_CREATE matters because addObserver replays parent events up to the
        // parent's current state, and onParentLifecycleChange forwards them, so the item owner
        // catches up with the host.
        mParentLifecycleOwner.getLifecycle().addObserver(this);
    }

    @Override
    @CallSuper
    protected void onDetached() {
        Logger2.debug(TAG, "onDetached " + this);
        mParentLifecycleOwner.getLifecycle().removeObserver(this);
        if (null != mItemViewLifecycleOwner && mItemViewLifecycleOwner.isInitialized()) {
            mItemViewLifecycleOwner.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY);
        }
        // Dropping the owner makes the next onAttach build a new one instead of reusing a
        // destroyed one.
        mItemViewLifecycleOwner = null;
        getBinding().setLifecycleOwner(null);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_ANY)
    public void onParentLifecycleChange(@NonNull LifecycleOwner lifecycleOwner, @NonNull Lifecycle.Event event) {
        Logger2.debug(TAG, "onParentLifecycleChange: event=" + event + " " + this);
        if (null != mItemViewLifecycleOwner && mItemViewLifecycleOwner.isInitialized()) {
            mItemViewLifecycleOwner.handleLifecycleEvent(event);
        }
    }
}
