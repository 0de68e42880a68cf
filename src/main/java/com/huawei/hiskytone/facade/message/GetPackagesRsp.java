/*
 * Decodes the package list response. After the base decode sets the code, only code 0 leads to
 * reading the required "packages" array. Each entry is converted with ProductPackage.fromJson, the
 * list is sorted by price rank, and the result is stored as an array. decode returns null, so
 * callers read the result through getPackages.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.ProductPackage;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * GetPackagesRsp 消息类
 *
 */
public class GetPackagesRsp extends VSimResponse {
    /**
     * Rank given to a null package, which sorts it before any package whose rank is 0 or more.
     */
    private static final int NO_RANK = -1;

    /**
     * 套餐列表返回按优先级从小到大排序
     */
    private static final Comparator<ProductPackage> PACKAGE_RANK_COMPARATOR
            = new Comparator<ProductPackage>() {
        @Override
        public int compare(ProductPackage o1, ProductPackage o2) {
            // The result is negative when o1 ranks lower: ranks 500 and 800 give -300, so the 500
            // package comes first.
            return getSortRank(o1) - getSortRank(o2);
        }
    };

    private ProductPackage[] packages;

    /**
     * getSortRank
     *
     * @param pkg 套餐
     * @return 优先级
     */
    private static int getSortRank(ProductPackage pkg) {
        if (pkg == null) {
            return NO_RANK;
        }
        // A discount takes precedence: a package priced 1000 with a discount price of 800 ranks as
        // 800.
        ProductDiscount discount = pkg.getDiscount();
        if (discount != null) {
            return discount.getDiscountPrice();
        }
        return pkg.getPrice();
    }

    /**
     * getPackages
     *
     * @return ProductPackage[]
     */
    public ProductPackage[] getPackages() {
        if (packages == null) {
            return new ProductPackage[0];
        }
        // Returns a copy of the array; an undecoded or failed response yields an empty array
        // instead of null.
        return packages.clone();
    }

    @Override
    public JSONObject decode(String response) throws SkytoneResDecodeException {
        try {
            JSONObject acObj = super.decode(response);
            if (getCode() != 0) {
                return null;
            }
            // "packages" is required; its absence becomes SkytoneResDecodeException.
            JSONArray jArray = acObj.getJSONArray("packages");
            int size = jArray.length();
            List<ProductPackage> tmpCardList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                tmpCardList.add(ProductPackage.fromJson(jArray.getJSONObject(i)));
            }

            // Collections.sort is stable, so packages with equal rank keep the order the server
            // sent.
            if (size > 1) {
                // 按优先级从小到大排序
                Collections.sort(tmpCardList, PACKAGE_RANK_COMPARATOR);
            }

            // The array is sized exactly to the list, so toArray fills it in place.
            packages = new ProductPackage[tmpCardList.size()];
            tmpCardList.toArray(packages);
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create GetPackagesRsp");
        }
        return null;
    }

}
