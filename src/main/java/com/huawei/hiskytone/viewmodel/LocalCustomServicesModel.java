/*
 * Holds the state of a customer-service page: visibility flags, four click actions, texts, and a
 * live FAQ list with its item binder. At construction, the diagnose-list, empty and loading flags
 * each get a field label and are added to one boolean group owned by this model. The contact and
 * no-vsim tab flags stay outside that group and change on their own. Click actions, texts, binder
 * and items are supplied from outside through the setters.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.item.ListItemBinder;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hiskytone.model.http.skytone.response.FaqItem;

public class LocalCustomServicesModel extends BaseViewModel {

    private static final String TAG = "LocalCustomServicesModel";
    /**
     *
     * 显示当前页面的提示信息
     */
    @BooleanGroup
    protected final BooleanLiveData emptyView = new BooleanLiveData("showEmptyView");

    /**
     * 显示当前加载中状态
     */
    @BooleanGroup
    protected final BooleanLiveData loadView = new BooleanLiveData("showLoadView");

    /**
     * 显示诊断列表
     */
    @BooleanGroup
    protected final BooleanLiveData diagnoseListView = new BooleanLiveData("showDiagnoseListView");

    /**
     * 显示联系方式的View
     */
    protected final BooleanLiveData contactView = new BooleanLiveData("showContactView");

    /**
     * 显示无vsim的Tab View
     */
    protected final BooleanLiveData noVsimTabView = new BooleanLiveData("showNoVsimTabView");

    /**
     * 一键诊断单独的点击事件
     */
    protected ClickActionWrapper<Void> diagnoseAction;

    /**
     * 电话服务单独的点击事件
     */
    protected ClickActionWrapper<Void> callServiceAction;

    /**
     * 聊天服务单独的点击事件
     */
    protected ClickActionWrapper<Void> chatServiceAction;

    /**
     * 邮件服务单独的点击事件
     */
    protected ClickActionWrapper<Void> emailServiceAction;

    /**
     * 提示文案
     */
    protected String hintText;

    /**
     * 帮助标题
     */
    protected String helpTitle;

    /**
     * 设备id
     */
    protected String deviceId;

    /**
     * 问题及解决方案的list的item
     */
    protected ListItemBinder<FaqItem> listBinder;

    /**
     * 问题及解决方案的list的数据
     */
    protected ListLiveData<FaqItem> items = new ListLiveData<>();

    /**
     * 构造器
     */
    public LocalCustomServicesModel(){
        // Runs in the constructor, so the group exists before any caller can reach the flags.
        initBooleanGroup();
    }

    private void initBooleanGroup() {
        // Each label joins the fully qualified class name, " - " and the name given to the flag's
        // constructor; e.g. "showDiagnoseListView" becomes "...LocalCustomServicesModel -
        // showDiagnoseListView".
        diagnoseListView.setField("com.huawei.hiskytone.viewmodel.LocalCustomServicesModel - showDiagnoseListView");
        emptyView.setField("com.huawei.hiskytone.viewmodel.LocalCustomServicesModel - showEmptyView");
        loadView.setField("com.huawei.hiskytone.viewmodel.LocalCustomServicesModel - showLoadView");
        // Empty key with this model as owner; the flags are added in the order diagnose list,
        // empty, loading.
        PreBinderBooleanGroup.get("", this)
            .add(diagnoseListView)
            .add(emptyView)
            .add(loadView);
    }

    public void setDiagnoseAction(ClickActionWrapper<Void> diagnoseAction) {
        this.diagnoseAction = diagnoseAction;
    }

    public void setCallServiceAction(ClickActionWrapper<Void> callServiceAction) {
        this.callServiceAction = callServiceAction;
    }

    public void setChatServiceAction(ClickActionWrapper<Void> chatServiceAction) {
        this.chatServiceAction = chatServiceAction;
    }

    public void setEmailServiceAction(ClickActionWrapper<Void> emailServiceAction) {
        this.emailServiceAction = emailServiceAction;
    }

    public void setHintText(String hintText) {
        this.hintText = hintText;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    /**
     * Null until setListBinder is called.
     */
    public ListItemBinder<FaqItem> getListBinder() {
        return listBinder;
    }

    public ListLiveData<FaqItem> getItems() {
        return items;
    }

    public ClickActionWrapper<Void> getDiagnoseAction() {
        return diagnoseAction;
    }

    public ClickActionWrapper<Void> getCallServiceAction() {
        return callServiceAction;
    }

    public ClickActionWrapper<Void> getChatServiceAction() {
        return chatServiceAction;
    }

    public ClickActionWrapper<Void> getEmailServiceAction() {
        return emailServiceAction;
    }

    public String getHintText() {
        return hintText;
    }

    /**
     * Not part of the boolean group set up in the constructor.
     */
    public BooleanLiveData getContactView() {
        return contactView;
    }

    public BooleanLiveData getDiagnoseListView() {
        return diagnoseListView;
    }

    public BooleanLiveData getEmptyView() {
        return emptyView;
    }

    public BooleanLiveData getLoadView() {
        return loadView;
    }

    /**
     * Also outside the group, like the contact flag.
     */
    public BooleanLiveData getNoVsimTabView() {
        return noVsimTabView;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setListBinder(ListItemBinder<FaqItem> listBinder) {
        this.listBinder = listBinder;
    }

    /**
     * Replaces the list object itself; observers of the previous list stay attached to it, while
     * getItems returns the new one from then on.
     */
    public void setItems(ListLiveData<FaqItem> items) {
        this.items = items;
    }
}
