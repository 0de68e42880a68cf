/*
 * Stand-in for androidx.constraintlayout.motion.widget.MotionLayout (constraintlayout 2.x). The
 * served constraintlayout 2.x declares attributes that Debian's aapt can not read, so the build
 * takes constraintlayout 1.1.3, which has no MotionLayout: only the members this app calls,
 * written from its callers. A transition jumps straight to its end state and tells the listener.
 */
package androidx.constraintlayout.motion.widget;

import android.content.Context;
import android.util.AttributeSet;
import androidx.constraintlayout.widget.ConstraintLayout;

public class MotionLayout extends ConstraintLayout {
    private TransitionListener transitionListener;

    private int transitionId;

    private float progress;

    private final java.util.Set<Integer> disabled = new java.util.HashSet<>();

    public MotionLayout(Context context) {
        super(context);
    }

    public MotionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MotionLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setTransition(int transitionId) {
        this.transitionId = transitionId;
        this.progress = 0f;
    }

    public void setTransitionListener(TransitionListener listener) {
        this.transitionListener = listener;
    }

    public void enableTransition(int transitionId, boolean enable) {
        if (enable) {
            disabled.remove(transitionId);
        } else {
            disabled.add(transitionId);
        }
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public float getProgress() {
        return progress;
    }

    public void transitionToEnd() {
        finish(1f);
    }

    public void transitionToStart() {
        finish(0f);
    }

    /**
     * Sets progress to the end value at once and calls the listener synchronously, passing the
     * transition id as both start and end id. It never calls onTransitionTrigger. The library's
     * MotionLayout animates over frames and passes constraint set ids.
     */
    private void finish(float to) {
        if (disabled.contains(transitionId)) {
            return;
        }
        TransitionListener l = transitionListener;
        if (l != null) {
            l.onTransitionStarted(this, transitionId, transitionId);
        }
        progress = to;
        if (l != null) {
            l.onTransitionChange(this, transitionId, transitionId, to);
            l.onTransitionCompleted(this, transitionId);
        }
    }

    /**
     * Hears a transition's start, progress, end and triggers.
     */
    public interface TransitionListener {
        void onTransitionStarted(MotionLayout motionLayout, int startId, int endId);

        void onTransitionChange(MotionLayout motionLayout, int startId, int endId, float progress);

        void onTransitionCompleted(MotionLayout motionLayout, int currentId);

        void onTransitionTrigger(MotionLayout motionLayout, int triggerId, boolean positive, float progress);
    }
}
