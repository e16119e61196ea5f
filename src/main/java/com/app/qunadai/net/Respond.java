/*
 * A plain holder that a JSON parser fills by field name; isSuccess compares status with the text
 * "0", so a missing status counts as failure.
 */
package com.app.qunadai.net;

/**
 * The lending API's answer: {"status", "message", "data"}; status "0" means success.
 */
public class Respond<T> {

    private String status;

    private String message;

    private T data;

    public boolean isSuccess() {
        return "0".equals(status);
    }

    public String getMessage() {
        return message;
    }

    public T getDatas() {
        return data;
    }

    @Override
    public String toString() {
        return "Respond{status=" + status + ", message=" + message + ", data=" + data + "}";
    }
}
