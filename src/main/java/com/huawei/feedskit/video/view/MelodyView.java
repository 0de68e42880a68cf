/*
 * Animates a row of vertical bars that jump randomly while the attached VideoPlayer is playing and
 * hold still otherwise. A MessageHandler posts refresh messages every 180 ms while the view is
 * visible and the player is playing. Each refresh rebuilds the bar heights in updateLevels and
 * invalidates. onDraw then turns the heights into line segments centred in the view. While not
 * playing, heights come from a static array shared by all instances, so paused views show the same
 * frozen pattern.
 */
package com.huawei.feedskit.video.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.video.videoplayinfra.VideoPlayer;
import com.huawei.hicloud.base.utils.ResUtils;

import java.lang.ref.WeakReference;
import java.security.SecureRandom;

/**
 * 自定义音乐节奏View
 *
 */
public class MelodyView extends View {

    /**
     * Delay between refresh messages while playing.
     */
    private static final long REFRESH_INTERVAL_MS = 180;
    private static final int DEFAULT_MELODY_COUNT = 5;
    private static final int MSG_REFRESH = 1;
    //默认缩放系数
    private static final float DEFAULT_SCALE = 0.4f;
    //默认生成长度
    private static final int BYTE_COUNT = 8;
    //bytes随机序列
    private static final SecureRandom random = new SecureRandom();

    //结果集
    private byte[] levels;
    //存放高低序列
    private byte[] scaledLevels = new byte[6];
    //缩放比例
    private float scale = DEFAULT_SCALE;
    //设置分贝的高度
    private float barHeight;
    //设置分贝之间的间隔
    private float barGap;
    //设置分贝的宽度
    private float barWidth;
    //存放随机序列
    private byte[] randomLevels = new byte[BYTE_COUNT];
    //默认显示5个分贝
    private int melodyCount = DEFAULT_MELODY_COUNT;

    /**
     * Static, so one array serves every MelodyView. It points at the randomLevels of whichever
     * view updates first while paused and finds it null. Any view updating while playing resets it
     * to null.
     */
    private static byte[] sSharedLevels;

    private int color;

    /**
     * Tracks the last onVisibilityChanged result. While it is false, updateLevels returns early
     * and refresh stops rescheduling.
     */
    private boolean visible = false;

    /**
     * Lowest bar height in pixels, taken from the gap dimension and narrowed to a byte.
     */
    private byte minLevel;

    private Paint paint;

    /**
     * Reused buffer of x0,y0,x1,y1 quadruples, one quadruple per bar, for drawLines.
     */
    private float[] lines;

    /**
     * Created lazily when the view becomes visible or is attached while visible.
     */
    private Handler handler;

    private VideoPlayer videoPlayer;

    /**
     * 构造方法
     */
    public MelodyView(Context context) {
        super(context);
        initView(context);
    }

    /**
     * 构造方法
     */
    public MelodyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    /**
     * 构造方法
     */
    public MelodyView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private static void setSharedLevels(byte[] levels) {
        sSharedLevels = levels;
    }

    private void initView(Context context) {
        paint = new Paint();
        barHeight = getResources().getDimension(R.dimen.feedskit_melody_height);
        color = ResUtils.getColor(context, R.color.feedskit_const_white);
        // Maps a level of up to 128 onto the full bar height. Example: barHeight 20px gives scale
        // 0.15625, so level 64 becomes a 10px bar.
        scale = barHeight / 128.0f;
        barWidth = getResources().getDimension(R.dimen.feedskit_melody_width);
        barGap = getResources().getDimension(R.dimen.feedskit_melody_gap);
        minLevel = (byte) getResources().getDimensionPixelSize(R.dimen.feedskit_melody_gap);

        paint.setStrokeWidth(barWidth);
        paint.setAntiAlias(true);
        paint.setColor(color);

        // Seeds this instance's starting levels; each playing update drifts them from there.
        random.nextBytes(randomLevels);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if(handler != null){
            // Drops pending refreshes so no further messages are handled for a detached view.
            handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * 每次调用updateLevels时调用此方法
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (levels == null) {
            // Levels are computed once here if none exist yet. If the view is not yet marked
            // visible, updateLevels leaves levels null and nothing is drawn.
            updateLevels(videoPlayer != null && videoPlayer.isPlaying());
            if (levels == null) {
                return;
            }
        }
        // The buffer only grows. levels always has six entries, so this allocates 24 floats once.
        if (lines == null || lines.length < levels.length * 4) {
            lines = new float[levels.length * 4];
        }
        //根据分贝总数算出合适的开始X坐标
        float startX = (getWidth() - melodyCount * barWidth - (melodyCount - 1) * barGap) / 2f;
        //获得所有分贝Y坐标
        float startY = getHeight() - (getHeight() - barHeight) / 2f;
        // startX centres melodyCount bars and their gaps horizontally; for example, width 100 with
        // five 4px bars and 3px gaps gives (100 - 20 - 12) / 2 = 34. startY is the bottom of a
        // barHeight band centred vertically, and gapGap is the step from one bar to the next.
        float gapGap = barGap + barWidth;

        // 循环向画布中写入线段
        for (int i = 0; i < melodyCount; i++) {
            // Each bar is a vertical segment rising from startY by its level in pixels.
            float x = startX + i * gapGap;
            lines[i * 4] = x;
            lines[i * 4 + 1] = startY;
            lines[i * 4 + 2] = x;
            lines[i * 4 + 3] = startY - levels[i];
        }
        canvas.drawLines(lines, paint);
    }

    /**
     * 更新levels 然后重绘
     */
    private void updateLevels(boolean isPlaying) {
        if (!visible) {
            return;
        }
        // Works on this instance's randomLevels in place, so each playing update starts from the
        // previous values.
        byte[] currentLevels = randomLevels;
        //使用随机变化的分贝值
        if (isPlaying) {
            // A playing view clears the shared array, so the next paused update shares a fresh
            // array again.
            setSharedLevels(null);
            for (int i = 0; i < melodyCount; i++) {
                // Each level moves up or down by a random 0..63 from its absolute value, and the
                // result is narrowed to a byte, so large values wrap. The later Math.abs folds
                // negatives back. Example: 100 + 50 = 150 is stored as -106 and read as 106.
                int nextLevel = random.nextInt(64);
                currentLevels[i] = (byte) (random.nextBoolean() ? nextLevel + Math.abs(currentLevels[i]) :
                        Math.abs(currentLevels[i]) - nextLevel);
            }
        } else {
            // Paused views reuse one array, so their bars stay frozen and identical until some
            // view plays again.
            if (sSharedLevels == null) {
                // 同步randomLevels到sharedLevels
                setSharedLevels(randomLevels);
            }
            currentLevels = sSharedLevels;
        }

        // 设置分贝值
        scaledLevels[0] = (byte) (scale * Math.abs(currentLevels[0]));
        // Each absolute level is scaled to pixels and raised to minLevel if lower, so even a zero
        // level shows a short bar. The first bar gets the same treatment as the loop below.
        if (scaledLevels[0] < minLevel) {
            scaledLevels[0] = minLevel;
        }
        // 设置其余的分贝值
        for (int i = 1; i < melodyCount; i++) {
            byte byteToScale = (byte) (scale * Math.abs(currentLevels[i]));
            byteToScale = byteToScale < minLevel ? minLevel : byteToScale;
            scaledLevels[i] = byteToScale;
        }

        // levels aliases scaledLevels, so later updates change what onDraw reads without
        // reassignment.
        levels = scaledLevels;
        invalidate();
    }

    /**
     * 设置显示隐藏
     * 切换时停止或开始更新levels
     */
    @Override
    public void setVisibility(int visibility) {
        // Clears any queued refresh so that visibility toggles never stack messages. Becoming
        // VISIBLE queues an immediate refresh, which keeps rescheduling itself only while playing.
        if (handler != null) {
            handler.removeMessages(MSG_REFRESH);
        }
        if (visibility == VISIBLE) {
            if (handler == null) {
                handler = new MessageHandler(this);
            }
            handler.sendEmptyMessage(MSG_REFRESH);
        }
        super.setVisibility(visibility);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getVisibility() == VISIBLE) {
            if (handler == null) {
                handler = new MessageHandler(this);
            }
            // Avoids queuing a second refresh when one is already pending.
            if (!handler.hasMessages(MSG_REFRESH)) {
                handler.sendEmptyMessage(MSG_REFRESH);
            }
        }
    }

    private void refresh() {
        // Without a player, nothing updates and nothing is rescheduled. The loop restarts only on
        // a later setVisibility(VISIBLE) or attach.
        if (videoPlayer == null) {
            return;
        }
        boolean isPlaying = videoPlayer.isPlaying();
        updateLevels(isPlaying);
        // Clears duplicates before possibly rescheduling, so at most one refresh stays pending.
        handler.removeMessages(MSG_REFRESH);
        if (visible && isPlaying) {
            handler.sendEmptyMessageDelayed(MSG_REFRESH, REFRESH_INTERVAL_MS);
        }
    }

    @Override
    protected void onVisibilityChanged(@NonNull View changedView, int visibility) {
        // updateLevels and refresh check this flag, which reflects only the visibility reported
        // here.
        this.visible = visibility == View.VISIBLE;
        super.onVisibilityChanged(changedView, visibility);
    }

    /**
     * 设置分贝个数
     */
    public void setMelodyCount(int count) {
        // Takes effect on the next update and draw. The loops index scaledLevels (six entries) and
        // randomLevels (eight entries) up to count - 1.
        this.melodyCount = count;
    }

    /**
     * @param color color
     */
    public void setColor(@ColorInt int color) {
        this.color = color;
        paint.setColor(this.color);
    }

    public int getColor() {
        return color;
    }

    public void setVideoPlayer(VideoPlayer videoPlayer) {
        this.videoPlayer = videoPlayer;
    }

    /**
     * Holds the view weakly, so a queued message does not keep it alive. Messages that arrive
     * after the view is collected are ignored.
     */
    static class MessageHandler extends Handler {
        private final WeakReference<MelodyView> viewRef;

        MessageHandler(MelodyView melodyView) {
            viewRef = new WeakReference<>(melodyView);
        }

        @Override
        public void handleMessage(Message msg) {
            MelodyView melodyView = this.viewRef.get();
            if (melodyView != null) {
                melodyView.refresh();
            }
        }
    }
}
