/*
 * Keeps a first-in-first-out buffer of at most maxSize non-null items. When a new item arrives it
 * drops the oldest entries and reports each dropped item to an optional listener. Reads either
 * copy the contents (snapshot) or remove them (drainAll, pollFirst).
 */
package com.didichuxing.tracklib.dss;

import java.util.ArrayList;
import java.util.Deque;
import java.util.LinkedList;
import java.util.List;

/** 有界双端队列 */
public class BoundedQueue<T> {
    private Deque<T> items;//双端队列
    private int maxSize;//队列容量
    private EvictionListener<T> evictionListener;//数据被淘汰监听

    public BoundedQueue(int maxSize) {
        this.items = new LinkedList<>();
        // A non-positive maxSize leaves the field at 0, so add evicts every held item first and
        // the queue keeps only the newest one.
        if (maxSize > 0) {
            this.maxSize = maxSize;
        }
    }

    public BoundedQueue(int maxSize, EvictionListener<T> evictionListener) {
        this(maxSize);
        if (evictionListener != null) {
            this.evictionListener = evictionListener;
        }
    }

    public void add(T item) {
        if (item == null) {
            return;
        }
        // Evicts from the head until there is room; e.g. maxSize 3 holding [a,b,c]: adding d
        // evicts a and yields [b,c,d].
        while (!items.isEmpty() && items.size() >= this.maxSize) {
            T removed = items.poll();
            if (this.evictionListener != null) {
                this.evictionListener.onEvicted(removed);
            }
        }
        items.add(item);
    }

    /** 获取并清空items*/
    public List<T> drainAll() {
        List<T> snapshot = new ArrayList<>(items.size());
        while (true) {
            T first = items.peek();
            // Since add rejects null, a null peek means the queue is empty.
            if (first == null) break;
            items.poll();
            snapshot.add(first);
        }
        return snapshot;
    }

    public T peekFirst() {
        return items.peek();
    }

    /** 获取尾部元素，不删除*/
    public T peekLast() {
        return items.peekLast();
    }

    /** 获取并删除头部元素*/
    public T pollFirst() {
        return items.pollFirst();
    }

    public void clear() {
        items.clear();
    }

    public List<T> snapshot() {
        return new ArrayList<>(items);
    }

    public int size() {
        return items.size();
    }

    public interface EvictionListener<T> {
        void onEvicted(T value);
    }
}
