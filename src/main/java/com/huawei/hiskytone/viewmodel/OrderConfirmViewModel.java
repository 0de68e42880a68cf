/*
 * Holds the bindable state of the order confirmation page. Six flags share the "content" boolean
 * group: the product, present and acc titles, and the error, loading and net-error panes.
 * titleProductVisible starts true and the other five start false, and the constructor labels each
 * of the six with setField and registers it with PreBinderBooleanGroup. The loading and net-error
 * flags also feed ViewStubInflateAction objects, which tie those panes to view stubs. The
 * remaining LiveData carry texts, codes and flags that the page fills and reads through getters;
 * setupGroups is the only logic here.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ViewStubInflateAction;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;

public class OrderConfirmViewModel extends BaseViewModel {

    /**
     * The only group member created true, so the product title is what shows before any state
     * change.
     */
    @BooleanGroup("content")
    private final BooleanLiveData titleProductVisible = new BooleanLiveData(true);
    @BooleanGroup("content")
    private final BooleanLiveData titlePresentVisible = new BooleanLiveData(false);
    @BooleanGroup("content")
    private final BooleanLiveData titleAccVisible = new BooleanLiveData(false);
    @BooleanGroup("content")
    private final BooleanLiveData contentErrorVisible = new BooleanLiveData(false);
    @BooleanGroup("content")
    private final BooleanLiveData contentLoadingVisible = new BooleanLiveData(false);
    /**
     * Must stay declared below contentLoadingVisible: a field initializer may not read a
     * later-declared field by simple name, and the stub is built from that flag's instance.
     */
    private final ViewStubInflateAction loadingStub = new ViewStubInflateAction(
            contentLoadingVisible);
    @BooleanGroup("content")
    private final BooleanLiveData contentNetErrorVisible = new BooleanLiveData(false);
    /**
     * Built from contentNetErrorVisible, so it too has to follow that field in declaration order.
     */
    private final ViewStubInflateAction netErrorStub = new ViewStubInflateAction(
            contentNetErrorVisible);

    private final AnyThreadMutableLiveData<Integer> statusCode = new AnyThreadMutableLiveData<>();
    private final CharSequenceLiveData productName = new CharSequenceLiveData();
    private final CharSequenceLiveData accText = new CharSequenceLiveData();
    /**
     * Starts true, so the action is enabled until the page turns it off.
     */
    private final BooleanLiveData actionEnabled = new BooleanLiveData(true);
    private final CharSequenceLiveData errorText = new CharSequenceLiveData();
    /**
     * Not registered in the "content" group, unlike the six annotated flags above.
     */
    private final BooleanLiveData emptyVisible = new BooleanLiveData(false);
    /**
     * Starts true, so the button shows by default.
     */
    private final BooleanLiveData buttonVisible = new BooleanLiveData(true);
    private final CharSequenceLiveData footerText = new CharSequenceLiveData();
    private final CharSequenceLiveData totalPriceText = new CharSequenceLiveData();
    private final CharSequenceLiveData commitText = new CharSequenceLiveData();
    private final BooleanLiveData validityVisible = new BooleanLiveData(false);
    private final CharSequenceLiveData validityText = new CharSequenceLiveData();
    private final CharSequenceLiveData moreTypeTalkback = new CharSequenceLiveData();
    private final AnyThreadMutableLiveData<Integer> arrowIcon = new AnyThreadMutableLiveData<>();
    /**
     * A BooleanLiveData that starts false, whereas OrderConfirmPresentViewModel keeps its
     * bigScreen as an AnyThreadMutableLiveData with no initial value.
     */
    private final BooleanLiveData bigScreen = new BooleanLiveData(false);

    /**
     * Field initializers have already run when setupGroups is called, so each flag it labels and
     * registers exists.
     */
    public OrderConfirmViewModel() {
        super();
        setupGroups();
    }

    /**
     * The add calls come in a different order from the declarations, but the group receives
     * exactly the six fields annotated "content". A new member needs both the annotation and an
     * add call here.
     */
    private void setupGroups() {
        titleAccVisible.setField("com.huawei.hiskytone.viewmodel.OrderConfirmViewModel - showTitleAcc");
        contentErrorVisible.setField("com.huawei.hiskytone.viewmodel.OrderConfirmViewModel - showContentError");
        titleProductVisible.setField("com.huawei.hiskytone.viewmodel.OrderConfirmViewModel - showTitleProduct");
        contentNetErrorVisible.setField("com.huawei.hiskytone.viewmodel.OrderConfirmViewModel - showContentNetError");
        titlePresentVisible.setField("com.huawei.hiskytone.viewmodel.OrderConfirmViewModel - showTitlePresent");
        contentLoadingVisible.setField("com.huawei.hiskytone.viewmodel.OrderConfirmViewModel - showContentLoading");
        PreBinderBooleanGroup.get("content", this)
                .add(titleAccVisible)
                .add(contentErrorVisible)
                .add(titleProductVisible)
                .add(contentNetErrorVisible)
                .add(titlePresentVisible)
                .add(contentLoadingVisible);
    }

    public CharSequenceLiveData getFooterText() {
        return footerText;
    }

    public CharSequenceLiveData getAccText() {
        return accText;
    }

    public CharSequenceLiveData getErrorText() {
        return errorText;
    }

    public BooleanLiveData getActionEnabled() {
        return actionEnabled;
    }

    public CharSequenceLiveData getProductName() {
        return productName;
    }

    public AnyThreadMutableLiveData<Integer> getStatusCode() {
        return statusCode;
    }

    public BooleanLiveData getContentErrorVisible() {
        return contentErrorVisible;
    }

    public BooleanLiveData getContentLoadingVisible() {
        return contentLoadingVisible;
    }

    /**
     * The stub action built around contentLoadingVisible, the same flag instance that
     * getContentLoadingVisible returns.
     */
    public ViewStubInflateAction getLoadingStub() {
        return loadingStub;
    }

    public BooleanLiveData getContentNetErrorVisible() {
        return contentNetErrorVisible;
    }

    /**
     * The stub action built around contentNetErrorVisible, the same flag instance that
     * getContentNetErrorVisible returns.
     */
    public ViewStubInflateAction getNetErrorStub() {
        return netErrorStub;
    }

    public BooleanLiveData getEmptyVisible() {
        return emptyVisible;
    }

    public BooleanLiveData getTitleAccVisible() {
        return titleAccVisible;
    }

    public BooleanLiveData getTitlePresentVisible() {
        return titlePresentVisible;
    }

    public BooleanLiveData getTitleProductVisible() {
        return titleProductVisible;
    }

    public BooleanLiveData getButtonVisible() {
        return buttonVisible;
    }

    /**
     * 底部总价文本
     */
    public CharSequenceLiveData totalPriceText() {
        return totalPriceText;
    }

    /**
     * 提交按钮文本
     */
    public CharSequenceLiveData commitText() {
        return commitText;
    }

    /**
     * 有效期是否显示
     */
    public BooleanLiveData validityVisible() {
        return validityVisible;
    }

    /**
     * 有效期文本
     */
    public CharSequenceLiveData validityText() {
        return validityText;
    }

    /**
     * 更多支付方式的无障碍朗读文本
     */
    public CharSequenceLiveData moreTypeTalkback() {
        return moreTypeTalkback;
    }

    /**
     * 更多支付方式的展开/收起箭头图标
     */
    public AnyThreadMutableLiveData<Integer> arrowIcon() {
        return arrowIcon;
    }

    /**
     * 是否为大屏
     */
    public BooleanLiveData bigScreen() {
        return bigScreen;
    }
}
