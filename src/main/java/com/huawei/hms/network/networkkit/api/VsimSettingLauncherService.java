/*
 * Handles the VSim setting launcher action. matches accepts only that exact action string.
 * buildBehaviour records a behaviour of type 22 that carries the recommend type as text.
 * createTarget returns a plain home target whatever the arguments.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

import org.json.JSONObject;

/**
 * Registered in the TargetSelector group and chosen by matchesAction.
 */
@HubService(
   group = TargetSelector.class
)
public class VsimSettingLauncherService implements TargetSelector<RecommendArgs> {
   @Override
   public boolean matches(String action) {
      return "com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION".equals(action);
   }

   @Override
   public Class<RecommendArgs> getArgumentsClass() {
      return RecommendArgs.class;
   }

   @Override
   public Behaviour buildBehaviour(@Nullable RecommendArgs extraData, @NonNull EventHolder actionHolder) {
      // Null extraData yields no behaviour. createTarget ignores extraData, so a target is still
      // returned.
      if (extraData == null) {
         return null;
      } else {
         // String.valueOf turns the recommend type into text, so 3 becomes "3" in the JSON.
         BehaviourParams params = new BehaviourParams().setRecommendType(String.valueOf(extraData.getRecommendType()));
         JSONObject param = params.toJson();
         return new Behaviour(22, param);
      }
   }

   @Override
   public Object createTarget(@NonNull String action, @Nullable RecommendArgs extraData, @NonNull EventHolder actionHolder, @NonNull ViewModelEx viewModel) {
      return HomeTarget.create();
   }
}
