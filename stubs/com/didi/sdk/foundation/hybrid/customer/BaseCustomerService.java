// Stand-in for the customer-service SDK session: handles each message at once.
package com.didi.sdk.foundation.hybrid.customer;

import androidx.fragment.app.FragmentActivity;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the customer-service SDK session: handles each IM message at once by keeping it
 * in the list of handled messages.
 */
public class BaseCustomerService implements CustomerService {
    public final List<JSONObject> handledMessages = new ArrayList<>();

    public BaseCustomerService(CustomerService.Params params, FragmentActivity activity) {
    }

    @Override
    public void onMessage(JSONObject json) {
        handleMessage(json);
    }

    public void handleMessage(JSONObject json) {
        handledMessages.add(json);
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onDestroy() {
    }
}
