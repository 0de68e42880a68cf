/*
 * Drives a minimal HorizontalScrollAdapter subclass through bind, onCreateViewHolder and
 * onBindViewHolder. It then checks that the outer holder carries a view pager with one page per
 * item. Each page is made and filled by the subclass's own createItemHolder and bindItem. The
 * subclass treats its block as the item list itself, so three strings give three pages.
 */
package com.huawei.hiskytone.widget.component.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.horizontalscroll.EmuiHwViewPager;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

/**
 * Browsing the home page: a horizontal-scroll component puts each item of its block on a page of
 * the component's view pager, made and bound by the component's own adapter.
 */
@RunWith(RobolectricTestRunner.class)
public class HorizontalScrollAdapterTest {
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        // The application is registered with both framework context holders before any view or
        // adapter is made.
        ContextUtils.init(context);
        ApplicationContextHolder.init(context);
    }

    @Test
    public void eachItemOfTheBlockBecomesAPagerPage() throws IllegalDataException {
        TitlesAdapter adapter = new TitlesAdapter();
        // bind takes the block and its class, and resolveData below turns the block into the
        // pages' items: here three titles.
        adapter.bind(Arrays.asList("Thailand", "Japan", "France"), List.class);
        FrameLayout parent = new FrameLayout(context);

        // View type 0 is passed. The holder made here is the whole scroll component, not one of
        // its pages.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);

        // The pager is looked up inside the outer holder's view; getView2 takes the class the view
        // is expected to be.
        EmuiHwViewPager pager = holder.getView2(R.id.slide_viewpager, EmuiHwViewPager.class);
        assertNotNull(pager);
        // One page per item: three titles give a count of 3.
        assertEquals(3, pager.getAdapter().getCount());
        // instantiateItem at position 1 makes a page through createItemHolder and fills it through
        // bindItem, so the second title, Japan, is shown.
        TextView second = (TextView) pager.getAdapter().instantiateItem(pager, 1);
        assertEquals("Japan", second.getText().toString());
    }

    /** A component whose block is a list of titles, each shown as a text page. */
    private static class TitlesAdapter extends HorizontalScrollAdapter<List, String, Object> {
        TitlesAdapter() {
            super(2f);
        }

        @Override
        protected List<String> resolveData(@NonNull List block) {
            return block;
        }

        @Override
        public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
            // Each page's holder has a bare TextView as its root view, which lets bindItem cast
            // getRootView directly.
            return new BaseViewHolder(new TextView(parent.getContext()));
        }

        @Override
        public void bindItem(BaseViewHolder holder, String data, int viewType, int position) {
            ((TextView) holder.getRootView()).setText(data);
        }
    }
}
