/*
 * Checks how EntranceDataParser turns a launch intent into an EventHolder. Each test builds an
 * intent with or without extras, parses it and checks the action and the type and contents of the
 * extra data.
 */
package com.huawei.hiskytone.controller.impl.entrance;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.huawei.hms.network.networkkit.api.ChannelParams;
import com.huawei.hms.network.networkkit.api.CountryPidParams;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The entrance maps a launch intent into the event the launchers read: the intelligent-card
 * actions carry a country and package, any other action with extras its channel.
 */
@RunWith(RobolectricTestRunner.class)
public class EntranceDataParserTest {
    @Before
    public void setUp() {
        // The parser runs with the application context set.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void intelliCardActionCarriesCountryAndPackage() {
        Intent intent = new Intent("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION");
        // The country and package are read from the extras "coutrycode" and "pid".
        intent.putExtra("coutrycode", "JP");
        intent.putExtra("pid", "p-100");

        EventHolder holder = EntranceDataParser.parse(intent);

        // The intent's action is kept on the holder.
        assertEquals("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION", holder.getAction());
        assertTrue(holder.getExtraData() instanceof CountryPidParams);
        CountryPidParams params = (CountryPidParams) holder.getExtraData();
        assertEquals("JP", params.getCountryCode());
        assertEquals("p-100", params.getPid());
    }

    @Test
    public void otherActionFallsBackToChannel() {
        // This action has no mapping of its own, so its extras are read as a channel.
        Intent intent = new Intent("com.huawei.skytone.TEST_UNMAPPED_ACTION");
        // An int channel_type of 3 must come back unchanged.
        intent.putExtra("channel_type", 3);

        EventHolder holder = EntranceDataParser.parse(intent);

        assertTrue(holder.getExtraData() instanceof ChannelParams);
        assertEquals(3, ((ChannelParams) holder.getExtraData()).getChannelType());
    }

    @Test
    public void intentWithoutExtrasHasNoParams() {
        // With no extras there is nothing to map, so the holder has no extra data.
        EventHolder holder = EntranceDataParser.parse(new Intent("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION"));

        assertNull(holder.getExtraData());
        // A null intent gives a null holder rather than an exception.
        assertNull(EntranceDataParser.parse(null));
    }
}
