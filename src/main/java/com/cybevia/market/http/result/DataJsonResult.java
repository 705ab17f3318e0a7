/*
 * Generic holder; T is the data's type, which a ResultCallback of DataJsonResult of some class
 * supplies through its type argument. success is kept as a string and compared as text, and code
 * reads 0 when not set.
 */
package com.cybevia.market.http.result;

/**
 * The reply of every API call: {"success": ..., "msg": ..., "code": ..., "data": ...}.
 */
public class DataJsonResult<T> {
    private String success;
    private String msg;
    private int code;
    private T data;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
