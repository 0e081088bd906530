/*
 * Listener that receives a TextContent item once it is ready.
 */
package com.didi.map.sdk.assistant;

import com.didi.map.sdk.assistant.net.bubble.TextContent;

public interface ContentReadyListener {
    void onContentReady(TextContent content);
}
