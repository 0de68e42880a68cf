/*
 * Holds a countdown's hours and days texts for data binding; each setter stores the string, then
 * notifies so views bound to the @Bindable getter read it again.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

/**
 * 倒计时控件的剩余时间(小时、天)，两位数字的文字
 *
 */
public class TimeLeftViewModel extends BaseViewModel {
    private String hoursLeft;

    private String daysLeft;

    @Bindable
    public String getHoursLeft() {
        return hoursLeft;
    }

    public void setHoursLeft(String hoursLeft) {
        this.hoursLeft = hoursLeft;
        // The argument is the generated property id the binding checks for hoursLeft.
        notifyPropertyChanged(171);
    }

    @Bindable
    public String getDaysLeft() {
        return daysLeft;
    }

    public void setDaysLeft(String daysLeft) {
        this.daysLeft = daysLeft;
        // The field is assigned before notifying, so a reader reacting to the change sees the new
        // text.
        notifyPropertyChanged(109);
    }
}
