// Stand-in for the SafetyGod (identity capture) SDK: the handler of the urls and events it sends back.
package com.didi.safety.god;

import org.json.JSONObject;

public interface EventHandler {
    void openUrl(String url);

    void onEvent(JSONObject jsonObject);
}
