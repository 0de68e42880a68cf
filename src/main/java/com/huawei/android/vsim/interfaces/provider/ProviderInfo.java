/*
 * Gathers the content-provider URIs read by ProviderInterface, one per table under a single
 * authority, plus nested interfaces that declare no members and only group names for request,
 * result, capability and column structures. Fields declared in an interface are implicitly public
 * static final, so each Uri is parsed once, when URI is initialized, and then shared. Callers pass
 * these constants straight to ContentResolver query and delete calls.
 */
package com.huawei.android.vsim.interfaces.provider;

import android.net.Uri;

/**
 * 数据库基本信息
 */
public class ProviderInfo {
    /**
     * Uri类(与数据库表相对应)
     */
    public interface URI {
        /**
         * Each constant names one table: available services, country package list, upgrade UI
         * capability, tag product list and system parameters.
         */
        Uri availableServicesUri = Uri.parse("content://com.huawei.skytone.product/tbl_available_services");
        Uri packageListUri = Uri.parse("content://com.huawei.skytone.product/tbl_country_packagelist");
        Uri upgradeUiUri = Uri.parse("content://com.huawei.skytone.product/tbl_upd_ui");
        Uri tagProductListUri = Uri.parse("content://com.huawei.skytone.product/tbl_tag_productlist");
        Uri systemParameterUri = Uri.parse("content://com.huawei.skytone.product/tbl_system_parameter");
    }

    public interface VSimUpgradeCapability {
        /**
         * 双卡升级能力信息请求结构
         */
        interface ReqParam {

        }

        /**
         * 双卡升级能力信息返回结构
         */
        interface Result {

        }

        /**
         * 双卡升级能力Tag信息
         */
        interface Capability {

        }
    }

    /**
     * 可用服务列表
     */
    public interface AvailableServicesColumn {
    }

    /**
     * 产品列表column
     */
    public interface PackageListColumn {
    }

    /**
     * 双卡升级能力column
     */
    public interface UpgradeCapabilityColumn {
    }

    /**
     * tag列表column信息
     */
    public interface TagProductColumn {
    }
}
