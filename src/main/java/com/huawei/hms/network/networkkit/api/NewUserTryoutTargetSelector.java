/*
 * Handles the preset tryout dialog action. matches accepts only that exact action string.
 * buildBehaviour turns the params into a behaviour of type 1 that carries the MCC. createTarget
 * asks the VSim executor to start a new-user trial and returns a home target with its tryout flag
 * set. Null params make both buildBehaviour and createTarget return null, and in that case no
 * trial is requested.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.api.service.VSimApiExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.servicehub.model.anno.HubService;

/**
 * Registered in the TargetSelector group and chosen by matchesAction.
 */
@HubService(
   group = TargetSelector.class
)
public class NewUserTryoutTargetSelector implements TargetSelector<RecommendParams> {
   private static final String TAG = "NewUserTryoutTargetSelector";

   /**
    * Passes the recommended product and the MCC from the params. It runs inside the executor
    * callback, not on the caller's path.
    */
   private static void applyTryoutTarget(RecommendParams recommendParams, SwitchHandler ctrl) {
      ctrl.newUserBeginTrialFromTravel(recommendParams.getRecommendProduct(), recommendParams.getMcc());
   }

   @Override
   public boolean matches(String action) {
      return "com.huawei.skytone.ACTION_DLG_PRESET_TRYOUT_VIEW".equals(action);
   }

   @Override
   public Class<RecommendParams> getArgumentsClass() {
      return RecommendParams.class;
   }

   @Override
   public Behaviour buildBehaviour(@Nullable RecommendParams recommendParams, @NonNull EventHolder actionHolder) {
      if (recommendParams == null) {
         Logger2.warn("NewUserTryoutTargetSelector", "createBehaviorFromList extraData is null.");
         return null;
      } else {
         BehaviourParams behaviourParams = new BehaviourParams().setMcc(recommendParams.getMcc());
         // The JSON has only the MCC set on a fresh BehaviourParams.
         return new Behaviour(1, behaviourParams.toJson());
      }
   }

   @Override
   public Object createTarget(@NonNull String action, @Nullable RecommendParams recommendParams, @NonNull EventHolder manager, @NonNull ViewModelEx viewModel) {
      if (recommendParams == null) {
         return null;
      } else {
         // createTarget reads no result from this call. The target it returns is the same whatever
         // the trial request does.
         VSimApiExecutor.createDefault().executeVoid(ctrlHandler -> {
            applyTryoutTarget(recommendParams, ctrlHandler);
         });
         return HomeTarget.create().setTryout(true);
      }
   }
}
