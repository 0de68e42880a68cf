/*
 * Holds the state an error view binds to: four strings and six flags, each exposed through a
 * @Bindable getter and a setter. Every setter stores its value and then calls the inherited
 * notifyPropertyChanged with its own property id, so observers re-read only that getter.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.Bindable;

import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class ErrorViewModel extends BaseViewModel {

    /**
     * All fields start as null or false until a setter runs, so bound views first see null text
     * and cleared flags.
     */
    private String message;
    private boolean visible;
    private boolean loading;
    private String title;
    private boolean showSettings;
    private String buttonText;
    private boolean showIcon;
    private boolean showRetry;
    private String hint;
    private boolean enabled;

    @Bindable
    public String getMessage() {
        return message;
    }

    /**
     * Notifies even when the new value equals the old one, since no equality check is made, so
     * every call reaches the bound property.
     */
    public void setMessage(String message) {
        this.message = message;
        notifyPropertyChanged(175);
    }

    @Bindable
    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
        notifyPropertyChanged(179);
    }

    @Bindable
    public String getButtonText() {
        return buttonText;
    }

    public void setButtonText(String buttonText) {
        this.buttonText = buttonText;
        notifyPropertyChanged(99);
    }

    @Bindable
    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
        notifyPropertyChanged(184);
    }

    @Bindable
    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
        notifyPropertyChanged(31);
    }

    @Bindable
    public boolean isLoading() {
        return loading;
    }

    /**
     * Setter order does not follow getter order: setShowIcon pairs with isShowIcon further down,
     * and setLoading with isLoading above.
     */
    public void setShowIcon(boolean showIcon) {
        this.showIcon = showIcon;
        notifyPropertyChanged(47);
    }

    @Bindable
    public boolean isShowRetry() {
        return showRetry;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
        notifyPropertyChanged(128);
    }

    @Bindable
    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
        notifyPropertyChanged(77);
    }

    @Bindable
    public boolean isShowSettings() {
        return showSettings;
    }

    public void setShowSettings(boolean showSettings) {
        this.showSettings = showSettings;
        notifyPropertyChanged(126);
    }

    @Bindable
    public boolean isShowIcon() {
        return showIcon;
    }

    public void setShowRetry(boolean showRetry) {
        this.showRetry = showRetry;
        notifyPropertyChanged(57);
    }
}
