/*
 * Turns a leftward swipe on an inner touch area into close-status events for one listener, with a
 * ripple hint during the drag and an optional guide overlay. A press records where and when the
 * finger went down. A move marks the gesture as a drag once it passes the system touch slop, and
 * shows the ripple once the leftward drag reaches a dimension threshold. A lift hides the ripple
 * and reports execute, cancel or a click-like cancel from speed, distance and whether the finger
 * moved. setWindowSize sizes the touch area and the guide. Hiding this view or calling destroy
 * stops the ripple animation and hides the guide.
 */
package com.didi.nav.sdk.common.widget.fullv2;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.didi.nav.sdk.common.R;
import com.didi.nav.sdk.common.navigation.DiDiNavigationContract.TouchToCloseStatus;
import com.didi.nav.sdk.common.utils.DisplayUtils;
import com.didi.nav.sdk.common.utils.NavLogger;
import com.didi.nav.sdk.common.widget.skin.SkinConfig;
import com.didi.nav.sdk.common.widget.skin.SkinRelativeLayout;

public class NavTouchToCloseView extends SkinRelativeLayout{

    public static final int MAX_COUNT = 3;
    public static final int ANIM_DURATION = 300;
    private static final String TAG = "NavTouchToCloseView";

    private CloseStatusListener closeListener;

    private int closeDistance;//滑动多大的距离关闭
    private int showRippleDistance;//滑动多大距离触发波纹展示
    /**
     * Measured in pixels per millisecond, because the speed divides pixels by a
     * System.currentTimeMillis difference.
     */
    private float quickSpeed = 1.5f;// 快速滑动的阈值
    private int rippleTranslationX;
    private int rippleSize;
    private int touchSlopPx;//判断为滑动的距离

    private NavTouchToCloseGuideView guideView;
    private View rippleLayout;
    private View touchArea;

    /**
     * deltaX and dragDistance are both downX minus the current x, so a positive value means the
     * finger moved left.
     */
    private float downX, downY, deltaX, dragDistance, speed;
    private long downTime;
    private boolean hasMoved;

    private Animator rippleAnimator;

    /**
     * Both stay 0 until setWindowSize runs, and showGuideView uses a zero windowHeight to skip
     * resizing.
     */
    private int statusBarHeight;
    private int windowHeight;

    public NavTouchToCloseView(Context context) {
        this(context, null);
    }

    public NavTouchToCloseView(Context context, AttributeSet attrs) {
        this(context, attrs, -1);
    }

    public NavTouchToCloseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }


    private void initView() {
        inflate(getContext(), R.layout.nav_touch_to_close_view, this);
        rippleTranslationX = DisplayUtils.dp2px(getContext(), 60);
        rippleSize = DisplayUtils.dp2px(getContext(), 90);
        closeDistance = getResources().getDimensionPixelSize(R.dimen.nav_touch_to_close_distance);
        showRippleDistance = getResources().getDimensionPixelSize(R.dimen.nav_touch_to_close_show_ripple_distance);
        touchSlopPx = ViewConfiguration.get(getContext()).getScaledTouchSlop();

        NavLogger.log(TAG, "init, TOUCH_TO_CLOSE_DISTANCE:" + closeDistance + ", MOVE_TO_CLOSE_QUICK_SPEED:" + quickSpeed + ", TOUCH_SLOP:" + touchSlopPx);
        rippleLayout = findViewById(R.id.nav_touch_to_close_ripple_layout);
        rippleLayout.setVisibility(GONE);

        touchArea = findViewById(R.id.nav_touch_to_close_area);
        touchArea.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        hasMoved = false;
                        downX = event.getX();
                        downY = event.getY();
                        downTime = System.currentTimeMillis();
                        notifyCloseStatusChanged(TouchToCloseStatus.ACTION_DOWN);
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        // Either axis past the slop sets the flag, and it stays set until the lift
                        // or cancel, even if the finger comes back.
                        if (!hasMoved && (Math.abs(event.getX() - downX) > touchSlopPx || Math.abs(event.getY() - downY) > touchSlopPx)) {
                            hasMoved = true;
                        }
                        dragDistance = downX - event.getX();
                        // The visibility check shows the ripple only once per gesture. It stays up
                        // if the drag later shrinks below the threshold, until lift, cancel or
                        // reset hides it.
                        if (rippleLayout.getVisibility() == GONE && dragDistance >= showRippleDistance) {
                            NavLogger.log(TAG, "onTouch, ACTION_MOVE, need show: dis_to_show_ripple:" + dragDistance);
                            // Raw screen Y becomes the ripple's top margin, centred on the finger:
                            // with a 180 px ripple and rawY 800, the margin is 710.
                            showRippleWithAnim((int) event.getRawY());
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        rippleLayout.setVisibility(GONE);
                        deltaX = downX - event.getX();
                        // For example, 300 px to the left in 150 ms gives 2.0, above 1.5, so the
                        // close executes whatever the distance. A zero elapsed time gives infinity
                        // for a leftward lift.
                        speed = deltaX / (System.currentTimeMillis() - downTime);
                        if (speed > quickSpeed) {
                            NavLogger.log(TAG, "onTouch, ACTION_UP, detal:" + deltaX + ", closeDis:" + closeDistance + ", speed:" + speed + ", ACTION_UP_EXECUTE");
                            notifyCloseStatusChanged(TouchToCloseStatus.ACTION_UP_EXECUTE);
                        } else {
                            // A slow lift still executes if the total leftward travel reached
                            // closeDistance.
                            if (deltaX >= closeDistance) {
                                NavLogger.log(TAG, "onTouch, ACTION_UP, detal:" + deltaX + ", closeDis:" + closeDistance + ", speed:" + speed + ", ACTION_UP_EXECUTE");
                                notifyCloseStatusChanged(TouchToCloseStatus.ACTION_UP_EXECUTE);
                            } else {
                                // Short slow lifts split on hasMoved: a drag past the slop reports
                                // ACTION_UP_CANCEL, and a press that never left the slop reports
                                // ACTION_CANCEL, as a click would.
                                if (hasMoved) {
                                    NavLogger.log(TAG, "onTouch, ACTION_UP, detal:" + deltaX + ", closeDis:" + closeDistance + ", speed:" + speed + ", ACTION_UP_CANCEL");
                                    notifyCloseStatusChanged(TouchToCloseStatus.ACTION_UP_CANCEL);
                                } else {
                                    NavLogger.log(TAG, "onTouch, ACTION_UP, detal:" + deltaX + ", closeDis:" + closeDistance + ", speed:" + speed + ", ACTION_UP, is like a click");
                                    notifyCloseStatusChanged(TouchToCloseStatus.ACTION_CANCEL);
                                }
                            }
                        }
                        hasMoved = false;
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL:
                        NavLogger.log(TAG, "onTouch, ACTION_CANCEL");
                        rippleLayout.setVisibility(GONE);
                        notifyCloseStatusChanged(TouchToCloseStatus.ACTION_CANCEL);
                        hasMoved = false;
                        break;
                }
                // Consuming every event keeps the rest of the gesture, including the lift, coming
                // to this listener.
                return true;
            }
        });
    }

    private void resizeGuideView(int windowHeight, int statusBarHeight) {
        if (guideView != null) {
            NavLogger.log(TAG, "resizeGuideView, " + windowHeight + ", " + statusBarHeight);
            // The cast requires the guide's parent to be a FrameLayout. The height of window plus
            // status bar extends the guide over the status bar area.
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) guideView.getLayoutParams();
            layoutParams.height = windowHeight + statusBarHeight;
            guideView.setLayoutParams(layoutParams);
            guideView.setStatusBarHeight(statusBarHeight);
        }
    }

    private void notifyCloseStatusChanged(TouchToCloseStatus status) {
        NavLogger.log(TAG, "onCloseStatusChanged, status:" + status.name());
        if (closeListener != null) {
            closeListener.onCloseStatusChanged(status);
        }
    }

    private void showRippleWithAnim(int y) {
        // A ripple and the guide never show together; starting the ripple hides the guide first.
        stopGuideView("showRippleWithAnim");
        rippleLayout.setVisibility(VISIBLE);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) rippleLayout.getLayoutParams();
        layoutParams.topMargin = y - rippleSize / 2;
        rippleLayout.setLayoutParams(layoutParams);
        // Cancelling the running animator first stops two animations from fighting over the same
        // alpha and translation.
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator = null;
        }
        // Fades in from 0 to 1 while sliding from rippleTranslationX (60 dp) to its laid-out
        // position over ANIM_DURATION ms.
        rippleAnimator = ObjectAnimator.ofPropertyValuesHolder(rippleLayout,
                PropertyValuesHolder.ofFloat(View.ALPHA, 0, 1),
                PropertyValuesHolder.ofFloat(View.TRANSLATION_X, rippleTranslationX, 0));
        rippleAnimator.setDuration(ANIM_DURATION);
        rippleAnimator.start();
    }

    @Override
    public void applySkin(SkinConfig config) {
        super.applySkin(config);
    }

    /**
     * Passing false does nothing. Hiding happens only through a ripple, a GONE visibility or
     * destroy.
     */
    public void showGuideView(boolean isShow) {
        NavLogger.log(TAG, "showGuideView, isShow:" + isShow);
        if (isShow) {
            // The ViewStub is inflated only on first use, and later calls reuse the kept
            // guideView.
            if (guideView == null) {
                ViewStub viewStub = findViewById(R.id.nav_touch_to_close_guide_viewstub);
                guideView = (NavTouchToCloseGuideView) viewStub.inflate().findViewById(R.id.navTouchToCloseGuideView);
            }
            // Applies a size stored earlier, because a setWindowSize call made before the guide
            // existed could not resize it.
            if (windowHeight > 0) {
                resizeGuideView(windowHeight, statusBarHeight);
            }
            guideView.show();
        }
    }

    public void setWindowSize(int windowHeight, int statusBarHeight) {
        this.windowHeight = windowHeight;
        this.statusBarHeight = statusBarHeight;
        // The touch area starts below the status bar and is 32 dp shorter than the window height.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) touchArea.getLayoutParams();
        layoutParams.topMargin = statusBarHeight;
        layoutParams.height = windowHeight - DisplayUtils.dp2px(getContext(), 32);
        touchArea.setLayoutParams(layoutParams);

        resizeGuideView(windowHeight, statusBarHeight);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Only GONE resets. INVISIBLE leaves a running ripple and a shown guide as they are.
        if (visibility == GONE) {
            resetRipple();
            stopGuideView("onParentViewGone");
        }
    }

    /**
     * A single listener is held: each call replaces the previous one, and null stops
     * notifications.
     */
    public void setCloseStatusChangedListener(CloseStatusListener listener) {
        this.closeListener = listener;
    }

    public void destroy() {
        resetRipple();
        stopGuideView("onDestroy");
    }

    private void resetRipple() {
        if (rippleAnimator != null) {
            rippleAnimator.cancel();
            rippleAnimator = null;
        }
        rippleLayout.setVisibility(GONE);
    }

    private void stopGuideView(String from) {
        if (guideView != null) {
            NavLogger.log(TAG, "stopGuideView from:" + from);
            guideView.hide();
        }
    }

    /**
     * onCloseStatusChanged gets ACTION_DOWN on press, then one of ACTION_UP_EXECUTE,
     * ACTION_UP_CANCEL or ACTION_CANCEL when the gesture ends.
     */
    public interface CloseStatusListener {
        void onCloseStatusChanged(TouchToCloseStatus status);

        void onGuideDismissed();
    }
}
