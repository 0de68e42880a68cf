/*
 * Renders a card with two translation entries and sends each click to an external app through a
 * single act-3 behavior. The face-to-face entry works out a target language from the
 * MCC-to-language table in the local service params, picks a greeting for that language and builds
 * a deep link. The photo entry opens a fixed link. After launching, reportClick sets analytics
 * common params, using the bottom block's behavior extra when there is one or a default record
 * built from position2 otherwise. travelType, set through the constructor, switches margins,
 * titles and the bottom blank. fallbackId and position2 are read at click time, so they must be
 * set before a click to take effect.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.TranslateToolLanguage;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.repositories.memory.TravelCoverageService;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;

/**
 * 小艺翻译组件
 */
public class XiaoYiTranslationAdapter extends SingleBlockAdapter<Block, Block,
        ComponentBehaviorList> {
    private static final String logTag = "XiaoYiTranslationAdapter";
    private static final String TYPE_TEXT_TRANSLATION = "0";
    private static final String TYPE_PHOTO_TRANSLATION = "1";
    private String fallbackId;
    /**
     * componentType = 44 的 position2
     */
    private int position2 = -1;

    /**
     * True selects the travel layout in onBindViewHolder; the no-argument constructor leaves it
     * false.
     */
    public boolean travelType;

    public XiaoYiTranslationAdapter() {
    }

    public XiaoYiTranslationAdapter(boolean type) {
        this.travelType = type;
    }

    /**
     * Builds a behavior list with exactly one act-3 behavior carrying the link and target package.
     * No block-level behavior is set, so only the list is available to performBehavior.
     */
    private ComponentBehaviorList buildTranslationBehaviour(String param, String packageName) {
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        List<BlockBehavior> behaviorList2 = new ArrayList<>();
        BlockBehavior blockBehavior = new BlockBehavior();
        blockBehavior.setAct(3);
        blockBehavior.setParam(param);
        blockBehavior.setPackageName(packageName);
        behaviorList2.add(blockBehavior);
        behaviorList.setBehaviorList(behaviorList2);
        return behaviorList;
    }

    /**
     * The bottom block's current-fragment string wins when it is non-empty; otherwise fallbackId
     * is used, which is null until setFallbackId is called.
     */
    private String getCardId() {
        Block block = getBottom();
        if (block != null && !StringUtils3.isEmpty(block.getCurrentFragment())) {
            return block.getCurrentFragment();
        }
        return fallbackId;
    }

    /**
     * 获取 desValue
     *
     * @param targetLang 目标语言
     */
    private String getDesValue(String targetLang) {
        Logger2.info(logTag, "getDesValue language: " + targetLang);
        // The double-brace map is an anonymous HashMap subclass rebuilt on each call. Any code
        // outside its nine keys, including null, gets the English greeting; for example, desType
        // "th" still yields "Hello".
        return new HashMap<String, String>() {{
            put("en", "Hello"); // English
            put("ja", "こんにちは"); // 日本語 Japanese
            put("ko", "안녕하세요"); // Korean
            put("de", "Guten Tag"); // German
            put("fr", "Bonjour"); // 法语
            put("it", "Ciao"); // 意大利语
            put("pt", "Olá"); // 葡萄牙语
            put("es", "Hola"); // 西班牙语
            put("ru", "Привет"); // 俄语
        }}.getOrDefault(targetLang, "Hello");
    }

    /**
     * Returns null, not an empty map, when the params or the language list are missing, and the
     * caller then falls back to the defaults. If two entries share an MCC, the later one wins
     * because put overwrites.
     */
    private Map<String, String> loadLanguageMap() {
        Map<String, String> mccMatchedLanguageMap = new HashMap<>();
        ServiceParams serviceParams = ServiceParamsCache.getInstance().getLocalParams();
        if (serviceParams == null) {
            Logger2.warn(logTag, "xiaoyi init, serviceParams is null!");
            return null;
        }
        List<TranslateToolLanguage> translateToolLanguageList
                = serviceParams.getTranslateToolLanguage();
        if (CollectionUtils.isCollectionEmpty(translateToolLanguageList)) {
            Logger2.error(logTag, "translateToolLanguageList isEmpty");
            return null;
        }
        for (TranslateToolLanguage lang : translateToolLanguageList) {
            //mcc到语言的匹配
            mccMatchedLanguageMap.put(lang.getMcc(), lang.getLanguage());
        }
        Logger2.debug(logTag, "mccMatchedLanguageMap: " + mccMatchedLanguageMap.keySet());
        return mccMatchedLanguageMap;
    }

    private void launchTranslation(BaseActivity activity, String type, String desValue) {
        // 跳转面对面转达
        String row2 = "hw://vassistant/translation?type=1&oriType=zh&oriValue=你好&desType="
                + type + "&desValue=" + desValue;
        // The source language and text are fixed in the link; only desType and desValue vary. For
        // example, desType=ja comes with the Japanese greeting from getDesValue.
        ComponentBehaviorList behaviorList2 = buildTranslationBehaviour(
                row2, "com.huawei.vassistant");
        BlockBehaviourUtils.getInstance().performBehavior(
                activity, getCardId(), null, behaviorList2,
                BlockBehaviourUtils.From.RECOMMEND, null, null, null);
        // Analytics is reported with the text-translation type after the launch call.
        reportClick(activity, TYPE_TEXT_TRANSLATION);
    }

    private static String loadMcc() throws Exception {
        // Asks the coverage service for the MCC, passing a 5000 ms timeout.
        return TravelCoverageService.get().getMcc(5000L);
    }

    /**
     * 面对面转达点击逻辑
     *
     * @param activity 页面
     * @param view 控件
     */
    private void onTranslationClick(BaseActivity activity, View view) {
        // Starts from English and Hello, so every failure below (a missing table, no MCC or an
        // unmapped MCC) still launches an English translation.
        String desType = "en";
        Map<String, String> mccMatchedLanguageMap = loadLanguageMap();
        String desValue = "Hello";
        if (mccMatchedLanguageMap == null) {
            launchTranslation(activity, desType, desValue);
            return;
        }
        // Tries the MCC from ClientInfoProvider first and falls back to the coverage service only when it is
        // empty.
        String mcc = ClientInfoProvider.get().getManufacturer();
        Logger2.debug(logTag, "getMccHardFirst mcc: " + mcc);
        if (StringUtils3.isEmpty(mcc)) {
            // Waits up to 5000 ms for the lookup. Only a result code of 0 replaces mcc; otherwise
            // the empty value goes on to the table lookup.
            AsyncTasks.TaskResult<String> taskResult = AsyncTasks.submit(() -> loadMcc(),
                    GlobalExecutor.getInstance()).await(5000L);
            if (taskResult.getCode() == 0) {
                mcc = taskResult.getResult();
            }
        }
        Logger2.debug(logTag, "final mcc: " + mcc);
        // 获取语言
        String language = mccMatchedLanguageMap.get(mcc);
        Logger2.debug(logTag, "desType: " + language);
        // Example: if the table maps the MCC to "fr", desType becomes fr and getDesValue gives the
        // French greeting. An MCC with no entry keeps desType en.
        if (!StringUtils3.isEmpty(language)) {
            desType = language;
        }
        String desValue2 = getDesValue(desType);
        Logger2.debug(logTag, "desValue: " + desValue2);
        // Every value in getDesValue's map and its default is non-empty, so with the current table
        // this always takes the looked-up greeting.
        if (!StringUtils3.isEmpty(desValue2)) {
            desValue = desValue2;
        }

        launchTranslation(activity, desType, desValue);
    }

    /**
     * 拍照翻译点击逻辑
     *
     * @param activity 页面
     * @param view 控件
     */
    private void onPhotoClick(BaseActivity activity, View view) {
        // 跳转拍照翻译
        String row2 = "vision://com.huawei.scanner/preview_translator?"
                + "mode_from=com.huawei.hiskytone";
        // The photo link and package are fixed, so this path needs no language or MCC lookup.
        String packageName = "com.huawei.scanner";
        ComponentBehaviorList behaviorList2 = buildTranslationBehaviour(row2, packageName);
        BlockBehaviourUtils.getInstance().performBehavior(
                activity, getCardId(), null, behaviorList2,
                BlockBehaviourUtils.From.RECOMMEND, null, null, null);
        reportClick(activity, TYPE_PHOTO_TRANSLATION);
    }

    /**
     * Sets the label of the given extra to the first argument and returns the same object;
     * reportClick passes the click type there.
     */
    private static BlockBehavior.BehaviorExtra withCardId(String cardId, BlockBehavior.BehaviorExtra extra) {
        extra.setLabel(cardId);
        return extra;
    }

    /**
     * Default analytics record used when the bottom block has no behavior extra. It holds code 44,
     * the click type as label, position2 as value, TYPE_TEXT_TRANSLATION as icon for both click
     * types, and link 3, matching the act used in buildTranslationBehaviour.
     */
    private BlockBehavior.BehaviorExtra createDefaultRecord(String type) {
        Logger2.info(logTag, "Block data is null, isTravelType: " + travelType);
        int componentType = 44;
        BlockBehavior.BehaviorExtra extra = new BlockBehavior.BehaviorExtra();
        extra.setCode(String.valueOf(componentType));
        extra.setLabel(type);
        extra.setValue(String.valueOf(position2));
        extra.setIcon(TYPE_TEXT_TRANSLATION);
        int act = 3;
        extra.setLink(String.valueOf(act));
        return extra;
    }

    private void reportClick(Activity activity, String type) {
        // Without a valid cached block entry from getType7Cache nothing is reported, since its
        // cache version is needed for the log's data version.
        BlockCacheData cacheData = BlockDataCache.getType7Cache().getValid();
        if (cacheData == null) {
            Logger2.error(logTag, "cacheData or blockBehavior is null");
            return;
        }
        // 有数据取自 Block 的 behavior 扩展信息
        // 无数据,根据规则上报
        BlockBehavior.BehaviorExtra extra = Optional.ofNullable(getBottom())
                .map(Block::getBehavior)
                .map(BlockBehavior::getExtra)
                .map(r -> withCardId(type, r))
                .orElseGet(() -> createDefaultRecord(type));
        // The extra above falls through to createDefaultRecord when the bottom block, its behavior
        // or that behavior's extra is null. getCardId is read twice, for the fragment field and
        // the page-duration field, so both receive the same value.
        HiAnalyticsReporter.getInstance().setCommonParams(new ComponentActionLog().setPageType(
                "hiskytone_action_recommend_component").setDataVersion(
                cacheData.getCacheVer())
                .setComponent(extra).setPageFromClass(activity.getClass())
                .setFragment(getCardId())
                .setCurrentPageDuration(getCardId()));
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int index) {
        View llXiaoyi = holder.getView2(R.id.xiaoyi_layout, View.class);
        View recommendComponentTitle = holder.getView2(R.id.recommend_component_title,
                View.class);
        View travelComponentTitle = holder.getView2(R.id.travel_component_title, View.class);
        View faceToFaceView = holder.getView2(R.id.face_to_face_translation, View.class);
        View photoView = holder.getView2(R.id.photo_translation, View.class);
        View bottomView = holder.getView2(R.id.bottom_blank, View.class);
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams)
                llXiaoyi.getLayoutParams();
        int margin16 = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp);
        int margin24 = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp);
        // Both margins follow the same rule: 16 dp in travel mode, otherwise 24 dp on a large
        // screen and 16 dp elsewhere.
        if (params != null) {
            if (travelType) {
                params.setMarginStart(margin16);
            } else {
                params.setMarginStart(DisplayHelper.getInstance().isLargeScreen() ? margin24 : margin16);
            }
            if (travelType) {
                params.setMarginEnd(margin16);
            } else {
                params.setMarginEnd(DisplayHelper.getInstance().isLargeScreen() ? margin24 : margin16);
            }
        }
        // Travel mode shows the travel title and the bottom blank and hides the recommend title;
        // the other mode does the reverse.
        ViewUtils2.setVisibilityValue(recommendComponentTitle, travelType ? View.GONE : View.VISIBLE);
        ViewUtils2.setVisibilityValue(travelComponentTitle, travelType ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(bottomView, travelType ? View.VISIBLE : View.GONE);
        // The activity is resolved once per bind from the face-to-face view's context and is
        // captured by both click lambdas.
        BaseActivity activity = ClassCastUtils.cast(ActivityUtils2.getActivity(
                faceToFaceView.getContext()), BaseActivity.class);
        // 面对面转达
        ViewUtils2.setOnClickListenerSafe(faceToFaceView, v -> onTranslationClick(activity, v));
        // 拍照翻译
        ViewUtils2.setOnClickListenerSafe(photoView, v -> onPhotoClick(activity, v));
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.component_xiaoyi_translation_item);
    }

    @Override
    protected Block resolveData(@NonNull Block block) {
        return block;
    }

    public void setFallbackId(String fallbackId) {
        this.fallbackId = fallbackId;
    }

    /**
     * Value for the default analytics record built in createDefaultRecord; until this is called,
     * -1 is reported.
     */
    public void setPosition2(int position) {
        position2 = position;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
