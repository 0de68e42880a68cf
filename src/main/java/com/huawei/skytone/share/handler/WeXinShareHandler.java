/*
 * Shares a web link to WeChat through the Tencent open SDK and passes WeChat's reply on to an
 * OnShareListener. share stores the listener and reports result 2 when WeChat is absent. Otherwise
 * it builds a webpage message with a thumbnail rescaled to fit 150 pixels and sends it to the chat
 * or timeline scene chosen by shareType. The outcome arrives later as a local broadcast.
 * registerWeiXinReceiver2 installs a receiver that maps the SDK code to a result code, unregisters
 * itself and calls the listener saved by the latest share.
 */
package com.huawei.skytone.share.handler;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.hiskytone.model.share.ShareConfiguration;
import com.huawei.skytone.share.error.ShareException;
import com.huawei.skytone.share.interfaces.OnShareListener;
import com.huawei.hiskytone.model.share.ShareEntity;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * 微信分享处理器
 *
 */
public class WeXinShareHandler extends BaseShareHandler {
    /**
     * 分享结果回调
     */
    private OnShareListener shareListener;

    /**
     * 微信事件广播接收接口
     */
    private SuperSafeBroadcastReceiver receiver;

    /**
     * 构造方法
     */
    public WeXinShareHandler(Context context, int shareType) {
        super(context, shareType);
    }

    @Override
    protected void share(ShareEntity content, OnShareListener onShareListener, ShareConfiguration configuration) throws ShareException {
        // A new API object is made on every share, bound to the handler's context, with the
        // signature-check flag set to false.
        IWXAPI api = WXAPIFactory.createWXAPI(context, "YOUR_WEIXIN_APP_ID", false);
        this.shareListener = onShareListener;

        // When WeChat is missing, the listener hears 2 once and nothing is sent; with a null
        // listener the call simply ends.
        if (!isWeXinInstalled(api)) {
            Logger.warn("WeXinShareHandler", "onShare: wexin is not installed");

            if (onShareListener != null) {
                // 2: 客户端未安装
                onShareListener.onShareResult(shareType, 2);
            }
            return;
        }

        // A ShareException from buildMessage propagates to the caller; the share outcome is not
        // returned here but comes back through the broadcast receiver.
        sendMessage(api, buildMessage(content, configuration));
    }

    /**
     * Adds a package-manager check for WeChat to the base rules; unlike share, it does not ask the
     * SDK.
     */
    @Override
    protected boolean isAvailable(ShareEntity content, ShareConfiguration configuration) {
        return super.isAvailable(content, configuration) && PackageUtils.isPackageInstalled(context, "com.tencent.mm");
    }

    private WXMediaMessage buildMessage(ShareEntity content, ShareConfiguration configuration) throws ShareException {
        // 初始化一个WXWebpageObject对象;这里选用微信分享链接
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = content.getUrl();

        // 用 WXWebpageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = content.getTitle();
        msg.description = content.getContent();
        // getSharePic yields null when the entity has no usable bitmap, no drawable id and the
        // configuration has no default image id.
        msg.setThumbImage(getSharePic(content, configuration));

        if (Logger.isSupportDebug2()) {
            Logger.debug("WeXinShareHandler", "WXMediaMessage:  " + msg.toString());
        }
        return msg;
    }

    private void sendMessage(IWXAPI api, WXMediaMessage msg) {
        if (null == api || null == msg) {
            Logger.warn("WeXinShareHandler", "send: api or msg is null");
            return;
        }
        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // The millisecond timestamp gives each request a distinct transaction tag, such as webpage
        // followed by the current time.
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        // shareType 1 targets a chat session and 2 the timeline; any other value leaves scene at
        // its field default.
        if (shareType == 1) {
            req.scene = SendMessageToWX.Req.WXSceneSession;
        } else if (shareType == 2) {
            req.scene = SendMessageToWX.Req.WXSceneTimeline;
        }
        // 调用api接口发送数据到微信
        api.sendReq(req);
    }

    private Bitmap getSharePic(ShareEntity content, ShareConfiguration configuration) {
        Bitmap bitmap = null;
        // Sources are tried in order: the entity bitmap if present and not recycled, then its
        // drawable id, then the configuration's default image; an id of 0 means none.
        if (content.getBitmap() != null && !content.getBitmap().isRecycled()) {
            Logger.info("WeXinShareHandler", "getSharePic: use img url");
            bitmap = content.getBitmap();
        } else if (content.getDrawableId() != 0) {
            Logger.info("WeXinShareHandler", "getSharePic: use img drawableId");
            bitmap = drawableToBitmap(ResUtils.getDrawable2(content.getDrawableId()));
        } else if (configuration.getDefaultImageId() != 0) {
            Logger.info("WeXinShareHandler", "getSharePic: use default image id");
            bitmap = BitmapFactory.decodeResource(
                    context.getResources(), configuration.getDefaultImageId());
        }

        // Whichever source was found is always passed through the 150-pixel conversion, which may
        // recycle it.
        return convertToWxBitmap(bitmap);
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        if (drawable == null) {
            Logger.warn("WeXinShareHandler", "drawableToBitamp: drawable is null");
            return null;
        }
        int width = drawable.getIntrinsicWidth();
        int height = drawable.getIntrinsicHeight();
        // Translucent drawables get ARGB_8888 to keep alpha; opaque ones use RGB_565, which takes
        // two bytes per pixel instead of four.
        Bitmap bitmap = Bitmap.createBitmap(width, height,
                drawable.getOpacity() != PixelFormat.OPAQUE ? Bitmap.Config.ARGB_8888
                        : Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }

    /**
     * 将图片等比缩放到150*150以内，不是150*150时缩放后回收原图
     */
    private Bitmap convertToWxBitmap(Bitmap bitmap) {
        if (null == bitmap) {
            return null;
        }

        // Only an exact 150 by 150 image is returned untouched; every other size is rescaled,
        // smaller ones included.
        if (bitmap.getWidth() == 150 && bitmap.getHeight() == 150) {
            Logger.info("WeXinShareHandler", "convert2WxShareBitmap: no need scaled");
            return bitmap;
        }

        final float smallWidth = 150;
        final float smallHeight = 150;
        float scaleWidth = smallWidth / bitmap.getWidth();
        float scaleHeight = smallHeight / bitmap.getHeight();
        // The smaller ratio keeps the aspect and fits both sides within 150. For example, 300x600
        // gives 0.5 and 0.25, so the scale is 0.25 and the result is 75x150. Likewise 100x50 gives
        // 1.5 and 3, so it grows to 150x75.
        float scale = Math.min(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap,
                (int) (scale * bitmap.getWidth()),
                (int) (scale * bitmap.getHeight()),
                true);
        // 尺寸不变时返回的是原图，不能回收
        if (newBitmap != bitmap) {
            // The source is recycled even when it is the ShareEntity's own bitmap; that is why
            // getSharePic skips recycled entity bitmaps on later shares.
            bitmap.recycle();
        }
        return newBitmap;
    }

    /**
     * Either the SDK check or a package lookup is enough to count WeChat as installed; a null api
     * falls through to the lookup.
     */
    private boolean isWeXinInstalled(IWXAPI api) {
        return (api != null && api.isWXAppInstalled()) || PackageUtils.isPackageInstalled(context, "com.tencent.mm");

    }

    /**
     * 注册微信广播
     */
    public void registerWeiXinReceiver2() {
        // Only one receiver is held at a time; calling again before it is unregistered does
        // nothing.
        if (null != receiver) {
            Logger.info("WeXinShareHandler", "registerWeiXinReceiver: has registered");
            return;
        }

        receiver = new WeiXinShareReceiver();
        // A broadcast reaches this receiver only if it is sent through LocalBroadcastManager in
        // this process with exactly this action.
        IntentFilter intentFilter = new IntentFilter("com.financial360.nicaifu.share.action.WEIXIN_CALLBACK");
        LocalBroadcastManager
                .getInstance(ContextUtils.getApplicationContext2())
                .registerReceiver(receiver, intentFilter);
    }

    /**
     * 解注册微信注册
     */
    public void unregisterWeiXinReceiver2() {
        Logger.info("WeXinShareHandler", "unregisterWeiXinReceiver:");
        // An IllegalArgumentException is logged and swallowed; receiver is then not cleared, so
        // registerWeiXinReceiver2 keeps treating it as registered.
        try {
            LocalBroadcastManager.getInstance(ContextUtils.getApplicationContext2()).unregisterReceiver(receiver);
            receiver = null;
        } catch (IllegalArgumentException e) {
            Logger.error("WeXinShareHandler", "IllegalArgumentException:" + e.getMessage());
        }

    }

    /**
     * A non-static inner class, so at delivery time it reads the handler's current shareListener
     * and shareType.
     */
    class WeiXinShareReceiver extends SuperSafeBroadcastReceiver {

        private WeiXinShareReceiver() {
        }

        @Override
        public void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            if (!"com.financial360.nicaifu.share.action.WEIXIN_CALLBACK".equals(action)) {
                Logger.warn("WeXinShareHandler", "handleBroadCastReceive: not wx broadcast");
                return;
            }

            // Unregisters before reading the result, so each registration handles at most one
            // callback, even one that carries no result extra.
            unregisterWeiXinReceiver2();
            if (!intent.hasExtra("weixin_result")) {
                Logger.warn("WeXinShareHandler", "handleBroadCastReceive: no wx result");
                return;
            }

            // -2 is only the getIntExtra fallback; it lands in the default branch like every code
            // other than 0 and -4.
            int result = intent.getIntExtra("weixin_result", -2);
            int resCode;
            // SDK code 0 maps to 0, -4 maps to 1, and anything else maps to -1.
            switch (result) {
                case -4:
                    resCode = 1;
                    break;
                case 0:
                    resCode = 0;
                    break;
                default:
                    Logger.info("WeXinShareHandler", "handleBroadCastReceive: wx share callback failed");
                    resCode = -1;
                    break;
            }
            Logger.info("WeXinShareHandler", "handleBroadCastReceive: resCode: " + resCode);

            // The listener is the one stored by the latest share call; without one, the result is
            // only logged.
            if (shareListener != null) {
                Logger.info("WeXinShareHandler", "handleBroadCastReceive: listener handle");
                shareListener.onShareResult(shareType, resCode);
            }
        }

    }

}
