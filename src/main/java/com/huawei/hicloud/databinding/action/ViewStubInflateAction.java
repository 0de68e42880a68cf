/*
 * Drives a ViewStub from a BooleanLiveData: true inflates the stub if needed or shows its root,
 * false hides the root with GONE or INVISIBLE. Nothing happens until setViewStubProxy is called;
 * it applies a true starting value, registers this as the inflate listener, and observes the live
 * data. The observation is tied to a LifecycleOwner taken from the view's context when one is
 * found, otherwise it is made forever.
 */
package com.huawei.hicloud.databinding.action;

import android.view.View;
import android.view.ViewStub;

import androidx.databinding.ViewStubProxy;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Optional;

/**
 * 根据BooleanLiveData显示、隐藏或加载ViewStub，在布局中通过
 * android:onInflate="@{listener}" 绑定
 */
public class ViewStubInflateAction implements ViewStub.OnInflateListener {
    private static final String TAG = "ViewStubInflateAction";
    private final BooleanLiveData booleanLiveData;
    private final boolean canGone;
    /**
     * Reads the viewStubProxy field at change time; before setViewStubProxy it is null and
     * setVisibility does nothing.
     */
    private final Observer<Boolean> observer = new Observer<Boolean>() {
        @Override
        public void onChanged(Boolean aBoolean) {
            // A null value counts as false.
            boolean unboxBoolean = BoxingUtils.unboxBooleanOrDefault(aBoolean, false);
            Logger2.debug(TAG, "setViewStubProxy change:  BooleanLiveData= " + booleanLiveData
                + ", visible =" + unboxBoolean);
            setVisibility(viewStubProxy, unboxBoolean);
        }
    };
    private ViewStubProxy viewStubProxy;

    /**
     * ViewStub 的缺省不显示亦或隐藏处理
     *
     * @param booleanLiveData 控制其显示的变量MutableLiveData
     */
    public ViewStubInflateAction(BooleanLiveData booleanLiveData) {
        // Defaults to hiding with GONE.
        this(booleanLiveData, true);
    }

    /**
     * ViewStub 的缺省不显示亦或隐藏处理
     *
     * @param booleanLiveData 控制其显示的变量MutableLiveData
     * @param canGone         为true时隐藏使用GONE，为false时使用INVISIBLE
     */
    public ViewStubInflateAction(BooleanLiveData booleanLiveData, boolean canGone) {
        this.booleanLiveData = booleanLiveData;
        this.canGone = canGone;
    }

    /**
     * After inflation the stub is no longer in the view tree, so the context comes from the
     * inflated root; before it, from the ViewStub.
     */
    private LifecycleOwner getLifecycleOwner(ViewStubProxy proxy) {
        if (proxy.isInflated()) {
            return BundleParser.castContext(proxy.getRoot().getContext(), LifecycleOwner.class);
        }
        return Optional.ofNullable(proxy).map(ViewStubProxy::getViewStub)
            .map(viewStub -> BundleParser.castContext(viewStub.getContext(), LifecycleOwner.class))
            .orElse(null);
    }

    private void setVisibility(ViewStubProxy viewStubProxy, boolean unboxBoolean) {
        Optional.ofNullable(viewStubProxy).ifPresent(proxy -> {
            if (proxy.isInflated()) {
                proxy.getRoot().setVisibility(unboxBoolean ? View.VISIBLE : (canGone ? View.GONE : View.INVISIBLE));
            } else if (unboxBoolean) {
                Optional.ofNullable(proxy.getViewStub()).ifPresent(ViewStub::inflate);
            }
        });
    }

    @Override
    public void onInflate(ViewStub stub, View inflated) {
        Logger2.debug(TAG, "onInflate: stub=" + stub + ", inflated =" + inflated);
    }

    /**
     * 绑定ViewStub，生效
     *
     * @param viewStubProxy ViewStub在布局中的持有对象
     */
    public void setViewStubProxy(ViewStubProxy viewStubProxy) {
        this.viewStubProxy = viewStubProxy;
        // Only a true starting value is applied here; a false one leaves the stub unloaded. This
        // runs before the inflate listener is set, so an inflate here is not logged by onInflate.
        if (booleanLiveData.isTrue()) {
            Logger2.debug(TAG, "setViewStubProxy: init visible");
            setVisibility(viewStubProxy, booleanLiveData.isTrue());
        }
        viewStubProxy.setOnInflateListener(this);
        LifecycleOwner owner = getLifecycleOwner(viewStubProxy);
        Logger2.debug(TAG, "setViewStubProxy: LifecycleOwner = " + owner);
        // Without a LifecycleOwner no lifecycle ends the observation, and nothing here removes it.
        if (owner == null) {
            booleanLiveData.observeForever(observer);
        } else {
            booleanLiveData.observe(owner, observer);
        }
    }
}
