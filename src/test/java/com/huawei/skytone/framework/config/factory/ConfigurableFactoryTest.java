/*
 * Checks that ConfigurableFactory persists annotated config classes to shared preferences and
 * reads them back. Each test gets the singleton factory and changes a config through a lambda. It
 * then checks the stored JSON, the refreshed value and whether get hands back a shared instance.
 */
package com.huawei.skytone.framework.config.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Stored configs: an update is written under the annotated name and read back, a cleared config
 * reads as the default, and only memoryCache configs keep one instance.
 */
@RunWith(RobolectricTestRunner.class)
public class ConfigurableFactoryTest {
    /**
     * Stored under the annotation's name "counter_config". A missing or cleared entry leaves count
     * at the int default 0.
     */
    @Configurable(name = "counter_config")
    public static class CounterConfig extends AbstractConfigurable {
        private int count;
    }

    /**
     * Named through value rather than name. With memoryCache = true the factory keeps one instance
     * per class.
     */
    @Configurable(value = "cached_config", memoryCache = true)
    public static class CachedConfig extends AbstractConfigurable {
        private String text;
    }

    @Before
    public void setUp() {
        // The factory reaches shared preferences through ContextUtils, so the context must be set
        // before any factory call.
        ContextUtils.init(RuntimeEnvironment.getApplication());
    }

    @Test
    public void updateIsStoredUnderItsNameAndReadBack() {
        ConfigurableFactory factory = ConfigurableFactory.getInstance();
        // update and updateConfig both add to the stored value: 0 + 2 + 3 gives the 5 checked
        // below.
        factory.update(CounterConfig.class, config -> config.count += 2);
        factory.updateConfig(CounterConfig.class, config -> config.count += 3);

        assertEquals(5, factory.refresh(CounterConfig.class).count);
        String stored = RuntimeEnvironment.getApplication()
                .getSharedPreferences("configurable", Context.MODE_PRIVATE).getString("counter_config", null);
        // The whole object is written as JSON into the "configurable" preferences file, keyed by
        // the annotated name.
        assertEquals("{\"count\":5}", stored);
        // Without memoryCache each get builds a new object from storage.
        assertNotSame(factory.get(CounterConfig.class), factory.get(CounterConfig.class));

        factory.clearConfig(CounterConfig.class);
        assertEquals(0, factory.get(CounterConfig.class).count);
    }

    @Test
    public void memoryCachedConfigKeepsOneInstanceUntilRefresh() {
        ConfigurableFactory factory = ConfigurableFactory.getInstance();
        CachedConfig first = factory.get(CachedConfig.class);
        assertNotNull(first);
        // save writes the change but leaves the cached object in place, so get still returns
        // first. Only refresh picks up "x".
        factory.save(CachedConfig.class, config -> config.text = "x");
        assertSame(first, factory.get(CachedConfig.class));
        assertEquals("x", factory.refresh(CachedConfig.class).text);
    }
}
