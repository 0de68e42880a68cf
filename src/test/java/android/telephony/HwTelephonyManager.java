/*
 * Stand-in for the phone maker's telephony extension android.telephony.HwTelephonyManager, which
 * the app reads by reflection (vsim.sysinterface: HwTelephonyManager.getDefault() and its VSim
 * members). It is on the test class path only. A device answers as one whose platform has no
 * VSim, as before the class existed, unless a test or the harness switches the VSim on before
 * the app starts (setPlatformSupportVsim).
 */
package android.telephony;

/**
 * The VSim members of the platform's telephony extension that the app reads.
 */
public class HwTelephonyManager {
    /**
     * getDefault always returns this one object, and its answers follow the static flag, so a
     * reference obtained earlier sees later switches.
     */
    private static final HwTelephonyManager INSTANCE = new HwTelephonyManager();

    /**
     * The field is volatile so that a value set on the test thread is seen by app threads that
     * read it through reflection.
     */
    private static volatile boolean platformSupportVsim;

    /**
     * Switches the device's VSim platform on or off (tests and the harness only).
     *
     * @param support whether the platform supports the VSim
     */
    public static void setPlatformSupportVsim(boolean support) {
        platformSupportVsim = support;
    }

    public static HwTelephonyManager getDefault() {
        return INSTANCE;
    }

    public boolean isPlatformSupportVsim() {
        return platformSupportVsim;
    }

    /**
     * The VSim platform capability: 3 (two hard-card slots beside the VSim) on a VSim platform,
     * else -1 as the platform answers when it has none.
     *
     * @return capability
     */
    public int getVSimPlatformCapability() {
        // The answer is derived from the flag alone; with the flag off, the capability and
        // isPlatformSupportVsim agree that there is no VSim.
        return platformSupportVsim ? 3 : -1;
    }
}
