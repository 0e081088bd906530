/*
 * Defines the contract for a widget that offers moving from an old route to a new one, extending
 * FullWidgetCallback. Implementations report both route ids and take click listeners for cancel,
 * confirm and each route. They show, update and hide a guide, whose outcome comes back through
 * ConfirmResultCallback. The string constants are fixed labels shared by implementers.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.view.View;

import com.didi.nav.sdk.common.widget.full.FullWidgetCallback;
import com.didi.navi.outer.navigation.DynamicRouteListener;

public interface RouteConfirmCallback extends FullWidgetCallback {

    public static final String AUTO = "auto";
    public static final String CONFIRM = "confirm";
    public static final String CANCEL = "cancel";
    public static final String OTHER = "other";
    public static final String VOICE_CONFIRM = "voice_confirm";
    public static final String VOICE_CANCEL = "voice_cancel";
    /**
     * 13 * 1000 gives 13000 milliseconds.
     */
    public static final long TIMEOUT_MILLIS = 13 * 1000;

    long getOldRouteId();

    long getNewRouteId();

    void setHighLightByRouteId(String routeId);

    void setCancelClickListener(View.OnClickListener listener);

    void setSureClickListener(View.OnClickListener listener);

    void setClickOldRouteClickListener(View.OnClickListener listener);

    void setClickNewRouteClickListener(View.OnClickListener listener);

    /**
     * A separate timeOutMills argument lets each caller set its own timeout, with TIMEOUT_MILLIS
     * available as a shared value.
     */
    void showGuide(int direction, ConfirmResultCallback callback, boolean canCancel, boolean autoDetect, long timeOutMills);

    void hideGuide();

    void updateGuideState(boolean canCancel, int guideType);

    boolean isGuideShowing();

    void showRouteGuide(long oldRouteId, String oldRouteName, int newRouteIndex, int routeCount, int selectedRoute, DynamicRouteListener.TextParam textParam, boolean canCancel, boolean autoDetect, int guideType);

    /**
     * onResult carries a single confirm flag for the guide shown by showGuide.
     */
    public interface ConfirmResultCallback {
        void onResult(boolean confirm);
    }
}
