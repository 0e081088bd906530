/*
 * Process-wide singleton holding bubble texts for callers to draw random entries from. It keeps a
 * TextContent list, replaced as a whole, and string lists stored per key. When data is empty or
 * missing, content picks return null and keyed text picks return EMPTY_TEXT.
 */
package com.didi.map.sdk.assistant;

import android.os.SystemClock;

import com.didi.map.sdk.assistant.net.bubble.TextContent;
import com.didi.sdk.util.collection.CollectionUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class BubbleTextManager {

    public static final String EMPTY_TEXT = "";
    private List<TextContent> textContents;
    /**
     * A key is stored only with a non-empty list, because putTexts skips null or empty lists;
     * putting an existing key replaces its list.
     */
    private Map<String, List<String>> textsByKey = new HashMap<>();

    private BubbleTextManager() {
    }

    public static BubbleTextManager getInstance() {
        return InstanceHolder.INSTANCE;
    }


    public void setTextContents(List<TextContent> textContents) {
        this.textContents = textContents;
    }

    public TextContent pickRandomContent() {
        if (!(CollectionUtils.isEmpty(textContents))) {
            final Random random = new Random();
            // nextInt(size) yields 0 to size-1, e.g. index 0, 1 or 2 for three items.
            return textContents.get(random.nextInt(textContents.size()));
        }
        return null;
    }

    public void putTexts(String key, List<String> values) {
        if (!(CollectionUtils.isEmpty(values))) {
            textsByKey.put(key, values);
        }
    }

    public String pickRandomText(String key) {
        if (!(CollectionUtils.isEmpty(textsByKey))) {
            final List<String> texts = textsByKey.get(key);
            if (!(CollectionUtils.isEmpty(texts))) {
                return texts.get(new Random().nextInt(texts.size()));
            }
        }
        return EMPTY_TEXT;
    }

    public String getExampleQuery() {
        // Chooses by the parity of uptime milliseconds: odd gives the search-Tiananmen query, even
        // gives navigate-to-Tiananmen.
        return SystemClock.uptimeMillis() % 2 == 1 ? "搜索天安门" : "导航到天安门";
    }

    public boolean hasTexts(String key) {
        return !(CollectionUtils.isEmpty(textsByKey)) && !CollectionUtils.isEmpty(textsByKey.get(key));
    }

    /**
     * Singleton Holder
     */
    private static class InstanceHolder {
        /**
         * The holder class loads on the first getInstance call, so the JVM creates INSTANCE lazily
         * and exactly once.
         */
        static final BubbleTextManager INSTANCE = new BubbleTextManager();
    }

}
