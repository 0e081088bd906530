/*
 * Tracks map tasks per event type through two static maps shared by every instance: tasks maps a
 * task id to its MapTask, and taskIds maps a type to its current task id. of wraps a type in a
 * fresh instance, and cancel looks up that type's task id and passes it to cancelTask, which
 * cancels the task and removes both entries.
 */
package com.didi.hawiinav.route;

import android.util.SparseArray;
import android.util.SparseIntArray;

import com.didi.hawaii.task.MapTask;

public class MapTaskRegistry {
    private int type;
    public static final int EVENT_TYPE_1 = 1;
    public static final int EVENT_TYPE_2 = 2;
    public static final int EVENT_TYPE_3 = 3;
    public static final int EVENT_TYPE_4 = 4;
    public static final int EVENT_TYPE_5 = 5;
    public static final int EVENT_TYPE_6 = 6;
    public static final int EVENT_TYPE_7 = 7;
    public static final int EVENT_TYPE_8 = 8;
    public static final int EVENT_TYPE_9 = 9;
    public static final int EVENT_TYPE_10 = 10;
    public static final int EVENT_TYPE_11 = 11;
    public static final int EVENT_TYPE_12 = 12;
    public static final int EVENT_TYPE_13 = 13;
    public static final int EVENT_TYPE_14 = 14;
    public static final int EVENT_TYPE_15 = 15;
    public static final int EVENT_TYPE_16 = 16;
    public static final int EVENT_TYPE_17 = 17;
    public static final int EVENT_TYPE_18 = 18;
    public static final int EVENT_TYPE_19 = 19;
    public static final int EVENT_TYPE_20 = 20;
    public static final int EVENT_TYPE_21 = 21;
    public static final int EVENT_TYPE_22 = 22;
    public static final int EVENT_TYPE_23 = 23;
    public static final int EVENT_TYPE_24 = 24;
    private final int phaseFirst = 0;
    private final int phaseSecond = 1;
    private final int phaseThird = 2;
    private static SparseArray<MapTask> tasks = new SparseArray<>();
    private static SparseIntArray taskIds = new SparseIntArray();
    private static int idCounter = 1;

    public static MapTaskRegistry of(int id) {
        return new MapTaskRegistry(id);
    }

    private MapTaskRegistry(int type) {
        this.type = type;
    }

    public void cancel() {
        // SparseIntArray.get returns 0 for an absent key, so 0 means no task is recorded for this
        // type and nothing is cancelled.
        int taskId = taskIds.get(type);
        if (taskId != 0) {
            cancelTask(taskId);
        }
    }

    public void cancelTask(int taskId) {
        MapTask oldTask = tasks.get(taskId);
        if(oldTask!= null){
            oldTask.cancel(true);
        }
        // Both entries are removed even when no task was stored. The type entry removed is this
        // instance's type, whatever taskId was passed in.
        tasks.delete(taskId);
        taskIds.delete(type);
    }

    /**
     * False only for types 15, 17 and 18.
     */
    private boolean isCancellable() {
        return (type != EVENT_TYPE_17 && type != EVENT_TYPE_18 && type != EVENT_TYPE_15);
    }
}
