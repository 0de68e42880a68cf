/*
 * Adds present-card page state to EnterprisePayViewModel: click and checked actions, a
 * PayQueryParams presenter, a title, a one-shot toast event, progress and content flags, the
 * product detail and three status flags. setPresenter is the only method that writes a value. The
 * action fields are protected and unassigned here, so their getters return null until something
 * else fills them.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hms.network.networkkit.api.PayQueryParams;

public class PresentCardViewModel extends EnterprisePayViewModel {
    protected CheckedAction checkedAction;
    protected ClickActionWrapper<Void> primaryAction;
    protected ClickActionWrapper<Void> secondaryAction;
    protected ClickActionWrapper<Void> tertiaryAction;
    protected PayQueryParams presenter;
    protected final CharSequenceLiveData title = new CharSequenceLiveData();
    protected final SingleLiveEvent<Boolean> toastEvent = new SingleLiveEvent<>();
    protected final BooleanLiveData progressVisible = new BooleanLiveData();
    protected final BooleanLiveData contentVisible = new BooleanLiveData();
    /**
     * Unlike the other LiveData fields it is not final, so the instance getDetail returns can be
     * replaced; observers attached to an earlier instance do not see the values of a new one.
     */
    protected MutableLiveData<Product2> detail = new MutableLiveData<>();
    /**
     * loading2, refreshing and saving are separate flags with no value until one is set.
     */
    protected final AnyThreadMutableLiveData<Boolean> loading2 = new AnyThreadMutableLiveData<>();
    protected final AnyThreadMutableLiveData<Boolean> refreshing = new AnyThreadMutableLiveData<>();
    protected final AnyThreadMutableLiveData<Boolean> saving = new AnyThreadMutableLiveData<>();

    public AnyThreadMutableLiveData<Boolean> getLoading2() {
        return loading2;
    }

    public SingleLiveEvent<Boolean> getToastEvent() {
        return toastEvent;
    }

    public BooleanLiveData getProgressVisible() {
        return progressVisible;
    }

    public PayQueryParams getPresenter() {
        return presenter;
    }

    public CharSequenceLiveData getTitle() {
        return title;
    }

    public ClickActionWrapper<Void> getSecondaryAction() {
        return secondaryAction;
    }

    /**
     * Returns this class's tertiaryAction field; EnterprisePayViewModel declares no getter of that
     * name.
     */
    public ClickActionWrapper<Void> getTertiaryAction() {
        return tertiaryAction;
    }

    public ClickActionWrapper<Void> getPrimaryAction() {
        return primaryAction;
    }

    public MutableLiveData<Product2> getDetail() {
        return detail;
    }

    public CheckedAction getCheckedAction() {
        return checkedAction;
    }

    public AnyThreadMutableLiveData<Boolean> getSaving() {
        return saving;
    }

    public AnyThreadMutableLiveData<Boolean> getRefreshing() {
        return refreshing;
    }

    public BooleanLiveData getContentVisible() {
        return contentVisible;
    }

    /**
     * Stores the presenter with no null check; getPresenter returns whatever was set last.
     */
    public void setPresenter(PayQueryParams presenter) {
        this.presenter = presenter;
    }

    /**
     * Empty here, so calling it on this class changes no state.
     */
    public void reset() {

    }
}
