/*
 * Declares only compile-time String constants: the log tag that FeedbackLog passes to
 * android.util.Log, a provider suffix, a charset name, a directory name and a set of short key
 * names. Because they are static final literals, javac copies their values into the code that uses
 * them, so changing one requires those callers to be recompiled.
 */
package com.didichuxing.afanty.config.util;

/**
 * Keys and constants used by the feedback module.
 */
public class FeedbackKeys {

    public static final String TAG_OMEGA = "omegasdk";
    /**
     * Starts with a dot, so it can be appended directly to another name without adding a
     * separator.
     */
    public static final String FILE_PROVIDER_SUFFIX = ".mas.feedback.fileProvider";
    /**
     * A standard charset name, accepted by Charset.forName and String.getBytes(String).
     */
    public static final String CHARSET_UTF8 = "UTF-8";
    public static final String DIR_SCREENSHOTS = "screenshots";

    public static final String KEY_OID	        = "oid";
    /**
     * Has the same value as KEY_OID, so writing both into one map leaves a single entry, and the
     * later write wins.
     */
    public static final String KEY_OID_ALT	    = "oid";
    public static final String KEY_CUSTOM_INFO  = "custom_info";
    public static final String KEY_PT	        = "pt";
    public static final String KEY_SI	        = "si";
    public static final String KEY_SS	        = "ss";
    public static final String KEY_CCC	        = "ccc";
    public static final String KEY_PCC	        = "pcc";

    public static final String KEY_UID	        = "uid";
    public static final String KEY_OT	        = "ot";
    public static final String KEY_NT	        = "nt";
    public static final String KEY_SMI	        = "smi";
    public static final String KEY_M	        = "m";
    public static final String KEY_RID	        = "rid";
    public static final String KEY_NAV	        = "nav";
    public static final String KEY_AV       	= "av";
    public static final String KEY_B	        = "b";

    public static final String KEY_MI	        = "mi";
    public static final String KEY_OV	        = "ov";
    public static final String KEY_AN	        = "an";
    public static final String KEY_AVN	        = "avn";
    public static final String KEY_CARRIER      = "carrier";
    public static final String KEY_IMSI	        = "imsi";
    public static final String KEY_LANG	        = "lang";
    public static final String KEY_OVN	        = "ovn";

    public static final String KEY_LOGCAT	    = "logcat";
    public static final String KEY_HUIDUID	    = "huiduid";
    public static final String KEY_MSGID        = "msgid";
    /**
     * Spelling is exact and case-sensitive, with camelCase here and snake_case in f_seq, so use
     * the constants rather than retyping the strings.
     */
    public static final String KEY_BUSINESS_ID  = "businessId";
    public static final String KEY_CITY_ID      = "cityId";

    public static final String KEY_SEQ          = "seq";
    public static final String KEY_F_SEQ        = "f_seq";
    public static final String KEY_IS_DEBUG     = "isDebug";
}
