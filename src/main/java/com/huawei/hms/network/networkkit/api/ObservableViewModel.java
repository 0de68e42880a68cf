package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;

import com.huawei.hiskytone.viewmodel.BaseViewModel;

/**
 * ViewModel that notifies data binding callbacks about property changes.
 *
 */

@Deprecated
public class ObservableViewModel extends BaseViewModel implements Observable {
    /**
     * Created lazily under this lock when the first callback is added. It stays null while nobody
     * listens.
     */
    private transient PropertyChangeRegistry propertyChangeRegistry;

    @Override
    public void addOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback cb) {
        synchronized (this) {
            if (propertyChangeRegistry == null) {
                propertyChangeRegistry = new PropertyChangeRegistry();
            }
        }
        // Called outside the lock. The registry reference cannot change once it is set.
        propertyChangeRegistry.add(cb);
    }

    /**
     * Notifies listeners that a specific property has changed. The getter for the property
     * that changes should be marked with {@link androidx.databinding.Bindable} to generate a field in
     * <code>BR</code> to be used as <code>fieldId</code>.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    public void notifyPropertyChanged(int fieldId) {
        PropertyChangeRegistry registry;
        synchronized (this) {
            registry = propertyChangeRegistry;
            // With no callbacks ever added, the notify is a no-op.
            if (registry == null) {
                return;
            }
        }
        registry.notifyCallbacks(this, fieldId, null);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback cb) {
        PropertyChangeRegistry registry;
        synchronized (this) {
            registry = propertyChangeRegistry;
            if (registry == null) {
                return;
            }
        }
        registry.remove(cb);
    }
}
