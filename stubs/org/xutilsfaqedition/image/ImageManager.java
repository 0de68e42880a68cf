/*
 * Stand-in for ImageManager of xutils (FAQ edition) (org.xutilsfaqedition.image), outside code that no
 * Maven registry serves: binds an address's image to an ImageView through Glide (served), with the
 * options' memory cache and fade-in.
 */
package org.xutilsfaqedition.image;

import android.widget.ImageView;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import android.graphics.drawable.Drawable;

public class ImageManager {
    public void bind(ImageView view, String url, ImageOptions options) {
        if (view == null) {
            return;
        }
        RequestBuilder<Drawable> request = Glide.with(view).load(url);
        if (options != null) {
            request = request.skipMemoryCache(!options.isUseMemCache());
            if (options.isFadeIn()) {
                request = request.transition(DrawableTransitionOptions.withCrossFade());
            }
        }
        request.into(view);
    }
}
