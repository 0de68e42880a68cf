/*
 * Keeps the topic page's list, selected index, title and last screen shape in LiveData holders
 * that outlive the page, so a rebuilt page can read them back. Every getter hands out the mutable
 * holder itself, so callers both post to it and observe through it.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hms.network.networkkit.api.BlockTopic;

import java.util.List;

/**
 * 专题页ViewModel：专题列表、选中的专题位置、页面标题和上次显示时的屏幕形态，页面重建后据此恢复
 */
public class TopicViewModel extends BaseViewModel {
    private final MutableLiveData<List<BlockTopic>> topics = new MutableLiveData<>();

    /**
     * Nothing here ties this index to the topics list, so a reader must bound it against the
     * current list.
     */
    private final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

    private final MutableLiveData<String> pageTitle = new MutableLiveData<>();

    private final MutableLiveData<Boolean> foldableOrSquare = new MutableLiveData<>();

    public MutableLiveData<List<BlockTopic>> getTopics() {
        return topics;
    }

    public MutableLiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    public MutableLiveData<String> getPageTitle() {
        return pageTitle;
    }

    /**
     * 上次显示专题时屏幕是否为折叠屏展开或方形屏
     *
     * @return 屏幕形态
     */
    public MutableLiveData<Boolean> getFoldableOrSquare() {
        return foldableOrSquare;
    }
}
