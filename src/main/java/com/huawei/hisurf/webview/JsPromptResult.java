package com.huawei.hisurf.webview;

import com.huawei.hisurf.webview.annotation.Api;

@Api
public class JsPromptResult extends JsResult {
    /** 
     * The input.
     */
    private String input;

    /**
     * Handle a successful prompt, and store the result from the prompt, ready for the page to
     * read.
     *
     * @param result The value returned from the prompt
     */
    public void setInput(String result) {
        // Input is stored before confirm so the receiver can already read it when notified.
        this.input = result;
        this.confirm();
    }

    /**
     * Gets the input stored by setInput, or null when none was given.
     *
     * @return The value returned from the prompt
     */
    public String getInput() {
        return input;
    }

    /**
     * Instantiates a new js prompt result.
     *
     * @param receiver the receiver
     */
    public JsPromptResult(ResultReceiver receiver) {
        super(receiver);
    }

}
