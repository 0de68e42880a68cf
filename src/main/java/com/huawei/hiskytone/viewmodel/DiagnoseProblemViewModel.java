/*
 * Keeps five view-state flags for the diagnose problem screen, which the presenter sets so that
 * one is true at a time. Each flag setter stores its value and notifies data binding with a fixed
 * generated property ID. The text and visibility helpers delegate to CommonEmptyViewModel setters,
 * so the empty message and the error message share one message property.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

/**
 * The ViewModel for Diagnose Problem Fragment.
 */
public class DiagnoseProblemViewModel extends CommonEmptyViewModel {
    private boolean success = false;
    private boolean networkError = false;
    private boolean loading = false;
    private boolean noData = false;
    private boolean otherError = false;
    private boolean empty = false;

    @Bindable
    public boolean getLoading() {
        return loading;
    }

    @Bindable
    public boolean getNetworkError() {
        return networkError;
    }

    @Bindable
    public boolean getSuccess() {
        return success;
    }

    /**
     * Each setter assigns first and then notifies, so a bound view re-reading the getter sees the
     * new value.
     */
    public void setLoading(boolean value) {
        loading = value;
        notifyPropertyChanged(27);
    }

    public void setNetworkError(boolean value) {
        networkError = value;
        notifyPropertyChanged(173);
    }

    public void setSuccess(boolean value) {
        success = value;
        notifyPropertyChanged(159);
    }

    @Bindable
    public boolean getNoData() {
        return noData;
    }

    public void setNoData(boolean noData) {
        this.noData = noData;
        notifyPropertyChanged(181);
    }

    @Bindable
    public boolean getOtherError() {
        return otherError;
    }

    public void setOtherError(boolean otherError) {
        this.otherError = otherError;
        notifyPropertyChanged(5);
    }

    /**
     * Same as {@link #setMessage(String)}.
     */
    public void setEmptyText(String emptyText) {
        setMessage(emptyText);
    }

    /**
     * Same as {@link #setMessage(String)}.
     */
    public void setErrorText(String errorText) {
        // This writes the same message as setEmptyText, so whichever of the two is called last
        // decides the shown text.
        setMessage(errorText);
    }

    /**
     * Same as {@link #setShowSettings(boolean)}.
     */
    public void setNetworkSettingVisible(boolean visible) {
        setShowSettings(visible);
    }

    /**
     * Same as {@link #setShowRetry(boolean)}.
     */
    public void setRetryVisible(boolean visible) {
        setShowRetry(visible);
    }

    /**
     * Same as {@link #setShowIcon(boolean)}.
     */
    public void setIconVisible(boolean visible) {
        setShowIcon(visible);
    }

    private boolean buttonVisible;

    @Bindable
    public boolean isButtonVisible() {
        return buttonVisible;
    }

    public void setButtonVisible(boolean buttonVisible) {
        this.buttonVisible = buttonVisible;
        // notifyChange signals that every bindable property may have changed, rather than one
        // property ID as the flag setters do.
        notifyChange();
    }

    private boolean linkVisible;

    @Bindable
    public boolean isLinkVisible() {
        return linkVisible;
    }

    public void setLinkVisible(boolean linkVisible) {
        this.linkVisible = linkVisible;
        // As with buttonVisible, this refreshes all bindings, not just this property.
        notifyChange();
    }
}
