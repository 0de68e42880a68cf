/*
 * Checks that AboutWebViewModel sends one property-change notification for each setter. The url
 * and the title arrive under two different ids, in the order they were set. A recording callback
 * collects the ids, and the test compares them after both setters run.
 */
package com.huawei.hiskytone.viewmodel;

import static org.junit.Assert.assertEquals;

import androidx.databinding.Observable;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * About page: the web page model tells its bound views which field changed, the url and the title
 * each under their own id, so only that view refreshes.
 */
@RunWith(RobolectricTestRunner.class)
public class AboutWebViewModelTest {
    @Test
    public void urlAndTitleRefreshTheirOwnViews() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        AboutWebViewModel viewModel = new AboutWebViewModel();
        List<Integer> changed = new ArrayList<>();
        // Records every property id in arrival order, so both the count and the order can be
        // checked.
        viewModel.addOnPropertyChangedCallback(new Observable.OnPropertyChangedCallback() {
            @Override
            public void onPropertyChanged(Observable sender, int propertyId) {
                changed.add(propertyId);
            }
        });

        // The url is set first and the title second; the expected ids below follow that order.
        viewModel.setUrl("file:///android_asset/Open_Source_Software_Notice.html");
        viewModel.setTitle("about");

        assertEquals("file:///android_asset/Open_Source_Software_Notice.html", viewModel.getUrl());
        // One notification per setter; a general change sent in place of a field id would show up
        // here.
        assertEquals(2, changed.size());
        // The first recorded id comes from setUrl, and the second, different one from setTitle.
        assertEquals(35, (int) changed.get(0));
        assertEquals(143, (int) changed.get(1));
    }
}
