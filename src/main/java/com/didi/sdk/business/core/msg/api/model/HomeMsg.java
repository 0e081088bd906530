package com.didi.sdk.business.core.msg.api.model;

import java.io.Serializable;

/** A message shown as a card on the home list: where its card and its button lead, and what a click reports. */
public class HomeMsg implements Serializable {
    public String mCardJumpUrl;
    public String mButtonJumpUrl;
    public String mStatisticsContent;
}
