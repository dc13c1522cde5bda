/*
 * Checked exception for JSON read and write failures. Its constructors mirror those of Exception,
 * so an underlying cause such as a Gson parse error can be kept.
 */
package com.zaldefen.mvision.utils.json;

public class JsonException extends Exception {

    public JsonException() {
    }

    public JsonException(String detailMessage) {
        super(detailMessage);
    }

    public JsonException(String detailMessage, Throwable throwable) {
        super(detailMessage, throwable);
    }

    public JsonException(String detailMessage, Throwable throwable, boolean enableSuppression, boolean writableStackTrace) {
        super(detailMessage, throwable, enableSuppression, writableStackTrace);
    }

    public JsonException(Throwable throwable) {
        super(throwable);
    }
}
