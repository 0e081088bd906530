/*
 * Gathers string keys, fixed string values and integer codes as public static final constants in a
 * class that cannot be instantiated, so it is only ever read statically. Each String and int here
 * is a compile-time constant that javac copies into every class that reads it, so a changed value
 * only reaches callers once they are recompiled; utf8Charset is the exception, since it is
 * resolved once when this class is initialised. Several constants hold equal values, and because
 * equal string literals are interned they are the same object and name the same entry.
 */
package com.unionpay.tsmservice.mi.data;

import java.nio.charset.Charset;

public class ConfigKeys {
    public static final String confirmBtnHeightKey = "confirmBtnHeight";

    public static final String startXKey = "startX";
    public static final String startYKey = "startY";
    public static final String isDefaultPositionKey = "isDefaultPosition";

    public static final String numSizeKey = "numSize";
    public static final String isAudioKey = "isAudio";

    public static final String isVibrateKey = "isVibrate";
    public static final String enableOKBtnKey = "enableOKBtn";
    public static final String doneRightKey = "doneRight";
    public static final String secureWidthKey = "secureWidth";
    public static final String secureHeightKey = "secureHeight";
    /**
     * Charset.forName matches names regardless of case, so "utf-8" resolves to the standard UTF-8
     * charset, which every Java platform must support; the lookup therefore cannot fail for this
     * name. Unlike the literal constants, this field is not inlined into callers but read from
     * this class.
     */
    public static final Charset utf8Charset = Charset.forName("utf-8");
    public static final String titleDrawablePaddingKey = "titleDrawablePadding";
    public static final String titleColorKey = "titleColor";
    public static final String titleSizeKey = "titleSize";

    public static final String numberKeyColorKey = "numberKeyColor";
    public static final String titleFontKey = "titleFont";
    public static final String enableLightStatusBarKey = "enableLightStatusBar";
    public static final String enableDismissOnOutsideTouchKey = "enableDismissOnOutsideTouch";
    public static final String enableDismissOnConfirmClickKey = "enableDismissOnConfirmClick";
    public static final String keyboardBgBitmapKey = "keyboardBgBitmap";
    public static final String titleBgBitmapKey = "titleBgBitmap";
    public static final String titleIconBitmapKey = "titleIconBitmap";
    public static final String titleDropBitmapKey = "titleDropBitmap";
    public static final String doneForeBitmapKey = "doneForeBitmap";
    public static final String doneBgBitmapKey = "doneBgBitmap";
    public static final String delForeBitmapKey = "delForeBitmap";
    public static final String sessionKey = "sessionKey";
    public static final String mpanKey = "mpan";
    public static final String cardTypeKey = "cardType";
    public static final String opStatusKey = "opStatus";
    public static final String quotaKey = "quota";
    public static final String callCenterNumberKey = "callCenterNumber";
    public static final String emailKey = "email";
    public static final String websiteKey = "website";
    public static final String apkIconKey = "apkIcon";
    public static final String apkNameKey = "apkName";
    public static final String apkPackageNameKey = "apkPackageName";
    public static final String apkDownloadUrlKey = "apkDownloadUrl";
    public static final String apkSignKey = "apkSign";
    public static final String cardCapabilityKey = "cardCapability";
    public static final String tokenIdKey = "tokenId";
    public static final String tagKey = "tag";
    public static final String vendorPayNameKey = "vendorPayName";
    public static final String vendorPayAliasTypeKey = "vendorPayAliasType";
    public static final String vendorPayStatusKey = "vendorPayStatus";
    public static final String vendorPayStatusForBankAppKey = "vendorPayStatusForBankApp";
    public static final String cardNumberKey = "cardNumber";
    public static final String cardNumberFromVendorKey = "cardNumberFromVendor";

    public static final String accountStatusKey = "accountStatus";
    public static final String unsupportedDescKey = "unsupportedDesc";
    public static final String guideTypeKey = "guideType";
    public static final String nfcStatusKey = "nfcStatus";
    public static final String getCardInfoChannelsKey = "getCardInfoChannels";
    public static final String delBgBitmapKey = "delBgBitmap";
    public static final String numBgBitmapKey = "numBgBitmap";
    public static final String numForeBitmapsKey = "numForeBitmaps";
    public static final String keyboardBgColorKey = "keyboardBgColor";
    public static final String titleBgColorKey = "titleBgColor";
    public static final String doneBgColorKey = "doneBgColor";
    public static final String delBgColorKey = "delBgColor";
    public static final String numBgColorKey = "numBgColor";
    public static final String keyboardBgNinePatchKey = "keyboardBgNinePatch";
    public static final String delBgNinePatchKey = "delBgNinePatch";
    public static final String doneBgNinePatchKey = "doneBgNinePatch";
    public static final String numBgNinePatchKey = "numBgNinePatch";
    public static final String titleBgNinePatchKey = "titleBgNinePatch";
    public static final String seIdKey = "seId";
    /**
     * The stored text begins with an underscore, so a lookup must use "_cardListStatus" exactly;
     * "cardListStatus" without it would match nothing.
     */
    public static final String cardListStatusKey = "_cardListStatus";
    /**
     * Also carries the leading underscore, so the key text is "_cardListStatusNew".
     */
    public static final String cardListStatusNewKey = "_cardListStatusNew";
    public static final String encryptDataKey = "encryptData";
    public static final String appAidKey = "appAid";
    public static final String isQRCardKey = "isQRCard";
    public static final String appVersionKey = "appVersion";
    public static final String appNameKey = "appName";
    public static final String appIconKey = "appIcon";
    public static final String lastDigitsKey = "lastDigits";
    public static final String mpanStatusKey = "mpanStatus";
    public static final String mpanIdKey = "mpanId";
    public static final String issuerNameKey = "issuerName";
    /**
     * The key text is "_keyboard" with a leading underscore, unlike the field name.
     */
    public static final String keyboardKey = "_keyboard";
    /**
     * Holds the two-character text "01", not the number 1, so it equals neither the int 1 nor the
     * string "1"; valueOne01b holds the same string.
     */
    public static final String valueOne01 = "01";
    /**
     * Two-character text "00"; it is not equal to zeroString, whose value is the single character
     * "0".
     */
    public static final String valueZero00 = "00";
    public static final String interfaceIdKey = "interfaceId";
    public static final String transIdKey = "transId";
    public static final String transTypeKey = "transType";
    public static final String transDateKey = "transDate";
    public static final String amountKey = "amount";
    public static final String orderNoKey = "orderNo";

    public static final String messageIdKey = "messageId";
    public static final String messageDateKey = "messageDate";
    public static final String expirationDateKey = "expirationDate";
    public static final String messagePriorityKey = "messagePriority";
    public static final String windowSizeKey = "windowSize";
    public static final String contentKey = "content";
    public static final String tokenKey = "token";
    public static final String queryIdKey = "queryId";
    public static final String labelKey = "label";
    public static final String valueKey = "value";
    public static final String availableKey = "available";
    public static final String relValueKey = "rel_value";
    public static final String discountValueKey = "discount_value";
    public static final String promotionIdKey = "promotionId";
    public static final String paramsKey = "params";
    public static final String otpExpirationDateKey = "otpExpirationDate";

    public static final String userNameKey = "userName";
    public static final String merchantIdKey = "merchantId";
    public static final String loginStatusKey = "loginStatus";
    public static final String passwordForPayStatusKey = "passwordForPayStatus";
    public static final String payWithNFCStatusKey = "payWithNFCStatus";

    public static final String orderNumberKey = "orderNumber";
    public static final String merchantNameKey = "merchantName";
    /**
     * Holds the same text as merchantIdKey, so reading or writing through either name reaches one
     * entry.
     */
    public static final String merchantIdValueKey = "merchantId";
    public static final String orderAmountKey = "orderAmount";
    public static final String discountAmountKey = "discountAmount";
    public static final String payAmountKey = "payAmount";
    public static final String signedDataKey = "signedData";
    public static final String signKeyIndexKey = "signKeyIndex";
    public static final String currencyCodeKey = "currencyCode";
    public static final String macKey = "mac";
    public static final String macKeyIndexKey = "macKeyIndex";
    public static final String iccDataKey = "iccData";
    public static final String verifyMethodKey = "verifyMethod";
    public static final String secretKeyKey = "secretKey";
    public static final String extraInfoKey = "extraInfo";
    public static final String supportCardAttrKey = "supportCardAttr";
    public static final String issuerIdKey = "issuerId";
    public static final String cardStatusKey = "cardStatus";

    public static final String dpanKey = "dpan";
    public static final String fpanKey = "fpan";

    public static final String deviceTypeKey = "deviceType";
    public static final String cardInfoKey = "cardInfo";
    public static final String isStartInForegroundKey = "isStartInForeground";

    public static final String jarVersionCodeKey = "jarVersionCode";
    public static final String titleKey = "title";
    public static final String widthKey = "width";
    public static final String heightKey = "height";
    public static final String titleHeightKey = "titleHeight";
    public static final String rowKey = "row";
    public static final String colKey = "col";
    public static final String outPaddingLeftKey = "outPaddingLeft";
    public static final String outPaddingTopKey = "outPaddingTop";
    public static final String outPaddingRightKey = "outPaddingRight";
    public static final String outPaddingBottomKey = "outPaddingBottom";
    public static final String innerPaddingLeftKey = "innerPaddingLeft";

    /**
     * The literal is spelled "innerPaadingTop", not as the field name suggests, and matching
     * relies on that exact text, so reference this constant rather than retyping the key.
     */
    public static final String innerPaddingTopKey = "innerPaadingTop";
    public static final String innerPaddingRightKey = "innerPaddingRight";
    public static final String innerPaddingBottomKey = "innerPaddingBottom";
    public static final String confirmBtnOutPaddingRightKey = "confirmBtnOutPaddingRight";

    public static final String confirmBtnWidthKey = "confirmBtnWidth";
    public static final String callbackKey = "callback";

    public static final int maxInputLength = 20;
    public static final String okLabel = "OK";
    public static final String delLabel = "Del";
    /**
     * typeNone through typeSymbol run contiguously from 0 to 3, so a value can index a
     * four-element array directly, and any int outside 0 to 3 is none of them.
     */
    public static final int typeNone = 0;
    public static final int typeNumeric = 1;
    public static final int typeAlpha = 2;
    public static final int typeSymbol = 3;
    /**
     * Same text as valueOne01; as interned literals the two are the same String object.
     */
    public static final String valueOne01b = "01";
    /**
     * modeNone through modeDouble run contiguously from 0 to 2.
     */
    public static final int modeNone = 0;
    public static final int modeSingle = 1;
    public static final int modeDouble = 2;

    /**
     * Includes the leading dot, so a check such as name.endsWith(jarExtension) needs no extra
     * separator: "lib.jar" matches, "libjar" does not.
     */
    public static final String jarExtension = ".jar";
    public static final String vendorXiaomi = "Xiaomi";

    /**
     * requestCodeAuth and requestCodeRetry sit at 2000 + 1 and 2000 + 2; a switch over these
     * values can tell them apart only while all three stay distinct.
     */
    public static final int requestCodeBase = 2000;
    public static final int requestCodeAuth = 2001;
    public static final int requestCodeRetry = 2002;
    /**
     * resultNoValue, codeMinus1 and codeMinus1b all hold -1, so a switch may list only one of
     * them, since duplicate constant case labels do not compile.
     */
    public static final int resultNoValue = -1;
    public static final String startActivityAction = "startActivity";
    public static final int flagOne = 1;
    public static final String activityPathKey = "activityPath";
    public static final String activityPackageNameKey = "activityPackageName";
    public static final String startActivityFlagKey = "startActivityFlag";
    /**
     * The version strings use fixed two-digit fields, so String.compareTo orders them numerically:
     * "01.00.19".compareTo("01.00.31") is negative because '1' < '3' at the first differing
     * character. This holds only while every field keeps exactly two digits.
     */
    public static final String versionCodeA = "01.00.02";
    public static final String versionCodeB = "01.00.19";
    public static final String versionCodeC = "01.00.31";
    public static final String versionCodeD = "01.00.38";

    public static final String walletPhoneNoKey = "walletPhoneNo";
    public static final String simNumKey = "simNum";
    public static final String simNoKey = "simNo";
    public static final String simNo2Key = "simNo2";
    public static final String rootFlagKey = "rootFlag";
    public static final String sessionIdKey = "sessionId";
    public static final String sceneKey = "scene";
    public static final String userRealNameKey = "userRealName";
    public static final String userIdCardKey = "userIDCard";
    public static final String actionTypeKey = "actionType";

    /**
     * statusNone0 to statusTwo2 are ints, while zeroString and oneString below are Strings, so 0
     * and "0" are never equal under equals.
     */
    public static final int statusNone0 = 0;
    public static final int statusOne1 = 1;
    public static final int statusTwo2 = 2;
    public static final String zeroString = "0";
    public static final String oneString = "1";
    /**
     * Same text as oneString, and zeroString2 below repeats zeroString; either name of a pair
     * compares equal to the other.
     */
    public static final String oneString2 = "1";
    public static final String zeroString2 = "0";
    /**
     * Ends with an underscore, so appending an identifier gives keys such as "passwordKeyBoard_1"
     * without a separate separator.
     */
    public static final String passwordKeyBoardPrefix = "passwordKeyBoard_";
    /**
     * code1000, code1000b and code1000c all hold 1000, and code1001a and code1001b both hold 1001,
     * so each value can be matched through any of its names.
     */
    public static final int code1000c = 1000;
    public static final int code1001a = 1001;
    public static final int keyCountMax245 = 245;

    /**
     * count3a and count3b both hold 3.
     */
    public static final int count3a = 3;
    public static final int length12 = 12;
    public static final int length6 = 6;
    public static final int count3b = 3;
    public static final int length10 = 10;
    public static final String callbackFlagKey = "callbackFlag";
    /**
     * Exactly 22 '0' characters; substring(0, n) yields n zeros for n from 0 to 22, and any larger
     * n throws StringIndexOutOfBoundsException.
     */
    public static final String zeroPadding22 = "0000000000000000000000";
    public static final String packageNameMiui = "com.miui.tsmclient";
    public static final String rsaEncryptSeIdKey = "rsaEncryptSeId";
    public static final String sm2EncryptSeIdKey = "sm2EncryptSeId";
    /**
     * "01.00.40" sorts after versionCodeD ("01.00.38") under String.compareTo because '4' > '3' at
     * the first differing character.
     */
    public static final String versionCodeE = "01.00.40";
    public static final int cardLimit47 = 47;

    public static final String accountNormalKey = "accountNormal";
    public static final String accountAbnormalNeedGuideKey = "accountAbnormalNeedGuide";
    public static final String accountAbnormalOtherReasonKey = "accountAbnormalOtherReason";

    public static final String guideTypeNoneKey = "guideTypeNone";
    public static final String guideTypeUnionPayKey = "guideTypeUnionPay";
    public static final String guideTypeVendorPayKey = "guideTypeVendorPay";

    public static final String nfcWithSEKey = "nfcWithSE";
    public static final String nfcWithoutSEKey = "nfcWithoutSE";
    public static final String noNfcKey = "noNfc";

    public static final String loggedInKey = "loggedIn";
    public static final String notLoggedInKey = "notLoggedIn";

    public static final String setupCompleteKey = "setupComplete";
    /**
     * The value has a capital C ("setupInComplete"), and String.equals is case-sensitive, so
     * "setupIncomplete" would not match.
     */
    public static final String setupIncompleteKey = "setupInComplete";

    public static final String enabledKey = "enabled";
    public static final String disabledKey = "disabled";

    public static final int stateOne = 1;
    public static final int stateTwo = 2;

    /**
     * enumZero through enumFour run contiguously from 0 to 4.
     */
    public static final int enumZero = 0;
    public static final int enumOne = 1;
    public static final int enumTwo = 2;
    public static final int enumThree = 3;
    public static final int enumFour = 4;

    /**
     * Upper-case values; String.equals is case-sensitive, so "credit" matches creditType only when
     * compared with equalsIgnoreCase.
     */
    public static final String creditType = "CREDIT";
    public static final String debitType = "DEBIT";
    public static final String progressCallbackKey = "progressCallbackFlag";
    public static final String innerInterfaceKey = "innerInterfaceFlag";
    public static final String hostHashKey = "hostHash";
    public static final String phoneNumberKey = "phoneNumber";

    /**
     * The code block below, declared in no numeric order, covers every integer from -8 to 19, plus
     * 111 and 1000 to 1004; code0 and code0b share 0, so a switch can list each value only once.
     */
    public static final int code1000 = 1000;
    public static final int code1 = 1;
    public static final int code18 = 18;
    public static final int code2 = 2;
    public static final int code8 = 8;
    public static final int codeMinus3 = -3;
    public static final int codeMinus1 = -1;
    public static final int codeMinus7 = -7;
    public static final String resultKey = "result";
    /**
     * Same text as phoneNumberKey, so both names address one entry.
     */
    public static final String phoneNumberAltKey = "phoneNumber";
    public static final int code1001b = 1001;
    public static final int codeMinus2 = -2;
    public static final String errorDescKey = "errorDesc";
    public static final String hostPackageNameKey = "hostPackageName";
    public static final int code15 = 15;
    public static final int code11 = 11;
    public static final int code7 = 7;
    public static final int code14 = 14;
    /**
     * Same text as interfaceIdKey.
     */
    public static final String interfaceIdAltKey = "interfaceId";
    public static final int code12 = 12;
    public static final int codeMinus8 = -8;
    public static final int code1002 = 1002;
    public static final int code1003 = 1003;
    public static final int code111 = 111;
    public static final int code10 = 10;
    /**
     * Same text as resultKey, so both names address one entry.
     */
    public static final String resultAltKey = "result";
    public static final int code16 = 16;
    public static final int codeMinus4 = -4;
    public static final int code3 = 3;
    public static final int code9 = 9;
    public static final int code13 = 13;
    public static final String srcPackageNameKey = "srcPackageName";
    public static final int code4 = 4;
    public static final int code0 = 0;
    public static final int code1000b = 1000;
    public static final int code6 = 6;
    public static final String verifyMsgKey = "verifyMsg";
    public static final int codeMinus5 = -5;
    public static final int code19 = 19;
    public static final int code0b = 0;
    public static final String verifyStatusKey = "verifyStatus";
    public static final int codeMinus6 = -6;
    public static final int code5 = 5;
    public static final int codeMinus1b = -1;
    public static final int code1004 = 1004;
    public static final String errorCodeKey = "errorCode";
    public static final int code17 = 17;
    public static final String infoKey = "info";
    public static final String signatureKey = "signature";
    public static final String packageNameKey = "packageName";

    /**
     * Private and empty so no code outside this class can create an instance; every member is
     * static.
     */
    private ConfigKeys() {}
}
