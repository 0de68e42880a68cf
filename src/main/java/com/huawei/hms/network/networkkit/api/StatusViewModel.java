/*
 * Holds the observable state of a status view: twelve text values, eleven boolean flags and one
 * integer state code. Each is a final LiveData created with the model and exposed by a getter. The
 * getters return the held instances themselves, so every observer and writer of a field shares one
 * object. The model itself has no logic beyond holding them.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class StatusViewModel extends BaseViewModel {
    /**
     * Every field is final, so the same LiveData instance lives as long as the model, and an
     * observer attached through a getter keeps receiving that field's updates.
     */
    private final CharSequenceLiveData titleText = new CharSequenceLiveData();
    private final CharSequenceLiveData subtitleText = new CharSequenceLiveData();
    private final CharSequenceLiveData messageText = new CharSequenceLiveData();
    private final BooleanLiveData loadingFlag = new BooleanLiveData();
    private final CharSequenceLiveData buttonText = new CharSequenceLiveData();
    private final CharSequenceLiveData buttonSubText = new CharSequenceLiveData();
    private final CharSequenceLiveData priceText = new CharSequenceLiveData();
    private final BooleanLiveData refreshingFlag = new BooleanLiveData();
    private final CharSequenceLiveData hintText = new CharSequenceLiveData();
    private final CharSequenceLiveData tipText = new CharSequenceLiveData();
    private final CharSequenceLiveData noticeText = new CharSequenceLiveData();
    private final BooleanLiveData visibleFlag = new BooleanLiveData();
    private final BooleanLiveData cancelableFlag = new BooleanLiveData();
    private final BooleanLiveData dismissableFlag = new BooleanLiveData();
    private final BooleanLiveData expandedFlag = new BooleanLiveData();
    private final CharSequenceLiveData errorText = new CharSequenceLiveData();
    /**
     * Starts true, as do progressVisibleFlag, actionEnabledFlag, splashVisibleFlag and
     * guideVisibleFlag. The other flags use the no-argument constructor and take whatever default
     * it sets.
     */
    private final BooleanLiveData enabledFlag = new BooleanLiveData(true);
    /**
     * The only non-text, non-boolean field, holding an Integer. It is created with no initial
     * value passed in.
     */
    private final AnyThreadMutableLiveData<Integer> stateCode = new AnyThreadMutableLiveData<>();
    private final BooleanLiveData progressVisibleFlag = new BooleanLiveData(true);
    private final CharSequenceLiveData dialogText = new CharSequenceLiveData();
    private final BooleanLiveData actionEnabledFlag = new BooleanLiveData(true);
    private final CharSequenceLiveData footerText = new CharSequenceLiveData();
    /**
     * Because splashVisibleFlag and guideVisibleFlag start true, a freshly built model reports
     * both as visible until something sets them false.
     */
    private final BooleanLiveData splashVisibleFlag = new BooleanLiveData(true);
    private final BooleanLiveData guideVisibleFlag = new BooleanLiveData(true);

    /**
     * Returns the held instance, not a copy, so values set through it reach every observer of the
     * loading flag.
     */
    public BooleanLiveData getLoadingFlag() {
        return this.loadingFlag;
    }

    public BooleanLiveData getDismissableFlag() {
        return this.dismissableFlag;
    }

    public BooleanLiveData getProgressVisibleFlag() {
        return this.progressVisibleFlag;
    }

    public BooleanLiveData getExpandedFlag() {
        return this.expandedFlag;
    }

    public BooleanLiveData getCancelableFlag() {
        return this.cancelableFlag;
    }

    public BooleanLiveData getVisibleFlag() {
        return this.visibleFlag;
    }

    public BooleanLiveData getRefreshingFlag() {
        return this.refreshingFlag;
    }

    public CharSequenceLiveData getSubtitleText() {
        return this.subtitleText;
    }

    public CharSequenceLiveData getFooterText() {
        return this.footerText;
    }

    public BooleanLiveData getGuideVisibleFlag() {
        return this.guideVisibleFlag;
    }

    public BooleanLiveData getEnabledFlag() {
        return this.enabledFlag;
    }

    public CharSequenceLiveData getMessageText() {
        return this.messageText;
    }

    public CharSequenceLiveData getTipText() {
        return this.tipText;
    }

    public CharSequenceLiveData getDialogText() {
        return this.dialogText;
    }

    public CharSequenceLiveData getErrorText() {
        return this.errorText;
    }

    public AnyThreadMutableLiveData<Integer> getStateCode() {
        return this.stateCode;
    }

    public BooleanLiveData getSplashVisibleFlag() {
        return this.splashVisibleFlag;
    }

    public CharSequenceLiveData getNoticeText() {
        return this.noticeText;
    }

    public CharSequenceLiveData getTitleText() {
        return this.titleText;
    }

    public CharSequenceLiveData getPriceText() {
        return this.priceText;
    }

    public CharSequenceLiveData getHintText() {
        return this.hintText;
    }

    public CharSequenceLiveData getButtonText() {
        return this.buttonText;
    }

    public CharSequenceLiveData getButtonSubText() {
        return this.buttonSubText;
    }

    public BooleanLiveData getActionEnabledFlag() {
        return this.actionEnabledFlag;
    }
}
