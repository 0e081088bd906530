/*
 * Keeps login-module callbacks in static fields that the whole process shares, so any code can
 * register or look them up without holding an instance. Five callback kinds sit in
 * ConcurrentLinkedQueue collections that accept many registrations, added and removed one at a
 * time. Every other kind has a single slot: a setter overwrites it and a getter returns it, and it
 * is null until set. No call order is enforced, and because each field is public, code can also
 * read or replace a field directly without the accessors.
 */
package com.didi.unifylogin.listener;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * listener管理器
 */
public class ListenerManager {

    /**
     * Each multi-listener kind lives in a lock-free queue, so add, remove and iteration can run on
     * different threads. Iterators are weakly consistent: a listener added or removed while
     * another thread walks the queue causes no ConcurrentModificationException, and that walk may
     * or may not see the change.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> loginListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> loginJumpListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> loginOutListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> tokenListeners = new ConcurrentLinkedQueue<>();

    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> bizLoginListeners = new ConcurrentLinkedQueue<>();

    /**
     * From here on each kind holds at most one callback. A later set replaces the earlier one
     * instead of adding to it, and passing null clears the slot.
     */
    public static LoginListeners.FaceListener faceListener;

    public static LoginListeners.VerifyCodeListener verifyCodeListener;

    public static LoginListeners.GuidePermissionsDelegate guidePermissionsDelegate;

    public static LoginListeners.LoginInterceptor loginInterceptor;

    public static LoginListeners.GlobalizationListener globalizationListener;

    public static LoginListeners.LoginBaseActivityDelegate loginBaseActivityDelegate;

    public static LoginListeners.MultiFactorListener multiFactorListener;

    public static LoginListeners.CancelAccFinishListener cancelAccFinishListener;

    public static LoginListeners.PrivacyListener privacyListener;

    public static LoginListeners.LoadingViewListener loadingViewListener;

    public static LoginListeners.SetCellListener setCellListener;

    public static LoginListeners.WebViewListener webViewListener;

    public static LoginListeners.GetParamsListener getParamsListener;

    public static LoginListeners.LocationListener locationListener;

    public static LoginListeners.ExtraInfoListener extraInfoListener;

    public static LoginListeners.ModifyEmailListener modifyEmailListener;

    public static LoginListeners.ModifyPasswordListener modifyPasswordListener;

    public static LoginListeners.WhatsAppListener whatsAppListener;

    public static LoginListeners.CustomStateFragment customStateFragment;

    /**
     * Returns the live queue, not a copy, so callers iterate the current registrations, and any
     * change made through it is seen by every other reader.
     */
    public static ConcurrentLinkedQueue<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    /**
     * Duplicates are kept: adding the same listener twice registers it twice, and it then takes
     * two removes to drop it. A null argument makes the queue throw NullPointerException.
     */
    public static void addLoginListener(LoginListeners.LoginListener loginListener) {
        loginListeners.add(loginListener);
    }

    public static void removeLoginListener(LoginListeners.LoginListener loginListener) {
        // Removes only the first element equal to the argument by equals. If nothing matches, the
        // queue is unchanged and no error is raised.
        loginListeners.remove(loginListener);
    }

    public static void addLoginJumpListener(LoginListeners.LoginJumpListener loginListener) {
        // Follows the same rules as the login queue: duplicates are kept and the queue rejects
        // null.
        loginJumpListeners.add(loginListener);
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginJumpListener> getLoginJumpListeners() {
        return loginJumpListeners;
    }

    public static void removeLoginJumpListener(LoginListeners.LoginJumpListener loginListener) {
        loginJumpListeners.remove(loginListener);
    }

    public static void addLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        // This queue is separate from the others, so an object that implements several listener
        // types must be added to each queue it should be called from.
        loginOutListeners.add(loginOutListener);
    }

    public static void removeLoginOutListener(LoginListeners.LoginOutListener loginOutListener) {
        loginOutListeners.remove(loginOutListener);
    }

    public static ConcurrentLinkedQueue<LoginListeners.LoginOutListener> getLoginOutListeners() {
        // Like the other queue getters, this hands out the shared queue itself, so a removal made
        // through it is global.
        return loginOutListeners;
    }

    public static void addTokenListener(LoginListeners.TokenListener tokenListener) {
        // Adding the same token listener twice makes it appear twice in the queue, so it is called
        // twice by any code that walks the queue.
        tokenListeners.add(tokenListener);
    }

    public static void removeTokenListener(LoginListeners.TokenListener tokenListener) {
        tokenListeners.remove(tokenListener);
    }

    public static ConcurrentLinkedQueue<LoginListeners.TokenListener> getTokenListeners() {
        return tokenListeners;
    }

    public static void addBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        // Same add rules as the other queues: no dedupe, and null is rejected.
        bizLoginListeners.add(bizLoginListener);
    }

    public static void removeBizLoginListener(LoginListeners.BizLoginListener bizLoginListener) {
        bizLoginListeners.remove(bizLoginListener);
    }

    public static ConcurrentLinkedQueue<LoginListeners.BizLoginListener> getBizLoginListeners() {
        return bizLoginListeners;
    }

    public static void setFaceListener(LoginListeners.FaceListener listener) {
        // Overwrites any earlier face callback, so getFaceListener returns only the most recent
        // one set.
        faceListener = listener;
    }

    public static LoginListeners.FaceListener getFaceListener() {
        // Returns null until setFaceListener runs, or after it was given null, so callers need a
        // null check before use; every single-slot getter below works the same way.
        return faceListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener listener) {
        verifyCodeListener = listener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static LoginListeners.GuidePermissionsDelegate getGuidePermissionsDelegate() {
        return guidePermissionsDelegate;
    }

    public static void setGuidePermissionsDelegate(LoginListeners.GuidePermissionsDelegate listener) {
        guidePermissionsDelegate = listener;
    }

    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }

    public static void setLoginInterceptor(LoginListeners.LoginInterceptor listener) {
        // There is no chaining: the new interceptor replaces the old one, which this class then no
        // longer reaches.
        loginInterceptor = listener;
    }

    public static void setGlobalizationListener(LoginListeners.GlobalizationListener listener) {
        globalizationListener = listener;
    }

    public static LoginListeners.GlobalizationListener getGlobalizationListener() {
        return globalizationListener;
    }

    public static void setLoginBaseActivityDelegate(LoginListeners.LoginBaseActivityDelegate delegate) {
        loginBaseActivityDelegate = delegate;
    }

    public static LoginListeners.LoginBaseActivityDelegate getLoginBaseActivityDelegate() {
        return loginBaseActivityDelegate;
    }

    public static void setMultiFactorListener(LoginListeners.MultiFactorListener listener) {
        multiFactorListener = listener;
    }

    public static LoginListeners.MultiFactorListener getMultiFactorListener() {
        return multiFactorListener;
    }

    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener listener) {
        cancelAccFinishListener = listener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    public static void setPrivacyListener(LoginListeners.PrivacyListener listener) {
        privacyListener = listener;
    }

    public static LoginListeners.PrivacyListener getPrivacyListener() {
        return privacyListener;
    }

    public static void setLoadingViewListener(LoginListeners.LoadingViewListener listener) {
        loadingViewListener = listener;
    }

    public static LoginListeners.LoadingViewListener getLoadingViewListener() {
        return loadingViewListener;
    }

    public static void setSetCellListener(LoginListeners.SetCellListener listener) {
        setCellListener = listener;
    }

    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    public static void setWebViewListener(LoginListeners.WebViewListener listener) {
        webViewListener = listener;
    }

    public static LoginListeners.WebViewListener getWebViewListener() {
        return webViewListener;
    }

    public static void setGetParamsListener(LoginListeners.GetParamsListener listener) {
        getParamsListener = listener;
    }

    /**
     * The method has the same name as the field it returns: getParamsListener() is this method and
     * getParamsListener without parentheses is the field.
     */
    public static LoginListeners.GetParamsListener getParamsListener() {
        return getParamsListener;
    }

    public static void setLocationListener(LoginListeners.LocationListener listener) {
        locationListener = listener;
    }

    public static LoginListeners.LocationListener getLocationListener() {
        return locationListener;
    }

    public static void setExtraInfoListener(LoginListeners.ExtraInfoListener listener) {
        extraInfoListener = listener;
    }

    public static LoginListeners.ExtraInfoListener getExtraInfoListener() {
        return extraInfoListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener listener) {
        modifyEmailListener = listener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener listener) {
        modifyPasswordListener = listener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        whatsAppListener = listener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    /**
     * Stores a single fragment callback under the same replace-on-set rule as the listener slots
     * above.
     */
    public static void setCustomStateFragment(LoginListeners.CustomStateFragment fragment){
        customStateFragment=fragment;
    }

    public static LoginListeners.CustomStateFragment getCustomStateFragment(){
        return customStateFragment;
    }
}
