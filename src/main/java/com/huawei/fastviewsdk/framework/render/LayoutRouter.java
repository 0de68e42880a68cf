/*
 * Switches a card container between the FastView card layout and the prompt layout according to a
 * LayoutMode. routerTo drops null and unchanged modes and posts the change to the UI thread.
 * There, toWithDebounce either applies it at once or folds it into one delayed switch. to shows
 * one layout, hides the other and sets the prompt state. currentMode is recorded before the views
 * change, so the getters report the requested mode. The root height becomes match-parent for the
 * card and the stored origin height for prompts.
 */
package com.huawei.fastviewsdk.framework.render;

import android.view.View;
import android.view.ViewGroup;

import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.text.MessageFormat;

/**
 * 前端布局容器FastLayout根布局中转控制器
 */
public class LayoutRouter {
    private static final int DEBOUNCE_TIME = 200;
    private static final String TAG = "LayoutRouter";

    // FastLayout根布局
    private final View rootView;

    // 提示语布局
    private final FastLayoutPrompt promptLayout;
    // 卡片布局
    private final FastLayoutCard cardLayout;
    // 防抖
    private boolean debouncing = false;

    // 当前布局
    private LayoutMode currentMode = LayoutMode.DEFAULT;

    /**
     * Prompt height applied to the root when a prompt shows; 0 until setOriginHeight is called.
     */
    private int originHeight;

    public LayoutRouter(FastLayoutCard cardLayout, FastLayoutPrompt promptLayout, View rootView) {
        this.promptLayout = promptLayout;
        this.cardLayout = cardLayout;
        this.rootView = rootView;
    }

    /**
     * 卡片布局下将根布局高度设为匹配父布局
     *
     * @param rootView 容器布局
     */
    private void setCardLayoutParams(View rootView) {
        // The root's existing layout params are edited in place, then requestLayout asks for a new
        // layout pass.
        if (rootView != null) {
            final ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
            rootView.setLayoutParams(lp);
            rootView.requestLayout();
        }
    }

    private void setPromptLayoutOriginHeight(View rootView) {
        if (rootView != null) {
            final ViewGroup.LayoutParams lp = rootView.getLayoutParams();
            // Example: an origin of -3 logs an error and gives 350; 0 is kept with a warning, so
            // the root gets zero height.
            if (originHeight < FastLayoutPrompt.HEIGHT_MIN) {
                Logger2.error(TAG, "Invalid height. Default value will be used. height: " + originHeight);
            } else if (originHeight < FastLayoutPrompt.HEIGHT_SUGGEST_MIN) {
                Logger2.warn(TAG, "This height is too low. height:" + originHeight);
            }
            lp.height = originHeight < FastLayoutPrompt.HEIGHT_MIN ? 350 : originHeight;
            rootView.setLayoutParams(lp);
            rootView.requestLayout();
        }
    }

    /**
     * 变更布局显示
     */
    private void showCardLayout() {
        // Card visible, prompt gone, root stretched to its parent's height.
        this.cardLayout.setVisibility(View.VISIBLE);
        this.promptLayout.setVisibility(View.GONE);
        this.setCardLayoutParams(rootView);
    }

    /**
     * 变更布局显示
     */
    private void showPromptLayout() {
        this.cardLayout.setVisibility(View.GONE);
        this.promptLayout.setVisibility(View.VISIBLE);
        this.setPromptLayoutOriginHeight(rootView);
    }

    /**
     * 路由转发
     *
     * @param layoutMode 目标布局模式
     */
    private void to(LayoutMode layoutMode) {
        Logger2.debug(TAG, "to: mode: " + layoutMode);

        // All nine enum values have a case, so the default branch only logs.
        switch (layoutMode) {
            case DEFAULT:
                this.toDefault();
                break;
            case CARD:
                this.toCard();
                break;
            case PROMPT_NO_INTERNET:
                this.toNoInternet();
                break;
            case PROMPT_NEED_DOWNLOAD:
                this.toNeedDownload();
                break;
            case PROMPT_LOADING:
                this.toLoading();
                break;
            case PROMPT_LOADING_FAILED:
                this.toLoadingError();
                break;
            case PROMPT_RENDER_FAILED:
                this.toRenderError();
                break;
            case PROMPT_ERROR:
                this.toError();
                break;
            case PROMPT_NEED_UPDATE:
                this.toNeedUpgrade();
                break;
            default:
                Logger2.error(TAG, "Not supported layout mode: " + layoutMode);
        }
    }

    private void toCard() {
        this.showCardLayout();
    }

    /**
     * DEFAULT shows the emptied prompt container, not the card.
     */
    private void toDefault() {
        this.showPromptLayout();
        this.promptLayout.toEmpty();
    }

    private void toError() {
        this.showPromptLayout();
        this.promptLayout.toError();
    }

    private void toLoading() {
        this.showPromptLayout();
        this.promptLayout.toLoading();
    }

    private void toLoadingError() {
        this.showPromptLayout();
        this.promptLayout.toLoadingError();
    }

    private void toNeedDownload() {
        this.showPromptLayout();
        this.promptLayout.toNeedDownload();
    }

    private void toNeedUpgrade() {
        this.showPromptLayout();
        this.promptLayout.toNeedUpgrade();
    }

    private void toNoInternet() {
        this.showPromptLayout();
        this.promptLayout.toNoInternet();
    }

    private void toRenderError() {
        this.showPromptLayout();
        this.promptLayout.toRenderError();
    }

    /**
     * Example: PROMPT_LOADING_FAILED (1) to CARD (2) applies at once. CARD (2) to
     * PROMPT_RENDER_FAILED (1) records the mode and schedules one delayed switch. A PROMPT_LOADING
     * (2) within the delay then applies at once, since 2 > 1, and the pending task shows it again
     * when it fires.
     */
    private void toWithDebounce(LayoutMode layoutMode) {
        if (layoutMode.getLevel() > currentMode.getLevel()) {
            currentMode = layoutMode;
            to(layoutMode);
            return;
        }

        // An equal or lower level only records the mode. If a delayed task is already pending, it
        // shows whatever mode is current when it fires, so modes in between are skipped.
        currentMode = layoutMode;
        if (!debouncing) {
            debouncing = true;
            ThreadUtils.postOnUiThreadDelayed(() -> {
                Logger2.debug(TAG, "toWithDebounce: mode: " + layoutMode + " debouncing: " + debouncing);
                debouncing = false;
                // Reads currentMode when the task fires, not the captured layoutMode.
                to(currentMode);
            }, DEBOUNCE_TIME);
        }

    }

    public LayoutMode getCurrentMode() {
        return this.currentMode;
    }

    /**
     * 当前布局是否为卡片布局
     *
     * @return 布尔类型标志
     */
    public boolean isCardLayout() {
        return this.currentMode == LayoutMode.CARD;
    }

    /**
     * 当前布局是否为提示语布局
     *
     * @return 布尔类型标志
     */
    public boolean isPromptLayout() {
        // Counts every mode except DEFAULT and CARD, PROMPT_LOADING included.
        return this.currentMode != LayoutMode.DEFAULT && this.currentMode != LayoutMode.CARD;
    }

    /**
     * 变更路由转发
     *
     * @param layoutMode 目标布局
     */
    public void routerTo(LayoutMode layoutMode) {
        if (layoutMode == null) {
            Logger2.error(TAG, "Input argument 'mode' is null. Please check!");
            return;
        }

        // Compares with the recorded mode, which may already differ from what is on screen while a
        // delayed switch is pending.
        if (layoutMode == currentMode) {
            Logger2.debug(TAG, "Repeat to set current layout mode. [mode=" + layoutMode + "]");
            return;
        }

        Logger2.info(TAG, MessageFormat.format("Change current layout mode. [{0} >> {1}]", currentMode, layoutMode));
        // currentMode changes only inside this posted task, so a second call with the same mode
        // made before the task runs is not filtered here.
        ThreadUtils.runOnUiThread(() -> this.toWithDebounce(layoutMode));
    }

    /**
     * Read only when a prompt is shown; a card ignores it.
     */
    public void setOriginHeight(int originHeight) {
        this.originHeight = originHeight;
    }
}
