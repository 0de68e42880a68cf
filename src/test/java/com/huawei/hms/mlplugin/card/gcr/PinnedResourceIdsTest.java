/*
 * Walks every nested class of this package's R by reflection. Each static int field must resolve
 * at runtime to a resource of the same type and name, and more than 100 must be checked. One
 * string id must also equal the app R's id and give the same text.
 */
package com.huawei.hms.mlplugin.card.gcr;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;

/**
 * The first commit's R class of this package holds fixed ids; res/values/public.xml pins them, so
 * each id names, at runtime, the resource of the same type and name.
 */
@RunWith(RobolectricTestRunner.class)
public class PinnedResourceIdsTest {
    @Test
    public void everyIdOfTheFirstCommitRResolvesToItsName() throws Exception {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        int checked = 0;
        for (Class<?> type : R.class.getDeclaredClasses()) {
            for (Field f : type.getDeclaredFields()) {
                // Skips fields that are not static int, such as int arrays.
                if (!Modifier.isStatic(f.getModifiers()) || f.getType() != int.class) {
                    continue;
                }
                int id = f.getInt(null);
                // Expected and actual share the form type/name, so a failure names the field whose
                // id no longer matches.
                assertEquals(type.getSimpleName() + "/" + f.getName(),
                        res.getResourceTypeName(id) + "/" + res.getResourceEntryName(id));
                checked++;
            }
        }
        // Guards against a loop that checks nothing, for example if R had no nested classes.
        assertTrue(checked > 100);
        assertEquals(com.huawei.hiskytone.R.string.upsdk_cancel, R.string.upsdk_cancel);
        assertEquals(res.getString(com.huawei.hiskytone.R.string.upsdk_cancel), res.getString(R.string.upsdk_cancel));
    }
}
