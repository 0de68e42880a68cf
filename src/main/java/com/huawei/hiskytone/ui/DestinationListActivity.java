/*
 * Shows the full list of destination countries in its own screen. startActivity2 packs the
 * coverage list and the default country as serializable extras. onCreate unpacks them and passes
 * them to the DestinationFrameLayout in fl_content. While created, the activity listens for event
 * 44 and finishes when the event's source is DestinationFrameLayout, that is, after a country is
 * tapped.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hms.network.networkkit.api.BundleModel;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;

import java.util.ArrayList;
import java.util.List;

@StatisticPage("com.huawei.hiskytone.ui.DestinationListActivity")
public class DestinationListActivity extends UiBaseActivity implements EventDispatcher.EventListener {
    private static final String TAG = "DestinationListActivity";

    private void loadCoverages(Intent intent) {
        Logger2.info(TAG, "initView");
        if (intent == null) {
            Logger2.error(TAG, "intent is null");
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            Logger2.error(TAG, "bundle is null");
            return;
        }
        BundleModel dataModel = new BundleRequest(bundle);
        try {
            // A failed cast is caught below and only logged, which leaves the list empty; a null
            // extra returns early in the same way.
            ArrayList<Coverage> coverages = ClassCastUtils.cast(dataModel.getSerializable("coverages"), ArrayList.class);
            if (coverages == null) {
                Logger2.error(TAG, "coverages is null");
                return;
            }
            Coverage.CountryInfo country = ClassCastUtils
                    .cast(dataModel.getSerializable("default_country"), Coverage.CountryInfo.class);
            if (country == null) {
                Logger2.error(TAG, "country is null");
                return;
            }
            // The name length is passed as 0 on this path.
            findViewById(R.id.fl_content, DestinationFrameLayout.class)
                    .setCoverages(this, coverages, country, 0);
        } catch (ClassCastException e) {
            Logger2.error(TAG, "cast error: " + e.getMessage());
        }
    }

    /**
     * start
     */
    public static void startActivity2(Activity activity, List<Coverage> coverageList,
                                      Coverage.CountryInfo defaultCountry) {
        Logger2.info(TAG, "startActivity");
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "startActivity activity is illegal");
            return;
        }
        Intent intent = new Intent(activity, DestinationListActivity.class);
        Bundle bundle = new Bundle();
        // The list is copied into an ArrayList because putSerializable needs a Serializable value,
        // and the List interface is not one.
        ArrayList<Coverage> coverages = new ArrayList<>(coverageList);
        bundle.putSerializable("coverages", coverages);
        bundle.putSerializable("default_country", defaultCountry);
        intent.putExtras(bundle);
        BaseActivity.startActivitySafely(activity, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.destination_country_layout);
        loadCoverages(getIntent());
        // The handler is registered after loading and removed in onDestroy, so events reach this
        // activity only while it exists.
        EventDispatcher.getInstance().registerHandler(44, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregisterHandler(44, this);
    }

    @Override
    public void onEvent(int event, Bundle bundle) {
        if (event == 44) {
            String fromClass = bundle.getString("from");
            // Other senders of event 44 are ignored; only a matching "from" value closes the
            // screen.
            if (DestinationFrameLayout.class.getName().equals(fromClass)) {
                Logger2.error(TAG, "DestinationFragment is equals from " + fromClass);
                BaseActivity.finishSafely(this);
            }
        }
    }
}
