/*
 * Abstract view model holding the observable state a component screen binds to. It has five
 * view-state flags (component data, loading, in-service network error, out-of-service network
 * error, common error) gathered into one boolean group, plus a block list, a title, a status
 * value, a one-shot behaviour event and click or callback handlers that subclasses fill in. An
 * instance initializer runs bindFlags, so every flag is keyed and grouped before any subclass
 * constructor body runs. Subclasses implement onRefresh and assign the handler fields, and the
 * getters hand the same LiveData objects to the view.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.action.ClickActionWrapperVoid;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ResultCallback10;

/**
 * 地图-组件ViewModel
 *
 */
public abstract class ComponentViewModel extends BaseViewModel {

    /**
     * Annotated as a group member; bindFlags also adds it to the PreBinderBooleanGroup together
     * with the other four annotated flags.
     */
    @BooleanGroup
    protected final BooleanLiveData showComponentData = new BooleanLiveData();

    @BooleanGroup
    protected final BooleanLiveData showLoading = new BooleanLiveData();

    @BooleanGroup
    protected final BooleanLiveData showInServiceNetError = new BooleanLiveData();

    @BooleanGroup
    protected final BooleanLiveData showOutServiceNetError = new BooleanLiveData();

    @BooleanGroup
    protected final BooleanLiveData showCommonError = new BooleanLiveData();

    /**
     * Exposed through getEmpty rather than under its own name; it starts as false.
     */
    protected final BooleanLiveData loadingFlag = new BooleanLiveData(false);

    /**
     * Starts as true, so the view treats the network as available until a subclass sets it
     * otherwise.
     */
    protected final BooleanLiveData networkOkFlag = new BooleanLiveData(true);

    protected final ListLiveData<Block> blocks = new ListLiveData<>();

    protected final CharSequenceLiveData title = new CharSequenceLiveData();

    /**
     * Only getStatus exposes it, so the view and subclasses read and write it through that getter.
     */
    private final MutableLiveData<Integer> status = new MutableLiveData<>();

    /**
     * Returned by getEventMessage; it is kept apart from messageEvent, which is a callback field
     * and not observable state.
     */
    protected final SingleLiveEvent<ComponentBehaviorList> eventMessage = new SingleLiveEvent<>();

    /**
     * This and the other handler fields stay null until a subclass assigns them, so a binding that
     * reads them earlier gets null.
     */
    protected ClickActionWrapperVoid voidAction;

    protected ResultCallback10<ComponentBehaviorList> messageEvent;

    protected RefreshListenerAdapter dialogHandler;

    protected ClickActionWrapper<Void> secondaryAction;

    protected ClickActionWrapper<Void> primaryAction;

    protected ClickActionWrapper<Void> tertiaryAction;


    {
        // An instance initializer runs before the constructor body of this class and of any
        // subclass, so the flags are keyed and grouped before a subclass can touch them.
        bindFlags();
    }

    /**
     * Gives each flag a string key of the form "class - field", then chains all five into the
     * group obtained for this instance. A new state flag needs both a setField call and an add
     * call here, or it stays outside the group.
     */
    private void bindFlags() {
        showOutServiceNetError.setField(
                "com.huawei.hiskytone.viewmodel.ScenicAreaDetailViewModel - showOutServiceNetError");
        showComponentData.setField(
                "com.huawei.hiskytone.viewmodel.ScenicAreaDetailViewModel - showComponentData");
        showInServiceNetError.setField(
                "com.huawei.hiskytone.viewmodel.ScenicAreaDetailViewModel - showInServiceNetError");
        showCommonError.setField(
                "com.huawei.hiskytone.viewmodel.ScenicAreaDetailViewModel - showCommonError");
        showLoading.setField(
                "com.huawei.hiskytone.viewmodel.ScenicAreaDetailViewModel - showLoading");
        // The group is looked up with an empty name and this view model as its owner.
        PreBinderBooleanGroup.get("", this)
                .add(showOutServiceNetError)
                .add(showComponentData)
                .add(showInServiceNetError)
                .add(showCommonError)
                .add(showLoading);
    }

    /**
     * 刷新组件
     */
    public abstract void onRefresh();

    public BooleanLiveData getLoading() {
        return showLoading;
    }

    public BooleanLiveData getOutServiceNetError() {
        return showOutServiceNetError;
    }

    public ListLiveData<Block> getBlocks() {
        return blocks;
    }

    public BooleanLiveData getNetworkOk() {
        return networkOkFlag;
    }

    /**
     * Returns loadingFlag; there is no separate emptiness flag.
     */
    public BooleanLiveData getEmpty() {
        return loadingFlag;
    }

    public ClickActionWrapperVoid getVoidAction() {
        return voidAction;
    }

    public ResultCallback10<ComponentBehaviorList> getMessageEvent() {
        return messageEvent;
    }

    public SingleLiveEvent<ComponentBehaviorList> getEventMessage() {
        return eventMessage;
    }

    public RefreshListenerAdapter getDialogHandler() {
        return dialogHandler;
    }

    public ClickActionWrapper<Void> getSecondaryAction() {
        return secondaryAction;
    }

    public ClickActionWrapper<Void> getPrimaryAction() {
        return primaryAction;
    }

    public ClickActionWrapper<Void> getTertiaryAction() {
        return tertiaryAction;
    }

    public CharSequenceLiveData getTitle() {
        return title;
    }

    public MutableLiveData<Integer> getStatus() {
        return status;
    }

    public BooleanLiveData getCommonError() {
        return showCommonError;
    }

    public BooleanLiveData getComponentData() {
        return showComponentData;
    }

    public BooleanLiveData getInServiceNetError() {
        return showInServiceNetError;
    }
}
