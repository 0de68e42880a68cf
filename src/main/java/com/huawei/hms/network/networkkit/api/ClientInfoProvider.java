/*
 * Device and client details contract fetched from ServiceLocator: languages, insertion-ordered
 * country codes, carrier, app version, manufacturer, device model, and the models of a given
 * brand.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.LinkedHashSet;
import java.util.List;

public interface ClientInfoProvider {

    static ClientInfoProvider get() {
        return ServiceLocator.getService(ClientInfoProvider.class);
    }

    List<String> getLanguages();

    LinkedHashSet<String> getCountryCodes();

    String getCarrierName();

    String getAppVersion();

    String getManufacturer();

    List<String> getModelsForBrand(String brand);

    String getDeviceModel();
}
