/*
 * Holds the text and visibility state of an info card as bindable LiveData and hands each one out
 * through a getter. The class sets no values itself, so whatever fills or observes the card does
 * so through these getters.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;

public class CardInfoViewModel extends BaseViewModel {
    /**
     * Exposed through getSummary, not getHeadline.
     */
    protected CharSequenceLiveData headline = new CharSequenceLiveData();
    /**
     * Exposed through getHeadline.
     */
    protected CharSequenceLiveData headline2 = new CharSequenceLiveData();
    protected CharSequenceLiveData caption = new CharSequenceLiveData();
    protected CharSequenceLiveData footnote = new CharSequenceLiveData();

    /**
     * The four visibility flags start with BooleanLiveData's default value, because no initial
     * value is passed here.
     */
    protected BooleanLiveData primaryVisible = new BooleanLiveData();
    protected BooleanLiveData secondaryVisible = new BooleanLiveData();
    protected BooleanLiveData tertiaryVisible = new BooleanLiveData();
    protected BooleanLiveData hintVisible = new BooleanLiveData();

    public CharSequenceLiveData getHeadline() {
        return headline2;
    }

    public CharSequenceLiveData getSummary() {
        return headline;
    }

    public CharSequenceLiveData getFootnote() {
        return footnote;
    }

    public CharSequenceLiveData getCaption() {
        return caption;
    }

    public BooleanLiveData getHintVisible() {
        return hintVisible;
    }

    public BooleanLiveData getSecondaryVisible() {
        return secondaryVisible;
    }

    public BooleanLiveData getPrimaryVisible() {
        return primaryVisible;
    }

    public BooleanLiveData getTertiaryVisible() {
        return tertiaryVisible;
    }
}
