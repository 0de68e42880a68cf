package com.huawei.hiskytone.viewmodel;

import androidx.annotation.NonNull;
import androidx.databinding.Observable;
import androidx.databinding.PropertyChangeRegistry;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;

import com.huawei.skytone.framework.utils.RingScreenUtils;

/**
 * ViewModel Base: a ViewModelEx (launcher, dialogs, onCleared) whose binding callbacks hear
 * property changes as on a BaseObservable.
 */
public class BaseViewModel extends ViewModelEx implements Observable {
    /**
     * Created when the first callback is added.
     */
    private transient PropertyChangeRegistry callbacks;

    /**
     * Stays 0 unless the device has a ring screen.
     */
    private int ringOffset = 0;

    /**
     * The ring-screen padding as LiveData for the layouts that bind their padding to it; it holds
     * no value on other screens.
     */
    private final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();

    public BaseViewModel() {
        // 如果是环幕屏，记录填充值，供 Padding 使用。
        if (RingScreenUtils.getInstance().isRingScreen2()) {
            ringOffset = RingScreenUtils.getInstance().getPadding2();
            countLiveData.setValue(ringOffset);
        }
    }

    /**
     * 获取环幕屏填充值
     * @return 填充值的LiveData
     */
    public LiveData<Integer> getCountLiveData() {
        return countLiveData;
    }

    /**
     * 获取环幕屏填充值
     * @return 填充值
     */
    public int getRingOffset() {
        return ringOffset;
    }

    @Override
    public void addOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                callbacks = new PropertyChangeRegistry();
            }
        }
        callbacks.add(callback);
    }

    @Override
    public void removeOnPropertyChangedCallback(@NonNull Observable.OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.remove(callback);
    }

    /**
     * Notifies listeners that all properties of this instance have changed.
     */
    public void notifyChange() {
        notifyPropertyChanged(0);
    }

    /**
     * Notifies listeners that a specific property has changed.
     *
     * @param fieldId The generated BR id for the Bindable field.
     */
    public void notifyPropertyChanged(int fieldId) {
        synchronized (this) {
            if (callbacks == null) {
                return;
            }
        }
        callbacks.notifyCallbacks(this, fieldId, null);
    }
}
