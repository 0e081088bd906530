/*
 * Carries values for a face-related step, a message, an int mode, a name and an enabled flag,
 * mostly filled through chained setters.
 */
package com.didi.unifylogin.listener.pojo;

/**
 * 人脸识别参数
 */

public class FaceParam {

    public String message;       //提示信息

    public int mode;

    public String name;          //用户姓名

    public boolean enabled;      //人脸识别功能是否可用

    /**
     * Returns this so calls can be chained, for example new
     * FaceParam().setMessage(m).setName(n).setEnabled(true).
     */
    public FaceParam setMessage(String message) {
        this.message = message;
        return this;
    }

    public String getMessage() {
        return message;
    }

    public FaceParam setName(String name) {
        this.name = name;
        return this;
    }

    public String getName() {
        return name;
    }

    public FaceParam setEnabled(boolean enabled) {
        this.enabled = enabled;
        return this;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Unlike the other setters this returns void, so it cannot sit inside a setter chain and must
     * be called as its own statement.
     */
    public void setMode(int mode){
        this.mode = mode;
    }

    public int getMode(){
        return mode;
    }
}
