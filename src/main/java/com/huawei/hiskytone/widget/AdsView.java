/*
 * Shows one advertisement image for an ad slot type and gives the view a per-type height derived
 * from its measured width. The image is loaded from the local image cache first, then retried over
 * the network when the cache misses and the master network is not active. init stores the type,
 * attaches a one-shot pre-draw listener for the height, runs showAd and installs the click
 * handling. showAd keeps the chosen AdvDetail, which onClick later reads to report a click and
 * pass the link URL to the ad-click callback. Show and click events are both sent as dispatcher
 * event 30 bundles carrying the type, an event code and a timestamp.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.base.service.picasso.AdsPicasso;
import com.huawei.hiskytone.base.service.serverinterface.been.AdvDetail;
import com.huawei.hiskytone.base.service.util.AdsUtil;
import com.huawei.hiskytone.cloudwifi.servicelogic.ads.refreshadv.AdvDataBaseLogic;
import com.huawei.hiskytone.components.behaviour.WlanReportBehaviour;
import com.huawei.hiskytone.components.behaviour.wlan.AdvShow;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.squareup.picasso.Callback;
import com.squareup.picasso.NetworkPolicy;

/**
 * 用来展示广告图片的View,按广告种类设置宽高比例.
 */
public class AdsView extends ImageView implements View.OnClickListener {

    /**
     * 广告对象
     */
    private AdvDetail advDetail;

    /**
     * 广告种类
     */
    private int advType;

    /**
     * 广告点击监听回调
     */
    private OnClickListener listener;

    public AdsView(Context context) {
        super(context);
    }

    public AdsView(Context context, AttributeSet attr) {
        super(context, attr);

        TypedArray typedArray = context.obtainStyledAttributes(attr, R.styleable.AdsView, 0, 0);

        try {

            // Index 0 is the first attribute of the AdsView styleable; -1 means the layout gave no
            // type, and automatic init below is then skipped.
            advType = typedArray.getInteger(0, -1);

            Logger.w("AdsView", "advType" + advType);
        } finally {
            // Recycled in finally so the TypedArray is released even when reading the attribute
            // throws.
            typedArray.recycle();
        }

        // 初始化
        if (advType != -1) {
            // A view typed in XML starts loading at once, but it has no ad-click callback until
            // init or setOnClickListener is called again.
            init(advType, null);
        }
    }

    /**
     * 初始化参数
     *
     * @param advType        广告类型
     * @param clickListener  广告点击回调
     */
    public void init(final int advType, OnClickListener clickListener) {
        Logger.i("Advertisement", "AdsView", "Begin to init AdsView..");
        // Must be stored before showAd runs and before the pre-draw listener fires, since both
        // read the field to choose the ad, the placeholder and the height ratio.
        this.advType = advType;

        // 1、设置控件的宽高比例：这里通过AdsView的宽取控件高度
        // 监听宽变化后,修改高度值
        getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        // Runs before each frame until a positive height comes back; a type with
                        // no ratio (for example 20) yields 0, so its layout height is never
                        // changed and the listener stays attached.
                        int width = getMeasuredWidth();
                        int height = computeHeight(width);
                        if (height > 0) {
                            ViewGroup.LayoutParams lp = getLayoutParams();
                            lp.height = height;
                            setLayoutParams(lp);
                            // Detached only after a height has been applied, so frames drawn while
                            // the width is still 0 keep retrying.
                            getViewTreeObserver().removeOnPreDrawListener(this);
                        }

                        // Returning true lets the current frame draw normally.
                        return true;
                    }
                });
        // FIT_XY stretches the picture to exactly fill the computed box rather than keeping the
        // image's own aspect ratio.
        setScaleType(ImageView.ScaleType.FIT_XY);

        // 2、获取广告图片
        showAd();

        // 3、设置广告图片点击监听
        setOnClickListener(this);
        // The call above passes this as a View.OnClickListener, so it reaches View's registration
        // and routes taps to onClick. This call takes the nested callback type and only stores it,
        // replacing any earlier callback, even with null.
        setOnClickListener(clickListener);
    }

    /**
     * Overload for the nested callback type, not View's listener: it registers nothing with View
     * and only sets the field that onClick calls.
     */
    public void setOnClickListener(OnClickListener listener) {
        this.listener = listener;
    }

    /**
     * 显示广告图片: 先从本地缓存加载，失败时再尝试从网络加载
     */
    private void showAd() {
        Logger.i("Advertisement", "AdsView", "Begin to show ad..");

        // 没有可用广告时隐藏控件
        AdvDetail advDetail = AdsUtil.pickAvailableAd(advType);

        // Kept on the view so onClick works with the same ad that was shown; it becomes null when
        // none is available, which turns taps into no-ops.
        this.advDetail = advDetail;

        if (advDetail == null) {
            Logger.w("Advertisement", "AdsView", "No available ad pic to show");
            // GONE also removes the view from layout, so no empty slot is left.
            setVisibility(View.GONE);
        } else {
            try {
                // Types 17 and 18 use a loading colour and type 20 a default store drawable, each
                // as both placeholder and error image; any other type passes -1, meaning no
                // placeholder.
                switch (advType) {
                    case 17:
                    case 18:
                        loadImage(this, advDetail.getPicUrl(), R.color.orderpaysuc_adsview_loadingcolor);
                        break;
                    case 20:  // 需要默认图
                        loadImage(this, advDetail.getPicUrl(), R.drawable.img_store_ad_default);
                        break;
                    default:
                        loadImage(this, advDetail.getPicUrl(), -1);
                        break;
                }
            } catch (IllegalArgumentException e) {
                // A bad request argument is only logged; the ad is still saved and reported as
                // shown below.
                Logger.d("Advertisement", "AdsView", "Input argument is error! " + e.getMessage());
            }
            // 保存到数据库
            AdvDataBaseLogic.getInstance().saveAdv(advDetail);
            // Event code "2" marks a display and "1" in onClick a click; this report is sent
            // whether or not the image later loads.
            reportAdvEvent(advType, "2");
            Logger.i("Advertisement", "AdsView", "dispatcher Ad pic show");
        }
    }

    private void loadImage(final ImageView imageView, final String url, final int placeholderRes) {
        // The first attempt uses NetworkPolicy.OFFLINE, so only an already cached copy can
        // succeed; the callback decides on a network retry.
        if (placeholderRes == -1) {
            AdsPicasso.getInstance().load(url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .into(imageView, createRetryCallback(imageView, url));
        } else {
            // The same resource serves as placeholder and as error image, so a failed load keeps
            // showing it.
            AdsPicasso.getInstance().load(url)
                    .networkPolicy(NetworkPolicy.OFFLINE)
                    .placeholder(placeholderRes).error(placeholderRes)
                    .into(imageView, createPlaceholderCallback(imageView, url, placeholderRes));
        }
    }

    @NonNull
    private static Callback createPlaceholderCallback(final ImageView imageView, final String url, final int placeHolderRes) {
        return new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // After a cache miss, reloads with the default network policy only when the master
                // network is not active; otherwise the error image stays.
                if (!MasterNetworkProcessor.INST.isMasterNetWork()) {
                    AdsPicasso.getInstance().load(url)
                            .placeholder(placeHolderRes)
                            .error(placeHolderRes)
                            .into(imageView);
                }
            }
        };
    }

    @NonNull
    private static Callback createRetryCallback(final ImageView imageView, final String url) {
        return new Callback() {
            @Override
            public void onSuccess() {
            }

            @Override
            public void onError() {
                // Same retry rule, but with no placeholder or error image, so a failure in either
                // attempt leaves no picture.
                if (!MasterNetworkProcessor.INST.isMasterNetWork()) {
                    AdsPicasso.getInstance().load(url)
                            .into(imageView);
                }
            }
        };
    }

    /**
     * 控件的点击事件: 1、发送点击广告事件 2、回调跳转链接.
     *
     * @param view 触发事件的View
     */
    @Override
    public void onClick(View view) {
        Logger.i("Advertisement", "AdsView", "Ad pic clicked");
        // No report and no callback when no ad was shown or the ad has no link; a tap only counts
        // as a click when there is a URL to jump to.
        if (advDetail == null) {
            Logger.i("Advertisement", "AdsView", "Jump to mCurrAdv is null.");
        } else if (TextUtils.isEmpty(advDetail.getLinkUrl())) {
            Logger.i("Advertisement", "AdsView", "Jump to ClickUrl is null.");
        } else {
            reportAdvEvent(advType, "1");
            Logger.w("Advertisement", "AdsView", "dispatcher Ad pic clicked");
            // The click is reported above even when no callback has been set.
            if (listener != null) {
                listener.onAdClick(advDetail.getLinkUrl());
            }
        }
    }

    /**
     * 广告点击的回调接口
     */
    public interface OnClickListener {

        /**
         * 广告点击回调
         *
         * @param clickUrl 广告点击跳转的链接
         */
        public void onAdClick(String clickUrl);
    }

    private void reportAdvEvent(int advId, String event) {
        // The slot type is what goes into setAdvId, so reports identify the ad type rather than an
        // individual ad.
        Dispatcher.getInstance().send(30,
                WlanReportBehaviour.buildBundle(new AdvShow()
                        .setAdvId(advId).setEvent(event).setTimeStamp(System.currentTimeMillis())));
    }

    /**
     * 根据不同的广告位设置不同的宽高比例值
     *
     * @param width 当前已经适配完的控件宽
     * @return 根据比例值计算得到的高度
     */
    private int computeHeight(int width) {
        // 0 means no ratio is defined for this type, which the pre-draw listener treats as not
        // ready.
        int height = 0;
        switch (advType) {
            case 2:
            case 3:
            case 16:
                // Multiplying before dividing keeps integer precision, e.g. width 1440 gives 1440
                // * 300 / 1080 = 400.
                height = width * 300 / 1080;
                break;
            case 4:
            case 6:
                // E.g. width 1080 gives 1080 * 1244 / 1440 = 933, with the fraction truncated.
                height = width * 1244 / 1440;
                break;
            case 17:
            case 18:
                // E.g. width 1440 gives 1440 * 400 / 1440 = 400.
                height = width * 400 / 1440;
                break;
            default:
                break;
        }
        return height;
    }
}
