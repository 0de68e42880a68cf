/*
 * Handles the back button and error-view clicks on the dispatch detail page. The constructor
 * builds a DetailDispatchPresenter from its arguments. A back click is first offered to
 * FileUriUtils.handleCustomBack, and default navigation runs only if that call does not consume
 * it. An error click starts a new dispatch, either from a notification or by card id depending on
 * jumpFrom. The exception is when the page already shows the "search not exist" tip, where the
 * click does nothing.
 */
package com.huawei.hiskytone.ui;

import android.view.View;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.viewmodel.DetailDispatchModel;
import com.huawei.hiskytone.viewmodel.DetailDispatchPresenter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.hms.network.networkkit.api.BaseEventHandler;

/**
 * activity dispatch 页面的事件处理类
 *
 */
public class DetailDispatchEventHandler extends BaseEventHandler {
    private static final String TAG = "DetailDispatchEventHandler";

    /**
     * When jumpFrom equals this value, an error click takes the dispatchFromNotify path.
     */
    private static final String JUMP_FROM_NOTIFY = "jump_from_notify";
    private final BaseActivity activity;
    /**
     * Despite its name, this holds the page model, and only its error text is read here. The
     * dispatch work itself goes through dispatchPresenter.
     */
    private final DetailDispatchModel presenter;
    private final DetailDispatchPresenter dispatchPresenter;
    private final String cardId;
    private final String jumpFrom;

    /**
     * 创建一个新的实例DetailDispatchEventHandler
     *
     * @param activity activity
     * @param presenter 页面数据模型
     */
    public DetailDispatchEventHandler(BaseActivity activity,
        DetailDispatchModel presenter, String cardId, String jumpFrom,
        String shid, boolean imsi) {
        super(activity);
        this.activity = activity;
        this.presenter = presenter;
        this.cardId = cardId;
        this.jumpFrom = jumpFrom;
        // shid and imsi are only handed to the presenter and are not kept by this handler.
        dispatchPresenter = new DetailDispatchPresenter(presenter, activity,
            cardId, jumpFrom, shid, imsi);
    }

    @Override
    public void onNavigationBackClicked(View v) {
        Logger2.debug(TAG, "onNavigationBackClicked");
        // A true result means the custom back handling consumed the click, so the base navigation
        // is skipped.
        if (FileUriUtils.handleCustomBack(activity, jumpFrom)) {
            Logger2.info(TAG, "click has custom");
            return;
        }
        super.onNavigationBackClicked(v);
    }

    /**
     * 点击事件的响应函数
     *
     * @param view 被点击的视图
     */
    public void onErrorClick(View view) {
        Logger2.debug(TAG, "onErrorClicked");
        // equalsNullSafe also copes with a null error text. When the text matches the not-exist
        // tip, a click on it triggers no new dispatch.
        if (StringUtils3.equalsNullSafe(presenter.getDispatchErrorText(),
            ResourceUtils.getString(R.string.detail_dispatch_search_not_exit_tip))) {
            return;
        }
        if (dispatchPresenter == null) {
            Logger2.warn(TAG, "onErrorClicked mPresenter is null");
            return;
        }
        // The constant comes first, so a null jumpFrom falls through to dispatchByOrderId with
        // cardId.
        if (JUMP_FROM_NOTIFY.equals(jumpFrom)) {
            dispatchPresenter.dispatchFromNotify(activity);
        } else {
            dispatchPresenter.dispatchByOrderId(activity, cardId);
        }
    }
}
