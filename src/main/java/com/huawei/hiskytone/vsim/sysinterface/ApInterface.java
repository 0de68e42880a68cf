package com.huawei.hiskytone.vsim.sysinterface;

import android.content.Context;
import android.os.Build;
import android.telephony.PhoneStateListener;

import com.huawei.hiskytone.vsim.sysinterface.impl.KitKatInterface;
import com.huawei.hiskytone.vsim.sysinterface.impl.LollipopInterface;
import com.huawei.hiskytone.vsim.sysinterface.impl.LollipopMR1Interface;
import com.huawei.hiskytone.vsim.sysinterface.impl.MarshmallowInterface;
import com.huawei.hiskytone.vsim.sysinterface.impl.NougatInterface;
import com.huawei.hiskytone.vsim.sysinterface.impl.QInterface;
import com.huawei.hiskytone.vsim.util.MTKTelephonyWrapper;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;

/**
 * Adaption platform interface.
 */
public abstract class ApInterface {
    /**
     * Read once at class load; createInterface switches on this value, so it reflects the running
     * device, not the build target.
     */
    public static final int apiLevel = Build.VERSION.SDK_INT;
    /**
     * Built once on class load and shared for the process lifetime; every caller of getInterface
     * gets this same logging-wrapped instance.
     */
    private static final Interface interfaceInstance = createInterface();
    /**
     * Key name for the SIM slot, chosen once at class load from the same EMUI check that picks
     * QInterface in createInterface.
     */
    public static final String simSlotKey = EmuiBuildVersion.isEmuiApi21OrLater() ? "slot" : "subscription";

    /**
     * Same as simSlotKey: the name the broadcast handlers use for the slot extra.
     */
    public static final String KEY_SLOT_ID = simSlotKey;

    public static Interface getInterface() {
        return interfaceInstance;
    }

    /**
     * Same as getInterface.
     */
    public static Interface getInstance() {
        return interfaceInstance;
    }

    /**
     * Same as getInterface.
     */
    public static Interface getInterf() {
        return interfaceInstance;
    }

    /**
     * Picks exactly one implementation per device. Exact matches cover API 19, 21, 22 and 23; any
     * other level, including ones below 19, falls to the default branch.
     */
    private static Interface createInterface() {
        Logger.buildHeader("ApInterface", "apiLevel=" + apiLevel);

        Interface interfaceInstance;
        switch (apiLevel) {
            case Build.VERSION_CODES.KITKAT:
                interfaceInstance = new KitKatInterface();
                break;

            case Build.VERSION_CODES.LOLLIPOP:
                interfaceInstance = new LollipopInterface();
                break;

            case Build.VERSION_CODES.LOLLIPOP_MR1:
                // Keep the Marshmallow implementation only when the platform reports capability 3.
                interfaceInstance = new MarshmallowInterface();
                // The probe instance is discarded on any other answer, including -1 when the
                // capability call yields nothing.
                if (3 != interfaceInstance.getPlatformCapability()) {
                    interfaceInstance = new LollipopMR1Interface();
                }
                break;

            case Build.VERSION_CODES.M:
                interfaceInstance = new MarshmallowInterface();
                break;

            // Every level not matched above lands here, split only by the EMUI check.
            default: {
                if (!EmuiBuildVersion.isEmuiApi21OrLater()) {
                    interfaceInstance = new NougatInterface();
                } else {
                    interfaceInstance = new QInterface();
                }
                break;
            }
        }
        // The wrapper only adds a log line to getCallState; all other calls pass straight through.
        return new InnerApLoggingInterface(interfaceInstance);
    }

    public interface Interface {
        void listen2(Context ctx, PhoneStateListener listener, int slotId);

        String getDeviceId(int slotId);

        boolean isMultiSimEnabled();

        int getPlatformCapability();

        int getCurrentPhoneType(int slotId);

        boolean isPlatformSupportVsim();

        /**
         * Same as isPlatformSupportVsim.
         */
        default boolean isSupportVSim() {
            return isPlatformSupportVsim();
        }

        /**
         * Same as isPlatformSupportVsim.
         */
        default boolean isVsimSupported() {
            return isPlatformSupportVsim();
        }

        int getVsimAvailableNetworks(int slotId, int slotId1);

        boolean hasIccCardForVSim(int slotId);

        int getCallState();

        String getNetworkOperator(int slotId);

        int getDefault4GSlotId();

        String getUdid();

        int getSubId(int slotId);

        String getSimNumber2(int slotId);

        /**
         * Same as getSimNumber2: the phone number of the card in the slot.
         */
        default String getPhoneNumber(int slotId) {
            return getSimNumber2(slotId);
        }

        /**
         * Same as getDefault4GSlotId: the slot that carries 4G.
         */
        default int getPrimarySlotId() {
            return getDefault4GSlotId();
        }

        /**
         * Same as getDefault4GSlotId: the form the country flow uses.
         */
        default int getDefaultSlotId() {
            return getDefault4GSlotId();
        }

        /**
         * Same as getDeviceId(int).
         */
        default String getDeviceIdBySlot(int slotId) {
            return getDeviceId(slotId);
        }

        /**
         * Same as getCurrentPhoneType.
         */
        default int getPhoneTypeBySlot(int slotId) {
            return getCurrentPhoneType(slotId);
        }

        /**
         * Same as getNetworkOperator: the PLMN the card in the slot is registered on.
         */
        default String getPlmn(int slotId) {
            return getNetworkOperator(slotId);
        }

        /**
         * Same as getNetworkOperator.
         */
        default String getPlmnBySlot(int slotId) {
            return getNetworkOperator(slotId);
        }

        /**
         * Same as getPlatformCapability: the platform's vSIM capability bits.
         */
        default int getVSimCapability() {
            return getPlatformCapability();
        }

        /**
         * Same as getPlatformCapability: the form the platform checks use (2 and 5 dual-card,
         * 3 and 4 triple-card platforms).
         */
        default int getCapability() {
            return getPlatformCapability();
        }

        /**
         * Same as getPlatformCapability: the form the dual-card helper uses (3 is the analog
         * three-card mode).
         */
        default int getAnalogMode() {
            return getPlatformCapability();
        }

        /**
         * Same as isPlatformSupportVsim: the form the auto-execute layout logs.
         */
        default boolean isVsimCapable() {
            return isPlatformSupportVsim();
        }

        /**
         * Whether the device runs on an MTK (Gemini) platform.
         */
        default boolean isMtkPlatform() {
            return MTKTelephonyWrapper.isGeminiSupported();
        }

        /**
         * Same as getUdid: the form the device id helpers use.
         */
        default String getSimId() {
            return getUdid();
        }

        /**
         * Same as isMultiSimEnabled: the form the IMEI helper uses.
         */
        default boolean isAvailable() {
            return isMultiSimEnabled();
        }

        /**
         * Whether the operator name of a slot is looked up by the SIM's country (pop status) rather
         * than taken from the cached names. No platform adapter carries this switch, so every
         * platform keeps the cached names, as the older operator name flow did.
         */
        default boolean isSimLookupEnabled() {
            return false;
        }

        /**
         * Whether the lookup by the SIM's country is forced; off on every platform (see
         * isSimLookupEnabled).
         */
        default boolean isSimLookupForced() {
            return false;
        }
    }
}
