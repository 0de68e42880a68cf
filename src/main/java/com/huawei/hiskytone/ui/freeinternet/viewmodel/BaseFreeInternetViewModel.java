package com.huawei.hiskytone.ui.freeinternet.viewmodel;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

/**
 * General viewModel of free Internet
 */
public class BaseFreeInternetViewModel extends BaseViewModel {
    /** Prompt text */
    protected CharSequence message = "";

    /** Switching LiveData */
    protected BooleanLiveData switchLiveData = new BooleanLiveData();

    /** This event is triggered when the switch is pressed. */
    protected CheckedAction checkedAction;


    /**
     * Initializes the switch from the stored free agreement status.
     */
    public BaseFreeInternetViewModel() {
        // Only a stored status of exactly 1 turns the switch on; any other value, including an
        // unset one, leaves it off.
        boolean isSafeFlow = SkytoneSpManager.getFreeAgreementStatus() == 1;
        if (isSafeFlow) {
            switchLiveData.setTrue();
        } else {
            switchLiveData.setFalse();
        }
    }

    /**
     * Obtain the prompt.
     *
     * @return Prompt
     */
    public CharSequence getMessage() {
        return message;
    }

    /**
     * Switching LiveData.
     *
     * @return Switching LiveData
     */
    public BooleanLiveData getSwitchLiveData() {
        return switchLiveData;
    }

    /**
     * Obtain the check changes of the switch.
     *
     * @return Check changes
     */
    public CheckedAction getCheckedAction() {
        return checkedAction;
    }

    /**
     * Replaces the prompt shown with the switch; the caller owns the text and no copy is made
     * here.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
    }

    /**
     * Swapping the LiveData drops observers bound to the old instance, so call this before the
     * view binds.
     */
    public void setSwitchLiveData(BooleanLiveData switchLiveData) {
        this.switchLiveData = switchLiveData;
    }

    public void setCheckedAction(CheckedAction checkedAction) {
        this.checkedAction = checkedAction;
    }
}
