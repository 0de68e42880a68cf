/*
 * A screen that shows media items full-screen, one per ViewPager2 page. initPager copies the items
 * from the binder extra into previewItems before the adapter is set. Each page is a plain
 * ImageView that Glide fills from the item's uri, or from its file path when there is no uri.
 */
package com.huawei.phoneservice.feedback.media.impl.ui;

import android.net.Uri;
import android.os.IBinder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.bumptech.glide.Glide;
import com.huawei.hms.network.networkkit.api.MediaFile;
import com.huawei.hms.network.networkkit.api.MediaItem;
import com.huawei.hms.network.networkkit.api.PreviewItemsBinder;
import com.huawei.phoneservice.feedback.R;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Full-screen preview of the media picker's items, one page each, starting with the items the
 * caller passed in the "key_preview" binder extra; the back icon closes it.
 */
public class MediaPreviewActivity extends BaseActivity implements View.OnClickListener {
    protected ViewPager2 viewPager;

    /**
     * Filled once from the binder extra. A missing extra, or a binder of another type, leaves it
     * empty, and the pager then has no pages.
     */
    protected final List<MediaItem> previewItems = new ArrayList<>();

    protected RecyclerView.Adapter<RecyclerView.ViewHolder> adapter;

    @Override
    protected int getLayoutResId() {
        return R.layout.feedback_sdk_media_preview_activity;
    }

    @Override
    protected void initPager() {
        // The instanceof check succeeds only when the binder object itself arrives, which happens
        // within one process.
        IBinder binder = getIntent().getExtras() == null ? null : getIntent().getExtras().getBinder("key_preview");
        if (binder instanceof PreviewItemsBinder) {
            previewItems.addAll(((PreviewItemsBinder) binder).getItems());
        }
        viewPager = findViewById(R.id.feedback_sdk_preview_pager);
        adapter = new PreviewAdapter();
        viewPager.setAdapter(adapter);
    }

    @Override
    protected void initViews() {
        // Only the back icon gets this listener, so onClick closes the screen whatever view it is
        // passed.
        findViewById(R.id.ivw_back).setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onClick(View v) {
        finish();
    }

    private class PreviewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        @NonNull
        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            ImageView image = new ImageView(parent.getContext());
            image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
            image.setScaleType(ImageView.ScaleType.FIT_CENTER);
            // An anonymous subclass, because RecyclerView.ViewHolder is abstract; the holder
            // carries only the image view.
            return new RecyclerView.ViewHolder(image) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            MediaFile media = previewItems.get(position).getMedia();
            Object source = media.getUri() != null ? Uri.parse(media.getUri()) : new File(media.getPath());
            // Glide ties the load to the item view, so a new load into a recycled page replaces
            // the earlier one.
            Glide.with(holder.itemView).load(source).into((ImageView) holder.itemView);
        }

        @Override
        public int getItemCount() {
            return previewItems.size();
        }
    }
}
