package com.kf.universal.auth.api.verify.bean;

import java.util.List;

/** The pay channels a user can verify with (/v2/channel/list). */
public class VerifyBean {
    public List<ChannelBean> channels;

    public static class ChannelBean {
        public int channelID;
        public String channelName;
        public String icon;
    }
}
