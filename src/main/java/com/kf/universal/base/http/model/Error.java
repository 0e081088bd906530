/*
 * A pay request failure, held as a code and its message.
 */
package com.kf.universal.base.http.model;

public class Error {
    public int code;
    public String msg;

    public Error(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }
}
