/*
 * Translates result codes into the codes reported to callers through two static lookups.
 * mapErrorCode handles internal codes: it maps 35 known values to fixed five-digit strings and
 * puts "1" in front of anything else. mapThirdPartySdkCode handles SDK codes: it maps three known
 * values to five-digit strings and puts "2" in front of the rest. Both give null or empty input
 * its own result and return an empty string for their success code. The only fields are final
 * String constants, so neither method keeps state between calls and calls may come in any order.
 */
package com.unionpay.tsmservice.data;

import android.text.TextUtils;

public class ErrorCodeMapper {
    /**
     * Codes are held as strings and compared by value, so leading zeros matter: "0" and "0000" are
     * different inputs and only match their own exact text.
     */
    public static final String CODE_0 = "0";
    public static final String CODE_0000 = "0000";
    public static final String CODE_0001 = "0001";
    public static final String CODE_0002 = "0002";
    public static final String CODE_0003 = "0003";
    public static final String CODE_0004 = "0004";
    public static final String CODE_0005 = "0005";
    public static final String CODE_0006 = "0006";
    public static final String CODE_0007 = "0007";
    public static final String CODE_0008 = "0008";
    public static final String CODE_0009 = "0009";
    public static final String CODE_0010 = "0010";
    public static final String CODE_0011 = "0011";
    public static final String CODE_0012 = "0012";
    public static final String CODE_0013 = "0013";
    public static final String CODE_0014 = "0014";
    public static final String CODE_0015 = "0015";
    public static final String CODE_0016 = "0016";
    public static final String CODE_0017 = "0017";
    public static final String CODE_0018 = "0018";
    public static final String CODE_0019 = "0019";
    public static final String CODE_0020 = "0020";
    public static final String CODE_0021 = "0021";
    public static final String CODE_0022 = "0022";
    public static final String CODE_0023 = "0023";
    public static final String CODE_0024 = "0024";
    public static final String CODE_0025 = "0025";
    public static final String CODE_0026 = "0026";
    public static final String CODE_0027 = "0027";
    public static final String CODE_0028 = "0028";
    public static final String CODE_0029 = "0029";
    public static final String CODE_0030 = "0030";
    public static final String CODE_0031 = "0031";
    public static final String CODE_0032 = "0032";
    public static final String CODE_0033 = "0033";
    public static final String CODE_0034 = "0034";
    public static final String CODE_0035 = "0035";
    public static final String CODE_0036 = "0036";
    public static final String CODE_0040 = "0040";
    public static final String CODE_0041 = "0041";
    public static final String CODE_0042 = "0042";
    public static final String CODE_0043 = "0043";
    public static final String CODE_0044 = "0044";
    public static final String CODE_0045 = "0045";
    public static final String CODE_0046 = "0046";
    public static final String CODE_0047 = "0047";
    public static final String CODE_0048 = "0048";
    public static final String CODE_0049 = "0049";
    public static final String CODE_0050 = "0050";
    public static final String CODE_0051 = "0051";
    public static final String CODE_0052 = "0052";
    public static final String CODE_0053 = "0053";
    public static final String CODE_0054 = "0054";
    public static final String CODE_0055 = "0055";
    public static final String CODE_0056 = "0056";
    /**
     * CODE_1 and CODE_2 are also the prefixes that mapErrorCode and mapThirdPartySdkCode put
     * before codes they do not recognise, which keeps the two fallback outputs apart: an unknown
     * "5" becomes "15" from one and "25" from the other.
     */
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_10000 = "10000";
    public static final String CODE_10001 = "10001";
    public static final String CODE_10002 = "10002";
    public static final String CODE_10003 = "10003";
    public static final String CODE_10004 = "10004";
    public static final String CODE_10005 = "10005";
    public static final String CODE_10006 = "10006";
    public static final String CODE_10007 = "10007";
    public static final String CODE_10008 = "10008";
    public static final String CODE_10009 = "10009";
    public static final String CODE_10010 = "10010";
    public static final String CODE_10011 = "10011";
    public static final String CODE_10012 = "10012";
    public static final String CODE_10013 = "10013";
    public static final String CODE_10014 = "10014";
    public static final String CODE_10015 = "10015";
    public static final String CODE_10016 = "10016";
    public static final String CODE_10017 = "10017";
    public static final String CODE_10018 = "10018";
    public static final String CODE_10019 = "10019";
    public static final String CODE_1003 = "1003";
    /**
     * The ALT_CODE fields hold the same strings as CODE_10000 to CODE_10004, so a comparison
     * against either name matches exactly the same input.
     */
    public static final String ALT_CODE_10000 = "10000";
    public static final String ALT_CODE_10001 = "10001";
    public static final String ALT_CODE_10002 = "10002";
    public static final String ALT_CODE_10003 = "10003";
    public static final String ALT_CODE_10004 = "10004";
    public static final String CODE_10020 = "10020";
    public static final String CODE_10021 = "10021";
    public static final String CODE_10022 = "10022";
    public static final String CODE_10023 = "10023";
    public static final String CODE_10024 = "10024";
    public static final String CODE_10025 = "10025";
    public static final String CODE_10026 = "10026";
    public static final String CODE_10027 = "10027";
    public static final String CODE_10028 = "10028";
    public static final String CODE_10029 = "10029";
    public static final String CODE_10030 = "10030";
    public static final String CODE_10031 = "10031";
    public static final String CODE_10032 = "10032";
    public static final String CODE_10033 = "10033";
    public static final String CODE_10034 = "10034";
    public static final String CODE_10035 = "10035";
    public static final String CODE_10036 = "10036";
    public static final String CODE_10037 = "10037";
    public static final String CODE_10038 = "10038";
    public static final String CODE_10039 = "10039";
    public static final String CODE_10040 = "10040";
    public static final String CODE_10041 = "10041";
    public static final String CODE_10042 = "10042";
    public static final String CODE_10043 = "10043";
    public static final String CODE_10044 = "10044";
    public static final String CODE_10047 = "10047";
    public static final String CODE_10048 = "10048";
    public static final String CODE_10049 = "10049";
    public static final String CODE_10050 = "10050";
    public static final String CODE_10052 = "10052";
    public static final String CODE_10053 = "10053";
    public static final String CODE_10054 = "10054";
    public static final String CODE_10055 = "10055";
    public static final String CODE_10056 = "10056";
    public static final String CODE_10057 = "10057";
    public static final String CODE_10058 = "10058";
    public static final String CODE_10059 = "10059";
    public static final String CODE_10060 = "10060";
    public static final String CODE_10061 = "10061";

    /**
     * Maps an internal result code to the code reported to callers.
     * Empty input gives "00000", "0000" gives an empty string, unknown codes get a "1" prefix.
     */
    public static String mapErrorCode(String originalCode) {
        // TextUtils.isEmpty is true for both null and "", so a null code returns "00000" here
        // instead of reaching the comparisons below.
        if (TextUtils.isEmpty(originalCode)) {
            return "00000";
        }
        // Each check calls equals on the constant, not on the argument, and no two checks compare
        // the same string, so an input matches at most one branch and reordering the branches does
        // not change any result.
        if (CODE_0000.equals(originalCode)) {
            return "";
        }
        // Several internal codes share one result: 10001, 10004, 10010 and 10016 all map to
        // "00001", so an output cannot always be traced back to a single input.
        if (CODE_10001.equals(originalCode)) {
            return "00001";
        }
        if (CODE_10017.equals(originalCode)) {
            return "00004";
        }
        if (CODE_10019.equals(originalCode)) {
            return "00005";
        }
        if (CODE_10022.equals(originalCode)) {
            return "00006";
        }
        if (CODE_10023.equals(originalCode)) {
            return "00007";
        }
        if (CODE_10018.equals(originalCode)) {
            return "00008";
        }
        if (CODE_10024.equals(originalCode)) {
            return "00009";
        }
        if (CODE_10021.equals(originalCode)) {
            return "00010";
        }
        if (CODE_10020.equals(originalCode)) {
            return "00011";
        }
        if (CODE_10028.equals(originalCode)) {
            return "00012";
        }
        if (CODE_10004.equals(originalCode)) {
            return "00001";
        }
        if (CODE_10010.equals(originalCode)) {
            return "00001";
        }
        if (CODE_10016.equals(originalCode)) {
            return "00001";
        }
        if (CODE_10027.equals(originalCode)) {
            return "00033";
        }
        if (CODE_10029.equals(originalCode)) {
            return "00023";
        }
        if (CODE_10030.equals(originalCode)) {
            return "00024";
        }
        if (CODE_10031.equals(originalCode)) {
            return "00035";
        }
        if (CODE_10032.equals(originalCode)) {
            return "00025";
        }
        if (CODE_10033.equals(originalCode)) {
            return "00034";
        }
        if (CODE_10034.equals(originalCode)) {
            return "00029";
        }
        if (CODE_10035.equals(originalCode)) {
            return "00030";
        }
        if (CODE_10036.equals(originalCode)) {
            return "00032";
        }
        if (CODE_10037.equals(originalCode)) {
            return "00026";
        }
        if (CODE_10038.equals(originalCode)) {
            return "00027";
        }
        if (CODE_10039.equals(originalCode)) {
            return "00028";
        }
        if (CODE_10040.equals(originalCode)) {
            return "00036";
        }
        if (CODE_10042.equals(originalCode)) {
            return "00054";
        }
        // This branch tests the four-digit "0045" among the 100xx codes, mapping it to "00046";
        // the string "10045" matches no branch and falls through to the prefix, giving "110045".
        if (CODE_0045.equals(originalCode)) {
            return "00046";
        }
        if (CODE_10052.equals(originalCode)) {
            return "00053";
        }
        if (CODE_10048.equals(originalCode)) {
            return "00048";
        }
        // Compared against a literal because no field above holds "10046"; the same is done for
        // "10051" further down.
        if ("10046".equals(originalCode)) {
            return "00049";
        }
        if (CODE_10047.equals(originalCode)) {
            return "00047";
        }
        if (CODE_10049.equals(originalCode)) {
            return "00051";
        }
        if (CODE_10050.equals(originalCode)) {
            return "00052";
        }
        if ("10051".equals(originalCode)) {
            return "00050";
        }
        // The input is kept unchanged after the prefix, so the result is one character longer than
        // the input: "10002" becomes "110002" and "0" becomes "10". Comparisons above are
        // case-sensitive, so any input that differs from a listed code only by letter case also
        // lands here.
        return new StringBuilder().append(CODE_1).append(originalCode).toString();
    }

    /**
     * Maps a third-party SDK result code to the code reported to callers.
     * Empty input gives "20000", "000000" gives an empty string, unknown codes get a "2" prefix.
     */
    public static String mapThirdPartySdkCode(String originalCode) {
        // Null counts as empty here too, so it returns "20000" before any equalsIgnoreCase call is
        // made.
        if (TextUtils.isEmpty(originalCode)) {
            return "20000";
        }
        // Matching ignores letter case, so "third_party_sdk_0001" maps to "20001" just as the
        // upper-case form does; the success code has no letters, so only the exact string "000000"
        // returns an empty string.
        if ("000000".equalsIgnoreCase(originalCode)) {
            return "";
        }
        if ("THIRD_PARTY_SDK_0001".equalsIgnoreCase(originalCode)) {
            return "20001";
        }
        if ("THIRD_PARTY_SDK_0002".equalsIgnoreCase(originalCode)) {
            return "20044";
        }
        if ("THIRD_PARTY_SDK_0003".equalsIgnoreCase(originalCode)) {
            return "20045";
        }
        // Unrecognised codes keep their original letter case after the prefix, so "Abc" becomes
        // "2Abc".
        return new StringBuilder().append(CODE_2).append(originalCode).toString();
    }
}
