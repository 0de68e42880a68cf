/*
 * Declares the bindable state of the search default page: five grouped flags for block data,
 * network error, data failure, connect guide and loading, plus an error-visibility value, message
 * text, two click actions and a list of Block items. The constructor labels and groups the flags.
 * This class never assigns the two click actions, so they stay null until a subclass passes them
 * in through the setters. The view binds to the getters, and the subclass loads data and toggles
 * the flags.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;

public class SearchDefaultModel extends BaseViewModel {
    /**
     * Each flag here is labelled and added to the group in initBooleanGroup.
     */
    @BooleanGroup
    protected final BooleanLiveData showBlockData = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showNetWorkError = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showDataFailed = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showConnect = new BooleanLiveData();
    @BooleanGroup
    protected final BooleanLiveData showLoading = new BooleanLiveData();
    /**
     * Unlike the flags, this value is not in the group; the subclass uses it to choose what
     * clicking the error view does.
     */
    protected final AnyThreadMutableLiveData<Boolean> errorVisible = new AnyThreadMutableLiveData<>();
    /**
     * The setters below swap in a new object, whereas the subclass writes text into the existing
     * one with setText.
     */
    protected CharSequenceLiveData messageText = new CharSequenceLiveData();
    /**
     * Null until setGuideClickAction or setErrorClickAction is called.
     */
    private ClickActionWrapper<Void> guideClickAction;
    private ClickActionWrapper<Void> errorClickAction;
    /**
     * Rows of Block data; the subclass fills this list with set(...) after reading the cache or a
     * network result.
     */
    private ListLiveData<Block> blockList = new ListLiveData<>();

    public SearchDefaultModel() {
        super();
        // All five flags exist once the field initializers have run, so they can be grouped here.
        this.initBooleanGroup();
    }

    private void initBooleanGroup() {
        this.showConnect.setField("com.huawei.hiskytone.viewmodel.SearchDefaultModel - showConnect");
        this.showDataFailed.setField("com.huawei.hiskytone.viewmodel.SearchDefaultModel - showDataFailed");
        this.showBlockData.setField("com.huawei.hiskytone.viewmodel.SearchDefaultModel - showBlockData");
        this.showNetWorkError.setField("com.huawei.hiskytone.viewmodel.SearchDefaultModel - showNetWorkError");
        this.showLoading.setField("com.huawei.hiskytone.viewmodel.SearchDefaultModel - showLoading");
        // Adds the five labelled flags to the group that PreBinderBooleanGroup.get returns for
        // this view model.
        PreBinderBooleanGroup.get("", this)
            .add(showConnect)
            .add(showDataFailed)
            .add(showBlockData)
            .add(showNetWorkError)
            .add(showLoading);
    }

    public ListLiveData<Block> getBlockList() {
        return blockList;
    }

    public ClickActionWrapper<Void> getGuideClickAction() {
        return guideClickAction;
    }

    public ClickActionWrapper<Void> getErrorClickAction() {
        return errorClickAction;
    }

    public CharSequenceLiveData getMessageText() {
        return messageText;
    }

    public BooleanLiveData getShowBlockData() {
        return showBlockData;
    }

    public BooleanLiveData getShowConnect() {
        return showConnect;
    }

    public BooleanLiveData getShowDataFailed() {
        return showDataFailed;
    }

    public BooleanLiveData getShowLoading() {
        return showLoading;
    }

    public BooleanLiveData getShowNetWorkError() {
        return showNetWorkError;
    }

    public AnyThreadMutableLiveData<Boolean> getErrorVisible() {
        return errorVisible;
    }

    public void setBlockList(ListLiveData<Block> blockList) {
        this.blockList = blockList;
    }

    public void setGuideClickAction(ClickActionWrapper<Void> guideClickAction) {
        this.guideClickAction = guideClickAction;
    }

    public void setErrorClickAction(ClickActionWrapper<Void> errorClickAction) {
        this.errorClickAction = errorClickAction;
    }

    public void setMessageText(CharSequenceLiveData messageText) {
        this.messageText = messageText;
    }
}
