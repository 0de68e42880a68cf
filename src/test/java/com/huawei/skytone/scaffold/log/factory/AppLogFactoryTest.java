/*
 * Subclasses AbstractAppLogFactory with a fixed header and round-trips a SignIn behaviour log. It
 * goes through createLog, serializeLog, deserializeLog and translateLog, and also covers a line
 * cut short and a line with an unknown group.
 */
package com.huawei.skytone.scaffold.log.factory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.huawei.skytone.scaffold.log.model.AppLogHeader;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.ScaffoldException;
import com.huawei.skytone.scaffold.log.model.behaviour.account.SignIn;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;

import org.junit.Test;

/**
 * Behaviour logs (sign-in) through the scaffold log factory: create, serialize to the "|" line,
 * find the model type back from the line and restore the fields.
 */
public class AppLogFactoryTest {

    /**
     * Only the header differs from the base factory. Every value is fixed, so serialized lines are
     * the same on each run.
     */
    private static final class Factory extends AbstractAppLogFactory<String> {
        @Override
        protected void setAppLogHeader(AppLogHeader header) {
            header.setLogType(AppLogHeader.LogType.BEHAVIOUR_LOG);
            header.setModule(AppLogHeader.LogModule.VSIM);
            header.setUiVer("11.0");
            header.setIsSupportVSim(BooleanResponse.YES);
            header.setCoreSrvVer("9.0");
            header.setCurrentTimestamp("1500000000000");
        }
    }

    @Test
    public void signInLogRoundTripsThroughItsLine() {
        Factory factory = new Factory();
        // The LogType chooses the model class, so the result can be assigned to SignIn.
        SignIn log = factory.createLog(LogType.SignIn);
        log.setNetworkType(NetworkType.WIFI);
        log.setCurrPackageId("pkg-7");
        log.setIsAccountOrder(BooleanResponse.NO);

        String line = factory.serializeLog(log);
        // The -1 limit keeps empty fields, so index 8, the ninth field, is the group "account".
        assertEquals("account", line.split("\\|", -1)[8]);

        // The model class is found again from the group field of the line.
        Object restored = factory.deserializeLog(line);
        assertTrue(restored instanceof SignIn);
        SignIn signIn = (SignIn) restored;
        assertEquals("pkg-7", signIn.getCurrPackageId());
        // The names are compared rather than the enum values.
        assertEquals(NetworkType.WIFI.getName(), signIn.getNetworkType().getName());
        assertEquals("11.0", signIn.getHeader().getUiVer());

        // The readable form must include the package id set above.
        String text = factory.translateLog(log);
        assertTrue(text, text.contains("pkg-7"));
    }

    @Test
    public void truncatedLineKeepsTheFieldsItHolds() {
        Factory factory = new Factory();
        SignIn log = factory.createLog(LogType.SignIn);
        log.setCurrPackageId("pkg-7");
        log.setIsAccountOrder(BooleanResponse.NO);
        String line = factory.serializeLog(log);

        // The last field is dropped, and the fields that remain are still restored.
        SignIn signIn = (SignIn) factory.deserializeLog(line.substring(0, line.lastIndexOf('|')));
        assertEquals("pkg-7", signIn.getCurrPackageId());
        assertEquals("11.0", signIn.getHeader().getUiVer());
    }

    @Test
    public void lineOfUnknownGroupIsRejected() {
        try {
            // Eleven fields with "nogroup" at index 8, where the group is read.
            new Factory().deserializeLog("a|b|c|d|e|f|g|h|nogroup|j|1");
            fail("unknown group must not resolve to a model");
        } catch (ScaffoldException e) {
            // The exception names the group that could not be resolved.
            assertTrue(e.getMessage().contains("nogroup"));
        }
    }
}
