/*
 * Draws one-pixel dividers between the cards of a RecyclerView. getItemOffsets reserves one pixel
 * under every child, and onDraw paints a line of the divider colour into that gap. The line runs
 * from the list's left padding plus spacing to its right edge minus padding and spacing. When
 * built as empty, both reserve and draw nothing.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;

/**
 * A one-pixel divider under each card, inset by the spacing at both sides; an empty city channel
 * (only its header) gets none.
 */
public class NewsItemDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final boolean empty;
    private final Paint paint = new Paint();

    public NewsItemDecoration(Context context, int orientation, int spacing, boolean isEmpty) {
        this.spacing = spacing;
        this.empty = isEmpty;
        paint.setColor(context.getResources().getColor(R.color.emui_color_divider_horizontal, null));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
        @NonNull RecyclerView.State state) {
        outRect.set(0, 0, 0, empty ? 0 : 1);
    }

    @Override
    public void onDraw(@NonNull Canvas canvas, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (empty) {
            return;
        }
        int left = parent.getPaddingLeft() + spacing;
        // For example, width 1080, no padding and spacing 48 give a line from 48 to 1032.
        int right = parent.getWidth() - parent.getPaddingRight() - spacing;
        // Stops one short of the last child, so the lowest visible card gets no line, though its
        // pixel is still reserved.
        for (int i = 0; i < parent.getChildCount() - 1; i++) {
            View child = parent.getChildAt(i);
            // The line starts below the child's bottom margin, in the gap that getItemOffsets
            // reserved.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            canvas.drawRect(left, top, right, top + 1, paint);
        }
    }
}
