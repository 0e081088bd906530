/*
 * Keeps incoming platform location fixes in three queues: the raw fixes, a queue of recent
 * accepted fixes, and a queue of candidate fixes that were turned away. addLocation appends the
 * raw fix to history and turns it into a gps-typed location. It then trims both location queues by
 * age and count, and tryAddLocation decides which of the two queues gets the fix.
 * getStableLocation reads the tail of the recent queue once that queue is long enough. All queue
 * access goes through one ReentrantLock, and the helpers lock it again inside callers that already
 * hold it, which works only because the lock is reentrant. The instance is created lazily with
 * double-checked locking.
 */
package com.didichuxing.bigdata.dp.locsdk;

import android.location.Location;
import android.os.SystemClock;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.concurrent.locks.ReentrantLock;

/**
 * 系统位置多级缓存
 *
 * <p>提供基于 Apollo 配置的系统位置缓存、筛选与查询能力，包括：
 * <ul>
 *   <li>原始系统位置历史队列</li>
 *   <li>最近历史队列与候选队列两级缓存</li>
 *   <li>基于距离/速度的跳点过滤</li>
 *   <li>稳定位置判定（最近历史达到最小数量）</li>
 *   <li>历史与缓存清理、查询接口</li>
 * </ul>
 *
 * <p>使用说明：</p>
 * <p>1）调用 {@code addLocation(Location)} 对系统位置进行筛选并缓存；</p>
 * <p>2）调用 {@code getStableLocation()} 获取稳定位置（最近历史尾部）；</p>
 * <p>3）调用 {@code clearAll()} 或 {@code clearHistory()} 清理缓存。</p>
 */
public class DIDISystemLocationMultiCache {
    // 最近历史位置队列，用于获取稳定位置
    public final LinkedList<DIDILocation> recentLocations = new LinkedList<>();
    // 候选位置队列，存放未进入最近历史队列的位置
    public final LinkedList<DIDILocation> candidateLocations = new LinkedList<>();
    // 原始系统位置历史队列，供查询使用
    public final LinkedList<Location> locationHistory = new LinkedList<>();
    /** 并发保护锁 */
    public final ReentrantLock lock = new ReentrantLock();
    /**
     * volatile is what makes the double-checked locking in getInstance work: without it, another
     * thread could see a reference to an object that is not fully constructed.
     */
    public static volatile DIDISystemLocationMultiCache instance;
    /** Apollo 可配置参数快照（构造时初始化） */
    public final ApolloProxy.SysLocCacheParams cacheParams;


    /**
     * 获取单例实例
     *
     * @return DIDISystemLocationMultiCache 单例对象
     */
    public static DIDISystemLocationMultiCache getInstance() {
        if (instance == null) {
            synchronized (DIDISystemLocationMultiCache.class) {
                if (instance == null) {
                    instance = new DIDISystemLocationMultiCache();
                }
            }
        }
        return instance;
    }

    /**
     * 构造函数，初始化缓存参数
     * 从 Apollo 配置中加载系统定位缓存参数
     */
    private DIDISystemLocationMultiCache() {
        // Parameters are read once here, so later configuration changes, including the enabled
        // flag, never reach this instance.
        cacheParams = ApolloProxy.getSysLocCacheParams();
    }

    /**
     * 清除原始历史列表
     */
    public void clearHistory() {
        // Only the raw history is cleared; the recent and candidate queues stay untouched, just as
        // clearAll leaves this list alone.
        lock.lock();
        try {
            locationHistory.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清理列表，保持列表不超过指定大小
     * 
     * @param list 要清理的列表
     * @param maxSize 最大大小
     */
    public final void trimList(LinkedList<Location> list, int maxSize) {
        lock.lock();
        try {
            // Removes from the head, where the oldest entries sit because new ones are appended at
            // the tail; a maxSize of 0 or less empties the list.
            while (list.size() > maxSize) {
                list.removeFirst();
            }
        } finally {
            lock.unlock();
        }
    }


    /**
     * 获取历史位置列表
     * 
     * @return 位置历史列表副本
     */
    public ArrayList<Location> getLocationHistory() {
        lock.lock();
        try {
            // The copy is made under the lock so callers can iterate it while new fixes arrive;
            // the Location objects inside are the same references, not copies.
            return new ArrayList<>(locationHistory);
        } finally {
            lock.unlock();
        }
    }

    /**
     * 清空最近历史队列与候选队列
     */
    public void clearAll() {
        lock.lock();
        try {
            recentLocations.clear();
            candidateLocations.clear();
        } finally {
            lock.unlock();
        }
    }

    /**
     * 按照时间窗口和数量上限裁剪列表。
     */
    public final void pruneLocations(LinkedList<DIDILocation> list, int maxCount, int maxAgeMs) {
        lock.lock();
        try {
            // Ages are measured against elapsedRealtime, so the stored elapsed time of each
            // location must use the same clock basis for this comparison to mean anything.
            long now = SystemClock.elapsedRealtime();
            java.util.Iterator<DIDILocation> iterator = list.iterator();
            while (iterator.hasNext()) {
                DIDILocation loc = iterator.next();
                // Example: with now 100000, an entry at 94000 and maxAgeMs 5000, the age of 6000
                // is over the limit and the entry is dropped; an age of exactly 5000 is kept.
                if (now - loc.getElapsedTime() > maxAgeMs) {
                    iterator.remove();
                }
            }
            // The count cap runs after the age pass and drops from the head; with maxCount 3 and
            // five entries left, the two earliest go.
            while (list.size() > maxCount) {
                list.removeFirst();
            }
        } finally {
            lock.unlock();
        }
    }

    public final void replaceLast(LinkedList<DIDILocation> list, DIDILocation location) {
        lock.lock();
        try {
            // An empty list is left unchanged and the location is not stored.
            if (!list.isEmpty()) {
                list.removeLast();
                list.add(location);
            }
        } finally {
            lock.unlock();
        }
    }

    public final DIDILocation peekLast(LinkedList<DIDILocation> list) {
        lock.lock();
        try {
            return list.size() > 0 ? list.getLast() : null;
        } finally {
            lock.unlock();
        }
    }

    /**
     * 添加位置到缓存（系统位置入口）
     *
     * <p>流程：</p>
     * <ul>
     *   <li>1）校验位置合法性，不合法则丢弃；</li>
     *   <li>2）按 Apollo 历史容量裁剪并加入原始历史队列；</li>
     *   <li>3）转换为 gps 类型的位置，按数量和时间窗口裁剪最近历史与候选队列；</li>
     *   <li>4）通过距离/速度过滤后加入最近历史队列，否则加入候选队列。</li>
     * </ul>
     *
     * @param androidLocation 系统位置对象
     */
    public void addLocation(Location androidLocation) {
        // When disabled, nothing is recorded, not even in the raw history.
        if (!cacheParams.enabled) {
            return;
        }

        if (!Utils.isValidLocation(androidLocation)) {
            LogHelper.logInfo("[DIDILocationHistoryCache] => isDIDILocationCorrect=false");
            return;
        }

        //1. 保存原始历史记录
        lock.lock();
        try {
            // Trimming happens before the append, so the history holds up to historySize + 1
            // entries afterwards (for example 11 when historySize is 10).
            trimList(locationHistory, cacheParams.historySize);
            locationHistory.add(androidLocation);
        } finally {
            lock.unlock();
        }

        // 构建 gps 类型的位置
        DIDILocation didiLocation = DIDILocation.fromLocation(androidLocation, "gps", 1, System.currentTimeMillis());

        //2. 清理最近历史与候选队列中的过期数据
        pruneLocations(recentLocations, cacheParams.maxCount, cacheParams.recentMaxAgeMs);
        pruneLocations(candidateLocations, cacheParams.maxCount, cacheParams.candidateMaxAgeMs);

        //3. 未进入最近历史队列的位置放入候选队列
        try{
            // An IllegalStateException from tryAddLocation leaves through the inner finally, which
            // releases the lock, and is only logged here; that fix then stays in neither queue,
            // though it is still in the raw history.
            lock.lock();
            try {
                if (!tryAddLocation(didiLocation)) {
                    candidateLocations.add(didiLocation);
                }
            } finally {
                lock.unlock();
            }
         }catch(IllegalStateException exception) {
            LogHelper.logInfo("[DIDILocationHistoryCache] => addValidDistLocToList IllegalStateException:" + exception.getMessage());
        }
    }

    /**
     * 获取稳定位置（最近历史尾部）
     * <p>要求：最近历史数量达到 {@code minStableSize}。</p>
     *
     * @return 最近一个稳定的位置对象，如果没有稳定位置则返回null
     */
    public DIDILocation getStableLocation() {
        lock.lock();
        try {
            // Example: with minStableSize 3 and two recent entries, the result is null even though
            // a tail exists.
            if (recentLocations.size() >= cacheParams.minStableSize) {
                return peekLast(recentLocations);
            } else {
                return null;
            }
        } finally {
            lock.unlock();
        }
    }
    /**
     * 判断新位置能否进入最近历史队列：
     * <ul>
     * <li>最近历史为空时，仅当 getAccuracy() 大于阈值才加入，并返回 true；</li>
     * <li>与最近历史尾部距离小于替换阈值时，替换尾部位置；</li>
     * <li>速度低于阈值时加入最近历史队列；启用候选比较时，若新位置离候选队列尾部比离最近历史尾部更近，则不加入。</li>
     * </ul>
     *
     * @param newLocation - 待检测的新位置
     * @return true: 已处理（加入或替换）；false: 需放入候选队列
     * @throws IllegalStateException 最近历史尾部为空或时间回退时
     */
    public final boolean tryAddLocation(DIDILocation newLocation) throws IllegalStateException {
        // The lock is taken again here because tryAddLocation also reads candidateLocations. On an
        // empty recent queue it returns true even when the accuracy test fails, so such a fix is
        // stored in neither queue.
        lock.lock();
        try {
            if (recentLocations.isEmpty()) {
                if (newLocation.getAccuracy() > cacheParams.minAccuracy) {
                    recentLocations.add(newLocation);
                }
                return true;
            }

            DIDILocation lastLocation = peekLast(recentLocations);
            if (lastLocation == null) {
                throw new IllegalStateException("lastLocation is null");
            }

            double dist = EvilTransform.calculateDistance(lastLocation.getLatitude(), lastLocation.getLongitude(), newLocation.getLatitude(), newLocation.getLongitude());
            // Integer division truncates toward zero: 1999 ms gives 1 s and 999 ms gives 0 s. A
            // step back of less than 1000 ms, such as -500 ms, also gives 0 and is not rejected.
            long timeDiffInSeconds = (newLocation.getTime() - lastLocation.getTime())/1000;
            if (timeDiffInSeconds < 0) {
                throw new IllegalStateException("location time back=" + timeDiffInSeconds);
            }

            //相距很近的情况，直接覆盖原点
            if (dist < cacheParams.replaceDistanceMeters) {
                // A nearby fix replaces the tail, so a stationary device does not grow the queue,
                // yet the tail's time keeps moving forward.
                replaceLast(recentLocations, newLocation);
                return true;
            }

            // A zero-second gap counts as one second, so the speed equals the distance: 30 m
            // within 800 ms gives 30. Otherwise, 60 m over 5 s gives 12.
            double speed = dist / (timeDiffInSeconds == 0 ? 1 : timeDiffInSeconds);

            //满足速度限制条件
            if (speed < cacheParams.maxSpeed) {
                // candidateThreshold is only tested as on or off here; its size is never compared
                // with anything.
                if (cacheParams.candidateThreshold <= 0) {
                    recentLocations.add(newLocation);
                    return true;
                } else {
                    DIDILocation lastCandLocation = peekLast(candidateLocations);
                    if (lastCandLocation == null) {
                        recentLocations.add(newLocation);
                        return true;
                    } else {
                        // The fix goes to the recent queue unless it is strictly closer to the
                        // candidate tail than to the recent tail, so ties go to recent. Example:
                        // 40 m from the recent tail and 10 m from the candidate tail returns
                        // false.
                        if (!(EvilTransform.calculateDistance(lastCandLocation.getLatitude(), lastCandLocation.getLongitude(), newLocation.getLatitude(), newLocation.getLongitude()) < dist)) {
                            recentLocations.add(newLocation);
                            return true;
                        }
                        return false;
                    }
                }
            }//速度不达标，放入 candidateLocations 中
            // A speed at or above maxSpeed sends the fix to the candidate queue.
            return false;

        } finally {
            lock.unlock();
        }
    }


}
