/*
 * Builds the domestic share panel with five entries (Weixin contact, Weixin moments, QQ, Qzone and
 * the system chooser) and routes a ShareEntity to the chosen target by its ShareType. share()
 * inflates a container, gets the five item views from initShareView and gives each a listener that
 * runs the matching share method and then reports the target to the callback. Weixin text and web
 * pages go out as SDK requests, QQ and Qzone text and web pages go as bundles to ShareQQActivity,
 * and images and QQ text go as ACTION_SEND intents aimed at a fixed activity.
 */
package com.huawei.hicloud.share;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.LabeledIntent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.OnNoRepeatClickListener;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ToastUtils;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXTextObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;

import java.util.ArrayList;
import java.util.List;

public class DomesticShareManager extends BaseShareManager {
    private static final String TAG = "DomesticShareManager";

    /**
     * These three package names are used both for the install checks and, as substrings, for
     * filtering the system chooser in isRemovePackage.
     */
    private static final String WEIXIN_PACKAGE_NAME = "com.tencent.mm";

    private static final String QQ_PACKAGE_NAME = "com.tencent.mobileqq";

    private static final String QZONE_PACKAGE_NAME = "com.qzone";

    /**
     * Fixed target activities for Weixin image shares. The time line name also makes shareToWeixin
     * pick ShareToType.SHARE_TO_MOMENTS for web pages.
     */
    private static final String WEIXIN_SHARE_TO_CONTACT_NAME = "com.tencent.mm.ui.tools.ShareImgUI";

    private static final String WEIXIN_SHARE_TO_TIME_LINE_NAME = "com.tencent.mm.ui.tools.ShareToTimeLineUI";

    private static final String QQ_TEXT_SHARE_NAME = "com.tencent.mobileqq.activity.JumpActivity";

    private static final String QZONE_IMAGE_SHARE_NAME =
        "com.qzonex.module.operation.ui.QZonePublishMoodActivity";

    /**
     * Used only as chooser titles for the explicit QQ, Weixin and Qzone image and text intents.
     */
    private static final String QQ_SHARE = "QQ share";

    private static final String WEIXIN_SHARE = "weixin share";

    private static final String QZONE_SHARE = "Qzone share";

    /**
     * Static, so it is shared by every instance. share() writes it only after initShareView has
     * run. initShareView therefore compares the entity's mode with the mode of the last share that
     * succeeded, and rebuilds the items when the two differ.
     */
    private static boolean nightMode = false;

    /**
     * share() wires listeners only when exactly this many item views come back, one for each index
     * from 0 to 4.
     */
    private static final int DOMESTIC_SHARE_ICON_NUM = 5;

    @Override
    public View share(final Context context, final ShareEntity shareEntity,
        final ShareEntity.ShareCallBack callBack) {
        // With a null context or entity, nothing is inflated and no view is returned.
        if (context == null || shareEntity == null) {
            Logger.e(TAG, "share parameters have null");
            return null;
        }
        // This is stored first because getShareContainer, getBorderView, ShareItemTools and every
        // share method read mContext.
        mContext = context;

        final View container = getShareContainer();
        if (null == container) {
            Logger.w(TAG, "container is null");
            return null;
        }
        LinearLayout layout = container.findViewById(R.id.share_layout);
        View[] views = initShareView(layout, shareEntity);
        // The listener indexes below follow the append order in initShareView. Any other count, or
        // null, makes share() return null, so no half-wired panel is shown.
        if (null != views && DOMESTIC_SHARE_ICON_NUM == views.length) {
            nightMode = shareEntity.isInNightMode();
            // The background is chosen in this order: page type 1 gets a light or dark color by
            // night mode, then picture gallery mode gets black, and everything else gets the day
            // or night drawable.
            if (shareEntity.getSharePageType() == 1) {
                if(nightMode) {
                    container.setBackgroundResource(R.color.sharesdk_share_menu_bg_dark);
                }else {
                    container.setBackgroundResource(R.color.sharesdk_share_menu_bg);
                }
            } else if (shareEntity.isInPicGalleryMode()) {
                container.setBackgroundColor(Color.BLACK);
            } else {
                container.setBackgroundResource(
                        nightMode ? R.drawable.sharesdk_share_bg_night : R.drawable.sharesdk_share_bg);
            }

            // Each listener runs its share method and then calls the callback. The callback is
            // reached even when the share method stops early, for example when the app is not
            // installed and only a toast is shown.
            views[0].setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    // Passes scene 0 with the contact activity. The int becomes req.scene for SDK
                    // requests, and the class name picks the image target and ShareToType.
                    shareToWeixin(shareEntity, 0, WEIXIN_SHARE_TO_CONTACT_NAME);
                    if (null != callBack) {
                        callBack.call(ShareEntity.AppShared.WECHAT);
                    }
                }
            });
            views[1].setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    // Passes scene 1 with the time line activity. Here the class name also selects
                    // SHARE_TO_MOMENTS for web page URLs and descriptions.
                    shareToWeixin(shareEntity, 1, WEIXIN_SHARE_TO_TIME_LINE_NAME);
                    if (null != callBack) {
                        callBack.call(ShareEntity.AppShared.WECHAT_MOMENTS);
                    }
                }
            });
            views[2].setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    shareToQQ(shareEntity);
                    if (null != callBack) {
                        callBack.call(ShareEntity.AppShared.QQ_CHAT);
                    }
                }
            });
            views[3].setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    shareToZone(shareEntity);
                    if (null != callBack) {
                        callBack.call(ShareEntity.AppShared.QQ_ZONE);
                    }
                }
            });
            views[4].setOnClickListener(new OnNoRepeatClickListener() {
                @Override
                public void onNoRepeatClick(View view) {
                    // This last entry opens the system chooser, with the three apps that already
                    // have their own entries filtered out.
                    launchSystemShare(shareEntity);
                    if (null != callBack) {
                        callBack.call(ShareEntity.AppShared.MORE_SYSTEM);
                    }
                }
            });

        } else {
            Logger.e(TAG, "the views returned is null");
            return null;
        }
        return container;
    }

    private void launchSystemShare(final ShareEntity shareEntity) {
        Logger.i(TAG, "share to system share");
        if (shareEntity == null || mContext == null) {
            Logger.e(TAG, "shareEntity or mContext is null");
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        // The MIME type is set before the query so that only handlers of that type are listed. A
        // ShareType outside the switch leaves the type unset.
        setIntentType(intent, shareEntity.getShareType());
        PackageManager pm = mContext.getPackageManager();
        List<ResolveInfo> shareList = pm.queryIntentActivities(intent, 0);
        if (ListUtil.isEmpty(shareList)) {
            Logger.e(TAG, "Share failed, share list is empty or null.");
            return;
        }

        String intentTitle = shareEntity.getShareText();
        // A single intent built by ShareEntity is reused for every target. Each pass sets its
        // component to the current activity and wraps it in a LabeledIntent with that activity's
        // label and icon.
        Intent targetIntent = shareEntity.buildShareIntent(mContext);
        ResolveInfo resolve;
        List<Intent> targets = new ArrayList<Intent>();
        for (ResolveInfo res : shareList) {
            resolve = res;
            ActivityInfo activity = resolve.activityInfo;
            // Skips any handler that belongs to the Weixin, QQ or Qzone packages.
            if (isRemovePackage(activity)) {
                continue;
            }
            targetIntent.setComponent(new ComponentName(activity.packageName, activity.name));
            targets.add(new LabeledIntent(
                    targetIntent, activity.packageName, resolve.loadLabel(pm), resolve.icon));
        }

        // If every resolved activity was filtered out, there is nothing to offer. The first target
        // becomes the chooser's main intent and the rest are added as initial intents.
        if (targets.isEmpty()) {
            Logger.e(TAG, "Share failed, no target left after filtering.");
            return;
        }
        Intent chooserIntent = Intent.createChooser(targets.remove(0), intentTitle);
        // Example: four handlers resolve and one is filtered, which leaves three targets. The
        // first becomes the chooser's main intent, and the other two go into this array.
        LabeledIntent[] extraInitialIntents = targets.toArray(new LabeledIntent[targets.size()]);
        chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, extraInitialIntents);
        // A failure to start the chooser is only logged, so the user sees nothing happen.
        try {
            mContext.startActivity(chooserIntent);
        } catch (Exception e) {
            Logger.e(TAG, "Share failed, share exception.");
        }
    }

    /**
     * Returns true for a null info or an empty package name. It also returns true when either the
     * package name or the activity name contains any of the three package names as a substring.
     * For example, any package starting with the QQ package name is dropped.
     */
    private boolean isRemovePackage(ActivityInfo activityInfo) {
        return activityInfo == null
                || activityInfo.packageName == null
                || activityInfo.packageName.isEmpty()
                || activityInfo.packageName.contains(WEIXIN_PACKAGE_NAME)
                || activityInfo.name.contains(WEIXIN_PACKAGE_NAME)
                || activityInfo.packageName.contains(QQ_PACKAGE_NAME)
                || activityInfo.name.contains(QQ_PACKAGE_NAME)
                || activityInfo.packageName.contains(QZONE_PACKAGE_NAME)
                || activityInfo.name.contains(QZONE_PACKAGE_NAME);
    }

    private void setIntentType(Intent intent, ShareType type) {
        switch (type) {
            case VIDEO:
            case WEBPAGE:
            case TEXT:
                intent.setType(TEXT_TYPE);
                break;
            case IMAGE:
                intent.setType(IMAGE_TYPE);
                break;
            default:
                break;
        }
    }

    /**
     * Image shares need the Qzone package installed, while every other type needs the QQ package
     * instead. When the required app is missing, a toast names that app and nothing is sent.
     */
    private void shareToZone(ShareEntity shareEntity) {
        Logger.i(TAG, "share to QQ zone");
        if (ShareType.IMAGE.equals(shareEntity.getShareType())) {
            if (!isInstalled(QZONE_PACKAGE_NAME)) {
                ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.sharesdk_toast_share_uninstalled,
                    mContext.getString(R.string.sharesdk_share_qzone)));
                return;
            }
        } else {
            if (!isInstalled(QQ_PACKAGE_NAME)) {
                ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.sharesdk_toast_share_uninstalled,
                    mContext.getString(R.string.sharesdk_share_qq)));
                return;
            }
        }
        // An empty TEXT sends nothing. WEBPAGE uses the SHARE_TO_QQZONE URL and the host-fallback
        // title. VIDEO passes the raw URL and title without that fallback.
        switch (shareEntity.getShareType()) {
            case TEXT:
                if (!StringUtils.isEmpty(shareEntity.getText())) {
                    publishTextToQzone(shareEntity.getText());
                }
                break;
            case WEBPAGE:
                shareWebPageToZone(shareEntity.getShareUrl(ShareToType.SHARE_TO_QQZONE),
                        getTitle(shareEntity.getTitle(), shareEntity.getUrl()),
                        shareEntity.getContent(mContext), shareEntity.getImageUrl());
                break;
            case VIDEO:
                shareWebPageToZone(
                        shareEntity.getUrl(),
                        shareEntity.getTitle(), shareEntity.getContent(mContext), shareEntity.getImageUrl());
                break;
            case IMAGE:
                shareImageToQzone(shareEntity.getImageUri());
                break;
            default:
                break;
        }
    }

    /**
     * Sends req_type 3 with the text as summary and an empty extMap bundle, and sharetype 0 tells
     * ShareQQActivity which path to take.
     */
    private void publishTextToQzone(String text) {
        Logger.i(TAG, "publishTextToQzone");
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 3);
        bundle.putString("summary", text);
        bundle.putBundle("extMap", new Bundle());
        startQQShareActivity(bundle, 0);
    }

    private void shareImageToQzone(Uri imageUri) {
        Logger.i(TAG, "shareImageToQzone");
        // A missing image URI ends the share before any intent is built.
        if (null == imageUri) {
            Logger.e(TAG, "imageUri is null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType(IMAGE_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        // The read grant lets the receiving app open the content URI in EXTRA_STREAM.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            // setClassName makes the intent explicit, so the chooser offers only this one
            // activity. Any failure, including a missing activity, is caught and logged.
            intent.setClassName(QZONE_PACKAGE_NAME, QZONE_IMAGE_SHARE_NAME);
            Intent chooserIntent = Intent.createChooser(intent, QZONE_SHARE);
            if (chooserIntent == null) {
                Logger.e(TAG, "chooserIntent is null");
            } else {
                mContext.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Qzone share failed, share exception.");
        }
    }

    /**
     * Sends req_type 1 with sharetype 1. The single imageUrl is put into a one-element list under
     * "imageUrl", and a null URL is added as well.
     */
    private void shareWebPageToZone(String url, String title, String summary, String imageUrl) {
        Logger.i(TAG, "shareWebPageToZone");
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        ArrayList<String> imageList = new ArrayList<String>();
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("appName", mContext.getString(R.string.app_name));
        bundle.putString("targetUrl", url);
        imageList.add(imageUrl);
        bundle.putStringArrayList("imageUrl", imageList);
        startQQShareActivity(bundle, 1);
    }

    /**
     * After the install check, the title is resolved once through getTitle and reused by both
     * WEBPAGE and VIDEO. An empty TEXT sends nothing.
     */
    private void shareToWeixin(final ShareEntity shareEntity, final int weChatType,
        final String mShareToClassName) {
        Logger.i(TAG, "share to weixin friend circle");
        if (!isInstalled(WEIXIN_PACKAGE_NAME)) {
            ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.sharesdk_toast_share_uninstalled,
                mContext.getString(R.string.sharesdk_share_weixin_friends)));
            return;
        }
        String shareBrowserTitle = getTitle(shareEntity.getTitle(), shareEntity.getUrl());
        switch (shareEntity.getShareType()) {
            case TEXT:
                if (!StringUtils.isEmpty(shareEntity.getText())) {
                    shareTextToWeixin(shareEntity.getText(), weChatType);
                }
                break;
            case WEBPAGE:
                ShareToType shareToType;
                // The activity name decides which ShareToType is used, so the moments entry gets
                // moments-specific URL and description from ShareEntity.
                if (mShareToClassName.equals(WEIXIN_SHARE_TO_TIME_LINE_NAME)) {
                    shareToType = ShareToType.SHARE_TO_MOMENTS;
                } else {
                    shareToType = ShareToType.SHARE_TO_WEIXIN;
                }
                shareUrlToWeixin(shareEntity.getShareUrl(shareToType),
                    shareBrowserTitle, shareEntity.getShareDescription(mContext, shareToType),
                    shareEntity.getBitmap(), weChatType);
                break;
            case VIDEO:
                // VIDEO uses the raw URL and getDescription() in place of the ShareToType-specific
                // values.
                shareUrlToWeixin(shareEntity.getUrl(), shareBrowserTitle,
                    shareEntity.getDescription(), shareEntity.getBitmap(), weChatType);
                break;
            case IMAGE:
                shareImageToWeixin(shareEntity.getImageUri(), mShareToClassName);
                break;
            default:
                break;
        }
    }

    /**
     * Both the object text and the description pass through WeChatShareSafeParamsUtil before
     * sending. The transaction is the current millisecond time plus "text".
     */
    private void shareTextToWeixin(String text, int weChatType) {
        Logger.i(TAG, "shareTextToWeixin");
        WXTextObject textObject = new WXTextObject();
        textObject.text = WeChatShareSafeParamsUtil.getSafeText(text);

        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = textObject;
        msg.description = WeChatShareSafeParamsUtil.getSafeDesc(text);

        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "text";
        req.message = msg;
        req.scene = weChatType;
        try {
            // getWXApi() is called twice, once for the null check and once to send, and any
            // exception from sending is only logged.
            if (null != Share2WeChat.getWXApi()) {
                Share2WeChat.getWXApi().sendReq(req);
            } else {
                Logger.e(TAG, "getWXApi is null!");
            }
        } catch (Exception e) {
            Logger.e(TAG, "share to Wechat failed.", e.getMessage());
        }
    }

    /**
     * Works like the Qzone image share, but the target class comes from the caller: the contact
     * activity or the time line activity.
     */
    private void shareImageToWeixin(Uri imageUri, String shareToClassName) {
        Logger.i(TAG, "shareImageToWeixin");
        if (null == imageUri) {
            Logger.e(TAG, "imageUri is null");
            return;
        }
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType(IMAGE_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.setClassName(WEIXIN_PACKAGE_NAME, shareToClassName);
            Intent chooserIntent = Intent.createChooser(intent, WEIXIN_SHARE);
            if (chooserIntent == null) {
                Logger.e(TAG, "chooserIntent is nul");
            } else {
                mContext.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            Logger.e(TAG, "Weixin Share failed, share exception.");
        }
    }

    /**
     * A null or recycled bitmap is replaced by the bundled logo. Otherwise it is scaled to
     * 200×200. For example, a 1080×720 bitmap yields a new 200×200 thumbnail and the original is
     * recycled, so the caller's bitmap is unusable afterwards. A later share handed that same
     * bitmap sees isRecycled() and falls back to the logo.
     */
    private void shareUrlToWeixin(String url, String title, String summary, Bitmap bitmap, int weChatType) {
        Bitmap sendBmp;

        if (null == bitmap || bitmap.isRecycled()) {
            Logger.d(TAG, "The bitmap for WeChat obtained from the cache is null.");
            sendBmp = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.sharesdk_ic_browser_logo_share_card);
        } else {
            Bitmap thumbBitmap = Bitmap.createScaledBitmap(bitmap, 200, 200, true);
            // Recycling only when a new object came back keeps the bitmap that is actually sent
            // from being freed.
            if (thumbBitmap != bitmap) {
                Logger.i(TAG, "recycle bitmap");
                bitmap.recycle();
            }
            sendBmp = thumbBitmap;
        }

        WXWebpageObject webPage = new WXWebpageObject();
        // The URL, title and description all pass through WeChatShareSafeParamsUtil before they
        // are set on the message.
        webPage.webpageUrl = WeChatShareSafeParamsUtil.getSafeUrl(url);
        WXMediaMessage msg = new WXMediaMessage(webPage);
        msg.title = WeChatShareSafeParamsUtil.getSafeTitle(title);
        msg.description = WeChatShareSafeParamsUtil.getSafeDesc(summary);
        sendWXReq(sendBmp, msg, weChatType);
    }

    /**
     * Converts the thumbnail to thumbData through the safe-params helper and sends the web page
     * request with the given scene. Send failures are only logged.
     */
    private void sendWXReq(Bitmap sendBmp, WXMediaMessage msg, int weChatType) {
        msg.thumbData = WeChatShareSafeParamsUtil.getSafeThumbData(sendBmp);

        // 构造一个Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = System.currentTimeMillis() + "webpage";
        req.message = msg;
        req.scene = weChatType;
        try {
            if (null != Share2WeChat.getWXApi()) {
                Share2WeChat.getWXApi().sendReq(req);
            } else {
                Logger.e(TAG, "getWXApi is null!");
            }
        } catch (Exception e) {
            Logger.e(TAG, "share to Wechat failed.", e.getMessage());
        }
    }

    /**
     * Scans every installed package for an exact name match. A null list counts as not installed.
     */
    private boolean isInstalled(String pkg) {
        PackageManager pm = mContext.getPackageManager();
        List<PackageInfo> list = pm.getInstalledPackages(0);
        if (list != null) {
            for (int i = 0; i < list.size(); i++) {
                if (TextUtils.equals(pkg, list.get(i).packageName)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * After the install check, empty text and null image URIs are logged and dropped here, so
     * shareTxtToQQ and shareImageToQQ always get a value. WEBPAGE uses the SHARE_TO_QQ URL and
     * description, and VIDEO uses the raw URL and getContent(); both use the host-fallback title.
     */
    private void shareToQQ(ShareEntity shareEntity) {
        Logger.i(TAG, "share to QQ");
        if (!isInstalled(QQ_PACKAGE_NAME)) {
            ToastUtils.toastShortMsg(mContext, mContext.getString(R.string.sharesdk_toast_share_uninstalled,
                mContext.getString(R.string.sharesdk_share_qq)));
            return;
        }
        switch (shareEntity.getShareType()) {
            case TEXT:
                if (StringUtils.isEmpty(shareEntity.getText())) {
                    Logger.e(TAG, "share text is null");
                    break;
                }
                shareTxtToQQ(shareEntity.getText());
                break;
            case WEBPAGE:
                shareWebPageToQQ(shareEntity.getShareUrl(ShareToType.SHARE_TO_QQ),
                        getTitle(shareEntity.getTitle(), shareEntity.getUrl()),
                        shareEntity.getShareDescription(mContext, ShareToType.SHARE_TO_QQ),
                        shareEntity.getImageUrl());
                break;
            case VIDEO:
                shareWebPageToQQ(shareEntity.getUrl(), getTitle(shareEntity.getTitle(), shareEntity.getUrl()),
                        shareEntity.getContent(mContext), shareEntity.getImageUrl());
                break;
            case IMAGE:
                if (shareEntity.getImageUri() == null) {
                    Logger.e(TAG, "image uri is null");
                    break;
                }
                shareImageToQQ(shareEntity.getImageUri());
                break;
            default:
                break;
        }
    }

    /**
     * Sends plain text as an explicit ACTION_SEND to the QQ jump activity, wrapped in a chooser
     * titled QQ_SHARE.
     */
    private void shareTxtToQQ(String text) {
        Logger.i(TAG, "shareTxtToQQ");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_TEXT, text);
        intent.setType(TEXT_TYPE);
        try {
            intent.setClassName(QQ_PACKAGE_NAME, QQ_TEXT_SHARE_NAME);
            Intent chooserIntent = Intent.createChooser(intent, QQ_SHARE);
            if (null != chooserIntent) {
                mContext.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            Logger.e(TAG, "QQ Share failed, share exception.");
        }
    }

    private void shareImageToQQ(Uri imageUri) {
        Logger.i(TAG, "shareImageToQQ");
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.setType(IMAGE_TYPE);
        intent.putExtra(Intent.EXTRA_STREAM, imageUri);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            intent.setClassName(QQ_PACKAGE_NAME, QQ_TEXT_SHARE_NAME);
            Intent chooserIntent = Intent.createChooser(intent, QQ_SHARE);
            if (null != chooserIntent) {
                mContext.startActivity(chooserIntent);
            }
        } catch (Exception e) {
            Logger.e(TAG, "QQ Share failed, share exception.");
        }
    }

    /**
     * Unlike the Qzone web share, imageUrl goes in as a single string. The call passes sharetype 2
     * together with req_type 1.
     */
    private void shareWebPageToQQ(String url, String title, String summary, String imageUrl) {
        Logger.i(TAG, "shareWebPageToQQ");
        Bundle bundle = new Bundle();
        bundle.putInt("req_type", 1);
        bundle.putString("title", title);
        bundle.putString("summary", summary);
        bundle.putString("targetUrl", url);
        bundle.putString("imageUrl", imageUrl);
        bundle.putString("appName", mContext.getString(R.string.app_name));
        startQQShareActivity(bundle, 2);
    }

    /**
     * Every key in the bundle is copied into the extras. "sharetype" (0, 1 or 2 from the callers)
     * is added next to them. A failure to start the activity is only logged.
     */
    private void startQQShareActivity(Bundle bundle, int type) {
        SafeIntent intent = new SafeIntent(new Intent(mContext, ShareQQActivity.class));
        intent.putExtras(bundle);
        intent.putExtra("sharetype", type);
        try {
            mContext.startActivity(intent);
        } catch (Exception e) {
            Logger.e(TAG, "startQQShareActivity exception." , e.getMessage());
        }
    }

    /**
     * 获取在国内分享对话框
     */
    private View getShareContainer() {
        // Inflates with no parent, so each share() call gets a new view tree and new listeners.
        View rootView = LayoutInflater.from(mContext).inflate(R.layout.sharesdk_share_domestic, null);
        // If the root is a ScrollView, it is scrolled back to the top.
        if (rootView instanceof ScrollView) {
            ((ScrollView) rootView).scrollTo(0, 0);
        }
        return rootView;
    }

    /**
     * 初始化国内分享框内容，已有子View且夜间模式未变化时直接复用
     *
     * @param container 分享框父布局
     * @param shareEntity ShareEntity object
     * @return 子View
     */
    @Override
    public View[] initShareView(View container, ShareEntity shareEntity) {
        View[] share2ChildView = null;
        // A missing or non-LinearLayout container yields null, and share() then returns null as
        // well.
        if (!(container instanceof LinearLayout)) {
            Logger.e(TAG, "share browser linear layout is null");
            return null;
        }
        LinearLayout layout = (LinearLayout) container;
        // Only TextView children are counted, so the border view added below does not count. A
        // built row therefore gives exactly five.
        share2ChildView = getChildTextView(layout);
        // The row is rebuilt when it has no items, has a different count, or the entity's night
        // mode differs from the shared static value.
        if (share2ChildView == null || share2ChildView.length != DOMESTIC_SHARE_ICON_NUM
                || nightMode != shareEntity.isInNightMode()) {
            // Everything is cleared first so that the border ends up first and items are not
            // duplicated.
            layout.removeAllViews();
            layout.addView(getBorderView());
            ShareItemTools shareItem = new ShareItemTools(mContext, shareEntity);
            // The append order here fixes the indexes share() uses: 0 Weixin contact, 1 moments, 2
            // QQ, 3 Qzone, 4 more.
            share2ChildView = new View[DOMESTIC_SHARE_ICON_NUM];
            share2ChildView[0] =
                shareItem.append(layout, R.string.sharesdk_share_weixin_friends, R.drawable.sharesdk_ic_dialog_app_weixin);
            share2ChildView[1] =
                shareItem.append(layout, R.string.sharesdk_share_weixin_circle, R.drawable.sharesdk_ic_dialog_app_friendship);
            share2ChildView[2] =
                shareItem.append(layout, R.string.sharesdk_share_qq, R.drawable.sharesdk_ic_dialog_app_qq);
            share2ChildView[3] =
                shareItem.append(layout, R.string.sharesdk_share_qzone, R.drawable.sharesdk_ic_dialog_app_qzone);
            share2ChildView[4] =
                shareItem.append(layout, R.string.sharesdk_more, R.drawable.sharesdk_ic_dialog_app_more);
        }
        return share2ChildView;
    }
}
