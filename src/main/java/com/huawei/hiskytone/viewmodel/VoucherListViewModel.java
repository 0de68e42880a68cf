/*
 * Gathers the state of the voucher list page: one BooleanLiveData per visual state, texts for the
 * empty and network-error views, the item count, and a VoucherEvents bundle the page observes for
 * clicks and refresh requests. The flags are independent of each other, so a query calls
 * resetState first and then raises only the flags for its outcome; nothing here enforces that only
 * one is true. The "more" click wrapper turns a bound click into a call on the events' liveData,
 * which lets the view layer reach the page without holding a reference to it.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.skytone.databindings.livedata.SingleLiveEvent;

/**
 * 卡券列表(现金券、礼品卡)页面的状态：加载、内容、空、未登录、网络错误等标志，提示文字和点击事件
 *
 */
public class VoucherListViewModel extends CommonStateViewModel {
    /**
     * 列表条数
     */
    private final MutableLiveData<Integer> count = new MutableLiveData<>();

    private final BooleanLiveData loadingFlag = new BooleanLiveData();

    private final BooleanLiveData contentFlag = new BooleanLiveData();

    private final BooleanLiveData emptyFlag = new BooleanLiveData();

    private final BooleanLiveData noDataFlag = new BooleanLiveData();

    private final BooleanLiveData emptyHintFlag = new BooleanLiveData();

    private final BooleanLiveData tipFlag = new BooleanLiveData();

    private final BooleanLiveData notLoggedInFlag = new BooleanLiveData();

    private final BooleanLiveData netErrorFlag = new BooleanLiveData();

    private final BooleanLiveData setNetworkFlag = new BooleanLiveData();

    private final BooleanLiveData retryFlag = new BooleanLiveData();

    /**
     * Unlike the other flags, resetState does not clear this one, so its value persists across
     * queries.
     */
    private final BooleanLiveData validTabFlag = new BooleanLiveData();

    /**
     * Starts with no value, so bound views see null until the page posts text.
     */
    private final MutableLiveData<String> emptyText = new MutableLiveData<>();

    private final MutableLiveData<String> netErrorText = new MutableLiveData<>();

    /**
     * Created once with the view model; the page observes these events and the bound click wrapper
     * fires them, so both sides share this one instance.
     */
    private final VoucherEvents events = new VoucherEvents();

    /**
     * "更多"按钮，点击通过events通知页面
     */
    private final ClickActionWrapper<Void> moreAction2 = new ClickActionWrapper<>(unused -> events.liveData.call());

    /**
     * 页面事件
     */
    public static class VoucherEvents {
        /**
         * Fired by moreAction2, with no payload.
         */
        private final SingleLiveEvent<Void> liveData = new SingleLiveEvent<>();

        /**
         * Nothing in this class fires it; other code reaches it through getRefreshAction.
         */
        private final SingleLiveEvent<Void> refreshAction = new SingleLiveEvent<>();

        private final SingleLiveEvent<Void> showMoreHistoryClickEvent = new SingleLiveEvent<>();

        /**
         * "更多"按钮点击
         */
        public SingleLiveEvent<Void> getLiveData() {
            return liveData;
        }

        /**
         * 重新查询
         */
        public SingleLiveEvent<Void> getRefreshAction() {
            return refreshAction;
        }

        /**
         * "更多历史"点击
         */
        public SingleLiveEvent<Void> getShowMoreHistoryClickEvent() {
            return showMoreHistoryClickEvent;
        }
    }

    /**
     * 清除全部状态标志，查询前调用
     */
    public void resetState() {
        // Clears only the flags listed here; count, both texts and validTabFlag keep their values.
        loadingFlag.setFalse();
        contentFlag.setFalse();
        emptyFlag.setFalse();
        noDataFlag.setFalse();
        emptyHintFlag.setFalse();
        tipFlag.setFalse();
        notLoggedInFlag.setFalse();
        netErrorFlag.setFalse();
        setNetworkFlag.setFalse();
        retryFlag.setFalse();
    }

    public MutableLiveData<Integer> getCount() {
        return count;
    }

    public BooleanLiveData getLoadingFlag() {
        return loadingFlag;
    }

    public BooleanLiveData getContentFlag() {
        return contentFlag;
    }

    public BooleanLiveData getEmptyFlag() {
        return emptyFlag;
    }

    public BooleanLiveData getNoDataFlag() {
        return noDataFlag;
    }

    public BooleanLiveData getEmptyHintFlag() {
        return emptyHintFlag;
    }

    public BooleanLiveData getTipFlag() {
        return tipFlag;
    }

    public BooleanLiveData getNotLoggedInFlag() {
        return notLoggedInFlag;
    }

    public BooleanLiveData getNetErrorFlag() {
        return netErrorFlag;
    }

    public BooleanLiveData getSetNetworkFlag() {
        return setNetworkFlag;
    }

    public BooleanLiveData getRetryFlag() {
        return retryFlag;
    }

    public BooleanLiveData getValidTabFlag() {
        return validTabFlag;
    }

    public MutableLiveData<String> getEmptyText() {
        return emptyText;
    }

    public MutableLiveData<String> getNetErrorText() {
        return netErrorText;
    }

    public VoucherEvents getEvents() {
        return events;
    }

    public ClickActionWrapper<Void> getMoreAction2() {
        return moreAction2;
    }
}
