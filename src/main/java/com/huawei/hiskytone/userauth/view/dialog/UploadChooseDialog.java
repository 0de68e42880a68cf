/*
 * Bottom sheet that lets the user either take a photo of the credential or choose a local picture,
 * and then starts the matching flow through the shared UserAuthViewModel. Each choice checks the
 * camera or storage permission module and dismisses the sheet at once. After a granted request,
 * the result callback fires the view model's cancel event for camera or its confirm event for
 * storage. launchCardScan runs the same camera path without showing the sheet. onStart clears the
 * sheet's background, and onActivityCreated attaches the inflated view to the dialog itself.
 */
package com.huawei.hiskytone.userauth.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.permission.PermissionGranter;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.constants.PermissionModule;
import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hiskytone.service.userauth.databinding.UserauthUploadChooseDialogLayoutBinding;
import com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.List;
import java.util.Optional;

/**
 * 关于上传用户证件图片时，选择上传时的弹框
 */
public class UploadChooseDialog extends BottomSheetDialogFragment {
    private static final String TAG = "UploadChooseDialog";

    /**
     * Set in bindViewModel during onCreateView and passed to the static permission helpers.
     */
    private UserAuthViewModel viewModel;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // The view returned here is placed into the dialog in onActivityCreated.
        return Optional.ofNullable((UserauthUploadChooseDialogLayoutBinding) DataBindingExUtils.inflate(this,
                inflater, R.layout.userauth_upload_choose_dialog_layout, container, false))
                .flatMap(this::bindBinding).orElse(null);
    }

    private Optional<View> bindBinding(UserauthUploadChooseDialogLayoutBinding binding) {
        return Optional.ofNullable(getActivity())
                .map(this::createViewModel)
                .map(viewModelInst -> bindViewModel(binding, viewModelInst));
    }

    private UserAuthViewModel createViewModel(FragmentActivity activity) {
        return ViewModelProviderEx.of(getActivity()).get(UserAuthViewModel.class);
    }

    private View bindViewModel(UserauthUploadChooseDialogLayoutBinding binding, UserAuthViewModel viewModelInst) {
        viewModel = viewModelInst;
        binding.setViewModel(viewModelInst);
        return binding.getRoot();
    }

    /**
     * This runs before super.onStart, so the background is already changed when the dialog is
     * shown.
     */
    @Override
    public void onStart() {
        // 配置透明背景
        Optional.ofNullable(getDialog())
                .map(UploadChooseDialog::asBottomSheet)
                .map(Dialog::getWindow)
                .ifPresent(UploadChooseDialog::setTransparentBackground);
        super.onStart();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view,
                R.id.userauth_upload_choose_cancel, View.class), this::onCancelClick);
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view,
                R.id.userauth_upload_choose_photo, View.class), this::onPhotoClick);
        ViewUtils2.setOnClickListenerSafe(ViewUtils2.findViewOfType(view,
                R.id.userauth_upload_choose_scan, View.class), this::onScanClick);
    }

    private void onCancelClick(View cancelView) {
        dismiss();
    }

    private void onPhotoClick(View photoView) {
        onSelectLocalPhoto();
    }

    private void onScanClick(View scanView) {
        onScanPassportClick();
    }

    /**
     * getActivity() is read before dismiss, and the permission result arrives later. For that
     * reason checkPermission and onPermissionResult are static and take the activity and view
     * model as arguments instead of relying on this fragment.
     */
    private void onScanPassportClick() {
        Logger2.debug(TAG, "onScanPassportClick");
        checkPermission(getActivity(), viewModel, PermissionModule.CAMERA);
        dismiss();
    }

    private void onSelectLocalPhoto() {
        Logger2.debug(TAG, "onSelectLocalPhotoClick");
        checkPermission(getActivity(), viewModel, PermissionModule.STORAGE);
        dismiss();
    }

    /**
     * Stops with a warning when the activity is not alive. When checkPermissionsGranted returns
     * true, no request is made. Instead the module's permission list, if not empty, is broadcast
     * locally as permission_exception_action, with the array under permission_exception_id; if the
     * list is empty, the app permission settings screen is opened. Otherwise the module is
     * requested and its result goes to onPermissionResult.
     */
    private static void checkPermission(FragmentActivity activity,
                                        UserAuthViewModel viewModel,
                                        final PermissionModule requirePermission) {
        Logger2.debug(TAG, "checkPermission start，requirePermission：" + requirePermission.toString());
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "checkPermission failed , activity invalids");
            return;
        }
        boolean permissionGranted = PermissionService.get().checkPermissionsGranted(
                PermissionGranter.of(activity), requirePermission.getPermissions());
        Logger2.info(TAG, "checkPermission, showRequestPermissionRationale： " + permissionGranted);
        if (permissionGranted) {
            List<String> tobePermissions = PermissionService.get().getModulePermissions(
                    requirePermission);
            Logger2.info(TAG, "checkPermission, deniedPermission is： " + tobePermissions);
            if (!CollectionUtils.isCollectionEmpty(tobePermissions)) {
                // Passing a zero-length array lets toArray allocate a String array of the list's
                // size.
                String[] permissionArray = tobePermissions.toArray(new String[0]);
                Intent intent = new Intent();
                intent.putExtra("permission_exception_id", permissionArray);
                BroadcastUtils2.sendLocalActionIntent("permission_exception_action", intent);
            } else {
                ActivityUtils2.startManageAppPermission(activity);
            }
            return;
        }
        final PermissionGranter permissionGranter = PermissionGranter.of(activity);
        PermissionService.get()
            .requestModuleGranted(permissionGranter, requirePermission, true)
            .onResult((result) -> onPermissionResult(requirePermission, viewModel, result));
    }

    /**
     * 权限请求回调
     *
     * @param requirePermission 权限模块
     * @param viewModel         视图模型实例
     * @param result            返回结果
     */
    private static void onPermissionResult(PermissionModule requirePermission,
        UserAuthViewModel viewModel, AsyncTasks.TaskResult<Boolean> result) {
        // Reads the Boolean from the task result with false as the fallback, so no event fires
        // unless permission was granted. Example: STORAGE granted calls getConfirmEvent().call(),
        // and CAMERA granted calls getCancelEvent().call().
        boolean isPermissionOk = CallResults.getBooleanResult(result, false);
        Logger2.info(TAG, "initCameraPermission, isPermissionOk is： " + isPermissionOk);
        if (isPermissionOk) {
            if (requirePermission == PermissionModule.CAMERA) {
                viewModel.getCancelEvent().call();
            }
            if (requirePermission == PermissionModule.STORAGE) {
                viewModel.getConfirmEvent().call();
            }
        }
    }

    private static void attachContentView(View view, Dialog dialog) {
        dialog.setContentView(view);
    }

    private static void attachOwnerActivity(Activity activity, Dialog dialog) {
        dialog.setOwnerActivity(activity);
    }

    private static void restoreDialogState(Bundle savedDialogState, Dialog dialog) {
        dialog.onRestoreInstanceState(savedDialogState);
    }

    private static BottomSheetDialog asBottomSheet(Dialog dialog) {
        return ClassCastUtils.cast(dialog, BottomSheetDialog.class);
    }

    /**
     * Clears the colour of the bottom sheet container found by design_bottom_sheet, so the
     * background of the layout inside shows through.
     */
    private static void setTransparentBackground(Window window) {
        window.findViewById(R.id.design_bottom_sheet).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * 启动证件扫描
     *
     * @param activity  对应的Activity
     * @param viewModel ViewModel
     */
    public static void launchCardScan(FragmentActivity activity, UserAuthViewModel viewModel) {
        Logger2.debug(TAG, "onCardScanClick");
        checkPermission(activity, viewModel, PermissionModule.CAMERA);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        // showsDialog is switched off around super.onActivityCreated so the base class does not
        // attach the view itself. It is then set back on and the steps are done here: content
        // view, owner activity and saved dialog state. showsDialog ends true even if it was false
        // on entry.
        if (getShowsDialog()) {
            setShowsDialog(false);
        }
        super.onActivityCreated(savedInstanceState);
        setShowsDialog(true);
        View view = getView();
        // Attaching is skipped when the view already has a parent, because a view can belong to
        // only one parent.
        if (view != null && view.getParent() == null) {
            Optional.ofNullable(getDialog()).ifPresent(dialog -> attachContentView(view, dialog));
        }
        Activity activity = getActivity();
        if (activity != null) {
            Optional.ofNullable(getDialog()).ifPresent(dialog -> attachOwnerActivity(activity, dialog));
        }
        if (savedInstanceState != null) {
            // The saved dialog state is restored only when the saved bundle holds one under this
            // key.
            Bundle dialogState = savedInstanceState.getBundle("android:savedDialogState");
            if (dialogState != null) {
                Optional.ofNullable(getDialog())
                        .ifPresent(dialog -> restoreDialogState(dialogState, dialog));
            }
        }
    }
}
