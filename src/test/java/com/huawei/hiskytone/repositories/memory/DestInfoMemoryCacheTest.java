/*
 * Saves city choices through UserChoiceCityCache and reads what DestInfoMemoryCache turns them
 * into as a DestinationQuery. The first test traces two choices: 440 with JP13 passes through with
 * type 5, while 460 with 110000 is replaced by 454 with 810000 and type 0. The second builds fresh
 * instances by reflection to show the choice persists, then runs the cleaner and checks that both
 * the choice and the query's MCC are gone.
 */
package com.huawei.hiskytone.repositories.memory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.huawei.hiskytone.repositories.cache.UserChoiceCityCache;
import com.huawei.hiskytone.repositories.cache.UserChoiceCityCacheData;
import com.huawei.hms.network.networkkit.api.DestinationQuery;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import java.lang.reflect.Constructor;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The city the user picks in destination select drives the destination query for a day: a
 * foreign city goes out as it is (type 5), a choice in China falls back to the Hong Kong default,
 * and the choice is kept in preferences across a restart until the cache cleaner clears it.
 */
@RunWith(RobolectricTestRunner.class)
public class DestInfoMemoryCacheTest {
    @Before
    public void setUp() {
        ContextUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void userChoiceIsTheDestinationQueryAndChinaFallsBackToHongKong() {
        UserChoiceCityCache.getInstance().saveChoice("440", "JP13");
        // The query follows the current choice on each call, so the later saveChoice changes the
        // next result.
        DestinationQuery query = DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
        assertEquals("440", query.getMcc());
        assertEquals("JP13", query.getCityId());
        assertEquals(5, query.getDestType());

        // This second saveChoice overwrites the first one.
        UserChoiceCityCache.getInstance().saveChoice("460", "110000");
        query = DestInfoMemoryCache.getInstance().getDestinationServerDestInfo();
        assertEquals("454", query.getMcc());
        assertEquals("810000", query.getCityId());
        assertEquals(0, query.getDestType());
    }

    @Test
    public void choiceSurvivesARestartUntilTheCleanerClearsIt() throws Exception {
        // The shared instance keeps the preferences of the first application of this test run, so the
        // restart is shown with fresh instances, which open this test's application preferences.
        Constructor<UserChoiceCityCache> restart = UserChoiceCityCache.class.getDeclaredConstructor();
        // setAccessible lets the test call the no-argument constructor directly instead of going
        // through getInstance.
        restart.setAccessible(true);
        restart.newInstance().saveChoice("262", "DE11");
        // A separate instance reads what the first one wrote, as happens after a restart.
        UserChoiceCityCacheData restored = restart.newInstance().getChoice();
        assertNotNull(restored);
        assertEquals("262", restored.getMcc());
        assertEquals("DE11", restored.getCityCode());

        // The shared instance saves a choice as well, so the cleaner has something to clear in the
        // store that getInstance reads.
        UserChoiceCityCache.getInstance().saveChoice("262", "DE11");
        new UserChoiceCityCache.UserChoiceCityCacheCleaner().clean();
        assertNull(UserChoiceCityCache.getInstance().getChoice());
        // With no choice left, a query still comes back, but its MCC is null.
        assertNull(DestInfoMemoryCache.getInstance().getDestinationServerDestInfo().getMcc());
    }
}
