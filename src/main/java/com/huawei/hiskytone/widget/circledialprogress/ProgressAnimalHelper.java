/*
 * Animates a dial's filled-block count toward a target computed from progress and max, at 10 ms
 * per block with accelerate-decelerate easing. setProgress and setProgressWithSpeedLimit clamp
 * their input and pick a color set. They then call startProgressAnimation, which animates from the
 * block count now drawn to the target and starts the animator. On each frame, onAnimationUpdate
 * stores the new drawn count, rebuilds the block list and sends it to the dial view listener. It
 * also reports a frame progress value, and whenever the animator ends or is cancelled the
 * unclamped business progress is reported. saveState and restoreState keep progress, max, colors
 * and the speed-limit flag; a restore redraws at the target without animating.
 */
package com.huawei.hiskytone.widget.circledialprogress;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.view.animation.AccelerateDecelerateInterpolator;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 表盘进度动画控制器。
 *
 */
public class ProgressAnimalHelper extends ValueAnimator
        implements ValueAnimator.AnimatorUpdateListener {
    //已经加载显示的块数
    private int drawnDialNum = 0;
    //需要加载显示的块数
    private int realDialNum = 0;
    //表盘数据
    private List<DialData> dialDataList = null;
    /**
     * Receives the full block list on every frame; when it is null, frames still report progress.
     */
    private DialViewUpdateListener dialViewListener;
    //进度条变化监听
    private ProgressUpdateListener progressListener;
    //日志TAG
    private final String tag;
    //表盘配置参数
    private final DialAttribute dialAttribute;
    //实际最大值
    private long max = 100;
    //实际进度值（不超过最大值）
    private long progress = 0;
    //实际进度值（可能会超过最大值，回调给业务）
    private long realBusinessProgress = 0;
    /**
     * Whether the speed-limit color set is in use; when leaving speed limit with a shrinking fill,
     * it changes only after the shrink animation ends.
     */
    private boolean speedLimited;
    //填充色
    private ArrayList<Integer> dialColors;
    //尚未执行的附加改变项任务
    private AnimatorListenerAdapter pendingAdjustTask;

    /**
     * 构造进度控制器
     *
     * @param attribute 表盘配置参数
     * @param listener  表盘刷新监听
     * @param logTag    日志标识，便于debug时知道是哪个helper回调数据
     */
    public ProgressAnimalHelper(DialAttribute attribute, DialViewUpdateListener listener, String logTag) {
        this.tag = "ProgressAnimHelper-" + logTag;
        this.dialViewListener = listener;
        this.dialAttribute = attribute;
        // Created before setDialColors is called, because that method clears and refills this
        // list.
        this.dialColors = new ArrayList<Integer>(attribute.getDialCount());
        this.setDialColors(attribute.getDialColors());
        // Starts empty; putDialData appends entries until the list reaches dialCount.
        this.dialDataList = new ArrayList<DialData>(attribute.getDialCount());
        this.setInterpolator(new AccelerateDecelerateInterpolator());
        this.addUpdateListener(this);
        // Reports the final business progress each time the animator ends.
        this.addListener(new ProgressListener());
    }

    /**
     * 设置进度值监听
     *
     * @param listener 进度值监听
     */
    public void setProgressUpdateListener(ProgressUpdateListener listener) {
        this.progressListener = listener;
    }

    /**
     * 设置进度条填充色
     *
     * @param colors 颜色
     */
    public void setDialColors(List<Integer> colors) {
        dialColors.clear();
        dialColors.addAll(colors);
    }

    /**
     * 设置进度
     *
     * @param newProgress 流量进度。
     * @param newMax      流量最大值。
     * @param newSpeedLimit 是否限速。
     */
    public void setProgressWithSpeedLimit(long newProgress, long newMax, boolean newSpeedLimit) {
        Logger.info(tag, "setProgress newProgress:" + newProgress + "|oldProgress:" + progress + "|newMax:" + newMax + "|oldMax:" + max
                + "|newSpeedLimit:" + newSpeedLimit + "|oldSpeedLimit:" + speedLimited);
        // The raw value is kept before clamping; ProgressListener reports it at animation end,
        // even when it exceeds max.
        realBusinessProgress = newProgress;
        // Zero or negative progress shows one block: max becomes dialCount and progress becomes 1,
        // e.g. with 40 blocks 1*40/40 = 1.
        if (newProgress <= 0) {//新进度为0，显示0%
            newMax = dialAttribute.getDialCount();
            newProgress = 1;
            Logger.info(tag, "setProgress progress <=0 ,show one num!!!");
        } else { //存在进度
            // A max of zero or less becomes 1, so any positive progress is then clamped to 1 of 1
            // and fills the dial.
            newMax = newMax <= 0 ? 1 : newMax;// 除数要大于0
            newProgress = newProgress > newMax ? newMax : newProgress; //最大进度不超过最大值
        }
        // Colors switch at once, so any animation started below already draws in the new set.
        setDialColors(newSpeedLimit ? dialAttribute.getSpeedLimitColors() : dialAttribute.getDialColors());
        boolean changedColdAndNeedReduce = false;
        //前后限速状态有改变，并且是有限速->无限速的变化，并且新数值没有超过原有比例
        if ((speedLimited != newSpeedLimit)
                && (newSpeedLimit == false)) {
            // Only a change from limited to unlimited is special-cased; if the new target has
            // fewer blocks than are drawn, the dial first shrinks to the target and then, on end,
            // refills from zero, with both animations in the normal colors set above.
            changedColdAndNeedReduce = calculateDrawnNum(newProgress, newMax, dialAttribute.getDialCount()) < drawnDialNum;
            Logger.info(tag, "setProgress change color isProgressReduce:" + changedColdAndNeedReduce);
            if (changedColdAndNeedReduce) {
                final boolean speedLimit = newSpeedLimit;
                final long progressCopy = newProgress;
                final long maxCopy = newMax;
                startProgressAnimation(newProgress, newMax, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // The flag stays true during the shrink animation and is cleared only
                        // here.
                        speedLimited = speedLimit;
                        drawnDialNum = 0;
                        startProgressAnimation(progressCopy, maxCopy, null);
                        // Detaches the follow-up so it runs only once.
                        removeListener(this);
                    }
                });
            } else {// 跟随当前速度渐变
                // Leaving speed limit without shrinking still zeroes the drawn count, so the dial
                // refills from empty in the normal colors.
                drawnDialNum = 0;
                speedLimited = newSpeedLimit;
            }
        }
        // Every path except the shrink case starts one direct animation to the target.
        if (!changedColdAndNeedReduce) {
            speedLimited = newSpeedLimit;
            startProgressAnimation(newProgress, newMax, null);
        }

    }

    /**
     * 设置进度
     *
     * @param newProgress 流量进度。
     * @param newMax      流量最大值。
     */
    public void setProgress(long newProgress, long newMax) {
        Logger.info(tag, "setProgress newProgress:" + newProgress + " oldProgress:" + progress + " newMax:" + newMax + " oldMax:" + max);
        realBusinessProgress = newProgress;
        if (newProgress <= 0) {//新进度为0，显示0%
            newMax = dialAttribute.getDialCount();
            newProgress = 1;
            Logger.info(tag, "setProgress progress <=0 ,show one num!!!");
        } else { //存在进度
            newMax = newMax <= 0 ? 1 : newMax;// 除数要大于0
            newProgress = newProgress > newMax ? newMax : newProgress; //最大进度不超过最大值
        }
        // This variant always uses the normal colors and leaves speedLimited unchanged.
        this.setDialColors(dialAttribute.getDialColors());
        //直接渐变
        startProgressAnimation(newProgress, newMax, null);
    }

    /**
     * 设置进度动画
     *
     * @param newProgress           新进度
     * @param newMax                新最大值
     * @param additionalAdjustTasks 附加改变项任务
     */
    private void startProgressAnimation(long newProgress, long newMax, AnimatorListenerAdapter additionalAdjustTasks) {
        // Stored before starting, so every frame and snapToProgress use the new values.
        this.max = newMax;
        this.progress = newProgress;
        // The previous follow-up is removed before cancel, because cancelling a running
        // ValueAnimator calls onAnimationEnd on its listeners and would otherwise run a stale
        // follow-up that starts another animation.
        if (pendingAdjustTask != null) {
            this.removeListener(pendingAdjustTask);
        }
        // If an animation is running, cancelling also fires ProgressListener, which reports the
        // realBusinessProgress the caller has just set.
        cancel();
        pendingAdjustTask = additionalAdjustTasks;
        if (additionalAdjustTasks != null) {
            this.addListener(additionalAdjustTasks);
        }
        // The range starts at the current drawn count, so a new target set mid-animation continues
        // from what is on screen.
        configureAnimator(newProgress, newMax);
        super.start();
    }

    /**
     *  设置进度动画
     *
     * @param newProgress 新进度
     * @param newMax      新最大值
     */
    private void configureAnimator(long newProgress, long newMax) {
        realDialNum = calculateDrawnNum(newProgress, newMax, dialAttribute.getDialCount());
        // 10 ms per block of change, e.g. going from 12 to 40 blocks takes 280 ms; an unchanged
        // count gives a duration of 0.
        int mDuration = Math.abs(drawnDialNum - realDialNum) * 10;
        this.setDuration(mDuration);
        this.setIntValues(drawnDialNum, realDialNum);
        Logger.info(tag, "initValueAnimator() DrawedDialNum:" + drawnDialNum + " RealDialNum:" + realDialNum + "|duration:" + mDuration);
    }

    /**
     * 进度变化
     *
     * @param animation ValueAnimator，通过animation.getAnimatedValue()获取value即可
     */
    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        // Tracks the on-screen count, so the next configureAnimator starts from where this frame
        // left off.
        drawnDialNum = (Integer) animation.getAnimatedValue();
        updateFrame(drawnDialNum, max, progress);
    }

    /**
     * 立即显示进度条，取消动画显示。
     */
    public void snapToProgress() {
        // Jumps straight to the target; with the drawn count equal to the target, createDialData
        // fills exactly that many blocks.
        realDialNum = this.calculateDrawnNum(progress, max, dialAttribute.getDialCount());
        drawnDialNum = realDialNum;
        updateFrame(drawnDialNum, max, progress);

    }

    /**
     * 更新帧。
     *
     * @param newDrawnProgressNum 当前帧已经绘制进度
     * @param newMax              当前帧最大值
     * @param newProgress         当前帧进度
     */
    private void updateFrame(int newDrawnProgressNum, long newMax, long newProgress) {
        this.createDialData();
        if (dialViewListener != null) {
            // Pads the list with background entries until its size reaches dialCount, so the
            // listener gets at least dialCount entries.
            if (dialDataList.size() < dialAttribute.getDialCount()) {
                int lessNum = dialAttribute.getDialCount() - dialDataList.size();
                Logger.info(tag, "updateFrame()| DialDataList small lessNum:" + lessNum);
                for (int i = 0; i < lessNum; ++i) {
                    DialData dialData = new DialData.Builder().setIndex(i).setColor(dialAttribute.getBackgroundColor()).setBorderColor(dialAttribute.getBorderColor()).build();
                    dialDataList.add(dialData);
                }
            }
            dialViewListener.onDialDataChanged(dialDataList);
        }
        // The progress report runs even when there is no view listener.
        updateProgress(newDrawnProgressNum, newMax, newProgress);
    }

    /**
     * 重置。
     */
    public void reset() {
        // Cancel first, so a running animation stops changing drawnDialNum before the defaults
        // below are set.
        this.cancel();
        // 重置时表盘数据以默认值指定
        this.dialDataList.clear();
        this.dialDataList.addAll(DialData.createList(dialAttribute));
        drawnDialNum = 0;
        realDialNum = 0;
        realBusinessProgress = 0;
        // Same defaults as the field initialisers.
        max = 100;
        progress = 0;
        this.setDialColors(dialAttribute.getDialColors());
    }

    /**
     * 保存状态。
     *
     * @return Bundle blob
     */
    public Bundle saveState() {
        Logger.info(tag, "onSaveInstanceState " + toString());
        // Cancelling freezes the animation; drawnDialNum is not saved, and restoreState recomputes
        // it from progress and max.
        this.cancel();
        Bundle state = new Bundle();
        state.putLong("progress", progress);
        state.putLong("RealBusinessProgress", realBusinessProgress);
        state.putLong("max", max);
        state.putIntegerArrayList("DialColors", new ArrayList<Integer>(dialColors));
        state.putBoolean("IsSpeedLimit", speedLimited);
        return state;
    }

    /**
     * 恢复状态。
     *
     * @param savedState savedState blob
     */
    public void restoreState(Bundle savedState) {
        this.cancel();
        // The keys read here must match the ones saveState writes.
        progress = savedState.getLong("progress");
        realBusinessProgress = savedState.getLong("RealBusinessProgress");
        max = savedState.getLong("max");
        setDialColors(savedState.getIntegerArrayList("DialColors"));
        speedLimited = savedState.getBoolean("IsSpeedLimit");
        // The drawn count and the target are set equal, so the restored state is drawn in one
        // frame without animation.
        drawnDialNum = calculateDrawnNum(progress, max, dialAttribute.getDialCount());
        realDialNum = drawnDialNum;
        Logger.info(tag, "onRestoreInstanceState " + toString());
        updateFrame(drawnDialNum, max, progress);
    }

    /**
     * 计算帧对应块数。
     *
     * @param newProgress 新进度
     * @param newMax      新最大值
     * @param dialCount   表盘块数
     * @return 块数
     */
    private int calculateDrawnNum(long newProgress, long newMax, long dialCount) {
        // Integer division, e.g. progress 50 of max 100 with 20 blocks gives 1000/100 = 10; a max
        // of 0 gives 0.
        long progressNum = newMax == 0 ? 0 : newProgress * dialCount / newMax;
        Logger.info(tag, "calculate progressNum:" + progressNum + " |progress:" + newProgress + "|max:" + newMax);

        // Any positive progress shows at least one block, e.g. 3 of 100 with 20 blocks gives
        // 60/100 = 0, which is raised to 1.
        if (progressNum == 0 && newProgress > 0) {
            Logger.warn(tag, "mProgress is so small,reset progressNum=1.");
            progressNum = 1;
        }
        return NumberUtils.toInt(progressNum);
    }

    /**
     * 回调进度加载监听
     *
     * @param dialNum     当前已绘制块数
     * @param newMax      当前最大值
     * @param newProgress 当前进度
     */
    private void updateProgress(int dialNum, long newMax, long newProgress) {
        if (progressListener != null) {
            // Converts drawn blocks back into progress units, e.g. 10 of 20 blocks with max 100
            // gives 50; the clamp below stops a frame from reporting more than the target, so a
            // target of 47 reports 47 at 10 blocks.
            long viewProgress = dialNum * newMax / dialAttribute.getDialCount();
            Logger.debug(tag, "updateProgress, drawDialNum:" + dialNum + " frameProgress:" + viewProgress + "|mALLProgress" + progress);
            //当前值大于最大值，取最大值
            if (viewProgress > newProgress) {
                viewProgress = newProgress;
            }
            progressListener.onProgressChanged(viewProgress);
        }
    }

    /**
     * 更新或新加DialDta。
     *
     * @param dialData 块数据
     */
    private void putDialData(DialData dialData) {
        int index = dialData.getIndex();
        // An in-range index replaces its entry; any other index is appended at the end, which is
        // how the list grows from empty.
        if ((index >= 0) && (index < dialDataList.size())) {
            dialDataList.set(index, dialData);
        } else {// 处理块超过最大
            dialDataList.add(dialData);
        }
    }

    /**
     * 填充数据。
     */
    private void createDialData() {
        DialData dialData;
        int dialColorsSize = dialColors.size();

        for (int i = 0; i < dialAttribute.getDialCount(); i++) {
            // Blocks below the drawn count take the color at the same index; the loop stops at the
            // first index with no color, leaving later blocks as they were.
            if (i < drawnDialNum) { // 填满
                if (i < dialColorsSize) {
                    dialData = new DialData.Builder()
                            .setIndex(i)
                            .setColor(dialColors.get(i))
                            .setBorderColor(dialAttribute.getBorderColor())
                            .build();
                    putDialData(dialData);
                } else {
                    Logger.warn(tag, "createDialData warn, dialColorsSize exception, size :" + dialColorsSize);
                    break;
                }
            } else if (i > (realDialNum - 1)) { // 高于目标块数，显示背景
                dialData = new DialData.Builder()
                        .setIndex(i)
                        .setColor(dialAttribute.getBackgroundColor())
                        .setBorderColor(dialAttribute.getBorderColor())
                        .build();
                putDialData(dialData);
            }
        }
    }

    /**
     * toString。
     *
     * @return string
     */
    @Override
    public String toString() {
        // Reports the sizes of the block and color lists, not their contents.
        return "ProgressAnimalHelper [DrawedDialNum=" + drawnDialNum + ", RealDialNum=" + realDialNum + ", mDialDataList="
                + dialDataList.size() + ", Max=" + max + ", Progress=" + progress + ", mRealBusinessProgress=" + realBusinessProgress
                + ", IsSpeedLimit=" + speedLimited + ", DialColors.size=" + dialColors.size() + "]";
    }

    /**
     * 进度变化监听，在动画结束通知业务方
     */
    private class ProgressListener extends AnimatorListenerAdapter {
        /**
         * Runs on both end and cancel, and reports the raw business progress, which can exceed
         * max, e.g. 150 with max 100.
         */
        @Override
        public void onAnimationEnd(Animator animation) {
            if (progressListener != null) {
                progressListener.onProgressChanged(realBusinessProgress);
            }
        }
    }
}
