// Stand-in for the map engine's background task (the engine is not rebuilt): it only keeps the cancel request.
package com.didi.hawaii.task;

public class MapTask {
    private volatile boolean cancelled;

    public boolean cancel(boolean mayInterruptIfRunning) {
        boolean wasCancelled = cancelled;
        cancelled = true;
        return !wasCancelled;
    }

    public boolean isCancelled() {
        return cancelled;
    }
}
