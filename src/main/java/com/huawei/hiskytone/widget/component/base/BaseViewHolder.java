/*
 * Holds an inflated list row, caches its child views by id and casts lookups to any requested
 * type, with findView and getView as aliases of getView2. Besides text, background and click
 * helpers, it handles images keyed by a record. loadImage shows the image at imageUrl once
 * GifRecordUtils has a record for the key, and the default variant otherwise.
 * setOnLayoutClickListener attaches an ImageClickListener that records the key on the first click
 * and then loads imageUrl after a delay. The Action1 overload of setOnClickListener forwards to
 * the ResultCallback10 one, so both share the same null handling.
 */
package com.huawei.hiskytone.widget.component.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.controller.utils.GifRecordUtils;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger2;

public class BaseViewHolder extends RecyclerView.ViewHolder {
    private static final String TAG = "BaseViewHolder";
    private final View rootView;
    /**
     * Filled lazily by getView2; ids that are not found are cached as null and looked up again on
     * each call.
     */
    private final SparseArray<View> viewCache = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
        rootView = itemView;
    }

    /**
     * 创建BaseViewHolder并传入资源
     *
     * @param parent     父容器
     * @param layoutId   布局资源Id
     * @return BaseViewHolder
     */
    @Nullable
    public static BaseViewHolder create(ViewGroup parent, @LayoutRes int layoutId) {
        // Returns null when there is no parent or context, so callers must check the result.
        if (parent == null) {
            return null;
        }

        Context context = parent.getContext();
        if (context == null) {
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View convertView = inflater.inflate(layoutId, parent, false);
        return new BaseViewHolder(convertView);
    }


    /**
     * 设置默认点击监听，点击时只打印日志
     *
     * @param view 绑定SafeClickListener的控件
     */
    private static void setDefaultClickListener(View view) {
        ViewUtils2.setOnClickListenerSafe(view, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.error(TAG, "setDefaultClickListener");
            }
        });
    }

    public View getRootView() {
        return rootView;
    }

    /**
     * 根据viewId获取对应的View
     *
     * @param viewId 控件Id
     * @param tClass T的class
     * @return 找到的View
     */
    @Nullable
    public <T> T getView2(@IdRes int viewId, @NonNull Class<T> tClass) {
        View view = viewCache.get(viewId);
        if (view == null) {
            if (rootView == null) {
                Logger2.error(TAG, "getView(), view is null. " + tClass.getName());
                return null;
            }
            // Only a miss reaches findViewById; once a view is found, later calls read it from
            // viewCache.
            view = rootView.findViewById(viewId);
            viewCache.put(viewId, view);
        }
        // Unlike getView3 in the travel holder, the type check is left to ClassCastUtils.cast and
        // nothing is logged here.
        return ClassCastUtils.cast(view, tClass);
    }

    /**
     * Same as {@link #getView2(int, Class)}.
     */
    @Nullable
    public <T> T findView(@IdRes int viewId, @NonNull Class<T> tClass) {
        return getView2(viewId, tClass);
    }

    /**
     * Same as {@link #getView2(int, Class)}.
     */
    @Nullable
    public <T> T getView(@IdRes int viewId, @NonNull Class<T> tClass) {
        return getView2(viewId, tClass);
    }

    /**
     * Same as {@link #getRootView()}.
     */
    public View getItemView() {
        return rootView;
    }

    public SparseArray<View> getViewCache() {
        return viewCache;
    }

    /**
     * 设置控件背景图
     *
     * @param viewId   控件Id
     * @param drawable 背景图片
     */
    public void setBackgroundDrawable(@IdRes int viewId, @Nullable Drawable drawable) {
        // A missing id passes null on to ViewUtils2.
        ViewUtils2.setBackgroundDrawable(getView2(viewId, View.class), drawable);
    }

    /**
     * 加载图片，已点击过时直接加载大图
     *
     * @param imageView ImageView对象
     * @param imageKey  图片key
     * @param imageUrl  直接加载的大图地址
     */
    public void loadImage(ImageView imageView, String imageKey, String imageUrl) {
        // Once a record exists for imageKey, the image at imageUrl loads directly; otherwise the
        // default variant is loaded by the key.
        boolean clickTodayRecord = GifRecordUtils.checkRecord(imageKey);
        //如果已经点击过，直接加载大图，不播放动图
        if (clickTodayRecord) {
            GlideImageLoader2.loadImage(imageUrl, imageView);
        } else {
            GlideImageLoader2.loadDefault1Variant(imageKey, imageView);
        }
    }


    /**
     * 设置控件点击事件
     *
     * @param linearLayout  需要设置点击事件的线性布局
     * @param imageView 点击后需要刷新图片的ImageView控件
     * @param action  需要执行的业务回调
     * @param obj    需要执行的业务回调的参数
     * @param imageKey  图片key，用来判断是否点击过
     * @param imageUrl  点击后延时加载的大图地址
     */
    public <T> void setOnLayoutClickListener(@NonNull LinearLayout linearLayout, ImageView imageView, @Nullable ResultCallback10<T> action, @Nullable T obj,
                                             String imageKey, String imageUrl) {
        // With no action or no argument the layout gets a listener that only logs, so a click
        // neither records the key nor reloads the image.
        if (action == null) {
            setDefaultClickListener(linearLayout);
            Logger2.error(TAG, "setOnClickListener action is null");
            return;
        }
        if (obj == null) {
            setDefaultClickListener(linearLayout);
            Logger2.error(TAG, "setOnClickListener t is null");
            return;
        }
        ViewUtils2.setOnClickListenerSafe(linearLayout, createImageClickListener(action, obj, imageView, imageKey, imageUrl));
    }

    @NonNull
    private static <T> View.OnClickListener createImageClickListener(@NonNull ResultCallback10<T> action, T t,
                                                                     ImageView imageView, String imageKey, String imageUrl) {
        // The listener keeps imageView, so the delayed load targets the view passed here even if
        // the holder is rebound.
        return new ImageClickListener(imageKey, imageUrl, imageView, action, t);
    }

    /**
     * 设置文本信息
     *
     * @param viewId 控件Id
     * @param text   文本
     */
    public void setText(@IdRes int viewId, @NonNull String text) {
        // Text goes through setHtmlText; setRichText uses setTextSequence instead.
        ViewUtils2.setHtmlText(getView2(viewId, TextView.class), text);
    }

    /**
     * 设置控件点击监听
     *
     * @param viewId 控件Id
     * @param t      目标数据
     * @param action 回调
     */
    public <T> void setOnClickListener(@IdRes int viewId, @Nullable ResultCallback10<T> action, @Nullable T t) {
        // With no action or no argument the view still gets a listener, one that only logs.
        if (action == null) {
            setDefaultClickListener(getView2(viewId, View.class));
            Logger2.error(TAG, "setOnClickListener action is null");
            return;
        }
        if (t == null) {
            setDefaultClickListener(getView2(viewId, View.class));
            Logger2.error(TAG, "setOnClickListener t is null");
            return;
        }

        ViewUtils2.setOnClickListenerSafe(getView2(viewId, View.class), createClickListener(action, t));
    }

    /**
     * 设置控件点击监听 (the form the adapters use, with an Action1 callback)
     *
     * @param viewId 控件Id
     * @param action 回调
     * @param t      目标数据
     */
    public <T> void setOnClickListener(@IdRes int viewId, @Nullable Action1<T> action, @Nullable T t) {
        // A null Action1 stays null, so the other overload's fallback applies; the cast gives
        // action::call its target type, which makes the ResultCallback10 overload the one called
        // rather than this one.
        setOnClickListener(viewId, action == null ? null : (ResultCallback10<T>) action::call, t);
    }

    @NonNull
    private static <T> View.OnClickListener createClickListener(@NonNull ResultCallback10<T> action, T t) {
        // The listener captures action and t at set time; later changes need a new call.
        return new View.OnClickListener() {
            public void onClick(View view) {
                action.call(t);
            }
        };
    }

    /**
     * 设置控件点击监听
     *
     * @param view   控件对象
     * @param t      目标数据
     * @param action 回调
     */
    public <T> void setOnViewClickListener(@NonNull TextView view, @Nullable ResultCallback10<T> action, @Nullable T t) {
        // Same null handling as setOnClickListener, for a view the caller already holds.
        if (action == null) {
            setDefaultClickListener(view);
            Logger2.error(TAG, "setOnViewClickListener action is null");
            return;
        }
        if (t == null) {
            setDefaultClickListener(view);
            Logger2.error(TAG, "setOnViewClickListener t is null");
            return;
        }

        ViewUtils2.setOnClickListenerSafe(view, createClickListener(action, t));
    }

    /**
     * 设置文本信息
     *
     * @param viewId 控件Id
     * @param text   文本
     */
    public void setRichText(@IdRes int viewId, @NonNull String text) {
        ViewUtils2.setTextSequence(getView2(viewId, TextView.class), text);
    }
}
