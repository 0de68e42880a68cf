/*
 * Shows a grid of block items, each drawn as a static image card, an exchange rate card or a
 * weather card. resolveData keeps only the items that getMultiDataType can classify.
 * getItemViewType recomputes that class for each position, so onCreateViewHolder and
 * onBindViewHolder pick the matching layout and bindings. Clicking an exchange card goes through
 * ExchangeRateCallback to launchExchangeRate, which registers this adapter with EventBus and opens
 * the exchange page. A later MultiValue event reaches updateExchangeRate, which unregisters,
 * copies the new currencies into every exchange item and refreshes the grid.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockItem;
import com.huawei.hiskytone.model.http.skytone.response.block.MultiValue;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleLayoutAdapter;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ExchangeInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.RoundCornerImageView;
import java.util.ArrayList;
import java.util.List;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * Multi_Data模板的Adapter
 *
 */
public class MultiDataSourceAdapter extends SingleLayoutAdapter<Block, BlockItem, ComponentBehaviorList> {

    private static final String TAG = "MultiDataSourceAdapter";

    private static final int SPAN_NARROW = 2;

    private static final int SPAN_WIDE = 4;

    public MultiDataSourceAdapter() {
        // Foldable or square screens get 4 columns and other screens get 2; the layout id passed
        // here is the static card layout.
        super(R.layout.component_multi_data_static_item, ScreenUtils.isFoldableOrSquare() ? SPAN_WIDE : SPAN_NARROW);
        // The grid helper from the superclass is adjusted after construction. Horizontal and
        // vertical gaps come from dimension resources, and the left and right margins both use the
        // display helper's big padding.
        com.alibaba.android.vlayout.layout.GridLayoutHelper layoutHelper = getLayout();
        layoutHelper.setHGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginHorizontalM));
        layoutHelper.setVGap(ResourceUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalM));
        layoutHelper.setMarginRight(DisplayHelper.getInstance().getBigPadding());
        layoutHelper.setMarginLeft(DisplayHelper.getInstance().getBigPadding());
    }

    /**
     * Classifies one item, returning NO_TYPE for anything that cannot be drawn. The item type is
     * checked before the source, so an item of type 0 becomes a static card whatever its src is.
     * Only non-static items are sorted by src, where 2 means weather and 1 means exchange. For
     * example, a non-static item with src 1 and an empty local currency returns NO_TYPE, and
     * resolveData drops it.
     */
    private int getMultiDataType(BlockItem blockItem) {
        Logger2.info(TAG, "getMultiDataType");
        if (blockItem == null) {
            Logger2.error(TAG, "getMultiDataType, blockItem is null!");
            return ViewTypes.NO_TYPE;
        }

        MultiValue value = blockItem.getValue();
        if (value == null) {
            Logger2.error(TAG, "getMultiDataType, value is null!");
            return ViewTypes.NO_TYPE;
        }

        if (blockItem.getType() == ViewTypes.ITEM_TYPE_STATIC) {
            if (StringUtils3.isEmpty(value.getStaticIcon())) {
                Logger2.error(TAG, "getMultiDataType, static source is null!");
                return ViewTypes.NO_TYPE;
            }
            return ViewTypes.VIEW_TYPE_STATIC;
        }
        if (blockItem.getSrc() == ViewTypes.SRC_WEATHER) {
            if (StringUtils3.isEmpty(value.getTitle())) {
                Logger2.error(TAG, "getMultiDataType, weather source title null!");
                return ViewTypes.NO_TYPE;
            }

            return ViewTypes.VIEW_TYPE_WEATHER;
        }

        if (blockItem.getSrc() == ViewTypes.SRC_EXCHANGE) {
            if (StringUtils3.isEmpty(value.getLocalCurrency())) {
                Logger2.error(TAG, "getMultiDataType, exchange source currency null!");
                return ViewTypes.NO_TYPE;
            }

            return ViewTypes.VIEW_TYPE_EXCHANGE;
        } else {
            return ViewTypes.NO_TYPE;
        }
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == ViewTypes.VIEW_TYPE_WEATHER) {
            return BaseViewHolder.create(parent, R.layout.component_multi_data_weather_item);
        }

        if (viewType == ViewTypes.VIEW_TYPE_EXCHANGE) {
            return BaseViewHolder.create(parent, R.layout.component_multi_data_exchange_item);
        }

        if (viewType == ViewTypes.VIEW_TYPE_STATIC) {
            return BaseViewHolder.create(parent, R.layout.component_multi_data_static_item);
        }

        return BaseViewHolder.create(parent, R.layout.component_multi_data_static_item);
    }

    @Override
    protected List<BlockItem> resolveData(@NonNull Block block) {
        // Never returns null: an empty or missing item list gives an empty list. Each kept item
        // has a non-null value that passes its card type's required-field check.
        List<BlockItem> multiDataList = new ArrayList<>();
        List<BlockItem> blockItems = block.getItems();
        if (CollectionUtils.isCollectionEmpty(blockItems)) {
            Logger2.error(TAG, "data, blockItems is null!");
            return multiDataList;
        }

        for (BlockItem blockItem : blockItems) {
            if (getMultiDataType(blockItem) != ViewTypes.NO_TYPE) {
                multiDataList.add(blockItem);
            }
        }

        // A fully filtered result is only logged; the empty list is still returned.
        if (CollectionUtils.isCollectionEmpty(multiDataList)) {
            Logger2.error(TAG, "data, multiDataList is null!");
        }

        return multiDataList;
    }

    @SuppressLint("WrongConstant")
    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        Logger2.info(TAG, "position" + position);
        if (holder == null) {
            Logger2.error(TAG, "onBindViewHolder.holder is null");
            return;
        }

        BlockItem blockItem = getItem(position);
        if (blockItem == null) {
            Logger2.error(TAG, "onBindViewHolder.blockItem is null");
            return;
        }

        // The act 1 behavior is shared by the exchange and weather branches, which set its param
        // to the item's web URL. The static branch uses the behaviors stored on the value instead.
        BlockBehavior behavior = new BlockBehavior();
        behavior.setAct(1);
        ComponentBehaviorList behaviorList = new ComponentBehaviorList();
        MultiValue value = blockItem.getValue();
        if (value == null) {
            Logger2.error(TAG, "onBindViewHolder, value is null");
            return;
        }

        // The view type is recomputed from the item at this position through getMultiDataType.
        switch (getItemViewType(position)) {
            case ViewTypes.VIEW_TYPE_STATIC:
                RoundCornerImageView roundCornerImageView = holder.getView2(R.id.static_im, RoundCornerImageView.class);
                String staticUrl = value.getStaticIcon();
                if (StringUtils3.isEmpty(staticUrl)) {
                    ViewUtils2.setVisibilityValue(roundCornerImageView, View.INVISIBLE);
                }

                ViewUtils2.setVisibilityValue(roundCornerImageView, View.VISIBLE);
                GlideImageLoader2.loadDefault2(staticUrl, roundCornerImageView);
                behaviorList.setBlockBehavior(value.getBehavior());
                behaviorList.setBehaviorList(value.getBehaviors());
                // Clicks on the static card run the behaviors carried by the item's value,
                // together with the current fragment.
                holder.setOnClickListener(R.id.multi_data_static, getCurrentFragment(), behaviorList);
                break;

            case ViewTypes.VIEW_TYPE_EXCHANGE:
                holder.setRichText(R.id.exchange_name, ResourceUtils.getString(R.string.exchange_rate_conversion));
                holder.setRichText(R.id.exchange_other_country, value.getLocalCurrencyName());
                holder.setRichText(R.id.exchange_other_identification, value.getLocalAmount());

                holder.setRichText(R.id.exchange_base_country, value.getBaseCurrencyName());
                holder.setRichText(R.id.exchange_base_identification, value.getBaseAmount());
                behavior.setParam(value.getWebUrl());
                behaviorList.setBlockBehavior(behavior);
                // A click on the exchange card goes to an ExchangeRateCallback holding this
                // adapter and the item's value, which later reaches openExchangeRate through
                // launchExchangeRate.
                holder.setOnClickListener(R.id.multi_data_exchange, new ExchangeRateCallback(this, value), value);
                break;
            case ViewTypes.VIEW_TYPE_WEATHER:
                holder.setRichText(R.id.weather_country, value.getTitle());

                holder.setRichText(R.id.weather_temperature_range, value.getWeatherDes());

                holder.setRichText(R.id.weather_current_temperature, value.getTemperature());

                ImageView iconUrl = holder.getView2(R.id.weather_icon, ImageView.class);
                GlideImageLoader2.loadWeatherBackground(value.getIconUrl(), iconUrl);
                // Color.parseColor throws on a null or malformed color string; in that case the
                // background is not set and the bind continues.
                try {
                    int[] color = new int[]{
                        Color.parseColor(value.getTopBackgroundColor()),
                        Color.parseColor(value.getBottomBackgroundColor())
                    };

                    GradientDrawable layoutBackground = new GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, color);
                    layoutBackground.setCornerRadius(ResourceUtils.getDimension(R.dimen.h_defaultCornerRadiusM));
                    layoutBackground.setGradientType(GradientDrawable.LINEAR_GRADIENT);
                    holder.setBackgroundDrawable(R.id.weather_ll, layoutBackground);
                } catch (IllegalArgumentException | NullPointerException | IndexOutOfBoundsException e) {
                    Logger2.error(TAG, "onBindViewHolder, weather background color is invalid");
                }

                behavior.setParam(value.getWebUrl());
                // The jump target is derived from the same web URL that is stored as the behavior
                // param.
                behavior.setJumpTo(BlockBehaviourUtils.getJumpTo(value.getWebUrl()));
                behaviorList.setBlockBehavior(behavior);
                holder.setOnClickListener(R.id.multi_data_weather, getCurrentFragment(), behaviorList);
                break;
            default:
                Logger2.error(TAG, "onBindViewHolder, getItemView is gone");
                break;
        }
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull BaseViewHolder holder) {
        // Once a card leaves the window, the EventBus subscription is dropped, so an exchange
        // update that arrives afterwards does not reach this adapter.
        super.onViewDetachedFromWindow(holder);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getItemViewType(int position) {
        // Falls back to the superclass type when the item cannot be classified; onCreateViewHolder
        // then uses the static layout for it.
        int viewType = getMultiDataType(getItem(position));
        if (viewType != ViewTypes.NO_TYPE) {
            return viewType;
        }

        return super.getItemViewType(position);
    }

    /**
     * Registers before launching, so a MultiValue event posted later is delivered to
     * updateExchangeRate. The isRegistered check keeps repeated clicks from registering the same
     * subscriber twice.
     */
    private void openExchangeRate(@NonNull MultiValue value) {
        Logger2.debug(TAG, "to Exchange Rate");

        // 注册事件订阅，接收汇率页面返回的更新
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        // The page receives the clicked item's base and local amounts and currencies, plus the
        // block's current fragment when a block is set, or null otherwise.
        Launcher.of(ActivityStack.getBaseActivity()).target(new ExchangeInfo()
            .withBaseAmount(value.getBaseAmount())
            .withBaseCurrency(value.getBaseCurrency())
            .withLocalAmount(value.getLocalAmount())
            .withLocalCurrency(value.getLocalCurrency())
            .setCurrentPageChild(block != null ? block.getCurrentFragment() : null)).launch();
    }

    /**
     * A package-level static entry, so the two callback classes in this package can reach the
     * private openExchangeRate.
     */
    static void launchExchangeRate(MultiDataSourceAdapter adapter, MultiValue value) {
        adapter.openExchangeRate(value);
    }

    /**
     * Delivered on the main thread. Unregistering first means each launch consumes at most one
     * event, even when that event is then ignored because the value is null or there are no items.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updateExchangeRate(MultiValue value) {
        Logger2.debug(TAG, "update Exchange Rate");

        EventBus.getDefault().unregister(this);

        List<BlockItem> dataList = getTitle();
        if (CollectionUtils.isCollectionEmpty(dataList) || value == null) {
            return;
        }

        for (BlockItem item : dataList) {
            // Every exchange item gets the same six fields. getValue() cannot be null here,
            // because an exchange classification requires a non-null value. The currency names are
            // copied along with the codes and amounts, so the rebound card shows the new names.
            if (getMultiDataType(item) == ViewTypes.VIEW_TYPE_EXCHANGE) {
                item.getValue().setBaseCurrency(value.getBaseCurrency());
                item.getValue().setBaseAmount(value.getBaseAmount());
                item.getValue().setBaseCurrencyName(value.getBaseCurrencyName());
                item.getValue().setLocalCurrency(value.getLocalCurrency());
                item.getValue().setLocalAmount(value.getLocalAmount());
                item.getValue().setLocalCurrencyName(value.getLocalCurrencyName());
            }
        }

        // Triggers a rebind, so onBindViewHolder writes the updated names and amounts into the
        // exchange cards.
        notifyDataSetChanged();
    }

    /**
     * NO_TYPE marks an item that cannot be classified. ITEM_TYPE_STATIC is compared with
     * BlockItem.getType, and the SRC values with getSrc. The VIEW_TYPE values are what
     * getItemViewType returns, so ITEM_TYPE_STATIC and VIEW_TYPE_STATIC are separate values used
     * at different stages.
     */
    private interface ViewTypes {
        int NO_TYPE = -1;
        int ITEM_TYPE_STATIC = 0;

        int SRC_WEATHER = 2;
        int SRC_EXCHANGE = 1;
        int VIEW_TYPE_STATIC = 0x1000000;
        int VIEW_TYPE_EXCHANGE = 0X1000001;
        int VIEW_TYPE_WEATHER = 0X1000002;
    }
}
