/*
 * Builds a DestinationAdapter from continent coverages and a default country, then checks its
 * flattened rows. The rows are a "no limited area" entry, then a header for each continent
 * followed by that continent's countries. The adapter marks headers with code 1 and gives only
 * headers a section name. It also checks the row whose MCC matches the default country and flags
 * the last country of each section.
 */
package com.huawei.hiskytone.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.CountryItem;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Browsing destinations: the destination list shows the "no limited area" row, then each
 * continent as a section followed by its countries, with the current destination checked.
 */
@RunWith(RobolectricTestRunner.class)
public class DestinationAdapterTest {
    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        ApplicationContextHolder.init(app);
    }

    /**
     * One continent coverage, with its countries kept in the order given.
     */
    private static Coverage continent(String name, Coverage.CountryInfo... countries) {
        Coverage coverage = new Coverage();
        coverage.setContinent(name);
        coverage.setCountries(Arrays.asList(countries));
        return coverage;
    }

    /**
     * A country with only a name and an MCC; the other five fields are null.
     */
    private static Coverage.CountryInfo country(String name, String mcc) {
        return new Coverage.CountryInfo(name, mcc, null, null, null, null, null);
    }

    @Test
    public void rowsAreNoLimitThenSectionsWithTheirCountriesAndDefaultMccIsChecked() {
        List<Coverage> coverages = Arrays.asList(
                continent("Asia", country("Japan", "440"), country("Korea", "450")),
                continent("Europe", country("France", "208")));
        // Korea (450) is the default country. Worked rows: 0 no limit, 1 Asia, 2 Japan, 3 Korea, 4
        // Europe, 5 France, so there are six rows and the selected position is 3.
        DestinationAdapter adapter = new DestinationAdapter(app, R.layout.destination_item_layout,
                coverages, country("Korea", "450"), 0);

        assertEquals(6, adapter.getCount());
        assertEquals(app.getString(R.string.no_limited_area), adapter.getItem(0).getName());
        assertEquals(1, adapter.getItem(1).getCode());
        assertEquals("Asia", adapter.getSectionName(1));
        // Country rows carry an empty section name.
        assertEquals("", adapter.getSectionName(2));
        assertEquals(1, adapter.getItem(4).getCode());
        assertEquals("France", adapter.getItem(5).getName());
        // Every continent header is a section position, not only the first.
        assertTrue(adapter.isSectionPosition(4));
        assertFalse(adapter.isSectionPosition(5));

        // The row of the default MCC is checked and is the selected position.
        assertEquals(3, adapter.getSelectedPosition());
        CountryItem korea = adapter.getItem(3);
        // isEnabled serves as the checked flag, true only on the row of the default MCC.
        assertTrue(korea.isEnabled());
        assertFalse(adapter.getItem(2).isEnabled());
        // The last country of each section is marked so it gets the rounded bottom.
        assertTrue(korea.isSelected());
        assertFalse(adapter.getItem(2).isSelected());
    }

    @Test
    public void noLimitRowIsSelectedForMcc000() {
        DestinationAdapter adapter = new DestinationAdapter(app, R.layout.destination_item_layout,
                Collections.singletonList(continent("Asia", country("Japan", "440"))),
                country("", "000"), 0);

        assertEquals(0, adapter.getSelectedPosition());
        assertTrue(adapter.getItem(0).isEnabled());
        assertFalse(adapter.getItem(2).isEnabled());
    }
}
