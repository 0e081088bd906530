/*
 * Measures how long map startup steps take and reports each step once to a listener. INIT is timed
 * from a start time set from outside, and INIT also stores lastStepTime. Every later step is timed
 * from lastStepTime, which only INIT sets, so later steps measure from INIT rather than from the
 * previous step. getInstance is not synchronized, so it must be first called from a single thread
 * to avoid creating two instances.
 */
package com.sdk.poibase;

import android.text.TextUtils;

import java.util.BitSet;

public class MapStepTimer {
    public static final int STEP_INIT = 1;
    public static final int STEP_FIRST_TILE_RENDERING = 2;
    public static final int STEP_MYLOCATION_SHOW = 3;
    public static final int STEP_START_FILL = 4;
    public static final int STEP_PIN_SHOW = 5;

    public static final String KEY_INIT = "key_map_init";
    public static final String KEY_FIRST_TILE_RENDERING = "key_map_first_tile_rending";
    public static final String KEY_MYLOCATION_SHOW = "key_map_mylocation_show";
    public static final String KEY_START_FILL = "key_map_start_fill";
    public static final String KEY_PIN_SHOW = "key_map_pin_show";

    private static MapStepTimer instance;



    public static MapStepTimer getInstance() {
        if (instance == null) {
            instance = new MapStepTimer();
        }

        return instance;
    }

    private long initStartTime;
    private long lastStepTime;

    /**
     * Record what steps are finished.
     */
    private BitSet stepFlags;

    private StepTimeListener stepListener;

    private MapStepTimer () {
        initStartTime = -1;
        lastStepTime = -1;
        // Bits 1 to 5 hold the step numbers and bit 0 stays unused. A larger step number makes the
        // BitSet grow rather than fail.
        stepFlags = new BitSet(8);
    }

    /**
     * Only the flags are cleared. initStartTime and lastStepTime keep their values, so steps after
     * a reset measure from the previous INIT until INIT is recorded again.
     */
    public void reset () {
        stepFlags.clear();
    }

    public void setInitStartTime (long initStartTime) {
        this.initStartTime = initStartTime;
    }

    public void recordStep (int step) {
        if (stepFlags.get(step)) {
            return;
        }
        // Returning before the flag is set means a step recorded while no listener is attached can
        // still be reported after one is set.
        if (stepListener == null) {
            return;
        }

        // The flag is set before the -1 checks, so a step skipped for lack of a start time is not
        // retried until reset. An unknown step number is flagged but never reported.
        stepFlags.set(step);

        String key = "";
        long startTime = 0;
        switch (step) {
            case STEP_INIT:
                // Example: with initStartTime 1000 and INIT at 1300, INIT reports 300. First tile
                // rendering at 1500 then reports 200, measured from 1300.
                lastStepTime = System.currentTimeMillis();
                // If setInitStartTime was never called there is no start to time from, so the INIT
                // cost is not reported.
                if (initStartTime == -1) {
                    return;
                }
                startTime = initStartTime;
                key = KEY_INIT;
                break;
            case STEP_FIRST_TILE_RENDERING:
                if (lastStepTime == -1) {
                    return;
                }
                startTime = lastStepTime;
                key = KEY_FIRST_TILE_RENDERING;
                break;
            case STEP_MYLOCATION_SHOW:
                if (lastStepTime == -1) {
                    return;
                }
                startTime = lastStepTime;
                key = KEY_MYLOCATION_SHOW;
                break;
            case STEP_START_FILL:
                if (lastStepTime == -1) {
                    return;
                }
                startTime = lastStepTime;
                key = KEY_START_FILL;
                break;
            case STEP_PIN_SHOW:
                if (lastStepTime == -1) {
                    return;
                }
                startTime = lastStepTime;
                key = KEY_PIN_SHOW;
                break;
        }

        // The key stays empty only for step numbers outside the switch cases.
        if (!TextUtils.isEmpty(key)) {
            stepListener.onStepTimed(step, key, System.currentTimeMillis() - startTime);
        }
    }

    public void setStepListener (StepTimeListener stepListener) {
        this.stepListener = stepListener;
    }

    public interface StepTimeListener {
        void onStepTimed (int step, String event, long timeCost);
    }
}
