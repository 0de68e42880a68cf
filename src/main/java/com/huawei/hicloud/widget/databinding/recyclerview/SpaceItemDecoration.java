/*
 * Item decoration that adds fixed spacing above and to the left of each item.
 */
package com.huawei.hicloud.widget.databinding.recyclerview;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private int spaceWidth;
    private int spaceHeight;

    public SpaceItemDecoration(int spaceWidth, int spaceHeight) {
        this.spaceWidth = spaceWidth;
        this.spaceHeight = spaceHeight;
    }

    /**
     * Only the top and left offsets are set, while right and bottom stay 0. Spacing therefore
     * appears above and to the left of every item.
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        outRect.top = spaceHeight;
        outRect.left = spaceWidth;
    }
}
