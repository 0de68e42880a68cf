/*
 * Links BooleanLiveData members like radio buttons, so that selecting one member unselects the one
 * selected before. add records a member as the selection if it already holds groupSelectValue, and
 * attaches an observer. When that member turns to groupSelectValue, the observer flips the
 * previous selection to the opposite value and records the new one. The observers are never
 * removed.
 */
package com.huawei.hicloud.livedata;

import android.text.TextUtils;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Locale;

/**
 * multi boolean group<br></br>
 *
 */
public final class BooleanLiveDataGroup {
    private static final String TAG = "BooleanLiveDataGroup";

    private final String groupName;

    //当前分组内选中的LiveData
    private volatile BooleanLiveData selectLiveData;

    //分组内选中值
    private final boolean groupSelectValue;

    private BooleanLiveDataGroup(boolean groupSelectValue, String groupName) {
        this.groupSelectValue = groupSelectValue;
        // A null or empty name becomes "Unknown" in log lines.
        this.groupName = TextUtils.isEmpty(groupName) ? "Unknown" : groupName;
    }

    private void addListImpl(BooleanLiveData liveData) {
        // A member added while already holding the selected value takes over the selection, and
        // any earlier selection is flipped to the opposite value.
        if (selected(liveData)) {
            if (selected(selectLiveData)) {
                Logger2.debug(TAG, String.format(Locale.ENGLISH
                    , "Group[%s] SelectedLiveData override[new:%s -> old:%s]"
                    , groupName
                    , selectLiveData
                    , liveData));

                selectLiveData.setValue(!groupSelectValue);
            }
            selectLiveData = liveData;
        }

        liveData.observeForever(value -> {
            boolean newValue = SafeUnbox.unbox(value, !groupSelectValue);

            Logger2.debug(TAG, String.format(Locale.ENGLISH, "Group[%s] LiveData[%s] changed ->", groupName, liveData)
                + value + "  " + System.identityHashCode(BooleanLiveDataGroup.this));

            // check valid changed
            if (newValue != groupSelectValue) {
                // Only a change to the selected value matters. For example, with groupSelectValue
                // true, A selected and B then set true, B's observer sets A to false, A's own
                // observer stops here, and B is recorded.
                return;
            }

            // only select once
            if (selectLiveData == liveData) {
                // Without this, a repeated selected value would set the current selection to the
                // opposite value.
                return;
            }

            // deselect the old one
            if (selectLiveData != null) {
                // Setting the old item to the unselected value calls back into its own observer,
                // which returns early.
                selectLiveData.setValue(!groupSelectValue);
            }

            Logger2.debug(TAG, String.format(Locale.ENGLISH, "Group[%s] SelectedLiveData changed[old:%s -> new:%s]"
                , groupName
                , selectLiveData
                , liveData));

            selectLiveData = liveData;
        });
    }

    public static BooleanLiveDataGroup of(boolean groupSelectValue) {
        return of(groupSelectValue, "");
    }

    private boolean selected(BooleanLiveData liveData) {
        // A null reference is never selected; otherwise the member's value, with !groupSelectValue
        // as the fallback, must equal groupSelectValue.
        return liveData != null && liveData.getValue(!groupSelectValue) == groupSelectValue;
    }

    /**
     * add BooleanLiveData Object to Group
     *
     * @param liveData LiveData
     * @return this group
     */
    @MainThread
    public BooleanLiveDataGroup add(@NonNull BooleanLiveData liveData) {
        addListImpl(liveData);
        return this;
    }

    public static BooleanLiveDataGroup of(boolean groupSelectValue, String name) {
        return new BooleanLiveDataGroup(groupSelectValue, name);
    }
}
