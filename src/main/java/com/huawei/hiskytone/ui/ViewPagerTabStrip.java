/*
 * Draws a tab strip's underline: a full-width bar in the default paint and, on top of it, a
 * sliding bar in the scroll paint placed by the pager's scroll state. onPageScrolled stores the
 * position and offset and requests a redraw. onDraw turns them into the sliding bar's left edge
 * using the child views. Tab text views are registered separately through addTab, and
 * setSelectTextColor and setRedPoint act only on those.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;

import java.util.ArrayList;
import java.util.List;

import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.cloudwifi.util.AppContext;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.utils.PackageUtils;

public class ViewPagerTabStrip extends LinearLayout {
    private final Paint defaultUnderlinePaint;
    /**
     * Page index and the fraction toward the next page, as last passed to onPageScrolled.
     */
    private int mCurrentPosition;
    private float mPositionOffset;
    private final Paint scrollUnderlinePaint;
    /**
     * Never changed in this class, so the slide condition in onDraw always uses the left-to-right
     * test.
     */
    private boolean isRtl = false;
    private List<TextView> tabViews = new ArrayList<>();
    private int underlineHeight;

    public ViewPagerTabStrip(Context context) {
        this(context, null);
    }

    public ViewPagerTabStrip(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        Resources resources = context.getResources();
        int color = resources.getColor(R.color.white_always);
        int color2 = resources.getColor(R.color.transparent);
        // Both bars are 2 dp tall, converted to pixels once here.
        this.underlineHeight = DensityUtils.dpToPx(context, 2.0f);
        this.scrollUnderlinePaint = new Paint();
        this.scrollUnderlinePaint.setColor(color);
        this.defaultUnderlinePaint = new Paint();
        this.defaultUnderlinePaint.setColor(color2);
        // Needed because a LinearLayout skips onDraw by default.
        setWillNotDraw(false);
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        this.mCurrentPosition = position;
        this.mPositionOffset = positionOffset;
        invalidate();
    }

    public void setScrollUnderlineColor(int color) {
        if (this.scrollUnderlinePaint != null) {
            this.scrollUnderlinePaint.setColor(color);
        }
        invalidate();
    }

    public void setDefaultUnderlineColor(int color) {
        if (this.defaultUnderlinePaint != null) {
            this.defaultUnderlinePaint.setColor(color);
        }
        invalidate();
    }

    public void setSelectTextColor(ColorStateList colorStateList, float alphaFraction) {
        if (!this.tabViews.isEmpty()) {
            for (TextView textView : this.tabViews) {
                if (colorStateList != null) {
                    // For example, an alphaFraction of 0.5 gives alpha (int)(127.5) = 127.
                    textView.setTextColor(colorStateList.withAlpha((int) (255.0f * alphaFraction)));
                }
            }
        }
    }

    public void setRedPoint(int index, boolean shown) {
        // An index past the registered tabs is ignored.
        if (null != this.tabViews && this.tabViews.size() > index) {
            TextView textView = this.tabViews.get(index);
            if (null != textView) {
                Drawable drawable = ResourceUtils.getDrawable(R.drawable.ic_tip_red);
                if (drawable != null) {
                    if (shown) {
                        // Bounds must be set here, because setCompoundDrawables uses the
                        // drawable's own bounds rather than its intrinsic size.
                        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                        textView.setCompoundDrawables(null, null, drawable, null);
                    } else {
                        textView.setCompoundDrawables(null, null, null, null);
                    }
                }
                textView.invalidate();
            }
        }
    }

    public void addTab(TextView textView) {
        this.tabViews.add(textView);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int left;
        View childAt;
        if (getChildCount() > 0) {
            // Position 0 anchors on child 0, and any later position anchors on the child one past
            // it; for example, position 2 anchors on child 3. The slide target is always child
            // position + 2, so it is child 2 at position 0.
            if (this.mCurrentPosition >= 1) {
                childAt = getChildAt(this.mCurrentPosition + 1);
            } else {
                childAt = getChildAt(this.mCurrentPosition);
            }
            int childLeft = childAt.getLeft();
            boolean canMove = this.isRtl ? this.mCurrentPosition > 0 : this.mCurrentPosition < getChildCount() - 1;
            // There is no slide when the offset is 0, the page is the last one, or the position is
            // negative. The bar then sits at the anchor's left edge.
            if (this.mPositionOffset <= 0.0f || !canMove || this.mCurrentPosition < 0) {
                left = childLeft;
            } else {
                // Slide the underline towards the next tab by the scroll offset
                View nextChild = getChildAt(this.mCurrentPosition + 2);
                // For example, anchor left 100, next left 300 and offset 0.25 give 100 + 0.25 *
                // 200 = 150. A missing next child counts as left 0.
                left = (int) (((float) childLeft) + (this.mPositionOffset * ((float) ((nextChild != null ? nextChild.getLeft() : 0) - childLeft))));
            }
            int height = getHeight();
            // The default bar is drawn first so that the scroll bar paints over it.
            canvas.drawRect(0.0f, (float) (height - this.underlineHeight), (float) getWidth(), (float) height, this.defaultUnderlinePaint);
            // The sliding bar is a third of the strip's width when the checked package is
            // installed, and half of it otherwise.
            if (PackageUtils.isInstalled(AppContext.getContext(), "com.huawei.skytone")) {
                canvas.drawRect((float) left, (float) (height - this.underlineHeight), (float) ((getWidth() / 3) + left), (float) height, this.scrollUnderlinePaint);
            } else {
                canvas.drawRect((float) left, (float) (height - this.underlineHeight), (float) ((getWidth() / 2) + left), (float) height, this.scrollUnderlinePaint);
            }
        }
    }
}
