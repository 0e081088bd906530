/*
 * Holds a response's integer code, message text and JSON data object, all filled in through
 * setters.
 */
package com.didi.safety.shannon.net.response;

import org.json.JSONObject;

public class ApiResponse {
    private int code;
    private String message;
    private JSONObject data;

    public ApiResponse() {
        // The code starts at 100 until setCode replaces it; message and data start as null.
        this.code = 100;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    public String getMessage() {
        return this.message;
    }

    public JSONObject getData() {
        return this.data;
    }

    public int getCode() {
        return this.code;
    }
}
