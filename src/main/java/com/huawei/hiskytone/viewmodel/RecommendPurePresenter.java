/*
 * Recommendation card presenter that reads blocks from the type 1 block cache and from the
 * inherited page loader. The constructor stores the view model and immediately calls reloadData,
 * and the fragment's destroy-view listener sets viewState back to -1. Each load shows cached
 * blocks first and passes whether they exist to loadPage, so a network result then updates the
 * cached view. Offline with no cache, it shows the internal network error.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 首页推荐卡
 *
 */
public class RecommendPurePresenter extends RecommendPresenter {

    private static final String TAG = "RecommendPurePresenter";

    public RecommendPurePresenter(RecommendViewModel viewModel, BaseFragment fragment) {
        this.viewModel = viewModel;
        initFragment(fragment);
    }

    private void initFragment(BaseFragment fragment) {
        reloadData();
        fragment.addOnDestroyViewListener(this::resetStatus);
    }

    /**
     * Restores the same value that reloadData starts from.
     */
    private void resetStatus() {
        viewState = -1;
    }

    /**
     * Records the cache version in lastUpdateTime whenever a valid entry exists, even one with an
     * empty list. Returns true only when blocks were actually shown.
     */
    private boolean loadCacheFirst() {
        Logger2.info(TAG, "loadingCacheFirst.");
        BlockCacheData blockCacheData = BlockDataCache.getType1Cache().getValid();
        if (blockCacheData != null) {
            lastUpdateTime = blockCacheData.getCacheVer();
            ArrayList<Block> blocks = blockCacheData.getBlocks();
            if (!CollectionUtils.isCollectionEmpty(blocks)) {
                showRecommendList(blocks);
                return true;
            }
        }
        return false;
    }

    @Override
    protected void reloadData() {
        // Reset before choosing a path, so both the online and offline branches start from -1.
        viewState = -1;
        // 有网
        if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            loadData(0, null);
        } else if (!loadCacheFirst()) {
            // 没网直接显示网络异常
            Logger2.info(TAG, "init, show net error.");
            showNetworkError(true);
        }
    }

    @Override
    public void requestBlockDialog(ComponentBehaviorList componentBehaviorList,
                                   BaseActivity activity, String scenicId, String blockPos) {
        // Offline, shows a short toast and does not request the dialog.
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        super.requestBlockDialog(componentBehaviorList, activity, scenicId, blockPos);
    }

    @Override
    public void loadData(int start, Action2 action2) {
        // Cached blocks are shown synchronously before the page request is issued.
        boolean isCahceDataExist = loadCacheFirst();
        Logger2.info(TAG, "loadingData loadCache = " + isCahceDataExist);
        loadPage(start, action2, isCahceDataExist);
    }

    @Override
    public void refreshView() {
        loadData(0, null);
    }

    @Override
    public void initView() {
        // Unlike refreshView, it skips the cache and passes false, so loadPage does not treat
        // cached content as shown.
        loadPage(0, null, false);
    }

    @Override
    public void onDetach() {

    }

    @Override
    public void release() {

    }
}
