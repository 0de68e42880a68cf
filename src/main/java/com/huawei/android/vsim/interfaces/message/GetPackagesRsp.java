/*
 * Parses the getpackages reply into an array of ProductPackage, sorted from lowest to highest
 * effective price. decode converts each element of the required packages array, sorts the list
 * with priorityComparator when it holds more than one entry, and stores the result. getPackages
 * then returns a copy, or an empty array when nothing was stored.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * get packages response
 *
 */

public class GetPackagesRsp extends VSimResponse {

    private ProductPackage[] packages;

    // sorts packages by discount price if present, else by price
    private static final Comparator<ProductPackage> priorityComparator =
            new Comparator<ProductPackage>() {
                @Override
                public int compare(ProductPackage p1,
                                   ProductPackage p2) {
                    return getSortPriority(p1) - getSortPriority(p2);
                }
            };

    /**
     * The effective price is the discount price when a discount exists, otherwise the list price,
     * and -1 for null. For example, a package priced 800 with a discount price of 500 ranks as
     * 500, ahead of an undiscounted one priced 600.
     */
    private static int getSortPriority(ProductPackage pkg) {
        if (pkg == null) {
            return -1;
        }

        ProductDiscount discount = pkg.getDiscount();
        if (discount != null) {
            return discount.getDiscountPrice();
        }

        return pkg.getPrice();
    }

    /**
     * Override decode, The packages are parsed and sorted
     *
     * @throws SkytoneResDecodeException
     */
    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        try {
            JSONObject json = super.decode(content);
            if (getCode() != 0) {
                return null;
            }

            // getJSONArray makes packages mandatory; a missing key fails the whole decode.
            JSONArray packagesArray = json.getJSONArray("packages");
            int length = packagesArray.length();
            List<ProductPackage> packageList = new ArrayList<>();
            for (int i = 0; i < length; i++) {
                JSONObject pkgJson = packagesArray.getJSONObject(i);
                packageList.add(ProductPackage.fromJson(pkgJson));
            }

            if (length > 1) {
                // Collections.sort is stable, so packages with the same effective price keep the
                // server's order.
                Collections.sort(packageList, priorityComparator);
            }

            this.packages = new ProductPackage[packageList.size()];
            packageList.toArray(this.packages);
        } catch (JSONException e) {
            throw new SkytoneResDecodeException("catch JSONException when create GetPackagesRsp");
        }
        return null;
    }

    public ProductPackage[] getPackages() {
      return packages == null ? new ProductPackage[0] : packages.clone();
    }
}
