/*
 * Vertical scrolling picker of SetmealItem rows in which the row in the middle of the visible
 * window is drawn in the highlight color. setItems pads the list with blank items at both ends,
 * padding of them on each side, and buildItems inflates one row per item. The first row measured
 * fixes itemHeight and sizes both the inner container and this view to visibleCount rows. Every
 * scroll change recolors the rows, a finger lift schedules scrollRunnable after scrollDelay, and
 * setCurrentItem posts its own runnable. setPadding must come before setItems, because both the
 * blank rows and visibleCount are derived from padding.
 */
package com.huawei.skytone.utils.widget.wheel;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.huawei.android.vsim.model.setmeal.SetmealItem;
import com.huawei.hiskytone.R;
import com.huawei.skytone.utils.ActivityStack;

import java.util.ArrayList;
import java.util.List;

public class WheelView
        extends ScrollView
{
    public static final String TAG = WheelView.class.getSimpleName();
    /**
     * Index into the padded items list, not into the caller's array; setCurrentItem adds padding
     * when storing it.
     */
    int currentItem = 1;
    
    /**
     * Number of blank rows added above and below the real items, so that the first and last real
     * item can reach the middle; it also gives visibleCount = 2 * padding + 1.
     */
    int padding = 1;
    /**
     * Delay in milliseconds before scrollRunnable runs after a finger lift.
     */
    int scrollDelay = 50;
    /**
     * Zero until the first row is measured in createItemView; it is never reset afterwards, so
     * later item lists reuse the first measured height.
     */
    int itemHeight = 0;
    final List<SetmealItem> items = new ArrayList<>(1);
    
    int scrollPosition;
    Runnable scrollRunnable;
    
    Paint paint;
    
    int width;
    
    /**
     * Built once by getRange from itemHeight and padding, then cached.
     */
    private int[] range;
    
    private int visibleCount;
    
    private Context context;
    
    private LinearLayout container;
    
    private OnSelectListener listener;
    
    public WheelView(Context context)
    {
        super(context);
        init(context);
    }
    
    public WheelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        
        init(context);
    }
    
    public WheelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);
        
        init(context);
    }
    
    /**
     * Width is unspecified and height is bounded only by a very large at-most size, so the
     * returned height is the row's natural height.
     */
    private int measureHeight(View view)
    {
        view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec((1 << 29) - 1, MeasureSpec.AT_MOST));
        return view.getMeasuredHeight();
    }
    
    @SuppressLint("InflateParams")
    private View createItemView(SetmealItem item, int index)
    {
        View view = LayoutInflater.from(context).inflate(R.layout.setmeal_item, null);
        TextView nameView = (TextView) view.findViewById(R.id.name);
        TextView priceView = (TextView) view.findViewById(R.id.price);
        
        String name = item.getName();
        // Blank padding rows have no name, and both of their text fields show empty text.
        if (TextUtils.isEmpty(name))
        {
            nameView.setText("");
            priceView.setText("");
        }
        else
        {
            nameView.setText(name);
            priceView.setText(ActivityStack.toDisplayString(item.getCurrency()) + " "
                    + ActivityStack.toDisplayString(item.getPrice()));
        }
        
        // Only the first row built sets the height, and visibleCount must already be set by
        // buildItems; for example, itemHeight 40 with padding 1 gives a window of 3 rows, 120
        // pixels tall.
        if (itemHeight == 0)
        {
            itemHeight = measureHeight(view);
            
            container.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    itemHeight * visibleCount));
            
            // The cast requires this view's layout params to be LinearLayout.LayoutParams, as a
            // LinearLayout parent gives; the width is kept and only the height changes.
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) getLayoutParams();
            setLayoutParams(new LinearLayout.LayoutParams(lp.width, itemHeight * visibleCount));
        }
        
        view.setClickable(true);
        // The tag holds the position in the padded list, blank rows included.
        view.setOnClickListener(new ItemClickListener(this));
        view.setTag(index);
        return view;
    }
    
    private void init(Context context)
    {
        this.context = context;
        
        // 不显示滑动条
        setVerticalScrollBarEnabled(false);
        
        // 向slide里添加子View
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        addView(container);
        
        scrollRunnable = new ScrollCheckRunnable(this);
    }
    
    private void buildItems()
    {
        // Must be computed before any row is created, because createItemView uses it to size the
        // window.
        visibleCount = padding * 2 + 1;
        int size = items.size();
        
        for (int i = 0; i < size; i++)
        {
            SetmealItem item = items.get(i);
            container.addView(createItemView(item, i));
        }
        
        // Highlighting at scroll offset 0 marks the row at index padding, which is the first real
        // item; itemHeight must be nonzero here, which holds once a row has been measured.
        highlightItem(0);
    }
    
    private void highlightItem(int scrollY)
    {
        // 计算需要高亮显示的Item
        int index = scrollY / itemHeight + padding;
        int remainder = scrollY % itemHeight;
        int divided = scrollY / itemHeight;
        
        if (remainder == 0)
        {
            index = divided + padding;
        }
        else
        {
            if (remainder > itemHeight / 2)
            {
                index = divided + padding + 1;
            }
        }
        
        int childSize = container.getChildCount();
        for (int i = 0; i < childSize; i++)
        {
            View itemView = container.getChildAt(i);
            TextView nameView = (TextView) itemView.findViewById(R.id.name);
            TextView priceView = (TextView) itemView.findViewById(R.id.price);
            
            // Recoloring stops at the first child that lacks either text view.
            if (nameView == null || priceView == null)
            {
                break;
            }
            else if (index == i)
            {
                nameView.setTextColor(Color.parseColor("#28c0c6"));
                priceView.setTextColor(Color.parseColor("#28c0c6"));
            }
            else
            {
                nameView.setTextColor(Color.parseColor("#474747"));
                priceView.setTextColor(Color.parseColor("#808080"));
            }
        }
    }
    
    /**
     * Returns the scroll offsets of the top and bottom edges of the middle row slot, for example
     * [40, 80] for itemHeight 40 and padding 1. The result is cached after the first call, so it
     * does not follow later changes to padding or itemHeight.
     */
    final int[] getRange()
    {
        if (range == null)
        {
            range = new int[2];
            range[0] = itemHeight * padding;
            range[1] = itemHeight * (padding + 1);
        }
        return range;
    }
    
    final void notifySelected()
    {
        if (listener != null)
        {
            // currentItem is a padded index, so items.get returns the matching entry, which is a
            // blank item if it points at a padding row.
            listener.onSelected(currentItem, items.get(currentItem));
        }
    }
    
    public void startScrollCheck()
    {
        // Records the offset at the moment the check is scheduled; the runnable then runs on this
        // view's message queue after scrollDelay.
        scrollPosition = getScrollY();
        postDelayed(scrollRunnable, scrollDelay);
    }
    
    public void setPadding(int pad)
    {
        this.padding = pad;
    }
    
    public void setOnSelectListener(OnSelectListener onSelectListener)
    {
        this.listener = onSelectListener;
    }
    
    public void setItems(SetmealItem[] setmealViews)
    {
        items.clear();
        // The old rows are removed along with the old items, so indexes and views stay in step.
        container.removeAllViews();
        
        for (int i = 0; i < setmealViews.length; i++)
        {
            items.add(setmealViews[i]);
        }
        
        // Each pass inserts one blank at the front and one at the end; with padding 1, [A, B]
        // becomes [blank, A, B, blank].
        for (int i = 0; i < padding; i++)
        {
            items.add(0, new SetmealItem());
            items.add(new SetmealItem());
        }
        
        buildItems();
    }
    
    public void setCurrentItem(int item)
    {
        // Stored as a padded index: item 2 with padding 1 becomes 3.
        currentItem = item + padding;
        
        // Posted to the message queue rather than run now, so it runs after the current pass on
        // the UI thread.
        post(new SetCurrentItemRunnable(this, item));
    }
    
    @Override
    public void fling(int velocityY)
    {
        // Passes on a third of the velocity, so flings travel more slowly than in a plain
        // ScrollView.
        super.fling(velocityY / 3);
    }
    
    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt)
    {
        super.onScrollChanged(l, t, oldl, oldt);
        
        highlightItem(t);
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        
        // The argument is ignored by the override below; this call rebuilds the background now
        // that width holds the measured width.
        setBackgroundDrawable(null);
    }
    
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent ev)
    {
        // Only a finger lift starts the check; the event still goes to ScrollView, so scrolling
        // and flinging work as usual.
        if (ev.getAction() == MotionEvent.ACTION_UP)
        {
            startScrollCheck();
        }
        return super.onTouchEvent(ev);
    }
    
    @Override
    public void setBackgroundDrawable(Drawable background)
    {
        // 设置上线两侧的分隔线
        if (width == 0)
        {
            // Until the view has a size, the display width is used instead; this cast requires the
            // view's context to be an Activity.
            width = ((Activity) context).getWindowManager().getDefaultDisplay().getWidth();
        }
        if (paint == null)
        {
            paint = new Paint();
            paint.setColor(Color.parseColor("#aeaeae"));
            paint.setStrokeWidth(1.0f);
        }
        
        // Whatever drawable was passed in is replaced with a PaintBackgroundDrawable built from
        // this view.
        background = new PaintBackgroundDrawable(this);
        
        super.setBackgroundDrawable(background);
    }
}
