/*
 * Shows a discount rule screen with a formatted title and a description. setProductText works
 * before or after the view exists: it stores both strings in fields, which onCreateView applies
 * when it inflates the layout, and it also pushes them straight to the text views once those views
 * are present.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;

/**
 * 优惠活动说明展示界面
 */
public class ProductDiscountDetailFragment extends BaseFragment {
    private static final String TAG = "ProductDiscountDetailFragment";
    private String productTitle;
    private String productDescription;
    private TextView titleView;
    private TextView descriptionView;

    /**
     * 构造函数
     *
     * @return ProductDiscountDetailFragment 构造的Fragment对象
     * */
    public static ProductDiscountDetailFragment newInstance() {
        return new ProductDiscountDetailFragment();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.info(TAG, "onCreateView begin");
        View root = inflater.inflate(R.layout.product_discount_detail_fragment, container, false);
        // The stored title is inserted into a string resource format; if setProductText has not
        // been called yet, null is passed as the argument.
        titleView = ViewUtils2.findViewOfType(root, R.id.app_title, TextView.class);
        ViewUtils2.setTextSequence(titleView, ResourceUtils.getString(R.string.product_discount_activity_rule,
                productTitle));
        descriptionView = ViewUtils2.findViewOfType(root, R.id.product_discount_des, TextView.class);
        ViewUtils2.setTextSequence(descriptionView, productDescription);
        Logger.info(TAG, "onCreateView end");
        return root;
    }

    /**
     * 设置优惠规则展示内容
     *
     * @param title title
     * @param description 优惠描述信息
     */
    public void setProductText(String title, String description) {
        // The fields are stored first so that a later onCreateView still shows the text. Before
        // the view is created, both text views are null and ViewUtils2 receives null.
        productTitle = title;
        productDescription = description;
        ViewUtils2.setTextSequence(titleView, ResourceUtils.getString(R.string.product_discount_activity_rule, title));
        ViewUtils2.setTextSequence(descriptionView, productDescription);
    }
}
