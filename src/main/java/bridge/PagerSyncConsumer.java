/*
 * Binds one helper and, for each pager passed in, runs EmuiHwSubTabWidgetHelper.syncPagerSelection
 * with that helper, so one instance serves any number of pagers.
 */
package bridge;

import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.widget.emui.EmuiHwSubTabWidgetHelper;

import java.util.function.Consumer;

/**
 * Moves a pager to the sub-tab widget's selected tab.
 */
public final class PagerSyncConsumer implements Consumer<ViewPager> {
    private final EmuiHwSubTabWidgetHelper helper;

    public PagerSyncConsumer(EmuiHwSubTabWidgetHelper helper) {
        this.helper = helper;
    }

    @Override
    public void accept(ViewPager viewPager) {
        EmuiHwSubTabWidgetHelper.syncPagerSelection(helper, viewPager);
    }
}
