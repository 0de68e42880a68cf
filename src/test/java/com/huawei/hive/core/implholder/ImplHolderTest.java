/*
 * Checks how ImplHolder turns a registered ServiceDesc into a service. addServiceDesc binds an
 * interface to a desc class. get() then looks up the desc, runs the initializers named on the
 * impl's @HiveService annotation and creates the impl, handing back the same stateful instance on
 * later calls. The tests also expect HiveRuntimeException in three cases: no desc is registered,
 * the desc names an impl that does not implement the requested interface, or the interface given
 * to addServiceDesc is null.
 */
package com.huawei.hive.core.implholder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.hive.anno.HiveService;
import com.huawei.hive.exp.HiveRuntimeException;
import com.huawei.hive.schema.ServiceDesc;
import com.huawei.hive.schema.SubscribeInfo;
import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hive.service.ServiceInitializer;

import org.junit.Test;

/**
 * The holder makes a local HIVE service from its ServiceDesc, once, after the initializers its
 * @HiveService names; a service without desc, or an impl of another interface, is refused.
 */
public class ImplHolderTest {
    interface CounterService extends IBaseHiveService {
        int next();
    }

    interface OtherService extends IBaseHiveService {
    }

    interface MissingService extends IBaseHiveService {
    }

    /**
     * Static so the count spans holder instances and tests; each test reads it before and after
     * rather than assuming it starts at zero.
     */
    static int initCount;

    public static class CounterInitializer implements ServiceInitializer {
        @Override
        public void init() {
            initCount++;
        }
    }

    @HiveService(from = CounterService.class, name = "CounterService", type = HiveService.Type.LOCAL,
        initializers = CounterInitializer.class)
    public static class CounterServiceImpl implements CounterService {
        /**
         * Per-instance counter: next() returning 2 on the second lookup proves the same instance
         * was handed back.
         */
        private int value;

        @Override
        public int next() {
            return ++value;
        }
    }

    /**
     * Desc classes are registered as classes, so each needs a public no-argument constructor that
     * fills the inherited fields.
     */
    public static class CounterServiceDesc extends ServiceDesc {
        public CounterServiceDesc() {
            type = HiveService.Type.LOCAL;
            name = "CounterService";
            impl = CounterServiceImpl.class;
            subscribeInfo = new SubscribeInfo();
        }
    }

    /**
     * Registered for OtherService while naming CounterServiceImpl, which implements only
     * CounterService.
     */
    public static class WrongImplDesc extends ServiceDesc {
        public WrongImplDesc() {
            type = HiveService.Type.LOCAL;
            name = "OtherService";
            impl = CounterServiceImpl.class;
            subscribeInfo = new SubscribeInfo();
        }
    }

    @Test
    public void localServiceIsCreatedOnceAfterItsInitializers() {
        ImplHolder holder = new ImplHolder();
        holder.addServiceDesc(CounterService.class, CounterServiceDesc.class);
        // Read after registration, so only get() is expected to add one initializer run.
        int initsBefore = initCount;

        CounterService service = holder.get(CounterService.class);

        assertEquals(initsBefore + 1, initCount);
        assertEquals(1, service.next());
        // Same reference on the second lookup: the instance is created once.
        assertSame(service, holder.get(CounterService.class));
        assertEquals(2, holder.get(CounterService.class).next());
        assertEquals("CounterService", holder.getDesc(CounterService.class).getName());
    }

    @Test
    public void unknownOrMismatchedServiceIsRefused() {
        ImplHolder holder = new ImplHolder();
        holder.addServiceDesc(OtherService.class, WrongImplDesc.class);
        // getDesc answers null for an unregistered interface, while get() throws.
        assertNull(holder.getDesc(MissingService.class));
        try {
            holder.get(MissingService.class);
            fail("made a service without desc");
        } catch (HiveRuntimeException expected) {
            assertTrue(expected.getMessage().contains("No ServiceDesc"));
        }
        try {
            holder.get(OtherService.class);
            fail("handed out an impl of another interface");
        } catch (HiveRuntimeException expected) {
            assertTrue(expected.getMessage().contains("is not a OtherService"));
        }
        try {
            holder.addServiceDesc(null, WrongImplDesc.class);
            fail("registered a desc without interface");
        } catch (HiveRuntimeException expected) {
            assertTrue(expected.getMessage().contains("null"));
        }
    }
}
