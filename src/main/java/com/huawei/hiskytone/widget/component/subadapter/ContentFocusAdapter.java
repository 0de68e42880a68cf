/*
 * Renders one hot-topic card for a block. It shows the button text, topic text and a background
 * image, plus an optional weather panel, and wires click behaviors for both. onBindViewHolder
 * takes the BlockContentFocus from getTitle(), then binds the card and the weather area in turn.
 * Each click target gets its own ComponentBehaviorList. The card's list carries the whole block,
 * serialized as JSON, to page 102. The weather list opens the weather item's web URL. When the
 * block has its own behavior, both lists also get a BehaviorExtra from buildBlockExtra.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockContentFocus;
import com.huawei.hiskytone.model.http.skytone.response.block.MultiValue;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ImageLoaderFacade;
import com.huawei.hms.network.networkkit.api.BehaviorParam;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.uikit.phone.hwimageview.widget.HwImageView;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 *  热点详情adapter
 *
 */
public class ContentFocusAdapter extends SingleBlockAdapter<Block, BlockContentFocus, ComponentBehaviorList> {

    private static final String TAG = "ContentFocusAdapter";

    /**
     * Icon code put on the extra of the card's click behavior, and the label on every extra that
     * buildBlockExtra produces.
     */
    private static final String TYPE_CONTENT_FOCUS = "0";

    /**
     * Icon code put on the extra of the weather panel's click behavior.
     */
    private static final String TYPE_WEB_URL = "1";


    @Override
    protected BlockContentFocus resolveData(@NonNull Block t) {
        // The cast gives the block as BlockContentFocus when it is one. onBindViewHolder logs and
        // binds nothing when the data comes back null.
        return ClassCastUtils.cast(t, BlockContentFocus.class);
    }

    @Override
    @NonNull
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_content_focus);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // getTitle() returns the resolved BlockContentFocus, and a null result leaves the holder
        // unbound.
        BlockContentFocus blockContentFocus = getTitle();
        if (blockContentFocus == null) {
            Logger2.error(TAG, "onBindViewHolder block is null");
            return;
        }
        bindContentFocusView(holder, blockContentFocus);

        bindWeatherView(holder, blockContentFocus);

    }

    /*Content Focus view*/
    private void bindContentFocusView(@NonNull BaseViewHolder holder,
                                      @NonNull BlockContentFocus blockContentFocus) {

        // The broadcast text becomes the content description of the whole item view, so
        // accessibility services read it for the card.
        AccessibilityUtils.setContentDescriptionSafe(
                holder.itemView, blockContentFocus.getBroadcastText());

        holder.setText(R.id.tv_content_focus_btn_text, blockContentFocus.getBtnText());

        holder.setText(R.id.tv_content_focus_topic_text, blockContentFocus.getTitle3());

        HwImageView imageView =
                holder.getView(R.id.iv_content_focus_bg, HwImageView.class);

        // The background image is loaded with center crop, and the two drawables are used as the
        // placeholder and fallback images.
        ImageLoaderFacade.loadImageCenterCrop(blockContentFocus.getTahitiBacIcon(), imageView, R.drawable.img_default_2, R.drawable.tahiti_default01);

        //*监听跳转 ***//
        holder.setOnClickListener(R.id.cl_content_focus, getCurrentFragment(), buildContentFocusBehavior(blockContentFocus));
        // Each click target gets a separate behavior list from a fresh build call. If building
        // fails, the listener is given null.
        holder.setOnClickListener(R.id.ll_content_focus_title, getCurrentFragment(), buildContentFocusBehavior(blockContentFocus));
        holder.setOnClickListener(R.id.tv_content_focus_topic_text, getCurrentFragment(), buildContentFocusBehavior(blockContentFocus));

    }

    /*weather view*/
    private void bindWeatherView(@NonNull BaseViewHolder holder,
                                 @NonNull BlockContentFocus blockContentFocus) {

        MultiValue weather = blockContentFocus.getWeather();

        ConstraintLayout weatherLayout =
                holder.getView(R.id.cl_weather, ConstraintLayout.class);


        // Visibility is set on both branches, so a rebind without weather hides a panel that an
        // earlier bind showed.
        if (weather != null) {
            ViewUtils2.setVisibilityValue(weatherLayout, View.VISIBLE);
            holder.setText(R.id.tv_weather_info, weather.getWeatherDes());

            holder.setText(R.id.tv_weather_temperature, weather.getTemperature());
            HwImageView hwImageView = holder.getView(R.id.iv_weather_info, HwImageView.class);
            GlideImageLoader2.loadWeatherBackground(weather.getIconUrl(), hwImageView);

            // This behavior opens the weather web URL, unlike the card's behavior, which carries
            // the whole block.
            holder.setOnClickListener(R.id.cl_weather, getCurrentFragment(), buildWeatherBehavior(blockContentFocus, weather));

            ConstraintLayout.LayoutParams weatherLayoutParams = ClassCastUtils.cast(weatherLayout.getLayoutParams(), ConstraintLayout.LayoutParams.class);
            // Width is set only when the layout params are ConstraintLayout params. It is 128dp on
            // foldable or square screens and 96dp otherwise.
            if (weatherLayoutParams != null) {
                weatherLayoutParams.width = ScreenUtils.isFoldableOrSquare() ? ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_128_dp) : ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_96_dp);
                weatherLayout.setLayoutParams(weatherLayoutParams);
            }

        } else {
            ViewUtils2.setVisibilityValue(weatherLayout, View.GONE);
        }

    }

    /**
     * build behavior
     */
    private @Nullable
    ComponentBehaviorList buildContentFocusBehavior(BlockContentFocus blockContentFocus) {
        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();
        try {
            JSONObject jsonObject = new JSONObject();
            // store() serializes the whole block under the key "blockContentFocus", and it reaches
            // the target page as the params' JSON string.
            jsonObject.put("blockContentFocus", blockContentFocus.store());
            // content focus data is passed to the target page as JSON
            BehaviorParam.Params params = new BehaviorParam.Params();
            params.setJsonData(jsonObject.toString());

            BehaviorParam behaviorParam = new BehaviorParam();
            behaviorParam.setPage(102);
            behaviorParam.setParams(params);

            BlockBehavior blockBehavior = new BlockBehavior();
            blockBehavior.setAct(2);
            // The param is the BehaviorParam (page 102 plus the JSON params) serialized with
            // JsonUtils.
            blockBehavior.setParam(JsonUtils.toJson(behaviorParam));

            // The extra is attached only when the block has its own behavior, because
            // buildBlockExtra reads getBehavior() without a null check.
            if (null != blockContentFocus.getBehavior()) {
                BlockBehavior.BehaviorExtra behaviorExtra = buildBlockExtra(blockContentFocus);
                behaviorExtra.setIcon(TYPE_CONTENT_FOCUS);
                // The link value is the string form of the act code 2 set above.
                behaviorExtra.setLink(String.valueOf(2));
                blockBehavior.setExtra(behaviorExtra);
            }

            componentBehaviorList.setBlockBehavior(blockBehavior);
            return componentBehaviorList;
        } catch (JSONException e) {
            // On a JSONException the method returns null, and the caller passes that null straight
            // to the click listener.
            return null;
        }
    }


    @NonNull
    private ComponentBehaviorList buildWeatherBehavior(@NonNull BlockContentFocus blockContentFocus,
                                    @NonNull MultiValue weather) {

        // Unlike the card's behavior, this build touches no JSON and so always returns a list.
        ComponentBehaviorList componentBehaviorList = new ComponentBehaviorList();

        BlockBehavior webUrlBehavior = new BlockBehavior();
        webUrlBehavior.setAct(1);
        // jumpTo comes from BlockBehaviourUtils for the web URL, and the same URL is the
        // behavior's param.
        webUrlBehavior.setJumpTo(BlockBehaviourUtils.getJumpTo(weather.getWebUrl()));
        webUrlBehavior.setParam(weather.getWebUrl());

        if (null != blockContentFocus.getBehavior()) {
            BlockBehavior.BehaviorExtra behaviorExtra = buildBlockExtra(blockContentFocus);
            behaviorExtra.setIcon(TYPE_WEB_URL);
            // The link value is the string form of the act code 1 set above.
            behaviorExtra.setLink(String.valueOf(1));
            webUrlBehavior.setExtra(behaviorExtra);
        }

        componentBehaviorList.setBlockBehavior(webUrlBehavior);

        return componentBehaviorList;
    }


    /**
     * The caller must make sure getBehavior() is not null. Value and code are copied from the
     * block's extra only when that extra exists. The key is always the topic text and the label is
     * always TYPE_CONTENT_FOCUS.
     */
    @NonNull
    private BlockBehavior.BehaviorExtra buildBlockExtra(
            @NonNull BlockContentFocus blockContentFocus) {
        BlockBehavior.BehaviorExtra behaviorExtra = new BlockBehavior.BehaviorExtra();
        BlockBehavior.BehaviorExtra extra = blockContentFocus.getBehavior().getExtra();
        if (extra != null) {
            behaviorExtra.setValue(extra.getValue());
            behaviorExtra.setCode(extra.getCode());
        }
        behaviorExtra.setKey(blockContentFocus.getTitle3());
        behaviorExtra.setLabel(TYPE_CONTENT_FOCUS);
        return behaviorExtra;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        // The block renders as a single linear row holding the one card.
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
