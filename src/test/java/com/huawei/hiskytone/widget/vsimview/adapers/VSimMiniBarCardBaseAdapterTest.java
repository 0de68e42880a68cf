/*
 * Checks what binding a slave-preload status does to the mini bar's two pop-up tips. Both tip
 * fields of the MinibarPopWindowHelper singleton are filled by reflection, so each tip counts as
 * shown. After bindView, the preload field must still hold a window and the experience field must
 * be null.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.view.View;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.utils.MinibarPopWindowHelper;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ui.SimplePopWindow;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

/**
 * Mini bar: binding the slave preload status keeps the preload tip and closes the experience tip.
 */
@RunWith(RobolectricTestRunner.class)
public class VSimMiniBarCardBaseAdapterTest {
    @Test
    public void preloadStatusKeepsPreloadTipAndClosesExperienceTip() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ContextUtils.init(context);
        ApplicationContextHolder.init(context);
        MinibarPopWindowHelper helper = MinibarPopWindowHelper.getInstance();
        // The fields are reached by reflection, so the test's state and its checks both depend on
        // these exact field names.
        Field preload = MinibarPopWindowHelper.class.getDeclaredField("preloadPopWindow");
        Field experience = MinibarPopWindowHelper.class.getDeclaredField("experiencePopWindow");
        preload.setAccessible(true);
        experience.setAccessible(true);
        // A non-null field stands for an open tip. The assertions below read the same fields back.
        preload.set(helper, new SimplePopWindow());
        experience.set(helper, new SimplePopWindow());
        // createView is overridden with a bare View because only bindView is exercised.
        VSimMiniBarCardBaseAdapter adapter = new VSimMiniBarCardBaseAdapter(ViewStatus.SLAVE_PRELOAD) {
            @Override
            public View createView(Context ctx) {
                return new View(ctx);
            }
        };
        VSimUsingInfo info = new VSimUsingInfo();
        info.setStatus(ViewStatus.SLAVE_PRELOAD);

        // The view passed in is a fresh plain View. Only the status in info decides what happens
        // to the tips.
        adapter.bindView(new View(context), info);

        assertNotNull(preload.get(helper));
        assertNull(experience.get(helper));
        // Dismisses the helper's windows because the singleton outlives this test.
        helper.dismissAll();
    }
}
