/*
 * Builds the icon-above-label buttons of a share menu: append creates a HwTextView for a string
 * and an icon resource and adds it to the given LinearLayout. Styling follows the ShareEntity
 * given to the constructor. Night or gallery mode picks the dark background selector. Text colour
 * comes from getColorId, where night mode takes precedence over gallery mode. The icon goes above
 * the text after getDrawableTop has given it bounds.
 */
package com.huawei.hicloud.share;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.BitmapUtils;
import com.huawei.hicloud.base.utils.ResUtils;

import huawei.widget.HwTextView;

/**
 *  分享的工具类
 */
public class ShareItemTools {

    private static final String TAG = "ShareItemTools";
    private ShareEntity mEntity;
    private Context mContext;

    ShareItemTools(Context context, ShareEntity entity) {
        this.mContext = context;
        this.mEntity = entity;
    }

    /**
     * 往layout里面加新的view
     */
    public TextView append(LinearLayout parent, int titleId, int drawableResId) {
        //生成子view的layout
        TextView textView = getTextView(titleId, drawableResId);
        parent.addView(textView);
        return textView;
    }

    private TextView getTextView(int titleId, int drawableResId) {
        // 设置大小margin
        HwTextView textView = new HwTextView(mContext);
        // -2 is LayoutParams.WRAP_CONTENT for both width and height.
        LinearLayout.LayoutParams cLayoutParams = new LinearLayout.LayoutParams(
            -2,
            -2);
        cLayoutParams.setMarginEnd(mContext.getResources().
            getDimensionPixelOffset(R.dimen.sharesdk_margin_l));
        // Top and bottom come from the m and 4dp dimens; left and right are set to 0 by this call.
        cLayoutParams.setMargins(0, ResUtils.getDimensionPixelSize(mContext, R.dimen.sharesdk_margin_m), 0,
            ResUtils.getDimensionPixelSize(mContext, R.dimen.sharesdk_cs_4_dp));
        textView.setLayoutParams(cLayoutParams);

        Drawable drawable;
        // 设置背景,可点击，gravity，文字大小，颜色
        if (mEntity.isInNightMode() || mEntity.isInPicGalleryMode()) {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.sharesdk_share_menu_selector_night);
        } else {
            drawable = ContextCompat.getDrawable(mContext, R.drawable.sharesdk_share_menu_selector);
        }
        textView.setBackground(drawable);
        textView.setClickable(true);
        textView.setFocusable(true);
        textView.setGravity(Gravity.CENTER);
        // setText(int) looks up a string resource, so titleId must be a string id.
        textView.setText(titleId);
        textView.setTextColor(getColorId());
        textView.setPadding(0, 0, 0, ResUtils.getDimensionPixelSize(mContext, R.dimen.sharesdk_cs_4_dp));

        // 字体大小
        int textSizeID = R.dimen.sharesdk_emui_master_body_1;
        // The dimension is already in pixels, so COMPLEX_UNIT_PX stops it from being scaled a
        // second time.
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mContext.getResources().getDimensionPixelSize(textSizeID));
        textView.setTypeface(Typeface.create("HwChinese-medium", Typeface.NORMAL));
        // 添加图片
        Drawable topDrawable = getDrawableTop(drawableResId);
        if (topDrawable == null) {
            Logger.e(TAG, "drawableTop created by drawResourceId is null");
        } else {
            // setCompoundDrawables draws with the drawable's own bounds, which getDrawableTop has
            // set; a drawable without bounds would not show.
            textView.setCompoundDrawables(null, topDrawable, null, null);
            textView.setCompoundDrawablePadding(mContext.getResources().
                getDimensionPixelSize(R.dimen.sharesdk_margin_xs));
        }
        return textView;
    }

    /**
     * Returns a resolved colour value, not a resource id: the night text colour if in night mode,
     * else white in gallery mode, else the normal primary text colour.
     */
    private int getColorId() {
        int colorId;
        if (mEntity.isInNightMode()) {
            colorId = ContextCompat.getColor(mContext, R.color.sharesdk_emui_color_text_primary_night);
        } else if (mEntity.isInPicGalleryMode()) {
            colorId = (Color.WHITE);
        } else {
            colorId = ContextCompat.getColor(mContext, R.color.sharesdk_emui_color_text_primary);
        }
        return colorId;
    }

    /**
     * Returns null when the resource gives no drawable. Otherwise the bounds are set to the
     * intrinsic width and height, read back from a bitmap of that size that is then recycled. A
     * drawable with no intrinsic size reports -1, and createBitmap throws IllegalArgumentException
     * for that.
     */
    private Drawable getDrawableTop(int drawableResId) {
        Drawable drawableTop = ContextCompat.getDrawable(mContext, drawableResId);
        if (drawableTop == null) {
            return null;
        }
        Bitmap bitsTop = Bitmap.createBitmap(drawableTop.getIntrinsicWidth(), drawableTop.getIntrinsicHeight(),
            Bitmap.Config.ARGB_8888);
        Canvas canvasTop = new Canvas(bitsTop);
        // 设置矩形边界
        drawableTop.setBounds(0, 0, canvasTop.getWidth(), canvasTop.getHeight());

        // 回收临时位图
        BitmapUtils.recycleBitmap(bitsTop);
        return drawableTop;
    }
}
