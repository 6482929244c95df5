package com.lzy.okgo.model;

/**
 * Stand-in for OkGo (not served): a request's outcome.
 */
public class Response<T> {
    private final T body;
    private final Throwable exception;

    public Response(T body, Throwable exception) {
        this.body = body;
        this.exception = exception;
    }

    /** The body, null on failure. */
    public T body() {
        return body;
    }

    public Throwable getException() {
        return exception;
    }
}
