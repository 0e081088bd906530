/*
 * Holds a begin/end pair per integer key, plus a default pair taken from a RouteSummary. Begin is
 * a time in seconds and end is the summary's distance. setCurrentIndex expires every entry whose
 * key is at or below the new index by writing EXPIRED_MARK into both ends, and resets every later
 * entry from the summary. updateEntry and updateDefault refuse expired targets; otherwise they
 * overwrite the pair, set the changed flag and stamp lastUpdateTime with HWSystem.currentTime.
 * Once an entry is expired, its getters report 0 for both ends.
 */
package com.didi.hawiinav.route.routeplan;

import com.didi.hawaii.utils.HWSystem;

import java.util.HashMap;
import java.util.Map;

public final class RouteCache {
    /**
     * Key -1 is used for the default entry; map entries use their map key.
     */
    public static class Entry {
        private int begin;
        private int end;
        private final int key;

        Entry(int key, int begin, int end) {
            this.key = key;
            this.begin = begin;
            this.end = end;
        }

        public void setRange(int begin, int end) {
            this.begin = begin;
            this.end = end;
        }

        /**
         * One marked end is enough to treat the whole pair as expired.
         */
        public boolean isExpired() {
            return this.begin == EXPIRED_MARK || this.end == EXPIRED_MARK;
        }

        public int getBegin() {
            return isExpired() ? 0 : this.begin;
        }
        public int getEnd() {
            return isExpired() ? 0 : this.end;
        }

        public int getKey() {
            return this.key;
        }
    }

    volatile int currentIndex = -1;
    private final RouteSummary summary;
    private final Entry defaultEntry;
    // Marks a range value that is no longer valid.
    static final int EXPIRED_MARK = -0x80000000;
    final Map<Integer, Entry> entries = new HashMap<Integer, Entry>();

    private long lastUpdateTime;
    private boolean changed;

    /**
     * Summary seconds win when positive; otherwise minutes are converted, so minutes 12 with
     * seconds 0 gives a begin of 720.
     */
    RouteCache(RouteSummary summary) {
        this.summary = summary;
        if (summary.seconds > 0)
            defaultEntry = new Entry(-1, summary.seconds, summary.distance);
        else
            defaultEntry = new Entry(-1, summary.minutes * 60, summary.distance);
    }

    /**
     * The changed flag is cleared before the sweep. With index 3, keys 0 to 3 expire and key 4 is
     * reset to minutes*60 and distance. Null map values are skipped.
     */
    void setCurrentIndex(int value) {
        changed = false;
        currentIndex = value;

        for (Map.Entry<Integer, Entry> entry : entries.entrySet()) {
            Entry cacheEntry = entry.getValue();
            if (cacheEntry == null)
                continue;
            if (entry.getKey() <= currentIndex) {
                cacheEntry.begin = cacheEntry.end = EXPIRED_MARK;
            } else {
                cacheEntry.setRange(summary.minutes * 60, summary.distance);
            }
        }
    }

    void clear() {
        entries.clear();
    }

    void refreshDefault() {
        defaultEntry.setRange(summary.seconds > 0 ? summary.seconds : summary.minutes * 60, summary.distance);
    }

    /**
     * A missing or expired key returns false and leaves the map untouched. Only a later
     * setCurrentIndex below that key, or clear, changes this.
     */
    boolean updateEntry(int key, int begin, int end) {
        Entry entry = entries.get(key);
        if (entry == null || entry.isExpired())
            return false;
        markChanged();
        entry.begin = begin;
        entry.end = end;
        return true;
    }

    boolean updateDefault(int begin, int end) {
        if (defaultEntry.isExpired())
            return false;
        markChanged();
        defaultEntry.begin = begin;
        defaultEntry.end = end;
        return true;
    }

    public boolean isChanged() {
        return changed;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public Entry getDefaultEntry() {
        return defaultEntry;
    }

    public Entry getEntry(int index) {
        return entries.get(index);
    }

    /**
     * The timestamp moves on every successful update, while the flag stays set until the next
     * setCurrentIndex.
     */
    private void markChanged() {
        if (!changed)
            changed = true;

        lastUpdateTime = HWSystem.currentTime();
    }
}
