/*
 * Implements PrivacyDialogManager by forwarding to ProtocolVersionControl and
 * ProtocolStateMachine. It is registered with the service hub for the China and Southeast Asia
 * flavors and created by ProtocolServiceSupplier as one shared instance. hide snapshots the stored
 * ProtocolVersionModel into a field, and reset later sends that snapshot with a PROTOCOL_DISAGREED
 * event. getResultFuture and reset both send the VSim agreement codes under
 * "updated_protocol_id_list" together with an empty view list. ProtocolCleaner, registered for all
 * regions, unregisters the version config.
 */
package com.huawei.hiskytone.logic.protocol;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.logic.protocol.state.ProtocolStateEvent;
import com.huawei.hiskytone.logic.protocol.state.ProtocolStateMachine;
import com.huawei.hiskytone.service.annotation.Flavors;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.VSimSupport;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.function.Supplier;

/**
 * 协议服务实现
 *
 */
@HubService(group = PrivacyDialogManager.class, creator = ProtocolServiceImpl.ProtocolServiceSupplier.class)
@Flavors({
    @HiSkyToneFlavor(region = Region.CHINA),
    @HiSkyToneFlavor(region = Region.CHINA, supportVSim = false),
    @HiSkyToneFlavor(region = Region.SOUTHEAST_ASIA)
})
public class ProtocolServiceImpl implements PrivacyDialogManager {

    private static final String PROTOCOL_SERVICE_TAG = "ProtocolServiceImpl";

    // Written only by hide and read only by reset. It is still null if reset runs before any hide.
    private ProtocolVersionModel versionModel;

    @Override
    public void show() {
        // Nothing is displayed here; show only triggers the privacy version migration.
        ProtocolVersionControl.getInstance().migratePrivacyVersion();
    }

    @Override
    public void hide() {
        versionModel = ConfigurableFactory.getInstance().getConfig(ProtocolVersionModel.class);
    }

    @Override
    public boolean isAgreed() {
        // Agreement is read from the USERAGREEMENT switch for the current country code.
        return SwitchManager.get().isSwitchOn(AppSwitchType.USERAGREEMENT, false, CountryCodeProvider.get().getCountryCode());
    }

    @Override
    public boolean isDialogReady() {
        // The dialog counts as ready only when a local version record exists.
        return ProtocolVersionControl.getInstance().isLocalRecordExist();
    }

    @Override
    public AsyncTasks<Bundle> getResultFuture() {
        Bundle data = new Bundle();
        // The local agreement covers every VSim agreement code. The returned task is the state
        // machine's asynchronous result for the PROTOCOL_LOCAL_AGREED event.
        data.putIntegerArrayList("updated_protocol_id_list", VSimSupport.getVSimCodes());
        data.putParcelableArrayList("updated_protocol_view_list", new ArrayList<>());

        return ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.PROTOCOL_LOCAL_AGREED, data);
    }

    @Override
    public void reset() {
        Bundle data = new Bundle();
        data.putIntegerArrayList("updated_protocol_id_list", VSimSupport.getVSimCodes());
        data.putParcelableArrayList("updated_protocol_view_list", new ArrayList<>());
        // This passes the model captured by the last hide call, which may be null.
        data.putParcelable("local_version_model", versionModel);

        // The returned task is dropped, so reset does not wait for the state machine.
        ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.PROTOCOL_DISAGREED, data);
    }

    @Override
    public void init() {
        Logger2.debug(PROTOCOL_SERVICE_TAG, "init");
        ProtocolStateMachine.getInstance().handleEventAsync(ProtocolStateEvent.INIT, new Bundle());
    }

    @Override
    public boolean isShowing() {
        // Showing reflects whether the state machine is currently in its dialog state.
        return ProtocolStateMachine.getInstance().isDialogState();
    }

    /**
     * 协议相关清理器
     *
     */
    @HubService(group = Cleaner.class)
    @HiSkyToneFlavor(region = Region.ALL)
    public static class ProtocolCleaner implements Cleaner {

        @Override
        @NonNull
        public String getName() {
            return "ProtocolCleaner";
        }

        @Override
        public boolean clean() {
            ProtocolVersionControl.getInstance().unregisterConfig();
            // Cleaning always reports success once the config is unregistered.
            return true;
        }
    }

    /**
     * 协议服务实现创建类
     *
     */
    public static class ProtocolServiceSupplier implements Supplier<PrivacyDialogManager> {
        /**
         * The instance is created once, so every get returns the same object and shares its
         * versionModel field.
         */
        private static final PrivacyDialogManager serviceInstance = new ProtocolServiceImpl();

        @Override
        public PrivacyDialogManager get() {
            return serviceInstance;
        }
    }
}
