/*
 * Holds one tab position, fixed when made, and passes it with each given pager to
 * EmuiHwSubTabWidgetHelper.selectPagerItem, so every new position needs a new instance.
 */
package bridge;

import androidx.viewpager.widget.ViewPager;

import com.huawei.skytone.widget.emui.EmuiHwSubTabWidgetHelper;

import java.util.function.Consumer;

/**
 * Moves a pager to the item of a selected sub-tab.
 */
public final class PagerSelectConsumer implements Consumer<ViewPager> {
    private final int position;

    public PagerSelectConsumer(int position) {
        this.position = position;
    }

    @Override
    public void accept(ViewPager viewPager) {
        EmuiHwSubTabWidgetHelper.selectPagerItem(position, viewPager);
    }
}
