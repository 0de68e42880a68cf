package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.skytone.servicehub.model.anno.HubService;

import org.json.JSONObject;

/**
 * Registered in the ActionTargetSelector group and chosen by matchesAction.
 */
@HubService(
   group = ActionTargetSelector.class
)
public class VsimSettingLauncherService implements ActionTargetSelector<RecommendArgs> {
   @Override
   public boolean matchesAction(String action) {
      return "com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION".equals(action);
   }

   @Override
   public Class<RecommendArgs> getParamClass() {
      return RecommendArgs.class;
   }

   @Override
   public ActionBehavior createBehavior(@Nullable RecommendArgs extraData, @NonNull EventHolder actionHolder) {
      // A null argument yields no behavior; callers must handle the null return.
      if (extraData == null) {
         return null;
      } else {
         // The recommend type is sent as its string form under behavior code 22.
         BehaviourParams params = new BehaviourParams().setRecommendType(String.valueOf(extraData.getRecommendType()));
         JSONObject param = params.toJson();
         return new ActionBehavior(22, param);
      }
   }

   @Override
   public Object execute(@NonNull String action, @Nullable RecommendArgs extraData, @NonNull EventHolder actionHolder, @NonNull ViewModelEx viewModel) {
      return HomeTarget.create();
   }
}
