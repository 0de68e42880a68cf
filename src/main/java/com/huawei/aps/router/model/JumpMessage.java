/*
 * Holds the Action to run and an optional Interceptor for one jump; instances come only from the
 * nested Builder2 because the constructor is private, and JumpUtil reads both fields while it
 * walks the link order.
 */
package com.huawei.aps.router.model;

import androidx.annotation.Keep;

import com.huawei.aps.router.base.Interceptor;
import com.huawei.hiskytone.model.http.skytone.response.aps.Action;

/**
 * Action跳转包装参数
 *
 */
@Keep
public class JumpMessage {
    private static final String TAG = "JumpMessage";
    private Action mAction = null;

    private Interceptor mJumpInterceptor = null;

    /**
     * Both fields start null here and are filled only by Builder2.build() or the setters.
     */
    private JumpMessage() {
    }

    public Action getMAction() {
        return mAction;
    }

    public Interceptor getMJumpInterceptor() {
        return mJumpInterceptor;
    }

    public void setMAction(Action mAction) {
        this.mAction = mAction;
    }

    public void setMJumpInterceptor(Interceptor mJumpInterceptor) {
        this.mJumpInterceptor = mJumpInterceptor;
    }

    /**
     * Each build() call makes a new JumpMessage from the builder's current values, so one builder
     * can yield several messages. Unset fields stay null, though JumpUtil.jump needs a non-null
     * action.
     */
    public static final class Builder2 {
        private Action action;
        private Interceptor jumpInterceptor;

        private Builder2() {
        }

        public static Builder2 create() {
            return new Builder2();
        }

        public JumpMessage build() {
            JumpMessage jumpMessage = new JumpMessage();
            jumpMessage.setMAction(this.action);
            jumpMessage.setMJumpInterceptor(this.jumpInterceptor);
            return jumpMessage;
        }

        public Builder2 setAction(Action action) {
            this.action = action;
            return this;
        }

        public Builder2 setJumpInterceptor(Interceptor jumpInterceptor) {
            this.jumpInterceptor = jumpInterceptor;
            return this;
        }
    }
}
