/*
 * A preview screen built on MediaPreviewActivity that loads more pages of a media folder as the
 * user swipes toward the end. launchPreview packs the items, the start index and the folder.
 * onCreate reads the index and folder before the base creation runs initPager, which jumps to that
 * index. The page-change callback starts a load when the position is within the last three items,
 * and isLoading blocks overlapping loads. Each page's files are appended to the pager and
 * collected in diffMedias, which goes back to the caller with the folder's page state when the
 * screen closes.
 */
package com.huawei.phoneservice.feedback.media.impl.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.huawei.hms.network.networkkit.api.MediaException;
import com.huawei.hms.network.networkkit.api.MediaFile;
import com.huawei.hms.network.networkkit.api.MediaItem;
import com.huawei.hms.network.networkkit.api.MediaPage;
import com.huawei.hms.network.networkkit.api.PageInfo;
import com.huawei.hms.network.networkkit.api.PreviewItemsBinder;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.feedback.media.api.observe.BaseMediaObserver;
import com.huawei.phoneservice.feedback.media.impl.MediaFeatureHolder;
import com.huawei.secure.android.common.intent.SafeIntent;

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Extended preview page, which loads more media of the folder page by page.
 */
public class MediaExtendPreviewActivity extends MediaPreviewActivity {

    private MediaPage previewFolder;

    private PreviewPageChangeCallback pageChangeCallback;

    /**
     * media loaded while previewing, returned to the caller.
     */
    private ArrayList<MediaFile> diffMedias = new ArrayList<>();

    private int startIndex = 0;

    private boolean isLoading = false;

    /**
     * The items travel as a binder inside a bundle. Request code 1003 identifies this result to
     * the calling activity.
     */
    public static void launchPreview(Activity context, ArrayList<MediaItem> previewItems, int startIndex, MediaPage mediaFolder) {
        Bundle bundle = new Bundle();
        bundle.putBinder("key_preview", new PreviewItemsBinder(previewItems));

        Intent intent = new Intent(context, MediaExtendPreviewActivity.class);
        intent.putExtra("key_preview_index", startIndex);
        intent.putExtra("key_preview_folder", mediaFolder);
        intent.putExtras(bundle);
        context.startActivityForResult(intent, 1003);
    }

    private List<MediaItem> convertToPreviewItems(MediaPage bean, List<MediaFile> newData) {
        List<MediaItem> previewItems = new ArrayList<>();
        PageInfo requestBean = bean.getInfo();
        for (int i = 0, size = newData.size(); i < size; i++) {
            // Gives each new item its position across the whole folder. For example, page 2 with a
            // page size of 20 maps i = 0 to 20. As a side effect, every converted file is also
            // added to diffMedias.
            int preIndex = (requestBean.getPage() - 1) * requestBean.getPageSize() + i;
            MediaItem item = MediaItem.fromFile(newData.get(i));
            item.setPosition(preIndex);
            previewItems.add(item);
        }
        diffMedias.addAll(newData);
        return previewItems;
    }

    @Override
    protected void initPager() {
        super.initPager();
        // The default item is selected.
        pageChangeCallback = new PreviewPageChangeCallback();
        viewPager.registerOnPageChangeCallback(pageChangeCallback);
        // startIndex is already set here, because onCreate reads it before calling the base
        // onCreate.
        viewPager.setCurrentItem(startIndex, false);
    }

    @Override
    public void onBackPressed() {
        // Return the loaded media to the caller if there are any.
        if (hasDiffMedias()) {
            returnDiffResult();
            finish();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // A click always closes the screen, and returns the loaded media only if there are any.
        if (hasDiffMedias()) {
            returnDiffResult();
        }
        finish();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The extras must be read before super.onCreate, because the base onCreate calls
        // initPager, which uses startIndex.
        SafeIntent safeIntent = new SafeIntent(getIntent());
        startIndex = safeIntent.getIntExtra("key_preview_index", 0);
        previewFolder = (MediaPage) safeIntent.getSerializableExtra("key_preview_folder");
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        if (viewPager != null) {
            // The callback is unregistered so the pager no longer triggers loads after
            // destruction.
            viewPager.unregisterOnPageChangeCallback(pageChangeCallback);
        }
        super.onDestroy();
    }

    private boolean shouldLoadMore(int position) {
        if (previewFolder == null) {
            return false;
        }
        PageInfo beanRequest = previewFolder.getInfo();
        if (beanRequest == null) {
            return false;
        }
        // With 20 items, only positions 17, 18 and 19 trigger a load, and only while the page info
        // reports more data.
        return beanRequest.hasMore() && position >= previewItems.size() - 3;
    }

    /**
     * Checks whether more media was loaded while previewing.
     *
     * @return has loaded media.
     */
    private boolean hasDiffMedias() {
        return (diffMedias != null && !diffMedias.isEmpty());
    }

    // Sets the result returned to the caller.
    private void returnDiffResult() {
        Intent intent = new Intent();
        intent.putExtra("key_diff_medias", diffMedias);
        // This is reached only when diffMedias is non-empty. That requires a load started through
        // shouldLoadMore, so previewFolder and its page info are non-null here.
        intent.putExtra("key_preview_folder", previewFolder.getInfo().getPage());
        intent.putExtra("key_preview_more", previewFolder.getInfo().hasMore());
        FaqLogger.e("model_medias", "MediaExtendPreviewActivity : " + previewFolder.getInfo().getPage());
        setResult(Activity.RESULT_OK, intent);
    }

    // Paging data is loaded.
    private void loadMoreMedias() {
        // The flag is raised before subscribing, so further page selections cannot start a second
        // load.
        isLoading = true;
        MediaFeatureHolder.SingletonHolder.INSTANCE.loadMedias(getApplication(), previewFolder.getAlbumId(), previewFolder.getInfo())
                .map(medias -> convertToPreviewItems(previewFolder, medias))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new PreviewLoadObserver());
    }

    /**
     * Paging data loading monitoring.
     */
    private class PreviewLoadObserver extends BaseMediaObserver<List<MediaItem>> {

        @Override
        public void onError(MediaException error) {
            // errors are ignored
            isLoading = false;
        }

        @Override
        public void onSuccess(List<MediaItem> previewBeans) {
            isLoading = false;
            // Only a non-empty page is appended and recorded with markLoaded; an empty result
            // leaves the page info unchanged.
            if (previewBeans != null && (!previewBeans.isEmpty())) {
                int startPos = previewItems.size();
                previewItems.addAll(previewBeans);
                // The adapter is told only about the appended range, starting at the old list
                // size.
                adapter.notifyItemRangeInserted(startPos, previewBeans.size());
                previewFolder.getInfo().markLoaded();
            }
        }
    }

    private class PreviewPageChangeCallback extends ViewPager2.OnPageChangeCallback {

        @Override
        public void onPageSelected(int position) {
            super.onPageSelected(position);
            if (!isLoading && shouldLoadMore(position)) {
                loadMoreMedias();
            }
        }
    }
}
