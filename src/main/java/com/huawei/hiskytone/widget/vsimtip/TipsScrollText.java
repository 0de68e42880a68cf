/*
 * Shows a tip string one width-fitted piece at a time, swapping pieces with an out/in animation
 * pair. setContentText stores the text and reads the text size from the tips layout, and each
 * onMeasure splits that text into pieces that fit the measured width. When the out animation ends,
 * the text is cleared and the in animation starts; its start displays the next piece in turn. When
 * the in animation ends on an interactive device with this view visible, an empty message 0 goes
 * to the handler passed to setHandler, which decides what happens next.
 */
package com.huawei.hiskytone.widget.vsimtip;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import com.huawei.hiskytone.R;

import common.TextLayoutHelper;
import common.Logger;
import common.DeviceUtils;

/**
 * TipsScrollText.
 *
 */
public class TipsScrollText extends TextView {

    /**
     * CONTENT_TEXT.
     */
    private String contentText = null;

    /**
     * STRING_ARRAY.
     */
    private String[] contentTexts;

    /**
     * TEXT_SIZE.
     */
    private float textSize = 0;

    /**
     * SCROLL HANDLER.
     */
    private Handler scrollHandler = new Handler();

    /**
     * TAG.
     */
    private static final String TAG = "TipsScrollText";

    /**
     * handler.
     */
    private Handler handler;

    /**
     * CONTEXT.
     */
    private Context context;

    /**
     * textIndex.
     */
    private int textIndex = 0;

    /**
     * isShowingAnim.
     */
    private boolean isShowingAnim = false;

    /**
     * inAnimation.
     */
    private Animation inAnimation;

    /**
     * outAnimation.
     */
    private Animation outAnimation;

    /**
     * inAnimationListener.
     */
    private Animation.AnimationListener inAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation arg0) {
            // The next piece is set as the in animation begins, so each run brings in a new piece.
            setText(nextText());
        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            Logger.d(TAG, "onAnimationEnd: inListener");
            isShowingAnim = false;
            if (canShowAnim()) {
                // handler must have been given through setHandler before any in animation ends,
                // because it is used here without a null check.
                handler.sendEmptyMessage(0);
            }
        }
    };

    /**
     * outAnimationListener.
     */
    private Animation.AnimationListener outAnimationListener = new Animation.AnimationListener() {
        @Override
        public void onAnimationStart(Animation arg0) {

        }

        @Override
        public void onAnimationRepeat(Animation arg0) {

        }

        @Override
        public void onAnimationEnd(Animation arg0) {
            // Clearing first keeps the old piece off screen between the two animations; the in
            // animation then shows the next piece when it starts.
            setText("");
            startAnimation(inAnimation);
        }
    };

    /**
     * tips's CONSTRUCTOR.
     *
     * @param p_context   :Context
     * @param p_attribute :AttributeSet
     */

    public TipsScrollText(Context p_context, AttributeSet p_attribute) {
        super(p_context, p_attribute);
        context = p_context;
        // Listeners are attached only to animations that loaded, and the out-to-in chain depends
        // on both being present.
        inAnimation = AnimationUtils.loadAnimation(context, R.anim.vsim_tips_jp_kr_in);
        if (inAnimation != null) {
            inAnimation.setAnimationListener(inAnimationListener);
        }
        outAnimation = AnimationUtils.loadAnimation(context, R.anim.vsim_tips_jp_kr_out);
        if (outAnimation != null) {
            outAnimation.setAnimationListener(outAnimationListener);
        }
    }

    /**
     * set the handler.
     *
     * @param p_handler Handler
     */
    public void setHandler(Handler p_handler) {
        handler = p_handler;
    }

    /**
     * whether the animation can be shown.
     *
     * @return boolean
     */
    private boolean canShowAnim() {
        // Animation continues only when the device reports interactive and this view is VISIBLE;
        // isShowingAnim is only logged here.
        boolean canShowAnim = DeviceUtils.isInteractive() && getVisibility() == View.VISIBLE;
        Logger.d(TAG, "canShowAnim: " + canShowAnim + " isShowingAnim: " + isShowingAnim);
        return canShowAnim;
    }

    /**
     * next text to show, cycling through the content texts.
     *
     * @return nextText
     */
    public String nextText() {
        // textIndex grows on every call and the modulo wraps it: with three pieces, calls 0, 1, 2
        // and 3 return pieces 0, 1, 2 and 0.
        String mText = contentTexts[textIndex++ % contentTexts.length];
        return mText;
    }

    /**
     * set the content text and read the text size from the tips layout.
     *
     * @param p_contentString :String
     */
    public void setContentText(String p_contentString) {
        this.contentText = p_contentString;
        // Until the next onMeasure splits it, the whole string is the only piece.
        contentTexts = new String[]{contentText};
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        // The tips layout is inflated without a parent only to read its text size in pixels, which
        // onMeasure uses for splitting.
        TextView tempTextView = (TextView) layoutInflater.inflate(R.layout.vsim_tips_scroll_textview, null);
        textSize = tempTextView.getTextSize();
    }

    /**
     * split the content text to fit the measured width.
     *
     * @param p_widthMeasureSpec :int
     * @param p_heightMeasureSpec :int
     */
    @Override
    protected void onMeasure(int p_widthMeasureSpec, int p_heightMeasureSpec) {
        super.onMeasure(p_widthMeasureSpec, p_heightMeasureSpec);
        // Pieces are recomputed from contentText, the measured width and textSize on every measure
        // pass; textIndex is not reset, so the cycle carries on from its current count.
        contentTexts = createTextHelper().split(getMeasuredWidth(), textSize);
    }

    /**
     * create Text Help.
     *
     * @return TextLayoutHelper
     */
    private TextLayoutHelper createTextHelper() {
        TextLayoutHelper textLayoutHelper = new TextLayoutHelper(contentText);
        return textLayoutHelper;
    }
}
