package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.viewmodel.PreBinderBooleanGroup;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.SingleLiveEvent;
import com.huawei.hicloud.livedata.annotation.BooleanGroup;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.hms.network.networkkit.api.BoxingUtils;

public class EnterprisePayViewModel extends BaseViewModelEx {
    private static final String TAG = "EnterprisePayViewModel";
    /**
     * 通用的错误状态
     */
    @BooleanGroup
    protected final BooleanLiveData commonError = new BooleanLiveData("showCommonError");

    /**
     * 没网的状态
     */
    @BooleanGroup
    protected final BooleanLiveData netError = new BooleanLiveData("showNetError");

    /**
     * 显示数据
     */
    @BooleanGroup
    protected final BooleanLiveData data = new BooleanLiveData("showData");

    /**
     * 显示加载
     */
    @BooleanGroup
    protected final BooleanLiveData loading = new BooleanLiveData("showLoading");

    /**
     * 显示空
     */
    @BooleanGroup
    protected final BooleanLiveData empty = new BooleanLiveData("showEmpty");

    /**
     * 显示登录
     */
    @BooleanGroup
    protected final BooleanLiveData login = new BooleanLiveData("showLogin");

    /**
     * 重试的使能
     */
    private final AnyThreadMutableLiveData<Boolean> retryEnabled = new AnyThreadMutableLiveData<>();
    /**
     * message的值
     */
    private final AnyThreadMutableLiveData<String> errorMessage = new AnyThreadMutableLiveData<>();

    /**
     * Error事件
     */
    private final ErrorEvents errorEvents = new ErrorEvents();

    /**
     * 通用的错误点击
     */
    private final ClickActionWrapper<Void> commonErrorAction;

    /**
     * 网络错误
     */
    private final ClickActionWrapper<Void> netErrorAction;

    /**
     * 构造
     */
    public EnterprisePayViewModel() {
        // The common-error click goes through goBack, which only retries. It does not navigate.
        commonErrorAction = new ClickActionWrapper<>(this::goBack);
        netErrorAction = new ClickActionWrapper<>(this::onNetErrorClick);
        initErrorFields();
    }

    /**
     * Updates the error message for the current network state
     */
    private void updateErrorState() {
        // When NetworkUtils2.isNetworkConnected reports true, the retry message is shown with retryEnabled set to false.
        // Otherwise the "not connected" text is shown with retryEnabled set to true.
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            errorMessage.setValue(ResourceUtils.getString(R.string.network_exception_please_click_retry));
            retryEnabled.setValue(Boolean.FALSE);
        } else {
            errorMessage.setValue(ResourceUtils.getString(R.string.universal_network_not_connected_text));
            retryEnabled.setValue(Boolean.TRUE);
        }
    }

    private void goBack(Void lable) {
        Logger2.debug(TAG, "onCommonErrorClickAction");
        retryCommonError();
    }

    /**
     * Each flag is tagged with a field name under BaseErrorViewModel before being added to the
     * group with an empty key.
     */
    private void initErrorFields() {
        empty.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showEmpty");
        commonError.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showCommonError");
        login.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showLogin");
        loading.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showLoading");
        data.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showData");
        netError.setField("com.huawei.hiskytone.viewmodel.BaseErrorViewModel - showNetError");
        PreBinderBooleanGroup.get("", this)
            .add(empty)
            .add(commonError)
            .add(login)
            .add(loading)
            .add(data)
            .add(netError);
    }

    private void onNetErrorClick(Void lable) {
        Logger2.debug(TAG, "onNetErrorClickAction");
        retryNetError();
    }

    /**
     * Fires the net error event when a retry is possible.
     */
    protected void retryNetError() {
        Logger2.debug(TAG, "onNetErrorClickAction");
        // Fires only when the net error view is showing and retryEnabled is not true, which is the
        // branch where NetworkUtils2.isNetworkConnected returned true.
        if (BoxingUtils.unboxBoolean(netError.getValue())
            && !BoxingUtils.unboxBoolean(retryEnabled.getValue())) {
            // 如果之前有网络了, 那么可以重试
            ErrorEvents.netEventOf(errorEvents).call();
        }
    }

    /**
     * 显示没网
     */
    public void showNetError() {
        // The message and retry flag must be updated before netError turns on, so observers never
        // see the error view with stale text.
        updateErrorState();
        netError.setTrue();
    }

    /**
     * Fires the common error event.
     */
    protected void retryCommonError() {
        Logger2.debug(TAG, "onCommonErrorClickAction");
        ErrorEvents.commonEventOf(errorEvents).call();
    }

    public ErrorEvents getErrorEvents() {
        return errorEvents;
    }

    public AnyThreadMutableLiveData<String> getErrorMessage() {
        return errorMessage;
    }

    public ClickActionWrapper<Void> getCommonErrorAction() {
        return commonErrorAction;
    }

    public ClickActionWrapper<Void> getNetErrorAction() {
        return netErrorAction;
    }

    /**
     * 获取通用的错误状态
     *
     * @return 返回 {@link BooleanLiveData}
     */
    public BooleanLiveData getCommonError() {
        return commonError;
    }

    /**
     * 获取显示数据
     *
     * @return 返回 {@link BooleanLiveData}
     */
    public BooleanLiveData getData() {
        return data;
    }

    /**
     * 获取显示空
     *
     * @return 返回 {@link BooleanLiveData}
     */
    public BooleanLiveData getEmpty() {
        return empty;
    }

    /**
     * 获取显示加载
     *
     * @return 返回 {@link BooleanLiveData}
     */
    public BooleanLiveData getLoading() {
        return loading;
    }

    /**
     * 获取显示登录
     *
     * @return 返回 {@link BooleanLiveData}
     */
    public BooleanLiveData getLogin() {
        return login;
    }

    /**
     * 获取没网的状态
     *
     * @return 返回 {@link BooleanLiveData}
     */
    public BooleanLiveData getNetError() {
        return netError;
    }

    /**
     * 重试的使能
     *
     * @return 返回 {@link AnyThreadMutableLiveData<Boolean>}
     */
    public AnyThreadMutableLiveData<Boolean> getRetryEnabled() {
        return retryEnabled;
    }

    /**
     * 错误事件
     */
    public static class ErrorEvents {
        private final SingleLiveEvent<Void> commonErrorEvent = new SingleLiveEvent<>();
        private final SingleLiveEvent<Void> netErrorEvent = new SingleLiveEvent<>();

        /**
         * 获取通用的一个错误事件
         *
         * @return 返回  {@link SingleLiveEvent<Void>}
         */
        public SingleLiveEvent<Void> getCommonErrorEvent() {
            return commonErrorEvent;
        }

        /**
         * 获取没网的事件
         *
         * @return 返回  {@link SingleLiveEvent<Void>}
         */
        public SingleLiveEvent<Void> getNetErrorEvent() {
            return netErrorEvent;
        }

        /**
         * 返回common的事件
         *
         * @param errorEvents error 事件
         * @return 返回 {@link SingleLiveEvent}
         */
        static SingleLiveEvent commonEventOf(ErrorEvents errorEvents) {
            // Return the common error event
            return errorEvents.commonErrorEvent;
        }

        /**
         * 返回neterror的事件
         *
         * @param errorEvents error 事件
         * @return 返回 {@link SingleLiveEvent}
         */
        static SingleLiveEvent netEventOf(ErrorEvents errorEvents) {
            // Return the net error event
            return errorEvents.netErrorEvent;
        }
    }
}
