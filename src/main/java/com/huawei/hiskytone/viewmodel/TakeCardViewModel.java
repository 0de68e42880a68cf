/*
 * Holds a card redemption page's display state and passes its three button clicks on as one-shot
 * events. Each PreventRepeatAction only fires an event in LauncherActivityEvent. The page observes
 * those events, does the redemption or navigation itself, and then updates the flags and texts
 * here. Only the input-area flag is created visible.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.PreventRepeatAction;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.skytone.databindings.livedata.SingleLiveEvent;

/**
 * 兑换卡券页：输入兑换码、错误提示、兑换成功后的去使用/继续兑换
 *
 */
public class TakeCardViewModel extends BaseViewModelEx {
    /**
     * 显示输入区域
     */
    private final BooleanLiveData showData = new BooleanLiveData(true);

    /**
     * 显示错误提示
     */
    private final BooleanLiveData showError = new BooleanLiveData();

    /**
     * 显示兑换成功
     */
    private final BooleanLiveData showSucceed = new BooleanLiveData();

    /**
     * 错误提示文字
     */
    private final AnyThreadMutableLiveData<String> cardTitle = new AnyThreadMutableLiveData<>();

    /**
     * 兑换规则文字
     */
    private final AnyThreadMutableLiveData<String> ruleText = new AnyThreadMutableLiveData<>();

    /**
     * One instance is created with the view model, so the page's observers stay attached to the
     * same events for the view model's whole life.
     */
    private final LauncherActivityEvent launcherActivityEvent = new LauncherActivityEvent();

    /**
     * 兑换按钮
     */
    private final PreventRepeatAction serverAreaClickAction = new PreventRepeatAction() {
        @Override
        public void action() {
            // Only signals the page; nothing in this view model reads the code or changes the
            // state flags.
            launcherActivityEvent.takeCardResult.call();
        }
    };

    /**
     * 兑换成功后去我的卡券
     */
    private final PreventRepeatAction secondAction = new PreventRepeatAction() {
        @Override
        public void action() {
            launcherActivityEvent.goPackagesResult.call();
        }
    };

    /**
     * 兑换成功后继续兑换
     */
    private final PreventRepeatAction thirdAction = new PreventRepeatAction() {
        @Override
        public void action() {
            launcherActivityEvent.continueTakeResult.call();
        }
    };

    /**
     * 交给页面处理的事件
     */
    public static class LauncherActivityEvent {
        /**
         * Single events, so each click is delivered once and not replayed to observers that attach
         * after the page is recreated.
         */
        private final SingleLiveEvent<Void> takeCardResult = new SingleLiveEvent<>();

        private final SingleLiveEvent<Void> goPackagesResult = new SingleLiveEvent<>();

        private final SingleLiveEvent<Void> continueTakeResult = new SingleLiveEvent<>();

        /**
         * Only the view model's actions fire these events; the getters hand them to the page to
         * observe.
         */
        public SingleLiveEvent<Void> getTakeCardResult() {
            return takeCardResult;
        }

        public SingleLiveEvent<Void> getGoPackagesResult() {
            return goPackagesResult;
        }

        public SingleLiveEvent<Void> getContinueTakeResult() {
            return continueTakeResult;
        }
    }

    /**
     * The page shows the input area, the error text and the success view according to these three
     * flags, which this class itself never changes after creating them.
     */
    public BooleanLiveData getShowData() {
        return showData;
    }

    public BooleanLiveData getShowError() {
        return showError;
    }

    public BooleanLiveData getShowSucceed() {
        return showSucceed;
    }

    public AnyThreadMutableLiveData<String> getCardTitle() {
        return cardTitle;
    }

    public AnyThreadMutableLiveData<String> getRuleText() {
        return ruleText;
    }

    public LauncherActivityEvent getLauncherActivityEvent() {
        return launcherActivityEvent;
    }

    public PreventRepeatAction getServerAreaClickAction() {
        return serverAreaClickAction;
    }

    public PreventRepeatAction getSecondAction() {
        return secondAction;
    }

    public PreventRepeatAction getThirdAction() {
        return thirdAction;
    }
}
