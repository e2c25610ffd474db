package com.elvovel.chatroom.http;

/**
 * The JSON envelope that BaseTask unwraps: {"code":"200","message":"...","data":...}.
 * The code is text; "200" is success.
 */
public class BaseEntity<T> {
    private String code;
    private String message;
    private T data;

    public String getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return "200".equals(code);
    }
}
