/*
 * Stand-in for androidx.databinding.ObservableBoolean (androidx data-binding runtime, not served by
 * any Maven registry).
 */
package androidx.databinding;

import java.io.Serializable;

/**
 * A boolean that notifies its observers when it changes.
 */
public class ObservableBoolean extends BaseObservable implements Serializable {
    static final long serialVersionUID = 1L;

    private boolean mValue;

    public ObservableBoolean(boolean value) {
        mValue = value;
    }

    public ObservableBoolean() {
    }

    public boolean get() {
        return mValue;
    }

    /**
     * Sets the value and notifies the observers if it changed.
     */
    public void set(boolean value) {
        if (value != mValue) {
            mValue = value;
            notifyChange();
        }
    }
}
