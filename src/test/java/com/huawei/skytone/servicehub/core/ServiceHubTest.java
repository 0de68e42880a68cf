/*
 * Registers HubServiceInfo subclasses with ServiceHub and checks what lookups by group interface
 * return. Each HubInfo constructor sets four things: the group it is found under, the
 * implementation class, whether one instance is kept, and a creator. With ServiceCreator the hub
 * builds the impl itself through a no-arg constructor, private ones included. With a Supplier
 * creator, the result of get() is handed out unchanged. Nothing is unregistered between tests, so
 * each test looks up its own group interface.
 */
package com.huawei.skytone.servicehub.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.hiskytone.switches.SwitchesServiceImpl;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.ServiceCreator;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.servicehub.model.schema.HubServiceInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.function.Supplier;
import java.util.stream.Collectors;

/**
 * The hub hands out what HubInfo registrations name, made the way each registration says.
 * The registrations here follow the generated classes of com.huawei.skytone.servicehub.serviceinfo.
 */
@RunWith(RobolectricTestRunner.class)
public class ServiceHubTest {
    /**
     * Every test impl answers greet() with its own text, so a test can tell from that text which
     * implementation a lookup returned.
     */
    interface Greeter {
        String greet();
    }

    /**
     * One class can be registered under more than one group. PlainGreeterHubInfo puts it under
     * Greeter and OrderedPlainGreeterHubInfo puts it under OrderedGroup.
     */
    static class PlainGreeter implements OrderedGroup {
        @Override
        public String greet() {
            return "plain";
        }
    }

    /**
     * With only a private constructor, the hub has to create the instance without an accessible
     * constructor, and PrivateGreeterHubInfo's test checks that this works.
     */
    static final class PrivateGreeter implements SingletonGroup {
        private PrivateGreeter() {
        }

        @Override
        public String greet() {
            return "private";
        }
    }

    static final class SuppliedGreeter implements OrderedGroup {
        /**
         * Creator always returns this one object, so a test can check by identity that a Supplier
         * creator's result is handed out as is.
         */
        static final SuppliedGreeter INSTANCE = new SuppliedGreeter();

        @Override
        public String greet() {
            return "supplied";
        }

        /**
         * Named as the creator in SuppliedGreeterHubInfo; its type argument is the group that
         * HubInfo registers under.
         */
        public static class Creator implements Supplier<OrderedGroup> {
            @Override
            public OrderedGroup get() {
                return INSTANCE;
            }
        }
    }

    static final class ArgGreeter implements BrokenGroup {
        /**
         * The only constructor takes an argument, so a no-arg creation has nothing to call; used
         * to check the lookup failure.
         */
        ArgGreeter(String name) {
        }

        @Override
        public String greet() {
            return "arg";
        }
    }

    interface SingletonGroup extends Greeter {
    }

    interface OrderedGroup extends Greeter {
    }

    interface BrokenGroup extends Greeter {
    }

    /**
     * No HubInfo here names it, so it is a group with no registrations at all.
     */
    interface UnknownGroup {
    }

    public static class PlainGreeterHubInfo extends HubServiceInfo {
        public PlainGreeterHubInfo() {
            group = Greeter.class;
            impl = PlainGreeter.class;
            isSingleton = false;
            // ServiceCreator as the creator means the hub builds impl itself, which the
            // PlainGreeter, PrivateGreeter and ArgGreeter lookups rely on.
            creator = ServiceCreator.class;
        }
    }

    public static class PrivateGreeterHubInfo extends HubServiceInfo {
        public PrivateGreeterHubInfo() {
            group = SingletonGroup.class;
            impl = PrivateGreeter.class;
            isSingleton = true;
            creator = ServiceCreator.class;
        }
    }

    public static class SuppliedGreeterHubInfo extends HubServiceInfo {
        public SuppliedGreeterHubInfo() {
            group = OrderedGroup.class;
            impl = SuppliedGreeter.class;
            isSingleton = false;
            creator = SuppliedGreeter.Creator.class;
        }
    }

    /**
     * Same impl as PlainGreeterHubInfo but under OrderedGroup, which gives that group a second
     * entry after the supplied one.
     */
    public static class OrderedPlainGreeterHubInfo extends HubServiceInfo {
        public OrderedPlainGreeterHubInfo() {
            group = OrderedGroup.class;
            impl = PlainGreeter.class;
            isSingleton = false;
            creator = ServiceCreator.class;
        }
    }

    public static class ArgGreeterHubInfo extends HubServiceInfo {
        public ArgGreeterHubInfo() {
            group = BrokenGroup.class;
            impl = ArgGreeter.class;
            isSingleton = false;
            creator = ServiceCreator.class;
        }
    }

    @Test
    public void registeredServiceIsReturnedByItsGroup() {
        ServiceHub.register(PlainGreeterHubInfo.class);

        Greeter first = ServiceHub.getService(Greeter.class);
        assertEquals("plain", first.greet());
        // Not a singleton: every lookup creates a new instance.
        assertNotSame(first, ServiceHub.getService(Greeter.class));
        assertTrue(ServiceHub.getOptionalService(Greeter.class).isPresent());
    }

    @Test
    public void singletonIsCreatedOnceEvenWithPrivateConstructor() {
        ServiceHub.register(PrivateGreeterHubInfo.class);

        SingletonGroup one = ServiceHub.getService(SingletonGroup.class);
        assertEquals("private", one.greet());
        // The second lookup gives the same object because PrivateGreeterHubInfo sets isSingleton
        // to true.
        assertSame(one, ServiceHub.getService(SingletonGroup.class));
    }

    @Test
    public void groupStreamsInRegistryOrderAndUsesSupplierCreators() {
        // Order of registration is Supplied, OrderedPlain, then Supplied again.
        ServiceHub.register(SuppliedGreeterHubInfo.class, OrderedPlainGreeterHubInfo.class,
            SuppliedGreeterHubInfo.class);

        List<String> names = ServiceHub.getServiceStream(OrderedGroup.class).map(Greeter::greet)
            .collect(Collectors.toList());
        // A HubInfo listed twice is registered once.
        assertEquals(2, names.size());
        // Entries come back in first-registration order, and registering SuppliedGreeterHubInfo
        // again does not move its entry to the end.
        assertEquals("supplied", names.get(0));
        assertEquals("plain", names.get(1));
        // With several entries in one group, getService gives the first one registered, here the
        // Supplier's fixed instance.
        assertSame(SuppliedGreeter.INSTANCE, ServiceHub.getService(OrderedGroup.class));
        assertEquals(2, ServiceHub.streamOf(OrderedGroup.class).count());
    }

    @Test
    public void unknownServiceGivesNullOrEmpty() {
        // None of these throw: single lookups give null or an empty Optional, and stream lookups
        // give an empty stream.
        assertNull(ServiceHub.getService(UnknownGroup.class));
        assertFalse(ServiceHub.getOptionalService(UnknownGroup.class).isPresent());
        assertEquals(0, ServiceHub.getServices(UnknownGroup.class).count());
        assertEquals(0, ServiceHub.getAll(UnknownGroup.class).count());
    }

    @Test
    public void implWithoutNoArgConstructorFailsAtLookup() {
        ServiceHub.register(ArgGreeterHubInfo.class);
        try {
            // register above succeeded, so the missing constructor is only found when the hub
            // first tries to create the impl.
            ServiceHub.getService(BrokenGroup.class);
            fail("created a service without a no-arg constructor");
        } catch (IllegalStateException expected) {
            // The message names the impl class, which points to the HubInfo whose impl cannot be
            // built.
            assertTrue(expected.getMessage().contains(ArgGreeter.class.getName()));
        }
    }

    @Test
    public void appServiceResolvesFromItsHubInfoClass() {
        // The context holder is set before SwitchManager.get(), so that lookup runs with an
        // application context available.
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        // Registered by SwitchesServiceImplHubInfo and SwitchCacheCleanerHubInfo of the serviceinfo package.
        SwitchManager switches = SwitchManager.get();
        assertTrue(switches instanceof SwitchesServiceImpl);
        // SwitchManager.get() and a direct hub lookup return the same object.
        assertSame(switches, ServiceHub.getService(SwitchManager.class));
        // Cleaner.get() streams every Cleaner registration, and one of them must be the switch
        // cache cleaner.
        assertTrue(Cleaner.get().anyMatch(cleaner -> cleaner instanceof SwitchesServiceImpl.SwitchCacheCleaner));
    }
}
