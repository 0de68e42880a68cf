/*
 * Inserts two logs with net type 7 through ReportLogDBHelper and reads both back with
 * queryValidParams(7). It deletes the first row returned by its id and checks that exactly the
 * other row is left. The helper needs the application context from ContextUtils, so setUp installs
 * Robolectric's application before each case.
 */
package com.huawei.hiskytone.base.service.reportlog.core.db;

import static org.junit.Assert.assertEquals;

import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.List;

/**
 * The report log keeps the logs to upload in the wlanlog table: saved logs are read back per net
 * type, and the ones uploaded are deleted by their ids.
 */
@RunWith(RobolectricTestRunner.class)
public class ReportLogDBHelperTest {
    private final ReportLogDBHelper helper = new ReportLogDBHelper();

    @Before
    public void setUp() {
        // Set only when still unset, so a context that an earlier test in the same process
        // installed is kept.
        if (ContextUtils.getApplicationContext() == null) {
            ContextUtils.initApplicationContext(RuntimeEnvironment.getApplication());
        }
    }

    /**
     * Every log gets net type 7, the type the queries ask for, so both rows are found.
     */
    private static ReportDbParam log(String detail) {
        ReportDbParam param = new ReportDbParam();
        param.setDetail(detail);
        param.setNetType(7);
        return param;
    }

    @Test
    public void uploadedLogsAreDeletedAndTheOthersStay() {
        helper.insertParam(log("first"));
        helper.insertParam(log("second"));
        List<ReportDbParam> saved = helper.queryValidParams(7);
        assertEquals(2, saved.size());

        // Only the id of the first row returned is passed; the second row must survive the delete.
        helper.deleteByIds(Collections.singletonList(saved.get(0).getId()));

        List<ReportDbParam> left = helper.queryValidParams(7);
        assertEquals(1, left.size());
        assertEquals(saved.get(1).getId(), left.get(0).getId());
    }
}
