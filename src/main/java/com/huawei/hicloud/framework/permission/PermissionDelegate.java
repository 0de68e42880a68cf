package com.huawei.hicloud.framework.permission;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.core.app.ActivityCompat;

import com.huawei.hicloud.base.utils.EmuiBuildVersion;
import com.huawei.hicloud.base.utils.RomUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.framework.preferences.BasePreferenceManager;
import com.huawei.hicloud.framework.ui.BaseActivity;
import com.huawei.hicloud.framework.ui.BaseActivity.PermissionCallback;
import com.huawei.hicloud.framework.ui.BaseActivity.PermissionCheckResult;
import com.huawei.hicloud.framework.ui.PermissionDescriptionDialog;
import com.huawei.hicloud.log.Logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * permission delegate class, use with {@link BaseActivity}
 */
public abstract class PermissionDelegate {
  private static final String TAG = "PermissionDelegate";

  /**
   * 请求权限返回的最快时间，单位：毫秒
   */
  private static final long PERMISSION_RESULT_THRESHOLD = 300;

  /**
   * Request codes cycle within 128..254. Keeping them apart from small codes used elsewhere lets a
   * result listener tell its own request from others sent to the same activity.
   */
  private static final int INITIAL_REQUEST_CODE = 128;
  private static final int MAX_REQUEST_CODE = 255;
  /**
   * Advanced by genRequestCode on every request. Only the counter wraps, so two requests far
   * enough apart can receive the same code.
   */
  private int mLastRequestCode = INITIAL_REQUEST_CODE;

  @Nullable
  private BasePreferenceManager spManager;

  @Nullable
  private PermissionDescriptionDialog dialog;

  @NonNull
  protected abstract Context getContext();

  /**
   * Checks the status for an app operation, such as reading storage.
   *
   * @param permission permission
   * @return int
   * @see Manifest.permission
   */
  protected abstract int checkSelfPermission(String permission);

  /**
   * Gets whether you should show UI with rationale for requesting a permission.
   * You should do this only if you do not have the permission and the context in
   * which the permission is requested does not clearly communicate to the user
   * what would be the benefit from granting this permission.
   *
   * @param permission the permission to check.
   * @return true if the ui with rationale should be shown
   */
  abstract protected boolean shouldShowRequestPermissionRationale(String permission);

  /**
   * Init stored permission preferences.
   *
   * @param spManager the preferences manager
   */
  public void initSpManager(BasePreferenceManager spManager) {
    this.spManager = spManager;
  }

  /**
   * Requests permission if necessary. This does not check the
   * permission, it is just a request permission shortcut.
   *
   * @param baseActivity            BaseActivity
   * @param permissionCallback      PermissionCallback
   * @param permissions             permissions
   * @param isIgnoreForbadePermissions not show auto rejected permission item
   */
  public void requestPermissionIfNecessary(@NonNull BaseActivity baseActivity, PermissionCallback permissionCallback,
      @NonNull String[] permissions, boolean isIgnoreForbadePermissions) {
    requestPermissionIfNecessaryInternal(baseActivity, permissionCallback, permissions,
        false, isIgnoreForbadePermissions);
  }

  /**
   * Requests permission if necessary. This does not check the
   * permission, it is just a request permission shortcut.
   *
   * @param baseActivity            BaseActivity
   * @param permissionCallback      PermissionCallback
   * @param permissions             permissions
   * @param isIgnoreForbadePermissions not show auto rejected permission item
   */
  public void requestPermissionIfNecessaryWithTips(@NonNull BaseActivity baseActivity,
      PermissionCallback permissionCallback, @NonNull String[] permissions, boolean isIgnoreForbadePermissions) {
    requestPermissionIfNecessaryInternal(baseActivity, permissionCallback,
        permissions, true, isIgnoreForbadePermissions);
  }

  /**
   * Flow: classify permissions, return early if nothing needs asking, record which ones had
   * rationale before the request, register a one-shot result listener, then ask the system. The
   * listener must be registered before the request, or a fast result would find no listener.
   */
  private void requestPermissionIfNecessaryInternal(@NonNull BaseActivity baseActivity,
      PermissionCallback permissionCallback, @NonNull String[] permissions,
      boolean isShowTips, boolean isIgnoreForbadePermissions) {
    PermissionCheckResult checkResult = checkPermissions(permissions);
    Logger.i(TAG, "isIgnoreForbadePermissions= " + isIgnoreForbadePermissions);
    // Forbade permissions are folded into the request list here. The system may still answer them,
    // often instantly with a denial, which the timing check below detects.
    if (isIgnoreForbadePermissions) {
      checkResult.getNotGrantedPermissions().addAll(checkResult.getForbadePermissions());
      checkResult.getForbadePermissions().clear();
    }

    ArrayList<String> notGranted = checkResult.getNotGrantedPermissions();
    // Nothing to request: the callback fires synchronously with the check result, and no listener
    // is added.
    if (notGranted.size() <= 0) {
      if (permissionCallback != null) {
        permissionCallback.onPermissionsResult(checkResult);
      }
      return;
    }

    String[] permission = notGranted.toArray(new String[0]);
    final int randomRequestCode = genRequestCode();
    // Rationale state must be captured before the system dialog, because the dialog's outcome
    // changes it. shouldPersistDenial compares this earlier value with the one read after the
    // result.
    final Map<String, Boolean> initialShowRationaleState = new HashMap<>();
    for (String key : permission) {
      initialShowRationaleState.put(key, shouldShowRequestPermissionRationale(key));
    }
    final long startTime = System.currentTimeMillis();
    baseActivity.addStatusListener(new BaseActivity.OnActivityStatusListener() {
      @Override
      public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] results) {
        // make sure it is our request
        if (requestCode != randomRequestCode) {
          return;
        }
        // The listener removes itself on its own result, so each registration handles exactly one
        // response.
        baseActivity.removeStatusListener(this);

        int requestLength = permissions.length;
        int resultsLength = results.length;
        // Iterate only over the shorter array. An empty result, as from a cancelled request,
        // leaves both lists without new entries.
        int minLength = Math.min(requestLength, resultsLength);
        // The tips dialog is closed when results arrived, or for the first code of the cycle even
        // on an empty result.
        if (minLength > 0 || requestCode == INITIAL_REQUEST_CODE) {
          Logger.i(TAG, "dismissTipsDialog");
          dismissTipsDialog();
        }

        // The not-granted list is rebuilt from the actual answers. The granted list keeps entries
        // from the earlier check, and new grants are appended to it.
        checkResult.getNotGrantedPermissions().clear();
        List<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < minLength; i++) {
          String permission = permissions[i];
          if (results[i] == PackageManager.PERMISSION_GRANTED) {
            checkResult.getGrantedPermissions().add(permission);
          } else {
            long costTime = System.currentTimeMillis() - startTime;
            Logger.i(TAG, "request permission result cost time: " + costTime);
            // A denial faster than PERMISSION_RESULT_THRESHOLD (300 ms) counts as automatic, with
            // no dialog shown. For example, a denial arriving 120 ms after the request, on a
            // permission already judged forbade, returns to the forbade list.
            if (isIgnoreForbadePermissions && isPermissionForbade(permission)
                && costTime < PERMISSION_RESULT_THRESHOLD) {
              checkResult.getForbadePermissions().add(permission);
            } else {
              checkResult.getNotGrantedPermissions().add(permission);
            }
            if (shouldPersistDenial(SafeUnbox.unbox(initialShowRationaleState.get(permission)), permission)) {
              // On MIUI a persisted denial is also reported as forbade, and the permission may
              // then appear in both lists.
              if (RomUtils.isMiui()) {
                checkResult.getForbadePermissions().add(permission);
              }
              deniedPermissions.add(permission);
            }
          }
        }
        editSpPermissionsPref(checkResult.getGrantedPermissions(), deniedPermissions);
        if (permissionCallback != null) {
          permissionCallback.onPermissionsResult(checkResult);
        }
      }
    });

    if (!isShowTips) {
      ActivityCompat.requestPermissions(baseActivity, permission, randomRequestCode);
    } else {
      // show the description dialog, then request the permissions after a short delay
      ThreadUtils.postOnUiThreadDelayed(() -> {
        Logger.i(TAG, "showTipsDialog");
        showTipsDialog(baseActivity, permission);
        ActivityCompat.requestPermissions(baseActivity, permission, randomRequestCode);
      }, 50L);
    }
  }

  /**
   * True means the denial is stored in preferences, so that later checks treat the permission as
   * not requestable until it is granted or rationale reappears.
   */
  private boolean shouldPersistDenial(boolean isInitialShowRationale, String permission) {
    // 如果仍然可以弹窗申请权限，则不需要永久拒绝
    if (shouldShowRequestPermissionRationale(permission)) {
      return false;
    }

    // 低于安卓11的系统版本行为不变
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
      return true;
    }

    // On Android 11 and above the denial is persisted only if rationale had been showable before
    // this request, or on the listed ROMs.
    if (isInitialShowRationale) {
      return true;
    }

    // Harmony系统，小米系统
    if (RomUtils.isHarmonyOs() || EmuiBuildVersion.getHarmonyApiLevel() > 0 || RomUtils.isMiui()) {
      return true;
    }

    return false;
  }

  private boolean isPermissionForbade(@NonNull String permissionName) {
    String [] permissions = new String[] {permissionName};
    return !checkPermissions(permissions).getForbadePermissions().isEmpty();
  }

  /**
   * Returns 128, 129, ... 254, then starts again at 128. 255 is never returned because the counter
   * resets when it reaches MAX_REQUEST_CODE.
   */
  private int genRequestCode() {
    if (mLastRequestCode >= MAX_REQUEST_CODE) {
      mLastRequestCode = INITIAL_REQUEST_CODE;
    }
    return mLastRequestCode++;
  }

  /**
   * check permissions grant status without request them
   *
   * @param permissions array of permission, see {@link Manifest.permission}
   * @return result after check
   */
  @NonNull
  public PermissionCheckResult checkPermissions(@NonNull String[] permissions) {
    // Each permission lands in exactly one list: granted, requestable, or forbade. Duplicates in
    // the input are added again. Checking also clears stored denials as a side effect.
    PermissionCheckResult checkResult = new PermissionCheckResult();
    for (String permission : permissions) {
      if (hasPermission(permission)) {
        checkResult.getGrantedPermissions().add(permission);
      } else if (canRequestPermission(permission)) {
        checkResult.getNotGrantedPermissions().add(permission);
      } else {
        checkResult.getForbadePermissions().add(permission);
      }
    }
    return checkResult;
  }

  private boolean canRequestPermission(String permission) {
    /**
     * 1. It is the first time for this app to request this permission.
     * 2. The user has denied permission, and checked the 'don't ask me again' option previously.
     *    Users can manually open the permission from the 'settings' page.
     * 3. If the user has not checked the 'don't ask me again' option all the time, please ask for permission,
     *    so that in the second call to requestPermissions later, shouldShowRequestPermissionRationale(String) will
     *    change to true, because botton 'No, and never ask me again.' will be shown by System to user.
     *    The user always denying and checking the 'don't ask me again' option,
     *    thus the result of shouldShowRequestPermission(String) will change to false.
     */
    if (shouldShowRequestPermissionRationale(permission)) {
      clearSpPermissionWasDenied(permission);
      return true;
    }
    // No rationale and no stored denial counts as a first request. A stored denial means the user
    // chose not to be asked again.
    return !wasSpPermissionDenied(permission);
  }

  @VisibleForTesting
  public void clearSpPermissionWasDenied(String permission) {
    if (spManager == null) {
      Logger.e(TAG, "sp is null");
      return;
    }
    spManager.clearPermissionWasDenied(getHasRequestedPermissionKey(permission));
  }

  /**
   * 记录申请权限时是否已经经过了申请流程，在GrantResults返回时进行记录用户是否拒绝过该权限，如果用户选中了不再提示，
   * 则敏感权限一般保持在拒绝状态。
   * false：没有经过申请流程或第一次申请，则不认为拒绝过该权限，经过申请流程时才记录拒绝信息。
   */
  private void editSpPermissionsPref(@NonNull List<String> grantedPermissions,
      @NonNull List<String> deniedPermissions) {
    if (spManager == null) {
      Logger.e(TAG, "sp is null");
      return;
    }

    List<String> grantPermissionKeys = new ArrayList<>();
    for (String permission : grantedPermissions) {
      grantPermissionKeys.add(getHasRequestedPermissionKey(permission));
    }

    List<String> deniedPermissionKeys = new ArrayList<>();
    for (String permission : deniedPermissions) {
      deniedPermissionKeys.add(getHasRequestedPermissionKey(permission));
    }

    spManager.editPermissionsPref(grantPermissionKeys, deniedPermissionKeys);
  }

  /**
   * 查询申请权限时是否提示过用户选择，
   * 注意：经过申请流程时才记录拒绝信息，否则返回false
   *
   * @see #canRequestPermission(String)
   */
  private boolean wasSpPermissionDenied(String permission) {
    if (spManager == null) {
      Logger.e(TAG, "sp is null");
      return false;
    }
    return spManager.wasPermissionWasDenied(getHasRequestedPermissionKey(permission));
  }

  private String getHasRequestedPermissionKey(String permission) {
    // Before Android 8.0 permissions were granted per group, so the key uses the group name. All
    // permissions in one group share a single stored denial. A lookup failure falls back to the
    // permission name.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
      try {
        PackageManager pm = getContext().getPackageManager();
        if (pm != null) {
          PermissionInfo permissionInfo = pm.getPermissionInfo(permission, PackageManager.GET_META_DATA);
          if (!TextUtils.isEmpty(permissionInfo.group)) {
            permission = permissionInfo.group;
          }
        }
      } catch (PackageManager.NameNotFoundException e) {
        Logger.e(TAG, "Get permissionInfo by PackageManager failed.");
      }
    }

    return "HasRequestedAndroidPermission::" + permission;
  }

  private void dismissTipsDialog() {
    // The field is cleared only when the dialog was actually showing. A dialog that was created
    // but not shown stays referenced until showTipsDialog replaces it.
    if (dialog != null && dialog.isShowing()) {
      dialog.dismiss();
      dialog = null;
    }
  }

  private void showTipsDialog(@NonNull BaseActivity baseActivity, String[] permissions) {
    if (dialog != null) {
      dismissTipsDialog();
    }
    dialog = new PermissionDescriptionDialog(permissions);
    dialog.show(baseActivity);
  }

  private boolean hasPermission(String permission) {
    boolean granted = checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    if (granted) {
      clearSpPermissionWasDenied(permission);
    }
    return granted;
  }
}
