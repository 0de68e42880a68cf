/*
 * Keeps operator names for slots 0, 1 and 2 in static volatile fields, plus one shared
 * ServiceConfig builder used as a cache of label, code and status. setOperatorName and
 * refreshOperatorNames fill the slot names and turn blank or "null" text into null.
 * buildCachedInfo labels a slot from those fields, while buildResolvedInfo first tries a lookup
 * keyed by the carrier name from ClientInfoProvider. getAllOperatorInfos chooses between the two
 * builders from ApInterface flags. Event 23 builds a config from the bundle's subId and level,
 * writes it into the cache and passes it to NotifyHelper.
 */
package com.huawei.hiskytone.vsim.event;

import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hiskytone.api.service.NotifyHelper;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.vsim.state.vsim.VSimStateManager;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hms.network.networkkit.api.AbstractEventListener;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.state.State;

public class OperatorNameFlow extends AbstractEventListener implements EventDispatcher.EventListener {
    private static final String TAG = "OperatorNameFlow";
    /**
     * One builder is shared by every caller. reset, applyOperatorInfo and setCacheName change it
     * in place, and getCache returns this same instance, so holders of it see later changes.
     */
    private static final ServiceConfig.ServiceConfigBuilder cache = ServiceConfig.builder();
    private static volatile String operatorNameSlot1 = null;
    private static volatile String operatorNameSlot2 = null;
    /**
     * The three fields match slot ids 0, 1 and 2; the switch statements below reject any other
     * slot id.
     */
    private static volatile String operatorNameSlot3 = null;

    /**
     * Clears all three slot names and puts the cache back to label null, code -1 and status 0.
     */
    public static void reset() {
        operatorNameSlot1 = null;
        operatorNameSlot2 = null;
        operatorNameSlot3 = null;
        final ServiceConfig.ServiceConfigBuilder builder = cache;
        builder.setLabel(null);
        builder.setCode(-1);
        builder.setStatus(0);
    }

    /**
     * The result is the key passed to getPopStatusWithout2gByMcc in resolveOperatorName; an empty
     * value stops that lookup.
     */
    private static String getSimIso() {
        return ClientInfoProvider.get().getCarrierName();
    }

    public static ServiceConfig.ServiceConfigBuilder getCache() {
        return cache;
    }

    /**
     * vsim不可用时不使用缓存, 直接使用网络运营商名称; vsim可用时优先使用按SIM ISO查询到的运营商名称, 为空时再使用网络运营商名称
     *
     * @param state 当前状态
     * @param slotId 运营商slot id
     * @return ServiceConfig
     */
    public static ServiceConfig buildResolvedInfo(final State state, final int slotId) {
        // A fresh builder is used on each call, so the shared cache is neither read nor changed
        // here.
        final ServiceConfig.ServiceConfigBuilder builder = ServiceConfig.builder();

        // vsim不可用时不使用缓存, 直接使用网络运营商名称
        if (state == VSimStateManager.idleState
                || state == VSimStateManager.wifiUnavailableState
                || state == VSimStateManager.defaultState
                || state == VSimStateManager.airplaneModeState) {
            Logger2.debug(TAG, "vsim disabled, no cache will be used");

             builder.setLabel(VSimManager2.getApi().getOperatorName(slotId));
        } else {
            // vsim可用时优先使用查询到的运营商名称, 为空时再使用网络运营商名称
            final String name = resolveOperatorName(slotId);
            // Whatever StringUtils3.isEmptyOrBlank treats as empty, null included, falls back to the network operator
            // name.
            builder.setLabel(StringUtils3.isEmptyOrBlank(name, true)
                    ? VSimManager2.getApi().getOperatorName(slotId) : name);
        }

        // 设置运营商code和状态
        builder.setCode(VSimManager2.getApi().getNetworkType(slotId));
        // The status here is always 0; only the event-23 path in onEvent takes a status from its
        // bundle.
        builder.setStatus(0);
        return builder.build();
    }

    /**
     * Returns the name last stored by setOperatorName, or null if none is stored. For example,
     * slotId 3 logs an error and returns null.
     */
    public static String getOperatorName(int slotId) {
        switch (slotId) {
            case 0:
                Logger2.info(TAG, "getOperatorName,operatorNameSlot1: " + operatorNameSlot1);
                return operatorNameSlot1;
            case 1:
                Logger2.info(TAG, "getOperatorName,operatorNameSlot2: " + operatorNameSlot2);
                return operatorNameSlot2;
            case 2:
                Logger2.info(TAG, "getOperatorName,operatorNameSlot3: " + operatorNameSlot3);
                return operatorNameSlot3;
            default:
                Logger2.error(TAG, "getOperatorName,e");
                return null;
        }
    }

    /**
     * Returns null when the carrier name is empty. If the lookup returns info, slots 0 and 1 take
     * its SIM1 and SIM2 names; if it returns null, they use the cached fields. Slot 2 always uses
     * its cached field. In each case buildResolvedInfo replaces a null or blank result with the
     * network operator name.
     */
    private static String resolveOperatorName(int slotId) {
        final String simIso = getSimIso();
        if (TextUtils.isEmpty(simIso)) {
            return null;
        }

        // 按SIM ISO查询运营商信息, 查询不到时使用缓存的名称
        final DualCardManageInfo popStatus = VSimManager2.getApi().getPopStatusWithout2gByMcc(simIso);

        switch (slotId) {
            case 0:
                Logger2.info(TAG, "operatorNameSlot1: " + operatorNameSlot1);
                return popStatus == null ? operatorNameSlot1 : popStatus.getSim1OperatorName();
            case 1:
                Logger2.info(TAG, "operatorNameSlot2: " + operatorNameSlot2);
                return popStatus == null ? operatorNameSlot2 : popStatus.getSim2OperatorName();
            case 2:
                Logger2.info(TAG, "operatorNameSlot3: " + operatorNameSlot3);
                return operatorNameSlot3;
            default:
                Logger2.error(TAG, "getOperatorName e");
                return null;
        }
    }

    /**
     * vsim不可用时不使用缓存, 直接使用网络运营商名称; vsim可用时优先使用缓存的运营商名称, 为空时再使用网络运营商名称
     *
     * @param state 当前状态
     * @param slotId 运营商slot id
     * @return ServiceConfig
     */
    public static ServiceConfig buildCachedInfo(final State state, final int slotId) {
        // Differs from buildResolvedInfo only in the active-state branch, which reads the cached
        // slot field with no lookup. Example: with the VSim in an active state and
        // operatorNameSlot2 null, the label for slot 1 becomes the API's getOperatorName(1).
        final ServiceConfig.ServiceConfigBuilder builder = ServiceConfig.builder();

        // vsim不可用时不使用缓存, 直接使用网络运营商名称
        if (state == VSimStateManager.idleState
                || state == VSimStateManager.wifiUnavailableState
                || state == VSimStateManager.defaultState
                || state == VSimStateManager.airplaneModeState) {
            Logger2.debug(TAG, "vsim disabled, no cache will be used");

             builder.setLabel(VSimManager2.getApi().getOperatorName(slotId));
        } else {
            // vsim可用时优先使用缓存的运营商名称, 为空时再使用网络运营商名称
            final String name = getOperatorName(slotId);
            // The fields are assigned only by reset and setOperatorName, so they are either null
            // or a valid name; the fallback therefore applies when the field is null.
            builder.setLabel(StringUtils3.isEmptyOrBlank(name, true)
                    ? VSimManager2.getApi().getOperatorName(slotId) : name);
        }

        // 设置运营商code和状态
        builder.setCode(VSimManager2.getApi().getNetworkType(slotId));
        builder.setStatus(0);
        return builder.build();
    }

    public static ServiceConfig[] getAllOperatorInfos(final State state) {
        // Each result is stored at index slotId, so slot ids must lie in 0..length-1. For example,
        // slots {0, 1} fill a two-element array.
        final ServiceConfig[] results =
                new ServiceConfig[VSimManager2.getVSimCardService().getSlotIds().length];
        // 按配置选择查询到的名称或缓存的名称
        final boolean fromPop = ApInterface.getInstance().isSimLookupEnabled()
                || ApInterface.getInstance().isSimLookupForced();
        // fromPop is read once before the loop, so every slot uses the same name source.
        for (int slotId : VSimManager2.getVSimCardService().getSlotIds()) {
            results[slotId] = fromPop ? buildResolvedInfo(state, slotId) : buildCachedInfo(state, slotId);
        }

        return results;
    }

    /**
     * Copies each slot's network operator name into the cached fields through setOperatorName, so
     * an invalid name is stored as null.
     */
    public static void refreshOperatorNames() {
        for (int slotId : VSimManager2.getVSimCardService().getSlotIds()) {
            setOperatorName(slotId, VSimManager2.getApi().getOperatorName(slotId));
        }
    }

    /**
     * Rejects whatever isEmptyOrBlank treats as empty, and the literal text "null" after trimming.
     * For example, " null " is rejected.
     */
    private static boolean isValidOperatorName(String operatorName) {
        if (StringUtils3.isEmptyOrBlank(operatorName, true)) {
            Logger2.warn(TAG, "OperatorName is empty.");
            return false;
        }
        if ("null".equals(operatorName.trim())) {
            Logger2.warn(TAG, "OperatorName is illegal");
            return false;
        }
        return true;
    }

    /**
     * An invalid name is stored as null rather than skipped, so a bad update clears that slot's
     * earlier name. An out-of-range slot changes nothing.
     */
    public static void setOperatorName(int slotId, String operatorName) {
        // 非法的运营商名称(空或"null")置为null
        if (!isValidOperatorName(operatorName)) {
            Logger2.error(TAG, "illegal operator name");
            operatorName = null;
        }
        Logger2.info(TAG, "setOperatorName: " + operatorName);
        switch (slotId) {
            case 0:
                OperatorNameFlow.operatorNameSlot1 = operatorName;
                break;
            case 1:
                OperatorNameFlow.operatorNameSlot2 = operatorName;
                break;
            case 2:
                OperatorNameFlow.operatorNameSlot3 = operatorName;
                break;
            default:
                Logger2.error(TAG, "setOperatorName e");
                break;
        }
    }

    /**
     * 将运营商信息写入缓存
     *
     * @param info service config
     */
    public static void applyOperatorInfo(final ServiceConfig info) {
        // Copies label, code and status into the shared cache; info must not be null.
        final ServiceConfig.ServiceConfigBuilder builder = cache;
        builder.setLabel(info.getLabel());
        builder.setCode(info.getCode());
        builder.setStatus(info.getStatus());
    }

    public static void setCacheName(final String name) {
        cache.setLabel(name);
    }

    @Override
    public void register(EventDispatcher dispatcher) {
        Logger2.info(TAG, "register dispatcher");
        dispatcher.registerHandler(23, this);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        Logger2.info(TAG, "handle event " + event);
        if (event == 23) {
            // Without a bundle there is no slot or level, so the cache stays unchanged and nothing
            // is notified.
            if (null == bundle) {
                return;
            }
            //获取运营商名称、code和status
            final int subId = bundle.getInt("subId");
            final int status = bundle.getInt("level");
            final ServiceConfig.ServiceConfigBuilder builder = ServiceConfig.builder();
            // The label is the cached slot name and may be null; unlike buildCachedInfo, this path
            // has no fallback to the network operator name.
            builder.setLabel(getOperatorName(subId));
            builder.setCode(VSimManager2.getApi().getNetworkType(subId));
            builder.setStatus(status);
            applyOperatorInfo(builder.build());
            // A second build() from the same builder, so the notified config carries the same
            // values as the one written into the cache.
            NotifyHelper.getInstance().notifyVSimInfoChanged(builder.build());
        } else {
            Logger2.info(TAG, "no event match " + event);
        }
    }
}
