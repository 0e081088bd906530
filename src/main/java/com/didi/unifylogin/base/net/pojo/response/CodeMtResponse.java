/*
 * Answer to an SMS code request: a code type, prompt text and voice-support flag alongside errno
 * and error.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class CodeMtResponse extends BaseResponse {
    public int code_type;
    public String prompt;
    public boolean voiceSupport;
}
