package com.huawei.hiskytone.viewmodel;

import androidx.databinding.Bindable;

import com.huawei.hiskytone.context.VSimContext;

/**
 * ViewModel for home recommend.
 *
 */
public class DestinationRecommendMode extends BaseViewModel {

    /**
     * Bound to the recommend view's visibility; changed only through setRecommendVisible so
     * observers are notified.
     */
    private boolean recommendVisible;

    private boolean recommendEnabled;

    private boolean vsimActive;

    /**
     * default construct
     */
    public DestinationRecommendMode() {
        // Captured once at construction; later changes to the VSim state are not seen, so
        // setRecommendEnabled gates on this snapshot.
        this.vsimActive = VSimContext.getInstance().isVSimSupported();
    }

    /**
     * get recommend view visible status
     *
     * @return recommend view visible status
     */
    @Bindable
    public boolean getRecommendVisible() {
        return recommendVisible;
    }

    /**
     * set recommend view visible status
     *
     * @param visible view visible status
     */
    public void setRecommendVisible(boolean visible) {
        recommendVisible = visible;
        notifyPropertyChanged(54);
    }

    /**
     * get recommend view enabled status
     *
     * @return recommend view enabled status
     */
    @Bindable
    public boolean getRecommendEnabled() {
        return recommendEnabled;
    }

    /**
     * set recommend view enabled status
     *
     * @param enabled the view enabled status
     */
    public void setRecommendEnabled(boolean enabled) {
        // Enabled only while VSim was active at construction; setRecommendEnabled(true) with
        // vsimActive false still stores false.
        recommendEnabled = vsimActive && enabled;
        // Notification fires even when the stored value did not change, so bound views refresh on
        // every call.
        notifyPropertyChanged(161);
    }
}
