/*
 * Drives the pure-data destination page, where only connectivity and the type-7 block cache decide
 * what is shown: VSim activation, view status and coverage play no part. Construction calls
 * reloadData. Online it goes straight to loadData; offline it tries loadCacheFirst and otherwise
 * falls back to the server destination held in DestInfoMemoryCache. loadData, refreshView and
 * initView all end in the inherited loadDestinationPage with the server destination, while
 * onDetach and release do nothing. viewState is reset to -1 on reload and when the fragment's view
 * is destroyed.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.ui.DestinationFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.DestinationQuery;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Recommend 纯流量
 *
 */
public class DestinationPurePresenter extends RecommendPresenter {
    private static final String logTag = "DestinationPurePresenter";

    // 回调。
    private final DestinationFragment.Callback2 listener;

    /**
     * pure network packet presenter
     *
     * @param viewModel model
     * @param fragment  fragment
     * @param listener list callback
     */
    public DestinationPurePresenter(RecommendModel viewModel, BaseFragment fragment,
            DestinationFragment.Callback2 listener) {
        // Fields are set before initPresenter because reloadData can call the listener straight
        // away.
        this.viewModel = viewModel;
        this.listener = listener;
        initPresenter(fragment);
    }

    private void initPresenter(BaseFragment fragment) {
        reloadData();
        fragment.addOnDestroyViewListener(this::resetViewFlag);
    }

    private void resetViewFlag() {
        viewState = -1;
    }

    /**
     * Loading cache first.
     * @return TRUE when success.
     *         FALSE when fail.
     */
    private boolean loadCacheFirst() {
        Logger2.info(logTag, "loadingCacheFirst.");
        boolean isSuccess = false;
        final BlockCacheData type7Cache = BlockDataCache.getType7Cache().getValid();

        if (type7Cache != null) {
            // addtional check for destination type
            final DestinationQuery mDestinationQuery =
                    DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
            // For server destination type 5 the cache must match the server destination: both city
            // ids empty means the MCCs must be equal, otherwise the city ids must be. A cache
            // without destination info skips both checks and is accepted.
            if (mDestinationQuery.getDestType() == 5) {
                final DestinationQuery qDestInfo = type7Cache.getDestInfo();
                if (qDestInfo != null) {
                    if (StringUtils3.isEmpty(mDestinationQuery.getCityId()) && StringUtils3.isEmpty(
                            qDestInfo.getCityId()) && !StringUtils3.equalsNullSafe(
                            mDestinationQuery.getMcc(), qDestInfo.getMcc())) {
                        Logger2.info(logTag, "mcc is not same");
                        return false;
                    }
                    if (!StringUtils3.equalsNullSafe(mDestinationQuery.getCityId(),
                            qDestInfo.getCityId())) {
                        Logger2.info(logTag, "cityId is not same");
                        return false;
                    }
                }
            }

            // Update last cache version.
            lastUpdateTime = type7Cache.getCacheVer();

            // isSuccess becomes true only when a non-empty list reached showRecommendList. An
            // empty list still leaves lastUpdateTime updated.
            final ArrayList<Block> list = type7Cache.getBlocks();
            if (!CollectionUtils.isCollectionEmpty(list)) {
                showRecommendList(list);
                isSuccess = true;
            }
        }
        return isSuccess;
    }

    /**
     * destInfo is dereferenced directly, so callers must first resolve a null cache destination,
     * as reloadData does.
     */
    private void showDestInfo(DestinationQuery destInfo) {
        if (listener == null) {
            Logger2.info(logTag, "showDestInfo mListener is null");
            return;
        }
        listener.onStateChanged(false);
        listener.onCountrySelected(destInfo.getMcc(), destInfo.getCityId(), destInfo.getDestType(),
                0);
    }

    @Override
    protected void reloadData() {
        viewState = -1;

        // Online, the cache step is left to loadData.
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            loadData(0, null);
            return;
        }

        if (!loadCacheFirst()) {
            Logger2.info(logTag, "init, show net error.");

            final DestinationQuery destInfo =
                    DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();

            // Offline with nothing shown, a destination type other than 5 hands over to the
            // listener with true. Type 5 shows the network error and selects the server
            // destination.
            if (destInfo.getDestType() != 5) {
                listener.onStateChanged(true);
            } else {
                showNetworkError(true);
                showDestInfo(destInfo);
            }
        } else {
            // The cache is read again only after loadCacheFirst succeeded, which needed it to be
            // valid.
            final DestinationQuery cachedDestInfo = BlockDataCache.getType7Cache().getValid().getDestInfo();
            showDestInfo(cachedDestInfo != null ? cachedDestInfo
                    : DestInfoMemoryCache.getInstance().getDestinationServerDestInfo());
        }
    }

    /**
     * Offline, the dialog request is dropped with a short toast; online it goes to the superclass
     * unchanged.
     */
    @Override
    public void requestBlockDialog(ComponentBehaviorList actionType, BaseActivity activity,
            final String orderType, String parentBlockId) {
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        super.requestBlockDialog(actionType, activity, orderType, parentBlockId);
    }

    /**
     * Detaching leaves the view state as it is.
     */
    @Override
    public void onDetach() {
    }

    /**
     * Nothing to release; loading happens in reloadData and loadData.
     */
    @Override
    public void release() {
    }

    @Override
    public void loadData(int condition, Action2 action) {
        // Tries the cache whatever the connectivity, then always calls loadDestinationPage with
        // the server destination and whether blocks were shown.
        boolean isSuccess = loadCacheFirst();
        Logger2.info(logTag, "loadingData loadCache = " + isSuccess);

        final DestinationQuery destInfo =
                DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
        loadDestinationPage(condition, action, isSuccess, listener, destInfo.getMcc(),
                destInfo.getCityId(), destInfo.getDestType());
    }

    @Override
    public void refreshView() {
        loadData(0, null);
    }

    @Override
    public void initView() {
        // Passes false as the shown flag without consulting the cache.
        DestinationQuery destinationQuery =
                DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
        loadDestinationPage(0, null, false, listener,
                destinationQuery.getMcc(), destinationQuery.getCityId(), destinationQuery.getDestType());
    }
}
