/*
 * A static, process-wide registry of login platforms, an optional one-key login, and listeners for
 * logs and tracking. Platforms are added with addLogin and kept in insertion order. They are
 * looked up by key with findLogin, and refreshLoginList prunes the ones that are currently
 * disabled. Log lines go synchronously to the log listener. trackEvent hands events to a single
 * background thread, which calls the track listener. All state lives in static fields, so every
 * caller shares one registry.
 */
package com.didi.thirdpartylogin.base;

import android.text.TextUtils;

import com.didi.thirdpartylogin.base.onekey.AbsOneKeyLogin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 第三方登陆管理类
 */

public class ThirdPartyLoginManager {
    public static AbsOneKeyLogin oneKeyLogin;
    /**
     * Order matters: findLogin returns the first enabled entry with a matching key, so a later
     * duplicate is only reached when the earlier ones are disabled.
     */
    public static List<AbsThirdPartyLoginBase> loginList;
    public static ThirdPartyLoginLogListener logListener;
    public static ThirdPartyLoginTrackListener trackListener;
    /**
     * This executor has one worker thread, so queued track tasks run one at a time, in the order
     * trackEvent submitted them.
     */
    private static final ExecutorService TRACK_EXECUTOR = Executors.newSingleThreadExecutor();


    public static void log(String msg) {
        // Messages are dropped until a log listener is set.
        if (logListener != null && !TextUtils.isEmpty(msg)) {
            logListener.onLog(msg);
        }
    }

    public static void setTrackListener(
            ThirdPartyLoginTrackListener trackListener) {
        ThirdPartyLoginManager.trackListener = trackListener;
    }

    public static ThirdPartyLoginTrackListener getTrackListener() {
        return trackListener;
    }


    public static AbsOneKeyLogin getOneKeyLogin() {
        return oneKeyLogin;
    }

    public static void setOneKeyLogin(AbsOneKeyLogin oneKeyLogin) {
        ThirdPartyLoginManager.oneKeyLogin = oneKeyLogin;
    }

    public static void setLogListener(ThirdPartyLoginLogListener logListener) {
        // A null argument is ignored, so this setter can never clear a log listener once one is
        // set.
        if (logListener != null) {
            ThirdPartyLoginManager.logListener = logListener;
        }

    }

    /**
     * Disabled entries are dropped for good; they come back only if they are added again. For
     * example, [A enabled, B disabled] becomes [A]. The field gets a new list, so a list obtained
     * earlier from getLoginList keeps its old contents.
     */
    public static void refreshLoginList() {
        List<AbsThirdPartyLoginBase> list = loginList;
        // A null or empty list is left untouched.
        if (list == null || list.size() <= 0) {
            return;
        }
        List<AbsThirdPartyLoginBase> newList = new ArrayList<AbsThirdPartyLoginBase>();
        for (AbsThirdPartyLoginBase base : getLoginList()) {
            if (base.isEnabled()) {
                newList.add(base);
            }
        }
        loginList = newList;
    }


    /**
     * This returns the live list, not a copy, so changes a caller makes to it change the registry.
     */
    public static List<AbsThirdPartyLoginBase> getLoginList() {
        return loginList;
    }

    public static void addLogin(AbsThirdPartyLoginBase login) {
        if (login == null) {
            ThirdPartyLoginManager.log("addThirdPartyLogin is null ");
            return;
        }
        // The list is created lazily by the first successful add.
        if (loginList == null) {
            loginList = new ArrayList<AbsThirdPartyLoginBase>();
        }
        ThirdPartyLoginManager.log("addThirdPartyLogin :" + login.getLoginKey());
        // No duplicate check is made, so adding the same instance twice lists it twice.
        loginList.add(login);
    }

    public static void removeLogin(AbsThirdPartyLoginBase login) {
        if (loginList == null) {
            return;
        }
        // List.remove drops only the first equal element, so an instance added twice stays listed
        // once.
        loginList.remove(login);
    }


    /**
     * 是否有开启的登陆方式
     */
    public static boolean hasEnabledLogin() {
        if (loginList == null) {
            return false;
        }
        // This checks isEnabled as it is now, without pruning the list the way refreshLoginList
        // does.
        for (AbsThirdPartyLoginBase login : loginList) {
            if (login.isEnabled()) {
                return true;
            }
        }
        return false;
    }

    /**
     * 查找指定登陆key的第三方登陆
     *
     * @param loginKey 第三方登陆唯一key
     */
    public static AbsThirdPartyLoginBase findLogin(String loginKey) {
        if (TextUtils.isEmpty(loginKey) || loginList == null) {
            return null;
        }
        for (AbsThirdPartyLoginBase login : loginList) {
            // An entry with a matching key that is disabled is skipped, and the search goes on to
            // later entries.
            if (loginKey.equals(login.getLoginKey()) && login.isEnabled()) {
                return login;
            }
        }
        return null;
    }

    /**
     * 上报状态
     *
     * @deprecated
     */
    @Deprecated
    public static void reportStatus(String status, AbsThirdPartyLoginBase base) {
        if (trackListener != null && base != null && !TextUtils.isEmpty(status)) {
            // Unlike trackEvent, this calls the listener on the caller's own thread.
            trackListener.onStatus(status, base);
        }
    }

    /**
     * 不执行任何操作
     *
     * @deprecated
     */
    @Deprecated
    public static void trackStatus(AbsThirdPartyLoginBase base, String status) {
    }

    /**
     * @param base   三方登录平台
     * @param status 打的点位
     * @param map    自定义的参数
     */
    public static void trackEvent(final AbsThirdPartyLoginBase base,
                                  final String status, final String category,
                                  final Map<String, Object> map) {
        // Events with no listener, a null platform or an empty status are dropped before anything
        // is queued.
        if (trackListener != null && base != null && !TextUtils.isEmpty(status)) {
            // Calls share one single-thread executor, so both callbacks run off the
            // caller's thread, with onTrack before onTrackEvent.
            TRACK_EXECUTOR.execute(new Runnable() {
                @Override
                public void run() {
                    // The listener is read again when the task runs, so a listener set in between
                    // receives the event.
                    ThirdPartyLoginManager.getTrackListener().onTrack(base, status, category, map);
                    ThirdPartyLoginManager.getTrackListener().onTrackEvent(base, status, map);
                }
            });
        }
    }
}
