package com.elvovel.chatroom.http;

/**
 * The JSON envelope that HttpTask unwraps: {"code":200,"message":"...","data":...}.
 * The code is a number; 200 is success.
 */
public class BaseModel<T> {
    private int code;
    private String message;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == 200;
    }
}
