package com.huawei.animation.physical;

import android.util.SparseArray;
import android.view.Choreographer;

import com.huawei.animation.physical.util.Pools;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A chain of animations that use physical models, in which one animation passes its value and velocity on to
 * its neighbours in the list.
 *
 * @param <K> the subclass extends PhysicalChain
 * @param <T> the type extends DynamicAnimation
 */
public abstract class PhysicalChain<K extends PhysicalChain, T extends DynamicAnimation>
        implements DynamicAnimation.OnAnimationUpdateListener, DynamicAnimation.OnAnimationStartListener {
    protected AtomicBoolean updatePending;
    protected Map<T, Boolean> endFlagMap;
    protected SparseArray<T> animations;
    protected int activeKey;
    private long frameDelay;
    private boolean useFrameCallbacks;
    private List<ChainTransferCallback> pendingCallbacks;
    private Pools.SimplePool<ChainTransferCallback> callbackPool;

    /**
     * Configures the active animation and every other animation in the chain according to its distance from
     * the active animation.
     */
    public void transferAll() {
        // Retrieve the active key value.
        int active = activeKey;
        // Configure the active animation.
        configure(animations.get(active), 0);

        // Walk outwards from the active animation in both directions.
        int activeAnimation = animations.indexOfKey(active);
        // Distances grow by one per step away from the active slot, so with five entries and the
        // active one at index 2 the configure numbers are 2,1,0,1,2 for indices 0..4.
        int chainSize = animations.size();

        // Indices here are positions in the SparseArray, not keys; keys may be sparse, so distance
        // is counted by position.
        for (int i = activeAnimation + 1; i < chainSize; i++) {
            configure(animations.valueAt(i), i - activeAnimation);
        }

        // When the active key is absent, indexOfKey gives a negative value and the active entry
        // was configured with null above; both loops then use distances from that negative index.
        for (int i = activeAnimation - 1; i >= 0; i--) {
            configure(animations.valueAt(i), activeAnimation - i);
        }
    }

    @Override
    public void onAnimationUpdate(DynamicAnimation animation, float value, float velocity) {
        // If the list contains no elements, there is nothing to update.
        if (animations.size() <= 0) {
            return;
        }

        // If the flag transitions from true to false, reconfigure the whole chain.
        if (updatePending.compareAndSet(true, false)) {
            transferAll();
        }
    }

    /**
     * The neighbouring animations are updated when an animation is started.
     *
     * @param animation the object invoked
     * @param value     the initial value
     * @param velocity  the initial velocity
     */
    @Override
    public void onAnimationStart(DynamicAnimation animation, float value, float velocity) {
        // The index value of the started animation.
        int newIndex = animations.indexOfValue((T) animation);
        // The index value of the active animation.
        int oldIndex = animations.indexOfKey(activeKey);

        // Minus one marks "no neighbour" and is filtered out by the range checks below.
        int preAni = -1;
        int nextAni = -1;
        // Value and velocity only move away from the active animation, so each started animation
        // starts the next one further out and the start spreads along the chain one link at a
        // time.
        if (newIndex == oldIndex) {// The started animation is the active one: update both neighbours.
            preAni = newIndex - 1;
            nextAni = newIndex + 1;
        } else if (newIndex < oldIndex) {// Before the active animation: pass on towards the start of the chain.
            preAni = newIndex - 1;
        } else if (newIndex > oldIndex) {// After the active animation: pass on towards the end of the chain.
            nextAni = newIndex + 1;
        }

        // The bounds check drops the transfer past either end of the chain, so the end animations
        // start nothing further.
        if (nextAni > -1 && nextAni < animations.size()) {
            scheduleTransfer(animations.valueAt(nextAni), value, velocity, nextAni);
        }

        if (preAni > -1 && preAni < animations.size()) {
            scheduleTransfer(animations.valueAt(preAni), value, velocity, preAni);
        }
    }

    private void scheduleTransfer(T animation, float value, float velocity, int index) {
        // Either transfer right away or post the transfer as a frame callback.
        if (!useFrameCallbacks) {
            transfer(animation, value, velocity, index);
        } else {
            // Get an element from the object pool.
            ChainTransferCallback callback = callbackPool.acquire();
            // The pool only holds callbacks that have already run, so the first transfers of a
            // chain always allocate.
            if (callback == null) {// The pool is empty, create a new callback object.
                callback = new ChainTransferCallback();
            }
            // A zero or negative delay means the next frame; a positive delay is in milliseconds
            // as Choreographer expects.
            if (frameDelay <= 0) {// Run the transfer on the next frame.
                Choreographer.getInstance().postFrameCallback(callback.setAnimation(animation)
                        .setValue(value)
                        .setVelocity(velocity)
                        .setIndex(index));
            } else {// Run the transfer after the configured delay.
                Choreographer.getInstance().postFrameCallbackDelayed(callback.setAnimation(animation)
                        .setValue(value)
                        .setVelocity(velocity)
                        .setIndex(index), frameDelay);
            }
            // Add the Chain Transfer Callback to the pendingCallbacks list.
            pendingCallbacks.add(callback);
        }
    }

    /**
     * Configures an animation of the chain according to its distance from the active animation.
     *
     * @param animation       the animation to configure
     * @param animationNumber the distance from the active animation
     */
    abstract void configure(T animation, int animationNumber);

    /**
     * Passes a value and velocity on to an animation of the chain.
     *
     * @param animation       the target animation
     * @param startValue      the value
     * @param startVelocity   the velocity
     * @param animationNumber the index value
     */
    protected abstract void transfer(T animation, float startValue, float startVelocity, int animationNumber);

    /**
     * Frame callback that runs a pending transfer in its doFrame method and then returns itself to the pool.
     */
    class ChainTransferCallback implements Choreographer.FrameCallback {
        /**
         * Fields are overwritten by the setters each time the callback is taken from the pool, so
         * a reused callback carries no state from its last run.
         */
        private float value;
        private float velocity;

        private int index;// animation's index

        private T animation;

        /**
         * ChainTransferCallback
         */
        public ChainTransferCallback() {
        }

        @Override
        public void doFrame(long frameTimeNanos) {
            // The transfer runs before release so the fields are read before the callback can be
            // handed out again.
            transfer(animation, value, velocity, index);
            // Release the ChainTransferCallback to the object pool.
            callbackPool.release(this);
            // Remove ChainTransferCallback from the list.
            pendingCallbacks.remove(this);
        }

        /**
         * Sets the animation that receives the value and velocity.
         *
         * @param animation an instance of a DynamicAnimation class
         * @return ChainTransferCallback
         */
        public ChainTransferCallback setAnimation(T animation) {
            this.animation = animation;
            return this;
        }

        /**
         * Sets the value to transfer.
         *
         * @param value the value for the next animation
         * @return ChainTransferCallback
         */
        public ChainTransferCallback setValue(float value) {
            this.value = value;
            return this;
        }

        /**
         * Sets the velocity to transfer.
         *
         * @param velocity the velocity for the next animation
         * @return ChainTransferCallback
         */
        public ChainTransferCallback setVelocity(float velocity) {
            this.velocity = velocity;
            return this;
        }

        /**
         * Sets the index of the receiving animation.
         *
         * @param index the index for the next animation
         * @return ChainTransferCallback
         */
        public ChainTransferCallback setIndex(int index) {
            this.index = index;
            return this;
        }
    }
}
