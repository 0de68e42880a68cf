/*
 * Stand-in for the androidx.databinding.DataBinderMapperImpl that the data-binding compiler
 * generates into the application module (the compiler and its runtime are not served by any
 * Maven registry). It merges the application's mapper, which brings in the mappers of the modules
 * it depends on. The module mappers are named by class so that a build holding only some of
 * them still finds the layouts of those it holds.
 */
package androidx.databinding;

/**
 * The application's merged binding mapper, used by {@link DataBindingUtil}.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper("com.huawei.hiskytone.DataBinderMapperImpl");
        addMapper("com.huawei.hiskytone.ui.DataBinderMapperImpl");
        addMapper("com.huawei.hiskytone.china.ui.DataBinderMapperImpl");
        addMapper("com.huawei.hiskytone.service.userauth.DataBinderMapperImpl");
        addMapper("com.huawei.hiskytone.viewmodel.DataBinderMapperImpl");
        addMapper("com.huawei.hicloud.databinding.DataBinderMapperImpl");
        addMapper("com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl");
        addMapper("com.huawei.hicloud.framework.permission.DataBinderMapperImpl");
        addMapper("com.huawei.hicloud.system.DataBinderMapperImpl");
    }
}
