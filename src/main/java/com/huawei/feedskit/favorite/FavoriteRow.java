/*
 * A list row for one favorite. After inflation it finds its title, edit icon and checkbox. It then
 * sends taps on the row, taps on the checkbox and long presses to listeners set by the adapter,
 * along with the row's stored position. setBookmarkId fills the title and shows or hides the edit
 * controls. Until setPosition is called, listeners receive INVALID_POSITION.
 */
package com.huawei.feedskit.favorite;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.huawei.feedskit.R;
import com.huawei.feedskit.database.entities.NewsfeedFavorite;

public class FavoriteRow extends FrameLayout implements View.OnClickListener, View.OnLongClickListener {
    /**
     * Position reported to the click listeners until setPosition assigns a real one.
     */
    public static final int INVALID_POSITION = -1;
    protected TextView titleView;
    protected CheckBox checkBox;
    protected ImageView editImage;
    private int position = INVALID_POSITION;
    private FavoritesAdapter.RowClickListener rowClickListener;
    private FavoritesAdapter.RowLongClickListener rowLongClickListener;

    public FavoriteRow(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public FavoriteRow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public FavoriteRow(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void onFinishInflate() {
        // The child views exist only once the layout is inflated. setBookmarkId relies on these
        // fields being filled here first.
        super.onFinishInflate();
        titleView = findViewById(R.id.title);
        editImage = findViewById(R.id.img_edit);
        checkBox = findViewById(R.id.checkbox_favorite);

        setOnClickListener(this);
        setOnLongClickListener(this);

        // The checkbox handles its own clicks, so it gets a separate listener. That listener
        // forwards to onClick with the checkbox as the view instead of the row.
        checkBox.setOnClickListener(this::onCheckBoxClick);
    }

    private void onCheckBoxClick(View view) {
        onClick(checkBox);
    }

    public void setBookmarkId(NewsfeedFavorite item, boolean isEditMode, boolean isChecked) {
        // A null item leaves the row completely unchanged, including the check state.
        if (item == null) {
            return;
        }
        titleView.setText(item.getTitle());

        if (isEditMode) {
            editImage.setVisibility(VISIBLE);
            checkBox.setVisibility(VISIBLE);
        } else {
            editImage.setVisibility(GONE);
            checkBox.setVisibility(GONE);
        }

        // The check state is applied in both modes, so a hidden checkbox already holds the right
        // value when edit mode shows it.
        setChecked(isChecked);
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setChecked(boolean isChecked) {
        // Guards against calls made before onFinishInflate has found the checkbox.
        if (checkBox != null) {
            checkBox.setChecked(isChecked);
        }
    }

    @Override
    public void onClick(View view) {
        if (rowClickListener != null) {
            rowClickListener.onRowClickListener(view, position);
        }
    }

    @Override
    public boolean onLongClick(View view) {
        if (rowLongClickListener != null) {
            rowLongClickListener.onRowLongClickListener(view, position);
        }
        // Returning true consumes the long press even when no listener is set, so Android performs
        // no click afterwards.
        return true;
    }

    public void setRowClickListener(FavoritesAdapter.RowClickListener listener) {
        rowClickListener = listener;
    }

    public void setRowLongClickListener(FavoritesAdapter.RowLongClickListener listener) {
        rowLongClickListener = listener;
    }

}
