/*
 * Renders one square card from a Material. bindItemView rejects a material with no action or no
 * link, then bindViews looks up the picture, title, subtitle, tips and price views and makes them
 * all visible, and the material's srvId picks the style. A material whose srvId equals SERVICE_ID
 * goes through bindSubtitleCard, which hides price and tips and centers the text; every other
 * material goes through bindHotelCard, which hides the subtitle and shows a tag and a starting
 * price. setRankIcon is called on its own and shows a badge for the first three ranks. The view
 * fields are shared by these steps, so bindViews must run before either bind method.
 */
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
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ImageLoader;

public class SquaresPicCard extends ApsCardContainer {
    /**
     * srvId value that selects the subtitle style in bindItemView; the check calls equals on this
     * constant, so a null srvId falls through to the hotel style.
     */
    protected static final String SERVICE_ID = "AWkquMR6NECewpk";
    public static final String LOG_TAG = "SquaresPicCard";
    /**
     * Longest tag, in characters, that is shown as it is in the tips view; an empty tag or a
     * longer one is replaced by the default label.
     */
    private static final int MAX_LABEL_LENGTH = 12;
    /**
     * These child views stay null until bindViews runs, and they are looked up again on every
     * bind.
     */
    private SquaresHotelImageView pictureView;
    private TextView titleView;
    private TextView subTitleView;
    private TextView tipsView;
    private TextView priceView;
    private static final int STYLE_ONE = 1;
    private static final int STYLE_TWO = 2;

    /**
     * Fills the hotel style. It needs a title, at least one photo URL and a price; if any is
     * missing it logs and returns, and the views keep the visibility bindViews gave them. Only the
     * first tag and the first photo URL are used.
     */
    private void bindHotelCard(Material material) {
        String title = material.getTitle();
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        // The first tag, with an empty string as the default.
        String tag = CollectionUtils.getListItemOrDefault(material.getTags(), 0, "");
        String price = material.getPrice();
        if (StringUtils3.isEmpty(title) || CollectionUtils.isEmptyStrings(mainPhotoUrls)
                || StringUtils3.isEmpty(price)) {
            Logger2.error(LOG_TAG, "titleDes or imageUrl is null");
            return;
        }

        ViewUtils2.setVisibilityValue(subTitleView, View.GONE);
        ViewUtils2.setGravityValue(titleView, Gravity.START);
        ViewUtils2.setGravityValue(subTitleView, Gravity.START);
        // The title is fixed to two lines, except at the huge font scale, where the line count
        // from the layout is kept.
        if (titleView != null && !FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
            titleView.setLines(2);
        }
        ViewUtils2.setVisibilityValue(tipsView, View.VISIBLE);
        // Example: a 13-character tag exceeds MAX_LABEL_LENGTH (12) and shows
        // hot_hotel_default_label instead, while a 12-character tag is shown unchanged.
        if (StringUtils3.isEmpty(tag) || tag.length() > MAX_LABEL_LENGTH) {
            ViewUtils2.setTextSequence(tipsView, ResourceUtils.getString(R.string.hot_hotel_default_label));
        } else {
            ViewUtils2.setTextSequence(tipsView, tag);
        }
        // The amount gets a currency sign and is placed into the block_hotel_price_start string;
        // SpanUtils then applies the caption size to that amount part only. For example, price
        // "300" becomes the appended part "¥300" inside the formatted text.
        String appendPrice = "\u00a5" + price;
        String priceText = ResourceUtils.getString(R.string.block_hotel_price_start, appendPrice);
        priceView.setGravity(Gravity.START);
        ViewUtils2.setTextSequence(priceView, SpanUtils.applyCaptionSize(priceText, appendPrice));

        ViewUtils2.setTextSequence(titleView, title);
        ImageLoader imageLoader = getImageLoaderHandler();
        // Only the first photo URL is loaded. img_default_2 is passed for both drawable arguments,
        // and no load starts when no image loader is available.
        if ((null != imageLoader) && !(StringUtils3.isEmpty(mainPhotoUrls[0]))) {
            imageLoader.loadWithSize(mainPhotoUrls[0], pictureView, R.drawable.img_default_2, R.drawable.img_default_2);
        }
    }

    /**
     * Looks up each child view in itemView and sets it to VISIBLE, so a view hidden by an earlier
     * bind in the other style is shown again. The rank icon is looked up on the card itself, not
     * in itemView.
     */
    private void bindViews(View itemView) {
        pictureView = ViewUtils2.findViewOfType(itemView, R.id.pic, SquaresHotelImageView.class);
        ViewUtils2.setVisibilityValue(pictureView, View.VISIBLE);
        titleView = ViewUtils2.findViewOfType(itemView, R.id.title, TextView.class);
        ViewUtils2.setVisibilityValue(titleView, View.VISIBLE);
        subTitleView = ViewUtils2.findViewOfType(itemView, R.id.sub_title, TextView.class);
        ViewUtils2.setVisibilityValue(subTitleView, View.VISIBLE);
        tipsView = ViewUtils2.findViewOfType(itemView, R.id.tips, TextView.class);
        ViewUtils2.setVisibilityValue(tipsView, View.VISIBLE);
        priceView = ViewUtils2.findViewOfType(itemView, R.id.price, TextView.class);
        ViewUtils2.setVisibilityValue(priceView, View.VISIBLE);
        ImageView rankView = ViewUtils2.findViewOfType(this, R.id.number_icon, ImageView.class);
        ViewUtils2.setVisibilityValue(rankView, View.VISIBLE);
    }

    /**
     * Fills the subtitle style. It needs a title and at least one photo URL; the subtitle may be
     * empty, and in that case its view is hidden.
     */
    private void bindSubtitleCard(Material material) {
        String title = material.getTitle();
        String subtitle = material.getSubtitle();
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        if (StringUtils3.isEmpty(title) || CollectionUtils.isEmptyStrings(mainPhotoUrls)) {
            Logger2.error(LOG_TAG, "titleDes or imageUrl is null");
            return;
        }

        ViewUtils2.setVisibilityValue(priceView, View.GONE);
        ViewUtils2.setVisibilityValue(tipsView, View.GONE);
        if (StringUtils3.isEmpty(subtitle)) {
            ViewUtils2.setVisibilityValue(subTitleView, View.GONE);
        }
        // At normal font scales the title is limited to one line and both texts are centered; at
        // the huge scale, line count and gravity are left untouched.
        if (!FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
            if (null != titleView) {
                titleView.setLines(1);
            }
            ViewUtils2.setGravityValue(titleView, Gravity.CENTER);
            ViewUtils2.setGravityValue(subTitleView, Gravity.CENTER);
        }
        ImageLoader imageLoader = getImageLoaderHandler();
        if ((null != imageLoader) && !(StringUtils3.isEmpty(mainPhotoUrls[0]))) {
            imageLoader.loadWithSize(mainPhotoUrls[0], pictureView, R.drawable.img_default_2, R.drawable.img_default_2);
        }
        // The texts are set after the image load starts; an empty subtitle is still written into
        // its hidden view.
        ViewUtils2.setTextSequence(titleView, title);
        ViewUtils2.setTextSequence(subTitleView, subtitle);
    }

    /**
     * sets the rank tag icon.
     *
     * @param rank The index to use.
     * @param isHot This boolean value will determine whether to hide the icon.
     */
    public void setRankIcon(int rank, boolean isHot) {
        // The icon is looked up on the card; if it is absent, the method changes nothing.
        ImageView imageView = ViewUtils2.findViewOfType(this, R.id.number_icon, ImageView.class);
        if (imageView == null) {
            return;
        }
        if (!isHot) {
            imageView.setVisibility(GONE);
        } else {
            // rank is zero-based: 0, 1 and 2 map to the three badges. Any other rank leaves flag
            // at -1 and hides the icon; for example, rank 3 hides it.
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
            // Resource ids are positive, so flag > 0 means a badge was chosen. This branch does
            // not set the icon to VISIBLE; it relies on bindViews having done so.
            if (flag > 0) {
                imageView.setImageDrawable(ResourceUtils.getDrawable(flag));
            } else {
                imageView.setVisibility(GONE);
            }
        }
    }

    @Override
    protected int getLayoutId() {
        // Layout for this card; it must contain the pic, title, sub_title, tips, price and
        // number_icon ids that bindViews looks up.
        return R.layout.aps_squares_card;
    }

    @Override
    protected void bindItemView(View itemView, Material material) {
        // A null material, a missing action or an action without a link stops the bind before any
        // view is touched, so the card keeps its previous content.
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
        // bindViews must run first, so that both style methods work with fresh view references and
        // with all views visible.
        bindViews(itemView);
        //subTitle 样式
        if (SERVICE_ID.equals(material.getSrvId())) {
            bindSubtitleCard(material);
            return;
        }
        // Any other srvId, including null, uses the hotel style.
        bindHotelCard(material);
    }

    /**
     * The standard view constructors, each passing its arguments to ApsCardContainer.
     */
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
