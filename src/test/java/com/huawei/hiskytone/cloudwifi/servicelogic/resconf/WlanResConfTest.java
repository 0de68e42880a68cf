/*
 * Registers the preset Wi-Fi provider and tests two parts. ResInfoManager saves ResInfo entries
 * keyed by hash, with one attribute per language, and reads back one language's map;
 * ResConfLogic.isUpdatedToday compares a stored time string with the server clock. res() builds an
 * entry with an English text and an optional Chinese one, leaving zh_cn unset when it is null so
 * the fallback shows.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.resconf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.huawei.hiskytone.base.common.database.preset.WifiContentProvider;
import com.huawei.hiskytone.base.common.database.preset.tables.resinfo.ResInfo;
import com.huawei.hiskytone.base.service.util.FusionField;
import com.huawei.hiskytone.cloudwifi.servicelogic.langres.dbmgr.ResInfoManager;
import com.huawei.hiskytone.cloudwifi.servicelogic.resconf.dbmgr.ResConfMgr;
import com.huawei.hiskytone.cloudwifi.servicelogic.synservertime.SynServerTimeLogic;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/**
 * Wi-Fi hotspots: the resource configuration the hotspot screens read. Texts are stored per language column in
 * the preset Wi-Fi database (the manifest's provider) and read back with the default language filling gaps; the
 * daily configuration check counts as done only when the stored update time falls on today's server day.
 */
@RunWith(RobolectricTestRunner.class)
public class WlanResConfTest {
    @Before
    public void setUp() {
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // A fresh provider for each test, so saved texts and times do not carry over.
        Robolectric.setupContentProvider(WifiContentProvider.class, FusionField.AUTHORITY);
    }

    private static ResInfo res(String key, String en, String zh) {
        ResInfo info = new ResInfo();
        // The hash is the row key, so saving the same hash again updates the row.
        info.setHash(key);
        info.getAttributes().put("en_us", en);
        // With no zh_cn attribute, reading zh_cn has to fall back to en_us.
        if (zh != null) {
            info.getAttributes().put("zh_cn", zh);
        }
        return info;
    }

    @Test
    public void textsFallBackToTheDefaultLanguage() {
        ResInfoManager.save(res("wlan_title", "Free Wi-Fi", "Wi-Fi zh"));
        ResInfoManager.save(res("wlan_tip", "Tap to connect", null));
        // Saving a key again updates its row rather than adding one.
        ResInfoManager.save(res("wlan_title", "Free Wi-Fi", "Wi-Fi zh 2"));

        Map<String, String> zh = ResInfoManager.getKeyValues("zh_cn");
        assertEquals("Wi-Fi zh 2", zh.get("wlan_title"));
        // wlan_tip has no Chinese text, so the en_us default fills the gap.
        assertEquals("Tap to connect", zh.get("wlan_tip"));
        // Two keys after three saves, so the repeated save updated its row.
        assertEquals(2, zh.size());
        // A language the table has no column for reads the default one.
        assertEquals("Free Wi-Fi", ResInfoManager.getKeyValues("xx_yy").get("wlan_title"));
    }

    @Test
    public void copyingALanguageColumnCopiesItsTexts() {
        ResInfoManager.save(res("wlan_tip", "Tap to connect", "zh tip"));

        // Copies en_us over the existing zh_cn text, replacing "zh tip".
        ResInfoManager.copyColumn("en_us", "zh_cn");

        assertEquals("Tap to connect", ResInfoManager.getKeyValues("zh_cn").get("wlan_tip"));
    }

    @Test
    public void theDailyCheckCountsOnlyAnUpdateOfTodaysServerDay() {
        ResConfLogic logic = ResConfLogic.getInstance();
        // Nothing is stored yet, so the check starts out false.
        assertFalse(logic.isUpdatedToday());

        // Uses the same server clock the check compares against, so the day matches even when
        // device time differs.
        long now = SynServerTimeLogic.getInstance().getCurrentServerTime();
        ResConfMgr.setStoredString(String.valueOf(now));
        assertTrue(logic.isUpdatedToday());

        // Forty-eight hours back lands on an earlier server day at any time of day.
        ResConfMgr.setStoredString(String.valueOf(now - 2 * 24 * 3600_000L));
        assertFalse(logic.isUpdatedToday());
        // Text that is not a number counts as not updated, and the check does not throw.
        ResConfMgr.setStoredString("not a time");
        assertFalse(logic.isUpdatedToday());
    }
}
