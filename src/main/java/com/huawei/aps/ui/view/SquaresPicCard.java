package com.huawei.aps.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.aps.R;
import com.huawei.aps.ui.model.ApsCardContainer;
import com.huawei.aps.ui.view.base.SquaresHotelImageView;
import com.huawei.hiskytone.model.http.skytone.response.aps.Action;
import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ImageLoader;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.qh0;
import com.huawei.hms.network.networkkit.api.ua3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;

public class SquaresPicCard extends ApsCardContainer {
    protected static final String SERVICE_ID = "AWkquMR6NECewpk";
    public static final String LOG_TAG = "SquaresPicCard";
    private static final int MAX_LABEL_LENGTH = 12;
    private SquaresHotelImageView pictureView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView tipsView;
    private TextView priceView;
    private static final int STYLE_ONE = 1;
    private static final int STYLE_TWO = 2;

    private void bindHotelCard(Material material) {
        String title = material.getTitle();
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        String tag = CollectionUtils.getListItemOrDefault(material.getTags(), 0, "");
        String price = material.getPrice();
        if (StringUtils3.isEmpty(title) || CollectionUtils.isEmptyStrings(mainPhotoUrls)
                || StringUtils3.isEmpty(price)) {
            Logger2.error(LOG_TAG, "titleDes or imageUrl is null");
            return;
        }

        ua3.M(subTitleView, View.GONE);
        ua3.z(titleView, Gravity.START);
        ua3.z(subTitleView, Gravity.START);
        if (titleView != null && !qh0.d(ApplicationContextHolder.getContext())) {
            titleView.setLines(2);
        }
        ua3.M(tipsView, View.VISIBLE);
        if (StringUtils3.isEmpty(tag) || tag.length() > MAX_LABEL_LENGTH) {
            ua3.G(tipsView, ResourceUtils.getString(R.string.hot_hotel_default_label));
        } else {
            ua3.G(tipsView, tag);
        }
        String appendPrice = "\u00a5" + price;
        String priceText = ResourceUtils.getString(R.string.block_hotel_price_start, appendPrice);
        priceView.setGravity(Gravity.START);
        ua3.G(priceView, SpanUtils.applyCaptionSize(priceText, appendPrice));

        ua3.G(titleView, title);
        ImageLoader imageLoader = getImageLoaderHandler();
        if ((null != imageLoader) && !(StringUtils3.isEmpty(mainPhotoUrls[0]))) {
            imageLoader.loadWithSize(mainPhotoUrls[0], pictureView, R.drawable.img_default_2, R.drawable.img_default_2);
        }
    }

    private void bindViews(View itemView) {
        pictureView = ua3.d(itemView, R.id.pic, SquaresHotelImageView.class);
        ua3.M(pictureView, View.VISIBLE);
        titleView = ua3.d(itemView, R.id.title, TextView.class);
        ua3.M(titleView, View.VISIBLE);
        subTitleView = ua3.d(itemView, R.id.sub_title, TextView.class);
        ua3.M(subTitleView, View.VISIBLE);
        tipsView = ua3.d(itemView, R.id.tips, TextView.class);
        ua3.M(tipsView, View.VISIBLE);
        priceView = ua3.d(itemView, R.id.price, TextView.class);
        ua3.M(priceView, View.VISIBLE);
        ImageView rankView = ua3.d(this, R.id.number_icon, ImageView.class);
        ua3.M(rankView, View.VISIBLE);
    }

    private void bindSubtitleCard(Material material) {
        String title = material.getTitle();
        String subtitle = material.getSubtitle();
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        if (StringUtils3.isEmpty(title) || CollectionUtils.isEmptyStrings(mainPhotoUrls)) {
            Logger2.error(LOG_TAG, "titleDes or imageUrl is null");
            return;
        }

        ua3.M(priceView, View.GONE);
        ua3.M(tipsView, View.GONE);
        if (StringUtils3.isEmpty(subtitle)) {
            ua3.M(subTitleView, View.GONE);
        }
        if (!qh0.d(ApplicationContextHolder.getContext())) {
            if (null != titleView) {
                titleView.setLines(1);
            }
            ua3.z(titleView, Gravity.CENTER);
            ua3.z(subTitleView, Gravity.CENTER);
        }
        ImageLoader imageLoader = getImageLoaderHandler();
        if ((null != imageLoader) && !(StringUtils3.isEmpty(mainPhotoUrls[0]))) {
            imageLoader.loadWithSize(mainPhotoUrls[0], pictureView, R.drawable.img_default_2, R.drawable.img_default_2);
        }
        ua3.G(titleView, title);
        ua3.G(subTitleView, subtitle);
    }

    /**
     * sets the rank tag icon.
     *
     * @param rank The index to use.
     * @param isHot This boolean value will determine whether to hide the icon.
     */
    public void setRankIcon(int rank, boolean isHot) {
        ImageView imageView = ua3.d(this, R.id.number_icon, ImageView.class);
        if (imageView == null) {
            return;
        }
        if (!isHot) {
            imageView.setVisibility(GONE);
        } else {
            int flag = -1;
            switch (rank) {
                case 0:
                    flag = R.drawable.tag_rank_1;
                    break;
                case 1:
                    flag = R.drawable.tag_rank_2;
                    break;
                case 2:
                    flag = R.drawable.tag_rank_3;
                    break;
                default:
                    break;
            }
            if (flag > 0) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(flag));
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.aps_squares_card;
    }

    @Override
    protected void bindItemView(View itemView, Material material) {
        if (null == material) {
            Logger2.error(LOG_TAG, "material is null");
            return;
        }
        Action action = material.getAction();
        if (null == action) {
            Logger2.error(LOG_TAG, "action is null");
            return;
        }
        if (null == action.getLink()) {
            Logger2.error(LOG_TAG, "info is null");
            return;
        }
        Logger2.debug(LOG_TAG, "material.getSrvId() :: " + material.getSrvId());
        bindViews(itemView);
        //subTitle 样式
        if (SERVICE_ID.equals(material.getSrvId())) {
            bindSubtitleCard(material);
            return;
        }
        bindHotelCard(material);
    }

    public SquaresPicCard(Context context) {
        super(context);
    }

    public SquaresPicCard(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SquaresPicCard(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SquaresPicCard(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
