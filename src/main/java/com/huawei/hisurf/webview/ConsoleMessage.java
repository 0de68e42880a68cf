/*
 * Holds one console message: its text, source id, line number and level, all set only through the
 * constructor. The getters return the first three; level has no getter here. MessageLevel lists
 * five severities, from TIP to DEBUG.
 */
package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class ConsoleMessage {
    private String message;

    private String sourceId;

    private int lineNumber;

    private MessageLevel level;

    public ConsoleMessage(String message, String sourceId, int lineNumber, MessageLevel level) {
        this.message = message;
        this.sourceId = sourceId;
        this.lineNumber = lineNumber;
        this.level = level;
    }

    public String getMessage() {
        return message;
    }

    public String getSourceId() {
        return sourceId;
    }

    public int getLineNumber() {
        return lineNumber;
    }

    @Api
    public enum MessageLevel {
        TIP,

        LOG,

        WARNING,

        ERROR,

        DEBUG
    }
}
