/*
 * Maps the eleven userauth layout resource ids to their ViewDataBinding classes for the data
 * binding framework. LAYOUT_IDS turns a layout id into a local constant from 1 to 11, which
 * getDataBinder switches on; it then checks the root view's tag against the exact string expected
 * for that layout before constructing the binding. LayoutIdMap holds the reverse mapping, from tag
 * to layout id, for getLayoutId, and BrIdMap names the binding variable ids. collectDependencies
 * lists the mappers of other modules, which the framework also consults for layouts this class
 * does not know.
 */
package com.huawei.hiskytone.service.userauth;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.service.userauth.databinding.LoadingFragmentBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UnderReviewFragmentLayoutBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UploadAgreementBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UploadChooseDialogBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UploadInfoIncludeLayoutBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UploadSuccessFragmentBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UserAuthFragmentBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UserAuthUploadInfoBinding;
import com.huawei.hiskytone.service.userauth.databinding.UserauthActivityLayoutBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UserauthContentBottomIncloudLayoutBindingImpl;
import com.huawei.hiskytone.service.userauth.databinding.UserauthContentCaptureIncludeLayoutBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 *
 * Maps the userauth layouts to their data bindings.
 *
 */


public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Local constants start at 1 because SparseIntArray.get returns 0 for a missing key, and
     * getDataBinder reads 0 as "not a userauth layout".
     */
    private static final int LAYOUT_ACTIVITY = 1;

    private static final int LAYOUT_BOTTOM_INCLOUD = 2;

    private static final int LAYOUT_CAPTURE_INCLUDE = 3;

    private static final int LAYOUT_FRAGMENT = 4;

    private static final int LAYOUT_LOADING = 5;

    private static final int LAYOUT_UNDER_REVIEW = 6;

    private static final int LAYOUT_UPLOAD_BOTTOM = 7;

    private static final int LAYOUT_UPLOAD_CHOOSE_DIALOG = 8;

    private static final int LAYOUT_UPLOAD_INFO_FRAGMENT = 9;

    private static final int LAYOUT_UPLOAD_INFO_INCLUDE = 10;

    private static final int LAYOUT_UPLOAD_SUCCESS = 11;

    /**
     * Capacity 11 matches the eleven entries put below; keys are layout resource ids, values the
     * local constants above.
     */
    private static final SparseIntArray LAYOUT_IDS = new SparseIntArray(11);

    static {
        // Adding a layout needs three matching edits: a put here, a case in getDataBinder, and a
        // tag entry in LayoutIdMap.
        LAYOUT_IDS.put(R.layout.userauth_activity_layout, LAYOUT_ACTIVITY);
        LAYOUT_IDS.put(R.layout.userauth_content_bottom_incloud_layout, LAYOUT_BOTTOM_INCLOUD);
        LAYOUT_IDS.put(R.layout.userauth_content_capture_include_layout, LAYOUT_CAPTURE_INCLUDE);
        LAYOUT_IDS.put(R.layout.userauth_fragment_layout, LAYOUT_FRAGMENT);
        LAYOUT_IDS.put(R.layout.userauth_loading_fragment, LAYOUT_LOADING);
        LAYOUT_IDS.put(R.layout.userauth_under_review_fragment_layout, LAYOUT_UNDER_REVIEW);
        LAYOUT_IDS.put(R.layout.userauth_upload_bottom_incloud_layout, LAYOUT_UPLOAD_BOTTOM);
        LAYOUT_IDS.put(R.layout.userauth_upload_choose_dialog_layout, LAYOUT_UPLOAD_CHOOSE_DIALOG);
        LAYOUT_IDS.put(R.layout.userauth_upload_info_fragment_layout, LAYOUT_UPLOAD_INFO_FRAGMENT);
        LAYOUT_IDS.put(R.layout.userauth_upload_info_include_layout, LAYOUT_UPLOAD_INFO_INCLUDE);
        LAYOUT_IDS.put(R.layout.userauth_upload_success_fragment_layout, LAYOUT_UPLOAD_SUCCESS);
    }

    @Override
    public List<DataBinderMapper> collectDependencies() {
        // Capacity 14 matches the fourteen mappers added below.
        List<DataBinderMapper> result = new ArrayList<DataBinderMapper>(14);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.common.ui.framework.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.databinding.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.framework.permission.DataBinderMapperImpl());
        result.add(new com.huawei.hicloud.system.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.databinding.appbar.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.databinding.error.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.databinding.fontscalelayout.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.databinding.listview.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.databinding.recyclerview.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.databinding.searchview.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.databinding.subtab.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.databinding.viewpager.DataBinderMapperImpl());
        result.add(new com.huawei.skytone.widget.progressindicator.databinding.DataBinderMapperImpl());
        return result;
    }

    @Override
    public String convertBrIdToString(int localId) {
        // Only ids 0 and 1 are present; SparseArray.get returns null for any other id.
        return BrIdMap.BR_IDS.get(localId);
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An unknown layoutId yields 0, so the tag checks are skipped and the method returns null
        // at the end, leaving the layout to other mappers.
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        if (localizedLayoutId > 0) {
            // Once the layout is known to be one of these, a view with no tag is an error rather
            // than a null result.
            Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_ACTIVITY: {
                    // The literal is the receiver of equals, so a tag of another type or another
                    // string simply fails the match and reaches the exception below, which reports
                    // the tag received.
                    if ("layout/userauth_activity_layout_0".equals(tag)) {
                        return new UserauthActivityLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for userauth_activity_layout is invalid. Received: " + tag);
                }
                case LAYOUT_BOTTOM_INCLOUD: {
                    if ("layout/userauth_content_bottom_incloud_layout_0".equals(tag)) {
                        return new UserauthContentBottomIncloudLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for userauth_content_bottom_incloud_layout is invalid. Received: " + tag);
                }
                case LAYOUT_CAPTURE_INCLUDE: {
                    if ("layout/userauth_content_capture_include_layout_0".equals(tag)) {
                        return new UserauthContentCaptureIncludeLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for userauth_content_capture_include_layout is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT: {
                    if ("layout/userauth_fragment_layout_0".equals(tag)) {
                        return new UserAuthFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for userauth_fragment_layout is invalid. Received: " + tag);
                }
                case LAYOUT_LOADING: {
                    if ("layout/userauth_loading_fragment_0".equals(tag)) {
                        return new LoadingFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException("The tag for userauth_loading_fragment is invalid. Received: " + tag);
                }
                case LAYOUT_UNDER_REVIEW: {
                    if ("layout/userauth_under_review_fragment_layout_0".equals(tag)) {
                        return new UnderReviewFragmentLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for userauth_under_review_fragment_layout is invalid. Received: " + tag);
                }
                case LAYOUT_UPLOAD_BOTTOM: {
                    // This layout binds to UploadAgreementBindingImpl, so here the binding class
                    // name does not follow the layout name.
                    if ("layout/userauth_upload_bottom_incloud_layout_0".equals(tag)) {
                        return new UploadAgreementBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for userauth_upload_bottom_incloud_layout is invalid. Received: " + tag);
                }
                case LAYOUT_UPLOAD_CHOOSE_DIALOG: {
                    if ("layout/userauth_upload_choose_dialog_layout_0".equals(tag)) {
                        return new UploadChooseDialogBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for userauth_upload_choose_dialog_layout is invalid. Received: " + tag);
                }
                // Binds to UserAuthUploadInfoBinding, the one case here whose class lacks the Impl
                // suffix.
                case LAYOUT_UPLOAD_INFO_FRAGMENT: {
                    if ("layout/userauth_upload_info_fragment_layout_0".equals(tag)) {
                        return new UserAuthUploadInfoBinding(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for userauth_upload_info_fragment_layout is invalid. Received: " + tag);
                }
                case LAYOUT_UPLOAD_INFO_INCLUDE: {
                    if ("layout/userauth_upload_info_include_layout_0".equals(tag)) {
                        return new UploadInfoIncludeLayoutBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for userauth_upload_info_include_layout is invalid. Received: " + tag);
                }
                case LAYOUT_UPLOAD_SUCCESS: {
                    if ("layout/userauth_upload_success_fragment_layout_0".equals(tag)) {
                        return new UploadSuccessFragmentBindingImpl(bindingComponent, view);
                    }
                    throw new IllegalArgumentException(
                            "The tag for userauth_upload_success_fragment_layout is invalid. Received: " + tag);
                }
                // Reached only if LAYOUT_IDS holds a value with no case above; with the eleven
                // values put in the static block every value has a case.
                default:
                    return null;
            }
        }
        return null;
    }

    @Override
    public int getLayoutId(String tag) {
        // A null tag gives 0, the same result as an unknown tag, meaning no layout.
        if (tag == null) {
            return 0;
        }
        Integer tmpVal = LayoutIdMap.LAYOUT_TAGS.get(tag);
        // The null check guards the unboxing, so an unmapped tag returns 0 instead of throwing a
        // NullPointerException.
        return tmpVal == null ? 0 : tmpVal;
    }

    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View[] view, int layoutId) {
        // This overload receives several root views; a null or empty array returns null before any
        // lookup.
        if (view == null || view.length == 0) {
            return null;
        }
        int localizedLayoutId = LAYOUT_IDS.get(layoutId);
        // A known layout whose first view lacks a tag throws, but a tagged first view still yields
        // null, since this overload builds no binding for any of these layouts.
        if (localizedLayoutId > 0) {
            if (view[0].getTag() == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        return null;
    }

    /**
     * Nested holder, so the Java class initializer fills BR_IDS only when convertBrIdToString
     * first reads it.
     */
    private static class BrIdMap {
        static final SparseArray<String> BR_IDS = new SparseArray<String>(2);

        static {
            // Id 0 names "_all" and id 1 names "viewModel"; these are the only variable ids this
            // mapper can name.
            BR_IDS.put(0, "_all");
            BR_IDS.put(1, "viewModel");
        }
    }

    /**
     * Nested holder, so LAYOUT_TAGS is filled only when getLayoutId first reads it with a non-null
     * tag.
     */
    private static class LayoutIdMap {
        static final HashMap<String, Integer> LAYOUT_TAGS = new HashMap<String, Integer>(11);

        static {
            // Keys must equal the tag strings tested in getDataBinder exactly. For example,
            // getLayoutId("layout/userauth_loading_fragment_0") returns
            // R.layout.userauth_loading_fragment; passing that id to getDataBinder maps it to
            // LAYOUT_LOADING (5), and the same tag on the view then yields a
            // LoadingFragmentBindingImpl.
            LAYOUT_TAGS.put("layout/userauth_activity_layout_0", R.layout.userauth_activity_layout);
            LAYOUT_TAGS.put("layout/userauth_content_bottom_incloud_layout_0",
                    R.layout.userauth_content_bottom_incloud_layout);
            LAYOUT_TAGS.put("layout/userauth_content_capture_include_layout_0",
                    R.layout.userauth_content_capture_include_layout);
            LAYOUT_TAGS.put("layout/userauth_fragment_layout_0", R.layout.userauth_fragment_layout);
            LAYOUT_TAGS.put("layout/userauth_loading_fragment_0", R.layout.userauth_loading_fragment);
            LAYOUT_TAGS.put("layout/userauth_under_review_fragment_layout_0",
                    R.layout.userauth_under_review_fragment_layout);
            LAYOUT_TAGS.put("layout/userauth_upload_bottom_incloud_layout_0",
                    R.layout.userauth_upload_bottom_incloud_layout);
            LAYOUT_TAGS.put("layout/userauth_upload_choose_dialog_layout_0",
                    R.layout.userauth_upload_choose_dialog_layout);
            LAYOUT_TAGS.put("layout/userauth_upload_info_fragment_layout_0",
                    R.layout.userauth_upload_info_fragment_layout);
            LAYOUT_TAGS.put("layout/userauth_upload_info_include_layout_0",
                    R.layout.userauth_upload_info_include_layout);
            LAYOUT_TAGS.put("layout/userauth_upload_success_fragment_layout_0",
                    R.layout.userauth_upload_success_fragment_layout);
        }
    }

}
