/*
 * Binds one Material record to a feed card, choosing one of six display templates by the
 * material's service id. bindItemView rejects a material without a service name, action or action
 * link, then initViews fetches every child view and resets its visibility, and loadDimensions
 * computes the caption text size. parseSrvType turns the service id into a CardType number that
 * picks the template. Each template checks its own fields, fills the shared view fields, and shows
 * waterfallsLayout as its last step. setTags posts a later check that hides a second tag shown
 * only as an ellipsis.
 */
package com.huawei.aps.ui.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.text.Layout;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.aps.R;
import com.huawei.aps.ui.model.ApsCardContainer;
import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hiskytone.model.http.skytone.response.aps.Action;
import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ImageLoader;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.framework.widget.HotelImageView;
import com.huawei.skytone.widget.emui.FontScale;
import com.huawei.skytone.widget.proportion.ProportionLayout;
import java.util.HashMap;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 动态尺寸Feed流Card
 */
public class DynamicSizePickCard extends ApsCardContainer {
    private static final String logTag = "DynamicSizePickCard";
    /**
     * Fallback when the review score text cannot be parsed as a double; the int cast in
     * bindCityPriceCard then passes -1 as the plural quantity.
     */
    public static final double defaultScore = -1d;

    private static final String srvIdUnmapped = "ZOkEIWQIezgUl66";
    /**
     * Service ids that parseSrvType maps to CardType values one through five; any other id,
     * srvIdUnmapped and null included, selects the default template.
     */
    private static final String srvIdTypeOne = "AWkquMR6NECewpk";
    private static final String srvIdTypeTwo = "VUNX3gC7CKndgL2";
    private static final String srvIdTypeThree = "TaGTRUc8l9FgSEv";
    private static final String srvIdTypeFour = "xK96dhyf2ca5m9x";
    private static final String srvIdTypeFive = "rkmoKUSoygbchrgXRIJ";
    /**
     * Creative type for which every template sets the picture frame to ratioFiveFour; any other
     * value, null included, gives ratioOneOne.
     */
    private static final String proportionCreativeType = "4";
    private static final String ratioFiveFour = "5:4";
    private static final String ratioOneOne = "1:1";
    private static final int indexZero = 0;
    private static final int indexOne = 1;
    private static final int unusedTwo = 2;
    private static final int unusedFour = 4;
    /**
     * Character budget for the tag row. A first tag longer than this hides the whole row, and two
     * tags whose combined length exceeds it show only the first: 12 and 10 characters total 22, so
     * only the first appears.
     */
    private static final int maxTagLength = 20;

    /**
     * These view fields are reassigned from the card view on every bind by initViews and then
     * written by the template methods, so templates must run after initViews.
     */
    private ProportionLayout proportionLayout;
    private LinearLayout waterfallsLayout;
    private LinearLayout contentLayout;
    private LinearLayout tipsLayout;
    private HotelImageView trafficIconImage;
    private TextView tipsInPicture;
    private TextView titleName;
    private TextView subTitleName;
    private LinearLayout priceLayout;
    private TextView currentPrice;
    private TextView originalPrice;
    private TextView reviewScore;
    private TextView reviewScoreBig;
    private TextView tipsOne;
    private TextView tipsTwo;
    private ImageView promoterLogo;
    private TextView promoterName;
    private TextView partnerNameBak;
    private TextView sales;
    private TextView partnerName;

    /**
     * Pixel size passed to the span helper when a price has no discount. It is set by
     * computeCaptionSize and keeps its previous value (zero before the first successful
     * computation) when no application context or resources are available.
     */
    private int captionPixelSize;

    /**
     * Numbers returned by parseSrvType, each selecting one branch in bindItemView; kindZero shares
     * the default branch with every unmapped id.
     */
    interface CardType {
        int kindZero = 0;
        int kindOne = 1;
        int kindTwo = 2;
        int kindThree = 3;
        int kindFour = 4;
        int kindFive = 5;
    }

    @Override
    protected int getLayoutId() {
        // Layout resource that holds every child id initViews looks up.
        return R.layout.waterfalls_about_traffic_and_hotel_layout;
    }

    @Override
    protected void bindItemView(View cardView, Material material) {
        // These four checks gate all binding. Failing any of them returns before initViews, so the
        // views keep whatever text and visibility they already had.
        if (material == null) {
            Logger2.error(logTag, "material is null");
            return;
        }
        if (StringUtils3.isEmpty(material.getSrvName())) {
            Logger2.debug(logTag, "SrvName is null");
            return;
        }

        Action action = material.getAction();
        if (action == null) {
            Logger2.error(logTag, "action is null");
            return;
        }

        // Only the presence of the link is checked; its value is not read anywhere else in this
        // class.
        Object obj = action.getLink();
        if (obj == null) {
            Logger2.error(logTag, "info is null");
            return;
        }

        // initViews must run first because the templates write through the fields it sets.
        // loadDimensions must run before the templates because their undiscounted price spans read
        // captionPixelSize.
        initViews(cardView);
        // 计算价格标注字号
        loadDimensions();

        Logger2.debug(logTag, "material.getSrvId() :: " + material.getSrvId());
        // A null or unknown srvId makes parseSrvType return 0, which falls through to the default
        // city-and-price template.
        switch (parseSrvType(material.getSrvId())) {
            case CardType.kindOne:
                // 副标题模版
                bindSubtitleCard(material);
                break;
            case CardType.kindTwo:
                bindCityDescCard(material);
                break;
            case CardType.kindThree:
                bindCountryCard(material);
                break;
            case CardType.kindFour:
                bindPriceTagsCard(material);
                break;
            case CardType.kindFive:
                bindPromoterCard(material);
                break;
            case CardType.kindZero:
            default:
                bindCityPriceCard(material);
        }
    }

    /**
     * Resets visibility on every bind so nothing shown for a previously bound material carries
     * over, such as a review score or promoter name. Frame, content, tag row, image, title, price
     * row, both prices and the first tag start visible. The rest start hidden, including
     * waterfallsLayout, which each template reveals last.
     */
    private void initViews(View cardView) {
        proportionLayout = ViewUtils2.findViewOfType(cardView, R.id.traffic_icon_proportion_layout,
            ProportionLayout.class);
        ViewUtils2.setVisibilityValue(proportionLayout, View.VISIBLE);

        waterfallsLayout = ViewUtils2.findViewOfType(cardView, R.id.waterfalls_layout, LinearLayout.class);
        ViewUtils2.setVisibilityValue(waterfallsLayout, View.GONE);
        contentLayout = ViewUtils2.findViewOfType(cardView, R.id.content_layout, LinearLayout.class);
        ViewUtils2.setVisibilityValue(contentLayout, View.VISIBLE);
        tipsLayout = ViewUtils2.findViewOfType(cardView, R.id.tips_layout, LinearLayout.class);
        ViewUtils2.setVisibilityValue(tipsLayout, View.VISIBLE);
        trafficIconImage = ViewUtils2.findViewOfType(cardView, R.id.traffic_icon, HotelImageView.class);
        ViewUtils2.setVisibilityValue(trafficIconImage, View.VISIBLE);
        tipsInPicture = ViewUtils2.findViewOfType(cardView, R.id.tips_in_picture, TextView.class);
        ViewUtils2.setVisibilityValue(tipsInPicture, View.GONE);
        titleName = ViewUtils2.findViewOfType(cardView, R.id.title_name, TextView.class);
        ViewUtils2.setVisibilityValue(titleName, View.VISIBLE);
        subTitleName = ViewUtils2.findViewOfType(cardView, R.id.subTitle_name, TextView.class);
        ViewUtils2.setVisibilityValue(subTitleName, View.GONE);

        priceLayout = ViewUtils2.findViewOfType(cardView, R.id.price_layout, LinearLayout.class);
        ViewUtils2.setVisibilityValue(priceLayout, View.VISIBLE);
        currentPrice = ViewUtils2.findViewOfType(cardView, R.id.current_price, TextView.class);
        ViewUtils2.setVisibilityValue(currentPrice, View.VISIBLE);
        originalPrice = ViewUtils2.findViewOfType(cardView, R.id.original_price, TextView.class);
        ViewUtils2.setVisibilityValue(originalPrice, View.VISIBLE);
        reviewScore = ViewUtils2.findViewOfType(cardView, R.id.review_score, TextView.class);
        ViewUtils2.setVisibilityValue(reviewScore, View.GONE);
        reviewScoreBig = ViewUtils2.findViewOfType(cardView, R.id.review_score_big, TextView.class);
        ViewUtils2.setVisibilityValue(reviewScoreBig, View.GONE);

        tipsOne = ViewUtils2.findViewOfType(cardView, R.id.tips_one, TextView.class);
        ViewUtils2.setVisibilityValue(tipsOne, View.VISIBLE);
        tipsTwo = ViewUtils2.findViewOfType(cardView, R.id.tips_two, TextView.class);
        ViewUtils2.setVisibilityValue(tipsTwo, View.GONE);

        promoterLogo = ViewUtils2.findViewOfType(cardView, R.id.promoter_logo, ImageView.class);
        ViewUtils2.setVisibilityValue(promoterLogo, View.GONE);
        promoterName = ViewUtils2.findViewOfType(cardView, R.id.promoter_name, TextView.class);
        ViewUtils2.setVisibilityValue(promoterName, View.GONE);
        partnerNameBak = ViewUtils2.findViewOfType(cardView, R.id.partner_name_bak, TextView.class);
        ViewUtils2.setVisibilityValue(partnerNameBak, View.GONE);

        sales = ViewUtils2.findViewOfType(cardView, R.id.sales, TextView.class);
        ViewUtils2.setVisibilityValue(sales, View.GONE);
        partnerName = ViewUtils2.findViewOfType(cardView, R.id.partner_name, TextView.class);
        ViewUtils2.setVisibilityValue(partnerName, View.GONE);
    }

    /**
     * With no application context, or null resources, captionPixelSize is not recomputed and keeps
     * its earlier value.
     */
    private void loadDimensions() {
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            return;
        }
        Optional.ofNullable(context.getResources()).ifPresent(resources -> computeCaptionSize(context, resources));
    }

    /**
     * 有副标题模版
     *
     * @param material 内容
     */
    private void bindSubtitleCard(Material material) {
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        String cityDesc = material.getCityDesc();
        String title = material.getTitle();
        String subTitle = material.getSubtitle();
        String price = material.getPrice();
        String disPrice = material.getDisPrice();
        String srvName = material.getSrvName();

        List<String> tags = material.getTags();

        // Every failed required-field check returns before waterfallsLayout is made visible, so
        // the card body stays hidden for an incomplete material.
        if (CollectionUtils.isEmptyStrings(mainPhotoUrls)) {
            Logger2.debug(logTag, "photoUrl is null");
            return;
        }
        if (StringUtils3.isEmpty(title) || StringUtils3.isEmpty(price)) {
            Logger2.debug(logTag, "condition not met");
            return;
        }
        if (StringUtils3.isEmpty(cityDesc)) {
            Logger2.error(logTag, "cityDesc is null");
            return;
        }
        // An empty subtitle leaves subTitleName hidden, as initViews set it.
        if (!StringUtils3.isEmpty(subTitle)) {
            ViewUtils2.setVisibilityValue(subTitleName, View.VISIBLE);
            ViewUtils2.setTextSequence(subTitleName, subTitle);
        }

        // Price rules shared by four templates, for price "300". With disPrice "250", currentPrice
        // shows "¥250" and originalPrice shows "¥300" struck through. With disPrice "300", only
        // "¥300" shows. With no disPrice, the resource string is formatted around "¥300", the span
        // helper receives that text, the "¥300" substring and captionPixelSize, and originalPrice
        // is hidden.
        final String priceStr = "¥" + price;
        if (!StringUtils3.isEmpty(disPrice)) {
            if (originalPrice != null) {
                // Paint.setFlags replaces the whole flag set with the strike-through flag alone,
                // so the next call turns anti-aliasing back on.
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.getPaint().setAntiAlias(true);
            }
            final String disPriceStr = "¥" + disPrice;
            if (StringUtils3.equalsNullSafe(disPrice, price)) {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
            } else {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setTextSequence(originalPrice, priceStr);
            }
        } else {
            final String disPriceStr = ResourceUtils.getString(R.string.block_hotel_price_start, priceStr);
            ViewUtils2.setTextSequence(currentPrice, SpanUtils.applyAbsoluteSize(disPriceStr, priceStr,
                captionPixelSize));
            ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
        }

        // The picture caption reads the service name, " · ", then the city description.
        ViewUtils2.setTextSequence(tipsInPicture, srvName + " · " + cityDesc);
        ViewUtils2.setVisibilityValue(tipsInPicture, View.VISIBLE);

        // If the frame view was not found, the ratio step is skipped and the frame keeps its
        // earlier ratio.
        if (proportionLayout != null) {
            if (StringUtils3.equalsNullSafe(material.getCreativeType(), proportionCreativeType)) {
                proportionLayout.setProportionValue(ratioFiveFour);
            } else {
                proportionLayout.setProportionValue(ratioOneOne);
            }
        }

        // setTags may hide the whole tag row, or post a later check that can hide the second tag.
        setTags(tags);
        ViewUtils2.setTextSequence(titleName, title);
        // Only the first photo URL is shown; this relies on the isEmptyStrings check above for a
        // usable first entry.
        loadPhoto(trafficIconImage, mainPhotoUrls[indexZero]);
        ViewUtils2.setVisibilityValue(waterfallsLayout, View.VISIBLE);
    }

    /**
     * 城市 + 评分模版
     *
     * @param material 内容
     */
    private void bindCityPriceCard(Material material) {
        // Follows the same steps as bindSubtitleCard, but has no subtitle and adds an optional
        // review score.
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        String cityDesc = material.getCityDesc();
        String title = material.getTitle();
        String price = material.getPrice();
        String disPrice = material.getDisPrice();
        String srvName = material.getSrvName();

        List<String> tags = material.getTags();

        if (CollectionUtils.isEmptyStrings(mainPhotoUrls)) {
            Logger2.debug(logTag, "photoUrl is null");
            return;
        }
        if (StringUtils3.isEmpty(title) || StringUtils3.isEmpty(price)) {
            Logger2.debug(logTag, "condition not met");
            return;
        }
        if (StringUtils3.isEmpty(cityDesc)) {
            Logger2.error(logTag, "countryDesc is null");
            return;
        }
        final String priceStr = "¥" + price;
        if (!StringUtils3.isEmpty(disPrice)) {
            if (originalPrice != null) {
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.getPaint().setAntiAlias(true);
            }
            final String disPriceStr = "¥" + disPrice;
            if (StringUtils3.equalsNullSafe(disPrice, price)) {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
            } else {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setTextSequence(originalPrice, priceStr);
            }
        } else {
            final String disPriceStr = ResourceUtils.getString(R.string.block_hotel_price_start, priceStr);
            ViewUtils2.setTextSequence(currentPrice, SpanUtils.applyAbsoluteSize(disPriceStr, priceStr,
                captionPixelSize));
            ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
        }

        // A score such as "4.6" is shown as written, while its truncated value 4 chooses the
        // plural form; unparsable text gives -1. Big screens use reviewScoreBig and others use
        // reviewScore, and the unused one stays hidden from initViews.
        String reviewScoreStr = material.getReviewScore();
        if (!StringUtils3.isEmpty(reviewScoreStr)) {
            final double scoreValue = StringUtils3.toDoubleOrDefault(reviewScoreStr, defaultScore);
            if (BigScreenUtils.isBigScreen(getContext())) {
                ViewUtils2.setVisibilityValue(reviewScoreBig, View.VISIBLE);
                ViewUtils2.setTextSequence(reviewScoreBig,
                    ResourceUtils.getQuantityString(R.plurals.block_hotel_score_start, (int) scoreValue,
                        reviewScoreStr));
            } else {
                ViewUtils2.setVisibilityValue(reviewScore, View.VISIBLE);
                ViewUtils2.setTextSequence(reviewScore,
                    ResourceUtils.getQuantityString(R.plurals.block_hotel_score_start, (int) scoreValue,
                        reviewScoreStr));
            }
        }

        ViewUtils2.setTextSequence(tipsInPicture, srvName + " · " + cityDesc);
        ViewUtils2.setVisibilityValue(tipsInPicture, View.VISIBLE);

        if (proportionLayout != null) {
            if (StringUtils3.equalsNullSafe(material.getCreativeType(), proportionCreativeType)) {
                proportionLayout.setProportionValue(ratioFiveFour);
            } else {
                proportionLayout.setProportionValue(ratioOneOne);
            }
        }

        setTags(tags);
        ViewUtils2.setTextSequence(titleName, title);
        loadPhoto(trafficIconImage, mainPhotoUrls[indexZero]);
        ViewUtils2.setVisibilityValue(waterfallsLayout, View.VISIBLE);
    }

    /**
     * 带Tag模版
     *
     * @param material 内容
     */
    private void bindPriceTagsCard(Material material) {
        // Unlike the other priced templates, this one checks only the photo list, hides
        // contentLayout and never shows tipsInPicture.
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        String title = material.getTitle();
        String price = material.getPrice();
        String disPrice = material.getDisPrice();
        List<String> tags = material.getTags();
        if (CollectionUtils.isEmptyStrings(mainPhotoUrls)) {
            Logger2.debug(logTag, "photoUrl is null");
            return;
        }

        // Hiding contentLayout drops the block that holds the title, price and tags in the other
        // templates, leaving the picture to carry the card.
        ViewUtils2.setVisibilityValue(contentLayout, View.GONE);

        final String priceStr = "¥" + price;
        if (!StringUtils3.isEmpty(disPrice)) {
            if (originalPrice != null) {
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.getPaint().setAntiAlias(true);
            }
            final String disPriceStr = "¥" + disPrice;
            if (StringUtils3.equalsNullSafe(disPrice, price)) {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
            } else {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setTextSequence(originalPrice, priceStr);
            }
        } else {
            final String disPriceStr = ResourceUtils.getString(R.string.block_hotel_price_start, priceStr);
            ViewUtils2.setTextSequence(currentPrice, SpanUtils.applyAbsoluteSize(disPriceStr, priceStr,
                captionPixelSize));
            ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
        }

        if (proportionLayout != null) {
            if (StringUtils3.equalsNullSafe(material.getCreativeType(), proportionCreativeType)) {
                proportionLayout.setProportionValue(ratioFiveFour);
            } else {
                proportionLayout.setProportionValue(ratioOneOne);
            }
        }

        setTags(tags);
        ViewUtils2.setTextSequence(titleName, title);
        loadPhoto(trafficIconImage, mainPhotoUrls[indexZero]);
        ViewUtils2.setVisibilityValue(waterfallsLayout, View.VISIBLE);
    }

    /**
     * 国家描述模版
     *
     * @param material 内容
     */
    private void bindCountryCard(Material material) {
        // Requires photos, title and price. countryDesc is optional; when it is empty,
        // tipsInPicture stays hidden from initViews.
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        String countryDesc = material.getCountryDesc();
        String title = material.getTitle();
        String price = material.getPrice();
        String disPrice = material.getDisPrice();
        String srvName = material.getSrvName();

        List<String> tags = material.getTags();

        if (CollectionUtils.isEmptyStrings(mainPhotoUrls)) {
            Logger2.debug(logTag, "photoUrl is null");
            return;
        }
        if (StringUtils3.isEmpty(title) || StringUtils3.isEmpty(price)) {
            Logger2.debug(logTag, "condition not met");
            return;
        }
        final String priceStr = "¥" + price;
        if (!StringUtils3.isEmpty(disPrice)) {
            if (originalPrice != null) {
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.getPaint().setAntiAlias(true);
            }
            final String disPriceStr = "¥" + disPrice;
            if (StringUtils3.equalsNullSafe(disPrice, price)) {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
            } else {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setTextSequence(originalPrice, priceStr);
            }
        } else {
            final String disPriceStr = ResourceUtils.getString(R.string.block_hotel_price_start, priceStr);
            ViewUtils2.setTextSequence(currentPrice, SpanUtils.applyAbsoluteSize(disPriceStr, priceStr,
                captionPixelSize));
            ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
        }

        if (!StringUtils3.isEmpty(countryDesc)) {
            // The caption joins the service name and the country description with " · ".
            ViewUtils2.setTextSequence(tipsInPicture, srvName + " · " + countryDesc);
            ViewUtils2.setVisibilityValue(tipsInPicture, View.VISIBLE);
        }

        if (proportionLayout != null) {
            if (StringUtils3.equalsNullSafe(material.getCreativeType(), proportionCreativeType)) {
                proportionLayout.setProportionValue(ratioFiveFour);
            } else {
                proportionLayout.setProportionValue(ratioOneOne);
            }
        }

        setTags(tags);
        ViewUtils2.setTextSequence(titleName, title);
        loadPhoto(trafficIconImage, mainPhotoUrls[indexZero]);
        ViewUtils2.setVisibilityValue(waterfallsLayout, View.VISIBLE);
    }

    /**
     * 城市 + 推广人模版
     *
     * @param material 内容
     */
    private void bindPromoterCard(Material material) {
        // These locals share names with view fields and shadow them, so the views are reached
        // through this. below.
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        String[] ptts = material.getTitlePrefixTags();
        String cityDesc = material.getCityDesc();
        String title = material.getTitle();

        List<String> tags = material.getTags();

        String promoterLogo = material.getPromoterLogoUrl();
        String promoterName = material.getPromoterName();
        String sales = material.getSales();
        String partnerName = material.getPartnerName();

        if (CollectionUtils.isEmptyStrings(mainPhotoUrls)) {
            Logger2.debug(logTag, "photoUrl is null");
            return;
        }

        // This template has no price: it hides the price row and shows promoter, sales and partner
        // details instead.
        if (StringUtils3.isEmpty(cityDesc) || StringUtils3.isEmpty(title)) {
            Logger2.error(logTag, "condition not met");
            return;
        }

        ViewUtils2.setVisibilityValue(tipsInPicture, View.VISIBLE);
        // With no prefix tags the caption is just the city; otherwise it is the first prefix tag,
        // " · ", then the city, and any further prefix tags are ignored.
        ViewUtils2.setTextSequence(tipsInPicture, CollectionUtils.isEmptyStrings(ptts) ? cityDesc : (ptts[0] + " · "
            + cityDesc));
        ViewUtils2.setVisibilityValue(priceLayout, View.GONE);

        // Promoter logo and name appear together or not at all; both the logo URL and the name
        // must be non-empty.
        if (!StringUtils3.isEmpty(promoterLogo) && !StringUtils3.isEmpty(promoterName)) {
            ViewUtils2.setVisibilityValue(this.promoterLogo, View.VISIBLE);
            ViewUtils2.setVisibilityValue(this.promoterName, View.VISIBLE);
            loadHeadImage(this.promoterLogo, promoterLogo);
            ViewUtils2.setTextSequence(this.promoterName, promoterName);
        }

        // The sales text is shown as received, with no formatting.
        if (!StringUtils3.isEmpty(sales)) {
            ViewUtils2.setVisibilityValue(this.sales, View.VISIBLE);
            ViewUtils2.setTextSequence(this.sales, sales);
        }

        // The partner name goes to partnerName when a promoter is shown, otherwise to
        // partnerNameBak, so at most one of the two becomes visible.
        if (!StringUtils3.isEmpty(partnerName)) {
            if (!StringUtils3.isEmpty(promoterLogo) && !StringUtils3.isEmpty(promoterName)) {
                ViewUtils2.setVisibilityValue(this.partnerName, View.VISIBLE);
                ViewUtils2.setTextSequence(this.partnerName, partnerName);
            } else {
                ViewUtils2.setVisibilityValue(partnerNameBak, View.VISIBLE);
                ViewUtils2.setTextSequence(partnerNameBak, partnerName);
            }
        }

        if (proportionLayout != null) {
            if (StringUtils3.equalsNullSafe(material.getCreativeType(), proportionCreativeType)) {
                proportionLayout.setProportionValue(ratioFiveFour);
            } else {
                proportionLayout.setProportionValue(ratioOneOne);
            }
        }

        setTags(tags);
        ViewUtils2.setTextSequence(titleName, title);
        loadPhoto(trafficIconImage, mainPhotoUrls[indexZero]);
        ViewUtils2.setVisibilityValue(waterfallsLayout, View.VISIBLE);
    }

    /**
     * 去城市模版
     *
     * @param material 内容
     */
    private void bindCityDescCard(Material material) {
        // Requires photos, title and price; cityDesc is optional and only changes the caption
        // text.
        String[] mainPhotoUrls = material.getMainPhotoUrls();
        String cityDesc = material.getCityDesc();
        String title = material.getTitle();
        String price = material.getPrice();
        String disPrice = material.getDisPrice();
        String srvName = material.getSrvName();
        List<String> tags = material.getTags();

        if (CollectionUtils.isEmptyStrings(mainPhotoUrls)) {
            Logger2.debug(logTag, "photoUrl is null");
            return;
        }

        if (StringUtils3.isEmpty(title) || StringUtils3.isEmpty(price)) {
            Logger2.debug(logTag, "condition not met");
            return;
        }

        final String priceStr = "¥" + price;
        if (!StringUtils3.isEmpty(disPrice)) {
            if (originalPrice != null) {
                originalPrice.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                originalPrice.getPaint().setAntiAlias(true);
            }
            final String disPriceStr = "¥" + disPrice;
            if (StringUtils3.equalsNullSafe(disPrice, price)) {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
            } else {
                ViewUtils2.setTextSequence(currentPrice, disPriceStr);
                ViewUtils2.setTextSequence(originalPrice, priceStr);
            }
        } else {
            final String disPriceStr = ResourceUtils.getString(R.string.block_hotel_price_start, priceStr);
            ViewUtils2.setTextSequence(currentPrice, SpanUtils.applyAbsoluteSize(disPriceStr, priceStr,
                captionPixelSize));
            ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
        }

        // With a city, the caption is the service name, " · ", and the city formatted into the
        // vacation_go_to_the_city string. Without one, only the service name is shown, so this
        // template always shows the caption.
        if (!StringUtils3.isEmpty(cityDesc)) {
            ViewUtils2.setTextSequence(tipsInPicture, srvName + " · " + ResourceUtils.getString(
                R.string.vacation_go_to_the_city, cityDesc));
        } else {
            ViewUtils2.setTextSequence(tipsInPicture, srvName);
        }
        ViewUtils2.setVisibilityValue(tipsInPicture, View.VISIBLE);

        if (proportionLayout != null) {
            if (StringUtils3.equalsNullSafe(material.getCreativeType(), proportionCreativeType)) {
                proportionLayout.setProportionValue(ratioFiveFour);
            } else {
                proportionLayout.setProportionValue(ratioOneOne);
            }
        }

        setTags(tags);
        ViewUtils2.setTextSequence(titleName, title);
        loadPhoto(trafficIconImage, mainPhotoUrls[indexZero]);
        ViewUtils2.setVisibilityValue(waterfallsLayout, View.VISIBLE);
    }

    /**
     * Starts from the caption dimension. Once the system font scale has reached the HUGE2 level,
     * it scales the size by HUGE2's scale divided by the current scale. With a 30 px dimension and
     * a current scale twice HUGE2's, the result is 15 px; the int cast truncates any fraction.
     */
    private void computeCaptionSize(Context context, Resources resources) {
        captionPixelSize =
            resources.getDimensionPixelSize(R.dimen.emui_master_caption_2);
        FontScale fontScale = FontScale.HUGE2;
        if (FontScaleHelper.isFontScaleReached(fontScale, context)) {
            captionPixelSize =
                (int) (captionPixelSize * (fontScale.getScale() / FontScaleHelper.getFontScale(context)));
        }
    }

    /**
     * Loads the promoter avatar, passing img_default_head as both drawable arguments. Without an
     * image loader nothing is requested and the view keeps its current drawable.
     */
    private void loadHeadImage(ImageView imageView, String logoUrl) {
        ImageLoader imageLoader = getImageLoaderHandler();
        if (imageLoader != null) {
            imageLoader.loadWithSizeAndPlaceholder(logoUrl, imageView, R.drawable.img_default_head, R.drawable
                .img_default_head, null);
        }
    }

    /**
     * Works like loadHeadImage but uses img_default_2 for the main photo.
     */
    private void loadPhoto(ImageView imageView, String photoUrl) {
        ImageLoader imageLoader = getImageLoaderHandler();
        if (imageLoader != null) {
            imageLoader.loadWithSizeAndPlaceholder(photoUrl, imageView, R.drawable.img_default_2, R.drawable
                .img_default_2, null);
        }
    }

    /**
     * Looks the id up in a map of five known ids. HashMap accepts a null key, so a null id also
     * yields the default 0.
     */
    private int parseSrvType(String srvId) {
        return new HashMap<String, Integer>() {{
            put(srvIdTypeOne, 1);
            put(srvIdTypeTwo, 2);
            put(srvIdTypeThree, 3);
            put(srvIdTypeFour, 4);
            put(srvIdTypeFive, 5);
        }}.getOrDefault(srvId, 0);
    }

    /**
     * With maxTagLength 20: a null or empty list hides the row, and a first tag over 20 characters
     * also hides it. A single tag shows in tipsOne alone. Two tags show together only when their
     * lengths sum to at most 20, so 8 and 12 fit but 12 and 10 do not. Tags after the second are
     * ignored.
     */
    private void setTags(List<String> tags) {
        if (!ListUtil.isEmpty(tags) && tags.size() > 0) {
            final String tagFir = tags.get(indexZero);
            if (tagFir.length() > maxTagLength) {
                ViewUtils2.setVisibilityValue(tipsLayout, View.GONE);
                return;
            }

            if (tags.size() > 1) {
                final String tagSec = tags.get(indexOne);
                if (tagFir.length() + tagSec.length() > maxTagLength) {
                    ViewUtils2.setTextSequence(tipsOne, tagFir);
                    ViewUtils2.setVisibilityValue(tipsTwo, View.GONE);
                } else {
                    ViewUtils2.setTextSequence(tipsOne, tagFir);
                    ViewUtils2.setTextSequence(tipsTwo, tagSec);
                    ViewUtils2.setVisibilityValue(tipsTwo, View.VISIBLE);
                    // The check is posted so it runs after tipsTwo has been laid out with its new
                    // text; before that its Layout may be absent or out of date.
                    tipsTwo.post(() -> checkTipsEllipsis());
                }
            } else {
                ViewUtils2.setTextSequence(tipsOne, tagFir);
                ViewUtils2.setVisibilityValue(tipsTwo, View.GONE);
            }
        } else {
            ViewUtils2.setVisibilityValue(tipsLayout, View.GONE);
        }
    }

    private void checkTipsEllipsis() {
        // If the text has no layout yet, the second tag is left visible.
        Optional.ofNullable(tipsTwo.getLayout()).ifPresent(layout -> hideEllipsisTips(layout));
    }

    private void hideEllipsisTips(Layout textLayout) {
        // The ellipsis count on the last line equals the text length only when every character was
        // elided. For example, if all 9 characters of a 9-character tag are replaced, nothing
        // readable remains, so the tag is hidden rather than shown as a bare ellipsis.
        if (textLayout.getEllipsisCount(tipsTwo.getLineCount() - 1) == tipsTwo.length()) {
            ViewUtils2.setVisibilityValue(tipsTwo, View.GONE);
        }
    }

    /**
     * Standard view constructors, each passing its arguments unchanged to ApsCardContainer.
     */
    public DynamicSizePickCard(@NonNull Context context) {
        super(context);
    }

    public DynamicSizePickCard(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public DynamicSizePickCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public DynamicSizePickCard(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }
}
