/*
 * Generic envelope for a server reply: a payload of type T plus error id, error message, status
 * code and timestamp, exposed through plain getters and setters with no checks.
 */
package com.braronix.math.db.entity;

public class ResponseData<T> {

    /**
     * 数据返回
     */
    private T data;

    /**
     * 错误ID
     */
    private String errorId;

    /**
     * 错误信息
     */
    private String errorMsg;

    /**
     * 状态码
     */
    private Integer statusCode;

    /**
     * 时间戳
     */
    private Long timeStamp;

    public T getData() {
        return data;
    }

    public String getErrorId() {
        return errorId;
    }

    public String getErrorMsg() {
        return errorMsg;
    }

    /**
     * Boxed Integer and Long, so a reply lacking these values leaves them null, and unboxing the
     * result into int or long would then throw NullPointerException.
     */
    public Integer getStatusCode() {
        return statusCode;
    }

    public Long getTimeStamp() {
        return timeStamp;
    }

    public void setData(T data) {
        this.data = data;
    }

    public void setErrorId(String errorId) {
        this.errorId = errorId;
    }

    public void setErrorMsg(String errorMsg) {
        this.errorMsg = errorMsg;
    }

    public void setStatusCode(Integer statusCode) {
        this.statusCode = statusCode;
    }

    public void setTimeStamp(Long timeStamp) {
        this.timeStamp = timeStamp;
    }
}
