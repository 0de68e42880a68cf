/*
 * Stand-in for HwSeekBar of the EMUI framework widgets huawei.widget.* (huawei.widget), outside code that no Maven
 * registry serves: only the members this app calls, written from its callers. A seek bar whose change listener gets the
 * HwSeekBar, and which keeps its tip settings.
 */
package huawei.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class HwSeekBar extends SeekBar {
    /**
     * Change listener that receives the HwSeekBar.
     */
    public interface OnSeekBarChangeListener {
        void onProgressChanged(HwSeekBar seekBar, int progress, boolean fromUser);

        void onStartTrackingTouch(HwSeekBar seekBar);

        void onStopTrackingTouch(HwSeekBar seekBar);
    }

    private boolean digitalScale;

    private int stepNum;

    private boolean bubbleTip;

    public HwSeekBar(Context context) {
        super(context);
    }

    public HwSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setOnSeekBarChangeListener(OnSeekBarChangeListener listener) {
        if (listener == null) {
            super.setOnSeekBarChangeListener(null);
            return;
        }
        super.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(HwSeekBar.this, progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(HwSeekBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(HwSeekBar.this);
            }
        });
    }

    /**
     * Only stores the three settings, which nothing here reads, so no scale or bubble tip is
     * shown, unlike EMUI's HwSeekBar.
     */
    public void setTip(boolean isDigitalScale, int stepNum, boolean isBubbleTip) {
        this.digitalScale = isDigitalScale;
        this.stepNum = stepNum;
        this.bubbleTip = isBubbleTip;
    }
}
