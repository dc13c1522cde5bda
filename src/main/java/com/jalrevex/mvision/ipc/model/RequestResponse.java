/*
 * Immutable result of a request, holding that request's id, a typed response and an error string.
 */
package com.jalrevex.mvision.ipc.model;

public class RequestResponse<T> {

    private final int requestMessageId;
    private final T response;
    private final String error;

    /**
     * Nothing stops response and error from both being null or both being set.
     */
    public RequestResponse(int requestMessageId, T response, String error) {
        this.requestMessageId = requestMessageId;
        this.response = response;
        this.error = error;
    }

    public String getError() {
        return error;
    }

    public int getRequestMessageId() {
        return requestMessageId;
    }

    public T getResponse() {
        return response;
    }
}
