/*
 * Holds text and flag properties for data binding. Each setter stores the new value and then calls
 * the inherited notifyPropertyChanged with that property's BR id, and the matching @Bindable
 * getter is what a bound view reads back.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.Bindable;

public class ObservableState extends ObservableViewModel
{
    private boolean selected;
    private String subtitle;
    private String title;
    private String footer;
    private String description;
    private boolean checked;
    private boolean visible;
    private boolean enabled;

    public void setSelected(final boolean selected) {
        // The field is written before the notification, so any listener that calls getSelected
        // during the callback sees the new value; the notification is sent even when the value is
        // unchanged.
        this.selected = selected;
        this.notifyPropertyChanged(BR.selected);
    }

    @Bindable
    public String getSubtitle() {
        return this.subtitle;
    }

    @Bindable
    public String getTitle() {
        return this.title;
    }

    @Bindable
    public String getFooter() {
        return this.footer;
    }

    @Bindable
    public String getDescription() {
        return this.description;
    }

    @Bindable
    public boolean getChecked() {
        return this.checked;
    }

    @Bindable
    public boolean getVisible() {
        return this.visible;
    }

    @Bindable
    public boolean getEnabled() {
        return this.enabled;
    }

    @Bindable
    public boolean getSelected() {
        return this.selected;
    }

    public void setSubtitle(final String subtitle) {
        this.subtitle = subtitle;
        this.notifyPropertyChanged(BR.subtitle);
    }

    public void setTitle(final String title) {
        this.title = title;
        this.notifyPropertyChanged(BR.title);
    }

    public void setFooter(final String footer) {
        this.footer = footer;
        this.notifyPropertyChanged(BR.footer);
    }

    public void setDescription(final String description) {
        this.description = description;
        this.notifyPropertyChanged(BR.description);
    }

    public void setChecked(final boolean checked) {
        this.checked = checked;
        this.notifyPropertyChanged(BR.checked);
    }

    public void setVisible(final boolean visible) {
        this.visible = visible;
        this.notifyPropertyChanged(BR.visible);
    }

    public void setEnabled(final boolean enabled) {
        this.enabled = enabled;
        this.notifyPropertyChanged(BR.enabled);
    }
}
