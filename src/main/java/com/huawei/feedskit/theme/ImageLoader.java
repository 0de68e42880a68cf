/*
 * Applies colors and drawables to Android views through one shared instance. Each method looks up
 * the resource by id from the view's own context through ResourcesUtil and does nothing when the
 * view is null. setImageResource narrows a general View to ImageView and hands it to loadImage, so
 * the same null handling applies.
 */
package com.huawei.feedskit.theme;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.feedskit.theme.resource.ResourceProvider;
import com.huawei.feedskit.utils.ResourcesUtil;

/**
 * 主题资源加载：持有当前主题的资源提供者；未设置主题时为 null，资源从 context 取得。
 */
public final class ImageLoader {
    /**
     * Created eagerly when the class loads, so getInstance needs no locking.
     */
    private static final ImageLoader INSTANCE = new ImageLoader();

    /**
     * Volatile, so a provider written on one thread is visible to readers on other threads.
     */
    private volatile ResourceProvider resourceProvider;

    private ImageLoader() {
    }

    public static ImageLoader getInstance() {
        return INSTANCE;
    }

    /**
     * @return 当前主题的资源提供者，未设置主题时为 null
     */
    public ResourceProvider getResourceProvider() {
        return resourceProvider;
    }

    /**
     * 按当前主题设置图片
     *
     * @param imageView 图片控件
     * @param drawableId 图片资源id
     */
    public void loadImage(ImageView imageView, int drawableId) {
        // A null view returns before any resource lookup.
        if (imageView == null) {
            return;
        }
        imageView.setImageDrawable(ResourcesUtil.getDrawable(imageView.getContext(), drawableId));
    }

    /**
     * 按当前主题设置图片（控件为 ImageView 时）
     *
     * @param view 控件
     * @param drawableId 图片资源id
     */
    public void setTextColor(TextView textView, int colorId) {
        if (textView != null) {
            // The color is looked up from this view's context on every call.
            textView.setTextColor(ResourcesUtil.getColor(textView.getContext(), colorId));
        }
    }

    public void setBackgroundColor(View view, int colorId) {
        if (view != null) {
            view.setBackgroundColor(ResourcesUtil.getColor(view.getContext(), colorId));
        }
    }

    public void setImageResource(View view, int drawableId) {
        // instanceof is false both for null and for views that are not ImageView, so a TextView
        // passed here is ignored without error.
        if (view instanceof ImageView) {
            loadImage((ImageView) view, drawableId);
        }
    }
}
