/*
 * Maps a five-level font size seek bar (progress 0, 25, 50, 75, 100) onto the FontScaleFactor
 * levels, stores the chosen scale in PreferenceStore and pushes it to the detail menu listener.
 * initTextSizeAndStatus reads the stored scale and positions the bar and label. For a drag, the
 * host calls onStartTrackingTouch, passes progress values to updateSeekBarProgress, then calls
 * onStopTrackingTouch. That last call snaps the bar to the nearest level via setUserData, saves
 * and applies a changed scale, sends the change reports and notifies the global font size
 * callback. reduceFontSize and increaseFontSize only set the bar's progress one level down or up.
 */
package com.huawei.feedskit.utils;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.report.EventReporter;
import com.huawei.feedskit.data.report.param.ChannelEvent;
import com.huawei.feedskit.detailpage.NewsFeedDetailCallback;
import com.huawei.feedskit.detailpage.listener.NewsFeedDetailMenuListener;
import com.huawei.feedskit.preference.PreferenceStore;
import com.huawei.hicloud.base.utils.ResUtils;

import huawei.widget.HwSeekBar;

/**
 * Manage font size setting.
 */
public class FontSizeManager {
    private static final String TAG = "FontSizeManager";

    public static final int FONT_PERCENT_START = 85;

    public static final int FONT_PERCENT_END = 145;

    public static final int FONT_PERCENT_STEP = 15;

    public static final int FONT_SIZE_SEEKBAR_TIP_COUNT = 4;

    /**
     * SeekBar progress limits.
     */
    private static final float PROGRESS_LITTLE_LIMIT = 12.5f;
    /**
     * These limits are midpoints between the level positions 0, 25, 50, 75 and 100, so a progress
     * value maps to its nearest level. With integer progress no tie can occur, and 12 still counts
     * as LITTLE.
     */
    private static final float PROGRESS_NORMAL_LIMIT = 37.5f;
    private static final float PROGRESS_BIG_LIMIT = 62.5f;
    private static final float PROGRESS_BIGGER_LIMIT = 87.5f;

    /**
     * Scale of the smallest font type and the step between font types.
     */
    private static final float LITTLE_SCALE_FACTOR = 0.85f;
    private static final float SCALE_STEP_FACTOR = 0.15f;

    /**
     * Distance between levels on the bar: a level's position is its ordinal times 25, e.g. BIGGER
     * (ordinal 3) sits at 75.
     */
    private static final int PROGRESS_STEP = 25;

    /**
     * Level codes used in the 321 text size report; each equals the level's ordinal plus one, the
     * same code sendFontSizeChange derives.
     */
    private static final String FONT_TYPE_LITTLE = "1";
    private static final String FONT_TYPE_NORMAL = "2";
    private static final String FONT_TYPE_BIG = "3";
    private static final String FONT_TYPE_BIGGER = "4";
    private static final String FONT_TYPE_BIGGEST = "5";

    /**
     * Flags for the 321 report: "0" when the finished drag picked a level other than
     * currentFontType, "1" when it did not.
     */
    private static final String CHANGED_FLAG = "0";
    private static final String UNCHANGED_FLAG = "1";

    public static final float TV_CONTENT_FONT_SIZE = 17f;

    public static final float CONTENT_FONT_TITLE_SIZE = 15f;

    /**
     * Font size fo content text.
     */
    public static final float CONTENT_FONT_SIZE = 13F;

    /**
     * Size param of example content.
     */
    public static final float DEFAULT_FONY_SIZE = 1.0F;
    public static final float EXAMPLE_FONT_SIZE = 24F;

    /**
     * Scale factor of each font type.
     */
    public enum FontScaleFactor {
        /**
         * Declaration order matters: the ordinal sets the seek bar position and the reported code,
         * and loadCurrentFactor matches stored values against these exact floats.
         */
        LITTLE(0.85F),
        NORMAL(DEFAULT_FONY_SIZE),
        BIG(1.15F),
        BIGGER(1.3F),
        BIGGEST(1.45F);

        float scale;

        FontScaleFactor(float scale) {
            this.scale = scale;
        }
    }

    /**
     * Last value given to updateSeekBarProgress; setUserData reads this rather than the bar, so it
     * stays 0 (LITTLE) until the host reports progress.
     */
    private int seekBarProgress;

    /**
     * Level last loaded from preferences or last applied; null until onStartTrackingTouch or
     * setUserData sets it, so a first setUserData without a sync always saves and applies.
     */
    private FontScaleFactor currentFactor;

    private NewsFeedDetailMenuListener detailMenuListener;

    /**
     * True only after a drag has ended; gates the 321 text size report in setUserData.
     */
    private boolean isTracking = false;

    /**
     * Last reported level code, which starts at the NORMAL code rather than the stored scale; the
     * 321 report compares against it.
     */
    private String currentFontType = FONT_TYPE_NORMAL;

    /**
     * Set by onStopTrackingTouch or setTrackingStop; when true, setUserData sends the 148 report.
     */
    private boolean trackingStopped = false;

    private Context context;

    public FontSizeManager(Context context, @NonNull NewsFeedDetailMenuListener detailMenuListener) {
        this.detailMenuListener = detailMenuListener;
        this.context = context;
    }

    /**
     * Set init text size and textview status.
     *
     * @param fontSizeSeekBar seekbar.
     * @param tvFontScale textview.
     */
    public void initTextSizeAndStatus(HwSeekBar fontSizeSeekBar, TextView tvFontScale) {

        // Shows the stored level and applies its scale to the detail page at once, without writing
        // preferences or sending reports.
        FontScaleFactor factor = loadCurrentFactor();
        updateViews(factor, fontSizeSeekBar, tvFontScale);
        detailMenuListener.updateFontSize(factor.scale);
    }

    private FontScaleFactor loadCurrentFactor() {
        // Passes 1.0 as the default scale. The loop below needs an exact float match, so any other
        // stored value, say 1.2, falls back to NORMAL.
        float fontScaleFactor = PreferenceStore.getInstance().getFontScale(DEFAULT_FONY_SIZE);
        FeedsLogger.debug(TAG, "getCurrentScaleFactor: fontScaleFactor = " + fontScaleFactor);
        FontScaleFactor factor = FontScaleFactor.NORMAL;
        for (int index = 0; index < FontScaleFactor.values().length; index++) {
            if (Float.compare(fontScaleFactor, FontScaleFactor.values()[index].scale) == 0) {
                factor = FontScaleFactor.values()[index];
                break;
            }
        }
        return factor;
    }

    private void updateViews(FontScaleFactor factor, HwSeekBar fontSizeSeekBar, TextView tvFontScale) {
        int textID;
        switch (factor) {
            case LITTLE:
                textID = R.string.feedskit_little;
                break;
            case NORMAL:
                textID = R.string.feedskit_normal;
                break;
            case BIG:
                textID = R.string.feedskit_big;
                break;
            case BIGGER:
                textID = R.string.feedskit_bigger;
                break;
            case BIGGEST:
                textID = R.string.feedskit_biggest;
                break;
            default:
                textID = R.string.feedskit_normal;
                break;
        }
        // Snaps the bar to the level's position, e.g. BIG becomes progress 50 whatever value the
        // user released at.
        fontSizeSeekBar.setProgress(factor.ordinal() * PROGRESS_STEP);
        tvFontScale.setText(ResUtils.getString(context, textID));
    }

    public int getInitSeekBarProgress() {
        return seekBarProgress;
    }

    /**
     * Finds the current level from the midpoint limits and moves one level down; at LITTLE
     * (progress up to 12) nothing changes. Example: 40 is above 37.5 and at most 62.5, so BIG, and
     * the bar goes to NORMAL at 25.
     */
    public void reduceFontSize(HwSeekBar usedFontSize) {
        int srtfontType = usedFontSize.getProgress();
        if (srtfontType <= PROGRESS_LITTLE_LIMIT) {
            return;
        } else if (srtfontType <= PROGRESS_NORMAL_LIMIT) {
            usedFontSize.setProgress(FontScaleFactor.LITTLE.ordinal() * PROGRESS_STEP);
        } else if (srtfontType <= PROGRESS_BIG_LIMIT) {
            usedFontSize.setProgress(FontScaleFactor.NORMAL.ordinal() * PROGRESS_STEP);
        } else if (srtfontType <= PROGRESS_BIGGER_LIMIT) {
            usedFontSize.setProgress(FontScaleFactor.BIG.ordinal() * PROGRESS_STEP);
        } else {
            usedFontSize.setProgress(FontScaleFactor.BIGGER.ordinal() * PROGRESS_STEP);
        }
    }

    /**
     * increase fontsize.
     *
     * @param fontSizeSeekBar seekbar for font size adjustment.
     */
    public void increaseFontSize(HwSeekBar fontSizeSeekBar) {
        // Mirrors reduceFontSize: progress 40 counts as BIG and moves to BIGGER at 75, while at
        // BIGGEST (above 87.5) the method returns unchanged.
        int srtfontType = fontSizeSeekBar.getProgress();
        if (srtfontType <= PROGRESS_LITTLE_LIMIT) {
            fontSizeSeekBar.setProgress(FontScaleFactor.NORMAL.ordinal() * PROGRESS_STEP);
        } else if (srtfontType <= PROGRESS_NORMAL_LIMIT) {
            fontSizeSeekBar.setProgress(FontScaleFactor.BIG.ordinal() * PROGRESS_STEP);
        } else if (srtfontType <= PROGRESS_BIG_LIMIT) {
            fontSizeSeekBar.setProgress(FontScaleFactor.BIGGER.ordinal() * PROGRESS_STEP);
        } else if (srtfontType <= PROGRESS_BIGGER_LIMIT) {
            fontSizeSeekBar.setProgress(FontScaleFactor.BIGGEST.ordinal() * PROGRESS_STEP);
        } else {
            return;
        }
    }

    /**
     * Set usedata font size.
     *
     * @param fontSizeSeekBar seekbar.
     * @param tvFontScale textview.
     */
    public void setUserData(HwSeekBar fontSizeSeekBar, TextView tvFontScale) {
        FontScaleFactor fontType;
        String fontValue;
        // Rounds seekBarProgress to the nearest level and its code; e.g. 70 is above 62.5 and at
        // most 87.5, giving BIGGER and "4".
        if (seekBarProgress <= PROGRESS_LITTLE_LIMIT) {
            fontType = FontScaleFactor.LITTLE;
            fontValue = FONT_TYPE_LITTLE;
        } else if (seekBarProgress <= PROGRESS_NORMAL_LIMIT) {
            fontType = FontScaleFactor.NORMAL;
            fontValue = FONT_TYPE_NORMAL;
        } else if (seekBarProgress <= PROGRESS_BIG_LIMIT) {
            fontType = FontScaleFactor.BIG;
            fontValue = FONT_TYPE_BIG;
        } else if (seekBarProgress <= PROGRESS_BIGGER_LIMIT) {
            fontType = FontScaleFactor.BIGGER;
            fontValue = FONT_TYPE_BIGGER;
        } else {
            fontType = FontScaleFactor.BIGGEST;
            fontValue = FONT_TYPE_BIGGEST;
        }

        FeedsLogger.debug(TAG, "setUserData: fontType.ordinal() = " + fontType.ordinal());
        updateViews(fontType, fontSizeSeekBar, tvFontScale);
        // Sent at every drag end, whether or not the level changed.
        if (trackingStopped) {
            sendFontSizeChange(fontType);
        }

        // Writes preferences and notifies the listener only when the level differs from
        // currentFactor, so releasing on the same level changes nothing.
        if (currentFactor != fontType) {
            currentFactor = fontType;
            applyFontScale(fontType);
        }

        // Reports event 321 once per finished drag. An unchanged level sends the unchanged flag
        // with no value; a new level sends the changed flag with its code, and that code becomes
        // the next comparison base.
        if (fontValue != null && isTracking) {
            if (currentFontType.equals(fontValue)) {
                FeedsLogger.info(TAG, "No Change : Text size is "
                        + currentFontType);
                EventReporter.getInstance().report(321,
                        new ChannelEvent.TextSizeChange(UNCHANGED_FLAG, null));
            } else {
                currentFontType = fontValue;
                FeedsLogger.info(TAG, "Configuration change : Text size change "
                        + currentFontType + "to " + fontValue);
                EventReporter.getInstance().report(321,
                        new ChannelEvent.TextSizeChange(CHANGED_FLAG, fontValue));
            }
        }
    }

    private void sendFontSizeChange(FontScaleFactor fontType) {
        // The code is ordinal plus one, so LITTLE reports "1" and BIGGEST "5".
        String reportValue = String.valueOf(fontType.ordinal() + 1);
        EventReporter.getInstance().report(148, new ChannelEvent.FontSizeConfigChange(reportValue));
        FeedsLogger.info(TAG, "Configuration change : Text size change to " + reportValue);
    }

    private void applyFontScale(FontScaleFactor fontType) {
        // Preferences are written before the listener runs, so later reads, such as the callback
        // in onStopTrackingTouch, see the new scale.
        PreferenceStore.getInstance().setFontScale(fontType.scale);
        detailMenuListener.updateFontSize(fontType.scale);
    }

    public void onStartTrackingTouch() {
        // Clears both flags so a setUserData call before release sends no reports, and reloads
        // currentFactor so the release compares against the stored scale.
        isTracking = false;
        setTrackingStop(false);
        syncCurrentFactor();
    }

    public void onStopTrackingTouch(HwSeekBar fontSizeSeekBar, TextView tvFontScale) {
        // Both flags must be set before setUserData, which reads them to decide on the 148 and 321
        // reports.
        isTracking = true;
        setTrackingStop(true);
        setUserData(fontSizeSeekBar, tvFontScale);
        NewsFeedDetailCallback.FontSizeCallback fontSizeCallback = NewsFeedDetailCallback.getFontSizeCallback();
        if (fontSizeCallback != null) {
            // Passes the scale re-read from preferences, which applyFontScale has just updated if
            // the level changed.
            fontSizeCallback.onFontSizeChanged(PreferenceStore.getInstance().getFontScale(DEFAULT_FONY_SIZE));
        }
    }

    public void updateSeekBarProgress(int progress) {
        seekBarProgress = progress;
    }

    public void setTrackingStop(boolean stopped) {
        this.trackingStopped = stopped;
    }

    private void syncCurrentFactor() {
        currentFactor = loadCurrentFactor();
    }
}
