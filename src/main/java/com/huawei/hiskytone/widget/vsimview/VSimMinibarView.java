/*
 * Minibar variant of VSimView that adds a red-dot spacing flag and Lottie animation control. The
 * red-dot flag is pushed into VSimMiniBarCardBaseAdapter every time showAdapter runs. It is saved
 * into and restored from the same Bundle the base class uses for its created flag. setAnimation
 * and setRedDot both fetch the current VSim data from VSimDataSupplier and tag it with the
 * MiniCardVSimConnectBarFragment name. setRedDot re-renders through showByStatus. setAnimation
 * goes through showAnimation, which picks an adapter only for closed statuses and applies the
 * animation state before binding.
 */
package com.huawei.hiskytone.widget.vsimview;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.ui.MiniCardVSimConnectBarFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.List;

/**
 * VSim控制栏控制View
 *
 */
public class VSimMinibarView extends VSimView {
    /**
     * The identity-hash suffix gives each instance its own log tag, so logs from several minibars
     * can be told apart.
     */
    private final String name = "VSimMinibarView-" + Integer.toHexString(System.identityHashCode(this));
    // 是否需要红点
    private boolean redDot = false;
    // 动画是否处于暂停状态
    private boolean animationPaused;

    public VSimMinibarView(Context context) {
        super(context);
    }


    public VSimMinibarView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public VSimMinibarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public VSimMinibarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    protected List<StatusViewAdapter> getAdapters() {
        // Uses a fresh AdapterFactory with argument 1 rather than the inherited adapterFactory
        // field; the base create() reloads this list on every call.
        return new AdapterFactory().getAdapters(1);
    }

    @Override
    protected <T> boolean showAdapter(StatusViewAdapter<T> adapter, T usingInfo) {
        // Runs before the base binding, so the adapter already holds the current red-dot flag when
        // bindView is called.
        if (adapter instanceof VSimMiniBarCardBaseAdapter) {
            ((VSimMiniBarCardBaseAdapter) adapter).setNeedSpace(redDot);
        }
        return super.showAdapter(adapter, usingInfo);
    }

    /**
     * 设置动画播放状态并打印日志。
     *
     * @param view 适配器的view
     * @param animationType 1表示播放动画，2表示继续播放动画，3表示取消动画，4表示暂停动画
     */
    private void applyAnimationState(View view, int animationType) {
        // Both views are looked up by id inside the adapter's view; without the Lottie view
        // nothing changes, not even the static icon.
        LottieAnimationView animationView = ViewUtils2.findViewOfType(view,
                R.id.lottie_animation_view_layout, LottieAnimationView.class);
        ImageView activateImageView = ViewUtils2.findViewOfType(view,
                R.id.activate_icon, ImageView.class);
        if (animationView == null) {
            return;
        }
        switch (animationType) {
            // Types 1 and 2 do the same thing and differ only in log text; an animation that is
            // already running is not restarted.
            case 1:
                if (!animationView.isAnimating()) {
                    Logger2.debug(getName(), "playAnimation EVENT");
                    animationView.playAnimation();
                    ViewUtils2.setVisibilityValue(animationView, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(activateImageView, View.GONE);
                }
                break;
            case 2:
                if (!animationView.isAnimating()) {
                    Logger2.debug(getName(), "playAnimation RESUME");
                    animationView.playAnimation();
                    ViewUtils2.setVisibilityValue(animationView, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(activateImageView, View.GONE);
                }
                break;
            case 3:
                // Cancel resets progress to 0 before cancelling, so the next play starts from the
                // beginning, and swaps back to the static activate icon.
                if (animationView.isAnimating()) {
                    Logger2.debug(getName(), "cancelAnimation CANCEL");
                    animationPaused = false;
                    animationView.setProgress(0f);
                    animationView.cancelAnimation();
                    ViewUtils2.setVisibilityValue(animationView, View.GONE);
                    ViewUtils2.setVisibilityValue(activateImageView, View.VISIBLE);
                }
                break;
            case 4:
                // Pause keeps the Lottie view visible on its current frame and records the paused
                // state in animationPaused.
                if (animationView.isAnimating()) {
                    Logger2.debug(getName(), "pauseAnimation PAUSE");
                    animationView.pauseAnimation();
                    ViewUtils2.setVisibilityValue(animationView, View.VISIBLE);
                    ViewUtils2.setVisibilityValue(activateImageView, View.GONE);
                    animationPaused = true;
                }
                break;
            // Any other type, for example 0, only logs and leaves both views as they are.
            default:
                Logger2.debug(getName(), "default");
                break;
        }
    }

    @Override
    protected void onRestoreInstanceState(Parcelable parcelable) {
        // The Bundle here is the one built by the base onSaveInstanceState, so redDot sits beside
        // its "isCreated" and "saved_state" keys. The whole parcelable still goes to super, which
        // unwraps its own part.
        Bundle bundle = ClassCastUtils.cast(parcelable, Bundle.class);
        if (bundle != null) {
            redDot = bundle.getBoolean("redDot");
            Logger2.info(getName(), "onRestoreInstanceState:" + this + ", redDot:" + redDot);
        }
        super.onRestoreInstanceState(parcelable);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Parcelable superState = super.onSaveInstanceState();
        // The key is added after super has built its Bundle, so base and subclass state travel in
        // one object; if the cast does not yield a Bundle, the flag is not saved.
        Bundle bundle = ClassCastUtils.cast(superState, Bundle.class);
        if (bundle != null) {
            bundle.putBoolean("redDot", redDot);
            Logger2.info(getName(), "onSaveInstanceState:" + this + ", redDot:" + redDot);
        }
        return superState;
    }

    /**
     * 按指定类型设置动画
     *
     * @param type 动画类型
     */
    public void setAnimation(int type) {
        Logger2.info(getName(), "setPlayAnimation(), type:" + type);
        // The supplier's result is used without a null check, so current data must exist before
        // this is called.
        VSimUsingInfo info = VSimDataSupplier.getInstance().getCurrentVSimData();
        info.setExtraDesc(MiniCardVSimConnectBarFragment.class.getCanonicalName());
        showAnimation(info, type);
    }

    /**
     * 设置红点
     *
     * @param isShow 是否需要红点
     */
    public void setRedDot(boolean isShow) {
        Logger2.info(getName(), "setRedDot(), show:" + isShow);
        // Stored first because showByStatus leads to showAdapter, which reads redDot and passes it
        // to the adapter; that is the forced refresh.
        redDot = isShow;
        // 强制刷新
        VSimUsingInfo info = VSimDataSupplier.getInstance().getCurrentVSimData();
        info.setExtraDesc(MiniCardVSimConnectBarFragment.class.getCanonicalName());
        showByStatus(info);
    }


    /**
     * 主动调用进行显示
     *
     * @param usingInfo 连接状态
     * @param playAnimationType 动画类型
     */
    @MainThread
    protected void showAnimation(VSimUsingInfo usingInfo,
        int playAnimationType) {
        // findClosedAdapter returns the first adapter only for the three CLOSED_* statuses; for
        // any other status it gives null, and showWithAnimation then logs and returns false.
        StatusViewAdapter adapter = findClosedAdapter(usingInfo);
        showWithAnimation(adapter, usingInfo, playAnimationType);
    }

    /**
     * 展示
     *
     * @param usingInfo 连接状态
     * @param adapter 状态描述
     * @param playAnimationType 动画类型
     * @return 是否展示
     */
    @MainThread
    protected <T> boolean showWithAnimation(
        @Nullable StatusViewAdapter<T> adapter,
        @NonNull T usingInfo,
        int playAnimationType) {
        // Same steps as VSimView.showAdapter plus the animation step; because it does not go
        // through showAdapter, the red-dot flag is not pushed to the adapter here.
        if (adapter == null) {
            Logger2.warn(getName(), " show() fail ,no support");
            return false;
        }
        final View adapterView = getAdapterView(adapter);
        if (adapterView == null) {
            Logger2.warn(getName(), " show() fail, View is null and status");
            return false;
        }
        // The animation state is applied before bindView, on the view that getAdapterView may have
        // just created.
        applyAnimationState(adapterView, playAnimationType);
        adapter.bindView(adapter.getView(), usingInfo);
        if (currentAdapter != null && currentAdapter == adapter) {
            Logger2.info(getName(),
                    " show() success, adapter same, Multiplexing adapter:" + currentAdapter);
            ViewUtils2.setVisibilityValue(adapter.getView(), View.VISIBLE);
            return true;
        }
        if (!hasChild(adapterView)) {
            addView(adapterView);
        }
        ViewUtils2.setVisibilityValue(adapterView, View.VISIBLE);
        // The new view is made visible first, then the old one is hidden while currentAdapter
        // still names it; assigning currentAdapter earlier would hide the view just shown.
        hideCurrentView2();
        bringChildToFront(adapterView);
        currentAdapter = adapter;
        Logger2.warn(getName(), " show() success");
        return true;
    }
}
