/*
 * Buffers time-stamped samples in a concurrent queue. A new sample is accepted only if it is
 * non-null, far enough in time from the last accepted sample, and, when duplicates are disallowed,
 * not at the same timestamp. After each accepted add the queue is passed to
 * TrackerUtils.trimToSize with maxSize, and the sample becomes latest, which later checks compare
 * against. Readers copy the contents, take the newest N, filter by a time window, or drain them.
 */
package com.didichuxing.tracklib.dss;

import com.didichuxing.tracklib.model.TimeStampedModel;
import com.didichuxing.tracklib.util.TrackerUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/** 缓存采集数据集合 */
public class CacheCollection<T extends TimeStampedModel> {
    private final static String TAG = "CacheCollection";

    private Queue<T> items;//数据集合
    private long maxSize;//采集集合容量
    private long minInterval; //采集间隔
    private boolean allowDuplicateTimestamp;//是否允许相同时间戳，默认允许
    /**
     * Last accepted sample; drain and clear leave it in place, so the interval and duplicate
     * checks keep comparing against it.
     */
    private T latest;

    public CacheCollection(long maxSize, boolean allowDuplicateTimestamp) {
        items = new ConcurrentLinkedQueue<>();
        minInterval = 0;
        this.allowDuplicateTimestamp = true;
        this.maxSize = maxSize;
        this.allowDuplicateTimestamp = allowDuplicateTimestamp;
    }

    public CacheCollection(long maxSize) {
        this(maxSize, true);
    }

    public void add(T item) {
        if (item == null) return;//采集数据不能为空
        if (!passesMinInterval(item)) return;//采集时间间隔判定
        if (!isDifferentFromLast(item)) return;//相同时间戳判定
        //新增采集数据
        items.add(item);
        //清除容量之外的数据
        TrackerUtils.trimToSize(items, maxSize);
        // Set only after both filters pass, so rejected samples never move the reference point.
        latest = item;
    }

    /** 判定是否相同时间戳*/
    private boolean isDifferentFromLast(T item) {
        return allowDuplicateTimestamp || (latest == null) || item.getTimeStamp() != latest.getTimeStamp();
    }

    /** 判定采集数据时间差*/
    private boolean passesMinInterval(T item) {
        if (minInterval <= 0 || latest == null) return true;

        long diff = item.getTimeStamp() - latest.getTimeStamp();
        // Only a forward gap shorter than minInterval is rejected; e.g. minInterval 1000 and
        // latest at 5000: 5400 is dropped, while 6000 and 4000 (earlier, diff below 0) are kept.
        return diff <= 0 || diff >= minInterval;

    }

    public void setAllowDuplicateTimestamp(boolean allow) {
        allowDuplicateTimestamp = allow;
    }

    /** 获取所有数据*/
    public List<T> getAll() {
        return new ArrayList<>(items);
    }

    /** 取出所有值*/
    public List<T> drain() {
        List<T> snapshot = new LinkedList<>();
        while (true) {
            T remove = items.poll();
            if (remove == null) {
                break;
            }
            snapshot.add(remove);
        }
        return snapshot;
    }

    public void clear() {
        this.items.clear();
    }

    public long getMaxSize() {
        return maxSize;
    }

    public void setMaxSize(long maxSize) {
        this.maxSize = maxSize;
    }

    public boolean isEmpty() {
        return items.isEmpty();
    }

    public int size() {
        return items.size();
    }

    public T peek() {
        return items.peek();
    }

    public void setMinInterval(long minInterval) {
        this.minInterval = minInterval;
    }

    public T getLatestItem() {
        return latest;
    }

    public boolean isOlderThan(long durationMillis) {
        T oldest = peek();
        if (oldest == null) {
            return false;
        }
        long nowMillis = System.currentTimeMillis();
        // An empty collection returns false; otherwise the head's timestamp is measured against
        // wall-clock milliseconds.
        return nowMillis - oldest.getTimeStamp() >= durationMillis;
    }

    public List<T> getBetween(long startMillis, long endMillis) {
        com.didichuxing.tracklib.util.LogUtils.d("[CacheCollection] startMillis: " + startMillis + " endMillis: " + endMillis + " size: " + items.size());
        List<T> snapshot = new LinkedList<>();
        // The window is half-open: items at startMillis are included and items at endMillis are
        // not; zero, negative or reversed bounds return an empty list.
        if (startMillis <= 0 || endMillis <= 0 || endMillis <= startMillis) {
            return snapshot;
        }
        for (T item : items) {
            if (item.getTimeStamp() >= startMillis && item.getTimeStamp() < endMillis) {
                snapshot.add(item);
            }
        }

        return snapshot;
    }

    public List<T> getLatest(int latestCount) {
        List<T> snapshot = new ArrayList<>(latestCount);
        // Skips the first size minus latestCount items; e.g. 10 items and latestCount 3 give count
        // 7, so items 8 to 10 are returned. A negative latestCount makes the ArrayList constructor
        // throw.
        int count = items.size() - latestCount;
        count = count < 0 ? 0 : count;
        int index = 0;
        for (T item : items) {
            index++;
            if (index > count) {
                snapshot.add(item);
            }
        }
        return snapshot;
    }

    public long getMinInterval() {
        return minInterval;
    }
}
