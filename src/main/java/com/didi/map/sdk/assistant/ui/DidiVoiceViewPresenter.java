/*
 * Keeps a list of message listeners and hands each received message, with its scene id, to their
 * onMessageReceived; that is the only callback this class itself invokes.
 */
package com.didi.map.sdk.assistant.ui;

import java.util.ArrayList;
import java.util.List;

/**
 * Presenter of the assistant's voice view: hands each message it receives to its listeners.
 */
public class DidiVoiceViewPresenter {

    public interface MessageListener {
        void onMessageReceived(ViewMessage message, int sceneId);

        void onMessageAdded(ViewMessage message);

        void onMessageUpdated(ViewMessage message);

        void onMessageRemoved(ViewMessage message);
    }

    private final List<MessageListener> listeners = new ArrayList<>();
    private boolean destroyed;

    public void addMessageListener(MessageListener listener) {
        listeners.add(listener);
    }

    public void removeMessageListener(MessageListener listener) {
        listeners.remove(listener);
    }

    public void receiveMessage(ViewMessage message, int sceneId) {
        // Iterates a copy, so a listener may add or remove listeners during dispatch without a
        // ConcurrentModificationException, and such changes apply from the next message.
        for (MessageListener listener : new ArrayList<>(listeners)) {
            listener.onMessageReceived(message, sceneId);
        }
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    public void destroy() {
        // After destroy no listener remains, so later messages reach nobody.
        destroyed = true;
        listeners.clear();
    }
}
