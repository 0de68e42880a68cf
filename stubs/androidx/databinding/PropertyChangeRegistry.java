/*
 * Stand-in for androidx.databinding.PropertyChangeRegistry (androidx data-binding runtime, not
 * served by any Maven registry; CallbackRegistry comes from databinding-common).
 */
package androidx.databinding;

/**
 * Holds the property-change callbacks of an Observable and notifies them.
 */
public class PropertyChangeRegistry extends
    CallbackRegistry<Observable.OnPropertyChangedCallback, Observable, Void> {
    private static final CallbackRegistry.NotifierCallback<Observable.OnPropertyChangedCallback,
        Observable, Void> NOTIFIER_CALLBACK = new CallbackRegistry.NotifierCallback<
        Observable.OnPropertyChangedCallback, Observable, Void>() {
            @Override
            public void onNotifyCallback(Observable.OnPropertyChangedCallback callback,
                Observable sender, int arg, Void notUsed) {
                callback.onPropertyChanged(sender, arg);
            }
        };

    public PropertyChangeRegistry() {
        super(NOTIFIER_CALLBACK);
    }

    /**
     * Tells every callback that property {@code propertyId} of {@code observable} changed.
     */
    public void notifyChange(Observable observable, int propertyId) {
        notifyCallbacks(observable, propertyId, null);
    }
}
