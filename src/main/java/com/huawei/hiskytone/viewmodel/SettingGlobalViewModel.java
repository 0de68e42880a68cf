/*
 * Exposes global-settings state. The vsim flag and login flag are set once at construction from
 * the context and the account service. The two switch flags and the five click actions are left
 * for subclasses or callers to fill.
 */
package com.huawei.hiskytone.viewmodel;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.AccountService2;

public class SettingGlobalViewModel extends BaseViewModel {
  private static final String TAG = "SettingGlobalViewModel";

  protected ClickActionWrapper<Void> vsimSettingAction;

  /**
   * 是否支持vsim
   */
  private final BooleanLiveData vsimEnabled = new BooleanLiveData();

  /**
   * 询问卡状态
   */
  protected final BooleanLiveData globalSwitch = new BooleanLiveData();

  /**
   * 漫游询问卡状态
   */
  protected final BooleanLiveData roamingSwitch = new BooleanLiveData();


  /**
   * 登录状态
   */
  private final BooleanLiveData loginState = new BooleanLiveData();

  /**
   * Null until assigned by a subclass; the same holds for the other actions in this class.
   */
  protected ClickActionWrapper<Void> loginAction;

  /**
   * logoutAction
   */
  protected ClickActionWrapper<Void> logoutAction;

  protected ClickActionWrapper<Void> helpAction;

  /**
   *  detailAction
   */
  protected ClickActionWrapper<Void> detailAction;

  /**
   * 构造函数
   */
  public SettingGlobalViewModel() {
    boolean vsimSupported = VSimContext.getInstance().isVSimSupported();
    // A login snapshot that does not change here when the user later logs in or out.
    loginState.setValue(AccountService2.get().isLogin());

    // Mirrors vsim support as it was when this model was built.
    if (vsimSupported) {
      vsimEnabled.setTrue();
    } else {
      vsimEnabled.setFalse();
    }
  }

  public BooleanLiveData getLoginState() {
    return loginState;
  }

  public BooleanLiveData getGlobalSwitch() {
    return globalSwitch;
  }

  public BooleanLiveData getRoamingSwitch() {
    return roamingSwitch;
  }

  public BooleanLiveData getVsimEnabled() {
    return vsimEnabled;
  }

  public ClickActionWrapper<Void> getVsimSettingAction() {
    return vsimSettingAction;
  }

  public ClickActionWrapper<Void> getLoginAction() {
    return loginAction;
  }

  public ClickActionWrapper<Void> getLogoutAction() {
    return logoutAction;
  }

  public ClickActionWrapper<Void> getHelpAction() {
    return helpAction;
  }

  public ClickActionWrapper<Void> getDetailAction() {
    return detailAction;
  }
}
