/*
 * Tests the dial progress helpers with a 10-block DialAttribute and three distinct colours. Each
 * frame a helper renders is copied into lastFrame, and each value it reports goes into reported.
 * runAnimations advances the main looper by 3 s so any queued sweep finishes, and countColor
 * counts the blocks of one colour in a frame. The cases cover the mini bar card's final report,
 * progress above the maximum, zero progress, leaving speed limit, a newer value during the shrink,
 * one report per sweep, the loading gradient's wrap and the needle restarting.
 */
package com.huawei.hiskytone.widget.circledialprogress;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.huawei.hiskytone.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * The mini bar's dial: progress is animated block by block and reported back; the helpers' rules for
 * over-full, empty and speed-limit changes, and the loading gradient's wrap-around.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleDialProgressTest {
    /**
     * Three distinct colours, so each block's colour shows whether it is normal, speed-limited or
     * unfilled.
     */
    private static final int NORMAL = 0xFF0000FF;
    private static final int LIMIT = 0xFFFF9800;
    private static final int BACKGROUND = 0xFFF1F3F5;

    /**
     * 10 blocks, so progress p out of 100 fills p/10 blocks: 80 gives 8 and 50 gives 5.
     */
    private final DialAttribute attribute = new DialAttribute(10, 3, NORMAL, LIMIT, BACKGROUND, 0);
    private List<DialData> lastFrame;
    private final List<Long> reported = new ArrayList<>();

    private ProgressAnimalHelper helper() {
        // Copied so that lastFrame holds the frame exactly as it was delivered.
        ProgressAnimalHelper helper = new ProgressAnimalHelper(attribute, data -> lastFrame = new ArrayList<>(data), "t");
        helper.setProgressUpdateListener(reported::add);
        return helper;
    }

    private static void runAnimations() {
        // 3 s of main-looper time lets a queued animation run to its end.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
    }

    private static int countColor(List<DialData> frame, int color) {
        int n = 0;
        for (DialData d : frame) {
            if (d.getColor() == color) {
                n++;
            }
        }
        return n;
    }

    @Test
    public void miniBarDialReportsTheUsedTrafficOnceTheSweepEnds() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View card = LayoutInflater.from(activity).inflate(R.layout.minibar_card_unknown, null);
        MinCircleDialProgressBar bar = card.findViewById(R.id.mini_connect_bar_icon);
        assertNotNull(bar);
        activity.setContentView(card);
        List<Long> progress = new ArrayList<>();
        bar.setProgressUpdateListener(progress::add);

        bar.setNeedleState(MinCircleDialProgressBar.NeedleState.normal);
        // After the sweep ends, the last reported value must be the 30 that was set.
        bar.setProgress(30, 100, false);
        runAnimations();

        assertEquals(Long.valueOf(30), progress.get(progress.size() - 1));
    }

    @Test
    public void overFullProgressFillsEveryBlockButReportsTheRealValue() {
        ProgressAnimalHelper helper = helper();
        helper.setProgressWithSpeedLimit(150, 100, true);
        runAnimations();

        // 150 out of 100 fills all 10 blocks in the limit colour, while the listener still
        // receives 150.
        assertEquals(10, countColor(lastFrame, LIMIT));
        assertEquals(Long.valueOf(150), reported.get(reported.size() - 1));
    }

    @Test
    public void noProgressStillLightsOneBlock() {
        ProgressAnimalHelper helper = helper();
        helper.setProgress(0, 100);
        runAnimations();

        // Zero progress still lights block 0 in the normal colour and leaves the other 9 as
        // background.
        assertEquals(NORMAL, lastFrame.get(0).getColor());
        assertEquals(9, countColor(lastFrame, BACKGROUND));
        assertEquals(Long.valueOf(0), reported.get(reported.size() - 1));
    }

    @Test
    public void leavingSpeedLimitShrinksThenRefillsInTheNormalColour() {
        ProgressAnimalHelper helper = helper();
        helper.setProgressWithSpeedLimit(80, 100, true);
        runAnimations();
        assertEquals(8, countColor(lastFrame, LIMIT));

        // Leaving speed limit with 50 ends at 5 normal and 5 background blocks, with no
        // limit-coloured block left.
        helper.setProgressWithSpeedLimit(50, 100, false);
        runAnimations();

        assertEquals(5, countColor(lastFrame, NORMAL));
        assertEquals(0, countColor(lastFrame, LIMIT));
        assertEquals(5, countColor(lastFrame, BACKGROUND));
    }

    @Test
    public void loadingGradientWrapsPastTheLastBlock() {
        List<List<DialData>> frames = new ArrayList<>();
        DialAttribute small = new DialAttribute(4, 3, NORMAL, LIMIT, BACKGROUND, 0);
        // Four blocks, so the wrap from block 3 back to block 0 comes within a few blocks.
        LoadingAnimalHelper loading = new LoadingAnimalHelper(small, frames::add);
        // Near the end of the 2 s loop the gradient starts at block 2: blocks 2, 3 and then 0.
        loading.setCurrentPlayTime(1999);

        List<DialData> frame = frames.get(frames.size() - 1);
        // Only block 0, reached by wrapping past block 3, carries the normal colour; blocks 1 and
        // 2 show the background.
        assertEquals(BACKGROUND, frame.get(2).getColor());
        assertEquals(NORMAL, frame.get(0).getColor());
        assertEquals(BACKGROUND, frame.get(1).getColor());
    }

    @Test
    public void newerProgressDuringTheSpeedLimitShrinkIsTheOneSaved() {
        ProgressAnimalHelper helper = helper();
        helper.setProgressWithSpeedLimit(80, 100, true);
        runAnimations();

        helper.setProgressWithSpeedLimit(50, 100, false);
        // The limited 90 arrives before the 50 update has animated, so the saved state must hold
        // the latest value, 90, with the limit flag set.
        helper.setProgressWithSpeedLimit(90, 100, true);
        runAnimations();

        Bundle state = helper.saveState();
        assertEquals(90L, state.getLong("progress"));
        assertTrue(state.getBoolean("IsSpeedLimit"));
    }

    @Test
    public void eachSweepReportsItsFinalValueOnce() {
        ProgressAnimalHelper helper = helper();
        helper.setProgress(20, 100);
        runAnimations();

        // 150 follows the sweep to 20. Counting the reports equal to 150 must give exactly one, so
        // a sweep's final value is not repeated.
        helper.setProgress(150, 100);
        runAnimations();

        int reports = 0;
        for (Long value : reported) {
            if (value == 150L) {
                reports++;
            }
        }
        assertEquals(1, reports);
    }

    @Test
    public void needleTurnsAgainWhenTheWindowIsShownAgain() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        MinCircleDialProgressBar bar = new MinCircleDialProgressBar(activity);
        bar.setNeedleState(MinCircleDialProgressBar.NeedleState.normal);

        // Hiding the window and showing it again must leave an animation running on the first
        // child.
        bar.onWindowVisibilityChanged(View.GONE);
        bar.onWindowVisibilityChanged(View.VISIBLE);

        assertNotNull(bar.getChildAt(0).getAnimation());
    }
}
