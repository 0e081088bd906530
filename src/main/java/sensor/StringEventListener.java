/*
 * Callback that receives each event as one string argument.
 */
package sensor;

/**
 * 字符串事件回调（GNSS 原始观测等）
 */
public interface StringEventListener {
    void onEvent(String eventArgs);
}
