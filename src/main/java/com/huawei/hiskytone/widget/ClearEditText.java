/*
 * Text field that shows a clear icon at its right edge while it holds text and empties itself when
 * a touch is released over that icon. The icon is the right compound drawable given in layout, or
 * a default resource when there is none. It is shown or hidden by swapping only the right slot of
 * the compound drawables, so the other three stay as set. The view registers itself as its own
 * focus and text listener, so typing, clearing and focus changes all go through the same
 * visibility method.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.widget.emui.EmuiEditText;

public class ClearEditText extends EmuiEditText
    implements View.OnFocusChangeListener, TextWatcher {
    /**
     * 输入框右边的删除图标，获取焦点且输入框中输入内容时才显示
     */
    private Drawable clearIcon;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    /**
     * Runs from the constructor after the superclass has applied the layout attributes, so an XML
     * right drawable is already in place. If a caller later sets its own focus listener, it
     * replaces this view, and focus then no longer affects the icon.
     */
    private void initView() {
        /*
         * Drawable.getBounds返回drawable的边界，在这可理解为尺寸，生成drawable时初始化为0
         * 要想显示出来必须设置setBounds(Rect)方法
         *
         * getCompoundDrawables()返回四个Drawable,
         * 顺序是left,top,right,bottom，这四个Drawable可以为空
         */
        if (this.getCompoundDrawables().length > 2) {
            // The icon is kept in a field because the right slot is emptied whenever the icon is
            // hidden.
            clearIcon = getCompoundDrawables()[2];
        }
        // 如果xml中未找到right Drawable, 则取默认图标
        if (clearIcon == null) {
            clearIcon = getResources().getDrawable(R.drawable.ic_input_cancel_gray);
        }
        if (clearIcon != null) {
            // 设置绘制边界
            clearIcon.setBounds(0, 0, clearIcon.getIntrinsicWidth(), clearIcon.getIntrinsicHeight());
        }
        // 默認設置清除图标不可见
        setClearIconVisible(false);
        // 設置焦點改變的监听
        this.setOnFocusChangeListener(this);
        // 设置输入框内容变化的监听
        this.addTextChangedListener(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 当前控件Width
        int w = this.getWidth();
        // The right slot is non-null only while the icon is visible, so a hidden icon cannot be
        // tapped.
        Drawable drawableRight = getCompoundDrawables()[2];
        if (drawableRight == null) {
            return super.onTouchEvent(event);
        }
        boolean deleteIconFlag = false;
        // 判断action类型是ACTION_UP（松开触屏）
        if (event.getAction() == MotionEvent.ACTION_UP) {
            // The hit zone is the icon's width just inside the right padding. With a width of 500,
            // a right padding of 20 and a 40-pixel icon, a release with x strictly between 440 and
            // 480 clears the text.
            deleteIconFlag = (event.getX() > w - this.getPaddingRight()
                     - clearIcon.getIntrinsicWidth())
                     && (event.getX() < (w - this.getPaddingRight()));
        }
        if (deleteIconFlag) {
            // Clearing fires onTextChanged with an empty string, which hides the icon. The event
            // still reaches the superclass, so normal touch handling goes on.
            this.setText("");
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Losing focus always hides the icon; gaining focus shows it only when text is present.
        boolean showDeleteIcon = hasFocus && (this.getText().length() > 0);
        setClearIconVisible(showDeleteIcon);
    }

    /**
     * 设置清除图标的显示与隐藏，调用setCompoundDrawables为EditText绘制上去
     *
     * @param visible visible
     */
    protected void setClearIconVisible(boolean visible) {
        Drawable rightdDrawable = visible ? clearIcon : null;
        if (this.getCompoundDrawables().length >= 4) {
            this.setCompoundDrawables(this.getCompoundDrawables()[0],
                    this.getCompoundDrawables()[1], rightdDrawable,
                    this.getCompoundDrawables()[3]);
        } else {
            Logger.debug("ClearEditText", "getCompoundDrawables length < 4");
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
                              int count) {
        // Unlike a focus change, this shows the icon whenever text is present, without checking
        // focus.
        setClearIconVisible(s.length() > 0);
    }

    @Override
    public void afterTextChanged(Editable s) {
        return;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
        return;
    }
}
