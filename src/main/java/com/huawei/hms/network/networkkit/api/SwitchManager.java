/*
 * Declares the app switch store. Switches are read and written by AppSwitchType and can be
 * narrowed further by an identifier. The read overloads fall back either to a default the caller
 * passes or to the type's own default. Callers get the registered implementation through get().
 * getSwitchDataList and getSwitchValue are default methods that forward to getSwitchList and to
 * the three-argument isSwitchOn, so an implementation only has to provide the abstract methods.
 * Note that the reads take the type first, while setSwitch takes the value first.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hicloud.vsim.switches.SwitchDataList;

import java.util.Map;

/**
 * App switch service: the user's switches (agreements, notifications, ...) kept per switch type
 * and, for identifier-aware types, per identifier.
 */
public interface SwitchManager {
    /**
     * Gets the implementation registered for this group.
     *
     * @return the implementation
     */
    static SwitchManager get() {
        // The implementation is resolved through ServiceLocator on every call, so callers should
        // not assume they get the same instance twice.
        return ServiceLocator.getService(SwitchManager.class);
    }

    /**
     * Gets every external switch.
     *
     * @return switch key name to its stored value
     */
    Map<String, String> getSwitches();

    /**
     * Sets a switch for an identifier.
     *
     * @param value the switch value
     * @param type the switch type
     * @param identifier the identifier, used by identifier-aware types only
     */
    void setSwitch(boolean value, AppSwitchType type, String identifier);

    /**
     * Builds the stored form of a single switch value.
     *
     * @param value the switch value
     * @param type the switch type
     * @param identifier the identifier
     * @return the stored form
     */
    String toSwitchJson(boolean value, AppSwitchType type, String identifier);

    /**
     * Gets a switch, or a default when it is not set.
     *
     * @param type the switch type
     * @param def the default
     * @return the switch value
     */
    boolean isSwitchOn(AppSwitchType type, boolean def);

    /**
     * Gets the stored entries of a switch type.
     *
     * @param type the switch type
     * @return the entries, never null
     */
    SwitchDataList getSwitchList(AppSwitchType type);

    /**
     * Gets a switch, or the type's default when it is not set.
     *
     * @param type the switch type
     * @return the switch value
     */
    boolean isSwitchOn(AppSwitchType type);

    /**
     * Tells whether a switch type has been stored.
     *
     * @param type the switch type
     * @return true when stored
     */
    boolean hasSwitch(AppSwitchType type);

    /**
     * Gets a switch for an identifier, or a default when it is not set.
     *
     * @param type the switch type
     * @param def the default
     * @param identifier the identifier
     * @return the switch value
     */
    boolean isSwitchOn(AppSwitchType type, boolean def, String identifier);

    /**
     * Sets a switch.
     *
     * @param value the switch value
     * @param type the switch type
     */
    void setSwitch(boolean value, AppSwitchType type);

    /**
     * Same as getSwitchList.
     */
    default SwitchDataList getSwitchDataList(AppSwitchType type) {
        // Adds no behaviour of its own: an implementation that overrides getSwitchList changes
        // what this returns too.
        return getSwitchList(type);
    }

    /**
     * Same as isSwitchOn(type, def, identifier).
     */
    default boolean getSwitchValue(AppSwitchType type, boolean def, String identifier) {
        // Passes the arguments through unchanged, in the same order as the three-argument
        // isSwitchOn.
        return isSwitchOn(type, def, identifier);
    }
}
