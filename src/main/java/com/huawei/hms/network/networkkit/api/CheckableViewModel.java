/*
 * Holds two checkable slots for a view, primary and secondary. Each slot pairs a click action with
 * a boolean live value that starts false.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.action.CheckedAction;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class CheckableViewModel extends BaseViewModel {
   /**
    * Stays null until setSecondaryAction is called; the same holds for primaryAction.
    */
   private CheckedAction secondaryAction;
   /**
    * Final, so anything observing the flag keeps the same instance. The setters replace only the
    * actions.
    */
   private final BooleanLiveData secondaryFlag = new BooleanLiveData(false);
   private CheckedAction primaryAction;
   private final BooleanLiveData primaryFlag = new BooleanLiveData(false);

   public CheckedAction getSecondaryAction() {
      return this.secondaryAction;
   }

   public BooleanLiveData getSecondaryFlag() {
      return this.secondaryFlag;
   }

   public CheckedAction getPrimaryAction() {
      return this.primaryAction;
   }

   public BooleanLiveData getPrimaryFlag() {
      return this.primaryFlag;
   }

   public void setSecondaryAction(CheckedAction secondaryAction) {
      this.secondaryAction = secondaryAction;
   }

   public void setPrimaryAction(CheckedAction primaryAction) {
      this.primaryAction = primaryAction;
   }
}
