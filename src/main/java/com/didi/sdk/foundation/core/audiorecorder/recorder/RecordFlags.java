/*
 * Holds a recorder's state as bits in one int. Each named constant is a distinct power of two from
 * 1 to 128, so the states combine and change independently. The named set, clear and is methods
 * are thin wrappers over setFlags, clearFlags and hasFlags.
 */
package com.didi.sdk.foundation.core.audiorecorder.recorder;

public class RecordFlags {

    public static final String moduleName = "audio_record_control_module";

    /**
     * The bits are distinct, so combinations add up without clashing; for example, flagActive |
     * flagRecording is 1 | 4 = 5.
     */
    public static final int flagActive = 1;
    public static final int flagScene = 1 << 1;
    public static final int flagRecording = 1 << 2;
    public static final int flagStopped = 1 << 3;
    public static final int flagPaused = 1 << 4;
    public static final int flagCancelled = 1 << 5;
    public static final int flagRetry = 1 << 6;
    public static final int flagLocked = 1 << 7;

    /**
     * Starts at 0 with no state set; it is public, so it can also be written directly, bypassing
     * the helpers.
     */
    public int flags;

    public boolean isStopped() {
        return hasFlags(flagStopped);
    }

    public boolean isRetry() {
        return hasFlags(flagRetry);
    }

    public void setRecording() {
        setFlags(flagRecording);
    }

    public void clearStopped() {
        clearFlags(flagStopped);
    }

    public boolean isLocked() {
        return hasFlags(flagLocked);
    }

    /**
     * Returns true when any bit of the mask is set, not all of them: with only paused set,
     * hasFlags(flagRecording | flagPaused) is true.
     */
    public final boolean hasFlags(int flag) {
        return (flags & flag) != 0;
    }

    public void clearRecording() {
        clearFlags(flagRecording);
    }

    public void setCancelled() {
        setFlags(flagCancelled);
    }

    public void setLocked() {
        setFlags(flagLocked);
    }

    public void setPaused() {
        setFlags(flagPaused);
    }

    public boolean isScene() {
        return hasFlags(flagScene);
    }

    public void setRetry() {
        setFlags(flagRetry);
    }

    public void clearRetry() {
        clearFlags(flagRetry);
    }

    public boolean isCancelled() {
        return hasFlags(flagCancelled);
    }

    /**
     * Setting one state does not clear the others, so stopped and recording can both be set unless
     * the caller clears recording itself.
     */
    public void setStopped() {
        setFlags(flagStopped);
    }

    public boolean isPaused() {
        return hasFlags(flagPaused);
    }

    public boolean isRecording() {
        return hasFlags(flagRecording);
    }

    public void setScene() {
        setFlags(flagScene);
    }

    public void clearCancelled() {
        clearFlags(flagCancelled);
    }

    public final void clearFlags(int flag) {
        // Clears only the given bits: with flags 12 (stopped | recording), clearFlags(flagStopped)
        // leaves 4.
        flags &= ~flag;
    }

    public void clearPaused() {
        clearFlags(flagPaused);
    }

    /**
     * OR-ing is idempotent, so setting an already set bit changes nothing.
     */
    public final void setFlags(int flag) {
        flags |= flag;
    }

    public void clearLocked() {
        clearFlags(flagLocked);
    }
}
