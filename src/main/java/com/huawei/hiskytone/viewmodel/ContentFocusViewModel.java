/*
 * Holds a topic content page's state in LiveData so that it lasts through page recreation. The
 * constructor stores the content block and derives the title and its visibility once, from the
 * block's third title. The selected position and dark mode stay unset until the page sets them.
 */
package com.huawei.hiskytone.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockContentFocus;
import com.huawei.hms.network.networkkit.api.StringUtils3;

/**
 * 专题内容页ViewModel：专题内容数据、选中的话题位置、上次显示时是否深色模式，以及页面标题和标题是否显示，
 * 页面重建后据此恢复
 */
public class ContentFocusViewModel extends BaseViewModel {
    private final MutableLiveData<BlockContentFocus> contentFocus = new MutableLiveData<>();

    private final MutableLiveData<Integer> selectedPosition = new MutableLiveData<>();

    private final MutableLiveData<Boolean> darkMode = new MutableLiveData<>();

    private final AnyThreadMutableLiveData<String> title = new AnyThreadMutableLiveData<>();

    private final BooleanLiveData titleShow = new BooleanLiveData();

    /**
     * 由ViewModelProviderEx带专题内容数据创建
     *
     * @param blockContentFocus 专题内容数据
     */
    public ContentFocusViewModel(BlockContentFocus blockContentFocus) {
        contentFocus.setValue(blockContentFocus);
        // The block must not be null, since its title is read at once. Later changes to the block
        // do not update the title.
        String mainTitle = blockContentFocus.getTitle3();
        title.setValue(mainTitle);
        // An empty title3 gives titleShow false, which hides the title.
        titleShow.setValue(!StringUtils3.isEmpty(mainTitle));
    }

    public MutableLiveData<BlockContentFocus> getContentFocus() {
        return contentFocus;
    }

    /**
     * Holds no value until the page posts a position, so observers must handle a missing value.
     */
    public MutableLiveData<Integer> getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 上次显示专题内容时是否为深色模式
     *
     * @return 深色模式状态
     */
    public MutableLiveData<Boolean> getDarkMode() {
        return darkMode;
    }

    public AnyThreadMutableLiveData<String> getTitle() {
        return title;
    }

    public BooleanLiveData getTitleShow() {
        return titleShow;
    }
}
