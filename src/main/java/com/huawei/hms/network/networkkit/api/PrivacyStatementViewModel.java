/*
 * Abstract view model for the privacy statement page, holding three click actions and one live url
 * value. A subclass installs the actions through the protected setters, and until it does the
 * getters return null; spanClickUrl exists from construction and is never null.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;

/**
 * 隐私声明页面的视图模型 (written from PrivacyStatementViewModelImpl, which sets the three click
 * actions, PrivacyStatementBinding, which binds them to the privacy view, and
 * PrivacyStatementActivity, which observes the clicked span urls).
 */
public abstract class PrivacyStatementViewModel extends ViewModelEx {
    private ClickAction<Boolean> agreeAction;

    private ClickAction<Void> cancelAction;

    private ClickAction<String> spanClickAction;

    /**
     * Final and created with the object, so observers may subscribe before any link is clicked,
     * and the same LiveData is returned on every call.
     */
    private final MutableLiveData<String> spanClickUrl = new MutableLiveData<>();

    /**
     * @return 同意按钮点击（参数：是否同意智能服务）
     */
    public ClickAction<Boolean> getAgreeAction() {
        return agreeAction;
    }

    /**
     * @return 取消按钮点击
     */
    public ClickAction<Void> getCancelAction() {
        return cancelAction;
    }

    /**
     * @return 协议文本链接点击
     */
    public ClickAction<String> getSpanClickAction() {
        return spanClickAction;
    }

    /**
     * @return 被点击的协议链接
     */
    public MutableLiveData<String> getSpanClickUrl() {
        return spanClickUrl;
    }

    /**
     * Protected, so only subclasses and this package can replace the actions.
     */
    protected void setAgreeAction(ClickAction<Boolean> agreeAction) {
        this.agreeAction = agreeAction;
    }

    protected void setCancelAction(ClickAction<Void> cancelAction) {
        this.cancelAction = cancelAction;
    }

    protected void setSpanClickAction(ClickAction<String> spanClickAction) {
        this.spanClickAction = spanClickAction;
    }
}
