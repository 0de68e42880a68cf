/*
 * Defines the shared base for share managers: a subclass fills a container with share items
 * through initShareView and returns it from share(), using the helpers here. getTitle picks a
 * display title, getBorderView makes a spacer for the item row, and getChildTextView collects the
 * item views already in a row. mContext is package-visible state that share() is expected to set
 * before getBorderView is called, since that helper reads resources through it.
 */
package com.huawei.hicloud.share;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.StringUtils;

import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

public abstract class BaseShareManager {
    private static final String TAG = "BaseShareManager";
    private static final String EXTRA_SHARE_SCREENSHOT_AS_STREAM = "share_screenshot_as_stream";
    protected static final String TEXT_TYPE = "text/plain";
    protected static final String IMAGE_TYPE = "image/*";
    Context mContext;

    /**
     * 初始化分享框内容
     *
     * @param container 分享框父布局
     * @param shareEntity ShareEntity object
     * @return 子View
     */
    public abstract View[] initShareView(View container, ShareEntity shareEntity);

    /**
     * Share a text, a www, or a image
     *
     * @param context the context of the application
     * @param shareEntity ShareEntity object
     * @param shareCallBack callback notified with the chosen target
     * @return the share view
     */
    @Nullable
    public abstract View share(Context context, ShareEntity shareEntity, ShareEntity.ShareCallBack shareCallBack);

    /**
     * Returns the given title unless it is empty. Otherwise it tries the URL's host. A url whose
     * host is a domain name yields that domain. A string that java.net.URL cannot parse, or one
     * with an empty host, falls back to the raw url itself.
     */
    protected String getTitle(String title, String url) {
        String shareTitle = title;
        if (StringUtils.isEmpty(shareTitle)) {
            Logger.i(TAG, "Title is null, get title from url.");
            String host = null;
            try {
                URL url1 = new URL(url);
                host = url1.getHost();
            } catch (MalformedURLException e) {
                Logger.e(TAG, "getHost error.");
            }
            if (!StringUtils.isEmpty(host)) {
                shareTitle = host;
            } else {
                shareTitle = url;
            }
        }
        return shareTitle;
    }

    /**
     * Builds a plain View as a spacer: its width is the sharesdk_margin_l dimension in pixels and
     * its height is 1 px. Because it is not a TextView, getChildTextView leaves it out.
     */
    View getBorderView() {
        View view = new View(mContext);
        LinearLayout.LayoutParams linearParam = new LinearLayout.LayoutParams(
                mContext.getResources().getDimensionPixelOffset(R.dimen.sharesdk_margin_l), 1);
        view.setLayoutParams(linearParam);
        return view;
    }

    /**
     * Keeps only the TextView children, in layout order, so a spacer added by getBorderView does
     * not count toward the item total. An empty layout gives null, not an empty array; a layout
     * with children but no TextView gives an empty array.
     */
    View[] getChildTextView(LinearLayout layout) {
        int childCount = layout.getChildCount();
        View[] views = null;
        List<View> viewArray = new ArrayList<View>();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View view = layout.getChildAt(i);
                if (view instanceof TextView) {
                    viewArray.add(view);
                }
            }
            views = viewArray.toArray(new View[viewArray.size()]);
        } else {
            Logger.e(TAG, "share browser layout is empty");
        }
        return views;
    }
}
