/*
 * Keeps the signed-in user's values in one process-wide concurrent map keyed by name.
 * saveLoginInfo writes the token, uid, login time and role, and setBizId adds the business id. The
 * getters read values back as null or 0 when a key is absent or holds the wrong type, and clear
 * empties the whole map on logout. Logged-in state is derived rather than stored: isLogin,
 * isTokenValid and hasBizPermission all rest on a non-empty token.
 */
package com.didi.unifylogin.store;

import android.text.TextUtils;

import com.didi.unifylogin.api.ILoginStoreApi;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The signed-in user's state for this process: logged in while a token is held.
 */
public class LoginStore implements ILoginStoreApi {
    public static final String KEY_TOKEN = "token";
    public static final String KEY_UID = "uid";
    public static final String KEY_LOGIN_TIME = "login_time";
    public static final String KEY_ROLE = "role";
    public static final String KEY_BIZ_ID = "biz_id";

    private static final LoginStore instance = new LoginStore();

    /**
     * ConcurrentHashMap lets callers on different threads read and write without locking, but it
     * refuses null keys and values.
     */
    private final Map<String, Object> values = new ConcurrentHashMap<>();

    public static LoginStore getInstance() {
        return instance;
    }

    public void setBizId(int bizId) {
        values.put(KEY_BIZ_ID, bizId);
    }

    /**
     * A null value removes the key because ConcurrentHashMap throws on null values, so saving a
     * null token logs the user out.
     */
    private void putValue(String key, Object value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    private String getString(String key) {
        Object value = values.get(key);
        // toString lets non-string values read as text, so a biz id of 7 reads as "7".
        return value == null ? null : value.toString();
    }

    @Override
    public String getUid() {
        return getString(KEY_UID);
    }

    @Override
    public String getToken() {
        return getString(KEY_TOKEN);
    }

    @Override
    public String getUserName() {
        return getString("user_name");
    }

    @Override
    public String getPhone() {
        return getString("phone");
    }

    @Override
    public String getCountryCode() {
        return getString("country_code");
    }

    @Override
    public long getLoginTime() {
        Object value = values.get(KEY_LOGIN_TIME);
        // Only a Long counts here. saveLoginInfo boxes its long as a Long, and a value of any
        // other type reads as 0.
        return value instanceof Long ? (Long) value : 0L;
    }

    @Override
    public int getRole() {
        return getInt(KEY_ROLE);
    }

    @Override
    public boolean isLogin() {
        return !TextUtils.isEmpty(getToken());
    }

    @Override
    public boolean isTokenValid() {
        return isLogin();
    }

    @Override
    public String getSessionId() {
        return getString("session_id");
    }

    @Override
    public boolean isBizAuthorized() {
        return !TextUtils.isEmpty(getBizToken());
    }

    @Override
    public String getBizToken() {
        return getString("biz_token");
    }

    @Override
    public String getSecret() {
        return getString("secret");
    }

    /**
     * A signed-in user holds the permission of the role it signed in with.
     */
    @Override
    public boolean hasBizPermission(int role) {
        // getRole gives 0 when no role is stored. With a token and role 2 saved,
        // hasBizPermission(2) is true; after clear it is false for every role.
        return isLogin() && getRole() == role;
    }

    @Override
    public void removeValue(String key) {
        values.remove(key);
    }

    @Override
    public void saveLoginInfo(String token, String uid, long lastLoginTime, int role) {
        putValue(KEY_TOKEN, token);
        putValue(KEY_UID, uid);
        // The primitives box to non-null Long and Integer values, so they can go into the map
        // directly without putValue.
        values.put(KEY_LOGIN_TIME, lastLoginTime);
        values.put(KEY_ROLE, role);
    }

    @Override
    public int getInt(String key) {
        Object value = values.get(key);
        // Only Integer values count, so role and biz id read back, while the login time, stored as
        // a Long, reads as 0 here.
        return value instanceof Integer ? (Integer) value : 0;
    }

    /** Forgets the user: called on logout. */
    public void clear() {
        values.clear();
    }
}
