/*
 * Speaks texts through one lazily made system TextToSpeech engine, keeping each task's text by id
 * and which task counts as speaking, with its priority. Until the engine reports ready, ids wait
 * in a pending list that the init callback speaks in order. The instance lock guards this state.
 */
package com.didi.sdk.business.api;

import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * Speaks texts through the system text-to-speech engine. play gives the task id (or -1 for no
 * text); a text of a higher priority than the one speaking interrupts it; cancel stops a task.
 */
public class TtsApi {

    private static final TtsApi INSTANCE = new TtsApi();

    private final AtomicInteger nextId = new AtomicInteger(1);
    private final Map<Integer, String> tasks = new ConcurrentHashMap<>();
    private final List<Integer> pending = new ArrayList<>();
    private boolean ready;
    private TextToSpeech engine;
    private int speakingPriority = -1;
    private int speakingId = -1;

    public static TtsApi getInstance() {
        return INSTANCE;
    }

    /**
     * The init callback locks the same instance (a lambda's this), so it runs only after the play
     * call that made the engine returns. If init fails, the pending texts are dropped.
     */
    private synchronized TextToSpeech engine() {
        if (engine == null) {
            engine = new TextToSpeech(ContextProviderService.getInstance().getAppContext(), status -> {
                synchronized (this) {
                    ready = status == TextToSpeech.SUCCESS;
                    if (ready) {
                        for (int pendingId : pending) {
                            String pendingText = tasks.get(pendingId);
                            if (pendingText != null) {
                                engine.speak(pendingText, TextToSpeech.QUEUE_ADD, null, String.valueOf(pendingId));
                            }
                        }
                    }
                    pending.clear();
                }
            });
        }
        return engine;
    }

    public synchronized int play(String text, int priority) {
        if (text == null || text.isEmpty()) {
            return -1;
        }
        int id = nextId.getAndIncrement();
        tasks.put(id, text);
        // Example: with task 1 speaking at priority 1, play(b, 2) flushes task 1, drops it and
        // becomes the speaker. A further play(c, 2) only queues, since 2 is not above 2. Ids start
        // at 1, so the initial -1 never interrupts.
        boolean interrupt = priority > speakingPriority && tasks.containsKey(speakingId);
        TextToSpeech tts = engine();
        if (ready) {
            tts.speak(text, interrupt ? TextToSpeech.QUEUE_FLUSH : TextToSpeech.QUEUE_ADD, null, String.valueOf(id));
        } else {
            // Before the engine is ready, an interrupt empties the pending list, so only this text
            // waits.
            if (interrupt) {
                pending.clear();
            }
            pending.add(id);
        }
        if (interrupt) {
            tasks.remove(speakingId);
        }
        if (!tasks.containsKey(speakingId)) {
            speakingId = id;
            speakingPriority = priority;
        }
        return id;
    }

    public synchronized void cancel(int taskId) {
        // Unknown ids do nothing. The engine is stopped, which discards its whole queue, only for
        // the task recorded as speaking.
        if (tasks.remove(taskId) != null && taskId == speakingId) {
            engine().stop();
            speakingId = -1;
            speakingPriority = -1;
        }
    }

    /** The text of a task not yet cancelled or interrupted, or null. */
    public String getText(int taskId) {
        return tasks.get(taskId);
    }
}
