/*
 * Gson-mapped model of the GRS route configuration JSON. The root holds two lists: "applications",
 * whose entries nest custom services, and "services", whose entries carry servings directly. Both
 * paths end in ServingsInfo, which pairs a countryOrAreaGroup with a map from address key to URL.
 * @SerializedName fixes each JSON key, and @Keep keeps these classes and members from being
 * removed or renamed by shrinking, since Gson reads the fields by reflection. A field whose key is
 * absent from the JSON stays null, which is why GrsLocalUrlParseUtils null-checks every level.
 */
package com.huawei.skytone.grs;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

/**
 * Grs data设置类
 *
 */
@Keep
class GrsServicesData {
    /**
     * Top-level service list, searched by getLocalGrsUrl only after the applications list gives an
     * empty result.
     */
    @SerializedName("services")
    private List<OtherServicesInfo> services;

    /**
     * Application list, searched first by getLocalGrsUrl.
     */
    @SerializedName("applications")
    private List<ServicesInfo> applications;

    public List<ServicesInfo> getApplications() {
        return applications;
    }

    public List<OtherServicesInfo> getServices() {
        return services;
    }

    public void setApplications(List<ServicesInfo> applications) {
        this.applications = applications;
    }

    public void setServices(List<OtherServicesInfo> services) {
        this.services = services;
    }

    /**
     * A top-level service: its name is matched against the requested service name, and its
     * servings are searched directly with no custom-service level in between.
     */
    @Keep
    public static class OtherServicesInfo {
        @SerializedName("name")
        private String name;

        @SerializedName("routeBy")
        private String routeBy;

        @SerializedName("servings")
        private List<ServingsInfo> servings;

        public String getName() {
            return name;
        }

        public String getRouteBy() {
            return routeBy;
        }

        public List<ServingsInfo> getServings() {
            return servings;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRouteBy(String routeBy) {
            this.routeBy = routeBy;
        }

        public void setServings(List<ServingsInfo> servings) {
            this.servings = servings;
        }
    }

    /**
     * An application entry; the lookup descends through its customservices without comparing this
     * name.
     */
    @Keep
    public static class ServicesInfo {
        @SerializedName("name")
        private String name;

        @SerializedName("customservices")
        private List<CustomservicesInfo> customservices;

        public String getName() {
            return name;
        }

        public List<CustomservicesInfo> getCustomservices() {
            return customservices;
        }

        public void setCustomservices(List<CustomservicesInfo> customservices) {
            this.customservices = customservices;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * A service nested under an application. It is matched by name, and then its servings are
     * searched for the requested group.
     */
    @Keep
    public static class CustomservicesInfo {
        @SerializedName("name")
        private String name;

        @SerializedName("routeBy")
        private String routeBy;

        @SerializedName("servings")
        private List<ServingsInfo> servings;

        /**
         * Servings are matched on their group string alone, and these groups are not expanded into
         * their member countries during lookup, so callers must pass the group value itself.
         */
        @SerializedName("countryOrAreaGroups")
        private List<CountryGroupsInfo> countryOrAreaGroups;

        public List<CountryGroupsInfo> getCountryOrAreaGroups() {
            return countryOrAreaGroups;
        }

        public String getName() {
            return name;
        }

        public String getRouteBy() {
            return routeBy;
        }

        public List<ServingsInfo> getServings() {
            return servings;
        }

        public void setCountryOrAreaGroups(List<CountryGroupsInfo> countryOrAreaGroups) {
            this.countryOrAreaGroups = countryOrAreaGroups;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setRouteBy(String routeBy) {
            this.routeBy = routeBy;
        }

        public void setServings(List<ServingsInfo> servings) {
            this.servings = servings;
        }
    }

    /**
     * One routing target. Its addresses map turns the key passed to getLocalGrsUrl into the
     * returned URL, but only when countryOrAreaGroup equals the requested value exactly.
     */
    @Keep
    public static class ServingsInfo {
        @SerializedName("countryOrAreaGroup")
        private String countryOrAreaGroup;

        @SerializedName("addresses")
        private Map<String,String> addresses;

        public Map<String, String> getAddresses() {
            return addresses;
        }

        public String getCountryOrAreaGroup() {
            return countryOrAreaGroup;
        }

        public void setAddresses(Map<String, String> addresses) {
            this.addresses = addresses;
        }

        public void setCountryOrAreaGroup(String countryOrAreaGroup) {
            this.countryOrAreaGroup = countryOrAreaGroup;
        }
    }

    /**
     * A named group with an id, a description and the list of countries or areas it covers, as
     * read from the JSON.
     */
    @Keep
    public static class CountryGroupsInfo {
        @SerializedName("id")
        private String id;

        @SerializedName("name")
        private String name;

        @SerializedName("description")
        private String description;

        @SerializedName("countriesOrAreas")
        private List<String> countriesOrAreas;

        public List<String> getCountriesOrAreas() {
            return countriesOrAreas;
        }

        public String getDescription() {
            return description;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCountriesOrAreas(List<String> countriesOrAreas) {
            this.countriesOrAreas = countriesOrAreas;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
